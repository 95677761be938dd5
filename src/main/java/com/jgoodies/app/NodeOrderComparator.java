package com.jgoodies.app;

import com.jgoodies.usage.stats.StatTreeNode;

import java.util.Comparator;

/**
 * Compares tree nodes by their natural order.
 */

final class NodeOrderComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return ((StatTreeNode) o1).compareTo(o2);
    }

}
