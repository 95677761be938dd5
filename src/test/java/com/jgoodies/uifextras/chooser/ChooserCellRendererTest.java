/*
 * Renders each registered look configuration with LookAndFeelCellRenderer and each of its themes
 * with ThemeCellRenderer into a plain JList. The label text must equal the look's or the theme's
 * name.
 */
package com.jgoodies.uifextras.chooser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jgoodies.framework.config.LookConfiguration;
import com.jgoodies.framework.config.LookConfigurationRegistry;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.metal.MetalTheme;

import org.junit.jupiter.api.Test;

/**
 * The chooser's lists show the configured looks and their themes by name.
 */
class ChooserCellRendererTest {

    @Test
    void listsShowLookAndThemeNames() {
        JList<Object> list = new JList<>();
        for (LookConfiguration configuration
                : LookConfigurationRegistry.getLookConfigurations().getConfigurations()) {
            // Each value gets a fresh renderer, called for index 0 without selection or focus; the
            // cast expects the renderer component to be a JLabel.
            JLabel look = (JLabel) new LookAndFeelCellRenderer(null)
                .getListCellRendererComponent(list, configuration, 0, false, false);
            assertEquals(configuration.getLookAndFeel().getName(), look.getText());
            for (Object theme : configuration.getThemes()) {
                JLabel label = (JLabel) new ThemeCellRenderer(null)
                    .getListCellRendererComponent(list, theme, 0, false, false);
                // The cast expects every theme to be a MetalTheme; any other theme would fail with
                // a ClassCastException.
                assertEquals(((MetalTheme) theme).getName(), label.getText());
            }
        }
    }
}
