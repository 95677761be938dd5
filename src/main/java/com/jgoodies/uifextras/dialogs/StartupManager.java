package com.jgoodies.uifextras.dialogs;

import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.app.splash.StartupTimer;
import com.jgoodies.framework.AbstractDialog;

import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Shows a startup dialog controlled by a version number:
 * if the version from the resources matches the version stored in the
 * preferences, no dialog is shown; otherwise the startup dialog is opened
 * and, unless the application shall exit, the new version number is stored
 * in the preferences.<p>
 * 
 * Also keeps a startup counter in the preferences.
 * This class is accessed statically.
 */
public final class StartupManager {

    // Fields *****************************************************************

    private static final ResourceMap resources;

    private static JComponent customContent;
    private static LicensePanel settingsPanel;
    private static int startupCount = -1;

    public static boolean silentMode;

    private static final String[] strings = { decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")) };

    // Instance Creation ******************************************************

    static {
        resources = Application.getResourceMap(StartupManager.startupManagerClass != null ? StartupManager.startupManagerClass : (startupManagerClass = (new StartupManager[0]).getClass().getComponentType()));
    }

    private StartupManager() {
    }

    // Version Tracking *******************************************************

    /**
     * Determines whether this version number matches the version 
     * that has been stored in the preferences
     * via {@link #storeVersion}.
     * 
     * @param version the version number to check
     * @return true if <code>version</code> equals the stored version number
     *     false if they don't match; for instance if <code>version</code>
     *     denotes a newer version, or the preferences are reset and don't
     *     contain a version 
     */
    public static boolean matchesStoredVersion(String version) {
        return getStoredVersion().equals(version);
    }

    /**
     * Returns the version number stored in the preferences.
     * 
     * @return the stored version or a default if there's no version stored
     */
    public static String getStoredVersion() {
        return getPreferences().get(strings[0], strings[2]);
    }

    /**
     * Stores the specified version in the preferences.
     * 
     * @param version the version number to store
     */
    public static void storeVersion(String version) {
        getPreferences().put(strings[0], version);
    }

    // Showing the Startup Dialog *********************************************

    /**
     * Shows the startup dialog if the version differs from the version 
     * number that was stored in preferences.<p>
     * 
     * In order to show the dialog at next startup again, 
     * call {@link #storeVersion} with an older version.
     * 
     * @return true if the dialog has not been shown or the dialog
     *     has been continued; 
     *     false if the application shall exit.
     */
    public static boolean showIfNewVersion() {
        String version = resources.getString(strings[5], new Object[0]);
        if (matchesStoredVersion(version)) {
            return true;
        }
        StartupTimer.stopIfRunning();
        AbstractDialog dialog = createDialog();
        dialog.open();
        if (dialog.isConfirmed()) {
            return false;
        }
        // The version is a hidden resource and may read as none: then none is stored.
        if (version != null) {
            storeVersion(version);
        }
        return true;
    }

    /**
     * Creates the startup dialog.
     * 
     * @return the constructed dialog
     */
    private static AbstractDialog createDialog() {
        return new UpdateDialog((JFrame) null, resources.getString(strings[4], new Object[0]), getDefaultContent(), getSettings());
    }

    private static JComponent getDefaultContent() {
        if (customContent == null) {
            customContent = new AboutPanel();
        }
        return customContent;
    }

    public static void setContent(ComponentInstaller componentinstaller) {
        if (!(componentinstaller instanceof JComponent))
            throw new IllegalArgumentException(strings[3]);
        customContent = (JComponent) componentinstaller;
    }

    private static LicensePanel getSettings() {
        if (settingsPanel == null) {
            settingsPanel = new LicensePanel();
        }
        return settingsPanel;
    }

    public static int getStartupCount() {
        if (startupCount == -1) {
            startupCount = getPreferences().getInt(strings[1], 0);
        }
        return startupCount;
    }

    public static void incrementStartupCount() {
        getPreferences().putInt(strings[1], startupCount = getStartupCount() + 1);
    }

    private static Preferences getPreferences() {
        return ResourceManager.getInstance().getPreferences();
    }

    private static char[] toChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length == 1)
            ac[0] ^= '\r';
        return ac;
    }

    private static String decode(char ac[]) {
        int j = ac.length;
        for (int i = 0; j > i; i++)
            ac[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\r' : 'g' : '\023' : '*' : 'G';
        return (new String(ac)).intern();
    }
    static Class startupManagerClass;
}
