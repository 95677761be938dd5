package com.jgoodies.swing.components;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButtonMenuItem;

import com.jgoodies.framework.action.CheckRadioAction;
import com.jgoodies.app.layout.Condition;

/**
 * A JRadioButtonMenuItem that has a mechanism to disable and enable its icons.
 * If a condition is set, it is evaluated to decide whether
 * the icons are enabled or disabled.
 */
public final class RadioIconMenuItem
	extends JRadioButtonMenuItem {
	
	/**
	 * Determines whether this radio icon menu item is able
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
	
	/**
	 * Holds the name of the iconsEnabled property.
	 */
	private final static String
          iconsEnabledKey = xorDecode( toXorChars( "" ) );

	
	/**
	 * Constructs a RadioIconMenuItem with no text and no icon.
	 */
	public RadioIconMenuItem() {
		this(null, null, false);
	}
	
	/**
	 * Constructs a RadioIconMenuItem associated with the 
	 * specified action.
	 * 
	 * @param action	the action to which this menu item is associated
	 */
	public RadioIconMenuItem(CheckRadioAction action) {
		super(action);

		// Overwrite the button model with the special one of the action
		// and keep the displayed mnemonic index set from the action.
		int oldIndex = getDisplayedMnemonicIndex();
		setModel(action.createButtonModel());
		setDisplayedMnemonicIndex(oldIndex);
	}
	
	/**
	 * Constructs a RadioIconMenuItem with a text and an icon.
	 * 
	 * @param text	the text inside the menu item
	 * @param icon	the icon to be displayed
	 * @param flag	determines whether the menu item is initially selected
	 */
	public RadioIconMenuItem(String text, Icon icon, boolean flag) {
		super(text, icon, flag);
	}
	
	
	// Checking Preferences ********************************************************

	/**
	 * Indicates whether the icon menu item may display the icon.
	 * 
	 * @return true if icons enabled, false if not
	 */
	public boolean isIconsEnabled() {
		return iconsEnabled;
	}
	
	/**
	 * Enables/disables the menu item icon.
	 * 
	 * @param b  true if icons shall be displayed, false if not
	 */
	public void setIconsEnabled(boolean b) {
		boolean oldValue = isIconsEnabled();
		if (oldValue == b)
			return;
		
		iconsEnabled = b;
		if ( b ) {
			super.setIcon(savedIcon);
			super.setSelectedIcon(savedSelectedIcon);
			super.setDisabledIcon(savedDisabledIcon);
			super.setDisabledSelectedIcon(savedDisabledSelectedIcon);
			super.setPressedIcon(savedPressedIcon);
			super.setRolloverIcon(savedRolloverIcon);
			super.setRolloverSelectedIcon(savedRolloverSelectedIcon);
			if ( BoldTree.legacyMode == 0 ) {
				firePropertyChange(iconsEnabledKey, oldValue, b);
				return;
			}
		}
			
		// Else the icons are going to be disabled.
		// Save the menu item icons.
		savedIcon                  = getIcon();
		savedSelectedIcon          = getSelectedIcon();
		savedDisabledIcon          = getDisabledIcon();
		savedDisabledSelectedIcon  = getDisabledSelectedIcon();
		savedPressedIcon           = getPressedIcon();
		savedRolloverIcon          = getRolloverIcon();
		savedRolloverSelectedIcon  = getRolloverSelectedIcon();
		
		// Disable the menu item icons through setting them to null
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
	
	
	// Overriding Superclass Behavior **********************************************
	
	protected void configurePropertiesFromAction(Action a) {
		super.configurePropertiesFromAction(a);
		IconMenuItem.installMnemonic(this, a);
	}

	
	/** 
	 * Gets called by the UIManager when the look&feel has changed.
	 */
	public void updateUI() {
		super.updateUI(); 
		if(getScheme() != null)
			setIconsEnabled(getScheme().evaluate());
	}

	// InLined XOR String Decoding ********************************************

	private static char[] toXorChars( String asciiCodes ) {
	    char[] xorChars = asciiCodes.toCharArray();
	    if (xorChars.length == 1)  xorChars[0] ^= 0x29;
		return xorChars;
	}

	private static String xorDecode( char[] chars ) {
	    for ( int i = 0, len = chars.length; i < len; i++ ) {
	        int caa;
	        switch ( i % 5 ) {
	        default:
	        case 4: caa = 0x29; break;
	        case 0: caa = 0x38; break;
	        case 1: caa = 0x72; break;
	        case 2: caa = 0x02; break;
	        case 3: caa = 0x2e; break;
	        }
	        chars[i] ^= caa;
	    }
	    return new String( chars ).intern();
	}

}
