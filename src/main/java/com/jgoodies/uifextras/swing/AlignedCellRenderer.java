package com.jgoodies.uifextras.swing;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * <code>AlignedCellRenderer</code> is an extension of <code>DefaultTableCellRenderer</code>
 * that adds alignment support to the cell rendering as needed.
 * <p>
 * The alignment of a cell is taken from the <code>ConfigurableTable</code>
 * that the cell belongs to.
 * 
 * @see DefaultTableCellRenderer
 * @see ConfigurableTable
 */
public class AlignedCellRenderer extends DefaultTableCellRenderer {
	
	/**
	 * Create a constant cell border that we can use later to draw cell borders
	 */
	private static final Border cellBorder = BorderFactory.createEmptyBorder(0, 4, 0, 4);
	
	/**
	 * Creates a new AlignedCellRenderer for the table.
	 * 
	 */
	public AlignedCellRenderer() {
		super();
	}

	/**
	 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table,
		 										   Object value,
		 										   boolean isSelected,
		 										   boolean hasFocus,
		 										   int row,
		 										   int column) {

		JLabel thisComp = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		ConfigurableTable configuredTable = (ConfigurableTable)table;
		int alignInt = configuredTable.getColumnAlignment(table.convertColumnIndexToModel(column));
		thisComp.setHorizontalAlignment(alignInt);
		// Set the border for the cell component itself to the "cell" padding
		thisComp.setBorder(cellBorder);
				
		return thisComp;
	}

}
