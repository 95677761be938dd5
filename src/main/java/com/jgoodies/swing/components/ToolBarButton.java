package com.jgoodies.swing.components;

import com.jgoodies.app.layout.Condition;
import com.jgoodies.app.layout.LookAndFeelId;
import com.jgoodies.base.util.LoopCounter;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.UIResource;

/**
 * A tool bar button that shows no text and takes no focus. Two style
 * conditions decide whether its border is painted and how large its
 * margin is.
 */
public class ToolBarButton extends JButton {

    private static final Insets EMPTY_MARGIN = new InsetsUIResource(0, 0, 0, 0);

    private Condition borderCondition = LookAndFeelId.NOT_ID_MATCH;
    private Condition fillCondition = LookAndFeelId.ID_MATCH;


    /**
     * Constructs a button with no image and no text.
     */
    public ToolBarButton() {
        this((Icon) null);
    }


    /**
     * Constructs a button with the specified image and no text.
     *
     * @param icon the image to display on the button
     */
    public ToolBarButton(Icon icon) {
        super(icon);
        applyStyle();
    }


    /**
     * Constructs a button from the specified action. The button's mnemonic
     * is reset when the style is applied.
     *
     * @see JButton#JButton(javax.swing.Action)
     */
    public ToolBarButton(Action a) {
        super(a);
        applyStyle();
    }


    /**
     * Returns the condition that decides whether the border is painted.
     *
     * @return the button's border condition
     */
    public Condition getBorderCondition() {
        return borderCondition;
    }


    /**
     * Sets the condition that decides whether the border is painted and
     * applies the style.
     *
     * @param   style   the condition that determines the button's border
     * @throws NullPointerException if <code>style</code> is <code>null</code>
     */
    public void setBorderCondition(Condition style) {
        if (style == null)
            throw new NullPointerException(z[5]);
        this.borderCondition = style;
        applyStyle();
    }


    /**
     * Returns the condition that decides whether the margin is enlarged
     * for a filled background.
     *
     * @return the button's fill condition
     */
    public Condition getFillCondition() {
        return fillCondition;
    }


    /**
     * Sets the condition that decides whether the margin is enlarged for
     * a filled background and applies the style.
     *
     * @param   buttonStyle   the condition that determines the button's margin
     * @throws NullPointerException if <code>buttonStyle</code> is
     *              <code>null</code>
     */
    public void setFillCondition(Condition buttonStyle) {
        if (buttonStyle == null)
            throw new NullPointerException(z[4]);
        this.fillCondition = buttonStyle;
        applyStyle();
    }


    /**
     * Updates the drawing properties according to the Look&Feel's style.<p>
     *
     * The implementation tests if this button's style is initialized.
     * Some ancestor classes call updateUI indirectly in their constructors.
     */
    public void updateUI() {
        super.updateUI();
        if (getBorderCondition() != null)
            applyStyle();
    }


    /**
     * Updates the drawing properties of the given button.
     *
     * @param   button      the button to be updated
     * @param   showBorder  true if the button border is painted
     * @param   showFill    true if the button background is filled
     */
    public static void configureButton(
            AbstractButton button,
            boolean showBorder,
            boolean showFill) {
        int counter = BoldTree.legacyMode;
        button.setHorizontalTextPosition(SwingConstants.CENTER);
        button.setVerticalTextPosition(SwingConstants.BOTTOM);
        button.setAlignmentY(0.5f);
        button.setBorderPainted(showBorder);

        if (button.getMargin() instanceof UIResource)
            button.setMargin(computeMargin(button, showFill));

        button.setMnemonic(0);
        button.setFocusable(false);
        // Updates the shared counter while LoopCounter.count is set.
        if (LoopCounter.count != 0) {
            counter++;
            BoldTree.legacyMode = counter;
        }
    }


    /**
     * Returns a margin respecting the button's icon size and the
     * Look&Feel's minimum size hint.
     *
     * @param   button      the button for which a margin is returned
     * @param   showFill    true if the button background is filled
     */
    private static Insets computeMargin(AbstractButton button, boolean showFill) {
        Dimension minimumSize =
                UIManager.getDimension(z[6]);
        Icon buttonIcon = button.getIcon();
        if (minimumSize == null || buttonIcon == null)
            return EMPTY_MARGIN;

        // Split the space the icon leaves free between opposite sides.
        int extraX = Math.max(0, minimumSize.width  - buttonIcon.getIconWidth());
        int extraY = Math.max(0, minimumSize.height - buttonIcon.getIconHeight());
        int top    = extraY / 2;
        int left   = extraX / 2;
        int bottom = top  + extraY % 2;
        int right  = left + extraX % 2;

        // If its background is filled, we add a little margin on every side.
        if (showFill) {
            top    += 2;
            left   += 2;
            bottom += 2;
            right  += 2;
        }

        return new InsetsUIResource(top, left, bottom, right);
    }


    private void applyStyle() {
        boolean showBorder = getBorderCondition().evaluate();
        boolean showFill = getFillCondition().evaluate();
        configureButton(this, showBorder, showFill);
        setDefaultCapable(false);
    }


    /**
     * Configures the button from the given action. If the action has no
     * value for the first key, the value of the second key, without a
     * trailing ellipsis, becomes the tooltip. A button with an icon gets
     * a client property set to <code>Boolean.TRUE</code>.
     *
     * @param action the Action used to specify the new properties
     */
    protected void configurePropertiesFromAction(Action action) {
        super.configurePropertiesFromAction(action);

        String value = (String) action.getValue(z[3]);
        if (value == null) {
            String tipSource = (String) action.getValue(z[2]);
            if (tipSource != null)
                setToolTipText(stripEllipsis(tipSource));
        }

        if (getIcon() != null)
            putClientProperty(z[1], Boolean.TRUE);
    }


    /**
     * Avoids setting the button text if set with a string.
     *
     * @param   text    the text being ignored
     */
    public void setText(String text) {
        // Ignore the given text.
    }


    /**
     * Strips a trailing ellipsis character or a trailing suffix string
     * from the given text.
     */
    static String stripEllipsis(String text) {
        // An action's name is a hidden resource and may read as none.
        if (text == null)
            return null;
        final int len = text.length();

        // Check for a trailing ellipsis character.
        if (len > 0 && text.charAt(len - 1) == '\u2026')
            return text.substring(0, len - 1);

        // Check for the trailing suffix string.
        else if (text.endsWith(z[0]))
            return text.substring(0, len - z[0].length());

        return text;
    }

    private static final String[] z = {z(z("")), z(z("")), z(z("")),
            z(z("")),
            z(z("")),
            z(z("")),
            z(z(""))};

    private static char[] z(String text) {
        char chars[] = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x44;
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
                    c ^= 0x7b;
                    break;

                case 1:
                    c ^= 0x60;
                    break;

                case 2:
                    c ^= 0x1e;
                    break;

                case 3:
                    c ^= 0x34;
                    break;

                default:
                    c ^= 0x44;
                    break;
            }
            target[index] = c;
        }
        return (new String(target)).intern();
    }

}
