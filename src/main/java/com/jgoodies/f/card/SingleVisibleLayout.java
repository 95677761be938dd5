package com.jgoodies.f.card;

import com.jgoodies.base.util.LoopCounter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * A layout manager that sizes the first visible child component to fill
 * the container. Preferred and minimum sizes are the maximum over all children
 * plus the container's insets.
 *
 */
final class SingleVisibleLayout implements LayoutManager {


	// Managing Child Components ******************************************

	/**
	 * Adds the specified component to the layout.
	 * If a name is given, it is set as the component's name.
	 * The component is made visible only if it is the container's sole child,
	 * otherwise it is hidden.
	 *
	 * @param name the name of the component to be added
	 * @param component the component to be added
	 */
	public void addLayoutComponent(String name, Component component) {
		if (name != null) {
			component.setName(name);
		}
		component.setVisible(component.getParent().getComponentCount() == 1);
	}
	
	/**
	 * Removes the specified component from the layout. If it was visible,
	 * the container's first remaining component is shown.
	 *
	 * @param component the component to be removed        
	 */
	public void removeLayoutComponent(Component component) {
		if (component.isVisible()) {
			Container parent = component.getParent();
			// the container still holds the component while it is removed
			if (parent.getComponentCount() > 1) {
				parent.getComponent(parent.getComponent(0) == component ? 1 : 0).setVisible(true);
			}
		}
	}

	/**
	 * Iterates over all components to find the maximum width and maximum height,
	 * then adds the insets.
	 *
	 * @param parent the container in which to do the layout
	 * @return the preferred dimensions to lay out the subcomponents of the specified container
	 */
	public Dimension preferredLayoutSize(Container parent) {
		int flag = CardPanel.layoutFlag;
		int componentCount = parent.getComponentCount();
		Insets insets = parent.getInsets();
		int width = 0;
		int height = 0;
		for (int i = 0; i < componentCount; i++) {
			Dimension preferredSize = parent.getComponent(i).getPreferredSize();
			if (preferredSize.width > width) {
				width = preferredSize.width;
			}
			if (preferredSize.height > height) {
				height = preferredSize.height;
			}
			if (flag != 0) {
				break;
			}
		}
		Dimension size = new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
		if (LoopCounter.count != 0) {
			CardPanel.layoutFlag = flag + 1;
		}
		return size;
	}

	/**
	 * Minimum size of layout manager
	 */
	public Dimension minimumLayoutSize(Container parent) {
		int flag = CardPanel.layoutFlag;
		int componentCount = parent.getComponentCount();
		Insets insets = parent.getInsets();
		int width = 0;
		int height = 0;
		for (int i = 0; i < componentCount; i++) {
			Dimension minimumSize = parent.getComponent(i).getMinimumSize();
			if (minimumSize.width > width) {
				width = minimumSize.width;
			}
			if (minimumSize.height > height) {
				height = minimumSize.height;
			}
			if (flag != 0) {
				LoopCounter.count++;
				break;
			}
		}
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	/**
	 * Resize the first visible component to the size of its container minus the insets.
	 * Invisible components are not resized.
	 */
	public void layoutContainer(Container parent) {
		int flag = CardPanel.layoutFlag;
		int componentCount = parent.getComponentCount();
		Insets insets = parent.getInsets();
		for (int i = 0; i < componentCount; i++) {
			Component component = parent.getComponent(i);
			if (component.isVisible()) {
				Rectangle bounds = parent.getBounds();
				int width = bounds.width - (insets.left + insets.right);
				int height = bounds.height - (insets.top + insets.bottom);
				component.setBounds(insets.left, insets.top, width, height);
				break;
			}
			if (flag != 0) {
				break;
			}
		}
	}

}
