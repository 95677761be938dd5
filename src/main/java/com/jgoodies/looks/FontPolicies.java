package com.jgoodies.looks;

import java.awt.Font;

public final class FontPolicies {
    
    // Creation *************************************************************
    
    /**
     * Creates and returns a <code>FontPolicy</code> that always returns the
     * given <code>fontScheme</code>.
     *
     * @param fontScheme the font scheme to return
     */
    public static FontPolicy createFontPolicy(FontScheme fontScheme) {
        return new FixedFontPolicy(fontScheme);
    }

    /**
     * Creates and returns a decorated <code>FontPolicy</code> that wraps
     * the given <code>fontPolicy</code>.
     *
     * @param fontPolicy the font policy to wrap
     */
    public static FontPolicy decorate(FontPolicy fontPolicy) {
        return new DecoratedFontPolicy(fontPolicy);
    }

    /**
     * Creates and returns the default <code>FontPolicy</code>.
     * 
     * @return the default font policy
     */
    public static FontPolicy createDefaultPolicy() {
        return new DefaultFontPolicy();
    }


    // Preferences And Availability *****************************************

    /**
     * Returns the {@link #createDefaultPolicy() default policy} if
     * supported, otherwise the policy from
     * {@link #createDefaultFontPolicy()}.
     *
     * @return the best available <code>FontPolicy</code>
     */
    public static FontPolicy createBestPolicy() {
        return LookState.supported
                ? createDefaultPolicy()
                : createDefaultFontPolicy();
    }

    /**
     * Creates and returns the classic font policy.
     * 
     * @return a classic font policy
     */
    public static FontPolicy createClassicPolicy() {
        return new ClassicFontPolicy();
    }

    /**
     * A convenience method that returns a policy for the default font
     * scheme of the FontSchemeFactory.
     */
    public static FontPolicy createDefaultFontPolicy() {
        return FontPolicies.createFontPolicy(
                FontSchemeFactory.getDefaultScheme());
    }


    // Helper Code **********************************************************

    private static FontScheme loadFont(String keyPrefix) {
        String nameKey   = keyPrefix + strings[0];
        String sizeKey   = keyPrefix + strings[2];
        String name   = LookState.getProperty(nameKey);
        if (name == null)
            return null;
        Font   defaultFont = Font.decode(name);
        String sizeStr = LookState.getProperty(sizeKey);
        Font   sizeFont = sizeStr != null ? Font.decode(sizeStr) : null;
        return FontSchemeFactory.create(defaultFont, sizeFont, 
                        strings[1].equals(keyPrefix) ? defaultFont.deriveFont(Font.BOLD) : defaultFont );
    }
    
    private static FontPolicy lookupPolicy(String name) {
        return null;
    }
    
    
    // XOR ******************************************************************
    
    private static char[] toXorChars(final String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x5D;
        }
        return chars;
    }
    
    private static String xorToString(final char[] chars) {
        
        for (int i = 0, d0 = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
            case 0:
                d0 = 0x56;
                break;
            case 1:
                d0 = 0x3A;
                break;
            case 2:
                d0 = 0x2A;
                break;
            case 3:
                d0 = 0x5A;
                break;
            default:
                d0 = 0x5D;
                break;
            }
            chars[i] = (char) (chars[i] ^ d0);
        }

        return new String(chars).intern();
    }
    
    private static final String[] strings = {
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
    };
    
    
    
    static FontPolicy getPolicy(String name) {
        return lookupPolicy(name);
    }

    static FontScheme getScheme(String name) {
        return loadFont(name);
    }
    
}
