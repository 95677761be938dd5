package com.jgoodies.piechart;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * This lightweight visualization component draws a bar chart for a given 
 * list of items, each consisting of a key, label, long value, and color.
 * It provides labels, bars, optional value text, and icons.
 */

public class BarChart extends AbstractChart {

    /**
     * Specifies whether the bar chart labels are left aligned and bars start
     * at a same X coordinate, or labels are right aligned and bars end
     * at a same X coordinate.
     */
    private boolean leftAligned = true;

    /**
     * Holds the maximum of the items' values; computed lazily.
     * @see     #computeLayout
     */
    private long maxValue;

    /**
     * Caches the width of the icon area left of the labels.
     * Computed in #computeLabelWidth(), cached in #computeLayout,
     * and used when painting.
     */
    private int labelWidth;

    /**
     * Caches for each bar its top y position.
     */
    private int[] barTops;

    /**
     * Caches for each bar it's width.
     */
    private int[] barWidths;

    /**
     * Caches the width used by the bar area.
     */
    private int barAreaWidth;

    /**
     * Holds the row height as the font height plus a padding of 4.
     * @see     #paintItems
     */
    private int rowHeight;

    /**
     * Holds the height of the bars being painted. This is a value
     * lower than the row height to provide some vertical padding.
     */
    private int barHeight;

    /**
     * UIManager key used to retrieve the text color.
     */
    private final static String colorKey = xorString(xorChars(""));

    // Mapping Coordinates to Items *******************************************

    /**
     * Determines and returns the index of the component at the given
     * point, or -1 if no such component exists.
     * 
     * @param   p     the point of interest
     * @return  the item's index at the given point
     */
    public int indexAt(Point p) {
        if (null == items || !isLayoutValid())
            return -1;

        int y = (int)p.getY();
        int index = y / rowHeight;
        return y >= 0 && index < items.length ? index : -1; 
    }

    // Painting ***************************************************************

    /**
     * Checks if the item array maybe changed, computes the layout 
     * if necessary, and paints the bars and texts.
     * 
     * @param   g   the <code>Graphics</code> context to use for painting
     */
    protected void paintItems(Graphics2D g) {
        FontMetrics fm = g.getFontMetrics();
        rowHeight = fm.getHeight() + 4;
        barAreaWidth = computeBarAreaWidth(fm);
        int x1 = barAreaWidth + 8;
        int x2 = getWidth() - 1;
        int y = 1;
        layoutBars(x1, x2, y);
        paintBars(g, x1, x2, fm);
    }

    /**
     * Specifies whether or not labels are left aligned and all bars have the
     * same top elision, or labels are right aligned and all bars have the
     * same right elision.
     * 
     * @param leftAligned whether the bar chart labels are left aligned or not
     */
    public void setLeftAligned(boolean leftAligned) {
        this.leftAligned = leftAligned;
    }

    /**
     * Answers the maximum of all label icon widths plus a gap of 4.
     * 
     * @return maximum of all label icon widths plus 4, 0 for no icons
     */
    private int computeLabelWidth() {
        int maximumIconWidth = 0;
        
        for (int i = 0, n = items.length; i < n; i++) {
            Icon icon = getIcon(items[i].getKey());
            if (null != icon) {
                int width = icon.getIconWidth();
                if (width > maximumIconWidth)
                    maximumIconWidth = width;
            }
            if (unrollLoops)
                break;
        }
        return 0 == maximumIconWidth
                ? maximumIconWidth
                : maximumIconWidth + 4;
    }

    /**
     * Answers the maximum of all item label widths of the chart.
     * 
     * @param fm    the font metrics required to compute the text widths
     * @return maximum of all item label widths
     */
    private int maxLabelWidth(FontMetrics fm) {
        int maximumLabelWidth = 0;

        for (int i = 0, n = items.length; i < n; i++) {
            int width = fm.stringWidth(items[i].getLabel());
            if (width > maximumLabelWidth)
                maximumLabelWidth = width;
            if (unrollLoops)
                break;
        }
        return maximumLabelWidth;
    }

    /**
     * Computes the positioning for the bars.
     * The results are cached in the private <code>barTops</code> and
     * <code>barWidths</code> arrays.
     * 
     * @param x1             the left edge of the bars' area, right aligned bars
     * @param x2             the right edge of the bars' area, left aligned bars
     * @param topMargin      the distance between top of cell and top of bar
     */
    private void layoutBars(int x1, int x2, int topMargin) {
        int availableWidth = x2 - x1 - 3;
        barHeight = Math.round(0.85f * rowHeight);

        barWidths = new int[items.length];
        barTops = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            barTops[i] = topMargin + i * rowHeight;
            int width =
                0L == maxValue
                    ? 0
                    : Math.round((float) availableWidth * items[i].getValue() / maxValue);
            barWidths[i] = Math.max(1, width);
            if (unrollLoops)
                break;
        }
    }

    /**
     * Computes and answers the width the bars shall use. This is the total
     * width minus a small vertical margin; a left margin is applied somewhere
     * else on demand. The bar area's widths is adjusted relative to the label
     * width but limited to a minimum bar area width. 
     * 
     * @return  the width to be used for bars
     */
    private int computeBarAreaWidth(FontMetrics fm) {
        final int labelMargin = 8;
        final int minimumBarAreaWidth = 40;
        int totalRemainingWidth =
            getWidth() - 60 - labelMargin;
        int maxLabelWidth = maxLabelWidth(fm);
        return Math.max(
            minimumBarAreaWidth,
            Math.min(labelWidth + maxLabelWidth, totalRemainingWidth));
    }

    /**
     * Paints the bars in the specified Graphics context. Draws a shadow,
     * sets the bar color, and paints value text if allowed.
     * 
     * @param   g      the <code>Graphics2D</code> context
     * @param   x1          the left edge of the bar, {@code >= 0 }
     * @param   x2          the right edge of the bar, {@code >= 0 }
     * @param   fm          the <code>FontMetrics</code> used for text painting
     */
    private void paintBars(Graphics2D g, int x1, int x2, FontMetrics fm) {
        int textYOffset = (barHeight + fm.getAscent()) / 2 - 1;
        Color labelColor = UIManager.getColor(colorKey);
        
        for (int i = 0; i < items.length; i++) {
            int ybar = barTops[i];
            int ytext = ybar + textYOffset;
            int  width = barWidths[i];
            
            paintIcon(g, getIcon(items[i].getKey()), 0, ybar - 1);
            paintLabel(g, fm, labelColor, items[i].getLabel(), x1, ytext);
            paintBar(g, items[i].getColor(), x1, ybar, width, barHeight);
            if (getValuesVisible())
                paintValue(g, fm, labelColor, items[i].getValue(), x1, ytext, width, x2 - x1);
            if (unrollLoops)
                break;
        }
    }

    /**
     * Paints the given icon, if any, vertically centered within its row.
     * 
     * @param g     the <code>Graphics2D</code> context
     * @param icon  the label's icon
     * @param x     the horizontal icon position in pixels
     * @param y     the top edge of the row
     */
    private void paintIcon(Graphics2D g, Icon icon, int x, int y) {
        if (null != icon) {
            int yicon = (rowHeight - icon.getIconHeight()) / 2;
            icon.paintIcon(this, g, x, y + yicon);
        }
    }

    /**
     * Paints the bar's label, either left aligned after the icon area or
     * right aligned at {@code x-8}, at {@code y}. The label string is
     * truncated at its end by inserting dots to not display behind the bar.
     * 
     * @param   g          the <code>Graphics2D</code> context
     * @param   fm         the <code>FontMetrics</code> used for text painting
     * @param   labelColor the color to paint the label in
     * @param   label      the text to be painted
     * @param   x          the left x coordinate of the bars
     * @param   y          the text's y coordinate
     */
    private void paintLabel(
        Graphics2D g,
        FontMetrics fm,
        Color labelColor,
        String label,
        int x,
        int y) {
        int availableLabelWidth = x - 8 - labelWidth;
        String clippedString = SliceLayouts.fitText(label, fm, availableLabelWidth);
        g.setColor(labelColor);
        
        int xTextStart = 
            leftAligned 
            ? labelWidth
            : (x - 8 - fm.stringWidth(clippedString));
        TextDrawing.drawUnderlined(this, g, clippedString, xTextStart, y);
    }

    /**
     * Paints a bar with the specified bounds and color.
     * Draws a shadow and a border around the bar.
     * 
     * @param   g      the <code>Graphics2D</code> context
     * @param   color  the color to be used for this bar
     * @param   x      the bar's left edge, {@code >= 0 }
     * @param   y      the bar's top edge, {@code >= 0 }
     * @param   width  the bar's width, {@code >= 1 }
     * @param   height the bar's height, {@code >= 1 }
     */
    private void paintBar(Graphics2D g, Color color, int x, int y, int width, int height) {
        if (!printing)
            paintShadow(g, x, y, width, height);
        g.setColor(color);
        g.fillRect(x, y, width, height);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(x, y, width, height);
    }

    /**
     * Paints a shadow around a visible bar with the specified bounds.
     * The shadow is composed of a light gray and a dark gray drop shadow.
     * 
     * @param   g      the <code>Graphics2D</code> context
     * @param   x      the bar's left edge, {@code >= 0 }
     * @param   y      the bar's top edge, {@code >= 0 }
     * @param   width  the bar's width, {@code >= 1 }
     * @param   height the bar's height, {@code >= 1 }
     */
    private void paintShadow(Graphics2D g, int x, int y, int width, int height) {
        g.setColor(lightShadow);
        g.fillRoundRect(x + 3, y + 3, width, height, 2, 2);
        g.setColor(darkShadow);
        final int OFFSET = 2;
        g.fillRoundRect(x + OFFSET, y + OFFSET, width, height, 2, 2);
    }

    /**
     * Paints the value of an item centered horizontally on the bar,
     * or, if there is enough space, to the right of the bar.
     * 
     * @param g         the <code>Graphics2D</code> context
     * @param fm        the <code>FontMetrics</code> used for text painting
     * @param fontColor the font color used outside the bar
     * @param itemValue the value to be painted
     * @param x         the x coordinate of the bar in the chart
     * @param y         the y coordinate in the chart
     * @param barWidth  the width of the item's bar
     * @param spaceWidth    the width of the whole bar area
     */
    private void paintValue(
        Graphics2D g,
        FontMetrics fm,
        Color fontColor,
        long itemValue,
        int x,
        int y,
        int barWidth,
        int spaceWidth) {
        String valueStr = formatValue(itemValue);
        int valueWidth = fm.stringWidth(valueStr);
        int confinedValueWidth = valueWidth + 4;
        int spaceBelweenBars = spaceWidth - barWidth;
        if (barWidth > confinedValueWidth) { // paint value on bar (black)
            int xText = x + (barWidth - valueWidth) / 2;
            g.setColor(Color.BLACK);
            TextDrawing.drawUnderlined(this, g, valueStr, xText, y);
            if (!unrollLoops)
                return;
        }
        if (spaceBelweenBars > confinedValueWidth) { // paint value outside, but within available space
            int xText = x + barWidth + 4;
            g.setColor(fontColor);
            TextDrawing.drawUnderlined(this, g, valueStr, xText, y);
        }
    }

    // Layout Management ******************************************************

    /**
     * Computes and caches additional variable properties.
     * Updates the maxValue and the width of the icon area.
     * 
     * @see     #maxValue
     * @see     #labelWidth
     */
    protected void computeLayout() {
        super.computeLayout();

        maxValue = 0L;

        for (int i = 0, n = items.length; i < n; i++) {
            long value = items[i].getValue();
            if (value > maxValue)
                maxValue = value;
            if (unrollLoops)
                break;
        }
        labelWidth = computeLabelWidth();
    }

    // XOR Deciphering ********************************************************

    /**
     * Converts the string into characters; for fewer than two characters
     * the first one is XORed with a fixed key.
     */
    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 0x64;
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
                    key = 0x2A;
                    break; // '*'
                case 1 :
                    key = 0x79;
                    break; // 'y'
                case 2 :
                    key = 0x54;
                    break; // 'T'
                case 3 :
                    key = 0x5D;
                    break; // ']'
                default :
                    key = 0x64; // 'd'
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars).intern();
    }

}
