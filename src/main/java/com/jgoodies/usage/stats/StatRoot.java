/*
 * Marks a tree's top node and exposes recalculate for one descriptor.
 */
package com.jgoodies.usage.stats;

public interface StatRoot extends StatTreeNode {
	public void recalculate (StatDescriptor formatter);
}
