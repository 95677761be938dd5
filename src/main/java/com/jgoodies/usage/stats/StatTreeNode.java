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
	public List toNestedEntries (StatDescriptor contents, SortMode mode, boolean expandable, int depth);
	public List toEntries (StatDescriptor contents, SortMode mode, boolean expandable);
	public List buildRowSpec (Collection descriptors);
	
	public List collectRows (List descriptors, StatDescriptor contents, SortMode sort, boolean allEntries);
	public List buildNameRow (Collection descriptors);
	
	public long getValue (StatDescriptor contents);

	public float getRatioToParent (StatDescriptor contents);
	public float getPercentOfRoot (StatDescriptor contents);

	public String getLabel ();
	public String getTitle ();

	public String describe (StatDescriptor contents);
	
	public StatRoot getRoot ();
	public TreeNode[] getPath2 ();
	public StatsModel getStatsModels ();
	public boolean hasChildren ();
	public boolean hasSingleChild ();
}
