package com.jgoodies.ui.toolbars;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;

import java.awt.Component;
import java.lang.ref.WeakReference;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Extends the panel builder to label components by a preceding
 * <code>JLabel</code> that displays a mnemonic: while labeling is on,
 * the next added component that accepts a label becomes the label-for
 * component of that <code>JLabel</code>.
 */
public class MnemonicLabelPanel extends PanelBuilder {

    /**
     * True if labeling is enabled for builders created later,
     * false to turn it off. Disabled by default.
     */
    private static boolean labelForEnabledDefault = false;

    /**
     * Stores the labeling state when this builder is created. If this
     * variable is true, a <code>JLabel</code> added later using the
     * <code>add</code> method will be used to label the next component.
     * Else the <code>add</code> method does not invoke
     * <code>setLabelFor</code>.
     */
    private boolean labelForApplicable;

    /**
     * Holds a weak reference to the JLabel most recently added.
     * Used to label the next component added.
     */
    private WeakReference<JLabel> mostRecentlyAddedLabelRef = null;

    /**
     * Counter that other classes of this package read and update.
     */
    public static int counter;


    // Instance Creation ******************************************************

    /**
     * Constructs a builder for the given context. Uses a new JPanel
     * without a layout manager as container.
     *
     * @param context   the builder's context
     */
    public MnemonicLabelPanel(PanelContext context) {
        this(context, new JPanel(null));
    }


    /**
     * Constructs a builder for the given context and container.
     *
     * @param context   the builder's context
     * @param container the <code>JPanel</code> to be managed
     */
    public MnemonicLabelPanel(PanelContext context, JPanel container) {
        super(context, container);
        this.labelForApplicable = isLabelForEnabled();
    }


    // Configuring the Mnemonic Labeling **************************************

    /**
     * Checks and answers whether or not mnemonic labeling is enabled; returns
     * <code>true</code> if enabled and <code>false</code> if disabled.
     * Disabled by default.
     *
     * @return <code>true</code> if mnemonic component labelling is enabled
     */
    public static boolean isLabelForEnabled() {
        return labelForEnabledDefault;
    }


    /**
     * Sets the label-for-enabled state used by builders created later.
     *
     * @param enabled <code>true</code> to turn the label-for on;
     *     <code>false</code> otherwise
     */
    public static void setLabelForEnabled(boolean enabled) {
        labelForEnabledDefault = enabled;
    }


    /**
     * Checks and answers whether or not labeling is on for this builder.
     *
     * @return <code>true</code> if label-for is on, <code>false</code>
     *     else
     */
    public boolean isLabelForApplicable() {
        return labelForApplicable;
    }


    /**
     * Adds the component via the super implementation. If labeling is on,
     * a remembered preceding <code>JLabel</code> labels the component if
     * it accepts a label, and the component is remembered if it is a
     * <code>JLabel</code> that displays a mnemonic.
     *
     * @param component  the component to add
     * @param constraints   the component's layout constraints
     * @return the result of the super implementation
     */
    public Component add(Component component, CellSpec constraints) {
        Component result = super.add(component, constraints);

        if (!isLabelForApplicable())
            return result;

        JLabel precedingLabel = getMostRecentlyAddedLabel();
        if (precedingLabel != null && isLabelable(component)) {
            precedingLabel.setLabelFor(component);
            clearMostRecentlyAddedLabel();
        }
        setMostRecentlyAddedLabel(component);

        return result;
    }


    // Helper Methods ********************************************************

    /**
     * Checks and answers whether the given component may be labelled
     * by a <code>JLabel</code> using <code>JLabel#setLabelFor</code>.
     * Components that do not accept the focus are omitted.<p>
     *
     * This implementation simply checks the focusable state.
     * Subclasses may override to change behavior.
     *
     * @param component   the component to check
     * @return <code>true</code> if and only if the given component may be
     *    labelled by a <code>JLabel</code>
     */
    protected boolean isLabelable(Component component) {
        return component.isFocusable();
    }


    /**
     * Returns the most recently added <code>JLabel</code> that displays
     * a mnemonic, or <code>null</code> if no such <code>JLabel</code>
     * exists, it has been labelled already, or it has been collected.
     *
     * @return the most recently added <code>JLabel</code> that displays
     *    a mnemonic
     */
    private JLabel getMostRecentlyAddedLabel() {
        if (mostRecentlyAddedLabelRef == null)
            return null;
        JLabel label = mostRecentlyAddedLabelRef.get();
        if (label == null)
            return null;
        return label;
    }


    /**
     * Stores the given component in a weak reference if it is a
     * <code>JLabel</code> that displays a mnemonic.
     *
     * @param component   the component to check
     */
    private void setMostRecentlyAddedLabel(Component component) {
        if (!(component instanceof JLabel))
            return;

        JLabel label = (JLabel) component;
        if (label.getDisplayedMnemonic() != -1)
            mostRecentlyAddedLabelRef = new WeakReference<>(label);
    }


    /**
     * Removes any preceding JLabel reference. Invoked by method
     * <code>add</code> if a component has been labelled.
     */
    private void clearMostRecentlyAddedLabel() {
        mostRecentlyAddedLabelRef = null;
    }


}
