/*
 * Sorts files into twelve buckets by modification time and hands count and size formatting to the
 * shared unit singletons. chooseLevel checks the inherited thresholds from newest to oldest and
 * adds the size to the first bucket whose threshold the modified value exceeds. The thresholds,
 * the items array and formatter all come from UsagePeriods, so they must be set before chooseLevel
 * runs. columnNames and itemNames take labels from the static strings table in a fixed,
 * non-sequential order.
 */
package com.jgoodies.jdiskreport.model;

import com.jgoodies.usage.stats.UsagePeriods;
import com.jgoodies.usage.stats.UsageRecord;

/**
 * Sorts values into twelve buckets by comparing them against
 * descending thresholds.
 */
final class DateBuckets extends UsagePeriods {

    /**
     * Seventeen labels: indices 0 to 11 are returned by itemNames and indices 12 to 16 by
     * columnNames.
     */
    private static final String[] strings =
        new String[] {
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars(""))
        };

    /**
     * Goes through the inherited formatter object rather than through this class's own
     * formatCountAndSize.
     */
    public String formatCount(long kilobytes) {
        return formatter.formatCountAndSize(kilobytes);
    }

    /**
     * This helper and the two below it keep no state and each forward to one shared unit
     * singleton, so changing those units changes the text shown here.
     */
    protected String formatCountAndSize(long files) {
        return FileCountUnit.COUNT.formatCount(files);
    }

    protected String formatSize(long kilobytes) {
        return KiloByteUnit.KILOBYTES.formatCount(kilobytes);
    }

    protected String formatInteger(long bytes) {
        return ByteUnit.BYTES.formatCount(bytes);
    }

    /**
     * A new array is built on every call, so a caller can change it without affecting later calls.
     */
    protected String[] columnNames() {
        return new String[] {
            strings[16],
            strings[13],
            strings[14],
            strings[12],
            strings[15],
        };
    }

    /**
     * Twelve entries, one for each level from 0 to 11 that chooseLevel can pick.
     */
    protected String[] itemNames() {
        return new String[] {
            strings[8],
            strings[9],
            strings[2],
            strings[10],
            strings[6],
            strings[11],
            strings[4],
            strings[1],
            strings[0],
            strings[5],
            strings[7],
            strings[3],
        };
    }

    /**
     * Adds the first value to the bucket of the highest threshold
     * that the second value exceeds, and counts it there.
     */
    void chooseLevel(long size, long modified) {
        int level;
        // In sizeMode every file goes into bucket 0, whatever its date.
        if (KiloByteUnit.sizeMode) {
            level = 0;
        } else if (modified > todayStart) {
            level = 11;
        } else if (modified > oneDayAgo) {
            level = 10;
        } else if (modified > sevenDaysAgo) {
            level = 9;
        } else if (modified > thirtyDaysAgo) {
            level = 8;
        } else if (modified > ninetyDaysAgo) {
            level = 7;
        } else if (modified > sixMonthsAgo) {
            level = 6;
        } else if (modified > oneYearAgo) {
            level = 5;
        } else if (modified > twoYearsAgo) {
            level = 4;
        } else if (modified > threeYearsAgo) {
            level = 3;
        } else if (modified > fiveYearsAgo) {
            level = 2;
        } else if (modified > tenYearsAgo) {
            level = 1;
        } else {
            // Values that are not after tenYearsAgo, negative ones included, end up at level 0.
            level = 0;
        }
        UsageRecord bin = items[level];
        // The size goes to addCount, and incrementSize takes no argument, so each call records one
        // file in the chosen bucket.
        bin.addCount(size);
        bin.incrementSize();
    }

    /**
     * Decrypts some characters.
     */
    private static char[] decryptChars(String encrypted) {
        char[] chars = encrypted.toCharArray();

        // Only a one-character input gets this extra XOR before the cycling key is applied.
        if (chars.length == 1) {
            chars[0] ^= 0xe;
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

            // The key repeats every five positions, chosen by i modulo 5.
            switch (i % 5) {
                case 0 :
                    key = 42;
                    break;
                case 1 :
                    key = 64;
                    break;
                case 2 :
                    key = 55;
                    break;
                case 3 :
                    key = 16;
                    break;
                default :
                    key = 14;
                    break;
            }

            chars[i] ^= key;
        }

        return new String(chars).intern();
    }

}
