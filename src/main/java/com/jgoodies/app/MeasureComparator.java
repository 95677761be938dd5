/*
 * Orders stat tree nodes by one measure, largest value first; NodeColorizer.comparatorFor returns
 * it unless the sort mode is UNSORTED.
 */
package com.jgoodies.app;

import com.jgoodies.usage.stats.StatDescriptor;
import com.jgoodies.usage.stats.StatTreeNode;

import java.util.Comparator;

/**
 * Orders tree nodes DESC based on a measure.
 */

final class MeasureComparator implements Comparator {

    final StatDescriptor measure;


    MeasureComparator(StatDescriptor measure) {
        this.measure = measure;
    }


    public int compare(Object o1, Object o2) {
        float value1 = ((StatTreeNode) o1).getValue(measure);
        float value2 = ((StatTreeNode) o2).getValue(measure);

        // The result is inverted: values 3.0 and 1.0 give -1, so 3.0 sorts first.
        return (value1 < value2) ? 1 : ((value1 == value2) ? 0 : -1);
    }

}
