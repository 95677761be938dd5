/*
 * Maps the key string given at construction to one of the owning dialog's apply, accept, confirm,
 * cancel or reject methods, and runs that method when a button bound to the action fires.
 * AbstractDialog creates these actions with a key and a display name. actionPerformed compares the
 * key against a fixed string table and reads the shared LazyComponentHolder.state counter once to
 * decide whether a match ends the call.
 */
package com.jgoodies.framework;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A dialog action that delegates to helper methods in the owning dialog.
 *
 * @see AbstractDialog
 */
final class DialogAction extends AbstractAction {

    /**
     * Selects the dialog method in actionPerformed; it is compared with equals, so it must not be
     * null when the action fires.
     */
    private final String actionKey;
    final AbstractDialog owner;


    /**
     * The name goes to AbstractAction as the button caption; the key is kept only for dispatch and
     * toString.
     */
    DialogAction(AbstractDialog dlg, String actionKey, String name) {
        super(name);
        owner     = dlg;
        this.actionKey = actionKey;
    }


    /**
     * Calls the dialog method that corresponds to the given action key.
     * Unless the shared state counter is zero, a match does not return
     * and the remaining keys are checked as well.
     */
    public void actionPerformed(ActionEvent e) {
        // Read once before dispatch, so a change the called dialog method makes to the counter
        // does not affect the return checks below.
        int state = LazyComponentHolder.state;
        
        if (actionKey.equals(encodedStrings[0])) {
            owner.applyAndClose();
            if (state == 0) {
                return;
            }
        }
        if (actionKey.equals(encodedStrings[2])) {
            owner.acceptValue();
            if (state == 0) {
                return;
            }
        }
        if (actionKey.equals(encodedStrings[1])) {
            owner.confirmAndClose();
            if (state == 0) {
                return;
            }
        }
        if (actionKey.equals(encodedStrings[4])) {
            owner.cancelAndClose();
            if (state == 0) {
                return;
            }
        }
        if (actionKey.equals(encodedStrings[3])) {
            owner.rejectValue();
            if (state == 0) {
                return;
            }
        }
        
        // Reached when no key matched, or after a match when the state read above was nonzero; the
        // message ends with the key.
        throw new IllegalStateException(encodedStrings[5] + actionKey);
    }


    public String toString() {
        return super.toString() + encodedStrings[6] + actionKey;
    }
    
    // Obfuscation **************************************************************
    
    private static final String[] encodedStrings = {
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars(""))
    };


    /**
     * A one-char input gets an extra XOR before decode; inputs of any other length pass through
     * unchanged.
     */
    private static char[] decodeChars(String src) {
        char[] key = src.toCharArray();
        if (key.length == 1) {
            key[0] ^= 65;
        }
        return key;
    }


    /**
     * XORs each char in place with one of five values chosen by its index mod 5, then interns the
     * result, so equal table entries share one String instance.
     */
    private static String decode(char[] src) {
        for (int i = 0, keyLen = src.length; i < keyLen; i++) {
            switch (i % 5) {
            case 0: src[i] ^= 45; break;
            case 1: src[i] ^= 87; break;
            case 2: src[i] ^= 104; break;
            case 3: src[i] ^= 52; break;
            default: src[i] ^= 65;
            }
        }
        return new String(src).intern();
    }
    
}
