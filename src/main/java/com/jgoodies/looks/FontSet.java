package com.jgoodies.looks;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

/**
 * A font scheme whose control, small and menu fonts are read from
 * system properties, with plain fonts of one family as defaults.
 * The fonts are created lazily.
 *
 * @see LookFonts
 */
final class FontSet implements FontScheme {

    /**
     * Looks up and returns the control font from the system
     * properties, defaulting to a plain 12 point font.
     * 
     * @return 		the control font
     * 
     * @see java.awt.Font#getFont(String name, Font aFont)
     */
    public FontUIResource getControlFont(){
        if(controlFont == null)
            controlFont = new FontUIResource(Font.getFont(strings[1],new Font(strings[0], Font.PLAIN, 12)));
        return controlFont;
    }

    /**
     * Returns the system font, which is the control font.
     *      
     * @return 		the control font
     */
    public FontUIResource getSystemFont(){
        return getControlFont();
    }
    
    /**
     * Returns the control font in bold style.
     * 
     * @return 		the bold font
     */
    public FontUIResource getBoldFont(){
        if(boldFont == null)
            boldFont = new FontUIResource(getControlFont().deriveFont(Font.BOLD));
        return boldFont;
    }
    
    public FontUIResource getEmphasizedFont() {
        return getBoldFont();
    }
       
    /**
     * Looks up and returns the small font from the system
     * properties, defaulting to a plain 10 point font.
     * 
     * @return 		the small font 
     */
    public FontUIResource getSmallFont(){
    	if(smallFont == null)
            smallFont = new FontUIResource(Font.getFont(strings[2],new Font(strings[0], Font.PLAIN, 10)));
        return smallFont;
    }
    
    
    
    /**
     * Looks up and returns the menu font from the system
     * properties, defaulting to a plain 12 point font.
     * 
     * @return 		the menu font
     */
    public FontUIResource getMenuFont(){
        if(menuFont == null)
            menuFont = new FontUIResource(Font.getFont(strings[3],new Font(strings[0], Font.PLAIN, 12)));
        return menuFont;
        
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
                d0 = 0x05;
                break;
            case 1:
                d0 = 0x20;
                break;
            case 2:
                d0 = 0x4D;
                break;
            case 3:
                d0 = 0x1A;
                break;
            default:
                d0 = 0x5D;
                break;
            }
            chars[i] = (char) (chars[i] ^ d0);
        }

        return new String(chars).intern();
    }
    
   private FontUIResource controlFont;
   private FontUIResource boldFont;
   private FontUIResource menuFont;
   private FontUIResource smallFont;
   private static final String[] strings = {
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars(""))  
   };

}
