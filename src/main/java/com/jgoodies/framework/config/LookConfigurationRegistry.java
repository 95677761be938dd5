package com.jgoodies.framework.config;

import com.jgoodies.app.layout.UiRefresher;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Offers the look configurations, stores the chosen look and theme in the
 * user preferences and installs them: at start and when a new choice is set.
 */
public final class LookConfigurationRegistry {

    private static final String LOOK_KEY  = "lookAndFeel";
    private static final String THEME_KEY = "theme";

    private LookConfigurationRegistry() {
        // Only static members.
    }

    /**
     * Installs the stored look and theme, or the first configuration
     * if none is stored.
     */
    public static void setup() {
        install(getLookConfigurations().getSelectedConfiguration());
    }

    /**
     * Returns new configurations for the plastic look and the installed
     * looks of this platform, the stored choice selected.
     */
    public static LookConfigurations getLookConfigurations() {
        Preferences prefs = preferences();
        String lookClassName = prefs.get(LOOK_KEY, null);
        String themeName = prefs.get(THEME_KEY, null);
        List<LookConfiguration> configurations = new ArrayList<LookConfiguration>();
        LookConfiguration selection = null;
        for (LookAndFeel lookAndFeel : availableLooks()) {
            List<?> themes = lookAndFeel instanceof PlasticLookAndFeel
                    ? PlasticLookAndFeel.getInstalledThemes()
                    : Collections.emptyList();
            LookConfiguration configuration =
                new LookConfiguration(lookAndFeel, themes, findTheme(themes, themeName));
            configurations.add(configuration);
            if (lookAndFeel.getClass().getName().equals(lookClassName))
                selection = configuration;
        }
        return new LookConfigurations(configurations,
                selection != null ? selection : configurations.get(0));
    }

    /**
     * Stores the selected look and theme, installs them
     * and refreshes all windows.
     */
    public static void setLookConfigurations(LookConfigurations configurations) {
        LookConfiguration selection = configurations.getSelectedConfiguration();
        Preferences prefs = preferences();
        prefs.put(LOOK_KEY, selection.getLookAndFeel().getClass().getName());
        if (selection.getTheme() instanceof MetalTheme)
            prefs.put(THEME_KEY, ((MetalTheme) selection.getTheme()).getName());
        else
            prefs.remove(THEME_KEY);
        install(selection);
        UiRefresher.refreshAll();
    }


    // Helper Code **********************************************************

    private static Preferences preferences() {
        return Preferences.userNodeForPackage(LookConfigurationRegistry.class);
    }

    private static List<LookAndFeel> availableLooks() {
        List<LookAndFeel> looks = new ArrayList<LookAndFeel>();
        looks.add(new PlasticLookAndFeel());
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
            // The plastic look stands on Metal.
            if (MetalLookAndFeel.class.getName().equals(info.getClassName()))
                continue;
            try {
                looks.add(UIManager.createLookAndFeel(info.getName()));
            } catch (UnsupportedLookAndFeelException e) {
                // Not available on this platform.
            }
        }
        return looks;
    }

    private static Object findTheme(List<?> themes, String name) {
        for (Object theme : themes) {
            if (((MetalTheme) theme).getName().equals(name))
                return theme;
        }
        return themes.isEmpty() ? null : themes.get(0);
    }

    private static void install(LookConfiguration configuration) {
        LookAndFeel lookAndFeel = configuration.getLookAndFeel();
        if (lookAndFeel instanceof PlasticLookAndFeel)
            PlasticLookAndFeel.setPlasticTheme((PlasticTheme) configuration.getTheme());
        try {
            UIManager.setLookAndFeel(lookAndFeel);
        } catch (UnsupportedLookAndFeelException e) {
            Logger.getLogger(LookConfigurationRegistry.class.getName())
                .warning("Can't install the look and feel " + lookAndFeel.getName());
        }
    }

}
