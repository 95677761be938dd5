package com.jgoodies.app.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JScrollPane;

/**
 * Refreshes the UI state of the application - to be used with care, as it brute forces
 * updateUI() of all Swing components.
 */
public final class UiRefresher {


    private UiRefresher() {
        // An instance creation ban, although all members are static.
    }


    // Refreshing Methods ****************************************************

    /**
     * This is the global entry point for refreshing all windows and their
     * contained components that implement javax.swing.JComponent.
     *
     * @see javax.swing.UIManager
     */
    public static void refreshAll() {
        final boolean variable = SystemInfo.breakFlag;
        Logger logger = Logger.getLogger(UiRefresher.class.getName());
        logger.info(infoMessage);

        // Handle all frames and their owned windows
        Frame[] frames = Frame.getFrames();
        for (int i = 0, length = frames.length; i < length; i++) {
            Frame frame = frames[i];
            refresh(frame);
            Window[] windows = frame.getOwnedWindows();
            for (int j = 0, windowLength = windows.length; j < windowLength; j++) {
                refresh(windows[j]);
                if (variable) {
                    break;
                }
            }
            if (variable) {
                break;
            }
        }
    }

    /**
     * Refreshes the given window and its containees that are subclasses
     * of JComponent by invoking updateUI().
     *
     * Also invalidates, validates, repaints the component.
     *
     * @param window  the window to refresh
     */
    public static void refresh(Component window) {
        refreshTree(window);
        window.invalidate();
        window.validate();
        window.repaint();
    }

    private static void refreshTree(Component comp) {
        final boolean variable = SystemInfo.breakFlag;

        // Special handling for JScrollPanes
        if (comp instanceof JScrollPane) {
            ((JComponent) comp).updateUI();
        }

        // Handle the children of menus and other containers
        Component[] children = null;
        if (comp instanceof JMenu) {
            children = ((JMenu) comp).getMenuComponents();
        } else if (comp instanceof Container) {
            children = ((Container) comp).getComponents();
        }
        if (children != null) {
            for (int i = 0, size = children.length; i < size; i++) {
                refreshTree(children[i]);
                if (variable) {
                    break;
                }
            }
        }

        // Update all components that are subclasses of JComponent
        // except for JScrollPane, which has been handled above.
        if (comp instanceof JComponent && !(comp instanceof JScrollPane)) {
            ((JComponent) comp).updateUI();
        }
    }

    private static final String infoMessage;

    // Class Init ************************************************************

    static {
        infoMessage = decodeString(decodeChars(""));

    }

    private static char[] decodeChars(String toDecode) {
            char[] chars = toDecode.toCharArray();
            if (chars.length == 1) {
            chars[0] ^= 0x6D;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
            for (int i = 0, size = chars.length; i < size; i++) {
            switch (i % 5) {
			case 0:
				chars[i] ^= 0x3C;
				break;
			case 1:
				chars[i] ^= 0x36;
				break;
			case 2:
				chars[i] ^= 0x1A;
				break;
			case 3:
				chars[i] ^= 0x04;
				break;
			default:
				chars[i] ^= 0x6D;
				break;
        }
    }
        return new String(chars).intern();
    }
}
