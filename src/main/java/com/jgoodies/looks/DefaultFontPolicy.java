package com.jgoodies.looks;

import java.awt.Font;

import javax.swing.UIDefaults;

/**
 * The default font policy uses the default font from LookFonts.
 * If that is not available, it takes a font from the UI defaults
 * or falls back to a plain 12 point font.
 *
 */
final class DefaultFontPolicy
        implements FontPolicy {
    
    // Interface Implementation ****************************************

    /**
     * Returns a suitable <code>FontScheme</code> for the given
     * <code>keyPrefix</code>. Note that this policy ignores the key prefix.
     *
     * @param keyPrefix ignored
     * @param defaults   the UI defaults to look up fonts in, may be null
     *
     * @return a font scheme made of the chosen font, a font from the
     *    UI defaults and the chosen font in bold
     */
    public FontScheme getFontScheme(String keyPrefix, UIDefaults defaults) {
        boolean fast = LookState.fastPath;
        Font uiFont = LookFonts.getDefaultFont();
        if (uiFont == null || fast) {
            if (defaults != null) {
                
                // Take the font from the UI defaults
                uiFont = defaults.getFont(strings[2]);
                if (!fast) {
                    return FontSchemeFactory.create(uiFont,
                            (defaults == null) ? uiFont : defaults.getFont(strings[0]),
                            uiFont.deriveFont(Font.BOLD));
                }
            }
            
            // Fall back to a plain 12 point font
            uiFont = new Font(strings[1], Font.PLAIN, 12);
            return FontSchemeFactory.create(uiFont,
                            (defaults == null) ? uiFont : defaults.getFont(strings[0]),
                        uiFont.deriveFont(Font.BOLD));
        }

        return FontSchemeFactory.create(uiFont, (defaults == null) 
                ? uiFont : defaults.getFont(strings[0]), 
                        uiFont.deriveFont(Font.BOLD));
    }
    
    
    // XOR ******************************************************************


    private static char[] toXorChars(final String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x10;
        }
        return chars;
    }
    
    private static String xorToString(final char[] chars) {
        
        for (int i = 0, d0 = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
            case 0:
                d0 = 0x08;
                break;
            case 1:
                d0 = 0x41;
                break;
            case 2:
                d0 = 0x49;
                break;
            case 3:
                d0 = 0x75;
                break;
            default:
                d0 = 0x10;
                break;
            }
            chars[i] = (char) (chars[i] ^ d0);
        }

        return new String(chars).intern();
    }
    private static final String[] strings = {
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars(""))
    };
    
}
