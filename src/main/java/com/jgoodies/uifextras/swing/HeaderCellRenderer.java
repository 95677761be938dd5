package com.jgoodies.uifextras.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * <code>HeaderCellRenderer</code> is an extension of <code>DefaultTableCellRenderer</code>
 * that renders header cells with the colors and font of the
 * <code>JTableHeader</code> of a <code>JTable</code>.
 * 
 * @see DefaultTableCellRenderer
 * @see ConfigurableTable
 */
final class HeaderCellRenderer extends DefaultTableCellRenderer {

	/**
	 * Capture the border key for using end retrieving the border for the Header renderer
	 */
	private static final String borderKey = xorDecode(toXorChars(""));
	/**
	 * Creates a new HeaderCellRenderer for the table.
	 * 
	 */
	public HeaderCellRenderer() {
		super();
	}

	/**
	 * Assigns the foreground, background and font of the <code>JTableHeader</code>
	 * of the table, sets the text and takes the border from the look and feel.
	 * 
	 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
        JTableHeader header = null;
		
        // Set the foreground and background colors properly
        if (table != null) {
            header = table.getTableHeader();
            if (header != null) {
                setForeground(header.getForeground());
                setBackground(header.getBackground());
                setFont(header.getFont());
            }
        }
        
        // Now set the value for the label
        this.setText((value == null) ? "" : value.toString());
        
        // Set the border on the header
        setBorder(UIManager.getBorder(borderKey)); 
        
		return this;
	}
	
	// Decoding of the string constant
	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ ':');
		}
		return chars;
	}
	
	private static String xorDecode(char[] chars) {
		char[] decoded = chars;
		
		for (int i = 0, length = chars.length; length > i; ++i) {
			char xorChar = decoded[i];
			
			int mask;
			switch (i % 5) {
				case 0:
					mask = 77;
					break;
				case 1:
					mask = 26;
					break;
				case 2:
					mask = 2;
					break;
				case 3:
					mask = 72;
					break;
				default:
					mask = 58;
			}
			
			decoded[i] = (char) (xorChar ^ mask);
		}
		
		return (new String(decoded)).intern();
	}	
}
