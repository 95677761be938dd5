/*
 * Reacts to a new look-and-feel configuration from the binder in two ways. It enables the panel's
 * theme list only when that configuration offers themes. It also renders a preview of the
 * configuration's look-and-feel and theme in the panel's preview area.
 */
package com.jgoodies.uifextras.chooser;

import com.jgoodies.framework.config.LookConfiguration;
import com.jgoodies.looks.plastic.PlasticTheme;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class LookAndFeelSelectionListener implements PropertyChangeListener {

    final ThemeChooserPanel panel;

    private LookAndFeelSelectionListener(ThemeChooserPanel panel) {
        this.panel = panel;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        LookConfiguration newLookConfiguration =
            (LookConfiguration) evt.getNewValue();

        // Enable the theme list only if themes are supported
        boolean themesSupported =
            !newLookConfiguration.getThemes().isEmpty();
        // Scrolls the theme list so that its selected row stays in view.
        ThemeChooserPanel.getThemeList(panel).ensureIndexIsVisible(ThemeChooserPanel.getThemeList(panel).getSelectedIndex());
        ThemeChooserPanel.getThemeList(panel).setEnabled(themesSupported);
        // The theme is cast to PlasticTheme, so a theme of another type fails here; a null theme
        // passes through.
        ThemeChooserPanel.getPreview(panel).previewLookAndFeel(
                newLookConfiguration.getLookAndFeel(), 
                (PlasticTheme) newLookConfiguration.getTheme());
    }

    LookAndFeelSelectionListener(ThemeChooserPanel panel, PanelAccessMarker marker) {
        this(panel);
    }
    
}
