package com.jgoodies.piechart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 *  A helper class that creates useful <code>Slice</code> 
 *  structures for pie charts.
 *
 *  @see	Slice
 *  @see	SliceNode
 */

public final class SliceLayouts {

    private static final String remainderLabel = xorDecode( toXorChars( "" ) );


    // Slice Colors *********************************************************

    /**
     *  Returns copies of the given slices where each slice without
     *  a color gets a color from the palette.
     * 
     *  @param slicesList		the slices to color
     *  @param styleNum		the number of palette slots
     *  @param saturation	the palette saturation
     *  @param brightness	the palette brightness
     *  @return	a <code>List</code> of colored slices
     */
    public static List assignColors( List slicesList, int styleNum, float saturation, float brightness ) {
        int slicesCount = slicesList.size();
        List result = new ArrayList( slicesCount );
        Iterator slices = slicesList.iterator();
        for ( int count = 0; slices.hasNext(); ) {
            Slice slice = ( Slice ) slices.next();
            Color color = slice.getColor();
            if ( color == null ) {
                color = paletteColor( count++, styleNum, saturation, brightness );
            }
            result.add( new Slice( slice.getKey(), slice.getValue(), color,
                    slice.getLabel() ) );
        }
        return result;
    }


    /**
     *  Copies a list of nodes, assigning shaded colors to nodes
     *  and their children that have no color.
     * 
     *  @param children		a list of <code>SliceNode</code>
     *  @param styleNum		the number of hue steps the nodes are spread over
     */
    public static List buildSlices( List children, int styleNum, float saturation,
            float brightness ) {
        List slices = new ArrayList( children.size() );
        float f1 = 0f;
        int i = 0;
        for ( Iterator iter = children.iterator(); iter.hasNext(); i++ ) {
            float f2 = interpolate( 0, 1, i + 1, styleNum );
            SliceNode sn = ( SliceNode ) iter.next();
            slices.add( copyNode( sn, f1, f2, saturation, brightness, 1 ) );
            f1 = f2;
        }
        return slices;
    }


    private static SliceNode copyNode( SliceNode node, float startAngle,
            float endAngle, float saturation, float brightness, int recursionLevel ) {
        SliceNode newNode = new SliceNode( node.getKey(), node.getValue(),
                ( node.getColor() == null ) ? shadedColor( startAngle, saturation,
                        brightness, recursionLevel ) : node.getColor(),
                node.getLabel() );
        SliceNode[] children = node.getChildren();
        SliceNode[] newChildren = new SliceNode[ children.length ];
        float a1 = startAngle;
        for ( int i = 0; i < children.length; i++ ) {
            float a2 = interpolate( startAngle, endAngle, i + 1, children.length );
            newChildren[i] = copyNode( children[i], a1, a2, saturation,
                    brightness, recursionLevel + 1 );
            a1 = a2;
        }
        newNode.setChildren( newChildren );
        return newNode;
    }


    /**
     *  Returns a list of nodes (slices), that recursively guarantee a 
     *  given depth and a lower number of children than maxKeysCount.
     * 
     *  @param children		the node's children
     *  @param maxKeysCount	maximum size of children
     *  @param minAngle		smaller children will be grouped
     *  @param maxDepth		the maximum depth of nested nodes
     */
    public static List limitDepth( List children, int maxKeysCount, float minAngle,
            int maxDepth ) {
        if ( maxDepth < 1 ) {
            return new ArrayList();
        }
        children = groupSmallSlices( children, maxKeysCount, minAngle );
        for ( Iterator i = children.iterator(); i.hasNext(); ) {
            SliceNode sn = ( SliceNode ) i.next();
            sn.setChildren( limitDepth( sn.getChildList(), maxKeysCount,
                    minAngle, maxDepth - 1 ) );
        }
        return children;
    }


    /**
     *  Returns a list of slices that contains explicitly a remainder item.
     *  Guarantees that the total number of children is lower or equal
     *  maxKeysCount.
     * 
     *  @param sourceList		the slices to filter
     *  @param maxKeysCount	maximum size of children
     *  @param minAngle		smaller children will be grouped
     */
    public static List groupSmallSlices( List sourceList, int maxKeysCount,
            float minAngle ) {
        float total = 0f;
        for ( Iterator i = sourceList.iterator(); i.hasNext(); ) {
            Slice slice = ( Slice ) i.next();
            total += slice.getValue();
        }

        List largeSlices = new ArrayList();
        List smallSlices = new ArrayList();

        for ( Iterator i = sourceList.iterator(); i.hasNext(); ) {
            Slice slice = ( Slice ) i.next();
            if ( ( slice.getValue() / total ) < minAngle ) {
                smallSlices.add( slice );
            }
            else {
                largeSlices.add( slice );
            }
        }

        // Nothing to group if there are no small slices and not too many slices
        if ( smallSlices.isEmpty() && sourceList.size() <= maxKeysCount ) {
            return sourceList;
        }

        Collections.sort( largeSlices );
        int offset = ( smallSlices.isEmpty() ) ? 0 : 1;
        if ( largeSlices.size() > maxKeysCount - offset ) {
            // There are too many large keys
            do {
                if ( largeSlices.size() < maxKeysCount ) {
                    break;
                }
                smallSlices.add( largeSlices.remove( largeSlices.size() - 1 ) );
            }
            while ( true );
        }

        long remainingValue = 0;
        for ( Iterator small = smallSlices.iterator(); small.hasNext(); ) {
            Slice slice = ( Slice ) small.next();
            remainingValue += slice.getValue();
        }

        // Merge the small children to a single remaining child
        Slice remaining = null;
        boolean singleNonRemaining = smallSlices.size() == 1;
        if ( singleNonRemaining ) {
            remaining = ( Slice ) smallSlices.get( 0 );
        }
        else {
            remaining = new SliceNode( null, remainingValue, Color.LIGHT_GRAY,
                    remainderLabel );
        }

        // Add the remaining children to the list of large children
        if ( singleNonRemaining ) {
            largeSlices.add( remaining );
        }

        // Build a list of ensuring the ordering...
        List newChildren = new ArrayList();
        for ( Iterator all = sourceList.iterator(); all.hasNext(); ) {
            Object key = all.next();
            if ( largeSlices.contains( key ) ) {
                newChildren.add( key );
            }
        }
        if ( !singleNonRemaining ) {
            newChildren.add( remaining );
        }

        return newChildren;
    }


    /** 
     *  Fits the text into the maximum free width. If smaller than
     *  freeWidth, the text unmodified; otherwise cut. 
     *  
     *  @param text		the text to de fitted
     *  @param metrics	the font metrics used to measure the text width
     *  @param freeWidth	the free text width available
     *  @return  the fitted (potentially cut) text 
     */
    static String fitText( String text, FontMetrics metrics, int freeWidth ) {
        int textWidth = metrics.stringWidth( text );
        if ( textWidth <= freeWidth ) {
            return text;
        }
        else {
            String appendix = "";
            int reducedWidth = metrics.stringWidth( appendix );
            int up;
            for ( up = 0; up < text.length(); up++ ) {
                reducedWidth += metrics.charWidth( text.charAt( up ) );
                if ( reducedWidth > freeWidth ) {
                    break;
                }
            }
            return text.substring( 0, up ) + appendix;
        }
    }


    /**
     *  Returns a copy of the supplied list in reverse order.
     *  
     *  @return	listClone the resulting list reversed; input order not changed
     */
    public static List reverseList( List source ) {
        // Copy it, since Collections.reverse works in place;
        // otherwise the source list changes.
        List listClone = new ArrayList( source );
        Collections.reverse( listClone );
        return listClone;
    }


    // Helper Code **********************************************************

    /**
     * Linear interpolation between x1 and x2 depending on i/n.
     */
    private static float interpolate( float x1, float x2, int i, int n ) {
        return ( x2 * i + x1 * ( n - i ) ) / n;
    }


    private static Color shadedColor( float angle, float saturation,
            float brightness, int depth ) {
        saturation *= Math.pow( 0.9, depth - 1 );
        return Color.getHSBColor( angle, saturation, brightness );
    }


    /**
     *  Gets a color for the given slot; the hues are spread
     *  evenly over numSlots + 1 steps.
     *  
     *  @param slot		the slot of the slice to be retrieved
     *  @param numSlots	the number of slots and slices displayed
     */
    private static Color paletteColor( int slot, int numSlots, float saturation,
            float brightness ) {
        float hue = ( float ) slot / ( numSlots + 1 );
        return Color.getHSBColor( hue, saturation, brightness );
    }


    // String Encoding ******************************************************

    private static char[] toXorChars( String string ) {
        char[] buf = string.toCharArray();
        if ( buf.length == 1 ) {
            buf[0] = ( char ) ( buf[0] ^ 0x46 );
        }
        return buf;
    }


    private static String xorDecode( char[] buf ) {
        char[] xorstring = buf;
        for ( int i = 0, len = buf.length; i < len; i++ ) {
            int key;
            switch ( i % 5 ) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 92;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 70;
                    break;
            }
            xorstring[i] = ( char ) ( buf[i] ^ key );
        }
        return new String( xorstring ).intern();
    }
}
