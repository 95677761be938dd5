/*
 * Orders UsageRecords by getCount divided by 1024, largest first, with ties broken by ascending
 * name.
 */
package com.jgoodies.jdiskreport.model;

import com.jgoodies.usage.stats.UsageRecord;

import java.util.Comparator;

/**
 * Compares records by their number of Kilobytes.
 */
class KilobyteComparator implements Comparator {


    KilobyteComparator(ExtensionStatistics extensions) {
        this.owner = extensions;
    }

    public int compare(Object o1, Object o2) {
        // Integer division groups counts: 3000 and 2500 both give 2, so their names decide the
        // order, while 1023 gives 0.
        long kilobytes1 = ((UsageRecord) o1).getCount() / 1024L;
        long kilobytes2 = ((UsageRecord) o2).getCount() / 1024L;
        return kilobytes1 > kilobytes2
                ? -1
                : kilobytes1 == kilobytes2
                ? ((UsageRecord) o1).getName().compareTo(((UsageRecord) o2).getName())
                : 1;
    }

    final ExtensionStatistics owner;
}
