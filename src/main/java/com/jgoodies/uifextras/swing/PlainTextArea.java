package com.jgoodies.uifextras.swing;

import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

import com.jgoodies.forms.factories.Borders;

/**
 * A read-only, non-focusable and transparent text area that is used
 * to display text like a label.
 */
class PlainTextArea extends JTextArea {

	private static final String foregroundKey = xorDecode(toXorChars(""));

	PlainTextArea(String text) {
		super(text);
		setEditable(false);
		setFocusable(false);
		setBorder(Borders.EMPTY_BORDER);
	}

	/**
	 * Makes the area transparent, removes its margin and, if the foreground
	 * has not been set explicitly, takes the foreground color from the
	 * current look and feel.
	 */
	public void updateUI() {
		super.updateUI();
		setOpaque(false);
		setMargin(new Insets(0, 0, 0, 0));
		if (getForeground() instanceof UIResource) {
			setForeground(UIManager.getColor(foregroundKey));
		}
	}

	// Decoding of the string constant
	private static char[] toXorChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 'x');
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
					mask = 37;
					break;
				case 1:
					mask = 94;
					break;
				case 2:
					mask = 91;
					break;
				case 3:
					mask = 73;
					break;
				default:
					mask = 120;
			}

			decoded[i] = (char) (xorChar ^ mask);
		}

		return (new String(decoded)).intern();
	}
}
