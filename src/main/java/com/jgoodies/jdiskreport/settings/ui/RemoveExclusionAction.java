/*
 * A Swing action that removes the exclusion list's selected entry from the panel's observable
 * working list. It is created disabled, and its name and mnemonic come from the strings table.
 */
package com.jgoodies.jdiskreport.settings.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

final class RemoveExclusionAction extends AbstractAction {

    private RemoveExclusionAction(ExclusionsPanel panel) {
        super(strings[1]);
        owner = panel;
        putValue(strings[0], new Integer(KeyEvent.VK_R));
        // Because the action starts disabled, its button starts disabled too, until the selection
        // listener enables the button.
        setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
        // remove deletes only the first element equal to the selected value. With no selection,
        // getSelectedValue returns null and nothing is removed unless the list holds null.
        ExclusionsPanel.getExclusions(owner).remove(
                ExclusionsPanel.getExclusionList(owner).getSelectedValue());
    }

    RemoveExclusionAction(ExclusionsPanel panel,
            PrivateAccessMarker marker) {
        this(panel);
    }

    final ExclusionsPanel owner;

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // An extra XOR is applied only to one-character literals.
        if (chars.length == 1) {
            chars[0] ^= 1;
        }
        return chars;
    }

    // Restores a string that is stored in scrambled form.
    private static String decode(char[] chars) {
        // Each character's key repeats with period five over its index.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 65;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 25;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String[] strings = {decode(toChars("")), decode(toChars(""))};
}
