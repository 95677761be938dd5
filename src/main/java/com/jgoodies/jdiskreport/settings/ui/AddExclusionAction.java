/*
 * A Swing action that opens a file chooser over the exclusions panel's parent component and
 * appends the chosen file's absolute path to the panel's observable exclusion list. Its name and
 * mnemonic key come from the strings table. Other classes can reach it only through the
 * package-visible constructor that takes a PrivateAccessMarker, which delegates to the private
 * one.
 */
package com.jgoodies.jdiskreport.settings.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;

final class AddExclusionAction extends AbstractAction {

    private AddExclusionAction(ExclusionsPanel panel) {
        super(strings[1]);
        owner = panel;
        // The mnemonic key code is stored under a key from the strings table, boxed with new
        // Integer.
        putValue(strings[0], new Integer(KeyEvent.VK_A));
    }

    public void actionPerformed(ActionEvent e) {
        // The chooser is placed relative to the panel's parent component and called with the flag
        // true.
        File file = com.jgoodies.uifextras.filechooser.FileChooserDialog.chooseFileOptions(ExclusionsPanel
                .getParentComponent(owner), true);
        // A null result, meaning nothing was chosen, leaves the list untouched.
        if (file != null) {
            // Adding to the observable list updates the bound list view at once. No duplicate
            // check is made, so the same path can appear twice.
            ExclusionsPanel.getExclusions(owner).add(file.getAbsolutePath());
        }
    }

    /**
     * The marker argument is never read and only selects this constructor; ExclusionsPanel passes
     * null.
     */
    AddExclusionAction(ExclusionsPanel panel,
            PrivateAccessMarker marker) {
        this(panel);
    }

    final ExclusionsPanel owner;

    /**
     * A one-character literal gets an extra XOR with a fixed mask; longer literals are copied
     * unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x18;
        }
        return chars;
    }

    // Restores a string that is stored in scrambled form.
    private static String decode(char[] chars) {
        // Each character is XORed with the key picked by its index modulo 5.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 64;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 24;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String[] strings = {decode(toChars("")), decode(toChars(""))};
}
