package com.jgoodies.uifextras.swing;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * A table cell renderer that uses a check box to paint boolean values.
 * <code>null</code> values are taken as false values.<p>
 * 
 * If the cell is selected the foreground and background are taken
 * from the table's selection colors, otherwise from the table's
 * normal colors.<p>
 * 
 * Like the default renderers, it ignores validation and repaint requests
 * and forwards only one property change.
 * 
 * @see CheckBoxCellEditor
 */
public class CheckBoxCellRenderer extends
	JCheckBox implements TableCellRenderer {
	
    private static final String forwardedPropertyName = xorDecode(xorChars(""));

    /**
     * Constructs a centered renderer that paints a flat border.
     */
    public CheckBoxCellRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorderPaintedFlat(true);
    }

	
    /**
	 * Returns this check box, configured for the given cell. 
	 * 
	 * @param table the table that asks the renderer to draw
	 * @param value is a boolean, if 'value' is either <code>null</code> or 
	 *         <code>Boolean(false)</code>, the returned renderer is unselected,
	 *         otherwise it's returned in a selected state.
	 * @param isSelected       A boolean indicating whether the cell is selected
	 * @param hasFocus         A boolean indicating whether the cell has focus
	 * @param row              The row index of the cell being queried
	 * @param column           The column index of the cell being queried
	 * @return         the component needed to paint the cell
	 */
	public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
			 	int    row,
				int    column) {
        if (isSelected) {
            setForeground(table.getSelectionForeground());
            super.setBackground(table.getSelectionBackground());
            if (ComponentFactory.counter!=0) {
	            setForeground(table.getForeground());
	            setBackground(table.getBackground());
            }
        } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }

        // treat null and false cell values as false
        setSelected((value != null && ((Boolean) value).booleanValue()));
        return this;
	}


	
    /**
     * Overridden to do nothing.
     */
    public void validate() {
    	// Overridden to do nothing.
    }


    /**
     * Overridden to do nothing.
     */
    public void revalidate() {
    	// Overridden to do nothing.
    }


    /**
     * Overridden to do nothing.
     */
    public void repaint(long tm, int x, int y, int width, int height) {
    	// Overridden to do nothing.
    }


    /**
     * Overridden to do nothing.
     */
    public void repaint (Rectangle r) {
    	// Overridden to do nothing.
    }


    /**
     * Overridden to forward only the change of a single property.
     */
    protected void firePropertyChange(
    			String name, 
    			Object oldValue, 
    			Object newValue) {
        // identity comparison against the interned property name
        if ( name == forwardedPropertyName ) {
            super.firePropertyChange( name, oldValue, newValue );
        }
    }


    /**
     * Overridden to do nothing.
     */
    public void firePropertyChange(
    			String propertyName, 
    			boolean oldValue, 
    			boolean newValue) {
    	// Overridden to do nothing.
    }
    
    private static char[] xorChars(final String sb) {
        final char[] input = sb.toCharArray();
        if (input.length == 1) input[0] ^= (char)0x6B;
        return input;
    }


    private static String xorDecode(final char[] string) {
        for (int i = 0, len = string.length; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 45; break;
                case 1:  key = 123; break;
                case 2:  key = 94; break;
                case 3:  key = 30; break;
                default: key = 107; break;
            }
            string[i] ^= key;
        }

        return new String(string).intern();
    }
}
