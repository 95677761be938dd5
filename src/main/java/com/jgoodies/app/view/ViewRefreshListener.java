package com.jgoodies.app.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Synchronizes the tabbed pane's selection on any property change.
 */

final class ViewRefreshListener
   implements PropertyChangeListener {

    final ChartTabbedPane owner;

    ViewRefreshListener(ChartTabbedPane parent) {
        this.owner = parent;
    }

    public void propertyChange(PropertyChangeEvent p) {
        owner.syncSelection();
    }

}
