package com.jgoodies.piechart;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/** 
 *  Holds text for the top and bottom lines
 *  together with their angles and layout information.
 */

final class SliceLabel {

    private final String topText;
    private final String bottomText;
    private final int startAngle;
    private final int endAngle;
    private final boolean leftAligned;

    private Rectangle bounds;
    private boolean twoLines;


    SliceLabel( String topText, String bottomText, int startAngle, int endAngle,
            boolean leftAligned ) {
        this.topText = topText;
        this.bottomText = bottomText;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.leftAligned = leftAligned;
    }


    /**
     *  Determines whether the label requires one or two lines.
     * 
     *  @param lineCount	number of slices sharing a quadrant
     *  @param radius	the radius in pixel used for layout
     */
    private boolean needsTwoLines( int lineCount, int radius, int twiceLineHeight ) {
        // (1) Return false if there is no bottom line at all
        if ( null == bottomText ) {
            return false;
        }

        // (2) Return true if only one slice is mapped to this quadrant
        if ( lineCount == 1 ) {
            return true;
        }

        // (3) Return true if the slice spans more than 30 degrees.
        if ( endAngle - startAngle > 30 ) {
            return true;
        }

        // (4) Finally check whether the vertical distance between
        // the top and bottom line is large enough and return the result.
        double r1 = Math.PI / 180 * startAngle;
        double r2 = Math.PI / 180 * endAngle;
        return twiceLineHeight + 8 < Math.abs( ( float ) Math.cos( r1 ) * radius
                - ( float ) Math.cos( r2 ) * radius );
    }


    void layout( FontMetrics metrics, int width, int height, int radius,
            int lineCount ) {
        // Compute the labels start point and estimate the height of the label.
        int x = width / 2;
        int y = height / 2;
        double middleAngleRadian = Math.PI / 180 * ( ( startAngle + endAngle ) / 2 );
        float sin = ( float ) Math.sin( middleAngleRadian );
        float cos = ( float ) Math.cos( middleAngleRadian );
        double d = radius + 5;
        x = x + ( int ) ( sin * d );
        y = y - ( int ) ( cos * d );

        int lineHeight = metrics.getHeight();
        int ascent = metrics.getAscent();
        twoLines = needsTwoLines( lineCount, radius, 2 * ascent );
        int labelHeight = twoLines ? 2 * ascent : lineHeight;
        int labelWidth;

        if ( x < width / 2 ) {
            // left half
            labelWidth = x;
            x = Math.max( 0, x - width / 2 );
        }
        else {
            // right half
            labelWidth = width - x - 1;
        }

        if ( y < height / 2 - radius * .90f ) {
            // above the pie
            y = y - labelHeight;
        }
        else if ( y < height / 2 + radius * .9f ) {
            // beside the pie
            y = y - labelHeight / 2;
            int dOffset = Math.round( Math.abs( cos ) * labelHeight / 2f );
            labelWidth = labelWidth - dOffset;
            x = x > width / 2 ? x + dOffset : x;
        }
        else {
            // below the pie
        }

        // The label is now fully specified; create a rectangle in which to store it.
        bounds = new Rectangle( x, y, labelWidth, labelHeight );
    }


    // Painting *************************************************************

    void paint( JComponent c, Graphics g ) {
        // Draw the label.
        FontMetrics fontMetrics = g.getFontMetrics();
        String scaledString = SliceLayouts.fitText( topText, fontMetrics,
                bounds.width );
        int alignedX;
        if ( leftAligned ) {
            alignedX = 0;
        }
        else {
            alignedX = bounds.width - fontMetrics.stringWidth( scaledString );
        }
        int ascent = fontMetrics.getAscent();
        g.translate( bounds.x, bounds.y );
        TextDrawing.drawUnderlined( c, g, scaledString, alignedX, ascent );
        if ( twoLines ) {
            String scaledBottomString = SliceLayouts.fitText( bottomText,
                    fontMetrics, bounds.width );
            alignedX = leftAligned ? 0 : bounds.width
                    - fontMetrics.stringWidth( scaledBottomString );
            TextDrawing.drawUnderlined( c, g, scaledBottomString, alignedX, ascent + 1
                    + ascent );
        }
        g.translate( -bounds.x, -bounds.y );
    }

}
