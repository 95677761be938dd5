/*
 * Groups files by lowercase extension into UsageRecords kept in a map while collecting, and can
 * add in the records of another instance. refresh turns the map into the item rows and drops it,
 * so all collecting must finish before refresh, and a new reset is needed before collecting again.
 * setFormatter re-sorts the rows, choosing the comparator from the current unit.
 */
package com.jgoodies.jdiskreport.model;

import com.jgoodies.usage.stats.StatDescriptor;
import com.jgoodies.usage.stats.UsageRecord;
import com.jgoodies.usage.stats.UsageStatistics;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds usage statistics for file extensions
 *
 */
final class ExtensionStatistics extends UsageStatistics {

    /**
     * Null until reset runs and again after refresh; holds one record per distinct extension key.
     */
    private Map extensionCounts; // Map<String extension, UsageRecord>


    // Comparator Creation ******************************************

    /**
     * Creates and answers a size comparator.
     */
    private Comparator createSizeComparator() {
        return new SizeComparator(this);
    }

    /**
     * Creates and answers a Kilobyte comparator.
     */
    private Comparator createKilobyteComparator() {
        return new KilobyteComparator(this);
    }


    // Statistics Formatting ******************************************

    /**
     * Completes the statistics computation. Copies the records collected
     * per extension into the items.
     */
    public void refresh() {
        // The map's iteration order gives the initial item order, and the map is released
        // afterwards, so addFile or mergeFrom on this instance needs another reset first.
        Collection values = extensionCounts.values();
        items = (UsageRecord[]) values.toArray(new UsageRecord[values.size()]);
        extensionCounts = null;
        super.refresh();
    }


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
    protected String formatInteger(long count) {
        return ByteUnit.BYTES.formatCount(count);
    }

    protected String[] columnNames() {
        return new String[]{strings[2], strings[4], strings[1], strings[0], strings[3]};
    }

    // Resetting Counters *****************************************

    /**
     * Adds the other collected extension counters to this statistics.
     */
    public void mergeFrom(ExtensionStatistics other) {
        boolean firstOnly = KiloByteUnit.sizeMode;
        // Reads the other instance's map, so the other instance must not have been refreshed yet.
        Iterator iter = other.extensionCounts.values().iterator();

        while (iter.hasNext()) {
            UsageRecord item = (UsageRecord) iter.next();
            String name = item.getName();
            UsageRecord aggregateRecord = (UsageRecord) extensionCounts.get(name);

            // The first time a name appears, a record with zero counters is stored, so the
            // additions below start from zero.
            if (null == aggregateRecord) {
                aggregateRecord = new UsageRecord(name, 0L, 0L);
                extensionCounts.put(name, aggregateRecord);
            }

            aggregateRecord.addCount(item.getCount());
            aggregateRecord.addSize(item.getSize());

            if (firstOnly) {
                break;
            }
        }
    }

    public void reset() {
        // Discards all previously collected records; 100 is only the initial capacity.
        extensionCounts = new HashMap(100);
    }

    private void sortRows() {
        // Identity check: only the shared KILOBYTES descriptor selects the kilobyte ordering, and
        // any other formatter orders by size; both sort largest first with ties broken by name.
        Comparator comparator = (KiloByteUnit.KILOBYTES == formatter)
                ? createKilobyteComparator()
                : createSizeComparator();
        Arrays.sort(items, comparator);
    }

    public void setFormatter(StatDescriptor newFormatter) {
        super.setFormatter(newFormatter);
        // Re-sorting here keeps the item order in step with the current formatter.
        sortRows();
    }


    // Collecting Counters ****************************************

    void addFile(long kbytes, String fileName) {
        int lastDotIndex = fileName.lastIndexOf('.');
        // Takes the text after the last dot and lowercases it, e.g. "Photo.JPG" gives "jpg",
        // "a.tar.gz" gives "gz" and "notes." gives an empty key; names with no dot all share the
        // strings[5] record.
        String extension = (-1 == lastDotIndex)
                ? strings[5]
                : fileName.substring(lastDotIndex + 1).toLowerCase();
        UsageRecord record = (UsageRecord) extensionCounts.get(extension);

        if (null == record) {
            record = new UsageRecord(extension, 0L, 0L);
            extensionCounts.put(extension, record);
        }

        // Passes the file's kilobytes to addCount and calls incrementSize once for each file.
        record.addCount(kbytes);
        record.incrementSize();
    }

    /**
     * Built once at class load; columnNames uses five entries and addFile uses the last one as the
     * key for names without a dot.
     */
    private static final String strings[] = {
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars(""))
    };
    private static char[] decryptChars(String encryptedString) {
        char[] chars = encryptedString.toCharArray();
        if (chars.length == 1) {
            // Single-character strings get an additional XOR.
            chars[0] ^= '\u0071';
        }
        return chars;
    }

    private static String decryptString(char[] chars) {
        char[] key = {';', '`', 'd', '\r', 'q'};
        for (int i = 0, n = chars.length; i < n; i++) {
            chars[i] ^= key[i % 5];
        }
        return new String(chars).intern();
    }

}
