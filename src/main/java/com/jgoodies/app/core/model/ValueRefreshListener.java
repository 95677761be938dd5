/*
 * Listener that ValueTableModel attaches to its value holder. Any change event makes the model
 * fire tableDataChanged, so views re-read the newly held delegate model.
 */
package com.jgoodies.app.core.model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes the TableModel on a value change.
 *
 */
class ValueRefreshListener implements PropertyChangeListener {

    final ValueTableModel model;
    
    private ValueRefreshListener(ValueTableModel model) {
        this.model = model;
    }
    
    public void propertyChange(PropertyChangeEvent e) {
        model.fireTableDataChanged();
    }

	/**
	 * The marker is unused; ValueTableModel passes null.
	 */
	ValueRefreshListener(ValueTableModel valueTableModel, TableMarker tableMarker) {
		this(valueTableModel);
	}

}
