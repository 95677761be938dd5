package com.jgoodies.f.c;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.swing.components.q;
import com.jgoodies.app.layout.e;
import com.jgoodies.app.layout.f;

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
public class d {

	private static e a = f.e;
	private static e b = f.c;

	private e c = a();
	private e d = b();
	private final JToolBar e;

	public d() {
		this("", null);
	}

	public d(String name) {
		this(name, null);
	}

	public d(String name, Object clientData) {
		int counter = a_2.j;
		e = new JToolBar(name);
		f();
		a(clientData);
		// Updates the shared counter while LoopCounter.count is set.
		if (LoopCounter.count != 0) {
			counter++;
			a_2.j = counter;
		}
	}

	public static e a() {
		return a;
	}

	public static e b() {
		return b;
	}

	public final e c() {
		return c;
	}

	public final e d() {
		return d;
	}

	public final JToolBar e() {
		return e;
	}

	public final void a(Object clientData) {
		e().putClientProperty(z[1], clientData);
	}

	public void g() {
		a(6);
	}

	public void h() {
		a(12);
	}

	public void a(int amount) {
		a(Box.createRigidArea(new Dimension(amount, amount)));
	}

	public void i() {
		a(Box.createGlue());
	}

	public Component a(Component component) {
		return e().add(component);
	}

	public JButton a(Action action) {
		int counter = a_2.j;
		if (action instanceof com.jgoodies.f.a.f)
			throw new IllegalArgumentException(z[0]);
		com.jgoodies.swing.components.ToolBarButton button = new com.jgoodies.swing.components.ToolBarButton(action);
		button.setBorderCondition(c());
		button.setFillCondition(d());
		a(button);
		// Updates the shared counter while a_2.j is set.
		if (counter != 0) {
			int value = LoopCounter.count;
			value++;
			LoopCounter.count = value;
		}
		return button;
	}

	public JToggleButton a(com.jgoodies.f.a.f action) {
		q button = new q(action);
		button.a(c());
		button.b(d());
		a(button);
		return button;
	}

	protected void f() {
		e().setRollover(true);
		e().setFloatable(false);
	}

	private static final String[] z = {
		z(z("")),
		z(z(""))
	};

	private static char[] z(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 0x52;
		return chars;
	}

	private static String z(char[] chars) {
		char[] source = chars;
		int length = source.length;
		char[] target = source;
		for (int index = 0; index < length; ++index) {
			char c = target[index];
			int key;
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
