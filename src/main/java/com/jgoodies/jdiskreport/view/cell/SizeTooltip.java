package com.jgoodies.jdiskreport.view.cell;

import com.jgoodies.piechart.PieChart;

import java.awt.event.MouseEvent;

class SizeTooltip extends PieChart {

    // Instance creation ****************************************************

    SizeTooltip(final TreeTableView tree) {
        this.tree = tree;
    }

    protected String formatValue(long value) {
        return TreeTableView.pieChartContext(tree).getMeasure().formatCountAndSize(value);
    }


    // Overriding ***********************************************************

    /**
     * Returns the description of the node under the given mouse event.
     *
     * @param evt 	the current mouse event
     */
    public String getToolTipText(MouseEvent evt) {
        return tree.toolTipAt(evt);
    }

    // Instance Fields ******************************************************

    final TreeTableView tree;
}
