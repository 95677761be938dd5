package com.jgoodies.jdiskreport.model;

import com.jgoodies.usage.stats.StatsModel;
import com.jgoodies.usage.stats.TopNSet;
import com.jgoodies.usage.stats.UsageStatistics;
import com.jgoodies.base.util.LoopCounter;

import java.io.File;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Iterator;

import javax.swing.table.TableModel;

/**
 * A model that collects statistics for files including the file size
 * distribution, a second distribution, the file extensions, and lists
 * of top files.
 *
 */
public final class FileStatistics implements StatsModel {

    /**
     * A formatter for dates.
     */
    private static final MessageFormat dateFormat = new MessageFormat(decryptString(decryptChars("")));

    /**
     * Holds the number of <code>incrementUpdates</code> invocations.
     */
    private long updates;

    /**
     * Holds the number of added files.
     */
    private long fileCount;

    /**
     * Holds the top files keyed by size.
     */
    private TopNSet bySize;

    /**
     * Holds the top files keyed by modification time.
     */
    private TopNSet byDiskUsage;

    /**
     * Holds the top files keyed by the negated modification time.
     */
    private TopNSet byModified;

    private SizeBuckets sizeBuckets;
    private DateBuckets dateBuckets;
    private ExtensionStatistics extensions;

    private static final String strings[] = {
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars("")),
            decryptString(decryptChars(""))};

    //******************************************************************
    // Initialization
    //******************************************************************

    public FileStatistics() {
        reset();
    }

    public void incrementUpdates() {
        updates++;
    }

    /**
     * Completes the computation of all aggregated statistics models.
     */
    public void flush() {
        sizeBuckets.refresh();
        dateBuckets.refresh();
        extensions.refresh();
    }

    /**
     * Builds and answers a 2-dimensional Object array that holds the table
     * data for the files in the given set.
     */
    private Object[][] buildRows(TopNSet topN) {
        boolean firstOnly = KiloByteUnit.sizeMode;

        Object[][] rows = new Object[topN.size()][5];
        int i = 0;

        Iterator iter = topN.iterator();

        while (iter.hasNext()) {
            File file = (File) iter.next();
            rows[i][0] = new StringBuffer().append(Integer.toString(i + 1)).append(' ').toString();
            rows[i][1] = file;
            rows[i][2] = KiloByteUnit.KILOBYTES.formatCount(file.length());
            rows[i][3] = formatDate(new Date(file.lastModified()));
            rows[i][4] = file.getParent();
            i++;

            if (firstOnly) {
                break;
            }
        }

        return rows;
    }

    private static String formatDate(Date date) {
        return dateFormat.format(new Object[]{date});
    }


    //******************************************************************
    // Accessing
    //******************************************************************

    public UsageStatistics getFirstStats() {
        return sizeBuckets;
    }

    public UsageStatistics getSecondStats() {
        return dateBuckets;
    }

    public TopNSet getFirstTopSet() {
        return byModified;
    }

    public TopNSet getSecondTopSet() {
        return bySize;
    }

    public TopNSet getThirdTopSet() {
        return byDiskUsage;
    }

    private TableModel createTableModel(TopNSet topN) {
        String[] titles = {strings[2], strings[0], strings[3], strings[4], strings[1]};

        Object[][] rows = buildRows(topN);

        return new FileTableModel(this, titles, rows);
    }

    public TableModel getFirstTable() {
        return createTableModel(byModified);
    }

    public TableModel getSecondTable() {
        return createTableModel(bySize);
    }

    public TableModel getThirdTable() {
        return createTableModel(byDiskUsage);
    }

    public UsageStatistics getThirdStats() {
        return extensions;
    }

    //***************************************************************
    // Resetting
    //***************************************************************

    /**
     * Resets this statistics object. Creates 50-element sets for the
     * top files and new size, date and extension statistics.
     */
    public void reset() {
        updates = 0L;
        fileCount = 0L;
        bySize = new TopNSet(50);
        byDiskUsage = new TopNSet(50);
        byModified = new TopNSet(50);
        sizeBuckets = new SizeBuckets();
        dateBuckets = new DateBuckets();
        extensions = new ExtensionStatistics();
    }

    /**
     * Accumulates the file lists and statistics from the other statistics
     * instance.
     */
    public void mergeFrom(StatsModel other) {
        bySize.merge(other.getSecondTopSet());
        byDiskUsage.merge(other.getThirdTopSet());
        byModified.merge(other.getFirstTopSet());
        sizeBuckets.accumulate(other.getFirstStats());
        dateBuckets.accumulate(other.getSecondStats());
        extensions.mergeFrom((ExtensionStatistics) other.getThirdStats());
    }

    /**
     * Resets the counters of the aggregated statistics.
     * Does not clear the file lists.
     */
    public void refreshViews() {
        sizeBuckets.resetCounters();
        dateBuckets.resetItems();
        extensions.reset();
    }

    //***************************************************************
    // Adding
    //***************************************************************

    /**
     * Adds the specified file with its size and modification time to the
     * statistics. Counts the file, offers it to the top file sets,
     * and updates the size, date and extension statistics.
     */
    public void addFile(File file, long kbytes, long modified) {
        boolean kb = KiloByteUnit.sizeMode;
        fileCount++;
        bySize.offer(new Long(kbytes), file);
        byDiskUsage.offer(new Long(modified), file);
        byModified.offer(new Long(-modified), file);
        sizeBuckets.addToBucket(kbytes);
        dateBuckets.chooseLevel(kbytes, modified);
        extensions.addFile(kbytes, file.getName());
        if (kb) {
            LoopCounter.count++;
        }
    }


    //***************************************************************
    // Access Helpers
    //***************************************************************

    static TopNSet getSizeIndex(FileStatistics stats) {
        return stats.bySize;
    }


    private static char[] decryptChars(String encryptedString) {
        char[] chars = encryptedString.toCharArray();
        if (chars.length == 1) {
            // Single-character strings get an additional XOR.
            chars[0] ^= 'd';
        }
        return chars;
    }

    private static String decryptString(char[] chars) {
        char[] key = {'_', 26, 'V', '6', 'd'};
        for (int i = 0, n = chars.length; i < n; i++) {
            chars[i] ^= key[i % 5];
        }
        return new String(chars).intern();
    }

}
