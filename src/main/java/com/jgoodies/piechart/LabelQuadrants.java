/*
 * Sorts slice labels into four lists by the middle angle of their slice, then lays out and paints
 * them list by list. addLabel fills the lists. layoutLabels must run before paintLabels, because
 * each label gets its bounds only in its own layout call. Each label also learns how many labels
 * share its list, and that count decides whether it may use a second line. paintLabels sets one
 * text color from the UI defaults and uses it for every label.
 */
package com.jgoodies.piechart;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 *	Manages <code>SliceLabel</code> instances in four quadrants,
 *  assigned by the middle angle of their slice in steps of 90 °.
 *  45 ° points to the middle of the first quadrant.
 */
final class LabelQuadrants {

    /**
     * Middle angles up to 90 go here, with the boundary inclusive. The other three lists take
     * angles up to 180, up to 270 and the rest, each kept in insertion order.
     */
    private final List firstQuadrant  = new LinkedList();
    private final List secondQuadrant = new LinkedList();
    private final List thirdQuadrant  = new LinkedList();
    private final List fourthQuadrant = new LinkedList();


    // Adding Labels to a Quadrant ******************************************

    void addLabel( String topLine, String bottomLine,
            int startAngle, int endAngle ) {
        // Don't add a label if the relevant angle is too small to show it.
        if ( endAngle - startAngle < 10 ) {
            // Slices narrower than 10 degrees get no label: 0 to 8 is dropped, while a span of
            // exactly 10 is kept.
            return;
        }
        // Integer division rounds down, so 80 and 111 give 95, which lands in the second list.
        int middleAngle = ( startAngle + endAngle ) / 2;
        // Labels whose middle angle is at most 180 are left aligned. SliceLabel.layout places
        // these angles in the right half, where the sine is not negative.
        SliceLabel label = new SliceLabel(
                topLine, bottomLine, startAngle, endAngle, middleAngle <= 180 );
        if ( middleAngle <= 90 ) {
            firstQuadrant.add( label );
        }
        else if ( middleAngle <= 180 ) {
            secondQuadrant.add( label );
        }
        else if ( middleAngle <= 270 ) {
            thirdQuadrant.add( label );
        }
        else {
            fourthQuadrant.add( label );
        }
    }

    /**
     * x and y reach SliceLabel.layout as its width and height, whose halves give the pie centre.
     */
    void layoutLabels( FontMetrics fontMetrics, int x, int y, int radius ) {
        layoutList( firstQuadrant, fontMetrics, x, y, radius );
        layoutList( secondQuadrant, fontMetrics, x, y, radius );
        layoutList( thirdQuadrant, fontMetrics, x, y, radius );
        layoutList( fourthQuadrant, fontMetrics, x, y, radius );
    }


    private void layoutList( List labelList, FontMetrics fontMetrics,
            int x, int y, int radius ) {
        // Every label in a list gets the same count, so a label alone in its quadrant always gets
        // two lines when it has bottom text.
        int count = labelList.size();
        for ( Iterator i = labelList.iterator(); i.hasNext(); ) {
            SliceLabel label = ( SliceLabel ) i.next();
            label.layout( fontMetrics, x, y, radius, count );
        }
    }


    // Painting **********************************************************

    void paintLabels( JComponent c, Graphics2D g ) {
        // The color is looked up once and set before any list is painted, so all labels are drawn
        // with it.
        g.setColor( UIManager.getColor( colorKey ) );
        paintList( firstQuadrant, c, g );
        paintList( secondQuadrant, c, g );
        paintList( thirdQuadrant, c, g );
        paintList( fourthQuadrant, c, g );
    }


    private void paintList( List labelList, JComponent c, Graphics2D g ) {
        for ( Iterator i = labelList.iterator(); i.hasNext(); ) {
            SliceLabel label = ( SliceLabel ) i.next();
            label.paint( c, g );
        }
    }


    // Keys *****************************************************************

    private static final String colorKey = xorDecode( toXorChars( "" ) );


    // String Encoding ******************************************************

    private static char[] toXorChars( String string ) {
        // Copies the string into a new char array; a one-character array is first flipped with a
        // fixed mask before xorDecode runs on it.
        char[] buf = string.toCharArray();
        if ( buf.length == 1 ) {
            buf[0] = ( char ) ( buf[0] ^ 0x77 );
        }
        return buf;
    }


    /**
     * XORs each char in place with a key picked by its position modulo 5, so the keys repeat every
     * five chars, then returns the interned String.
     */
    private static String xorDecode( char[] buf ) {
        char[] xorstring = buf;
        for ( int i = 0, len = buf.length; i < len; i++ ) {
            int key;
            switch ( i % 5 ) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 119;
                    break;
            }
            xorstring[i] = ( char ) ( buf[i] ^ key );
        }
        return new String( xorstring ).intern();
    }
}
