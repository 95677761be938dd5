/*
 * Checks that LookConfigurationRegistry stores, installs and reinstalls the chosen look. Before
 * each test the preference node is copied and cleared, so setup starts with no stored choice.
 * After each test the node is cleared and refilled with the copy, and the former look is set back.
 * Each test installs some other look first so that setup or setLookConfigurations must visibly
 * change UIManager's look, and find picks a configuration by its look's class.
 */
package com.jgoodies.framework.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jgoodies.looks.plastic.PlasticLookAndFeel;

import java.util.prefs.Preferences;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The look chosen in the preferences is stored, installed at once
 * and installed again at the next start.
 */
class LookConfigurationRegistryTest {

    /**
     * The user node of the registry's package, which this class copies, clears and refills around
     * each test.
     */
    private final Preferences prefs =
        Preferences.userNodeForPackage(LookConfigurationRegistry.class);
    /**
     * Each entry is a key and its value, as read before the test.
     */
    private String[][] saved;
    private LookAndFeel originalLook;

    @BeforeEach
    void clearStoredChoice() throws Exception {
        originalLook = UIManager.getLookAndFeel();
        String[] keys = prefs.keys();
        saved = new String[keys.length][];
        for (int i = 0; i < keys.length; i++)
            saved[i] = new String[] {keys[i], prefs.get(keys[i], null)};
        // Cleared so setup finds no stored choice.
        prefs.clear();
    }

    @AfterEach
    void restoreStoredChoice() throws Exception {
        // Clears what the test stored before putting the former entries back, so keys the test
        // added don't remain.
        prefs.clear();
        for (String[] entry : saved)
            prefs.put(entry[0], entry[1]);
        UIManager.setLookAndFeel(originalLook);
    }

    /**
     * Returns the first configuration whose look is an instance of the class, and fails the test
     * when there is none.
     */
    private static LookConfiguration find(LookConfigurations configurations, Class<?> lookClass) {
        for (LookConfiguration configuration : configurations.getConfigurations()) {
            if (lookClass.isInstance(configuration.getLookAndFeel()))
                return configuration;
        }
        throw new AssertionError("no configuration for " + lookClass);
    }

    @Test
    void withoutStoredChoiceSetupInstallsThePlasticLookWithItsFirstTheme() throws Exception {
        // Nimbus is installed first so the switch to Plastic proves setup installed it.
        UIManager.setLookAndFeel(UIManager.createLookAndFeel("Nimbus"));
        LookConfigurationRegistry.setup();

        assertTrue(UIManager.getLookAndFeel() instanceof PlasticLookAndFeel);
        LookConfiguration selection =
            LookConfigurationRegistry.getLookConfigurations().getSelectedConfiguration();
        // With nothing stored the list's first theme is chosen; PlasticLookAndFeel extends
        // MetalLookAndFeel, so the theme also becomes Metal's current theme.
        assertEquals(selection.getThemes().get(0), selection.getTheme());
        assertEquals(((MetalTheme) selection.getTheme()).getName(),
                MetalLookAndFeel.getCurrentTheme().getName());
    }

    @Test
    void chosenThemeIsInstalledStoredAndInstalledAgainAtSetup() throws Exception {
        LookConfigurations configurations = LookConfigurationRegistry.getLookConfigurations();
        LookConfiguration plastic = find(configurations, PlasticLookAndFeel.class);
        // Index 1, so the choice differs from the default first theme.
        Object otherTheme = plastic.getThemes().get(1);
        String themeName = ((MetalTheme) otherTheme).getName();
        plastic.setTheme(otherTheme);
        configurations.setSelectedConfiguration(plastic);

        // Installs the choice at once; the Nimbus switch and the setup after it show that the
        // choice comes back at start.
        LookConfigurationRegistry.setLookConfigurations(configurations);
        assertTrue(UIManager.getLookAndFeel() instanceof PlasticLookAndFeel);
        assertEquals(themeName, MetalLookAndFeel.getCurrentTheme().getName());

        UIManager.setLookAndFeel(UIManager.createLookAndFeel("Nimbus"));
        LookConfigurationRegistry.setup();
        assertTrue(UIManager.getLookAndFeel() instanceof PlasticLookAndFeel);
        assertEquals(themeName, MetalLookAndFeel.getCurrentTheme().getName());
        LookConfiguration reloaded =
            LookConfigurationRegistry.getLookConfigurations().getSelectedConfiguration();
        assertEquals(themeName, ((MetalTheme) reloaded.getTheme()).getName());
        // The restored theme is also found among the configuration's themes, so the list and the
        // selection agree.
        assertTrue(reloaded.getThemes().contains(reloaded.getTheme()));
    }

    @Test
    void aLookWithoutThemesIsStoredAndInstalledAgainAtSetup() throws Exception {
        LookConfigurations configurations = LookConfigurationRegistry.getLookConfigurations();
        LookConfiguration nimbus = find(configurations,
                UIManager.createLookAndFeel("Nimbus").getClass());
        // Nimbus offers no themes, so only the look itself can be stored.
        assertTrue(nimbus.getThemes().isEmpty());
        configurations.setSelectedConfiguration(nimbus);

        LookConfigurationRegistry.setLookConfigurations(configurations);
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());

        // Metal is installed first so the return to Nimbus can be seen.
        UIManager.setLookAndFeel(new MetalLookAndFeel());
        LookConfigurationRegistry.setup();
        assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
        LookConfiguration reloaded =
            LookConfigurationRegistry.getLookConfigurations().getSelectedConfiguration();
        assertEquals("Nimbus", reloaded.getLookAndFeel().getName());
    }
}
