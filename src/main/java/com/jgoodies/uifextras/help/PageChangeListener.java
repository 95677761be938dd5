/*
 * Loads a page into the content pane when a watched property changes. The event's new value, taken
 * as a URL, is set on the owner's editor pane, and the HTML styles are installed afterwards. If
 * loading throws an IOException, a warning naming the URL is logged, with the logger name and
 * message prefix taken from the messages table, and the exception goes no further.
 */
package com.jgoodies.uifextras.help;

import com.jgoodies.uifextras.swing.HtmlStyleSupport;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Logger;

/**
 * Listens for URL changes, loads the new page into the HTML editor pane
 * and reinstalls the help styles.
 */
final class PageChangeListener implements PropertyChangeListener {

    final HelpContentPane owner;
    
    
    // Instance Creation ****************************************************

    PageChangeListener(HelpContentPane owner) {
        super();
        this.owner = owner;
    }


    // Handling Page Changes ************************************************
    
    public void propertyChange(PropertyChangeEvent e) {
        // The new value must be a URL or null, because any other type fails the cast.
        URL url = (URL) e.getNewValue();
        try {
            HelpContentPane.editorPaneOf(owner).setPage(url);
            // Runs only when setPage returned without throwing.
            HtmlStyleSupport.installStyles(HelpContentPane.editorPaneOf(owner));
        } catch (IOException ioe) {
            // A failure with a null URL is not logged.
            if (url != null) {
                Logger.getLogger(messages[0])
                    .warning(messages[1] + url);
            }
        }
    }
    
    
    // Helper Code ***********************************************************
    
    private static final String[] messages = {
        decode(decodeChars("")),
        decode(decodeChars("") )};
	
	/**
	 * Keys here are 20, 79, 22, 23 and 102, chosen by index modulo 5 as in the other decode
	 * methods.
	 */
	private static String decode(char[] value) {
        int key;
        int length = value.length;
        int i = 0;
        while (length > i) {
            switch (i % 5) {
                case 0:
                    key = 20;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 23;
                    break;

				default:
					key = 102;
					break;
			}
            value[i] = (char) (value[i] ^ key);
            i = i + 1;
        }
        return new String(value).intern();
    }

    private static char[] decodeChars(String string) {
        char[] chars = string.toCharArray();
        // A one-char string is XORed with 102 before decode runs.
        if (chars.length == 1)
            chars[0] ^= 102;
        return chars;
    }
}
