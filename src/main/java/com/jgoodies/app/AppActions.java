package com.jgoodies.app;

import com.jgoodies.e.menu.MainFrame;
import com.jgoodies.framework.action.ActionRegistry;
import com.jgoodies.app.layout.SystemInfo;

import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * Creates and registers named actions with specific keys.
 * Acts as Action factory and registry.
 */
public  class AppActions {

	private static AppController application;

    protected AppActions() {}
    
    // Creating Actions ***************************************************

    /**
     * Create an Action and register it under the given name with the
     * shared action registry.
     *
     * @param name  the registered name used as look up key
     * @return the created Action
     */
    private static Action createAction(String name) {
        AbstractAction action = new ActionHandler(application, name, null);
        return ActionRegistry.register(name, action);
    }
    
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
				 stringToXorChars(""))
		 
};

    /**
     * Creates and registers all actions, builds the menus
     * and starts the given application.
     */
    public static void install(AppController app) {
        application = app;
       
        createAction(stringTable[4]);
        createAction(stringTable[11]);
        createAction(stringTable[1]);
        createAction(stringTable[12]);
        
        createAction(stringTable[3]);
        createAction(stringTable[8]);
        createAction(stringTable[7]);
        createAction(stringTable[13]);
        createAction(stringTable[10]).setEnabled(false);
        createAction(stringTable[9]);
        createAction(stringTable[6]);
        createAction(stringTable[5]);
        
        createAction(stringTable[2]);
        createAction(stringTable[0]);
        
	getMainFrame().createMenus();

        // Start the application.
        app.startApplication();

    }

    /**
     * @return the shared application root frame
     */
    private static MainFrame getMainFrame() {
        return (MainFrame) JOptionPane.getRootFrame();
    }

    // Helper Code ********************************************************

    protected static boolean isAcceptableChar(final char character) {
        return
            (character != KeyEvent.CHAR_UNDEFINED) && !SystemInfo.isMacOs;
    }

    static MainFrame getFrame() {
        return getMainFrame();
    }
    private static char[] stringToXorChars(String source) {
		char[] characters = source.toCharArray();
		if( characters.length == 1) {
			characters[0] ^= 2;
		}
		return characters;
	}
	private static String xorDecode(char[] ciphertext) {
		int keyLength = 5;
		char[] xorKey = new char[5];
		xorKey[0] = 82;
		xorKey[1] = 12;
		xorKey[2] = 79;
		xorKey[3] = 122;
		xorKey[4] = 2;
		for( int i = 0, keyIndex; i < ciphertext.length; i++) {
			keyIndex = i % keyLength;
			ciphertext[i] ^= xorKey[keyIndex];
		}
		return new String(ciphertext).intern();
	}

}
