package com.jgoodies.swing.components;

import javax.swing.Action;
import javax.swing.JButton;

import com.jgoodies.app.layout.Condition;

/**
 * A button that may be painted as opaque or transparent,
 * according to the result of a style condition.
 *
 * @see #updateUI
 */
public class OpaqueButton extends JButton {

    private Condition style;

    /**
     * Constructs a button with no image and no text.
     */
    public OpaqueButton() {
        super();
    }


    /**
     * Constructs a button with text and no icon.
     *
     * @param text the button's text
     */
    public OpaqueButton(String text) {
        super(text);
    }


    /**
     * Constructs a button with the specified action.
     *
     * @param action the action to be performed by pressing the button
     */
    public OpaqueButton(Action action) {
        super(action);
    }


    /**
     * Returns the condition that decides whether this button is opaque.
     *
     * @return the button's style condition
     */
    public final Condition getStyle() {
        return style;
    }


    /**
     * Sets the condition that decides whether this button is opaque and
     * applies it.
     *
     * @param cond  the condition that determines the button's style
     */
    public final void setStyle(Condition cond) {
        style = cond;
        setOpaque(getStyle().evaluate());
    }


    /**
     * Updates the drawing properties according to the Look&Feel's style.<p>
     *
     * The implementation tests if this button's style is initialized.
     * Some ancestor classes call updateUI indirectly in their constructors.
     */
    public void updateUI() {
        super.updateUI();
        if (getStyle() != null)
            setOpaque(getStyle().evaluate());
    }

}
