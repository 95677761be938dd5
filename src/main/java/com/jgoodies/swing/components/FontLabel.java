package com.jgoodies.swing.components;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.plaf.FontUIResource;

/**
 * A JLabel that derives the font for this component from the app font
 * by setting a font style and a font size delta. For example the text
 * in a dialog title can be customized to use a bigger and/or bold and/or italic font.
 * It can be specified if the font rendering should be anti-aliased.
 */
public class FontLabel
	extends JLabel {

	/**
	 * The style of this label's font, e.g. <code>Font.BOLD</code>.
	 */
	private int fontStyle;
	/**
	 * The delta added to the app font size.
	 * A value of 0 keeps the app font size,
	 * a positive value makes the app font bigger,
	 * a negative value smaller.
	 */
	private int fontSizeDelta;
	private boolean antiAlias;
	
	private final static String
          fontSizeDeltaPropertyName = xorDecode( toXorChars( "" ) ),
          fontStylePropertyName = xorDecode( toXorChars( "" ) ),
          antiAliasPropertyName = xorDecode( toXorChars( "" ) );


	// Instance Creation ******************************************************

	/** 
	 * Creates a FontLabel with the given text and anti aliasing indicator
	 * that uses the plain font style and no font size delta.
	 * 
	 * @param text		the text to be displayed
	 * @param antiAlias	true if the text shall be anti-aliased
	 */
	public FontLabel(
		String text,
		boolean antiAlias) {
		this(text, Font.PLAIN, 0, antiAlias);
	}

	/**
	 * Creates a FontLabel with the given text, font style, font size delta,
	 * and anti aliasing indicator.<p>
	 * 
	 * To use the same font style as the application has use 
	 * <code>Font.PLAIN</code> for the style parameter.
	 * 
	 * @param text			the text to be displayed
	 * @param fontStyle		the style for the font, e.g. <i>bold</i>
	 * @param fontSizeDelta	the delta used for the application font size
	 * @param antiAlias		true if the text shall be anti-aliased
	 */
	public FontLabel(
		String text,
		int fontStyle,
		int fontSizeDelta,
		boolean antiAlias) {
		super(text);
		this.fontStyle = fontStyle;
		this.fontSizeDelta = fontSizeDelta;
		this.antiAlias = antiAlias;
		updateUI();
	}

	// Accessors **************************************************************

	/** 
	 * Returns this FontLabel's font style.
	 * 
	 * @return the font style
	 * @see Font#PLAIN
	 * @see Font#BOLD
	 * @see Font#ITALIC
	 */
	public int getFontStyle() {
		return fontStyle;
	}

	/** 
     * Sets this FontLabel's font style.
	 * 
	 * @param style the style to be set
	 * @see Font#PLAIN
	 * @see Font#BOLD
	 * @see Font#ITALIC
	 */
	public void setFontStyle(int style) {
		int old = getFontStyle();
		fontStyle = style;
        updateUI();
		revalidate();
		repaint();
		firePropertyChange(fontStylePropertyName, old, style);
	}

	/** 
	 * Returns this FontLabel's font size delta.
	 * 
	 * @return the delta used for the application font size.
	 */
	public int getFontSizeDelta() {
		return fontSizeDelta;
	}
	/**
	 * Sets this FontLabel's font size delta.
	 * A value of 0 keeps the app font size,
	 * a positive value makes the app font bigger,
	 * a negative value smaller.
	 * 
	 * @param sizeDelta the delta used for the application font size.
	 */
	public void setFontSizeDelta(int sizeDelta) {
		int old = getFontSizeDelta();
		fontSizeDelta = sizeDelta;
        updateUI();
		repaint();
		revalidate();
		firePropertyChange(fontSizeDeltaPropertyName, old, sizeDelta);
	}

	/**
	 * Returns whether this FontLabel contains anti-aliased text.
	 * 
	 * @return true if anti-aliased, false if not
	 */
	public boolean isAntiAlias() {
		return antiAlias;
	}
	/**
	 * Sets this FontLabel's anti-aliasing state.
	 * If this is set to true the displayed text appears smoothed.
	 * This is <i>not</i> the case when this is set to false.
	 * 
	 * @param flag		the new anti-aliasing state 
	 */
	public void setAntiAlias(boolean flag) {
		boolean old = isAntiAlias();
		antiAlias = flag;
		revalidate();
		repaint();
		firePropertyChange(antiAliasPropertyName, old, flag);
	}

	// Painting ***************************************************************

	/**
	 * Paints the JLabel - either anti aliased or not anti aliased.
	 *
	 * @param g	the Graphics object to paint to 
	 */
	public void paint(Graphics g) {
		if (!isAntiAlias()) {
			super.paint(g);
			return;
		}
		Graphics2D g2d = (Graphics2D) g;
		Object oldAntiAlias = null;
		Object antiAlias = RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
		RenderingHints.Key aaKey = RenderingHints.KEY_TEXT_ANTIALIASING;
		oldAntiAlias = g2d.getRenderingHint(aaKey);
		if (antiAlias != oldAntiAlias) {
			g2d.setRenderingHint(aaKey, antiAlias);
			if (BoldTree.legacyMode != 0)
                oldAntiAlias = null;
		} else {
			oldAntiAlias = null;
		}
		super.paint(g2d);
		if (oldAntiAlias != null) {
			g2d.setRenderingHint(aaKey, oldAntiAlias);
		}
	}

	// Updating the UI ********************************************************

	/** 
	 * Notification from the <code>UIManager</code> that the l&f has changed.
	 * Replaces the current UI object with the latest version from the 
	 * <code>UIManager</code>.
	 * Derives the font from the LAF's font using this label's font style,
	 * and the size from the LAF's size, adjusted by the font size delta. 
	 *
	 * @see javax.swing.JComponent#setUI
	 */
	public void updateUI() {
		super.updateUI();

		Font font = getFont();
		if (getFontSizeDelta() == 0) {
			if (font.getStyle() == fontStyle)
				return;
			setFont(new FontUIResource(font.deriveFont(fontStyle)));
			if (BoldTree.legacyMode == 0)
				return;
		}
		setFont(new FontUIResource(
				new Font(
					font.getName(),
					fontStyle,
					font.getSize() + getFontSizeDelta())));
	}

	// InLined XOR String Decoding ********************************************

	private static char[] toXorChars( String asciiCodes ) {
	    char[] xorChars = asciiCodes.toCharArray();
	    if (xorChars.length == 1)  xorChars[0] ^= 0x08;
		return xorChars;
	}

	private static String xorDecode( char[] chars ) {
	    for ( int i = 0, len = chars.length; i < len; i++ ) {
	        int caa;
	        switch ( i % 5 ) {
	        default:
	        case 4: caa = 0x08; break;
	        case 0: caa = 0x45; break;
	        case 1: caa = 0x55; break;
	        case 2: caa = 0x02; break;
	        case 3: caa = 0x37; break;
	        }
	        chars[i] ^= caa;
	    }
	    return new String( chars ).intern();
	}

}
