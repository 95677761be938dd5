/*
 * Holds one entry of the help tree: a display text together with either folder type 0 and no URL,
 * or link type 1 and a URL. Entries are made through forText and forUrl. getIcon picks among three
 * icons loaded once from the class's resource map. toString returns the text, which the tree uses
 * as the label, and matchesUrl lets callers find the node shown for a page.
 */
package com.jgoodies.uifextras.help;

import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;

import java.net.URL;

import javax.swing.Icon;

/**
 * A node in a help set - either a leaf of the tree representing
 * an HTML help file, or an inner folder.
 */
public final class HelpNode {

    /**
     * Must be declared before the icon fields, which read it during static initialization in
     * textual order.
     */
    private static final ResourceMap resourceMap =
		Application.getResourceMap(HelpNode.class);
	
	private static final Icon icon =
		resourceMap.getIcon(decode(decodeChars("")));
	private static final Icon expandedIcon =
		resourceMap.getIcon(decode(decodeChars("")));
	private static final Icon linkIcon = 
		resourceMap.getIcon(decode(decodeChars("")));
	
    // Fields ***************************************************************

    private final String     text;
    /**
     * 0 marks a folder and 1 a link; isFolder is the only reader.
     */
    private final int        type;
    private final URL        url;


    // Instance Creation ****************************************************

    private HelpNode(String text, int type, URL url) {
		// Rejecting a null text keeps toString from ever returning null.
		if (text == null)
			throw new NullPointerException(nullMessage);
        this.text = text;
        this.type = type;
        this.url = url;
    }

    static HelpNode forText(String text) {
        return new HelpNode(text, 0, null);
    }

    static HelpNode forUrl(String text, URL url) {
        return new HelpNode(text, 1, url);
    }

	
    // Accessing the Node's URL *********************************************
    
    URL getUrl() {
        return url;
    }

    boolean matchesUrl(URL url) {
        // The argument must be non-null. A folder's null URL then simply compares unequal.
        return url.equals(getUrl());
    }


    // Convenience Properties ***********************************************

    boolean isFolder() {
        return type == 0;
    }

    Icon getIcon(boolean expanded) {
        // Folders get expandedIcon or icon depending on expansion. Links always get linkIcon,
        // whatever the value of expanded.
        return isFolder() ? expanded ? expandedIcon : icon : linkIcon;
    }

    
    // Presenting ***********************************************************
    
    public String toString() {
        return text;
    }
    
	
    // Helper Code ***********************************************************
    
    private static final String nullMessage =
		decode(decodeChars(""));
	
	
	 private static String decode(char[] value) {
        int key;
        int length = value.length;
        int i = 0;
        while (length > i) {
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 16;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 19;
                    break;
            }
            value[i] = (char) (value[i] ^ key);
            i = i + 1;
        }
        return new String(value).intern();
    }

    private static char[] decodeChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 19;
        return chars;
    }
	
}
