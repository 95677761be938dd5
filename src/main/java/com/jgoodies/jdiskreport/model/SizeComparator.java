/*
 * Orders UsageRecords by getSize, largest first; equal sizes fall back to ascending name, so
 * records with distinct names never compare as equal.
 */
package com.jgoodies.jdiskreport.model;

import com.jgoodies.usage.stats.UsageRecord;

import java.util.Comparator;

/**
 * Compares records by their size.
 */
class SizeComparator implements Comparator {

    SizeComparator(ExtensionStatistics extensions) {
        this.owner = extensions;
    }


    public int compare(Object o1, Object o2) {
        long size1 = ((UsageRecord) o1).getSize();
        long size2 = ((UsageRecord) o2).getSize();
        // Returns -1 when the first record is larger, e.g. sizes 7 and 3 put the first record
        // ahead.
        return size1 > size2
                ? -1
                : size1 == size2
                ? ((UsageRecord) o1).getName().compareTo(((UsageRecord) o2).getName())
                : 1;
    }

    final ExtensionStatistics owner;
}
