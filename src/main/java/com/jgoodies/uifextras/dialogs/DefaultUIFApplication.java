/*
 * An abstract application base that sets up logging to a file in the application directory, a
 * splash window for startup progress, an optional help set, look configuration and a filtered
 * default focus traversal policy. initListeners drives the main startup path. It installs a dialog
 * log handler, creates the main frame and registers it as the JOptionPane root frame, and lets the
 * subclass configure it. It then offers the startup dialog, builds and displays the frame, and
 * reports progress to the StartupTimer along the way. Subclasses supply createMainFrame and
 * configureFrame and may override the other hooks.
 */
package com.jgoodies.uifextras.dialogs;

import com.jgoodies.app.action.AbstractUIFApplication;
import com.jgoodies.app.layout.FilteredFocusTraversalPolicy;
import com.jgoodies.app.splash.SplashWindow;
import com.jgoodies.app.splash.StartupTimer;
import com.jgoodies.framework.AbstractFrame;
import com.jgoodies.uifextras.help.HelpManager;

import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.io.IOException;
import java.net.URL;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public abstract class DefaultUIFApplication extends AbstractUIFApplication {

    /**
     * Built once at class load; each entry passes through decryptChars and then decryptString, and
     * the methods below refer to entries by index.
     */
    private static final String[] strings = { decryptString(decryptChars("")),
                                              decryptString(decryptChars("")),
                                              decryptString(decryptChars("")),
                                              decryptString(decryptChars("")),
                                              decryptString(decryptChars("")),
                                              decryptString(decryptChars("")),
                                              decryptString(decryptChars("")),
                                              decryptString(decryptChars("")),
                                              decryptString(decryptChars("")),
                                              decryptString(decryptChars("")),
                                              decryptString(decryptChars("")) };

    // Virtual API ************************************************************

    /**
     * Override this.
     */
    protected void initResources() {
        // The empty name yields the root logger, so the level and handler set here apply to every
        // logger that delegates to it.
        Logger root = Logger.getLogger("");
        // Records below WARNING are dropped application-wide, which also limits what the
        // DialogLogHandler installed later receives.
        root.setLevel(Level.WARNING);
        try {
            String logFileName = getLogFileName();
            ensureParentDir(logFileName);
            root.addHandler(new FileHandler(logFileName));
        } catch (IOException e) {
            // If the log file cannot be opened, the failure goes to standard error and startup
            // continues without file logging.
            System.err.println(strings[0] + e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            // an empty property name for the base directory: no log file
        }
    }

    protected String getLogFileName() {
        // The suffix from the table is appended directly to the absolute directory path with no
        // separator added between them.
        return getLogDirectory() + strings[10];
    }

    protected String getLogDirectory() {
        return getAppDir().getAbsolutePath();
    }

    /**
     * Override this.
     */
    protected void initViews() {
        Image splashImage = getResourceMap().getImage(strings[2]);
        // The splash window becomes the StartupTimer provider, so the later logStatusAndProgress
        // calls report to it.
        StartupTimer.setProvider(new SplashWindow(splashImage, true));
    }

    protected void addLogHandler() {
        // The handler receives the application name from the resource map and shows it in error
        // reports; it is installed only when initListeners runs.
        Logger.getLogger("").addHandler(new DialogLogHandler(getResourceMap().getString(strings[1], new Object[0])));
    }

    protected void initActions() {
        URL helpSetUrl = getResourceMap().getURL(strings[6]);
        if (helpSetUrl != null) // without a help set URL none is set
        HelpManager.setHelpSetUrl(helpSetUrl);
    }

    protected void initListeners() {

        addLogHandler();
        // Progress values rise 30, 40, 90 across the startup steps so the splash advances in
        // order.
        StartupTimer.logStatusAndProgress(strings[9], 30);
        AbstractFrame mainFrame = createMainFrame();
        // Option panes created with a null parent, such as those of DialogLogHandler, use this
        // frame as their parent from here on.
        JOptionPane.setRootFrame(mainFrame);
        StartupTimer.logStatusAndProgress(strings[7], 40);
        configureFrame();
        // The startup dialog is handled before buildFrame, so the main frame is only built and
        // displayed after that dialog returns.
        showStartupTips();
        mainFrame.buildFrame();
        StartupTimer.logStatusAndProgress(strings[8], 90);
        mainFrame.display();
    }

    protected abstract AbstractFrame createMainFrame();

    /**
     * Override this.
     */
    protected abstract void configureFrame();

    /**
     * Override this.
     */
    protected void initComponents() {
        // Setting a system property with an empty name throws IllegalArgumentException, so an
        // empty entry is skipped.
        if (strings[3].length() > 0) // an empty name can't be set
        System.setProperty(strings[3], strings[4]);
        com.jgoodies.framework.config.LookConfigurationRegistry.setup();
        // Puts the class loader that loaded the Looks classes into the UIManager defaults under a
        // key from the table.
        UIManager.put(strings[5], com.jgoodies.looks.JdkFlags.class.getClassLoader());
        // Changes the default policy of the current KeyboardFocusManager, so it applies to focus
        // cycle roots that have no policy of their own.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().setDefaultFocusTraversalPolicy(FilteredFocusTraversalPolicy.instance);
    }

    /**
     * Override this.
     */
    protected void showStartupTips() {
        beforeStartupTips();
        // launch runs only when showIfNewVersion returns false; a true result skips it.
        if (!StartupManager.showIfNewVersion())
            launch();
    }

    protected void beforeStartupTips() {
    }

    /**
     * A one-character input gets an extra XOR with a fixed key before decryptString runs; empty
     * and longer inputs pass unchanged.
     */
    private static char[] decryptChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length == 1)
            ac[0] ^= '&';
        return ac;
    }

    private static String decryptString(char ac[]) {
        int j = ac.length;
        // Each character is XORed with one of five keys chosen by its index modulo 5, for example
        // index 7 uses the key for 7 % 5 = 2. The result is interned, so equal entries share one
        // instance.
        for (int i = 0; j > i; i++)
            ac[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '&' : '0' : '\b' : 'k' : '+';
        return (new String(ac)).intern();
    }
}
