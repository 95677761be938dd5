/*
 * Feeds the measure panel with the selected group's third statistics. Entries are colorized as a
 * list rather than as nodes, and the panel opens in the left chart. The first column and the bar
 * chart are left-aligned, and the left chart gets its list unreversed. Table mode titles use their
 * own prefix.
 */
package com.jgoodies.app.view;

import com.jgoodies.e.a.modes.OptionMode;
import com.jgoodies.usage.stats.UsageStatistics;

import java.util.List;

public final
class SummaryPanel extends AbstractMeasurePanel {

	protected List filterList(List list) {
		return getDataFilter().colorizeList(list);
	}
	

	protected UsageStatistics getCurrentData() {
		return getSelectedGroup().getThirdStats();
	}

	
	/**
	 * The base class field initializer calls this while the object is still being built, so the
	 * method must not rely on instance state.
	 */
	protected OptionMode defaultViewMode() {
		return OptionMode.LEFT_CHART;
	}


	/**
	 * Answers the label content for this panel; the table
	 * mode uses its own prefix.
	 * 
	 * @return the panel title 
	 */
	protected String buildLabelText(OptionMode viewMode, boolean asTab) {
		// Example: in TABLE mode with asTab true, the text is the first prefix plus the node's
		// label. Other modes fall back to the base text, which uses the second prefix through
		// getTitlePrefix.
		boolean isTableMode = viewMode == OptionMode.TABLE;
		return isTableMode
				? titlePrefixes[0]
						+ (asTab ? getSelectedNode().getLabel() : getSelectedNode().getTitle())
				: super.buildLabelText(viewMode, asTab);
	}

	
	protected String getTitlePrefix() {
		return titlePrefixes[1];
	}	
	
	protected boolean usesWideColumns() { return true; }

	protected boolean appliesFilter() { return false; }
	
	/**
	 * The prefixes of this panel's label texts.
	 */
	private static final String[] titlePrefixes = {
  		xorToString(toXorChars("")),
  		xorToString(toXorChars(""))

		};
	
	
	
	
	public void clearData() {
		super.clearData();
	}

	private static char[] toXorChars(String input) {
		char[] result = input.toCharArray();
		if (result.length == 1)
			result[0] ^= 0x57;
		return result;
	}
	 
	/**
	 * Same in-place XOR with keys rotating by index, using this class's own keys.
	 */
	private static String xorToString(char[] input) {
		char[] result = input;
		int key = 0;
		for (int i = 0, count = result.length; i < count; i++) {
			switch (i % 5) {
				case 0: key = 0x002A; break;
				case 1: key = 0x0040; break;
				case 2: key = 0x0058; break;
				case 3: key = 0x0025; break;
				default: key = 0x0057; break;
			}
			result[i] ^= key;
		}
		return (new String(result)).intern();
	}

}
