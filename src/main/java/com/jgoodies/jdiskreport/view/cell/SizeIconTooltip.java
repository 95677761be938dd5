package com.jgoodies.jdiskreport.view.cell;

import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.piechart.BarChart;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

class SizeIconTooltip extends BarChart {

    // Instance creation ****************************************************

    SizeIconTooltip(final TreeTableView tree) {
        this.tree = tree;
    }

    protected String formatValue(long value) {
        return TreeTableView.barChartContext(tree).getMeasure().formatCountAndSize(value);
    }


    // Overriding ***********************************************************

    protected Icon getIcon(Object data) {
        return data == null ? null : ((StatTreeNode) data).getIcon(false);
    }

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
