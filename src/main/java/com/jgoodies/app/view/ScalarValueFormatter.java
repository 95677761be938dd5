package com.jgoodies.app.view;

import com.jgoodies.piechart.BarChart;

/**
 * A chart that formats its values with the
 * panel's current statistics.
 * 
 * @see AbstractMeasurePanel
 */
class ScalarValueFormatter extends BarChart {

	final AbstractMeasurePanel parent;


	ScalarValueFormatter(AbstractMeasurePanel parent) {
		this.parent = parent;
	}


	protected String formatValue(long value) {
		return parent.currentModel.formatCount(value);
	}

}
