/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * a list model over the List or ListModel that a list holder holds, with
 * the selected element kept in a selection holder.
 */
package com.jgoodies.binding.list;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Unlike the library's class, this one is not itself a value model and keeps no selection-index
 * holder: the index is only worked out from the selection, by searching the list with equals.
 */
public class SelectionInList extends AbstractListModel {

    public static final String SELECTION = "selection";
    public static final String SELECTION_INDEX = "selectionIndex";

    private final ValueModel selectionHolder;
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private final ListDataListener listChangeHandler = new ListChangeHandler();
    private Object list;
    private int selectionIndex = -1;

    public SelectionInList(ListModel listModel) {
        this(new ValueHolder(listModel), new ValueHolder());
    }

    public SelectionInList(ValueModel listHolder, ValueModel selectionHolder) {
        this.selectionHolder = selectionHolder;
        listHolder.addValueChangeListener(evt -> setList(evt.getNewValue()));
        selectionHolder.addValueChangeListener(evt -> {
            changeSupport.firePropertyChange(SELECTION, evt.getOldValue(), evt.getNewValue());
            updateSelectionIndex();
        });
        setList(listHolder.getValue());
    }

    private void setList(Object newList) {
        if (list instanceof ListModel) {
            ((ListModel) list).removeListDataListener(listChangeHandler);
        }
        int oldSize = getSize();
        list = newList;
        if (list instanceof ListModel) {
            ((ListModel) list).addListDataListener(listChangeHandler);
        }
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize - 1);
        }
        if (getSize() > 0) {
            fireIntervalAdded(this, 0, getSize() - 1);
        }
        updateSelectionIndex();
    }

    public int getSize() {
        if (list instanceof ListModel) {
            return ((ListModel) list).getSize();
        }
        return list instanceof List ? ((List) list).size() : 0;
    }

    public Object getElementAt(int index) {
        return list instanceof ListModel ? ((ListModel) list).getElementAt(index) : ((List) list).get(index);
    }

    public Object getSelection() {
        return selectionHolder.getValue();
    }

    public int getSelectionIndex() {
        return selectionIndex;
    }

    /**
     * Only the element is stored, and the index is then found again as the first equal element.
     * With equal elements at 0 and 2, setSelectionIndex(2) leaves the index at 0, where the
     * library's class would keep 2.
     */
    public void setSelectionIndex(int index) {
        selectionHolder.setValue(index < 0 ? null : getElementAt(index));
    }

    private void updateSelectionIndex() {
        int oldIndex = selectionIndex;
        Object selection = getSelection();
        selectionIndex = -1;
        for (int i = 0; i < getSize() && selection != null; i++) {
            if (selection.equals(getElementAt(i))) {
                selectionIndex = i;
                break;
            }
        }
        changeSupport.firePropertyChange(SELECTION_INDEX, oldIndex, selectionIndex);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /** Passes the held list model's changes on to this model's listeners. */
    private final class ListChangeHandler implements ListDataListener {

        public void intervalAdded(ListDataEvent e) {
            fireIntervalAdded(SelectionInList.this, e.getIndex0(), e.getIndex1());
            updateSelectionIndex();
        }

        public void intervalRemoved(ListDataEvent e) {
            fireIntervalRemoved(SelectionInList.this, e.getIndex0(), e.getIndex1());
            updateSelectionIndex();
        }

        public void contentsChanged(ListDataEvent e) {
            fireContentsChanged(SelectionInList.this, e.getIndex0(), e.getIndex1());
            updateSelectionIndex();
        }
    }
}
