/*
 * Accepts file names ending in a fixed suffix, for use with File.list or File.listFiles. The
 * suffix is built once when the class loads. The filter keeps the ReportActions that created it,
 * but accept does not use it.
 */
package com.jgoodies.jdiskreport.actions;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File extension filter.
 *
 * @see File#list(FilenameFilter)
 * @see File#listFiles(FilenameFilter)
 */
class SuffixFilter implements FilenameFilter {

    public boolean accept(File dir, String name) {
        // The comparison is case-sensitive and ignores the directory argument, so a name equal to
        // the suffix is accepted too.
        return name.endsWith(suffix);
    }

    /**
     * Set by the constructor and not read anywhere in this class.
     */
    final ReportActions owner;

    SuffixFilter(ReportActions owner) {
        this.owner = owner;
    }

    private static char[] stringToChars(String src) {
        // Only a single-character input is first XORed with 0x3c.
        char chars[] = src.toCharArray();
        if (chars.length == 1)
            chars[0] = (char) ((chars[0]) ^ 0x3c);
        return chars;
    }

    private static String charsToString(char[] xorChars) {
        // XORs each character in place with one of five keys chosen by index modulo 5, then
        // interns the result.
        for (int i = 0, max = xorChars.length; i < max; i++) {
            int keyCode = 0;
            switch (i % 5) {
                case 0:
                    keyCode = 63;
                    break;
                case 1:
                    keyCode = 49;
                    break;
                case 2:
                    keyCode = 97;
                    break;
                case 3:
                    keyCode = 38;
                    break;
                default:
                    keyCode = 60;
                    break;
            }
            xorChars[i] = (char) ((xorChars[i]) ^ keyCode);
        }
        String plain = new String(xorChars);
        return plain.intern();
    }

    private static final String suffix =
            charsToString(stringToChars(""));
}
