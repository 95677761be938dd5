/*
 * Chart label that formats each value as count and size, using the measure of the owning
 * TreeTableView's context, which is read again on every call.
 */
package com.jgoodies.jdiskreport.view.cell;

import com.jgoodies.piechart.ChartLabel;

class SizeLabel extends ChartLabel {

    // Instance creation ****************************************************

    SizeLabel(TreeTableView tree) {
        this.tree = tree;
    }

    protected String formatValue(long value) {
        return TreeTableView.labelContext(tree).getMeasure().formatCountAndSize(value);
    }


    // Instance Fields ******************************************************

    final TreeTableView tree;
}
