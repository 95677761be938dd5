/*
 * Defines a statistics-tree node that Swing can show as a TreeNode and that can be compared and
 * serialized. It offers values per descriptor, ratios to the parent and root, pie-chart entries,
 * recursive child sorting, and table widths, header rows and data rows.
 */
package com.jgoodies.usage.stats;

import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

import com.jgoodies.e.a.modes.SortMode;

public interface StatTreeNode extends Comparable, TreeNode, Serializable {
	
	public void sortChildren (Comparator cmp);
	public Icon getIcon (boolean expanded);
	public List toNestedEntries (StatDescriptor measure, SortMode mode, boolean expandable, int depth);
	public List toEntries (StatDescriptor measure, SortMode mode, boolean expandable);
	/**
	 * buildRowSpec, buildNameRow and the rows from collectRows are meant to describe the same
	 * columns, so they must be given the same descriptors in the same order.
	 */
	public List buildRowSpec (Collection descriptors);
	
	public List collectRows (List descriptors, StatDescriptor measure, SortMode sort, boolean allEntries);
	public List buildNameRow (Collection descriptors);
	
	public long getValue (StatDescriptor measure);

	public float getRatioToParent (StatDescriptor measure);
	public float getPercentOfRoot (StatDescriptor measure);

	public String getLabel ();
	public String getTitle ();

	public String describe (StatDescriptor measure);
	
	public StatRoot getRoot ();
	public TreeNode[] getPath2 ();
	public StatsModel getStatsModels ();
	public boolean hasChildren ();
	public boolean hasSingleChild ();
}
