/*
 * Defines the shared descriptor that counts files, exposed as COUNT and typed as StatDescriptor.
 * measure returns a SizedFile's depth value, returns 1 for any other File and rejects every other
 * object. formatSize picks a singular or plural label depending on whether the count is exactly 1.
 * Because this descriptor is not hierarchical, FileLeafNode reports its stored count, not its
 * size, when asked for this descriptor.
 */
package com.jgoodies.jdiskreport.model;

import com.jgoodies.jdiskreport.files.SizedFile;
import com.jgoodies.usage.stats.StatDescriptor;
import com.jgoodies.usage.stats.StatFormatter;

import java.io.File;

/**
 * The number of files per folder.
 *
 */
public final class FileCountUnit extends StatFormatter {

    /**
     * Index 0 names the descriptor, 1 and 2 are the labels chosen by formatSize, and 3 is the
     * display name.
     */
    private static final String[] strings = new String[] {
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")) };

    public static final StatDescriptor COUNT = new FileCountUnit();

    private FileCountUnit() {
        super(strings[0]);
    }

    public boolean isHierarchical() {
        return false;
    }

    public int getColumnWidth() {
        return 60;
    }

    public String getDisplayName() {
        return strings[3];
    }

    public String formatSize(long size) {
        // Only exactly 1 selects strings[1]; 0, 2 and negative values all get strings[2].
        return (1 == size) ? strings[1] : strings[2];
    }

    /**
     * Returns the file count of a sized file, or 1 for a plain file.
     */
    public long measure(Object leaflet) {
        // SizedFile is tested first because it is itself a File, so swapping these branches would
        // make every sized file count as 1.
        if (leaflet instanceof SizedFile) {
            return ((SizedFile) leaflet).getDepth();
        } else if (leaflet instanceof File) {
            return 1L;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Decrypts some characters.
     */
    private static char[] decryptChars(String encrypted) {
        char[] chars = encrypted.toCharArray();

        if (chars.length == 1) {
            // Only a one-character input gets this extra XOR.
            chars[0] ^= 0x68;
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

            // The XOR key cycles with the position modulo 5.
            switch (i % 5) {
                case 0 :
                    key = 93;
                    break;
                case 1 :
                    key = 126;
                    break;
                case 2 :
                    key = 43;
                    break;
                case 3 :
                    key = 31;
                    break;
                default :
                    key = 104;
                    break;
            }

            chars[i] ^= key;
        }

        return new String(chars).intern();
    }

}
