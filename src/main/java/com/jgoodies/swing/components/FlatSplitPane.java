package com.jgoodies.swing.components;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * A JSplitPane that removes the border of its divider
 * unless it is told to keep it.
 * 
 * The factory method <code>createPlain()</code> creates and
 * configures instances of this class.
 * 
 * @see javax.swing.JSplitPane
 */
public final class FlatSplitPane extends JSplitPane {
	
	private boolean keepBorder = false;
    private final static String[]
          uiKeys = {
                 xorDecode( toXorChars( "" ) ),
                 xorDecode( toXorChars( "" ) ) };


    /**
     * Constructs a horizontal oriented JSplitPane
     * with non-continuous layout and two buttons
     * whose texts are looked up in the UIManager.
     */
    public FlatSplitPane() {
        this(HORIZONTAL_SPLIT, false, new JButton( UIManager.getString( uiKeys[1] ) ), new JButton( UIManager.getString( uiKeys[0] ) ));
    }

    public FlatSplitPane( int orientation, Component newLeftComponent, Component newRightComponent ) {
		this( orientation, false, newLeftComponent, newRightComponent );
	}

    /**
     * Constructs a JSplitPane with a specified orientation,
     * and with specified components.
     * The independently specifiable attributes are:
     * <ul>
     * <li>the <code>orientation</code>, set on each component according
     *                     to the value of the <code>orientation</code> argument
     * <li>the values of the <code>continuousLayout</code>
     *                     and <code>border</code> properties taking
     *                     into account the Look and Feel
     * <li>the divider location and resize weight use their default values
     * <li>the Components at the top/left and bottom/right of the divider
     * </ul>
     *
     * @param orientation  <code>JSplitPane.HORIZONTAL_SPLIT</code> or
     *			<code>JSplitPane.VERTICAL_SPLIT</code>
     * @param continuousLayout  a boolean, true for continuous layout
     * @param newLeftComponent  the <code>Component</code> that will
     *				appear on the left of a horizontally-split pane,
     *				or at the top of a vertically-split pane
     * @param newRightComponent  the <code>Component</code> that will
     *				appear on the right of a horizontally-split pane,
     *				or at the bottom of a vertically-split pane
     * @exception IllegalArgumentException  if <code>orientation</code>
     *				is not one of:
     *				<code>HORIZONTAL_SPLIT</code> or <code>VERTICAL_SPLIT</code>
     */
    public FlatSplitPane( int orientation, boolean continuousLayout, Component newLeftComponent, Component newRightComponent ) {
		super( orientation, continuousLayout, newLeftComponent, newRightComponent );
	}


	// Factory Method *********************************************************
	
	/**
	 * Creates and returns an instance of this FlatSplitPane subclass 
	 * that has an empty border around it and is not
	 * one touch expandable.
	 * 
	 * @param orientation	determines the orientation of this split pane
	 * @param newLeftComponent	the component that shall be on the left side
	 * @param newRightComponent	the component that shall be on the right side
	 * @return	a preconfigured FlatSplitPane
	 */
	public static FlatSplitPane createPlain(
			int orientation, Component newLeftComponent, Component newRightComponent) {
		FlatSplitPane splitPane = new FlatSplitPane(orientation, newLeftComponent, newRightComponent);
		splitPane.setBorder(BorderFactory.createEmptyBorder());
		splitPane.setOneTouchExpandable(false);
		return splitPane;
	}
	
	
	// Accessors ************************************************************

    /**
	 * @return true if the divider border is kept, false if it is removed
	 */
	public boolean isKeepBorder() {
		return keepBorder;
	}

	// Updating UI **********************************************************
		
	public void updateUI() {
		super.updateUI();
		if (isKeepBorder() == false)
			removeDividerBorder();
	}
	
	
	// Helper Code **********************************************************

	/**
	 * Looks up the split pane UI and extracts the divider.
	 * Sets the divider's border to an empty border.
	 */
	private void removeDividerBorder() {
		SplitPaneUI spui = getUI();
		if (!(spui instanceof BasicSplitPaneUI))
			return;

		BasicSplitPaneUI bspui = (BasicSplitPaneUI) spui;
		bspui.getDivider().setBorder(BorderFactory.createEmptyBorder());
	}

	// InLined XOR String Decoding ********************************************

	private static char[] toXorChars( String asciiCodes ) {
	    char[] xorChars = asciiCodes.toCharArray();
	    if (xorChars.length == 1)  xorChars[0] ^= 0x0d;
		return xorChars;
	}

	private static String xorDecode( char[] chars ) {
	    for ( int i = 0, len = chars.length; i < len; i++ ) {
	        int caa;
	        switch ( i % 5 ) {
	        case 0: caa = 0x73; break;
	        case 1: caa = 0x11; break;
	        case 2: caa = 0x1d; break;
	        case 3: caa = 0x4b; break;
	        default:
	        case 4: caa = 0x0d; break;
	        }
	        chars[i] ^= caa;
	    }
	    return new String( chars ).intern();
	}

}
