/*
 * Table model whose column names are fixed at construction and whose rows can be swapped with
 * setRows. Each row is a List read by column index, and replacing the rows notifies every
 * registered table listener.
 */
package com.jgoodies.app.core.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a list of column names and a list of row lists.
 */
@SuppressWarnings("unchecked")
public final class ListTableModel extends AbstractTableModel {

    private final List columnNames;
    private List rows =new ArrayList();

    public ListTableModel(List columnNames) {
        super();
        this.columnNames = columnNames;
    }
    
    public int getColumnCount() {
        return columnNames.size();
    }
    
    public String getColumnName(int columnIndex) {
        return (String) columnNames.get(columnIndex);
    }
    
    public int getRowCount() {
        return rows.size();
    }
    
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a List with at least getColumnCount entries, or the cast or get
        // throws.
        return ((List) rows.get(rowIndex)).get(columnIndex);
    }
    
    public void setRows(List rows) {
        // Stores the given list itself, not a copy. Firing data-changed makes listeners re-read
        // all rows and the row count.
        this.rows = rows;
        fireTableDataChanged();
    }
    
    
}
