package com.jgoodies.f.c;

import com.jgoodies.swing.components.k;
import com.jgoodies.swing.components.m;
import com.jgoodies.swing.components.o;
import com.jgoodies.app.layout.e;
import com.jgoodies.app.layout.f;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 *	A builder for creating menus. Its style is installed
 *  on every <code>m</code> menu item that it adds.
 */
public final class b {

    private static e a = f.e;

    private e b;
    private final JMenu c;


    public b(String text, char mnemonic) {
        this(new JMenu(text));
        c().setMnemonic(mnemonic);
    }


    public b(JMenu menu) {
        this.c = menu;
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


    public JMenu c() {
        return c;
    }

    public JMenuItem a(Action action) {
        if (action == null)
            throw new NullPointerException(z[1]);
        if (action instanceof com.jgoodies.f.a.f)
            throw new IllegalArgumentException(
                    z[0]);
        m item = new m(action);
        return a(item);
    }

    public JMenuItem a(com.jgoodies.f.a.f action) {
        JMenuItem item = action.c() ?
                (JMenuItem) new o(action) :
                new k(action);
        return a(item);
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

    private static final String[] z = {z(z("")), z(z(""))};

    private static char[] z(String text) {
        char chars[] = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x31;
        }
        return chars;
    }

    private static String z(char[] chars) {
        char source[] = chars;
        int length = source.length;
        char target[] = source;
        for (int index = 0; index < length; index++) {
            char c = target[index];
            switch (index % 5) {
                case 0:
                    c ^= 0x77;
                    break;

                case 1:
                    c ^= 0x6d;
                    break;

                case 2:
                    c ^= 9;
                    break;

                case 3:
                    c ^= 0x15;
                    break;

                default:
                    c ^= 0x31;
                    break;
            }
            target[index] = c;
        }
        return (new String(target)).intern();
    }
}
