package com.jgoodies.swing.components;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;

import com.jgoodies.framework.action.CheckRadioAction;
import com.jgoodies.app.layout.Condition;
import com.jgoodies.app.layout.LookAndFeelId;

/**
 * A toggle button that configures itself from two conditions.
 * The conditions are evaluated on creation, when a condition is set
 * and when the look&feel changes.
 */
public final class SchemeToggleButton
	extends JToggleButton {
	
    private final static String[]
           actionKeys = {
                 xorDecode( toXorChars( "" ) ),
                 xorDecode( toXorChars( "" ) ),
                 xorDecode( toXorChars( "" ) ),
                 xorDecode( toXorChars( "" ) ) };

	/**
	 * Holds the selected scheme condition.
	 */
	private Condition selectedScheme   = LookAndFeelId.NOT_ID_MATCH;

	/**
	 * Holds the unselected scheme condition.
	 */
	private Condition unselectedScheme = LookAndFeelId.ID_MATCH;
	
	
	// Instance Creation ****************************************************

	/**
	 * Constructs a SchemeToggleButton without text and icon.
	 */
	public SchemeToggleButton() {
		this.applyScheme();
	}

	/**
	 * Constructs a SchemeToggleButton with the given icon.
	 * 
	 * @param icon	the icon to be displayed
	 */
	public SchemeToggleButton(Icon icon) {
		super(icon);
		this.applyScheme();
	}

	public SchemeToggleButton(CheckRadioAction action) {
		super(action);
		applyScheme();

		// Overwrite the button model with the special one of the action
		// and keep the displayed mnemonic index set from the action.
		int oldIndex = getDisplayedMnemonicIndex();
		setModel( action.createButtonModel() );
		setDisplayedMnemonicIndex( oldIndex );
	}	
	
	// Accessors ************************************************************

	/** 
	 * Returns the selected scheme condition.
	 * 
	 * @return the selected scheme condition
	 */
	public Condition getSelectedScheme() {
		return selectedScheme;
	}
	
	/**
	 * Sets the selected scheme condition and reconfigures this button.
	 * 
	 * @param scheme	this button's selected condition
	 * @throws	NullPointerException if parameter is null.
	 */
	public void setSelectedScheme(Condition scheme) {
		if (scheme == null)
			throw new NullPointerException(actionKeys[1]);
		this.selectedScheme = scheme;
		this.applyScheme();
	}

	/**
	 * Returns the unselected scheme condition.
	 * 
	 * @return the unselected scheme condition
	 */
	public Condition getUnselectedScheme() {
		return unselectedScheme;
	}
	
	/**
	 * Sets the unselected scheme condition and reconfigures this button.
	 * 
	 * @param scheme	this button's unselected condition
	 * @throws	NullPointerException if parameter is null.
	 */
	public void setUnselectedScheme(Condition scheme) {
		if (scheme == null)
			throw new NullPointerException(actionKeys[0]);
		this.unselectedScheme = scheme;
		this.applyScheme();
	}

	
	/** 
	 * Gets called by the UIManager when the look&feel has changed.
	 */
	public void updateUI() {
		super.updateUI();
		if (getSelectedScheme() != null)
			applyScheme();
	}
	
	
	// Helper Code **********************************************************

	private void applyScheme() {
		boolean showBorder = getSelectedScheme().evaluate();
		boolean showFill = getUnselectedScheme().evaluate();
		ToolBarButton.configureButton(this, showBorder, showFill);
	}


	// Overriding Superclass Behavior ***************************************

    /**
    * Copies the properties from the specified Action to this button.
    * If the action lacks a tool tip value, the stripped text of another
    * action value is used as tool tip. The text is removed if an icon is set.
    */
    protected void configurePropertiesFromAction(Action a) {
        super.configurePropertiesFromAction(a);
        String toolTipText = (String) a.getValue(actionKeys[3]);
        if (toolTipText == null) { 
        	String stripped = ToolBarButton.stripEllipsis((String) a.getValue(actionKeys[2]));
        	setToolTipText( stripped );
        }
        if (getIcon() != null) setText(null);
    }

	// InLined XOR String Decoding ********************************************

	private static char[] toXorChars( String asciiCodes ) {
	    char[] xorChars = asciiCodes.toCharArray();
	    if (xorChars.length == 1)  xorChars[0] ^= 0x6f;
		return xorChars;
	}

	private static String xorDecode( char[] chars ) {
	    for ( int i = 0, len = chars.length; i < len; i++ ) {
	        int caa;
	        switch ( i % 5 ) {
	        default:
	        case 4: caa = 0x6f; break;
	        case 0: caa = 0x67; break;
	        case 1: caa = 0x4b; break;
	        case 2: caa = 0x59; break;
	        case 3: caa = 0x3d; break;
	        }
	        chars[i] ^= caa;
	    }
	    return new String( chars ).intern();
	}

}
