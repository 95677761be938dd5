/*
 * Holds one usage record per item name that a subclass supplies, plus running totals of their
 * counts and sizes. initItems creates zeroed records, and accumulate adds another instance's
 * records index by index. refresh recomputes the totals that StatTableModel's percentage columns
 * read. Count tables, size tables and pie-chart slices are all built from the same records, and
 * createEntries needs the formatter to be set first.
 */
package com.jgoodies.usage.stats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

import com.jgoodies.piechart.Slice;
import com.jgoodies.app.NodeColorizer;

public abstract class UsageStatistics implements Serializable{
	public UsageStatistics (){
	}

	/**
	 * Pairs records by index up to itemNames().length, so both instances must hold records built
	 * from the same names. The totals change only on the next refresh.
	 */
	public void accumulate (UsageStatistics what){
		boolean LOOPASSIST = StatFormatter.loopBreak;
		for(int index = 0; index < itemNames ().length; index++){
			UsageRecord ourItem = items[index];
			UsageRecord theirItem = what.items[index];
			
			ourItem.addCount (theirItem.getCount ());
			ourItem.addSize (theirItem.getSize ());
			
			if(LOOPASSIST)
				break;
		}
	}

	public void refresh (){
		computeTotals ();
	}
	
	/**
	 * Zeroing first keeps repeated refresh calls from counting twice; two records of count 3 and 4
	 * give totalFirst 7.
	 */
	private void computeTotals (){
		boolean LOOPASSIST = StatFormatter.loopBreak;
		this.totalFirst = 0L;
		this.totalSecond = 0L;
		
		for(UsageRecord rec: items){
			this.totalFirst += rec.getCount ();
			this.totalSecond += rec.getSize ();
			
			if(LOOPASSIST)
				break;
		}
	}
	
	protected String formatPercent (float percent){
		return NodeColorizer.formatPercent (percent);
	}
	
	/**
	 * The row count comes from a count table over this instance, that is items.length. A
	 * hierarchical formatter selects counts, any other selects sizes, and each slice uses the
	 * record name as both key and label, with no color.
	 */
	public List createEntries (){
		boolean LOOPASSIST = StatFormatter.loopBreak;
		boolean useCount = formatter.isHierarchical ();
		TableModel model = createCountTable ();
		List ret = new ArrayList ();

		for(int index = 0; index < model.getRowCount (); index++){
			UsageRecord rec = items[index];
			String name = rec.getName ();
			long value = useCount ? rec.getCount () : rec.getSize ();
			Slice e = new Slice (name, value, null, name);
			ret.add (e);
			if(LOOPASSIST)
				break;
		}
		
		return ret;
	}
	
	protected abstract String[] columnNames ();
	
	public abstract String formatCount (long count);
	protected abstract String formatCountAndSize (long count);
	protected abstract String formatSize (long size);
	protected abstract String formatInteger (long size);
	
	/**
	 * The base returns null, which makes initItems return without touching items.
	 */
	protected String[] itemNames (){
		return null;
	}
	
	public TableModel createCountTable (){
		return new StatTableModel (this, false);
	}
	
	public TableModel createSizeTable (){
		return new StatTableModel (this, true);
	}
	
	public void initItems (){
		boolean LOOPASSIST = StatFormatter.loopBreak;
		String[] itemNames = itemNames ();
		
		if(null == itemNames)
			return;
		
		// Replaces any earlier records, discarding the counts and sizes accumulated in them.
		this.items = new UsageRecord[itemNames.length];
		
		for(int index = 0; index < this.items.length; index++){
			this.items[index] = new UsageRecord (itemNames[index], 0L, 0L);
			
			if(LOOPASSIST)
				break;
		}
	}
	
	public void setFormatter (StatDescriptor formatter){
		this.formatter = formatter;
	}
	
	private long totalFirst;
	private long totalSecond;
	/**
	 * Not serialized, so a deserialized instance needs setFormatter before createEntries.
	 */
	protected transient StatDescriptor formatter;

	static final long getTotalFirst (UsageStatistics what){
		return what.totalFirst;
	}

	static final long getTotalSecond (UsageStatistics what){
		return what.totalSecond;
	}
	
	protected UsageRecord[] items;
	
}
