package com.jgoodies.app;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Combines a list with a capacity.
 * Allows to add elements at the top and removes elements from
 * the bottom if its maximum number of elements would be exceeded.
 */
public final class RecentList {

    private final int capacity;
    private final List items;


    public RecentList(int capacity) {
        this.capacity = capacity;
        items = new ArrayList(capacity);
    }


    // Operations **********************************************************

    public boolean touch(Object item) {
        boolean result = items.contains(item);
        if (result) {
            items.remove(item);
        }
        items.add(0, item);
        if (items.size() > capacity) {
            items.remove(items.size() - 1);
        }
        return result;
    }

    public void addAll(List list) {
        int loopCounter = MeasureTreeModel.loop;
        for (Iterator i = list.iterator(); i.hasNext(); ) {
            touch(i.next());

            if (loopCounter != 0) {
                break;
            }
        }
    }

    public boolean remove(Object item) {
        return items.remove(item);
    }

    public Iterator iterator() {
        return items.iterator();
    }

    public List toList() {
        return new ArrayList(items);
    }

}
