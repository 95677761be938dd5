package com.jgoodies.f.c;

import com.jgoodies.swing.components.m;
import com.jgoodies.app.layout.e;
import com.jgoodies.app.layout.f;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A builder for creating pop-up menus. Its style is installed on every
 * <code>m</code> menu item that it adds.
 */
public final class c {

	private static e a = f.e;

	private e b;
	private final JPopupMenu c;

	public c(String text) {
		this(new JPopupMenu(text));
	}

	public c(JPopupMenu popupMenu) {
		this.c = popupMenu;
		a(a());
	}

	public static e a() {
		return a;
	}

	public e b() {
		return b;
	}

	public void a(e style) {
		this.b = style;
	}

	public JPopupMenu c() {
		return c;
	}

	public JMenuItem a(JMenuItem menuItem) {
		return c().add(menuItem);
	}

	public m a(m menuItem) {
		menuItem.a(b());
		return (m) a((JMenuItem) menuItem);
	}

	public void d() {
		c().addSeparator();
	}

}
