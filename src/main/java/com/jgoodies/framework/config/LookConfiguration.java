package com.jgoodies.framework.config;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import javax.swing.LookAndFeel;

/**
 * A look and feel with the themes it offers and the theme chosen for it.
 * The theme is a bound bean property.
 *
 * @see LookConfigurationRegistry
 */
public final class LookConfiguration {

    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    private final LookAndFeel lookAndFeel;
    private final List<?> themes;
    private Object theme;

    public LookConfiguration(LookAndFeel lookAndFeel, List<?> themes, Object theme) {
        this.lookAndFeel = lookAndFeel;
        this.themes = themes;
        this.theme = theme;
    }

    public LookAndFeel getLookAndFeel() {
        return lookAndFeel;
    }

    /**
     * Returns the themes on offer; empty if the look has no themes.
     */
    public List<?> getThemes() {
        return themes;
    }

    public Object getTheme() {
        return theme;
    }

    public void setTheme(Object newTheme) {
        Object oldTheme = theme;
        theme = newTheme;
        changeSupport.firePropertyChange("theme", oldTheme, newTheme);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

}
