package com.jgoodies.jdiskreport.model;

import com.jgoodies.jdiskreport.files.SizedFile;
import com.jgoodies.usage.stats.StatFormatter;

import java.io.File;

/**
 * Describes size measured in kilobytes / bytes.
 */
public final class KiloByteUnit extends StatFormatter {

    private static final String[] strings = new String[] {
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")),
        decryptString(decryptChars("")) };

    public static final KiloByteUnit KILOBYTES = new KiloByteUnit();

    public static boolean sizeMode;

    private KiloByteUnit() {
        super(strings[1]);
    }

    public boolean isHierarchical() {
        return true;
    }

    /**
     * Divides the value by 1024, rounded up, and formats it as a scaled
     * number followed by a unit suffix and the size label.
     */
    public String formatCount(long kilobytes) {
        long size = (kilobytes + 1023L) / 1024L;
        return new StringBuffer()
            .append(scaledNumber(size))
            .append(unitSuffix(size))
            .append(formatSize(size))
            .toString();
    }

    public int getColumnWidth() {
        return 100;
    }

    public String getDisplayName() {
        return strings[0];
    }

    public String formatSize(long size) {
        if (size < 1000L) {
            return strings[5];
        } else if (size < 1000000L) {
            return strings[4];
        } else {
            return strings[6];
        }
    }

    /**
     * Returns the size of the given file.
     */
    public long measure(Object leaflet) {
        if (!(leaflet instanceof File)) {
            throw new IllegalArgumentException();
        }
        long size;
        if (leaflet instanceof SizedFile) {
            size = ((SizedFile) leaflet).getSize();
            if (sizeMode) {
                File file = (File) leaflet;
                size =
                     PathUtils.isNonCanonical(file)
                          ? PathUtils.canonicalLength(file)
                          : file.length();
            }
        } else {
            // Fallback for plain files
            File file = (File) leaflet;
            size =
                 PathUtils.isNonCanonical(file)
                      ? PathUtils.canonicalLength(file)
                      : file.length();
        }
        return size;
    }

    private String unitSuffix(long k) {
        if (k < 1000L) {
            return " ";
        } else if (k < 1000000L) {
            return strings[2];
        } else {
            return strings[3];
        }
    }

    /**
     * Divides the value by 1024, rounded up, and formats it as a scaled
     * number followed by a space and the size label.
     */
    public String formatCountAndSize(long kilobytes) {
        long size = (kilobytes + 1023L) / 1024L;
        return new StringBuffer()
            .append(scaledNumber(size))
            .append(' ')
            .append(formatSize(size))
            .toString();
    }

    private String scaledNumber(long size) {
        if (size < 1000L) {
            return formatInteger(size);
        } else if (size < 1000000L) {
            // use Kilo
            return formatPercent(size / 1024f);
        } else {
            // use Mega
            return formatPercent(size / 1048576f);
        }
    }

    /**
     * Decrypts some characters.
     */
    private static char[] decryptChars(String encrypted) {
        char[] chars = encrypted.toCharArray();

        if (chars.length == 1) {
            chars[0] ^= 0x1b;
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

            switch (i % 5) {
                case 0 :
                    key = 31;
                    break;
                case 1 :
                    key = 91;
                    break;
                case 2 :
                    key = 91;
                    break;
                case 3 :
                    key = 42;
                    break;
                default :
                    key = 27;
                    break;
            }

            chars[i] ^= key;
        }

        return new String(chars).intern();
    }

}
