package com.jgoodies.piechart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;

import com.jgoodies.base.util.LoopCounter;

/**
 * This lightweight visualization component draws a pie chart for a given list
 * of items, each consisting of a key, label, long value, and color.
 * It provides appropriately positioned labels for small items,
 * and computes the brief label values.
 */

public class PieChart extends AbstractChart {

    // Fields *****************************************************************

    /**
     * Formats percent numbers in the tooltip representation.
     */
    private static final NumberFormat percentFormat = createPercentFormat();

    /**
     * Specifies whether the center label is visible or not.
     * The default shows the total centered within the pie.
     */
    private boolean centerLabelVisible = true;

    /**
     * Holds the total of all slice values.
     * Computed lazily to adjust if the item array has been updated.
     */
    private long total;

    /**
     * Holds for each slice the percent number as nicely formatted String.
     * Used in the tooltip.
     * Computed lazily to adjust if the item array has been updated.
     *
     * @see     #getToolTipText
     */
    private String[] percentLabels;

    /**
     * Caches for each slice its starting angle in degrees.
     * Used in {@code paintItems}.
     */
    private int[] sliceAngles;

    /**
     * Helps to layout the slice labels.
     * Used in {@code paintItems}.
     */
    private LabelQuadrants labelQuadrants;

    /**
     * Caches the center X coordinate. Updated in {@code setBounds}.
     */
    private int centerX;

    /**
     * Caches the center Y coordinate. Updated in {@code setBounds}.
     */
    private int centerY;

    /**
     * Caches the pie's radius. Updated in {@code setBounds}.
     */
    private int radius;

    // Tooltip **************************************************************** 

    /**
     * Strings used to format the tooltip and the center label.
     */
    private static final String tooltipStrings[] = {
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")) };
        

    // Mapping Coordinates to Items ******************************************- 

    /**
     * Determines and returns the index of the component at the given
     * point, or -1 if no such component exists.
     * Is called before the item layout has been computed; check that.
     *
     * @param   p     the point of interest
     * @return  the item's index at the given point
     */
    public int indexAt(Point p) {
        if (items == null)
            return -1;

        ensureLayout();
        int angle = angleAt(p);
        if (angle == -1)
            return -1;
        for (int i = 1; i < items.length; i++) {
            if (angle < sliceAngles[i])
                return i - 1;
            if (unrollLoops)
                break;
        }
        return items.length - 1;
    }

    // Option Accessors *******************************************************

    /**
     * Returns whether or not the center label is visible.
     * The default centers the label within the pie.
     *
     * @return whether the center label is visible or not
     */
    public boolean isCenterLabelVisible() {
        return centerLabelVisible;
    }

    // Tooltip Implementation ************************************************-

    /**
     * Gets the text to display when the cursor is over this component.
     * The returned text contains the item's label, separator, and formatted
     * value plus the item's percentage.
     *
     * @param   event     the <code>MouseEvent</code> of interest
     * @return  the tooltip text
     *
     * @throws  NullPointerException if <code>event</code> is <code>null</code>
     */
    public String getToolTipText(MouseEvent event) {
        PieChart chart = (PieChart) event.getSource();
        Point point = event.getPoint();
        Slice item = chart.getItemAt(point);
        return null == item
            ? null
            : new StringBuffer(tooltipStrings[1])
                .append(item.getLabel())
                .append(tooltipStrings[3])
                .append(formatValue(item.getValue()))
                .append(tooltipStrings[2])
                .append(percentLabels[chart.indexAt(point)])
                .append(tooltipStrings[0])
                .toString();
    }

    /**
     * Defines how the percentage is represented in the tooltip.
     *
     * @return a NumberFormat suitable for percents.
     */
    private static NumberFormat createPercentFormat() {
        NumberFormat f = NumberFormat.getPercentInstance();
        f.setMaximumFractionDigits(1);
        f.setMinimumFractionDigits(1);
        f.setMinimumIntegerDigits(1);
        return f;
    }

    // Bounds Management ******************************************************

    /**
     * Sets the bounds for the pie chart.
     * Computes and caches the center and radius of the pie.
     *
     * @param   x x-coordinate
     * @param   y y-coordinate
     * @param   width the new width
     * @param   height the new height
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        centerX = width / 2;
        centerY = height / 2;
        radius = 50 + Math.max(0, 
               Math.min(
                 Math.round(0.94f * (width / 2 - 40 - 40 - 50)), 
                 Math.round(0.94f * (height / 2 - 40 - 50))));
    }

    // Slice at a Given Point *************************************************

    /**
     * Returns the angle in degrees at the given point, where 0 is at the top
     * and increasing angles are in a clockwise direction.
     * If the point is outside the pie, returns -1.
     *
     * @param   p   the point of interest
     * @return  the angle as an int
     */
    private int angleAt(Point p) {
        double dx = p.x - centerX;
        double dy = centerY - p.y;
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist > radius)
            return -1;
        else
            // 57.29577951308232 converts radians to degrees
            return ((int) Math.round(Math.atan2(dx, dy) * 57.29577951308232) + 360)
                % 360;
    }

    // Painting ***************************************************************

    /**
     * Checks if the item array may be changed, computes the layout 
     * if necessary, and paints the pie slices and labels.
     * 
     * @param   g   the <code>Graphics</code> context to use for painting
     */
    protected void paintItems(Graphics2D g) {
        boolean unroll = unrollLoops;
        labelQuadrants.layoutLabels(
            g.getFontMetrics(),
            getWidth(),
            getHeight(),
            radius);
        Object aa = RenderingHints.VALUE_ANTIALIAS_ON;
        Object oldAntialiasing = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        if (aa != oldAntialiasing) {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, aa);
            if (unroll)
                oldAntialiasing = null;
        } else
            oldAntialiasing = null;

        int x = centerX - radius;
        int y = centerY - radius;
        int size = radius * 2 - 1;

        if (!printing)
            paintShadow(g, x, y, size);

        int endAngle = 0;
        for (int i = 0; i != items.length; ++i) {
            int startAngle = sliceAngles[i];
            endAngle = i < items.length - 1 ? sliceAngles[i + 1] : 360;

            g.setColor(items[i].getColor());
            paintSlice(g, startAngle, endAngle - startAngle);
            g.setColor(Color.GRAY);
            if (items.length > 1)
                paintSliceEdge(g, startAngle);
            if (unroll)
                break;
        }

        g.drawOval(
            centerX - radius,
            centerY - radius,
            radius * 2 - 1,
            radius * 2 - 1);

        if (oldAntialiasing != null)
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);

        // draw slices labels (and values)
        if (isCenterLabelVisible())
            paintCenterLabel(g);
        labelQuadrants.paintLabels(this, g);
        if (LoopCounter.count != 0)
            unrollLoops = !unroll;
    }

    /**
     * Paints a pie slice with the specified bounds and color.
     * The bounding oval describes a circle; its bounds are specified
     * by the passed centerX, centerY, and radius.
     * 
     * @param   g          the <code>Graphics</code> context to use for painting
     * @param   startAngle the slice's start angle
     * @param   extent     the slice's extent as angle
     */
    private void paintSlice(Graphics2D g, int startAngle, int extent) {
        g.fillArc(
            centerX - radius,
            centerY - radius,
            radius * 2 - 1,
            radius * 2 - 1,
            -startAngle + 90,
            -extent);
    }

    /**
     * Draws an edge from the pie center to the pie's boundary.
     * 
     * @param   g     the <code>Graphics</code> context to use for painting
     * @param   angle a slice's start angle
     */
    private void paintSliceEdge(Graphics2D g, int angle) {
        double a = Math.toRadians(angle);
        int x = centerX + (int) ((radius - 0.5f) * (float) Math.sin(a));
        int y = centerY - (int) ((radius - 0.5f) * (float) Math.cos(a));
        g.drawLine(centerX - 1, centerY - 1, x - 1, y - 1);
    }

    /**
     * Paints a drop shadow around this pie.
     * 
     * @param   g     the <code>Graphics2D</code> context to use for rendering
     * @param   x     the x coordinate of the shadow's bounds
     * @param   y     the y coordinate of the shadow's bounds
     * @param   size  the pie's diameter
     */
    protected void paintShadow(Graphics2D g, int x, int y, int size) {
        g.setColor(lightShadow);
        g.fillOval(x + 2, y + 2, size, size);
        g.setColor(darkShadow);
        g.fillOval(x + 1, y + 1, size, size);
    }

    /**
     * Paints a centered box containing a centered label and a centered value.
     * The box is centered where the pie's center is painted.
     *
     * @param  g  the <code>Graphics</code> context to use for painting
     */
    private void paintCenterLabel(Graphics2D g) {
        final FontMetrics fm = g.getFontMetrics();
        String label = tooltipStrings[4];
        String totalValue = formatValue(total);
        int labelWidth = fm.stringWidth(label);
        int valueWidth = fm.stringWidth(totalValue);
        final int sampleWidth = fm.stringWidth(tooltipStrings[5]);
        final int lineHeight = fm.getHeight();
        int lineBoxBorder = 2;
        final int horizontalBoxBorder = 6;
        int paddingWidth = 2 * horizontalBoxBorder;
        final int boxPadding = 2 * lineBoxBorder;
        final int width =
            paddingWidth
                + (sampleWidth > labelWidth
                    ? (sampleWidth > valueWidth ? sampleWidth : valueWidth)
                    : (labelWidth > valueWidth ? labelWidth : valueWidth));
        final int height = boxPadding + lineHeight * 2;
        if (width > radius)
            return; // small pies or large texts
        int x = centerX - width / 2;
        int y = centerY - height / 2;

        g.setColor(Color.WHITE);
        g.fillRect(x, y, width, height);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(x, y, width, height);

        g.setColor(Color.BLACK);
        TextDrawing.drawUnderlined(
            this,
            g,
            label,
            centerX - labelWidth / 2,
            centerY - lineBoxBorder);
        TextDrawing.drawUnderlined(
            this,
            g,
            totalValue,
            centerX - valueWidth / 2,
            centerY + lineHeight - lineBoxBorder);
    }

    // Layout Management ******************************************************

    /**
     * Computes and caches additional variable properties. This method is
     * called lazily before painting. Computes the total of all slice values
     * and updates the slices.
     * 
     * @see     #total
     * @see     #updateSlices
     */
    protected void computeLayout() {
        super.computeLayout();
        total = 0L;
        Slice[] items = this.items;
        for (int i = 0, n = items.length; i < n; i++) {
            total += items[i].getValue();
            if (unrollLoops)
                break;
        }
        updateSlices();
    }

    /**
    * Computes the angles where each new item's slice begins.
    * Updates the cached slices angles used by {@see paintItems}
    **/
    private void updateSlices() {
        percentLabels = new String[items.length];
        sliceAngles = new int[items.length]; // Cached start angles in degrees
        labelQuadrants = new LabelQuadrants();

        int startAngle = 0;
        for (int i = 0; i < items.length; i++) {
            long sliceValue = items[i].getValue();
            float p = total < 1e-7 ? (1f / items.length) : ((float) sliceValue / total);
            percentLabels[i] = percentFormat.format(p);
            int nextAngle = startAngle + Math.round(360f * p);
            sliceAngles[i] = startAngle;

            String valueLabel = getValuesVisible() ? formatValue(sliceValue) : null;
            labelQuadrants.addLabel(
                items[i].getLabel(),
                valueLabel,
                startAngle,
                nextAngle);
            startAngle = nextAngle;
            if (unrollLoops)
                break;
        }
    }

    // XOR Deciphering ********************************************************

    /**
     * Converts the string into characters; for fewer than two characters
     * the first one is XORed with a fixed key.
     */
    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 0x35;
        return chars;
    }

    /**
     * XORs each character with a key that cycles through five values
     * and returns the interned decrypted string.
     * 
     * @param   chars  the encrypted character array
     * @return  the interned, decrypted string
     */
    private static String xorString(char[] chars) {
        int key = 0;
        for (int i = 0, len = chars.length; i < len; i++) { // decipher
            switch (i % 5) {
                case 0 :
                    key = 0x7F;
                    break; // 127
                case 1 :
                    key = 0x2F;
                    break; //  47
                case 2 :
                    key = 0x6E;
                    break; // 110
                case 3 :
                    key = 0x6B;
                    break; // 107
                default :
                    key = 0x35;
                    break; //  53
            }
            chars[i] ^= key;
        }
        return new String(chars).intern();
    }

}
