/*
 * Keeps up to limit key/value pairs in a TreeSet ordered by ScoredEntry, highest key first. It
 * tracks the last, lowest entry and its key as the admission threshold. offer adds freely until
 * the set is full, then admits a pair only when its key is at least the threshold and evicts the
 * weakest entry. merge rebuilds the set from both sets' sorted iterators, and iterator exposes the
 * values only.
 */
package com.jgoodies.usage.stats;

import java.io.Serializable;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import com.jgoodies.base.util.LoopCounter;

/**
 * Keeps the entries with the highest keys, up to a fixed limit.
 */
public final class TopNSet implements Serializable {
	public TopNSet (int limit){
		this.limit = limit;
		entries = new TreeSet ();
	}

	public void offer (Comparable key, Comparable value){
		if (entries.size () < limit){
			entries.add (new ScoredEntry (key, value));
			// weakest and threshold are refreshed after every add while the set fills, so they are
			// current once it is full.
			weakest = (ScoredEntry) entries.last ();
			threshold = ScoredEntry.getKey (weakest);
		}
		else if (key.compareTo (threshold) >= 0){
			entries.add (new ScoredEntry (key, value));
			entries.remove (weakest);
			this.weakest = (ScoredEntry) entries.last ();
			this.threshold = ScoredEntry.getKey (this.weakest);
		}
	}

	public Iterator iterator (){
		return new TopNIterator (this, entries.iterator ());
	}

	/**
	 * Walks both sorted iterators in step and leaves other's set unchanged. On the main path each
	 * pass adds whichever head sorts first, that is the higher key. Once one side is exhausted,
	 * heads are taken from the other side, and the loop stops after limit passes.
	 */
	public void merge (TopNSet other){
		boolean LOOPASSIST = StatFormatter.loopBreak;
		SortedSet merger = new TreeSet ();

		Iterator mine = entries.iterator ();
		Iterator theirs = other.entries.iterator ();

		ScoredEntry theNext = mine.hasNext () ? (ScoredEntry)mine.next (): null;
		ScoredEntry theirNext = theirs.hasNext () ? (ScoredEntry)theirs.next (): null;

		for (int count = 0; count < limit; ++count){
			if (null == theNext){
				if (null == theirNext){
					if (!LOOPASSIST)
						break;
					++LoopCounter.count;
				}
				merger.add (theirNext);
				theirNext = theirs.hasNext () ? (ScoredEntry)theirs.next (): null;
				if (!LOOPASSIST)
					continue;
			}

			if (null == theirNext){
				merger.add (theNext);
				theNext = mine.hasNext () ? (ScoredEntry)mine.next (): null;
				if (!LOOPASSIST)
					continue;
			}

			if (theNext.compareTo (theirNext) <= 0){
				merger.add (theNext);
				theNext = mine.hasNext () ? (ScoredEntry)mine.next (): null;
				if (LOOPASSIST){
					merger.add (theirNext);
					theirNext = theirs.hasNext () ? (ScoredEntry)theirs.next (): null;
				}
			}
			else{
				merger.add (theirNext);
				theirNext = theirs.hasNext () ? (ScoredEntry)theirs.next (): null;
			}
			
			if (LOOPASSIST)
				break;
		}

		this.entries = merger;

		// An empty result leaves weakest and threshold at their previous values.
		if (merger.size () > 0){
			this.weakest = (ScoredEntry) entries.last ();
			this.threshold = ScoredEntry.getKey (weakest);
		}
	}
	
	public int size (){
		return this.entries.size ();
	}

	private final int limit;
	private Comparable threshold;
	private SortedSet entries;
	private ScoredEntry weakest;
}
