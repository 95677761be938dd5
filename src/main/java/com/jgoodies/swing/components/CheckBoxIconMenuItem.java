package com.jgoodies.swing.components;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

import com.jgoodies.app.layout.Condition;
import com.jgoodies.framework.action.CheckRadioAction;

/**
 * A check box menu item whose icons can be hidden and restored.
 */
public final class CheckBoxIconMenuItem extends JCheckBoxMenuItem {

    /**
     * Indicates whether the icons are shown.
     */
    private boolean iconsEnabled = true;

    private Icon savedIcon;
    private Icon savedSelectedIcon;
    private Icon savedDisabledIcon;
    private Icon savedDisabledSelectedIcon;
    private Icon savedPressedIcon;
    private Icon savedRolloverIcon;
    private Icon savedRolloverSelectedIcon;

    private Condition scheme;

    /**
     * Constructs an initially unselected item with no text and no icon.
     */
    public CheckBoxIconMenuItem() {
        this(null, null, false);
    }


    /**
     * Creates an item for the specified action that uses the button model
     * provided by the action.
     *
     * @param action toggle action for this item
     */
    public CheckBoxIconMenuItem(CheckRadioAction action) {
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
    public CheckBoxIconMenuItem(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }


    public boolean isIconsEnabled() {
        return iconsEnabled;
    }


    public void setIconsEnabled(boolean visible) {
        boolean oldValue = iconsEnabled;
        if (oldValue == visible)
            return;

        iconsEnabled = visible;
        if (visible) {
            // Restore the stored icons.
            setIcon(savedIcon);
            setSelectedIcon(savedSelectedIcon);
            setDisabledIcon(savedDisabledIcon);
            setDisabledSelectedIcon(savedDisabledSelectedIcon);
            setPressedIcon(savedPressedIcon);
            setRolloverIcon(savedRolloverIcon);
            setRolloverSelectedIcon(savedRolloverSelectedIcon);
            if (BoldTree.legacyMode == 0) {
                firePropertyChange(z, oldValue, visible);
                return;
            }
        }

        // Store and remove the icons.
        savedIcon = getIcon();
        savedSelectedIcon = getSelectedIcon();
        savedDisabledIcon = getDisabledIcon();
        savedDisabledSelectedIcon = getDisabledSelectedIcon();
        savedPressedIcon = getPressedIcon();
        savedRolloverIcon = getRolloverIcon();
        savedRolloverSelectedIcon = getRolloverSelectedIcon();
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
    public Condition getScheme() {
        return scheme;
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
        if (getScheme() != null)
            setIconsEnabled(getScheme().evaluate());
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
