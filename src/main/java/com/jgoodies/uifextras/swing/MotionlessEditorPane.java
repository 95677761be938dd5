package com.jgoodies.uifextras.swing;

import java.awt.event.MouseEvent;

/**
 * Overrides mouse motion event processing such that no events are
 * processed and forwarded to the UI delegate.
 */
final class MotionlessEditorPane extends ThemedEditorPane {

    /**
     * Ingores mouse motion events. Overridden to do nothing and
     * not forward these events to the UI delegate.
     */
    protected void processMouseMotionEvent(MouseEvent m) {
    }
}
