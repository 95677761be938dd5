/*
 * Describes one statistic: how to measure a long from an object, how to label it, how wide its
 * column is, and how to format counts and sizes.
 */
package com.jgoodies.usage.stats;

public interface StatDescriptor {
	public String formatCount (long count);
	public String formatCountAndSize (long size);
	public String formatSize (long size);
	public String getDisplayName ();
	public int getColumnWidth ();
	
	public long measure (Object what);
	public String getLabel ();
	
	public boolean isHierarchical ();
}
