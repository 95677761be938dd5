package com.jgoodies.swing.components;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

import com.jgoodies.app.layout.Condition;
import com.jgoodies.framework.action.CheckRadioAction;

/**
 * A check box menu item whose icons can be hidden and restored.
 */
public final class k extends JCheckBoxMenuItem {

    /**
     * Indicates whether the icons are shown.
     */
    private boolean a = true;

    private Icon b;
    private Icon c;
    private Icon d;
    private Icon e;
    private Icon f;
    private Icon g;
    private Icon h;

    private Condition i;

    /**
     * Constructs an initially unselected item with no text and no icon.
     */
    public k() {
        this(null, null, false);
    }


    /**
     * Creates an item for the specified action that uses the button model
     * provided by the action.
     *
     * @param action toggle action for this item
     */
    public k(CheckRadioAction action) {
        super(action);
        int displayedMnemonicIndex = getDisplayedMnemonicIndex();
        setModel(action.createButtonModel());
        setDisplayedMnemonicIndex(displayedMnemonicIndex);
    }


    /**
     * Creates an item with the specified text and icon.
     *
     * @param text     the text of the item.
     * @param icon     the icon of the item.
     * @param selected the selected state of the item.
     */
    public k(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }


    public boolean a() {
        return a;
    }


    public void a(boolean visible) {
        boolean oldValue = a;
        if (oldValue == visible)
            return;

        a = visible;
        if (visible) {
            // Restore the stored icons.
            setIcon(b);
            setSelectedIcon(c);
            setDisabledIcon(d);
            setDisabledSelectedIcon(e);
            setPressedIcon(f);
            setRolloverIcon(g);
            setRolloverSelectedIcon(h);
            if (BoldTree.legacyMode == 0) {
                firePropertyChange(z, oldValue, visible);
                return;
            }
        }

        // Store and remove the icons.
        b = getIcon();
        c = getSelectedIcon();
        d = getDisabledIcon();
        e = getDisabledSelectedIcon();
        f = getPressedIcon();
        g = getRolloverIcon();
        h = getRolloverSelectedIcon();
        setIcon(null);
        setSelectedIcon(null);
        setDisabledIcon(null);
        setDisabledSelectedIcon(null);
        setPressedIcon(null);
        setRolloverIcon(null);
        setRolloverSelectedIcon(null);

        firePropertyChange(z, oldValue, visible);
    }


    /**
     * Returns the condition that decides whether the icons are shown.
     *
     * @return the style condition
     */
    public Condition b() {
        return i;
    }


    /**
     * Configures this item from the given action, then applies the
     * action handling of <code>IconMenuItem</code>.
     *
     * @param action the Action used to specify the properties
     */
    protected void configurePropertiesFromAction(Action action) {
        super.configurePropertiesFromAction(action);
        IconMenuItem.installMnemonic(this, action);
    }


    /**
     * Updates the drawing properties according to the Look&Feel's style.
     */
    public void updateUI() {
        super.updateUI();
        if (b() != null)
            a(b().evaluate());
    }


    private static final String z = z(z(""));

    private static char[] z(String text) {
        char chars[] = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x2f;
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
                    c ^= 0x28;
                    break;

                case 1:
                    c ^= 0xc;
                    break;

                case 2:
                    c ^= 0x62;
                    break;

                case 3:
                    c ^= 0x35;
                    break;

                default:
                    c ^= 0x2f;
                    break;
            }
            target[index] = c;
        }
        return (new String(target)).intern();
    }

}
