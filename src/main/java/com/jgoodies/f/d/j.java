package com.jgoodies.f.d;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A button that may be painted as opaque or transparent,
 * according to the result of a style condition.
 *
 * @see #updateUI
 */
public class j extends JButton {

    private com.jgoodies.f.j.e a;

    /**
     * Constructs a button with no image and no text.
     */
    public j() {
        super();
    }


    /**
     * Constructs a button with text and no icon.
     *
     * @param text the button's text
     */
    public j(String text) {
        super(text);
    }


    /**
     * Constructs a button with the specified action.
     *
     * @param action the action to be performed by pressing the button
     */
    public j(Action action) {
        super(action);
    }


    /**
     * Returns the condition that decides whether this button is opaque.
     *
     * @return the button's style condition
     */
    public final com.jgoodies.f.j.e a() {
        return a;
    }


    /**
     * Sets the condition that decides whether this button is opaque and
     * applies it.
     *
     * @param cond  the condition that determines the button's style
     */
    public final void a(com.jgoodies.f.j.e cond) {
        a = cond;
        setOpaque(a().a());
    }


    /**
     * Updates the drawing properties according to the Look&Feel's style.<p>
     *
     * The implementation tests if this button's style is initialized.
     * Some ancestor classes call updateUI indirectly in their constructors.
     */
    public void updateUI() {
        super.updateUI();
        if (a() != null)
            setOpaque(a().a());
    }

}
