/*
 * Holds a fixed name with a count and a size that are changed only by adding to them.
 */
package com.jgoodies.usage.stats;

import java.io.Serializable;

public final class UsageRecord implements Serializable {
    
	public UsageRecord (String name, long count, long size) {
		this.name = name;
		this.count = count;
		this.size = size;
	}

	public void addCount (long count){
		this.count += count;
	}

	public void addSize (long size){
		this.size += size;
	}

	/**
	 * Adds exactly 1 to the size, leaving the count unchanged.
	 */
	public void incrementSize (){
		this.size++;
	}
	
	public String getName (){
		return this.name;
	}
	
	public long getCount (){
		return this.count;
	}
	
	public long getSize (){
		return this.size;
	}
	
	private final String name;
	private long count;
	private long size;
}
