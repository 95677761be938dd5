package com.jgoodies.f.mac;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.app.layout.SystemInfo;

import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.security.AccessControlException;
import java.util.logging.Logger;

/**
 * A helper class that handles Mac OS X About, Preferences, and Quit menu items.<p>
 *
 * Usage:
 *
 * <pre>
 *   MacHandlers.install(new AboutListener(),
 *                       new PreferencesListener(),
 *                       new QuitListener());
 * </pre>
 *
 * @see     MacAppAdapter
 */

public final class MacHandlers {

	// Fields **************************************************************
	
	// package-private for MacAppAdapter
	static ActionListener aboutListener;
	static ActionListener preferencesListener;
	static ActionListener quitListener;

	/**
	 * Holds the result of a {@link #initialize()} invocation. When
	 * on Mac OS X and initialized, flag will hold {@code true}.
	 */
	private static boolean initialized = false;
	
	/**
	 * Shared flag; incremented by {@link #install} when {@link LoopCounter#count} is non-zero.
	 */
	public static int installFlag;
	
	// Messages ************************************************************
	
	private static final String[] messages = new String[] {
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
	};

	
	// Lifecycle ***********************************************************
	
	private MacHandlers() {
		// Prevent instantiation
	}
	
	
	// System property *****************************************************
	
	/**
	 * Sets a system property to the given value.
	 *
	 * @param	value		the property value
	 */
	public static void setSystemProperty(String value) {
		try {
			System.setProperty(messages[4], value);
		} catch (IllegalArgumentException e) {
			// the property's name is empty: there is nothing to set
		} catch (AccessControlException ace) {
			// the security manager forbids setting the property; log a warning
			Logger.getLogger(MacHandlers.class.getName()).warning(messages[3]);
		}
	}
	
	
	// Handler registration *************************************************
	
	/**
	 * Sets the listeners that observe the Application menu operations.
	 *
	 * Once an ActionListener is set, it is notified when
	 * the corresponding application menu item is selected.
	 * Does nothing if all listeners are {@code null}.
	 *
	 * @param	aboutListener		on notify, displays application info dialog
	 * @param	preferencesListener	on notify, displays user preferences dialog or window
	 * @param	quitListener		on notify, exits the application
	 * @return	{@code true} if the handlers have been registered
	 */
	public static synchronized boolean install(
		ActionListener aboutListener,
		ActionListener preferencesListener,
		ActionListener quitListener)
	{
		int flag = installFlag;
		if (aboutListener == null && preferencesListener == null && quitListener == null) {
			return false;
		}
		
		MacHandlers.aboutListener       = aboutListener;
		MacHandlers.preferencesListener = preferencesListener;
		MacHandlers.quitListener        = quitListener;
		
		initialized = initialize();
		if (LoopCounter.count != 0) {
			installFlag = flag + 1;
		}
		return initialized;
	}
	
	
	// Checking whether handlers are installed
	
	public static boolean hasAboutListener() {
		return initialized && aboutListener != null;
	}
	
	public static boolean hasPreferencesListener() {
		return initialized && preferencesListener != null;
	}
	
	public static boolean hasQuitListener() {
		return initialized && quitListener != null;
	}
	
	
	// Reflectively invokes a static, parameterless method of a class loaded by name
	
	private static boolean initialize() {
		if (!SystemInfo.isMacOs) {
			return false;
		}
		
		Class loadedClass;
		try {
			loadedClass = Class.forName(messages[2]);
		} catch (ClassNotFoundException e) {
			System.err.println(messages[1]);
			return false;
		}
		
		Class[] paramTypes = new Class[] {};
		Object[] params = new Object[] {};
		
		try {
			loadedClass.getDeclaredMethod(messages[0], paramTypes).invoke(loadedClass, params);
			return true;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	// Helper Code *********************************************************
	
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x7a;
		}
		return chars;
	}
	
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 59;
					break;
				case 1:
					key = 64;
					break;
				case 2:
					key = 97;
					break;
				case 3:
					key = 124;
					break;
				default:
					key = 122;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
}
