/*
 * Measure view that builds its charts, passing itself to each one: a bar chart and a pie chart
 * whose tooltips come from toolTipAt, a label chart, and a slice selector limited to nodes with
 * children. toolTipAt finds the slice under the mouse and describes its node with the current
 * context's measure. The three static accessors all return that same context.
 */
package com.jgoodies.jdiskreport.view.cell;

import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.app.view.BaseMeasureView;
import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.jdiskreport.model.FileTreeNode;
import com.jgoodies.piechart.AbstractChart;
import com.jgoodies.piechart.Slice;
import com.jgoodies.piechart.SliceSelector;

import java.awt.event.MouseEvent;

/**
 * Measure view that shows its nodes in chart views and uses
 * a node's description as tooltip.
 */
final class TreeTableView extends BaseMeasureView {

    // Factory Methods ****************************************************
    
    public AbstractChart createTreeChart() {
        return new SizeIconTooltip(this);
    }
    
    public SliceSelector createSliceSelector(AbstractChart tree) {
        return new FlagFilter(this, tree);
    }

    public AbstractChart createLeftChart() {
        return new SizeTooltip(this);
    }
    
    public AbstractChart createRightChart() {
        return new SizeLabel(this);
    }
    
    /**
     * Returns null when no slice lies under the pointer or the slice has no key; otherwise the key
     * must be a FileTreeNode.
     */
    public String toolTipAt(final MouseEvent ev) {
        boolean enabled = ReportPanelFactory.enabled;
        AbstractChart source = (AbstractChart) ev.getSource();
        Slice slice = source.getItemAt(ev.getPoint());
        if (slice == null) {
            return null;
        }
        Object data = slice.getKey();
        if (data == null) {
            return null;
        }
        String desc = ((FileTreeNode)data)
                .describe(getContext().getMeasure());
        // Once FileCellRenderer has incremented LoopCounter.count, each tooltip request sets
        // ReportPanelFactory.enabled to the opposite of the value read on entry.
        if (LoopCounter.count != 0) {
            ReportPanelFactory.enabled = !enabled;
        }
        return desc;
    }
    
    // Context Access *****************************************************
    
    static MeasureTreeModel barChartContext(TreeTableView view) {
        return view.getContext();
    }
    
    static MeasureTreeModel pieChartContext(TreeTableView view) {
        return view.getContext();
    }
    
    static MeasureTreeModel labelContext(TreeTableView view) {
        return view.getContext();
    }
    
}
