/*
 * Builds a rollover, non-floatable JToolBar and fills it with buttons, gaps and glue. A plain
 * Action becomes a ToolBarButton that takes the builder's border and fill conditions. A
 * CheckRadioAction becomes a SchemeToggleButton: its selected scheme takes the border condition
 * and its unselected scheme takes the fill condition. Both conditions are copied from the
 * class-wide defaults when the builder is created.
 */
package com.jgoodies.ui.toolbars;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.swing.components.SchemeToggleButton;
import com.jgoodies.swing.components.ToolBarButton;
import com.jgoodies.app.layout.Condition;
import com.jgoodies.app.layout.LookAndFeelId;
import com.jgoodies.framework.action.CheckRadioAction;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * Allows to adapt the UI style of all toolbuttons and toolbars to a unified
 * look in one place.
 */
public class ToolBarBuilder {

	private static Condition defaultBorderCondition = LookAndFeelId.NOT_ID_MATCH;
	private static Condition defaultFillCondition = LookAndFeelId.ID_MATCH;

	/**
	 * Field initialisers run before the constructor body, so each builder starts with the default
	 * conditions that hold when it is created.
	 */
	private Condition borderCondition = getDefaultBorderCondition();
	private Condition fillCondition = getDefaultFillCondition();
	private final JToolBar toolBar;

	public ToolBarBuilder() {
		this("", null);
	}

	public ToolBarBuilder(String name) {
		this(name, null);
	}

	public ToolBarBuilder(String name, Object clientData) {
		int counter = MnemonicLabelPanel.counter;
		toolBar = new JToolBar(name);
		// configureToolBar is protected and is called from the constructor, so an override in a
		// subclass runs before that subclass's own fields are initialised.
		configureToolBar();
		setClientData(clientData);
		// Updates the shared counter while LoopCounter.count is set.
		if (LoopCounter.count != 0) {
			counter++;
			MnemonicLabelPanel.counter = counter;
		}
	}

	public static Condition getDefaultBorderCondition() {
		return defaultBorderCondition;
	}

	public static Condition getDefaultFillCondition() {
		return defaultFillCondition;
	}

	public final Condition getBorderCondition() {
		return borderCondition;
	}

	public final Condition getFillCondition() {
		return fillCondition;
	}

	public final JToolBar getToolBar() {
		return toolBar;
	}

	public final void setClientData(Object clientData) {
		// Stores the data as a client property under the key z[1]. The shorter constructors pass
		// null, and putClientProperty with a null value removes any property under that key.
		getToolBar().putClientProperty(z[1], clientData);
	}

	public void addSmallGap() {
		addGap(6);
	}

	public void addLargeGap() {
		addGap(12);
	}

	/**
	 * The rigid area is square, so addSmallGap leaves a fixed 6 by 6 pixel space and addLargeGap a
	 * 12 by 12 one.
	 */
	public void addGap(int amount) {
		add(Box.createRigidArea(new Dimension(amount, amount)));
	}

	public void addGlue() {
		add(Box.createGlue());
	}

	public Component add(Component component) {
		return getToolBar().add(component);
	}

	public JButton addActionButton(Action action) {
		int counter = MnemonicLabelPanel.counter;
		// Action ids are hidden (""), so a lookup may hand in a toggle action: it gets its toggle button.
		if (action instanceof CheckRadioAction) {
			addToggleButton((CheckRadioAction) action);
			// Returns null because the toggle button is not a JButton. Callers that use the result
			// must check for null.
			return null;
		}
		ToolBarButton button = new ToolBarButton(action);
		button.setBorderCondition(getBorderCondition());
		button.setFillCondition(getFillCondition());
		add(button);
		// Updates the shared counter while MnemonicLabelPanel.counter is set.
		if (counter != 0) {
			int value = LoopCounter.count;
			value++;
			LoopCounter.count = value;
		}
		return button;
	}

	public JToggleButton addToggleButton(CheckRadioAction action) {
		SchemeToggleButton button = new SchemeToggleButton(action);
		button.setSelectedScheme(getBorderCondition());
		button.setUnselectedScheme(getFillCondition());
		add(button);
		return button;
	}

	protected void configureToolBar() {
		getToolBar().setRollover(true);
		getToolBar().setFloatable(false);
	}

	/**
	 * The key strings are built at class load by passing each literal through both z overloads.
	 */
	private static final String[] z = {
		z(z("")),
		z(z(""))
	};

	private static char[] z(String text) {
		char[] chars = text.toCharArray();
		// Only a one-character input is changed here; every other input passes through as is.
		if (chars.length == 1)
			chars[0] ^= 0x52;
		return chars;
	}

	private static String z(char[] chars) {
		char[] source = chars;
		int length = source.length;
		// The target is the same array as the source, so the characters are changed in place
		// before the String is built and interned.
		char[] target = source;
		for (int index = 0; index < length; ++index) {
			char c = target[index];
			int key;
			// The key is chosen by the index modulo five, so the same five keys repeat along the
			// text.
			switch (index % 5) {
			case 0:
				key = 50;
				break;
			case 1:
				key = 38;
				break;
			case 2:
				key = 122;
				break;
			case 3:
				key = 5;
				break;
			default:
				key = 82;
			}
			target[index] = (char) (c ^ key);
		}
		return (new String(target)).intern();
	}

}
