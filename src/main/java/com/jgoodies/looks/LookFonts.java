/*
 * Chooses the application's default font and answers whether a font can show the current locale's
 * language. getDefaultFont returns the fallback font if any of four LookState exclusion flags is
 * set; otherwise it tries the preferred font or a desktop-property font and keeps it only if
 * canDisplay answers TRUE for the default locale. The fallback is a second desktop font or a plain
 * 12 point font. All font and language names come from a strings table filled at class load.
 */
package com.jgoodies.looks;

import java.awt.Font;
import java.awt.Toolkit;
import java.util.Locale;

/**
 * A utility class that provides methods for finding and creating fonts.
 *
 */
public final class LookFonts {

    /**
     * Declared first because static initializers run in textual order; the font constants below
     * index into this array, which would still be null if it came after them.
     */
    private static final String[] strings = {
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars("")),
            xorToString(toXorChars(""))
    };

    // Static Fields ********************************************************

    public static final Font SERIF_FONT = new Font(strings[3], Font.PLAIN, 11);
    public static final Font SANS_FONT = new Font(strings[3], Font.PLAIN, 13);
    public static final Font MONO_FONT = new Font(strings[3], Font.PLAIN, 14);
    
    public static final Font TITLE_FONT = new Font(xorToString(toXorChars("")), Font.PLAIN, 12);
    public static final Font MENU_FONT = new Font(xorToString(toXorChars("")), Font.PLAIN, 13);

    public static final Font LARGE_FONT = new Font(xorToString(toXorChars("")), Font.PLAIN, 15);

    /**
     * The aliases share the base Font instances, so CONTROL_FONT, SYSTEM_FONT and SERIF_FONT are
     * the same object.
     */
    public static final Font CONTROL_FONT = SERIF_FONT;
    public static final Font SYSTEM_FONT = SERIF_FONT;
    
    public static final Font WINDOW_FONT = SANS_FONT;
    public static final Font LARGE_CONTROL_FONT = MONO_FONT;
    public static final Font SECONDARY_FONT = SANS_FONT;
    
    public static final Font TITLE_ALT_FONT = TITLE_FONT;
    public static final Font LARGE_ALT_FONT = LARGE_FONT;
    static final Font MENU_ALT_FONT = MENU_FONT;
    
    public static final Font LARGE_TITLE_FONT = LARGE_FONT;
    
    
    static Font getPreferredFont() {
        return LookState.primary ? SYSTEM_FONT : SECONDARY_FONT; 
    }

    public static Font getDefaultFont() {
        // Callers must check LookState.supported first; createBestPolicy picks DefaultFontPolicy,
        // which calls this method, only when supported is true.
        if (! LookState.supported)
                throw new UnsupportedOperationException();
        Font alternate = getFallbackFont();
        if (LookState.excludedA  || LookState.excludedB || LookState.excludedC || LookState.excludedD)
            return alternate;
        if (LookState.preferred && LookState.enabled) {
            Font preferred = getPreferredFont();
            // canDisplay may return null for unknown, and Boolean.TRUE.equals treats that like
            // FALSE, so an unknown answer also falls back.
            return Boolean.TRUE.equals(canDisplay(
                    preferred, Locale.getDefault()))
                ? preferred
                : alternate;
        } else {    
            Font font = getDesktopFont(strings[0]);
            return font != null && Boolean.TRUE.equals(canDisplay(
                    font, Locale.getDefault()))
                ? font
                : alternate;            
        }
        
    }
    
    
    private static Font getFallbackFont() {
        Font font = getDesktopFont(strings[1]);
        return font != null
            ? font
            : new Font(strings[2], Font.PLAIN, 12);
    }
    
    
    //  Font Availability ************************************************
        
    /**
     * Checks and answers whether the font can display the given Locale.
     * 
     * @param font	the font to check
     * @param currentLocale	the locale to check
     * @return Boolean.TRUE or Boolean.FALSE if known, 
     *     <code>null</code> if unknown
     */
    public static Boolean canDisplay(Font font, Locale currentLocale) {
        // For a localized locale the answer is exact, from canDisplayUpTo; otherwise only listed
        // font and language pairs give FALSE, and everything else is null.
        if (isLocalized(currentLocale)) {
            return canDisplayLocale(font, currentLocale) 
                ? Boolean.TRUE 
                : Boolean.FALSE;
        }
        String font_name = font.getName();
        String language  = currentLocale.getLanguage();
        // The first listed font is rejected for four languages and the second for three of those
        // same languages.
        if (strings[3].equals(font_name)) {
            if (strings[6].equals(language)) {
                return Boolean.FALSE;
            } else if (strings[7].equals(language)) {
                return Boolean.FALSE;
            } else if (strings[4].equals(language)) {
                return Boolean.FALSE;
            } else if (strings[8].equals(language)) {
                return Boolean.FALSE;
            }
        }
        if (strings[5].equals(font_name)) {
            if (strings[7].equals(language)) {
                return Boolean.FALSE;
            } else if (strings[4].equals(language)) {
                return Boolean.FALSE;
            } else if (strings[8].equals(language)) {
                return Boolean.FALSE;
            }
        }
        return null;
    }

    private static boolean canDisplayLocale(Font font, Locale currentLocale) {
        // canDisplayUpTo returns -1 only when every character can be shown, so for German the font
        // must render "Deutsch".
        return font.canDisplayUpTo(currentLocale.getDisplayLanguage(currentLocale)) == -1;        
    }

    /**
     * English always counts as localized; another language counts only if its English name differs
     * from its own-language name, e.g. "German" versus "Deutsch".
     */
    private static boolean isLocalized(Locale currentLocale) {
        if (currentLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            return true;
        }
        if (!currentLocale.getDisplayLanguage(Locale.ENGLISH).equals(
             currentLocale.getDisplayLanguage(currentLocale))) {
            return true;
        }
        return false;
    }

    private static Font getDesktopFont(String key) {
        Toolkit kit = Toolkit.getDefaultToolkit();
        // An unset desktop property gives null, which callers check before use.
        return (Font) kit.getDesktopProperty(key);
    }
    
    // XOR ******************************************************************
    
    private static char[] toXorChars(final String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x17;
        }
        return chars;
    }
    
    private static String xorToString(final char[] chars) {
        
        for (int i = 0, d0 = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
            case 0:
                d0 = 0x60;
                break;
            case 1:
                d0 = 0x13;
                break;
            case 2:
                d0 = 0x13;
                break;
            case 3:
                d0 = 0x6A;
                break;
            default:
                d0 = 0x17;
                break;
            }
            chars[i] = (char) (chars[i] ^ d0);
        }

        return new String(chars).intern();
    }
    
        
}
