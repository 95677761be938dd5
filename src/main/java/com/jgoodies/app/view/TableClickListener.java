package com.jgoodies.app.view;

import com.jgoodies.usage.stats.StatTreeNode;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Listens to clicks in a view table. If the clicked row
 * represents a node with children, that node is selected
 * in the main frame.
 */

class TableClickListener extends MouseAdapter {

	final BaseMeasureView owner;


	TableClickListener(BaseMeasureView parent) {
		this.owner = parent;
	}


	public void mouseClicked(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		int rowIndex = table.rowAtPoint(e.getPoint());
		StatTreeNode node = (StatTreeNode) table.getModel().getValueAt(rowIndex, 0);
		if (node.hasChildren())
			owner.getMainFrame().selectNode(node);

	}
}
