/*
 * Copies a chosen file's path into the command editor's command field. It reaches the panel's
 * private dialog and field through static accessors on CommandEditorPanel. Setting the text fires
 * the field's document listener, which saves the edited tool.
 */
package com.jgoodies.jdiskreport.settings.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;


/**
 * Shows a file chooser, and if a file has been selected copies its
 * absolute path name into the command field.
 */
final class BrowseAction extends AbstractAction {

    private BrowseAction(CommandEditorPanel panel) {
        super(strings[0]);
        owner = panel;
        // Stores the mnemonic key code under a key from the strings table.
        putValue(strings[1], Integer.valueOf(KeyEvent.VK_C));
    }

    public void actionPerformed(ActionEvent e) {
        // The dialog returns null when the user cancels, and in that case the field is left as it
        // is.
        File file = CommandEditorPanel.showFileDialogFor(owner);
        if (file != null)
            CommandEditorPanel.getCommandField(owner).setText(
                    file.getAbsolutePath());
    }

    /**
     * The tag argument is never read and only selects this constructor; CommandEditorPanel passes
     * null.
     */
    BrowseAction(CommandEditorPanel panel,
            PrivateAccessTag tag) {
        this(panel);
    }

    final CommandEditorPanel owner;

    /**
     * Only a single-character literal is XORed with the fixed mask before decoding.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x12;
        }
        return chars;
    }

    // Restores a string that is stored in scrambled form.
    private static String decode(char[] chars) {
        // The key cycles with period five over the character index.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String[] strings = {decode(toChars("")), decode(toChars(""))};
}
