/*
 * Calls refreshView on the owning view only for events whose property name equals a fixed string
 * built once when the class loads; events for other properties are ignored.
 */
package com.jgoodies.app.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes the view when the observed property changes.
 */
class ResetOnPropertyListener
implements PropertyChangeListener {

	final BaseMeasureView owner;


	ResetOnPropertyListener(BaseMeasureView parent) {
		this.owner = parent;
	}

	public void propertyChange(PropertyChangeEvent p) {
		// Comparing from the constant's side makes a null property name in the event simply yield
		// false.
		if (propertyName.equals(p.getPropertyName()))
			owner.refreshView();
	}
	
	private static final String propertyName =
		xorToString(toXorChars(""));
	
	
	private static char[] toXorChars(String input) {
		char[] result = input.toCharArray();
		if (result.length == 1)
			result[0] ^= 0x78;
		return result;
	}
	 
	/**
	 * XORs each char in place with one of five keys chosen by index modulo 5; a one-char input was
	 * already XORed once in toXorChars.
	 */
	private static String xorToString(char[] input) {
		char[] result = input;
		int key = 0;
		for (int i = 0, count = result.length; i < count; i++) {
			switch (i % 5) {
				case 0: key = 0x004B; break;
				case 1: key = 0x003A; break;
				case 2: key = 0x000D; break;
				case 3: key = 0x0070; break;
				default: key = 0x0078; break;
			}
			result[i] ^= key;
		}
		return (new String(result)).intern();
	}


}
