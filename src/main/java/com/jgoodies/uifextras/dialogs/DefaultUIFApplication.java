package com.jgoodies.uifextras.dialogs;

import com.jgoodies.app.action.AbstractUIFApplication;
import com.jgoodies.uifextras.help.HelpManager;

import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public abstract class DefaultUIFApplication extends AbstractUIFApplication {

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
    protected void h() {
        Logger root = Logger.getLogger("");
        root.setLevel(Level.WARNING);
        try {
            String logFileName = getLogFileName();
            a(logFileName);
            root.addHandler(new FileHandler(logFileName));
        } catch (IOException e) {
            System.err.println(strings[0] + e.getLocalizedMessage());
        }
    }

    protected String getLogFileName() {
        return getLogDirectory() + strings[10];
    }

    protected String getLogDirectory() {
        return m().getAbsolutePath();
    }

    /**
     * Override this.
     */
    protected void i() {
        Image splashImage = n().c(strings[2]);
        com.jgoodies.f.i.b.a(new com.jgoodies.f.i.a_2(splashImage, true));
    }

    protected void addLogHandler() {
        Logger.getLogger("").addHandler(new DialogLogHandler(n().a(strings[1], new Object[0])));
    }

    protected void j() {
        HelpManager.setHelpUrl(n().e(strings[6]));
    }

    protected void l() {

        addLogHandler();
        com.jgoodies.f.i.b.a(strings[9], 30);
        com.jgoodies.f.r mainFrame = createMainFrame();
        JOptionPane.setRootFrame(mainFrame);
        com.jgoodies.f.i.b.a(strings[7], 40);
        configureFrame();
        showStartupTips();
        mainFrame.a();
        com.jgoodies.f.i.b.a(strings[8], 90);
        mainFrame.e();
    }

    protected abstract com.jgoodies.f.r createMainFrame();

    /**
     * Override this.
     */
    protected abstract void configureFrame();

    /**
     * Override this.
     */
    protected void k() {
        System.setProperty(strings[3], strings[4]);
        com.jgoodies.framework.config.LookConfigurationRegistry.setup();
        UIManager.put(strings[5], (looksPClass == null ? looksPClass = (new com.jgoodies.looks.p[0]).getClass().getComponentType() : looksPClass).getClassLoader());
        KeyboardFocusManager.getCurrentKeyboardFocusManager().setDefaultFocusTraversalPolicy(com.jgoodies.f.j.r.a);
    }

    /**
     * Override this.
     */
    protected void showStartupTips() {
        beforeStartupTips();
        if (!StartupManager.showIfNewVersion())
            b();
    }

    protected void beforeStartupTips() {
    }

    private static char[] decryptChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length == 1)
            ac[0] ^= '&';
        return ac;
    }

    private static String decryptString(char ac[]) {
        int j = ac.length;
        for (int i = 0; j > i; i++)
            ac[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '&' : '0' : '\b' : 'k' : '+';
        return (new String(ac)).intern();
    }
    static Class looksPClass;
}
