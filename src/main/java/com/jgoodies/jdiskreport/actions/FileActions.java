/*
 * Creates actions that open a path, using the absolute path as the label and, when the mnemonic
 * passes isAcceptableChar, a prefix of that character followed by a space. The one-argument form
 * passes Character.MAX_VALUE as the mnemonic. Property keys and texts come from a table filled
 * when the class loads.
 */
package com.jgoodies.jdiskreport.actions;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.app.AppActions;

import java.io.File;

import javax.swing.Action;

/**
 * Creates <code>Action</code>s for files.
 */
public final class FileActions extends AppActions {

    public static Action createFileAction(File file) {
        // Character.MAX_VALUE goes through the same isAcceptableChar test as any other mnemonic;
        // if it is rejected, the label has no prefix and the mnemonic value is null.
        return createFileAction(file, Character.MAX_VALUE);
    }

    public static Action createFileAction(File file, char mnemonic) {
        int flag = ReportDocument.trackingEnabled;
        String path = file.getAbsolutePath();
        Action openPath = new OpenPathAction(path);
        // Mnemonic '1' with path /tmp gives the label "1 /tmp"; the label prefix and the mnemonic
        // key use the same test, so they appear together or not at all.
        String mnemonicString = (isAcceptableChar(mnemonic))
                ? (mnemonic + " ") : "";
        String name = mnemonicString + path;
        openPath.putValue(strings[4], name);
        Integer mnemonicKey =
                (isAcceptableChar(mnemonic)) ? (int) mnemonic : null;
        // This property gets a table prefix followed by the absolute path, and another property
        // gets a fixed table value.
        openPath.putValue(strings[2], strings[0] + path);
        openPath.putValue(strings[1], strings[5]);
        openPath.putValue(strings[3], mnemonicKey);
        if (flag != 0)
            LoopCounter.count++;
        return openPath;
    }


    // Obfuscation Helper Code ************************************************

    private static char[] stringToXorChars(String src) {
        char chars[] = src.toCharArray();
        // Only a single-character input is first XORed with 0x7e.
        if (chars.length == 1)
            chars[0] = (char) ((chars[0]) ^ 0x7e);
        return chars;
    }

    private static String xorDecode(char[] xorChars) {
        // XORs each character in place with one of five keys chosen by index modulo 5, then
        // interns the result.
        for (int i = 0, max = xorChars.length; i < max; i++) {
            int keyCode = 0;
            switch (i % 5) {
                case 0:
                    keyCode = 14;
                    break;
                case 1:
                    keyCode = 102;
                    break;
                case 2:
                    keyCode = 123;
                    break;
                case 3:
                    keyCode = 67;
                    break;
                default:
                    keyCode = 126;
                    break;
            }
            xorChars[i] = (char) ((xorChars[i]) ^ keyCode);
        }
        String plain = new String(xorChars);
        return plain.intern();
    }

    // Helper Code ************************************************************

    private static final String[] strings = {
            xorDecode(stringToXorChars("")),
            xorDecode(stringToXorChars("")),
            xorDecode(stringToXorChars("")),
            xorDecode(stringToXorChars("")),
            xorDecode(stringToXorChars("")),
            xorDecode(stringToXorChars(""))
    };
}
