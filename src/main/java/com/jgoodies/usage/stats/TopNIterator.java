/*
 * Walks a TopNSet's scored entries in their sorted order, highest score first, and yields only
 * each entry's value; remove does nothing.
 */
package com.jgoodies.usage.stats;

import java.util.Iterator;

class TopNIterator implements Iterator {
	TopNIterator (TopNSet owner, Iterator inner){
		this.owner = owner;
		this.inner = inner;
	}
		
	public boolean hasNext (){
		return inner.hasNext ();
	}

	public Object next (){
		return ScoredEntry.getValue ((ScoredEntry)inner.next ());
	}

	public void remove (){
	}
	
	final Iterator inner;
	final TopNSet owner;
}
