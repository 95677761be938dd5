/*
 * Drives the hover look and click handling of an ActionLinkLabel. Entering the label saves its
 * colors, shows the underline, switches to the underline and normal colors and sets the hand
 * cursor; leaving it puts the saved colors back and clears the cursor. A release on an enabled,
 * underlined label fires one ACTION_PERFORMED event to the label's listener, then restores the
 * look either at once or, while the label still shows, through a DeferredHideTask queued on the
 * event dispatch thread. The saved colors live in the label, so a restore relies on an earlier
 * highlight having stored them.
 */
package com.jgoodies.uifextras.swing;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Handles hover highlighting and click events for the hosting
 * link label.
 */
class HoverHandler extends MouseAdapter {

    /**
     * The label whose state this handler reads and changes; DeferredHideTask reaches it through
     * this field.
     */
    final ActionLinkLabel owner;
    private static final String actionCommand = 
        xorDecode(xorChars(""));

    private HoverHandler(ActionLinkLabel owner) {
        super();
        this.owner = owner;
      
    }


    /**
     * The marker argument is ignored and may be null; it only gives package code a constructor
     * distinct from the private one.
     */
    HoverHandler(ActionLinkLabel owner, AccessMarker marker) {
        this(owner);
    }


    // Implementing MouseListener ***********************************************

    public void mouseReleased(MouseEvent e) {
        // The underline is turned on by highlight and off by restoreAppearance, so a release
        // counts as a click only between an enter and the following exit or hide.
        if (owner.isEnabled() && ActionLinkLabel.isUnderlineVisible(owner)) {
            if (ActionLinkLabel.getActionListeners(owner) != null) {
                ActionEvent actionEvent =
                        new ActionEvent(
                            owner,
                            ActionEvent.ACTION_PERFORMED,
                            actionCommand);
                ActionLinkLabel.getActionListeners(owner).actionPerformed(actionEvent);
                // Restores the normal look now if the action left the label hidden, otherwise
                // checks once more later.
                scheduleHide();
            }
        }
    }
    
    
    public void mouseEntered(MouseEvent e) {
        highlight();
    }
    
    
    public void mouseExited(MouseEvent e) {
        restoreAppearance();
    }
    
    
    // Delayed Actions ******************************************************
    
    /**
     * Restores the normal appearance at once if the label isn't showing,
     * otherwise checks again later on the event dispatch thread.
     */
    private void scheduleHide() {
        if (!owner.isShowing()) {
            restoreAppearance();
        } else {
            // The task restores only if the label has stopped showing by the time it runs; if it
            // still shows, the hover look stays until the exit event.
            SwingUtilities.invokeLater(new DeferredHideTask(this));
        }
    }
    
    
    /**
     * Highlights the hosting link label component and shows the
     * hand cursor.
     */
    private void highlight() {
        ActionLinkLabel.setUnderlineVisible(owner, true);
        // Saved before the colors change so restoreAppearance can put them back; each later
        // highlight overwrites the saved values.
        ActionLinkLabel.setSavedForeground(owner, owner.getForeground());
        owner.setForeground(ActionLinkLabel.getUnderlineColor(owner));
        ActionLinkLabel.setSavedBackground(owner, owner.getBackground());
        // A null normal color leaves the background as it is, although it was still saved above.
        if (ActionLinkLabel.getNormalColor(owner) != null) {
            owner.setBackground(ActionLinkLabel.getNormalColor(owner));
        }
        owner.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        owner.repaint();
    }
    
    
    /**
     * Restores the normal appearance of the hosting link label component
     * and resets the cursor.
     */
    private void restoreAppearance() {
        ActionLinkLabel.setUnderlineVisible(owner, false);
        owner.setForeground(ActionLinkLabel.getSavedForeground(owner));
        owner.setBackground(ActionLinkLabel.getSavedBackground(owner));
        owner.setCursor(null);
        owner.repaint();
    }


    static void restoreAppearanceOf(HoverHandler handler) {
        handler.restoreAppearance();
    }

   
    // Helper Code ***********************************************************
    
    private static char[] xorChars(final String sb) {
        final char[] input = sb.toCharArray();
        // Only a one-character input is masked here; longer input passes through unchanged to
        // xorDecode.
        if (input.length == 1) input[0] ^= (char)0x25;
        return input;
    }


    private static String xorDecode(final char[] string) {
        for (int i = 0, len = string.length; i < len; i++) {
            int key;
            // The key repeats every five characters, chosen by the character's position modulo
            // five.
            switch (i % 5) {
                case 0:  key = 22; break;
                case 1:  key = 28; break;
                case 2:  key = 55; break;
                case 3:  key = 25; break;
                default: key = 37; break;
            }
            string[i] ^= key;
        }

        // Interning lets equal results be compared by identity.
        return new String(string).intern();
    }
}
