package com.jgoodies.app.layout;

import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.text.JTextComponent;

/**
 * An extended {@link LayoutFocusTraversalPolicy} that filters non-editable 
 * JTextComponents, JScrollBars and JRootPanes out of the cycle.
 * Please note that TextComponent does not extend JTextComponent 
 * and thus is not filtered.<p>
 *  
 *  In addition to that, an initial component is preferred if present.
 *
 * @see LayoutFocusTraversalPolicy
 * @see JTextComponent
 */
public class FilteredFocusTraversalPolicy extends LayoutFocusTraversalPolicy {

    
    public static final FocusTraversalPolicy instance
            = new FilteredFocusTraversalPolicy();

    // Initial focus owner; if null the inherited choice is used.
    private Component initialComponent;
    
    // Accepting Components for Traversal *************************************
    
    /**
     * Answers if the given component is accepted by the FocusTraversalPolicy
     * as a valid component to traverse (and focus) to.
     * Overridden to remove all non-editable JTextComponents, all JScrollBars 
     * and all JRootPanes out of the cycle. Note that TextComponent does not
     * extend JTextComponent and thus is not filtered out.
     * 
     * @param aComponent the component to be visited
     * @return true if the given component is to be traverse-able, false otherwise
     */
    protected boolean accept(Component aComponent) {
        if (!super.accept(aComponent)) {
            return false;
        }
        // Also consult JTextComponent's editable property 
        if (aComponent instanceof JTextComponent) {
            return ((JTextComponent) aComponent).isEditable();
        }
        // Remove all(!) scrollbars from the traversal cycle
        if (aComponent instanceof JScrollBar) return false;
        // Omit JRootPane.
        if (aComponent instanceof JRootPane) return false;
        
        return true;
    }
    
    
    // Initial Focus Owner *****************************************************
    
    /**
     * Returns the Component that should receive the focus before any other
     * component. Answers the custom initial component if one is set,
     * otherwise delegates to the inherited method.
     * 
     * @param aWindow the window that is to be focused
     * @return the Component that is to receive the initial focus
     */
    public Component getInitialComponent(Window aWindow) {
        return initialComponent != null 
            ? initialComponent : super.getInitialComponent(aWindow);
    }
    
}
