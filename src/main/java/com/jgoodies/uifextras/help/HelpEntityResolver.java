/*
 * Resolves SAX external entities while help data is parsed. resolveEntity compares the requested
 * system id with three entries of the entityIds table. On a match it returns an InputSource over
 * the stream for a paired entry; otherwise it returns null so the parser falls back to its own
 * lookup. The table is built once at class load by passing each literal through decodeChars and
 * then decode.
 */
package com.jgoodies.uifextras.help;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

final class HelpEntityResolver implements EntityResolver {

    // Class Scope Fields ***************************************************
    
    private static final String[] entityIds = {
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")) };


    // Instance Creation ****************************************************

    HelpEntityResolver() {
        super();
    }

    
    // Resolving Entities ***************************************************

    /**
     * Maps known system ids to bundled resources; returns null for others.
     */
    public InputSource resolveEntity(String publicId, String systemId) {
        String id;
        // systemId must be non-null because equals is called on it. The pairs are entry 2 to 4,
        // entry 5 to 1 and entry 0 to 3.
        if (systemId.equals(entityIds[2])) {
            id = entityIds[4];
        } else if (systemId.equals(entityIds[5])) { 
            id = entityIds[1];
        } else if (systemId.equals(entityIds[0])) { 
            id = entityIds[3];
        } else {
            return null;
        }
        // The parser reads this stream in place of fetching the system id itself.
        return new InputSource(HelpSet.openResourceStream(id));
    }
    
	
    // Helper Code ***********************************************************
    
	private static String decode(char[] value) {
        int key;
        int length = value.length;
        int i = 0;
        while (length > i) {
            // Each char is XORed with one of five keys chosen by its index modulo 5, and the array
            // is changed in place; for example, index 7 gives 7 % 5 = 2 and so key 56.
            switch (i % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 113;
                    break;
            }
            value[i] = (char) (value[i] ^ key);
            i = i + 1;
        }
        return new String(value).intern();
    }

    private static char[] decodeChars(String string) {
        char[] chars = string.toCharArray();
        // A one-char string gets an extra XOR with 113 here, and decode then XORs index 0 again
        // with 47.
        if (chars.length == 1)
            chars[0] ^= 113;
        return chars;
    }
}
