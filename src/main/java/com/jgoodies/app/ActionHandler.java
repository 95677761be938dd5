/*
 * Turns a registered action key into one application operation. actionPerformed compares the key
 * with entries of stringTable in a fixed order; the first match calls the stored AppController, a
 * static helper such as PrintSupport, HelpManager or ResourceManager, or the frame from
 * AppActions, and then returns. A key that matches no entry is logged as a warning. stringTable is
 * filled once at class initialization through stringToXorChars and then xorDecode. Other classes
 * create instances only through the package-visible constructor that takes an AccessMarker.
 */
package com.jgoodies.app;

import com.jgoodies.uifextras.printing.PrintSupport;
import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.uifextras.help.HelpManager;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

/**
 * Action that dispatches on its registered name
 * to the corresponding application operation.
 */
final class ActionHandler extends AbstractAction {
	
	private final AppController application;
	private final String actionKey;
	
    private ActionHandler(AppController application, String actionKey) {
		this.application = application;
		this.actionKey = actionKey;
	}

	/**
	 * Every branch returns, so at most one operation runs per event, and the order of the tests
	 * decides which branch wins.
	 */
	public void actionPerformed(ActionEvent e) {
        if (actionKey.equals(stringTable[15])) {
        	application.openCurrentPath();
			return;
        }                
        if (actionKey.equals(stringTable[7])) {
        	application.chooseAndLoadReport();
			return;
        }        															
        if (actionKey.equals(stringTable[11])) {
        	application.chooseAndSaveReport();
            return;
        }
		
        if (actionKey.equals(stringTable[12])) {
            PrintSupport.showPageSetup();
            return;
        }
        
        if (actionKey.equals(stringTable[4])) {
        	
        	// AppActions.getFrame casts the shared JOptionPane root frame to MainFrame, so
        	// printing needs that root frame to be a MainFrame.
        	AppActions.getFrame().printReport();
            return;
        }

       if (actionKey.equals(stringTable[10])) {
            application.showSettings();
            return;
        }

       if (actionKey.equals(stringTable[9])) {
            // Quitting goes through the application object held by ResourceManager rather than the
            // stored controller, and receives the triggering event.
            ResourceManager.getInstance().getApplication().quit(e);
            return;
        }

    	
    	
        if (actionKey.equals(stringTable[2])) {
           application.copyViewToClipboard();
            return;
        }
        
		if (actionKey.equals(stringTable[0])) {
           application.goToParent();
            return;
        }


		if (actionKey.equals(stringTable[6])) {
           application.addCurrentToFavorites();
            return;
        }
		
		
		if (actionKey.equals(stringTable[14])) {
           application.onOptions();
            return;
        }
    
		
		
		if (actionKey.equals(stringTable[1])) {        	
        	HelpManager.open();
			return;
        }

		if (actionKey.equals(stringTable[3])) {        	
			application.showTips() ;
			return;
        }
		
		if (actionKey.equals(stringTable[5])) {        	
			application.showHelpDialog();
			return;
        }
		// Reached only when no entry matched; the warning text is stringTable[13] followed by the
		// unmatched key.
		Logger.getLogger(stringTable[8]).warning(stringTable[13]+actionKey);
	}
	/**
	 * Each entry is looked up by its index in actionPerformed, so reordering these entries changes
	 * which operation a key triggers.
	 */
	private static final String[] stringTable= {
		
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars("")),
 
		xorDecode(
			stringToXorChars(""))
 
};
	/**
	 * Returns the characters of source as a new array; only a one-character source has that
	 * character XORed with 0x1f.
	 */
	private static char[] stringToXorChars(String source) {
		char[] characters = source.toCharArray();
		if( characters.length == 1) {
			characters[0] ^= 0x1f;
		}
		return characters;
	}
	/**
	 * XORs each character in place with the key entry at i mod 5, so index 7 uses xorKey[2], 0x20.
	 * The result is interned.
	 */
	private static String xorDecode(char[] ciphertext) {
		int keyLength = 5;
		char[] xorKey = new char[5];
		xorKey[0] = 0x4e;
		xorKey[1] = 0x60;
		xorKey[2] = 0x20;
		xorKey[3] = 0x27;
		xorKey[4] = 0x1f;
		for( int i = 0, keyIndex; i < ciphertext.length; i++) {
			keyIndex = i % keyLength;
			ciphertext[i] ^= xorKey[keyIndex];
		}
		return new String(ciphertext).intern();
	}
	/**
	 * The marker is ignored; AppActions passes null here.
	 */
	ActionHandler(AppController application, String actionKey, AccessMarker marker) {
		this(application, actionKey);
	}

}
