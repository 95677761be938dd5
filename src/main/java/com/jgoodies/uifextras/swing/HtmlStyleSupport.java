package com.jgoodies.uifextras.swing;

import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import com.jgoodies.app.layout.LookAndFeelId;

/**
 * Provides static convenience methods for HTML style support.
 */
public final class HtmlStyleSupport {
	
    /**
     * Holds the font of the cached StyleSheet.
     */
    private static Font cachedFont;

    /**
     * Holds the StyleSheet of the last font. Used for avoiding
     * frequent creation of StyleSheet instances.
     */
    private static StyleSheet cachedSheet;
	
    
    private static final String[] keys = {
                                 xorDecode(xorChars("")),
                                 xorDecode(xorChars("")),
                                 xorDecode(xorChars("")),
                                 xorDecode(xorChars("")),
                                 xorDecode(xorChars("")),
                                 xorDecode(xorChars("")) };

    /**
     * Adds a style sheet with a rule built from the current
     * look-and-feel font to the pane's HTML document.
     * The style sheet is shared as long as the font doesn't change.
     */
    public static void installStyles(JEditorPane pane) {
        if (currentFont() != null) // without a font there is no rule to add
        addStyleSheet(pane, currentStyleSheet());
    }
    
    
    /**
     * Adds the given style sheet to the style sheet of the pane's
     * HTML document.
     */
    public static void addStyleSheet(JEditorPane pane, StyleSheet sheet) {
        ((HTMLDocument) pane.getDocument()).getStyleSheet()
                	.addStyleSheet(sheet);
    }    
    
    
    /**
     * Looks up the font to be used for HTML text in the UIManager.
     * 
     * @return the current font
     */
    private static Font currentFont() {
        return UIManager.getFont(LookAndFeelId.isIdMatch() ? 
        		keys[0]  : keys[1]);
    }
    
    
    private static StyleSheet currentStyleSheet() {
        Font currentFont = currentFont();
        if (currentFont != cachedFont) {
            cachedSheet = buildStyleSheet(currentFont);
            cachedFont = currentFont;
        }
        return cachedSheet;
    }

    
    private static StyleSheet buildStyleSheet(Font font){
        String fontFamilyRule =
                keys[5]
                + font.getName()
                + keys[3]
                + keys[4]
                + font.getSize()
                + keys[2];
        StyleSheet styles = new StyleSheet();
        styles.addRule(fontFamilyRule);
        return styles;
    }


    // Helper Code ***********************************************************
    
    private static char[] xorChars(final String sb) {
        final char[] input = sb.toCharArray();
        if (input.length == 1) input[0] ^= (char)0x16;
        return input;
    }


    private static String xorDecode(final char[] string) {
        for (int i = 0, len = string.length; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 70; break;
                case 1:  key = 114; break;
                case 2:  key = 100; break;
                case 3:  key = 41; break;
                default: key = 22; break;
            }
            string[i] ^= key;
        }

        return new String(string).intern();
    }


}
