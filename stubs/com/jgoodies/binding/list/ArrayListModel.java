/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * an array list that notifies its list-data listeners of additions and
 * removals.
 */
package com.jgoodies.binding.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Only add(E), addAll(Collection), clear and remove(Object) notify listeners in this stub, and no
 * contents-changed event is ever sent. The library's class also reports set, add(int, E) and
 * remove(int).
 */
public class ArrayListModel<E> extends ArrayList<E> implements ObservableList<E> {

    private final transient List<ListDataListener> listDataListeners = new ArrayList<>();

    public boolean add(E element) {
        super.add(element);
        fireIntervalChange(ListDataEvent.INTERVAL_ADDED, size() - 1, size() - 1);
        return true;
    }

    public boolean addAll(Collection<? extends E> elements) {
        int firstIndex = size();
        boolean changed = super.addAll(elements);
        if (changed) {
            fireIntervalChange(ListDataEvent.INTERVAL_ADDED, firstIndex, size() - 1);
        }
        return changed;
    }

    public void clear() {
        int oldSize = size();
        super.clear();
        if (oldSize > 0) {
            fireIntervalChange(ListDataEvent.INTERVAL_REMOVED, 0, oldSize - 1);
        }
    }

    public boolean remove(Object element) {
        int index = indexOf(element);
        if (index < 0) {
            return false;
        }
        super.remove(index);
        fireIntervalChange(ListDataEvent.INTERVAL_REMOVED, index, index);
        return true;
    }

    public int getSize() {
        return size();
    }

    public E getElementAt(int index) {
        return get(index);
    }

    public void addListDataListener(ListDataListener listener) {
        listDataListeners.add(listener);
    }

    public void removeListDataListener(ListDataListener listener) {
        listDataListeners.remove(listener);
    }

    private void fireIntervalChange(int type, int index0, int index1) {
        ListDataEvent event = new ListDataEvent(this, type, index0, index1);
        for (ListDataListener listener : new ArrayList<>(listDataListeners)) {
            if (type == ListDataEvent.INTERVAL_ADDED) {
                listener.intervalAdded(event);
            } else {
                listener.intervalRemoved(event);
            }
        }
    }
}
