/*
 * Keeps the history of viewed help URLs and labels each entry with the file name from its URL. The
 * constructor passes 10 and three strings from the table to HistoryNavigator, then sets the given
 * home URL. goBack, goNext and goHome only forward to the base class, which makes them public
 * here.
 */
package com.jgoodies.uifextras.help;

import java.net.URL;

import com.jgoodies.uifextras.history.HistoryNavigator;

/**
 * Supports navigation between viewed online help URLs
 * by providing functionality to navigate back and forth 
 * in the help history.
 * 
 * @see HelpViewer
 */
public final class HelpNavigator
    extends HistoryNavigator {


    /**
     * Constructs a HelpNavigator.
     * 
     * @param homeUrl the home help URL
     */
    HelpNavigator(URL homeUrl) {
        super(10, strings[1], strings[2], strings[0]);
        // setHome runs after the super call, so the base class state it uses already exists.
        setHome(homeUrl);
    }


    // Navigation Actions *****************************************************

    public void goBack() {
        super.goBack();
    }


    public void goNext() {
        super.goNext();
    }


    public void goHome() {
        super.goHome();
    }


    // Labels *****************************************************************

    protected String fileName(URL url) {
        String file = url.getFile();
        // getFile keeps any query, so "/docs/help/intro.html?x" gives "intro.html?x"; the last
        // slash there is at 10, so the label starts at 11, and a file without a slash gives -1 + 1
        // = 0 and is kept whole.
        return file.substring(file.lastIndexOf('/') + 1);
    }

    
    protected String toLabel(Object value) {
        // Each history value is cast to URL, so any other type fails here with a
        // ClassCastException.
        return fileName((URL) value);
    }
    
    // Basic decryption
    private static char[] decrypt(String toDecrypt) {
        char[] encrypted = toDecrypt.toCharArray();
        if (encrypted.length == 1)
            encrypted[0] = (char) (127 ^ encrypted[0]);
        return encrypted;
    }

    private static String decrypt(char[] charValue) {
        int max = charValue.length;
        for (int i = 0; i < max; ++i) {
            // Each character is XORed with the mask for its position, and positions five apart
            // share the same mask.
            charValue[i] = (char) (charValue[i] ^ mask(i));
        }
        return new String(charValue).intern(); 
    }
    
    private static int mask(int i) {
        switch (i % 5) {
        case 0:
            i = 115;
            break;
        case 1:
            i = 113;
            break;
        case 2:
            i = 82;
            break;
        case 3:
            i = 91;
            break;
        default:
            i = 127;
            break;
        }
        return i;
    }
    
    private static final String[] strings = {
        decrypt(decrypt("")),
        decrypt(decrypt("")),
        decrypt(decrypt("")) };



}
