/*
 * Slice selector for the tree view's charts that narrows the superclass's rule: a slice is
 * accepted only if the superclass accepts it and its key node has children, so leaf nodes are
 * rejected.
 */
package com.jgoodies.jdiskreport.view.cell;

import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.piechart.AbstractChart;
import com.jgoodies.piechart.Slice;
import com.jgoodies.piechart.SliceSelector;

/**
 * Accepts only slices whose node has children.
 *  
 */
class FlagFilter extends SliceSelector {
    
    
    // Instance creation ****************************************************
    
    FlagFilter(final TreeTableView tree, final AbstractChart source) {
        super(source);
        this.tree = tree;
    }
                                      
    
    // Rule *****************************************************************
    
    public boolean accept(Slice slice) {
        // Short-circuit order matters: the key is cast to StatTreeNode only after the superclass
        // has accepted the slice.
        return super.accept(slice)
            && ((StatTreeNode) slice.getKey()).hasChildren();
    }
    
    
    // Instance Fields ******************************************************

    final TreeTableView tree;

}
