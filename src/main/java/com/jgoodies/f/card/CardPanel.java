package com.jgoodies.f.card;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A panel that shows one of its child components at a time.
 *
 */

public class CardPanel extends JPanel {

    /**
     * Shared flag; when non-zero, the component loops stop after the first child.
     */
    public static int layoutFlag;

    // Lifecycle ***********************************************************
    
    public CardPanel() {
        super(new SingleVisibleLayout());
    }


    // Public Methods ******************************************************

    /**
     * Iterates over the children of this panel and returns the visible component.
     */
    public Component getVisibleComponent() {
        int visibleComponentIndex = getVisibleIndex();
        return visibleComponentIndex != -1 ? getComponent(visibleComponentIndex) : null;
    }

    public int getVisibleIndex() {
        int flag = layoutFlag;
        int componentCount = getComponentCount();
        for (int i = 0; i < componentCount; i++) {
            Component component = getComponent(i);
            if (component.isVisible()) {
                return i;
            }
            if (flag != 0) {
                break;
            }
        }
        return -1;
    }

    public String getVisibleName() {
        int visibleComponentIndex = getVisibleIndex();
        return -1 == visibleComponentIndex ? null : getComponent(visibleComponentIndex).getName();
    }

    /**
     * Shows the specified component and hides the visible one.
     *
     * @param component the component that needs to be shown.
     */
    public void showComponent(Component component) {
        if (component.getParent() != this) {
            this.add(component);
        }
        Component visibleComponent = getVisibleComponent();
        if (visibleComponent == component) {
            return;            // exit if asked to make visible what is already visible
        }
        if (visibleComponent != null) {
            visibleComponent.setVisible(false); // hide the currently visible one
        }
        // The layout hides newly added components, so we explicitly set it visible.
        component.setVisible(true);

        revalidate();
        repaint();
    }


    /**
     * Shows the component with the specified name and hides the visible one.
     *
     * @param componentName the name of the component to be shown
     */
    public void showByName(String componentName) {
        int flag = layoutFlag;
        int componentCount = getComponentCount();
        for (int i = 0; i < componentCount; i++) {
            Component component = getComponent(i);
            if (component.getName() != null && component.getName().equals(componentName) && !component.isVisible()) {
                showComponent(component);
                if (flag == 0) {
                    return;                                 // exit after the first match
                }
            }
            if (flag != 0) {
                break;
            }
        }
    }

    /**
     * Shows the component after the visible one, wrapping around to the first
     * after the last. Shows the first component if none is visible.
     */
    public void showNext() {
        int flag = layoutFlag;
        // nothing to show in an empty panel
        if( this.getComponentCount() <= 0 ) return;
        int visibleComponentIndex = this.getVisibleIndex();
        // make sure we see at least the 1st component
        if ( visibleComponentIndex == -1) {
            this.showComponent(this.getComponent(0));
            if (flag == 0) return;
        }
        // take care of the wraparound
        if ( visibleComponentIndex == this.getComponentCount() - 1 ) {
            this.showComponent(this.getComponent(0));
            if (flag == 0) return;
        }
        this.showComponent(this.getComponent(visibleComponentIndex + 1));
    }

    /**
     * Shows the component before the visible one, wrapping around to the last
     * before the first. Shows the first component if none is visible.
     */
    public void showPrevious() {
        int flag = layoutFlag;
        // nothing to show in an empty panel
        if( this.getComponentCount() <= 0 ) return;
        int visibleComponentIndex = this.getVisibleIndex();
        // make sure we see at least the 1st component
        if ( visibleComponentIndex == -1) {
            showComponent(this.getComponent(0));
            if (flag == 0) return;
        }
        // take care of the wraparound
        if ( visibleComponentIndex == 0 ) {
            this.showComponent(this.getComponent(this.getComponentCount() - 1));
            if (flag == 0) return;
        }
        this.showComponent(this.getComponent(visibleComponentIndex - 1));
    }


}
