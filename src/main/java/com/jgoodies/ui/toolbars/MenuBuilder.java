/*
 * Fills a JMenu with items made from actions. A toggle action gets a radio or check box item,
 * picked by isRadio, while any other action gets an IconMenuItem whose scheme is the builder's
 * current style. Each builder starts from the shared default style, and setStyle changes the style
 * only for IconMenuItems added after the call. Every path puts its item into the menu through
 * addItem.
 */
package com.jgoodies.ui.toolbars;

import com.jgoodies.swing.components.CheckBoxIconMenuItem;
import com.jgoodies.swing.components.IconMenuItem;
import com.jgoodies.swing.components.RadioIconMenuItem;
import com.jgoodies.app.layout.Condition;
import com.jgoodies.app.layout.LookAndFeelId;
import com.jgoodies.framework.action.CheckRadioAction;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 *	A builder for creating menus. Its style is installed
 *  on every <code>IconMenuItem</code> menu item that it adds.
 */
public final class MenuBuilder {

    /**
     * Shared by all builders, and read once by each builder when it is created.
     */
    private static Condition defaultStyle = LookAndFeelId.NOT_ID_MATCH;

    private Condition style;
    private final JMenu menu;


    public MenuBuilder(String text, char mnemonic) {
        // Chains to the JMenu constructor so the menu exists before its mnemonic is set.
        this(new JMenu(text));
        getMenu().setMnemonic(mnemonic);
    }


    public MenuBuilder(JMenu menu) {
        this.menu = menu;
        setStyle(getDefaultStyle());
    }

    public static Condition getDefaultStyle() {
        return defaultStyle;
    }

    public Condition getStyle() {
        return style;
    }

    public void setStyle(Condition style) {
        // Items that are already added keep the scheme they were given.
        this.style = style;
    }


    public JMenu getMenu() {
        return menu;
    }

    public JMenuItem addAction(Action action) {
        // A null action is refused with a NullPointerException carrying the message in z[1].
        if (action == null)
            throw new NullPointerException(z[1]);
        // Action ids are hidden (""), so a lookup may hand in a toggle action: it gets its toggle item.
        if (action instanceof CheckRadioAction)
            return addActionItem((CheckRadioAction) action);
        IconMenuItem item = new IconMenuItem(action);
        return addMenuItem(item);
    }

    public JMenuItem addActionItem(CheckRadioAction action) {
        // The toggle item takes its model from the action, and the builder's style is never
        // applied to it.
        JMenuItem item = action.isRadio() ?
                new RadioIconMenuItem(action) :
                new CheckBoxIconMenuItem(action);
        return addItem(item);
    }

    public JMenuItem addItem(JMenuItem menuItem) {
        // JMenu.add returns the item it was given, which lets addMenuItem cast the result back to
        // IconMenuItem.
        return getMenu().add(menuItem);
    }

    public IconMenuItem addMenuItem(IconMenuItem menuItem) {
        // The scheme is set before the item joins the menu.
        menuItem.setScheme(getStyle());
        return (IconMenuItem) addItem(menuItem);
    }

    public void addSeparator() {
        getMenu().addSeparator();
    }

    /**
     * Both strings are built once, when the class loads.
     */
    private static final String[] z = {z(z("")), z(z(""))};

    /**
     * Only a one-character text has its character xored with 0x31.
     */
    private static char[] z(String text) {
        char chars[] = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x31;
        }
        return chars;
    }

    /**
     * Each character is changed in place, using a key chosen by its index modulo 5.
     */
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
