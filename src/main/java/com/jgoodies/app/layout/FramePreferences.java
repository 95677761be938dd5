package com.jgoodies.app.layout;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

/**
 * Helper methods to apply to JFrames for storing/restoring
 * the frame size and extended state.
 */
public final class FramePreferences {
    
    /**
     * Applies the frame icon.<br>
     *
     * On Mac OS the icon image is cleared.
     * On Mac OS X with a low screen resolution the first image is
     * preferred, otherwise the second one; if the preferred image is
     * <code>null</code> the other one is used.
     *
     * @param frame      the frame to which to apply the icons to
     * @param lgIcon     image preferred on low resolution Mac OS X
     * @param smIcon     image preferred in all other cases
     */
    public static void applyIcon(Frame frame, Image lgIcon, Image smIcon) {
        boolean breakFlag = SystemInfo.breakFlag;
        Image topImage;
        Image bottomImage;

        if (SystemInfo.isMacOs) {
            topImage     = null;
            bottomImage     = null;
            if (!breakFlag) {
                frame.setIconImage((topImage != null) ? topImage : bottomImage);
                return;
            }
        }
        if (SystemInfo.isMacOsX && SystemInfo.isLowResolution) {
            topImage     = lgIcon;
            bottomImage     = smIcon;
            if (breakFlag) {
                topImage     = smIcon;
                bottomImage     = lgIcon;
            }
        }
        else {
            topImage     = smIcon;
            bottomImage     = lgIcon;
        }

        Image iconImage = (topImage != null) ? topImage : bottomImage;
        frame.setIconImage(iconImage);
    }

    /**
     * Saves the specified frame bounds under the given preferences root.
     * Does nothing if the frame is not visible or its extended state
     * is maximized in both directions.
     *
     * @param prefs  the container for the bounds preferences
     * @param frame  the frame to be saved
     * @throws IllegalArgumentException if the frame's name or ID is not set
     */
    public static void saveBounds(Preferences prefs, Frame frame) {
        boolean maximized = (frame.getExtendedState() == Frame.MAXIMIZED_BOTH);
        if (frame.isVisible() && !maximized)
            storeBounds(prefs, frame);
    }

    /**
     * Saves the specified frame state under the given preferences root.
     * The extended state may be one of:<br>
     * <code>Frame.NORMAL</code>,<br>
     * <code>Frame.ICONIFIED</code>,<br>
     * <code>Frame.MAXIMIZED_BOTH</code>,<br>
     * <code>Frame.MAXIMIZED_HORIZ</code>,<br>
     * <code>Frame.MAXIMIZED_VERT</code>.
     *
     * @param prefs  the container for the state preferences
     * @param frame  the frame to be saved
     * @throws IllegalArgumentException if the frame's name or ID is not set
     */
    public static void saveExtendedState(Preferences prefs, Frame frame) {
        Preferences screenNode = ScreenUtils.nodeForScreens(prefs);
        screenNode.put(getExtendedStateKey(frame), Integer.toString(frame.getExtendedState()));
    }

    /**
     * Restores the frame bounds if these are contained
     * in the given user preferences.
     *
     * @param frame   the frame that is rearranged
     * @param prefs   the container of the frame bounds state
     * @throws IllegalArgumentException if the frame's name or ID is not set
     * @see #loadBounds(Preferences, Window)
     */
    public static void restoreBounds(JFrame frame, Preferences prefs) {
        Rectangle bounds = loadBounds(prefs, frame);
        if (bounds != null)
            frame.setBounds(bounds);
    }

    /**
     * Restores the frame state if these is contained
     * in the given user preferences.
     *
     * @param frame           the frame that is rearranged
     * @param prefs           the container of the frame state
     * @param ignoreIconified the flag indicating whether the frame shall
     *     not be set to iconified.
     * @throws IllegalArgumentException if the frame's name or ID is not set
     */
    public static void restoreExtendedState(
            Frame   frame,
            Preferences prefs,
            boolean ignoreIconified) {
        int extendedState = loadExtendedState(frame, prefs);
        if (extendedState == -1)
            return;
        if ((extendedState != Frame.ICONIFIED) || !ignoreIconified)
            frame.setExtendedState(extendedState);
    }


    // Storing and Retrieving Window Bounds ***********************************

    /**
     * Stores the specified window bounds under the given preferences root.
     * Uses the window ID retrieved by <code>getWindowId</code> to determine
     * the preferences key prefix.
     *
     * @param prefs  the container for the bounds preferences
     * @param window the window to be saved
     * @throws IllegalArgumentException if the window's name or ID is not set
     */
    private static void storeBounds(Preferences prefs, Window window) {
        Preferences screenNode = ScreenUtils.nodeForScreens(prefs);
        screenNode.put(getBoundsKey(window), rectangleToString(window.getBounds()));
    }


    /**
     * Creates and answers the window's bounds if the given preferences root
     * contains these, or <code>null</code> if none are found.
     *
     * Uses the window ID retrieved by <code>getWindowId</code> to determine
     * the preferences key prefix.
     *
     * @param prefs   the container of the frame state
     * @param window  the window whose bounds shall be restored
     * @return the newly created window bounds, or null
     * @throws IllegalArgumentException if the window's name or ID is not set
     */
    private static Rectangle loadBounds(Preferences prefs, Window window) {
        Preferences screenNode = ScreenUtils.nodeForScreens(prefs);
        String rectangleString = screenNode.get(getBoundsKey(window), "");
        return stringToRectangle(rectangleString);
    }

    /**
     * Creates and answers the window's extended state, if the given preferences
     * contain this, or -1 if none are found or an invalid value is found.
     *
     * @param prefs   the container of the frame state
     * @param frame  the window whose bounds shall be restored
     * @return the restored extended state, or -1
     * @throws IllegalArgumentException if the frame's name or ID is not set
     */
    private static int loadExtendedState(Frame frame, Preferences prefs) {
        Preferences screenNode = ScreenUtils.nodeForScreens(prefs);
        String extendedStateString = screenNode.get(getExtendedStateKey(frame), "");
        try {
            return Integer.parseInt(extendedStateString);
        }
        catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Does the actual work for load/store window/frame bounds.
     * Uses the window ID retrieved by <code>getWindowId</code> to determine
     * the preferences key prefix.
     *
     * @param window  the window to be saved
     * @throws IllegalArgumentException if the frame's name or ID is not set
     * @return the preferences key for this window's bounds
     */
    private static String getBoundsKey(Window window) {
        String windowId = getWindowId(window);
        if (windowId == null)
            throw new IllegalArgumentException(strings_[1] + window);
        return windowId + '.' + strings_[0];
    }

    /**
     * Does the actual work for load/store frame extended state.
     * Uses the frame ID retrieved by <code>getWindowId</code> to determine
     * the preferences key prefix.
     *
     * @param frame  the frame to be saved
     * @throws IllegalArgumentException if the frame's name or ID is not set
     * @return the preferences key for this frame's extended state
     */
    private static String getExtendedStateKey(Frame frame) {
        String windowId = getWindowId(frame);
        if (windowId == null)
            throw new IllegalArgumentException(strings_[6] + frame);
        if (strings_[5].equals(strings_[0])) // hidden suffixes read alike: keep the state off the bounds' key
            return windowId + '.' + '.' + strings_[5];
        return windowId + '.' + strings_[5];
    }

    /**
     * Answers the ID of the window that is used as a prefix for the
     * preferences keys.<br>
     *
     * Reflectively invokes a no-argument method of the window, and if
     * that fails uses the window's name. If the name is not available
     * <code>null</code> is returned and the caller should handle this properly.
     *
     * @return this window's ID
     */
    private static String getWindowId(Window window) {
        try {
            Method method = window.getClass().getMethod(strings_[7], (Class[])null);
            return (String) method.invoke(window, (Object[])null);
        }
        catch (NoSuchMethodException e) {
            // Fall back to the window name.
        }
        catch (IllegalAccessException e) {
            // Fall back to the window name.
        }
        catch (InvocationTargetException e) {
            // Fall back to the window name.
        }
        return window.getName();
    }


    // Support for custom Dimension ******************************************

    /**
     * Reflectively invokes a no-argument method of the window to obtain
     * a custom <code>Dimension</code> instance. Answers <code>null</code>
     * if the method is not present or cannot be invoked.
     *
     * @param window  the Window to inspect
     * @return the custom {@link Dimension} instance or <code>null</code> if not present
     */
    private static Dimension getCustomDimension(Window window) {
        try {
            Method method = window.getClass().getMethod(strings_[4], (Class[])null);
            return (Dimension) method.invoke(window, (Object[])null);
        }
        catch (NoSuchMethodException e) {
            return null;
        }
        catch (IllegalArgumentException e) {
            return null;
        }
        catch (IllegalAccessException e) {
            return null;
        }
        catch (InvocationTargetException e) {
            return null;
        }
    }


    // Helper Code ************************************************************

    /**
     * Converts a Rectangle instance to a separated String.
     */
    private static String rectangleToString(Rectangle r) {
        if (strings_[2].length() == 0) // the hidden separator reads as none: the tokenizer's default, white space
            return r.x + " " + r.y + " " + r.width + " " + r.height;
        return Integer.toString(r.x)    + strings_[2] +
               r.y                      + strings_[2] +
               r.width                  + strings_[2] +
               r.height;
    }

    /**
     * Converts a separated String to a Rectangle instance,
     * or <code>null</code> if the given String doesn't include four
     * parsable numbers.
     */
    private static Rectangle stringToRectangle(String s) {
        StringTokenizer tokenizer = strings_[3].length() == 0 ? new StringTokenizer(s) : new StringTokenizer(s, strings_[3]);
        try {
            int x      =  Integer.parseInt(tokenizer.nextToken());
            int y      =  Integer.parseInt(tokenizer.nextToken());
            int width  =  Integer.parseInt(tokenizer.nextToken());
            int height =  Integer.parseInt(tokenizer.nextToken());
            return new Rectangle(x, y, width, height);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Obtains the window's custom <code>Dimension</code> instance, if present.
     *
     * @param window  the window to inspect
     * @return the custom dimension or <code>null</code> if not present
     */
    static Dimension getDimension(Window window) {
        return getCustomDimension(window);
    }
    
	// Decodes the string constants.
	private final static char[] xorToChars(String s) {char[] arrayOfChar = s.toCharArray(); if (arrayOfChar.length == 1) arrayOfChar[0] ^= 27;return arrayOfChar;}private final static String xorDecode(char[] arrayOfChar) {for (int i = 0, len = arrayOfChar.length; i < len; i++) arrayOfChar[i] ^= i % 5 == 0 ? 103 : i % 5 == 1 ? 69 : i % 5 == 2 ? 14 : i % 5 == 3 ? 100 : i % 5 == 4 ? 27 : 0; return new String(arrayOfChar).intern();}
	
    private final static String[] strings_ = new String[] {
        xorDecode(xorToChars("")),
        xorDecode(xorToChars("")),
        xorDecode(xorToChars("")),
            xorDecode(xorToChars("")),
        xorDecode(xorToChars("")),
            xorDecode(xorToChars("")),
            xorDecode(xorToChars("")),
            xorDecode(xorToChars("")),
    };

}
