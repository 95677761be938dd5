package com.jgoodies.swing.components;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

import com.jgoodies.app.layout.Condition;

/**
 * A JMenuItem that offers a means to enable and disable its icons.
 * If a condition is set, it is evaluated to decide whether
 * the icons are enabled or disabled.
 * 
 * @see     javax.swing.JMenuItem
 * @see     javax.swing.AbstractButton
 */
public final class IconMenuItem
	extends JMenuItem {
	
	/**
	 * Determines whether this icon menu item is able
	 * to display icons or not.
	 */
	private boolean iconsEnabled = true;
	
	/**
	 * Stores the icon.
	 */
	private Icon savedIcon;
	/**
	 * Stores the selected icon.
	 */
	private Icon savedSelectedIcon;
	/**
	 * Stores the disabled icon.
	 */
	private Icon savedDisabledIcon;
	/**
	 * Stores the disabled selected icon.
	 */
	private Icon savedDisabledSelectedIcon;
	/**
	 * Stores the pressed icon.
	 */
	private Icon savedPressedIcon;
	/**
	 * Stores the rollover icon.
	 */
	private Icon savedRolloverIcon;
	/**
	 * Stores the rollover selected icon.
	 */
	private Icon savedRolloverSelectedIcon;

	/** Evaluated to decide whether the icons are enabled. */
	private Condition scheme;
	
	// Holding Keys for Bound Properties. **********************************************
	private static final String
          iconsEnabledKey = xorDecode( toXorChars( "" ) ),
          displayedMnemonicIndexKey = xorDecode( toXorChars( "" ) ),
          schemeKey = xorDecode( toXorChars( "" ) );


	/**
	 * Constructs a menu item with no associated Action.
	 */
	public IconMenuItem() {
		this(null, null);
	}
	
	/**
     * Creates a menuItem where properties are taken from the
     * specified <code>Action</code>.
     *
     * @param a the <code>Action</code> on which to base the menu item
     */
	public IconMenuItem(Action a) {
	    super(a);
	}
	
	/**
	 * Creates an IconMenuItem with given text and icon.
	 * 
	 * @param text	the button's text
	 * @param icon	the button's icon
	 */
	public IconMenuItem(String text, Icon icon) {
		super(text, icon);
	}
	
	/**
	 * Indicates whether the icons are turned on or not.
	 * 
	 * @return true if icons enabled, false if not
	 */
	public boolean isIconsEnabled() {
		return iconsEnabled;
	}
	
	/**
	 * Enables/disables the icons.
	 * 
	 * @param b  true if the icons shall be displayed, false if not
	 */
	public void setIconsEnabled(boolean b) {
		boolean oldValue = isIconsEnabled();
		if (oldValue == b)
			return;
		
		iconsEnabled = b;
		if (b) {
			super.setIcon(savedIcon);
			super.setSelectedIcon(savedSelectedIcon);
			super.setDisabledIcon(savedDisabledIcon);
			super.setDisabledSelectedIcon(savedDisabledSelectedIcon);
			super.setPressedIcon(savedPressedIcon);
			super.setRolloverIcon(savedRolloverIcon);
			super.setRolloverSelectedIcon(savedRolloverSelectedIcon);
			if (BoldTree.legacyMode == 0) {
				firePropertyChange(iconsEnabledKey, oldValue, b);
				return;
			}
		}
			
		// Else the icons are going to be disabled.
		// Save the button icons.
		savedIcon                  = getIcon();
		savedSelectedIcon          = getSelectedIcon();
		savedDisabledIcon          = getDisabledIcon();
		savedDisabledSelectedIcon  = getDisabledSelectedIcon();
		savedPressedIcon           = getPressedIcon();
		savedRolloverIcon          = getRolloverIcon();
		savedRolloverSelectedIcon  = getRolloverSelectedIcon();
		
		// Disable the icons through setting them to null
		super.setIcon(null);
		super.setSelectedIcon(null);
		super.setDisabledIcon(null);
		super.setDisabledSelectedIcon(null);
		super.setPressedIcon(null);
		super.setRolloverIcon(null);
		super.setRolloverSelectedIcon(null);
		
		firePropertyChange(iconsEnabledKey, oldValue, b);
	}
	
	
	// Checking Preferences ********************************************************
	
	/**
	 * Returns the condition that is evaluated to check
	 * whether the icons are displayed in this
	 * icon menu item.
	 * 
	 * @return the condition, or null if none is set
	 */
	public Condition getScheme() {
		return scheme;
	}
	
	/**
	 * Sets the condition that is evaluated to check
	 * whether the icons are displayed in this
	 * icon menu item.
	 * 
	 * @param scheme	the condition to evaluate
	 */
	public void setScheme(final Condition scheme) {
		Condition old = getScheme();
		this.scheme = scheme;
		if (getScheme() != null)
			setIconsEnabled(getScheme().evaluate());
		firePropertyChange(schemeKey, old, scheme);

	}

	// Overriding Superclass Behavior **********************************************

	protected void configurePropertiesFromAction(Action a) {
		super.configurePropertiesFromAction(a);
		installMnemonic(this, a);
	}

	// Keeping the Scheme Updated **************************************************
	
	/** 
	 * Gets called by the UIManager when the look&feel has changed.
	 */
	public void updateUI() {
		super.updateUI(); 
		if (getScheme() != null)
			setIconsEnabled(getScheme().evaluate());
	}


	// Helper Code *****************************************************************

	/**
	 * Applies the displayed mnemonic index stored in the action, if any.
	 */
	public static void installMnemonic(JMenuItem b, Action a) {
		if (a == null)
			return;
		Integer mnemonic = (Integer) a.getValue(displayedMnemonicIndexKey);
		if (mnemonic == null)
			return;
		b.setDisplayedMnemonicIndex(mnemonic.intValue());
	}

	// InLined XOR String Decoding ********************************************

	private static char[] toXorChars( String asciiCodes ) {
	    char[] xorChars = asciiCodes.toCharArray();
	    if (xorChars.length == 1)  xorChars[0] ^= 0x66;
		return xorChars;
	}

	private static String xorDecode( char[] chars ) {
	    for ( int i = 0, len = chars.length; i < len; i++ ) {
	        int caa;
	        switch ( i % 5 ) {
	        default:
	        case 4: caa = 0x66; break;
	        case 0: caa = 0x5F; break;
	        case 1: caa = 0x61; break;
	        case 2: caa = 0x58; break;
	        case 3: caa = 0x4F; break;
	        }
	        chars[i] ^= caa;
	    }
	    return new String( chars ).intern();
	}

}
