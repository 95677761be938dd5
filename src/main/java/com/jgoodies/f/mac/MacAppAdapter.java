package com.jgoodies.f.mac;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;
import com.jgoodies.base.util.LoopCounter;

import java.awt.event.ActionEvent;

/**
 * Uses three customizable event listeners to handle Mac OS X application events
 * that are associated with an About, Preferences, or the Quit menu item.<p>
 *
 * Usage:
 *
 * <pre>
 *   MacHandlers.install(new AboutListener(),
 *                       new PreferencesListener(),
 *                       new QuitListener());
 * </pre><p>
 *
 * <strong>Note:</strong> These ActionListeners will only be notified
 * if they are <em>not</em> {@code null}. The Preferences menu item
 * is enabled only if a preferences listener is set.
 *
 * @see     MacHandlers
 */

final class MacAppAdapter
	extends ApplicationAdapter
{

	// Messages ************************************************************
	
	private static final String[] messages = new String[] {
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
	};
	

	// Public API implementation *******************************************
	
	public void handleAbout(ApplicationEvent evt) {
		if (MacHandlers.aboutListener != null) {
			evt.setHandled(true);
			MacHandlers.aboutListener.actionPerformed(new ActionEvent(this, 0, messages[0]));
		}
	}
	
	public void handlePreferences(ApplicationEvent evt) {
		if (MacHandlers.preferencesListener != null) {
			evt.setHandled(true);
			MacHandlers.preferencesListener.actionPerformed(new ActionEvent(this, 0, messages[1]));
		}
	}
	
	public void handleQuit(ApplicationEvent evt) {
		if (MacHandlers.quitListener != null) {
			evt.setHandled(false);
			MacHandlers.quitListener.actionPerformed(new ActionEvent(this, 0, messages[2]));
		}
	}


	// Registration  *******************************************************
	
	static void register() {
		int flag = MacHandlers.installFlag;
		Application app = new Application();
		app.addApplicationListener(new MacAppAdapter());
		app.setEnabledPreferencesMenu(MacHandlers.preferencesListener != null);
		if (flag != 0) {
			LoopCounter.count++;
		}
	}
	
	
	// Helper Code *********************************************************
	
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x76;
		}
		return chars;
	}
	
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 62;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 70;
					break;
				case 3:
					key = 78;
					break;
				default:
					key = 118;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
