/*
 * A Swing action that replaces the exclusions panel's working list with the default exclusions
 * captured when the panel was built. Its name and mnemonic come from the strings table.
 */
package com.jgoodies.jdiskreport.settings.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

final class ResetExclusionsAction extends AbstractAction {

    private ResetExclusionsAction(ExclusionsPanel panel) {
        super(strings[1]);
        owner = panel;
        putValue(strings[0], new Integer(KeyEvent.VK_D));
    }

    public void actionPerformed(ActionEvent e) {
        // Clearing first and then adding all defaults leaves the list equal to the defaults, in
        // their order, whatever it held before. Observers see a removal followed by an addition.
        ExclusionsPanel.getExclusions(owner).clear();
        // The defaults list is a separate model from the working list, so clearing the working
        // list does not empty it.
        ExclusionsPanel.getExclusions(owner).addAll(
                ExclusionsPanel.getDefaultExclusions(owner));
    }

    ResetExclusionsAction(ExclusionsPanel panel,
            PrivateAccessMarker marker) {
        this(panel);
    }

    final ExclusionsPanel owner;

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character literals get this extra XOR.
        if (chars.length == 1) {
            chars[0] ^= 0x27;
        }
        return chars;
    }

    // Restores a string that is stored in scrambled form.
    private static String decode(char[] chars) {
        // The key is chosen by index modulo 5, so it repeats every five characters.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 49;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String[] strings = {decode(toChars("")), decode(toChars(""))};
}
