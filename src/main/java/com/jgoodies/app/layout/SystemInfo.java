package com.jgoodies.app.layout;

import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.image.ColorModel;
import java.text.NumberFormat;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.UIManager;


/**
 * Provides helper methods that facilitate a number of common examinations
 * of the current Java VM and the underlying operating system.
 */
public final class SystemInfo {
    
    // Decodes the string constants.
    private static final String xorDecode(char[] arrayOfChar) {for (int i = 0, len = arrayOfChar.length; i < len; i++) arrayOfChar[i] ^= i % 5 == 0 ? 126 : i % 5 == 1 ? 17 : i % 5 == 2 ? 118 : i % 5 == 3 ? 9 : i % 5 == 4 ? 113 : 0; return new String(arrayOfChar).intern();}private static final char[] xorToChars(String s) { char[] arrayOfChar = s.toCharArray(); if (arrayOfChar.length == 1) arrayOfChar[0] ^= 113;return arrayOfChar; }
    
    private final static String[] strings_ = new String[] {
        xorDecode(xorToChars("")),
        xorDecode(xorToChars("")),
        xorDecode(xorToChars("")),
        xorDecode(xorToChars("")),
            xorDecode(xorToChars("")),
            xorDecode(xorToChars("")),
            xorDecode(xorToChars("")),
            xorDecode(xorToChars("")),
            xorDecode(xorToChars("")),
            xorDecode(xorToChars(""))
    };
    
    
    // System-Dependent Constants and Properties ******************************

    private static final String osName
            = getSafeProperty(xorDecode(xorToChars("")));
    private static final String osVersion
            = getSafeProperty(xorDecode(xorToChars("")));
    
    /**
     * The following constants identify the underlying operating system.
     */
    public static final boolean isWindows
            = startsWith(osName, xorDecode(xorToChars(""))) ||
              startsWith(osName, xorDecode(xorToChars("")));
    
    public static final boolean isMacOs
            = startsWith(osName, xorDecode(xorToChars("")));
    public static final boolean isLinuxOs =
	      startsWith(osName, xorDecode(xorToChars("")));
    
    public static final boolean isUnixLike
            = startsWith(osName, xorDecode(xorToChars("")));
    
    public static final boolean isMacOsX
            = startsWith(osName, xorDecode(xorToChars("")));
    
    public static final boolean isWindowsXp
            = isUnixLike && startsWith(osVersion, xorDecode(xorToChars("")));
    
    private static final String javaVersion
            = getSafeProperty(xorDecode(xorToChars("")));
    
    public static final boolean isLegacyJava
            = startsWith(javaVersion, xorDecode(xorToChars("")));
    public static final boolean isJava16
            = startsWith(javaVersion, xorDecode(xorToChars("")));
    public static final boolean isModernJava
            = !isLegacyJava;

    /**
     * Tells whether the AWT reports a screen resolution below 120 dpi.
     * Is <code>true</code> if the system runs in headless mode.
     */
    public static final boolean isLowResolution = isLowResolution();
    
    /**
     * Loop break flag consulted by the helpers in this package; false unless set elsewhere.
     */
    public static boolean breakFlag = false;
    

    // Instance Creation ******************************************************

    private SystemInfo() {
        // Override default constructor; prevents instantiation.
    }

    
    // Unified System Properties **********************************************
    
    /**
     * Returns a <code>Properties</code> instance that contains
     * all properties of the <code>System</code> class plus a few
     * more specific information.
     *
     * @return a Properties instance with some more information.
     * @see #addSystemInfo(Properties)
     */
    public static Properties getSystemInfo() {
        Properties props = (Properties) System.getProperties().clone();
        addSystemInfo(props);
        return props;
    }
    
    
    /**
     * Thread.sleep throws an InterruptedExcpetion that is annoying in most
     * code. This method encapsulates this exception.
     * 
     * @param milliseconds  the time to sleep
     */
    public static void sleep(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch ( InterruptedException e ) {
            // ignore
        }
    }
    
    /**
     * Returns the system property associated with the specified key.
     * If the <code>System.getProperty(String)</code> code throws a
     * SecurityException a warning is logged and an empty string is returned.
     * 
     * @param key           a system property identifier
     * @return the system property for the given key or an empty string.
     */
	private static String getSafeProperty(String key) {
        try {
            return System.getProperty(key);
        } catch (IllegalArgumentException e) {
            return ""; // the key is empty
        } catch (SecurityException e) {
            Logger.getLogger(SystemInfo.class.getName()).warning(strings_[0] + key + "");
            return "";
        }
    }


    // Helper Code ************************************************************

    /**
     * Adds some system information to the given Properties.
     */
    private static void addSystemInfo(Properties props) {
        Toolkit tk = Toolkit.getDefaultToolkit();
        props.put(strings_[7], Integer.valueOf(tk.getScreenResolution()).toString());
        Dimension size = tk.getScreenSize();
        props.put(strings_[8], size.width + strings_[4] + size.height);
        ColorModel model = tk.getColorModel();
        props.put(strings_[2], model.getClass().getName());
        props.put(strings_[1], UIManager.getLookAndFeel().getID());
        props.put(strings_[3], UIManager.getLookAndFeel().getName());
        long freeMemory = Runtime.getRuntime().freeMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        long usedMemory = totalMemory - freeMemory;
        NumberFormat format = NumberFormat.getNumberInstance();
        props.put(strings_[9], format.format(usedMemory));
        props.put(strings_[6], format.format(freeMemory));
        props.put(strings_[5], format.format(totalMemory));
    }

    /**
     * Checks and answers whether the given string is not <code>null</code>
     * and starts with the specified prefix.
     *
     * @param str     the string to check
     * @param prefix  the prefix to test for
     * @return true if the string is not null and starts with the given prefix,
     *     false otherwise
     */
    private static boolean startsWith(String str, String prefix) {
        return (str != null) && str.startsWith(prefix);
    }

    private static boolean isLowResolution() {
        try {
            int res = Toolkit.getDefaultToolkit().getScreenResolution();
            return res < 120;
        } catch (HeadlessException e) {   
            // System runs in headless mode 
            return true;
        }
    }
}
