/*
 * Renders cells of the measure view's summary table, where updateTables installs it on column 0,
 * as aligned labels that carry the icon of the StatTreeNode in each cell.
 */
package com.jgoodies.app.view;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.uifextras.swing.AlignedCellRenderer;

class IconCellRenderer extends AlignedCellRenderer {
	final BaseMeasureView view;

	IconCellRenderer(BaseMeasureView view) {
		this.view = view;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean aIsSelected, boolean hasFocus, int rowIndex, int vColIndex) {
		// The base renderer is told the cell has no focus, whatever hasFocus says.
		JLabel label = (JLabel) super.getTableCellRendererComponent(table, value,
		 		aIsSelected, false, rowIndex, vColIndex);
		// The cast requires every value in this column to be a StatTreeNode.
		StatTreeNode node = (StatTreeNode) value;
		label.setIcon(node.getIcon(false));
		return label;
	}
}
