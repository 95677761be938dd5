/*
 * Reacts to hyperlink events in the help content pane. Entering a link sets a hand cursor on the
 * owner's editor pane and leaving restores the default cursor. Activating a link passes its URL to
 * the owner's viewer through setUrl.
 */
package com.jgoodies.uifextras.help;

import java.awt.Cursor;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * An HTML hyperlink listener that switches the cursor over links
 * and lets the viewer load activated links.
 */
final class HyperlinkHandler implements HyperlinkListener {

    final HelpContentPane owner;

    
    // Instance Creation ****************************************************

    HyperlinkHandler(HelpContentPane owner) {
        super();
        this.owner = owner;
    }

    
    // Handling Hyperlinks **************************************************

    public void hyperlinkUpdate(HyperlinkEvent e) {
        HyperlinkEvent.EventType type = e.getEventType();
        if (type == HyperlinkEvent.EventType.ENTERED) {
            HelpContentPane.editorPaneOf(owner).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else if (type == HyperlinkEvent.EventType.EXITED) {
            HelpContentPane.editorPaneOf(owner).setCursor(Cursor.getDefaultCursor());
        } else if (type == HyperlinkEvent.EventType.ACTIVATED) {
            // Any other event type is ignored.
            HelpContentPane.viewerOf(owner).setUrl(e.getURL());
        }
    }

}
