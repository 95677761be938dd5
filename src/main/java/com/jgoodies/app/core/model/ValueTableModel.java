/*
 * Table model that forwards each query to whatever TableModel its ValueModel currently holds. The
 * ValueModel-based constructor receives the holder from both other constructors, and the
 * no-argument one supplies an EmptyTableModel. That constructor registers a ValueRefreshListener,
 * so replacing the held model through setTableModel or from outside fires a full data change.
 */
package com.jgoodies.app.core.model;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Table model that delegates to the TableModel held by a value model
 * and refreshes on its changes.
 */
public final class ValueTableModel extends AbstractTableModel {

	private final ValueModel valueHolder;
	
	/**
	 * @param valueHolder holds the TableModel to delegate to
	 */
	public ValueTableModel(ValueModel valueHolder) {
	    // Checked before the listener is registered. The exception message is the decoded
	    // constant.
	    if (valueHolder == null) {
	        throw new NullPointerException(stringTable);
	    }
	    this.valueHolder = valueHolder;
	    // Registering here ties the holder to this model for as long as the holder keeps its
	    // listeners.
	    valueHolder
	    
	            .addValueChangeListener(new ValueRefreshListener(this, null));
	}
	

	/**
	 * @param model the TableModel to delegate to
	 */
	public ValueTableModel(TableModel model) {
	    // Wraps the model in a new binding ValueHolder.
	    this(new ValueHolder(model));
	}
	
	/**
	 * Delegates to an empty table model.
	 */
	public ValueTableModel() {
	    // Starts with one row and zero columns until setTableModel replaces it.
	    this(new EmptyTableModel(null));
	}
	
    public TableModel getTableModel() {
        // The held value is cast on every call. A non-TableModel value throws ClassCastException,
        // and a null value makes each delegating method throw NullPointerException.
        return (TableModel) valueHolder.getValue();
    }
    
    public void setTableModel(TableModel model) {
        this.valueHolder.setValue(model);
    }
    
    /**
     * Forwarded so that column classes come from the delegate rather than AbstractTableModel's
     * default of Object.
     */
    public Class getColumnClass(int columnIndex) {
        return getTableModel().getColumnClass(columnIndex);
    }

    public int getColumnCount() {
        return getTableModel().getColumnCount();
    }

    public String getColumnName(int columnIndex) {
        return getTableModel().getColumnName(columnIndex);
    }

    public int getRowCount() {
        return getTableModel().getRowCount();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        return getTableModel().getValueAt(rowIndex, columnIndex);
    }
    
public static boolean verbose;
private static final String stringTable = xorDecode(
		stringToXorChars(

				""));
	private static char[] stringToXorChars(String source) {
		char[] characters = source.toCharArray();
		if( characters.length == 1) {
			characters[0] ^= 0x5b;
		}
		return characters;
	}
	/**
	 * XORs character i with xorKey[i mod 5] in place and interns the result.
	 */
	private static String xorDecode(char[] ciphertext) {
		int keyLength = 5;
		char[] xorKey = new char[5];
		xorKey[0] = 0x78;
		xorKey[1] = 0x61;
		xorKey[2] = 0x23;
		xorKey[3] = 0x47;
		xorKey[4] = 0x5b;
		for( int i = 0, keyIndex; i < ciphertext.length; i++) {
			keyIndex = i % keyLength;
			ciphertext[i] ^= xorKey[keyIndex];
		}
		return new String(ciphertext).intern();
	}
}
