/*
 * Builds a statistics tree in which each node wraps an object, holds a parent link and an ordered
 * child list, and reports a long value for each descriptor. recalculate sums values bottom-up and
 * passes each total to the subclass's setValue, while getValue reads through computeValue. The
 * ratio, percent, describe and row methods are built on getValue. getVisibleChildren merges the
 * stored children with extra ones from fetchChildren. Its sorted result feeds pie-chart slices and
 * table rows, and the row methods share one column order: name, one column per descriptor, parent
 * ratio, root percent.
 */
package com.jgoodies.usage.stats;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.tree.TreeNode;

import com.jgoodies.piechart.Slice;
import com.jgoodies.piechart.SliceNode;
import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.app.NodeColorizer;
import com.jgoodies.e.a.modes.SortMode;

public abstract class StatNode implements StatTreeNode {
	/**
	 * parent may be null for a top node: getRatioToParent and buildPath treat null as the top.
	 * getRoot only delegates to parent, so on such a node it throws NullPointerException unless a
	 * subclass overrides it.
	 */
	public StatNode (Object object, StatTreeNode parent){
		super ();
		this.object = object;
		this.parent = parent;
		this.children = new ArrayList ();
	}
	
	/**
	 * The list accepts any Object, but getChildAt casts entries to TreeNode and recalculate,
	 * toEntries and the row methods cast them to StatNode, so only StatNode instances can be
	 * added.
	 */
	public void addChild (Object sub){
		children.add (sub);
	}
	
	public void trimChildren (){
		children.trimToSize ();
	}
	
	public Enumeration children (){
		return Collections.enumeration (children);
	}
	
	/**
	 * Orders nodes by label using case-sensitive String order.
	 */
	public int compareTo (Object what){
		return getLabel ().compareTo (((StatTreeNode) what).getLabel ());
	}
	
	/**
	 * Sorts this node's list in place and then recurses into each child, so the whole subtree is
	 * ordered by the same comparator.
	 */
	public void sortChildren (Comparator cmp){
		boolean LOOPASSIST = StatFormatter.loopBreak;
		Collections.sort (children, cmp);
		List subs = getChildren ();
		
		for(Iterator iter = subs.iterator (); iter.hasNext ();){
			StatTreeNode stats = (StatTreeNode) iter.next ();
			stats.sortChildren (cmp);
			
			if(LOOPASSIST)
				break;
		}
	}
	
	/**
	 * Post-order: each child is recalculated before its value is read, so the sum sees fresh
	 * subtree totals. Example: an own measure of 5 with child totals 10 and 3 gives
	 * setValue(measure, 18).
	 */
	public void recalculate (StatDescriptor measure){
		boolean LOOPASSIST = StatFormatter.loopBreak;
		
		children.trimToSize ();
		
		long subTotal = 0L;
		List subs = getChildren ();
		
		for(Iterator iter = subs.iterator (); iter.hasNext ();){
			StatNode subContext = (StatNode) iter.next ();
			subContext.recalculate (measure);
			subTotal += subContext.getValue (measure);
			
			if(LOOPASSIST)
				break;
		}
		subTotal += getMeasure (measure);
		setValue (measure, subTotal);
	}
	
	public boolean getAllowsChildren (){
		return true;
	}
	
	/**
	 * Builds one flat Slice per visible child, without recursing. Each slice gets the child
	 * itself, its value for measure, its color (null unless a subclass overrides it) and its
	 * getName2 text.
	 */
	public List toEntries (StatDescriptor measure, SortMode mode, boolean expandable){
		boolean LOOPASSIST = StatFormatter.loopBreak;
		List ret = new ArrayList ();
		List subs = getVisibleChildren (measure, mode, expandable);
		
		for(Iterator iter = subs.iterator (); iter.hasNext ();){
			StatNode subContext = (StatNode) iter.next ();
			
			Slice e = new Slice (subContext, subContext.getValue (measure),
					subContext.getColor (), subContext.getName2 ());
			ret.add (e);
			
			if(LOOPASSIST)
				break;
		}
		
		return ret;
	}
	
	/**
	 * Depth 0 returns the immutable empty list, so depth 1 yields SliceNodes whose child lists are
	 * empty, and depth 2 adds grandchildren. Leaf children are titled with getName2, inner
	 * children with getLabel.
	 */
	public List toNestedEntries (StatDescriptor measure, SortMode mode, boolean expandable, int depth){
		boolean LOOPASSIST = StatFormatter.loopBreak;
		if(depth == 0)
			return Collections.EMPTY_LIST;
		
		List ret = new ArrayList ();
		List subs = getVisibleChildren (measure, mode, expandable);
		
		for(Iterator iter = subs.iterator (); iter.hasNext ();){
			StatNode subContext = (StatNode) iter.next ();
			
			SliceNode e = new SliceNode (subContext, subContext.getValue (measure),
					subContext.getColor (), subContext.isLeaf () ? subContext.getName2 () : subContext.getLabel ());
			List subEntries = subContext.toNestedEntries (measure, mode, expandable, depth - 1);
			e.setChildren (subEntries);
			ret.add (e);
			
			if(LOOPASSIST)
				break;
		}
		return ret;
	}
	
	public TreeNode getChildAt (int index){
		return (TreeNode) children.get (index);
	}

	public int getChildCount (){
		return children.size ();
	}
	
	public List getChildren (){
		return children;
	}

	/**
	 * Copies the stored children, so changes to the returned list leave the tree unchanged. When
	 * the node is detailed or has no stored children, nodes from fetchChildren are appended and
	 * the whole list is sorted by the NodeColorizer comparator for measure and mode. Otherwise the
	 * stored order is returned as is.
	 */
	public List getVisibleChildren (StatDescriptor measure, SortMode mode, boolean expandable){
		List ret = new ArrayList (getChildren ());
		
		if(isDetailed () || getChildCount () <= 0){
			List addStats = fetchChildren (measure, expandable);
			ret.addAll (addStats);
			Collections.sort (ret, NodeColorizer.comparatorFor (measure, mode));
		}
		
		return ret;
	}
	
	/**
	 * collectRows reads children through this protected hook, so a subclass can change the row
	 * order without changing getVisibleChildren.
	 */
	protected List getSortedChildren (StatDescriptor measure, SortMode mode, boolean expandable){
		return getVisibleChildren (measure, mode, expandable);
	}
	
	/**
	 * Widths follow the table's column order: 140 for the name, one getColumnWidth value per
	 * descriptor, then 75 and 70 for the parent-ratio and root-percent columns. This matches
	 * buildNameRow and buildDataRow.
	 */
	public List buildRowSpec (Collection descriptors){
        boolean LOOPASSIST = StatFormatter.loopBreak;
        List ret = new ArrayList ();

        ret.add (new Integer (140));

        for(Iterator iter = descriptors.iterator (); iter.hasNext ();){
            StatDescriptor descriptor = (StatDescriptor) iter.next ();

            ret.add (new Integer (descriptor.getColumnWidth ()));

            if(LOOPASSIST)
                break;
        }
        ret.add (new Integer (75));
        ret.add (new Integer (70));
		    
		if (LoopCounter.count != 0){
			StatFormatter.loopBreak = !LOOPASSIST;
		}
		    
        return ret;
	}
		
    /**
     * Produces one data row per child from getSortedChildren; allEntries is passed on as the
     * expandable flag.
     */
    public List collectRows (List descriptors, StatDescriptor measure, SortMode sort, boolean allEntries){
    	boolean LOOPASSIST = StatFormatter.loopBreak;
        List ret = new ArrayList ();
        List sortedChildren = getSortedChildren (measure, sort, allEntries);
        
        for(Iterator iter = sortedChildren.iterator (); iter.hasNext ();){
        	StatNode stats = (StatNode) iter.next ();
        	ret.add (stats.buildDataRow (measure, descriptors));
            
            if(LOOPASSIST)
                break;
        }
        return ret;
    }

    /**
     * The first cell is the node itself, followed by each descriptor's value formatted with
     * formatCount, then the parent ratio and root percent for measure. An initial capacity of 7
     * fits up to four descriptors before the list grows.
     */
    protected List buildDataRow (StatDescriptor measure, Collection descriptors){
        boolean LOOPASSIST = StatFormatter.loopBreak;
        List ret = new ArrayList (7);

        ret.add (this);

        for(Iterator iter = descriptors.iterator (); iter.hasNext ();){
            StatDescriptor descriptor = (StatDescriptor) iter.next ();

            long value = getValue (descriptor);
            ret.add (descriptor.formatCount (value));

            if(LOOPASSIST)
                break;
        }
        ret.add (formatParentRatio (measure));
        ret.add (formatRootPercent (measure));

        return ret;
	}
	
	/**
	 * Header cells line up with buildDataRow: a name header, each descriptor's display name, then
	 * the two ratio headers.
	 */
	public List buildNameRow (Collection descriptors){
		boolean LOOPASSIST = StatFormatter.loopBreak;
		List ret = new ArrayList ();

		ret.add (NAME_HEADER);

		for(Iterator iter = descriptors.iterator (); iter.hasNext ();){
			StatDescriptor descriptor = (StatDescriptor) iter.next ();
			ret.add (descriptor.getDisplayName ());

			if(LOOPASSIST)
				break;
		}
		ret.add (PARENT_RATIO_HEADER);
		ret.add (ROOT_PERCENT_HEADER);

		return ret;
	}
	
	/**
	 * UIManager returns null when the current look and feel has no icon under the chosen key.
	 */
	public Icon getIcon (boolean expanded){
		return UIManager.getIcon (expanded ? EXPANDED_ICON_KEY: COLLAPSED_ICON_KEY);
	}
	
	public int getIndex (TreeNode node){
		return getChildren ().indexOf (node);
	}
	
	public Object getObject (){
		return this.object;
	}

	/**
	 * The node's own contribution, measured on its wrapped object; recalculate adds it to the
	 * children's totals.
	 */
	public long getMeasure (StatDescriptor measure){
		return measure.measure (object);
	}

	protected Color getColor (){
		return null;
	}

	public String getTitle (){
		return getLabel ();
	}
	
	public TreeNode getParent (){
		return this.parent;
	}

	/**
	 * A node without a parent, and a parent whose value is 0, both give 1. Example: a value of 25
	 * under a parent of 200 gives 0.125.
	 */
	public float getRatioToParent (StatDescriptor measure){
		if(null == this.parent)
			return 1F;
		
		long parentValue = this.parent.getValue (measure);
		return 0L == parentValue ? 1f: getValue (measure) / (float) parentValue;
	}

	protected String formatParentRatio (StatDescriptor measure){
		return NodeColorizer.formatPercent (getRatioToParent (measure));
	}

	public TreeNode[] getPath2 (){
		return buildPath (this, 0);
	}

	/**
	 * Recurses up the parent chain and counts the depth in len, so the array is allocated once,
	 * past the top node, with one slot per node. On the way back each frame writes its node at
	 * index length-(len+1), so the top node lands at index 0 and this node last; a node two levels
	 * deep gives [top, child, this].
	 */
	protected TreeNode[] buildPath (TreeNode parent, int len){
		if(null == parent){
			if(0 == len)
				return null;
			TreeNode[] ret = new TreeNode[len];
			if(!StatFormatter.loopBreak)
				return ret;
		}
		TreeNode[] ret = buildPath (parent.getParent (), len + 1);
		ret[ret.length - (len + 1)] = parent;
		return ret;
	}

	public StatRoot getRoot (){
		return this.parent.getRoot ();
	}

	public long getValue (StatDescriptor measure){
		return computeValue (measure);
	}
	
	public StatsModel getStatsModels (){
		return statsModels;
	}

	/**
	 * Returns null for a null measure. Otherwise it joins fixed text pieces around the name, the
	 * formatCountAndSize output of the value, the parent ratio and the root percent.
	 */
	public String describe (StatDescriptor measure){
		if(null == measure)
			return null;

		return DESCRIPTION
			+ getName2 ()
			+ DESMIDDLE
			+ measure.formatCountAndSize (getValue (measure))
			+ DESCRIPTIONKEY
			+ formatParentRatio (measure)
			+ DESCRIPTION_AFTER_PARENT_RATIO
			+ formatRootPercent (measure)
			+ DESCRIPTION_SUFFIX;
	}

	/**
	 * A root value of 0 gives 1; a value of 30 under a root of 120 gives 0.25.
	 */
	public float getPercentOfRoot (StatDescriptor measure){
		long rootValue = getRoot ().getValue (measure);
		return 0L == rootValue ? 1f: getValue (measure) / (float) rootValue;
	}

	protected String formatRootPercent (StatDescriptor measure){
		return NodeColorizer.formatPercent (getPercentOfRoot (measure));
	}

	public boolean hasChildren (){
		return !isLeaf ();
	}

	/**
	 * Returning false here makes hasChildren true for base nodes even when none are stored, and
	 * sends toNestedEntries to getLabel for their titles.
	 */
	public boolean isLeaf (){
		return false;
	}

	/**
	 * A detailed node can show extra fetched children, so it never counts as having a single
	 * child.
	 */
	public boolean hasSingleChild (){
		return getChildCount () == 1 && !isDetailed ();
	}

	protected abstract long computeValue (StatDescriptor what);

	protected abstract String getName2 ();

	protected abstract List fetchChildren (StatDescriptor measure, boolean expandable);

	protected abstract boolean isDetailed ();

	public void setStatsModels (StatsModel statsModels){
		this.statsModels = statsModels;
	}

	public String toString (){
		return getName2 ();
	}

	/**
	 * recalculate hands each computed total to this method, and getValue reads values back only
	 * through computeValue.
	 */
	protected abstract void setValue (StatDescriptor values, long value);

    protected final Object object;
	protected final StatTreeNode parent;
	protected final ArrayList children;
	
	protected long total;
	/**
	 * The constructor leaves this null; it stays null until setStatsModels is called.
	 */
	protected StatsModel statsModels;
    
    // Decoding of the obfuscated string constants below
    private static char[] toXorChars (String name){
    	char[] chars = name.toCharArray ();

    	if(chars.length == 1)
    		chars[0] ^= 100;
    	return chars;
    }
    
    private static String fromXorChars (char[] xorChars){
    	for (int index = 0; xorChars.length > index; ++index)
    		xorChars[index] ^= (index % 5) == 0 ? 42: (index % 5) == 1 ? 1: (index % 5) == 2 ? 103: (index % 5) == 3 ? 108: 100;
    	
    	return new String (xorChars).intern ();
    }
    
    private static final String PARENT_RATIO_HEADER = fromXorChars (toXorChars (""));
    private static final String NAME_HEADER = fromXorChars (toXorChars ("")); 
    private static final String ROOT_PERCENT_HEADER = fromXorChars (toXorChars (""));
	
    private static final String EXPANDED_ICON_KEY = fromXorChars (toXorChars (""));
	private static final String COLLAPSED_ICON_KEY = fromXorChars (toXorChars (""));
	
	private static final String DESCRIPTION_AFTER_PARENT_RATIO = fromXorChars (toXorChars (""));
	private static final String DESCRIPTION_SUFFIX = fromXorChars (toXorChars (""));
    private static final String DESMIDDLE = fromXorChars (toXorChars (""));
    private static final String DESCRIPTION = fromXorChars (toXorChars (""));
	private static final String DESCRIPTIONKEY = fromXorChars (toXorChars (""));

}
