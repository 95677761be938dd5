/*
 * Adapts a UsageStatistics to a Swing table with one row per usage record and columns named by
 * columnNames. Column 0 shows the record name, 1 the count, 2 the count's share of the count
 * total, 3 the size, and any higher column the size's share of the size total. The totals are
 * those stored by the statistics' last refresh, so refresh has to run after the records change for
 * the percentages to match.
 */
package com.jgoodies.usage.stats;

import javax.swing.table.AbstractTableModel;

final class StatTableModel extends AbstractTableModel {
	StatTableModel (UsageStatistics usage, boolean sizeMode){
		this.usage = usage;
		this.sizeMode = sizeMode;
	}

	public int getColumnCount (){
		return usage.columnNames ().length;
	}

	public String getColumnName (int column){
		String name = usage.columnNames ()[column];
		// In size mode only column 1's header gets the fixed suffix.
		return column == 1 && sizeMode ? name + suffix: name;
	}

	public int getRowCount (){
		return usage.items.length;
	}

	public Object getValueAt (int row, int column){
		UsageRecord item = usage.items[row];

		switch (column){
			case 0:
				return item.getName ();
			case 1:
				// sizeMode true formats the count with formatInteger; false formats it with
				// formatSize.
				return sizeMode ? usage.formatInteger (item.getCount ()): usage.formatSize (item.getCount ());
			case 2:{
				// A zero total gives 0 instead of a division; a count of 50 out of a total of 200
				// gives 0.25 before formatPercent.
				float pcnt = UsageStatistics.getTotalFirst (usage) == 0L ? 0: item.getCount () / (float)UsageStatistics.getTotalFirst (usage);

				return usage.formatPercent (pcnt);
			}
			case 3:
				return usage.formatCountAndSize (item.getSize ());
			default:{
				float pcnt = UsageStatistics.getTotalSecond (usage) == 0L ? 0: item.getSize () / (float)UsageStatistics.getTotalSecond (usage);

				return usage.formatPercent (pcnt);
			}
		}
	}

	// Decoding of the obfuscated column name suffix
	private static char[] toXorChars (String name){
		char[] chars = name.toCharArray ();

		if (chars.length == 1)
			chars[0] ^= 16;
		return chars;
	}

	private static String fromXorChars (char[] xorChars){
		for (int index = 0; xorChars.length > index; ++index)
			xorChars[index] ^= (index % 5) == 0 ? 87: (index % 5) == 1 ? 109: (index % 5) == 2 ? 121: (index % 5) == 3 ? 81: 16;

		return new String (xorChars).intern ();
	}

	private static final String suffix = fromXorChars (toXorChars (""));
	private final boolean sizeMode;
	final UsageStatistics usage;

}
