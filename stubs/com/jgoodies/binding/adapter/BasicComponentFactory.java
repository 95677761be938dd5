/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * creates components bound to value models.
 */
package com.jgoodies.binding.adapter;

import com.jgoodies.binding.list.SelectionInList;
import com.jgoodies.binding.value.ValueModel;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

public final class BasicComponentFactory {

    private BasicComponentFactory() {
    }

    /** A check box that is checked while the subject holds TRUE. */
    public static JCheckBox createCheckBox(ValueModel subject, String text) {
        JCheckBox checkBox = new JCheckBox(text);
        checkBox.setModel(new ToggleButtonAdapter(subject, Boolean.TRUE, Boolean.FALSE));
        return checkBox;
    }

    public static JList createList(SelectionInList selectionInList) {
        JList list = new JList(selectionInList);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        select(list, selectionInList.getSelectionIndex());
        list.addListSelectionListener(evt -> selectionInList.setSelectionIndex(list.getSelectedIndex()));
        selectionInList.addPropertyChangeListener(SelectionInList.SELECTION_INDEX,
            evt -> select(list, selectionInList.getSelectionIndex()));
        return list;
    }

    private static void select(JList list, int index) {
        if (index < 0) {
            list.clearSelection();
        } else {
            list.setSelectedIndex(index);
        }
    }

    public static JList createList(SelectionInList selectionInList, ListCellRenderer cellRenderer) {
        JList list = createList(selectionInList);
        list.setCellRenderer(cellRenderer);
        return list;
    }
}
