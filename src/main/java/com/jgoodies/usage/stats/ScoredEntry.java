/*
 * Pairs a comparable score with a comparable value and orders entries by descending score, then
 * descending value, so a sorted set puts the highest score first.
 */
package com.jgoodies.usage.stats;

import java.io.Serializable;

class ScoredEntry implements Comparable, Serializable {
	ScoredEntry (Comparable score, Comparable value){
		this.key = score;
		this.value = value;
	}

	/**
	 * Reversing the operands gives the descending order: key 9 sorts before key 4, and entries
	 * with equal key and equal value compare as 0.
	 */
	public int compareTo (Object what){
		ScoredEntry other = (ScoredEntry) what;
		int ret = other.key.compareTo (this.key);
		return 0 != ret ? ret: other.value.compareTo (this.value);
	}

	static Comparable getKey (ScoredEntry what){
		return what.key;
	}

	static Comparable getValue (ScoredEntry what){
		return what.value;
	}

	private final Comparable key;
	private final Comparable value;
}
