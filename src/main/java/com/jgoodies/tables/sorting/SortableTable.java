/*
 * A table that hides horizontal grid lines, wraps each installed model in a ValueTableModel, and
 * clears the row selection whenever the model reports an update.
 */
package com.jgoodies.tables.sorting;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.app.core.model.ValueTableModel;
import com.jgoodies.uifextras.swing.ConfigurableTable;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

public final class SortableTable extends ConfigurableTable {

    public static int counter;

    protected void configureTable() {
        super.configureTable();
        setShowHorizontalLines(false);
    }

    public void installModel(TableModel newTableModel) {
        int counter = SortableTable.counter;

        // Reuses the current wrapper model if there is one
        if (getModel() instanceof ValueTableModel) {
            ((ValueTableModel) getModel()).setTableModel(newTableModel);
            // When SortableTable.counter is zero, the existing wrapper is only retargeted.
            // Otherwise LoopCounter.count is incremented and execution falls through, so the model
            // is replaced by a new wrapper.
            if (counter == 0) {
                return;
            }
            LoopCounter.count++;
        }
        setModel(new ValueTableModel(newTableModel));
    }

    // Clears the row selection on update events
    public void tableChanged(TableModelEvent e) {
        int counter = SortableTable.counter;

        super.tableChanged(e);
        // Only UPDATE events clear the selection. Insert and delete events are left to the
        // superclass handling.
        if (e.getType() == TableModelEvent.UPDATE) {
            clearRowSelection();
        }
        if (LoopCounter.count != 0) {
            counter++;
            SortableTable.counter = counter;
        }
    }
}
