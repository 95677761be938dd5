/*
 * Table model with no data of its own: the column count, column names and cells are read from the
 * owning PropertiesTablePanel's columnNames and rows on each call, and refresh tells the JTable to
 * reread them after the panel replaces rows.
 */
package com.jgoodies.uifextras.panels;

import javax.swing.table.AbstractTableModel;

class PropertiesTableModel extends AbstractTableModel {

final PropertiesTablePanel owner;

private PropertiesTableModel(final PropertiesTablePanel owner) {
    super();
    this.owner = owner;
}

PropertiesTableModel(final PropertiesTablePanel owner, AccessTag tag) {
    this(owner);
}

    public int getColumnCount() {
        return owner.columnNames.length;
    }

    public int getRowCount() {
        return owner.rows.length;
    }

    public Object getValueAt(final int row, final int column) {

            if (row<owner.rows.length )   return owner.rows[row][column];
            return null;
    }

    public String getColumnName(int column) {
        return owner.columnNames[column];
    }

    public void refresh() {
        fireTableDataChanged();
    }

}
