package com.jgoodies.uifextras.help;

import java.net.URL;

/**
 * A static helper class to load and show the Help Viewer
 * using a given help set URL. The help set URL is set via
 * {@link #setHelpSetUrl(URL)}; if no class loader is set,
 * {@code HelpManager.class.getClassLoader()} is used.
 * <p>
 * 
 * The HelpManager instance is lazily created on first access.
 * <code>HelpManager.hide()</code> sets the frame invisible.
 * <p>
 * 
 * Here is one example how to show the help viewer:
 * <pre>
 * HelpManager.setHelpSetUrl(helpSetUrl);
 * HelpManager.open();
 * </pre>
 * 
 * Some actions for the help viewer are documented in the
 * class {@link HelpViewer}.
 * 
 * @see HelpNode
 * @see HelpSet
 * @see HelpViewer
 */
public final class HelpManager {

    private static ClassLoader classLoader;
    private static URL helpSetUrl;

    private static HelpManager instance;
    
    private static final String message = decrypt(decrypt(
        ""));

    private final HelpViewer viewer;
    
    private final HelpFrame frame;


    HelpManager(HelpSet helpSet) {
        this.viewer = new HelpViewer(helpSet);
        this.frame  = new HelpFrame(viewer);
        frame.buildFrame();
    }
    

    public static void setHelpSetUrl(URL url) {
        if (url == null)
            throw new IllegalArgumentException(message);
        helpSetUrl = url;
    }


    public static void show(URL url) {
        getFrame().showUrl(url);
    }
    
    
    public static void open() {
        getFrame().setOpen(true);
    }
    
    
    public static boolean isInstantiated() {
        return instance != null;
    }

    
    static URL currentUrl() {
        return getViewer().getUrl();
    }
    
    
    static void hide() {
        getFrame().setVisible(false);
    }
    
    // Access Helpers *********************************************************

    /**
     * Answers the HelpManager instance if already instantiated or
     * creates it before.
     * 
     * @return the lazily created HelpManager instance
     */
    public static HelpManager getInstance() {
        if (!isInstantiated()) {
            instance = create(helpSetUrl);
        }
        return instance;
    }
    

    // Instance Creation ******************************************************
    
    private static HelpManager create(URL url) {
        ClassLoader cl = classLoader != null
            ? classLoader
            : HelpManager.class.getClassLoader();
        return new HelpSet(cl, url).createManager();
    }

    
    private static HelpFrame getFrame() {
        return getInstance().frame;
    }
    

    private static HelpViewer getViewer() {
        return getInstance().viewer;
    }

    // Basic decryption
    private static char[] decrypt(String toDecrypt) {
        char[] encrypted = toDecrypt.toCharArray();
        if (encrypted.length == 1)
            encrypted[0] = (char) (124 ^ encrypted[0]);
        return encrypted;
    }

    private static String decrypt(char[] charValue) {
        int max = charValue.length;
        for (int i = 0; i < max; ++i) {
            charValue[i] = (char) (charValue[i] ^ mask(i));
        }
        return new String(charValue).intern(); 
    }
    
    private static int mask(int i) {
        switch (i % 5) {
        case 0:
            i = 10;
            break;
        case 1:
            i = 47;
            break;
        case 2:
            i = 43;
            break;
        case 3:
            i = 45;
            break;
        default:
            i = 124;
            break;
        }
        return i;
    }

}
