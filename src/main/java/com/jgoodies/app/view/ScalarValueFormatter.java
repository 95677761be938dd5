package com.jgoodies.app.view;

/**
 * A chart that formats its values with the
 * panel's current statistics.
 * 
 * @see AbstractMeasurePanel
 */
class ScalarValueFormatter extends com.jgoodies.c.j {

	final AbstractMeasurePanel parent;


	ScalarValueFormatter(AbstractMeasurePanel parent) {
		this.parent = parent;
	}


	protected String a(long value) {
		return parent.currentModel.formatCount(value);
	}

}
