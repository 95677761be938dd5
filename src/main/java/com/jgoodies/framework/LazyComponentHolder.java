package com.jgoodies.framework;

import javax.swing.JComponent;

/**
 * Can construct a singular instance of a JComponent on demand.
 * For this purpose supply a subclass and implement {@link #createComponent} to
 * create and build a ready-to-use JComponent instance of your component.
 */
public abstract class LazyComponentHolder {

    private JComponent component;

    /** Shared state counter that is read and updated by other framework classes. */
    public static int state;
    
    /** 
     * Returns a singular instance of your component.
     * If not yet created the component is created by invoking {@link #createComponent}.
     *
     * @return A cached ready-to-use JComponent instance of your component
     */
    public synchronized JComponent getComponent() {
        if (component == null) {
            component = createComponent();
        }
        return component;
    }
    
    // Abstract Behavior ********************************************************
    
    /**
     * Builds and returns a ready-to-use implementation of the component.
     *
     * @return a ready-to-use implementation of the component. 
     */
    protected abstract JComponent createComponent();
        
}
