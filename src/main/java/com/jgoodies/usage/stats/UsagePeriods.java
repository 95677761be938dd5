/*
 * Provides a base for period-based usage statistics. When the class loads it computes
 * epoch-millisecond boundaries counting back from local midnight today and stores them in static
 * fields shared by all subclasses. Subclasses supply the period names, and resetItems rebuilds the
 * zeroed records from them.
 */
package com.jgoodies.usage.stats;

import java.util.Calendar;
import java.util.Date;

public abstract class UsagePeriods extends UsageStatistics {
	
	protected static long todayStart;
	protected static long oneDayAgo;
	protected static long sevenDaysAgo;
	protected static long thirtyDaysAgo;
	protected static long ninetyDaysAgo;
	protected static long sixMonthsAgo;
	protected static long oneYearAgo;
	protected static long twoYearsAgo;
	protected static long threeYearsAgo;
	protected static long fiveYearsAgo;
	protected static long tenYearsAgo;
	
	static {
		initBoundaries ();
	}
	
	public UsagePeriods (){
		super ();
	}

	
	protected abstract String[] itemNames ();
	
	private static void initBoundaries (){
    	long now = System.currentTimeMillis ();
    	
    	Calendar cal = Calendar.getInstance ();
    	Calendar start = Calendar.getInstance ();
    	
    	cal.setTime (new Date (now));
    	start.set (Calendar.HOUR_OF_DAY, 0);
    	start.set (Calendar.MINUTE, 0);
    	start.set (Calendar.SECOND, 0);
    	start.set (Calendar.MILLISECOND, 0);
    	// start was created for the current instant and truncated to midnight in the default time
    	// zone, so this replaces the "now" set just above.
    	cal.setTime (start.getTime ());
    	
		UsagePeriods.todayStart = cal.getTime ().getTime ();
		// The day offsets are cumulative: -1, -6, -23, -60 and -90 land 1, 7, 30, 90 and 180
		// calendar days before midnight, with DST shifts handled by Calendar.
		cal.add (Calendar.DATE, -1);
		UsagePeriods.oneDayAgo = cal.getTime ().getTime ();
		cal.add (Calendar.DATE, -6);
		UsagePeriods.sevenDaysAgo = cal.getTime ().getTime ();
		cal.add (Calendar.DATE, -23);
		UsagePeriods.thirtyDaysAgo = cal.getTime ().getTime ();
		cal.add (Calendar.DATE, -60);
		UsagePeriods.ninetyDaysAgo = cal.getTime ().getTime ();
		cal.add (Calendar.DATE, -90);
		UsagePeriods.sixMonthsAgo = cal.getTime ().getTime ();
		// Restarts from midnight so the year steps of -1, -1, -1, -2 and -5 land 1, 2, 3, 5 and 10
		// years back; leap days are handled by Calendar.
		cal.setTime (start.getTime ());
		cal.add (Calendar.YEAR, -1);
		UsagePeriods.oneYearAgo = cal.getTime ().getTime ();
		cal.add (Calendar.YEAR, -1);
		UsagePeriods.twoYearsAgo = cal.getTime ().getTime ();
		cal.add (Calendar.YEAR, -1);
		UsagePeriods.threeYearsAgo = cal.getTime ().getTime ();
		cal.add (Calendar.YEAR, -2);
		UsagePeriods.fiveYearsAgo = cal.getTime ().getTime ();
		cal.add (Calendar.YEAR, -5);
		UsagePeriods.tenYearsAgo = cal.getTime ().getTime ();
	}

	public void resetItems (){
		initItems ();
	}
}
