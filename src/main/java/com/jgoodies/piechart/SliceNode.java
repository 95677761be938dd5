package com.jgoodies.piechart;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *	Holds a key together with a related pie chart node.
 *  A pie chart slice.
 *
 *  @see	AbstractChart
 *  @see	Slice
 */

public final class SliceNode extends Slice {

    private SliceNode[] children;
    private int depth = -1;
    private Shape shape;

    public String text;


    public SliceNode( Object key, long value, Color color, String label ) {
        super( key, value, color, label );
        this.children = new SliceNode[0];
    }


    public void setChildren( List childList ) {
        children = ( SliceNode[] ) childList.toArray( new SliceNode[ childList.size() ] );
    }

    public void setChildren( SliceNode[] children ) {
        this.children = children;
    }

    public List getChildList() {
        return children == null ? null : new ArrayList( Arrays.asList( children ) );
    }

    public SliceNode[] getChildren() {
        return children;
    }


    public Shape getShape() {
        return shape;
    }


    public void setShape( Shape shape ) {
        this.shape = shape;
    }


    /**
     *  Gets this node if its <code>Shape</code> contains the given point,
     *  otherwise the first nested node that contains it. Returns null
     *  if this node has no <code>Shape</code> assigned or none matches.
     * 
     *  @param point		shape containments are tested for this point
     *  @return				a potentially nested <code>Slice</code>
     */
    public SliceNode findNodeAt( Point2D point ) {
        if ( shape == null ) {
            return null;
        }

        if ( shape.contains( point ) ) {
            return this;
        }

        return findChildAt( point );
    }


    // Helper Code **********************************************************

    private SliceNode findChildAt( Point2D point ) {
        for ( SliceNode c : children ) {
            SliceNode node = c.findNodeAt( point );
            if ( node != null ) {
                return node;
            }
        }
        return null;
    }


    public int getDepth() {
        if ( depth > -1 ) {
            return depth;
        }
        else {
            depth = 0;
        }

        for ( SliceNode c : children ) {
            depth = Math.max( depth, c.getDepth() );
        }
        return ++depth;
    }
}
