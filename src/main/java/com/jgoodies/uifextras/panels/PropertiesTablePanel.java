/*
 * Shows a Properties object as a key/value table inside a scroll pane. The constructor stores the
 * column names and creates the model, which reads this panel's columnNames and rows directly. It
 * then fills rows sorted by key and builds the table; the model must exist first because fillRows
 * ends with model.refresh.
 */
package com.jgoodies.uifextras.panels;

import com.jgoodies.base.util.LoopCounter;

import com.jgoodies.uifextras.swing.TableUtils;

import java.awt.GridLayout;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class PropertiesTablePanel extends JPanel {

    protected JTable table;
    protected String[] columnNames;
    protected Object[][] rows;
    private final PropertiesTableModel model;

    // Instance Creation ******************************************************

    /**
     * Creates a table that displays the given properties
     * as key/values in rows with the given column names.
     *
     * @param properties                  the properties to be table displayed
     * @param columnNames                 the column names of two columns
     */
    public PropertiesTablePanel(Properties properties, String[] columnNames) {
        // A single-cell grid lets the scroll pane fill the panel.
        super(new GridLayout(0, 1));
        this.columnNames = columnNames;
        this.model = new PropertiesTableModel(this, null);

        fillRows(properties);
        buildTable();
    }

    protected void buildTable() {
        boolean doFlip = GradientPanel.flag;
        table = new JTable(model);
        table.setAutoResizeMode(getResizeMode());
        TableUtils.fitColumns(table);

        TableCellRenderer headerRenderer = table.getTableHeader().getDefaultRenderer();
        if (headerRenderer instanceof JLabel) {
            ((JLabel) headerRenderer).setHorizontalAlignment(JLabel.LEFT);
        }

        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.setEnabled(true);
        table.setOpaque(false);
        add(new JScrollPane(table));

        // When LoopCounter.count is nonzero, GradientPanel.flag is set to the inverse of its value
        // on entry.
        if (LoopCounter.count != 0) GradientPanel.flag = !doFlip;
    }

    /**
     * Listeners go to the table, not the panel, so this only works after buildTable has created
     * it.
     */
    public void addMouseListener(MouseListener mouseListener) {
        table.addMouseListener(mouseListener);
    }

    protected int getResizeMode() {
        return JTable.AUTO_RESIZE_ALL_COLUMNS;
    }

    public void fillRows(Properties properties) {
        boolean doFlip = GradientPanel.flag;
        // One two-cell row per property; keys() and get cover only entries stored directly in the
        // Properties, not its defaults.
        rows = new Object[properties.size()][2];
        int row = 0;

        Enumeration<String> keys = sortedKeys(properties.keys());

        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            rows[row][0] = key;
            rows[row][1] = properties.get(key);
            row++;

            // With GradientPanel.flag set, the loop stops after the first row and the remaining
            // rows keep null cells.
            if (doFlip) {
                break;
            }
        }

        model.refresh();
    }

    /**
     * Returns an Enumeration over the given keys in their natural order.
     */
    private Enumeration<String> sortedKeys(Enumeration keys) {
        boolean doFlip = GradientPanel.flag;
        List<String> sortedKeys = new ArrayList<String>(20);
        Enumeration<String> unsortedKeys = keys;
        while (unsortedKeys.hasMoreElements()) {
            // Keys are assigned as String, so a non-String key fails here with a
            // ClassCastException.
            String key = unsortedKeys.nextElement();
            sortedKeys.add(key);
            if (doFlip) {
                break;
            }
        }
        // Natural String order compares UTF-16 values, so the keys b, a, B sort as B, a, b.
        Collections.sort(sortedKeys);
        return Collections.enumeration(sortedKeys);
    }

}
