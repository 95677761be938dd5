/*
 * Turns prebuilt column names and row arrays into a Swing table model and keeps a FileStatistics
 * reference only to count the rows. getValueAt reads the rows array directly, while getRowCount
 * asks FileStatistics.getSizeIndex(root).size(), so rows must hold at least that many entries.
 */
package com.jgoodies.jdiskreport.model;

import java.io.File;

import javax.swing.table.AbstractTableModel;

/**
 * A table model over fixed column names and row values;
 * the row count comes from the statistics.
 */
class FileTableModel extends AbstractTableModel {

    final String[] columnNames;
    final Object[][] rows;
    final FileStatistics root;

    FileTableModel(FileStatistics root, String[] columnNames, Object[][] rows) {
        this.root = root;
        this.columnNames = columnNames;
        this.rows = rows;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public Class getColumnClass(int col) {
        Class clazz;
        // Column 1 reports File so that JTable can pick a renderer registered for File; every
        // other column reports Object.
        if (col == 1) {
            clazz = File.class;
        } else {
            clazz = Object.class;
        }
        return clazz;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public int getRowCount() {
        return FileStatistics.getSizeIndex(root).size();
    }

    public Object getValueAt(int row, int column) {
        return rows[row][column];
    }
}
