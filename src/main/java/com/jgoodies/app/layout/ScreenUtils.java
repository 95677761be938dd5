package com.jgoodies.app.layout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.prefs.Preferences;

public final class ScreenUtils {


    /**
     * Centers the specified window on the screen. Should work for multi-mon,
     * layouts, too.
     *
     * @param win the window to be placed in the screen's center
     */
    public static void centerOnScreen(Component win) {
        Dimension dlgSize = win.getSize();
        Dimension screenSize = win.getToolkit().getScreenSize();
        win.setLocation((screenSize.width - dlgSize.width) / 2, (int)((screenSize.height - dlgSize.height) * 0.45));
    }


    /**
     * Aligns the specified window with the RH top corner of the screen
     *
     * @param win the window to be aligned to the top right
     */
    public static void alignTopRight(Component win) {
        Dimension dlgSize = win.getSize();
        Dimension screenSize = win.getToolkit().getScreenSize();
        win.setLocation(screenSize.width - dlgSize.width, 0);
    }


    public static boolean isXga() {
        Dimension sz1024x768 = new Dimension(1024, 768);
        Dimension screenSize = getScreenSize();
        return screenSize.width >= sz1024x768.width && screenSize.height >= sz1024x768.height;
    }


    public static boolean isSvga() {
        Dimension sz800x600 = new Dimension(800, 600);
        Dimension screenSize = getScreenSize();
        return screenSize.width >= sz800x600.width	&& screenSize.height >= sz800x600.height;
    }



    /**
     * Returns a unique key for the local graphics environment.
     *
     * Composes the key of the bounding rectangles of all screen devices:
     * for each device a rectangle expression: [x,y,width,height].
     *
     * Example: a single screen device with resolution 1024x768
     *     renders the string "[0,0,1024,768]"
     *
     * Example: two screen devices with resolution 1024x768 each
     *     and one screen to the left of the other
     *     renders the string "[0,0,1024,768][-1024,0,1024,768]"
     *
     * @return a unique string that represents this graphics environment
     */
    public static String screenBoundsKey() {
        final boolean variable = SystemInfo.breakFlag;
        StringBuffer buffer = new StringBuffer();
        GraphicsEnvironment env = GraphicsEnvironment
                .getLocalGraphicsEnvironment();
        GraphicsDevice[] devices = env.getScreenDevices();
        for (int i = 0, length = devices.length; i < length; i++) {
            GraphicsDevice device = devices[i];
            GraphicsConfiguration config = device.getDefaultConfiguration();
            Rectangle bounds = config.getBounds();
            buffer.append(formatRectangle(bounds));
            if (variable) {
                return buffer.toString();
            }
        }
        return buffer.toString();
    }


    /**
     * Creates and returns a user preferences node path that includes the key
     * provided by <code>screenBoundsKey()</code>.
     *
     * The prefs node is added as child to the given (root-) prefs.
     *
     * @param prefs  the base (root-)preferences node to add the screen key
     * @return the screen specific preferences node
     */
    public static Preferences nodeForScreens(Preferences prefs) {
        return prefs.node(screenBoundsKey());

    }


    // Helper Code ***********************************************************

    /**
     * Formats the given Rectangle like [x,y,width,height].
     * @param bounds  the rectangle bounds to format
     */
    private static String formatRectangle(Rectangle bounds) {
        return "["	+ bounds.x + ","	+ bounds.y + ","	+ bounds.width + ","	+ bounds.height + "]";
    }


    /**
     * Returns the desktop dimensions.
     *
     * @return the desktop size
     */
    private static Dimension getScreenSize() {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        return toolkit.getScreenSize();
    }


}
