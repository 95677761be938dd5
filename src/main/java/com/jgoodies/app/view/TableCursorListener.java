package com.jgoodies.app.view;

import com.jgoodies.usage.stats.StatTreeNode;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

/**
 * Listens to mouse moves in a view table and shows a hand cursor
 * over rows that represent a node with children, the default
 * cursor otherwise.
 */

class TableCursorListener
extends MouseMotionAdapter {

	final BaseMeasureView owner;


	TableCursorListener(BaseMeasureView parent) {
		this.owner = parent;
	}


	public void mouseMoved(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		int rowIndex = table.rowAtPoint(e.getPoint());
		StatTreeNode node = (StatTreeNode) table.getModel().getValueAt(rowIndex, 0);
		int cursorType = (node.hasChildren())
			? Cursor.HAND_CURSOR
			: Cursor.DEFAULT_CURSOR;
		table.setCursor(Cursor.getPredefinedCursor(cursorType));
	}

}
