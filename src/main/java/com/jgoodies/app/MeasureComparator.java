package com.jgoodies.app;

import com.jgoodies.usage.stats.k;
import com.jgoodies.usage.stats.l;

import java.util.Comparator;

/**
 * Orders tree nodes DESC based on a measure.
 */

final class MeasureComparator implements Comparator {

    final k measure;


    MeasureComparator(k measure) {
        this.measure = measure;
    }


    public int compare(Object o1, Object o2) {
        float value1 = ((l) o1).d(measure);
        float value2 = ((l) o2).d(measure);

        return (value1 < value2) ? 1 : ((value1 == value2) ? 0 : -1);
    }

}
