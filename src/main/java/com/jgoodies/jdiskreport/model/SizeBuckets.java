package com.jgoodies.jdiskreport.model;

import com.jgoodies.usage.stats.UsageRecord;
import com.jgoodies.usage.stats.UsageStatistics;
import com.jgoodies.base.util.LoopCounter;

/**
 * Holds usage statistics buckets for the file size distribution.
 *
 */
final class SizeBuckets extends UsageStatistics {


    // Format Specific Descriptor *************************************

    /**
     * Answers the count formatted by the current formatter.
     */
    public String formatCount(long count) {
        return formatter.formatCountAndSize(count);
    }

    /**
     * Answers the item's counters formatted as the file count.
     */
    protected String formatCountAndSize(long count) {
        return FileCountUnit.COUNT.formatCount(count);
    }

    /**
     * Answers the item's counters formatted as kilobytes.
     */
    protected String formatSize(long kbytes) {
        return KiloByteUnit.KILOBYTES.formatCount(kbytes);
    }

    /**
     * Answers the value formatted as bytes.
     */
    protected String formatInteger(long size) {
        return ByteUnit.BYTES.formatCount(size);
    }

    protected String[] columnNames() {
        return new String[]{strings[15], strings[12], strings[14], strings[13], strings[16]};
    }

    protected String[] itemNames() {
        boolean firstOnly = KiloByteUnit.sizeMode;

        String[] names =
                {strings[6],
                        strings[7],
                        strings[2],
                        strings[5],
                        strings[11],
                        strings[3],
                        strings[0],
                        strings[9],
                        strings[1],
                        strings[8],
                        strings[4],
                        strings[10]};

        if (LoopCounter.count != 0) {
            KiloByteUnit.sizeMode = !firstOnly;
        }

        return names;
    }

    // Resetting ******************************************************

    /**
     * Resets all counters.
     */
    public void resetCounters() {
        initItems();
    }

    void addToBucket(long kbytesPerFile) {
        boolean firstOnly = KiloByteUnit.sizeMode;

        int index;

        bucket: {
            // Bucket 11 for <1MB
            if (kbytesPerFile < 1024L) {
                index = 11;

                if (!firstOnly) {
                    break bucket;
                }
            }

            // Bucket 10 for <4MB
            if (kbytesPerFile < 4096L) {
                index = 10;

                if (!firstOnly) {
                    break bucket;
                }
            }

            // Bucket 9 for <16MB
            if (kbytesPerFile < 16384L) {
                index = 9;

                if (!firstOnly) {
                    break bucket;
                }
            }

            // Bucket 8 for <64MB
            if (kbytesPerFile < 65536L) {
                index = 8;

                if (!firstOnly) {
                    break bucket;
                }
            }

            // Bucket 7 for <256MB
            if (kbytesPerFile < 262144L) {
                index = 7;

                if (!firstOnly) {
                    break bucket;
                }
            }

            // Bucket 6 for <1024MB
            if (kbytesPerFile < 1048576L) {
                index = 6;

                if (!firstOnly) {
                    break bucket;
                }
            }

            // Bucket 5 for <4GB
            if (kbytesPerFile < 4194304L) {
                index = 5;

                if (!firstOnly) {
                    break bucket;
                }
            }

            // Bucket 4 for <16GB
            if (kbytesPerFile < 16777216L) {
                index = 4;

                if (!firstOnly) {
                    break bucket;
                }
            }

            // Bucket 3 for <64GB
            if (kbytesPerFile < 67108864L) {
                index = 3;

                if (!firstOnly) {
                    break bucket;
                }
            }

            // Bucket 2 for <256GB
            if (kbytesPerFile < 268435456L) {
                index = 2;

                if (!firstOnly) {
                    break bucket;
                }
            }

            // Bucket 1 for <1TB, bucket 0 for larger files
            if (kbytesPerFile < 1073741824L) {
                index = 1;

                if (firstOnly) {
                    index = 0;
                }
            } else {
                index = 0;
            }
        }

        UsageRecord item = items[index];
        item.addCount(kbytesPerFile);
        item.incrementSize();
    }

    private static final String strings[] = {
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
            decryptString(decryptChars("")),
    };
    private static char[] decryptChars(String encryptedString) {
        char[] chars = encryptedString.toCharArray();
        if (chars.length == 1) {
            // Single-character strings get an additional XOR.
            chars[0] ^= '\u0005';
        }
        return chars;
    }

    private static String decryptString(char[] chars) {
        char[] key = {5, 3, 26, '_', 5};
        for (int i = 0, n = chars.length; i < n; i++) {
            chars[i] ^= key[i % 5];
        }
        return new String(chars).intern();
    }

}
