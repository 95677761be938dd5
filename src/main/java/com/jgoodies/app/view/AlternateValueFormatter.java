package com.jgoodies.app.view;

import com.jgoodies.piechart.PieChart;

/**
 * A chart that formats its values with the
 * panel's current statistics.
 * 
 * @see AbstractMeasurePanel
 */
class AlternateValueFormatter extends PieChart {

	final AbstractMeasurePanel parent;


	AlternateValueFormatter(AbstractMeasurePanel parent) {
		this.parent = parent;
	}


	protected String formatValue(long value) {
		return parent.currentModel.formatCount(value);
	}

}
