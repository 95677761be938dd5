package com.jgoodies.uifextras.swing;

import java.awt.AWTEvent;

final class EventlessEditorPane extends ThemedEditorPane {

    /**
     * Ignores all events. Overridden to do nothing.
     */
    protected void processEvent(AWTEvent ae) {
    }
}
