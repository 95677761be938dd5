/*
 * Configures and launches the desktop application by overriding lifecycle hooks of
 * DefaultUIFApplication. startup removes the security manager before the inherited startup runs.
 * createMainFrame builds the AppShell window and obtains the ReportActions singleton, and
 * initViews restyles the startup splash window. initComponents sets look, layout and key-binding
 * defaults before the superclass builds components, and configureFrame installs the report actions
 * and registers three of them with MacHandlers. main sets a system property and passes this class
 * to Application.launch.
 */
package com.jgoodies.jdiskreport;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.app.AppActions;
import com.jgoodies.demo.panel.TrackingPanel;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ActionBinder;
import com.jgoodies.app.splash.SplashWindow;
import com.jgoodies.app.splash.StartupTimer;
import com.jgoodies.f.mac.MacHandlers;
import com.jgoodies.framework.AbstractFrame;
import com.jgoodies.framework.action.ActionRegistry;
import com.jgoodies.jdiskreport.actions.ReportActions;
import com.jgoodies.jdiskreport.settings.AppShell;
import com.jgoodies.jdiskreport.settings.TaskFactory;
import com.jgoodies.looks.LookOptions;
import com.jgoodies.uifextras.dialogs.DefaultUIFApplication;
import com.jgoodies.uifextras.dialogs.StartupManager;

import java.awt.Color;
import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.plaf.DimensionUIResource;

/**
 * The application for JDiskReport.
 */
public final class JDiskReport extends DefaultUIFApplication {
    public static boolean trackingEnabled;

    /**
     * Filled once when the class loads, each entry going through decryptChars and then
     * decryptString; the lifecycle methods and main read entries 0 to 7 by index, so reordering
     * entries changes which key every call uses.
     */
    private static final String[] decodedStrings = {
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
    };

    protected void startup() {
        try {
            // Removing the security manager throws a RuntimeException when a policy forbids it or
            // the runtime no longer supports it; the catch only logs the message, so startup
            // continues either way.
            System.setSecurityManager(null);
        } catch (RuntimeException e) {
            Logger.getLogger(decodedStrings[3]).info(decodedStrings[2] + e.getLocalizedMessage());
        }

        // The inherited startup runs only after the security manager step, whether that step
        // succeeded or failed.
        super.startup();
    }

    protected AbstractFrame createMainFrame() {
        AppShell mainFrame = new AppShell();
        // The returned instance is discarded; the call is made only for its effect while the frame
        // is being created.
        ReportActions.getInstance();
        return mainFrame;
    }

    protected void initViews() {
        boolean flag = trackingEnabled;
        super.initViews();
        // The cast requires the current StartupTimer provider to be a SplashWindow; any other
        // provider makes initViews fail with a ClassCastException.
        SplashWindow splashWindow = (SplashWindow) StartupTimer.getProvider();
        splashWindow.layoutProgressBar(60);
        splashWindow.setForeground(new Color(64, 64, 64));
        splashWindow.setBackground(Color.WHITE);
        if (LoopCounter.count != 0)
            trackingEnabled = !flag;
    }

    //  Application Resources, Actions, and Views  ---------------------

    protected void initComponents() {
        boolean flag = trackingEnabled;
        // These defaults are all set before super.initComponents() runs, so they are already in
        // place during the superclass work.
        LookOptions.setDefaultIconSize(new Dimension(18, 18));
        LookOptions.setEnabled(true);
        // A DimensionUIResource is a UIResource, so a later look-and-feel installation may replace
        // this value.
        UIManager.put(decodedStrings[0], new DimensionUIResource(6, 18));
        ActionBinder.setPlatformKeysEnabled(true);
        com.jgoodies.forms.util.LayoutSetup.getInstance().setDefaultUnit(decodedStrings[1]);
        com.jgoodies.ui.toolbars.MnemonicLabelPanel.setLabelForEnabled(true);
        super.initComponents();
        if (flag)
            LoopCounter.count++;
    }

    protected void beforeStartupTips() {
        // The startup content is a TrackingPanel fed with the schedule that
        // TaskFactory.createQuickSchedule builds.
        StartupManager.setContent(new TrackingPanel(TaskFactory.createQuickSchedule()));
    }

    protected void configureFrame() {
        // The actions are installed before the three ActionRegistry lookups whose results
        // MacHandlers receives.
        AppActions.install(ReportActions.getInstance());
        MacHandlers.install(
                ActionRegistry.lookup(decodedStrings[5]),
                ActionRegistry.lookup(decodedStrings[6]),
                ActionRegistry.lookup(decodedStrings[4]));
    }

    //  Launching  -----------------------------------------------------

    public static void main(String[] args) {
        // Set before Application.launch, so the property exists before any application code runs.
        MacHandlers.setSystemProperty(decodedStrings[7]);
        Application.launch(JDiskReport.class, args);
    }

    // Obfuscation Helper Code ************************************************

    private static char[] decryptChars(String intSequence) {
        // Returns the input's characters; only a single-character input has that character XORed
        // with 0x1e, and longer inputs pass through unchanged.
        char c[] = intSequence.toCharArray();
        if (c.length == 1)
            c[0] = (char) ((c[0]) ^ 0x1e);
        return c;
    }

    /**
     * XORs each character in place with one of five keys chosen by index modulo 5, for example
     * index 7 gives 7 % 5 = 2 and key 105; XOR is its own inverse, and the result is interned.
     */
    private static String decryptString(char[] s) {
        for (int i = 0, max = s.length; i < max; i++) {
            int keyCode = 0;
            switch (i % 5) {
                case 0:
                    keyCode = 8;
                    break;
                case 1:
                    keyCode = 41;
                    break;
                case 2:
                    keyCode = 105;
                    break;
                case 3:
                    keyCode = 38;
                    break;
                default:
                    keyCode = 30;
                    break;
            }
            s[i] = (char) ((s[i]) ^ keyCode);
        }
        return new String(s).intern();
    }
}
