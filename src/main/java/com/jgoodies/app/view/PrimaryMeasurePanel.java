/*
 * Feeds the measure panel with the selected group's first statistics. The base class reads these
 * hooks: isSummaryVisible returning false hides the values on the pie chart, usesWideColumns
 * returning false right-aligns the first table column, and appliesFilter returning true reverses
 * the list given to the left chart.
 */
package com.jgoodies.app.view;

import com.jgoodies.usage.stats.UsageStatistics;

/**
 * Shows the first statistics of the selected group.
 */
final class PrimaryMeasurePanel extends AbstractMeasurePanel {
	
	protected UsageStatistics getCurrentData() {
		return getSelectedGroup().getFirstStats();		
	}


	protected String getTitlePrefix() {
		return titlePrefix;		
	}

	/**
	 * The prefix of this panel's label text.
	 */
	private static final String titlePrefix =
		xorToString(toXorChars(""));

	
	protected boolean isSummaryVisible() { return false; }

	protected boolean usesWideColumns() { return false; }


	protected boolean appliesFilter() { return true; }
	
	private static char[] toXorChars(String input) {
		char[] result = input.toCharArray();
		if (result.length == 1)
			result[0] ^= 0x19;
		return result;
	}
	 
	/**
	 * XORs each char in place with a key chosen by its index modulo 5, then interns the result.
	 */
	private static String xorToString(char[] input) {
		char[] result = input;
		int key = 0;
		for (int i = 0, count = result.length; i < count; i++) {
			switch (i % 5) {
				case 0: key = 0x0056; break;
				case 1: key = 0x0016; break;
				case 2: key = 0x005B; break;
				case 3: key = 0x0016; break;
				default: key = 0x0019; break;
			}
			result[i] ^= key;
		}
		return (new String(result)).intern();
	}

}
