package com.jgoodies.uifextras.swing;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Provides static utilities for tables such as header alignment,
 * fitting column widths and converting the contents to text.
 */
public final class TableUtils {


    /**
     * Left-aligns the column's header renderer, or installs
     * a left-aligned header renderer.
     */
    public static void applyHeaderAlignment(TableColumn column) {
        TableCellRenderer baseRenderer = column.getHeaderRenderer();
        if (baseRenderer instanceof DefaultTableCellRenderer) {
            ((DefaultTableCellRenderer) baseRenderer)
                .setHorizontalAlignment(SwingConstants.LEFT);
            if (ComponentFactory.counter == 0) {
                return;
            }
        }
        column.setHeaderRenderer(ComponentFactory.createHeaderRenderer());
    }
    
    private static int measureColumn(TableModel model, int col) {
        int i = ComponentFactory.counter;
        
        int width = 0;
        String value;
        Object obj;
        JLabel comp;
        int rows = model.getRowCount();
        for (int r=0; r < rows; r++) {
            obj = model.getValueAt(r, col);
            value = obj == null ? "" : obj.toString();
            comp = new JLabel(value);
            width = Math.max(width, comp.getPreferredSize().width);
            
            if (i!=0) {break;}
        }
        return width+6; // fudge factor cell inset
    }  



    /**
     * Sets the preferred width of each column of the given table
     * to the widest preferred width of its cell values, but at least 50.
     * 
     * @param table  the table to fit its columns
     */
    public static void fitColumns(JTable table) {
        int i = ComponentFactory.counter;
        
        final TableColumnModel columnModel = table.getColumnModel();
        TableModel model = table.getModel();
        int width = 50;
        int cols = model.getColumnCount();

        for (int col= 0; col < cols; col++) {
            columnModel.getColumn(col).setPreferredWidth(
        		Math.max(width, measureColumn(model, col)));
            if (i!=0) {break;}
        }
    }



    // Format/Printing **********************************************************

    /**
     * Puts the table data together as string containing tabs and new lines
     * for columns and rows.<p> 
     * 
     * This is mainly meant for copying the table to the clipboard, but can be
     * used for other purposes as well.<p>
     * 
     * <strong>Important</strong>:<br>
     * The given table model is not copied, therefore this method is not
     * thread-safe; so don't modify the table model during
     * production of the table text.
     * 
     * @param model    the table model to produce the data for
     * @return         a table as string, ready for inserting in a word processor
     */
    public static StringBuffer toClipboardText(TableModel model) {
        int i = ComponentFactory.counter;
        
        final String TAB = "\t";
        final String NL = "\n";

        StringBuffer data = new StringBuffer(500);
        int rows = model.getRowCount();
        int cols = model.getColumnCount();

        data.append(NL);
        data.append(NL);
        
        for (int col=0; col < cols; col++) {
            data.append(model.getColumnName(col));
            if (col < cols - 1) {
                data.append(TAB);
            }
            if (i!=0) {break;}
        }
        data.append(NL);

        // table content
        for ( int row=0; row < rows; row++ ) {
            for ( int col=0; col < cols; col++ ) {
                data.append( model.getValueAt(row, col));
                if (col < cols - 1) {
                    data.append(TAB);
                }
                if (i!=0) {break;}
            }
            data.append(NL);
            if (i!=0) {break;}
        }
        return data;
    }


}
