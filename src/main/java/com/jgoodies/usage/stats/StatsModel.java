/*
 * Groups three usage statistics, each with its own top-N set and table model, behind first, second
 * and third accessors.
 */
package com.jgoodies.usage.stats;

import java.io.Serializable;

import javax.swing.table.TableModel;

public interface StatsModel extends Serializable {
	public UsageStatistics getFirstStats ();
	public UsageStatistics getSecondStats ();
	public UsageStatistics getThirdStats ();
	
	public TopNSet getFirstTopSet ();
	public TopNSet getSecondTopSet ();
	public TopNSet getThirdTopSet ();

	public TableModel getFirstTable ();
	public TableModel getSecondTable ();
	public TableModel getThirdTable ();
}
