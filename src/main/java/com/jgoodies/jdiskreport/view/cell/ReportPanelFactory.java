/*
 * Tabbed chart pane that supplies a TreeTableView as its measure view and a FileTableView as its
 * toggle view, with an extra view but no advanced mode.
 */
package com.jgoodies.jdiskreport.view.cell;

import com.jgoodies.app.view.BaseMeasureView;
import com.jgoodies.app.view.BaseToggleTableView;
import com.jgoodies.app.view.ChartTabbedPane;

public final class ReportPanelFactory extends ChartTabbedPane {

    /**
     * Shared flag read by FileCellRenderer and TreeTableView.toolTipAt, and flipped by toolTipAt.
     */
    public static boolean enabled;

    // Factory Methods ****************************************************
    
    protected BaseMeasureView createMeasureView() {
        return new TreeTableView();
    }

    protected BaseToggleTableView createToggleView() {
        return new FileTableView();
    }

    protected boolean hasAdvancedMode() {
        return false;
    }

    protected boolean hasExtraView() {
        return true;
    }
    
}
