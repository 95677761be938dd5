package com.jgoodies.app.view;

/**
 * A chart that formats its values with the
 * panel's current statistics.
 * 
 * @see AbstractMeasurePanel
 */
class AlternateValueFormatter extends com.jgoodies.c.k {

	final AbstractMeasurePanel parent;


	AlternateValueFormatter(AbstractMeasurePanel parent) {
		this.parent = parent;
	}


	protected String a(long value) {
		return parent.currentModel.formatCount(value);
	}

}
