/*
 * Gives StatDescriptor implementations a stored label and number formatting through two shared
 * NumberFormat instances: one grouped integer format and one grouped format with exactly one
 * fractional digit. Subclasses supply measuring, size formatting and the hierarchy flag.
 */
package com.jgoodies.usage.stats;

import java.text.NumberFormat;

public abstract class StatFormatter implements StatDescriptor {
	/**
	 * Both formats are created once, in the default locale, and shared by every instance.
	 */
	private final static NumberFormat integerFormat = createIntegerFormat ();
	private final static NumberFormat decimalFormat = createDecimalFormat ();
    
	public StatFormatter (String label){
		this.label = label;
	}
	
	public String getLabel (){
		return this.label;
	}
	
	public String getDisplayName (){
		return getLabel ();
	}
	
	public int getColumnWidth (){
		// -1 means the descriptor sets no width of its own; buildRowSpec copies the value into the
		// row spec unchanged.
		return -1;
	}
	
	public abstract boolean isHierarchical ();
	
	public String formatCount (long count){
		return formatInteger (count);
	}
	
	public String formatInteger (long value){
		return integerFormat.format (value);
	}

	public String formatPercent (float value){
		return decimalFormat.format (value);
	}
	
	public String formatCountAndSize (long size){
		// Formats the same value twice, as a grouped integer and through the subclass's
		// formatSize, joined by a space; in an English locale 1234 starts as "1,234 ".
		return formatInteger (size) + ' ' + formatSize (size);
	}
	
	private static NumberFormat createDecimalFormat (){
		NumberFormat format = NumberFormat.getNumberInstance ();
		
		format.setGroupingUsed (true);
		// With minimum and maximum both 1, 2 prints as "2.0" and 0.37 as "0.4".
		format.setMaximumFractionDigits (1);
		format.setMinimumFractionDigits (1);
		
		return format;
	}
	
	private static NumberFormat createIntegerFormat (){
		NumberFormat format = NumberFormat.getNumberInstance ();
		
		format.setGroupingUsed (true);
		format.setMaximumFractionDigits (0);
		
		return format;
	}

	private final String label;
	public static boolean loopBreak;
}
