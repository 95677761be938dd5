/*
 * Feeds the measure panel with the selected group's second statistics. It keeps the base defaults,
 * so the pie chart shows values and the panel opens in TREE_CHART mode. The first table column is
 * right-aligned, and the left chart gets its list reversed.
 */
package com.jgoodies.app.view;

import com.jgoodies.usage.stats.UsageStatistics;

/**
 * Shows the second statistics of the selected group.
 */
final class SecondaryMeasurePanel extends AbstractMeasurePanel {

	protected UsageStatistics getCurrentData() {
		return getSelectedGroup().getSecondStats();		
	}

	
	protected String getTitlePrefix() {
		return titlePrefix;
	}	
	
	/**
	 * The prefix of this panel's label text.
	 */	
	private static final String titlePrefix =
		xorToString(toXorChars(""));
	
	
	protected boolean usesWideColumns() { return false; }


	protected boolean appliesFilter() { return true; }

	private static char[] toXorChars(String input) {
		char[] result = input.toCharArray();
		if (result.length == 1)
			result[0] ^= 0x5E;
		return result;
	}
	 
	/**
	 * Each char is XORed in place with the key for its index modulo 5, so indexes 0 and 5 share a
	 * key; the result is interned.
	 */
	private static String xorToString(char[] input) {
		char[] result = input;
		int key = 0;
		for (int i = 0, count = result.length; i < count; i++) {
			switch (i % 5) {
				case 0: key = 0x0033; break;
				case 1: key = 0x004B; break;
				case 2: key = 0x0072; break;
				case 3: key = 0x0024; break;
				default: key = 0x005E; break;
			}
			result[i] ^= key;
		}
		return (new String(result)).intern();
	}

}
