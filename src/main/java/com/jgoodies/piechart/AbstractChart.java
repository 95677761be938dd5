package com.jgoodies.piechart;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Provides the abstract base for PieChart and BarChart.
 * Manages the item array. Implements painting, provides
 * item icons and defines an interface to compute layouts.
 *
 * @see     PieChart
 * @see     BarChart
 */

public abstract class AbstractChart extends JComponent {

    /**
     * Defines a light grey shadow color. Used to paint shadows around
     * visible items, except when printing.
     */
    protected static final Color lightShadow = new Color(0, 0, 0, 25);

    /**
     * Defines a dark grey shadow color. Used to paint shadows around
     * visible items, except when printing.
     */
    protected static final Color darkShadow = new Color(0, 0, 0, 42);

    /**
     * Holds the items that are visualized by this chart.
     */
    protected Slice[] items;

    /**
     * Holds whether the chart has been layouted or not. Useful to lazily
     * defer the layout computation until the chart is actually painted for
     * the first time. This allows to layout the chart after the component
     * has been placed, packed, and sized.
     */
    private boolean layoutValid = false;

    /**
     * Specifies whether values are shown to the right of bars and
     * small values are labeled outside of slices.
     */
    private boolean valuesVisible = true;

    /**
     * Holds whether this chart is currently being printed or not.
     * This is required as we paint for the screen and for printing
     * with the same methods.
     */
    protected boolean printing = false;

    // Helping Methods ********************************************************

    /**
     * Determines and returns the index of the item at the given
     * point, or -1 if none is visualized at the point's location.
     * Used by the {@code getToolTipText} implementation, which in turn
     * is interested in the visualized item at a specific point.
     * 
     * @param   p     the point of interest
     * @return  the item's index at the given point
     */
    protected abstract int indexAt(Point p);

    /**
     * Paints the item visualizations which is provided by the
     * concrete subclasses. Note that {@code paintItems} is not invoked
     * if the {@code items} array is empty.
     * 
     * @param   graphics     the {@code Graphics2D} context to use for painting
     */
    protected abstract void paintItems(Graphics2D graphics);

    // Initialization *********************************************************

    protected AbstractChart() {
        setFocusable(false);
    }

    // Accessors **************************************************************

    /**
     * Returns whether this chart's item array is null or empty.
     * 
     * @return  {@code null == items || 0 == items.length}
     */
    private boolean isEmpty() {
        return null == items || 0 == items.length;
    }

    /**
     * Sets the items visualized by this chart, invalidates the layout
     * and repaints.
     * 
     * @param items     the items to be visualized
     */
    public void setItems(Slice[] items) {
        this.items = items;
        invalidateLayout();
        repaint();
    }
    
    /**
     * Sets the given new items to this chart. Converts the list into an array
     * and delegates.
     * 
     * @param newItems     the items to be visualized
     * 
     * @throws NullPointerException  if {@code newItems} is {@code null}
     * @throws ArrayStoreException   if any of the list members is no {@code Slice}
     */
    public final void setItems(List newItems) {
        setItems((Slice[]) newItems.toArray(new Slice[newItems.size()]));
    }

    /**
     * Removes all items from this chart. Creates and installs a new, empty list.
     * 
     * @see     #setItems(List)
     */
    public final void clearItems() {
        setItems(new ArrayList());
    }

    // Helper Code ************************************************************

    /**
     * Returns the icon that is used to decorate the item's label.
     * The default returns {@code null}, which indicates no icon at all.
     * In subclasses you need to override this method and return the labels'
     * icons. You may use the passed in key to lookup icons in externalized
     * resources.
     * 
     * @param key   the object used to look up the icon,
     *              typically the {@code Slice} key property
     * 
     * @return the icon to be used, {@code null} indicates no icon
     */
    protected Icon getIcon(Object key) {
        return null;
    }

    /**
     * This method formats a given long value and is typically used to create
     * strings for the {@code getToolTipText} method. The default implementation
     * simply returns the {@code String.valueOf} of the long value.
     * Subclasses need to override this method in order to provide a data
     * model specific formatting.
     * 
     * @param   value   the long value to be formatted
     * @return  the string representatio of the given value
     * 
     * @see     #getToolTipText()
     */
    protected String formatValue(long value) {
        return String.valueOf(value);
    }

    // Item Navigation ********************************************************

    /**
     * Answers the item at the given point, or {@code null} if there's no
     * item at the given location.
     * 
     * @param p    the point of interest
     */
    public Slice getItemAt(Point p) {
        int index = indexAt(p);
        return -1 == index ? null : items[index];
    }

    /**
     * Gets the text to display when the cursor is over this component.
     * This reflects the item over which the mouse is hovering. The source
     * component stored in the passed in event is taken as a chart, and
     * the chart's item at the event point is determined. If this item is
     * {@code null} a null string is returned.
     * Otherwise, a formatted string is returned that contains the item's
     * label, separator, and formatted value.
     * 
     * @param   event     the {@code MouseEvent} of interest
     * @return  the tooltip text
     * 
     * @throws NullPointerException  if {@code event} is {@code null}
     * 
     * @see #formatValue(long)
     */
    public String getToolTipText(MouseEvent event) {
        Slice item = ((AbstractChart) event.getSource()).getItemAt(event.getPoint());
        return null == item
            ? null
            : new StringBuffer(labels[1])
                .append(item.getLabel())
                .append(labels[3])
                .append(formatValue(item.getValue()))
                .append(labels[2])
                .toString();
    }

    // Option Accessors *******************************************************

    /**
     * Returns whether or not values are shown (BarChart) or small values
     * are labeled outside of slices (PieChart).
     * The default shows values, but may be changed by {@code #setValuesVisible}.
     * 
     * @return  {@code true} if values are visible, {@code false} if not
     */
    public final boolean getValuesVisible() {
        return valuesVisible;
    }

    /**
     * Specifies whether or not values are shown (BarChart) or small values
     * are labeled outside of slices (PieChart).
     * 
     * @param valuesVisible whether values shall be shown or not
     * 
     * @see     #getValuesVisible
     */
    public final void setValuesVisible(boolean valuesVisible) {
        this.valuesVisible = valuesVisible;
    }

    // Layout Management ******************************************************

    /**
     * Invalidates the chart's layout. This hint will lead to recompute the
     * layout lazily before the next painting occurs.
     * 
     * @see     #ensureLayout
     */
    private void invalidateLayout() {
        layoutValid = false;
    }

    /**
     * Computes the layout for visualizing the items. Called in
     * {@see #ensureLayout} JUST-IN-TIME WHILE PAINTING THE CHART
     * IF THE LAYOUT IS MARKED AS INVALID and before {@code paintItems} is called.
     * 
     * The default implementation does nothing.
     * 
     * @see     #ensureLayout
     * @see     #invalidateLayout
     */
    protected void computeLayout() {
        // Do nothing. Subclasses should override.
    }

    /**
     * Checks whether the layout is valid or not.
     * 
     * @return  {@code true} if the layout is valid, {@code false} otherwise
     * 
     * @see     #ensureLayout
     * @see     #invalidateLayout
     */
    protected final boolean isLayoutValid() {
        return layoutValid;
    }

    /**
     * If the chart's layout is invalid, recomputes the layout and 
     * resets the valid flag.
     * 
     * @see     #computeLayout
     */
    protected final void ensureLayout() {
        if (!isLayoutValid()) {
            computeLayout();
            layoutValid = true;
        }
    }

    // Painting ***************************************************************

    /**
     * Paints the chart contents but ensures that the component's font matches
     * the font set by UIManager.
     * 
     * @param   g   the <code>Graphics</code> context to use for painting
     */
    public void paint(Graphics g) {
        g.setFont(UIManager.getFont(labels[5]));
        paintContent(g);
    }

    /**
     * Paints the chart contents by delegating to <code>paintEmpty</code>, if
     * the <code>items</code> array is empty or null, otherwise calls
     * <code>ensureLayout</code> and delegates to paintItems.
     * 
     * @param  g  the <code>Graphics</code> context to use for painting
     * 
     * @see #ensureLayout
     * @see #paintEmpty
     * @see #paintItems
     */
    private void paintContent(Graphics g) {
        if (isEmpty()) {
            paintEmpty((Graphics2D) g);
            return;
        }

        ensureLayout();
        paintItems((Graphics2D) g);
    }

    /**
     * Paints the chart for printing. Uses a plain font of the current
     * font size and marks the chart as being printed while painting.
     * 
     * @param   g   the <code>Graphics</code> context to use for painting
     */
    public void print(Graphics g) {
        printing = true;
        Font oldFont = g.getFont();
        g.setFont(new Font(labels[0], Font.PLAIN, oldFont.getSize()));
        paintContent(g);
        g.setFont(oldFont);
        printing = false;
    }

    /**
     * Paints the area of this chart if no items have been set.
     * 
     * @param  g  the <code>Graphics</code> context to use for painting
     */
    private void paintEmpty(Graphics2D g) {
        FontMetrics fm = g.getFontMetrics();
        String text = labels[4];
        int x = (getSize().width - fm.stringWidth(text)) / 2;
        int y = (getSize().height + fm.getAscent()) / 2;
        g.setColor(Color.BLACK);
        TextDrawing.drawUnderlined(this, g, text, x, y);
    }

    // Constant Value Decryption **********************************************

    /**
     * Converts the string into characters; for fewer than two characters
     * the first one is XORed with a fixed key.
     */
    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 0x6D;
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
                    key = 0x68;
                    break; // 'h'
                case 1 :
                    key = 0x79;
                    break; // 'y'
                case 2 :
                    key = 0x51;
                    break; // 'Q'
                case 3 :
                    key = 0x78;
                    break; // 'x'
                default :
                    key = 0x6D; // 'm'
                    break;
            }
            chars[i] ^= key;
        }
        return new String(chars).intern();
    }

    /**
     * Constant strings decoded by {@code xorString}.
     */
    private static final String labels[] = {
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")) };

    public static boolean unrollLoops;

}
