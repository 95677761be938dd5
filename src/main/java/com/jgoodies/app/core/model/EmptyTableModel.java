/*
 * Placeholder table model with one row and zero columns. Every cell value is the empty string, and
 * every column name is one constant built at class initialization by stringToXorChars and then
 * xorDecode. Other classes in the package reach the private constructor through the TableMarker
 * constructor, as ValueTableModel's no-argument constructor does.
 */
package com.jgoodies.app.core.model;

import javax.swing.table.AbstractTableModel;

/**
 * An empty table model with one row and no columns.
 */
final class EmptyTableModel extends AbstractTableModel {

    private EmptyTableModel() {
    }

    public String getColumnName(int columnIndex) {
        return stringTable;
    }

    public int getRowCount() {
        return 1;
    }

    public int getColumnCount() {
        return 0;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        return "";
    }
    /**
     * Built once when the class loads, with a key that differs from the other classes.
     */
    private static final String stringTable = xorDecode(
		stringToXorChars(

				""));
	private static char[] stringToXorChars(String source) {
		char[] characters = source.toCharArray();
		if( characters.length == 1) {
			// Applies to one-character input only; longer input passes through unchanged.
			characters[0] ^= 0x62;
		}
		return characters;
	}
	private static String xorDecode(char[] ciphertext) {
		int keyLength = 5;
		char[] xorKey = new char[5];
		xorKey[0] = 0x56;
		xorKey[1] = 0x28;
		xorKey[2] = 0x62;
		xorKey[3] = 0x4d;
		xorKey[4] = 0x62;
		// Character i is XORed with xorKey[i mod 5], so index 5 wraps back to xorKey[0].
		for( int i = 0, keyIndex; i < ciphertext.length; i++) {
			keyIndex = i % keyLength;
			ciphertext[i] ^= xorKey[keyIndex];
		}
		return new String(ciphertext).intern();
	}

	/**
	 * The marker is unused.
	 */
	EmptyTableModel(TableMarker tableMarker) {
		this();
	}

}
