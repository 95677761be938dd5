/*
 * Wraps a JPopupMenu and adds items, separators and icon menu items to it. Each IconMenuItem gets
 * the builder's current style condition as its scheme just before it is added. The style starts as
 * the class-wide default, read once in the constructor, so a later setStyle affects only items
 * added after it.
 */
package com.jgoodies.ui.toolbars;

import com.jgoodies.swing.components.IconMenuItem;
import com.jgoodies.app.layout.Condition;
import com.jgoodies.app.layout.LookAndFeelId;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A builder for creating pop-up menus. Its style is installed on every
 * <code>IconMenuItem</code> menu item that it adds.
 */
public final class PopupMenuBuilder {

	private static Condition defaultStyle = LookAndFeelId.NOT_ID_MATCH;

	private Condition style;
	private final JPopupMenu popupMenu;

	public PopupMenuBuilder(String text) {
		this(new JPopupMenu(text));
	}

	public PopupMenuBuilder(JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
		setStyle(getDefaultStyle());
	}

	public static Condition getDefaultStyle() {
		return defaultStyle;
	}

	public Condition getStyle() {
		return style;
	}

	public void setStyle(Condition style) {
		this.style = style;
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public JMenuItem addItem(JMenuItem menuItem) {
		return getPopupMenu().add(menuItem);
	}

	/**
	 * The scheme is set before the item is added. The cast holds because JPopupMenu.add returns
	 * the very item it was given.
	 */
	public IconMenuItem addMenuItem(IconMenuItem menuItem) {
		menuItem.setScheme(getStyle());
		return (IconMenuItem) addItem(menuItem);
	}

	public void addSeparator() {
		getPopupMenu().addSeparator();
	}

}
