/*
 * Defines one shared size descriptor that measures files and formats counts on top of
 * StatFormatter. Its label strings are built once, when the class loads, by passing each literal
 * through decryptChars and then decryptString. The static strings array is declared before BYTES,
 * so it is filled in before the private constructor reads strings[0]. measure returns a
 * SizedFile's stored size while KiloByteUnit.sizeMode is off; in every other case it reads the
 * length through PathUtils or File.length.
 */
package com.jgoodies.jdiskreport.model;

import com.jgoodies.jdiskreport.files.SizedFile;
import com.jgoodies.usage.stats.StatFormatter;

import java.io.File;

/**
 * Describes size measured in kilobytes / bytes.
 */
public final class ByteUnit extends StatFormatter {

    /**
     * Index 0 is the name given to the superclass, 1 is the display name, and 2 is the text that
     * formatSize returns for any size.
     */
    private static final String[] strings = new String[] {
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")) };

    public static final ByteUnit BYTES = new ByteUnit();

    private ByteUnit() {
        super(strings[0]);
    }

    public boolean isHierarchical() {
        return true;
    }

    /**
     * Formats the value divided by 1024, rounded up.
     */
    public String formatCount(long kilobytes) {
        // Adding 1023 before the integer division rounds up: 0 stays 0, 1 and 1024 both give 1,
        // and 1025 gives 2.
        long megabytes = (kilobytes + 1023L) / 1024L;
        return formatInteger(megabytes);
    }

    public int getColumnWidth() {
        return 100;
    }

    public String getDisplayName() {
        return strings[1];
    }

    public String formatSize(long size) {
        return strings[2];
    }

    /**
     * Returns the size of the given file.
     */
    public long measure(Object leaflet) {
        // Anything that is not a File is rejected before any cast is attempted.
        if (!(leaflet instanceof File)) {
            throw new IllegalArgumentException();
        }
        long size;
        if (leaflet instanceof SizedFile) {
            size = ((SizedFile) leaflet).getSize();
            // With sizeMode off the stored size is returned; with it on, control falls through and
            // the length is read from the file itself.
            if (!KiloByteUnit.sizeMode) {
                return size;
            }
        }
        File file = (File) leaflet;
        size = PathUtils.isNonCanonical(file)
            ? PathUtils.canonicalLength(file)
            : file.length();
        return size;
    }

    /**
     * Decrypts some characters.
     */
    private static char[] decryptChars(String encrypted) {
        char[] chars = encrypted.toCharArray();

        // Only a one-character input gets this extra XOR before decryptString applies its cycling
        // key.
        if (chars.length == 1) {
            chars[0] ^= 0x3e;
        }

        return chars;
    }

    /**
     * Xors the characters with a key that repeats every five positions
     * and returns the interned string.
     */
    private static String decryptString(char[] chars) {
        for (int i = 0, max = chars.length; i < max; i++) {
            int key;

            // The key depends on the position modulo 5, so positions 0, 5 and 10 share one key.
            switch (i % 5) {
                case 0 :
                    key = 51;
                    break;
                case 1 :
                    key = 11;
                    break;
                case 2 :
                    key = 121;
                    break;
                case 3 :
                    key = 53;
                    break;
                default :
                    key = 62;
                    break;
            }

            chars[i] ^= key;
        }

        return new String(chars).intern();
    }
}
