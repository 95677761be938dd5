/*
 * Mirrors property change events onto an ActionLinkLabel: depending on the event's property name
 * it copies the new value into the label's text, tool tip text, enabled state or icon, then
 * repaints where needed. Property names and the client property key come from the keys array,
 * built once by xorDecode. ComponentFactory.counter, read once per event, decides whether handling
 * stops after the first matching property or goes on to test the remaining names.
 */
package com.jgoodies.uifextras.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

/**
 * Forwards property changes to the hosting label's text, tool tip text,
 * enablement or icon. The text is left unchanged if a client property
 * of the label equals Boolean.TRUE.
 */
class LabelPropertyListener implements PropertyChangeListener {
    
    private final ActionLinkLabel label;
    private static final String[] keys = { 
                     xorDecode(xorChars("")),
                     xorDecode(xorChars("")),
                     xorDecode(xorChars("")),
                     xorDecode(xorChars("")),
                     xorDecode(xorChars("")) };

    
    LabelPropertyListener(ActionLinkLabel label) {
        this.label = label;
    }


    /**
     * Applies the changed property to the label.
     */
    public void propertyChange(PropertyChangeEvent e) {
    	// Read once, so a change to the counter during handling has no effect on this event; zero
    	// makes each matching branch return at once.
    	int i = ComponentFactory.counter;
        
        String propertyName = e.getPropertyName();
        if (e.getPropertyName().equals(
                keys[1])){
            Object clientValue =
                label.getClientProperty(keys[2]);
            // Any client value other than Boolean.TRUE, null included, lets the new text through.
            if (!Boolean.TRUE.equals(clientValue)) {
                // The new value must be a String or null; any other type throws
                // ClassCastException.
                String text = (String) e.getNewValue();
                label.setText(text);
                label.repaint();
            }
            if (i==0) {
            	return;
            }
        }
        
      
        if (e.getPropertyName().equals(
                keys[4])){
            String text = (String) e.getNewValue();
            label.setToolTipText(text);
            if (i==0) {
            	return;
            }
        }
        if (propertyName.equals(
                keys[3])){
            // Unboxing in setEnabled throws NullPointerException if the event carries a null new
            // value.
            Boolean isEnabled = (Boolean) e.getNewValue();
            label.setEnabled(isEnabled);
            label.repaint();
            if (i==0) {
            	return;
            }
        }
        
        if (e.getPropertyName().equals(
                keys[0])){
            Icon icon = (Icon) e.getNewValue();
            label.setIcon(icon);
            // An icon change can alter the label's preferred size, so the layout is marked invalid
            // before repainting.
            label.invalidate();
            label.repaint();
        }

    }
    
    
 // Helper Code ***********************************************************
    
    private static char[] xorChars(final String sb) {
        final char[] input = sb.toCharArray();
        if (input.length == 1) input[0] ^= (char)0x6C;
        return input;
    }


    private static String xorDecode(final char[] string) {
        for (int i = 0, len = string.length; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 108; break;
                case 1:  key = 3; break;
                case 2:  key = 68; break;
                case 3:  key = 106; break;
                default: key = 108; break;
            }
            string[i] ^= key;
        }

        return new String(string).intern();
    }

    
}
