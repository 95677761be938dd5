package com.jgoodies.app.layout;

import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.support.value.DelayedValueStore;
import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

/**
 * Used to persist the window size and position state
 * by saving the corresponding information to the applications
 * preferences.<p>
 *
 * To use it you have to add this WindowStateTracker as listener
 * to the window.
 */
public final class WindowStateTracker extends ComponentAdapter {

    // The application's main window
    private final Window window;

    private ValueModel boundsStore;

    // Instance Creation ***************************************************

    /**
     * Constructs a WindowStateTracker for the given window.
     *
     * @param window  the JFrame to be observed and persisted
     */
    public WindowStateTracker(JFrame window) {
        this.window = window;
        bindSettings();
    }

    // Binding *************************************************************

    private void bindSettings() {
        boundsStore = new ValueHolder();
        new DelayedValueStore(boundsStore, 50, true).addValueChangeListener(
            new OwnerListener(this, null));
    }

    /**
     * Called when the frame moves.
     */
    public void componentMoved(ComponentEvent e) {
        if(window instanceof JFrame) {
            JFrame frame = (JFrame) window;
            Rectangle bounds = frame.getBounds();
            boundsStore.setValue(bounds);
        }
    }

    /**
     * Called when the frame is resized.
     * Saves the bounds and extended state in the user preferences.
     *
     * @see FramePreferences
     */
    public void componentResized(ComponentEvent e) {
        // Did the window shrink? If so enlarge it to the minimum size
        Dimension minSize = FramePreferences.getDimension(window);
        if(minSize !=null) {
            int enlargedWidth = Math.max(minSize.width, window.getWidth());
            int enlargedHeight = Math.max(minSize.height, window.getHeight());
            window.setSize(enlargedWidth, enlargedHeight);
        }
        if(window instanceof JFrame) {
            JFrame frame = (JFrame) window;
            Preferences prefs = ResourceManager.getInstance().getPreferences();
            FramePreferences.saveBounds(prefs, frame);
            FramePreferences.saveExtendedState(prefs, frame);
        }
    }


    /**
     * Saves the bounds and extended state of the frame
     * in the user preferences.
     *
     * @see FramePreferences
     */
    private void saveWindowState() {
        if(window instanceof JFrame) {
            JFrame frame = (JFrame) window;
            Preferences prefs = ResourceManager.getInstance().getPreferences();
            FramePreferences.saveBounds(prefs, frame);
            FramePreferences.saveExtendedState(prefs, frame);
        }
    }


    // Lets the bounds listener trigger the private state update.
    static void saveWindowStateOf(WindowStateTracker tracker) {
        tracker.saveWindowState();
    }

}
