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

	private static Condition a = LookAndFeelId.NOT_ID_MATCH;

	private Condition b;
	private final JPopupMenu c;

	public PopupMenuBuilder(String text) {
		this(new JPopupMenu(text));
	}

	public PopupMenuBuilder(JPopupMenu popupMenu) {
		this.c = popupMenu;
		setStyle(getDefaultStyle());
	}

	public static Condition getDefaultStyle() {
		return a;
	}

	public Condition getStyle() {
		return b;
	}

	public void setStyle(Condition style) {
		this.b = style;
	}

	public JPopupMenu getPopupMenu() {
		return c;
	}

	public JMenuItem addItem(JMenuItem menuItem) {
		return getPopupMenu().add(menuItem);
	}

	public IconMenuItem addMenuItem(IconMenuItem menuItem) {
		menuItem.setScheme(getStyle());
		return (IconMenuItem) addItem((JMenuItem) menuItem);
	}

	public void addSeparator() {
		getPopupMenu().addSeparator();
	}

}
