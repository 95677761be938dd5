package com.jgoodies.app.action;

import java.util.MissingResourceException;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.KeyStroke;

import com.jgoodies.app.layout.SystemInfo;
import com.jgoodies.base.util.LoopCounter;

/**
 * Updates {@link javax.swing.Action}s with resources such as text, icon, etc.
 */
public final class ActionBinder {

	
	private static boolean platformKeysEnabled = false;
	private static String keySuffix;
	
	
	static {
		if (SystemInfo.isWindows) {
			keySuffix = decrypt(decrypt(""));
		} else if (SystemInfo.isMacOs) {
			keySuffix = decrypt(decrypt(""));
		} else if (SystemInfo.isUnixLike) {
			keySuffix = decrypt(decrypt(""));
		} else if (SystemInfo.isLinuxOs) {
			keySuffix = decrypt(decrypt(""));
		}
	}

	// Accessors **********************************************************

	public static void setPlatformKeysEnabled(boolean enabled) {
		platformKeysEnabled = enabled;
	}

	// Action Configuration ***********************************************

	/**
	 * Updates the given action with resources from the given
	 * {@link ResourceMap} whose keys start with the given action key:
	 * text with an optional mnemonic marker, descriptions, icons and
	 * accelerator.
	 *
	 * @throws MissingResourceException
	 *             if neither the text nor the icon resource can be loaded
	 */
	public static void bindAction(Action action, ResourceMap resourceMap,
			String actionKey) {
		int flowFlag = LoopCounter.count;
		String text = getString(resourceMap, actionKey + strings[12], null);
		String name = null;
		Integer mnemonic = null;
		Integer mnemonicIndex = null;
		if (text != null) {
	        int i = text.indexOf('&');
	        name = removeMnemonicMarker(text, i);
	        mnemonic = getMnemonicKey(text, i);
	        mnemonicIndex = Integer.valueOf(i);
		}
		String shortDescription = getString(resourceMap, actionKey + 
				'.' + strings[5], null);
		String longDescription  = getString(resourceMap, actionKey + 
				'.' + strings[16],  null);
		Icon icon = getResource(resourceMap, actionKey + "."  + strings[4], 			
			Icon.class, null);
		Icon largeIcon = getResource(resourceMap, actionKey + "."  + strings[6], 
			Icon.class, /* defaults to the small icon */ icon);
		KeyStroke accelerator = getKeyStroke(actionKey, 
			getString(resourceMap, actionKey + '.' + strings[14], null));

		// At a minimum there must be a Name or Icon resource,
		// unless the bundle is absent: then there are none
		if ((name == null) && (icon == null) && (resourceMap.getBundle() != null)) {
			String textKey = actionKey + strings[12];
			String iconKey = actionKey + strings[4];
			String bundleName = resourceMap.getBundleName();
			throw new MissingResourceException(
				strings[19] + bundleName + 
					strings[13] + textKey +
					strings[15] + iconKey, 
				bundleName, textKey);					
		}

		action.putValue(strings[17], name);
		action.putValue(strings[3],  shortDescription);
		action.putValue(strings[8],  longDescription);
		action.putValue(strings[18], icon);
		action.putValue(strings[10], largeIcon);
		action.putValue(strings[7],  accelerator);
		action.putValue(strings[11], mnemonicIndex);
		if (mnemonic != null) {
			action.putValue(strings[9], mnemonic);
		}
		if (flowFlag != 0) {
			LoopCounter.count++;
		}
	}

	/**
	 * Removes the marker that indicates a mnemonic character from
	 * the given text. The argument index, which is the index of the mnemonic marker
	 * in the text, may be -1 to indicate a missing marker.
	 *
	 * @param text           the text containing the mnemonic marker
	 * @param index          the mnemonic marker's index
	 * @return the given text without the mnemonic marker
	 */
	private static String removeMnemonicMarker(String text, int index) {
		if (index == -1) {
		return text;
		}
		
		return text.substring(0, index) + text.substring(index + 1);		
	}

	/**
	 * Answers the upper-case character that follows the mnemonic marker
	 * in the given text, or null if no mnemonic marker has been found.
	 * 		
	 * @param text           the text containing the mnemonic marker
	 * @param index          the mnemonic marker's index
	 * @return the mnemonic key code
	 *
	 * @see #removeMnemonicMarker
	 */
	private static Integer getMnemonicKey(String text, int index) {
		if (index == -1) {
			return null;
		}

		char mnemonicChar = text.charAt(index + 1);

		return Integer.valueOf(Character.toUpperCase(mnemonicChar));
	}
	

	/**
	 * Parses the given string with {@link KeyStroke#getKeyStroke(String)}
	 * but handles null arguments and logs invalid input.
	 * 
	 * @param actionKey the key of the action the keystroke is for
	 * @param keyText represents a keystroke
	 * @return the parsed KeyStroke, or null
	 */
	private static KeyStroke getKeyStroke(String actionKey, String keyText) {
		if (keyText == null) {
			return null;
		}
		
	    KeyStroke keyStroke = KeyStroke.getKeyStroke(keyText);
	    if (keyStroke == null) {
	    	Logger.getLogger(strings[0]).warning
	    		(strings[2] +
	    		 actionKey + strings[1] + keyText);
	    }
	    
	    return keyStroke;
	}

	
	/**
	 * Gets the specified text and handles errors. Answers the given default
	 * if no resource can be loaded for the given key.
	 * 
	 * @param key            the key to obtain the text for
	 * @return the text for the given key, or the default if not found
	 */
	private static String getString(ResourceMap resourceMap, String key, String defaultValue) {
		return getResource(resourceMap, key, String.class, defaultValue);
	}


	/**
	 * Gets the specified resource and handles errors. If platform keys are enabled,
	 * first tries the key with the platform suffix appended, then the plain
	 * key. Answers the given default if no resource can be loaded.
	 *
	 * @param key            the key to obtain the resource for
	 * @return the resource for the given key, or the default
	 */
	private static <T> T getResource(ResourceMap resourceMap, String key,
			Class<T> type, T defaultValue) {
		if (platformKeysEnabled) {
	    	try {
	    		return resourceMap.getObject(key + keySuffix, type);
	    	} catch (MissingResourceException e) {
	    		return getResourceOrDefault(resourceMap, key, type, defaultValue);
	    	}					
		}
		return getResourceOrDefault(resourceMap, key, type, defaultValue);
	}
	
    private static <T> T getResourceOrDefault(ResourceMap resourceMap, String key, Class<T> type, T defaultValue) {
        try {
            return resourceMap.getObject(key, type);
        }
        catch (MissingResourceException e) {
        	return defaultValue;
        }
    }

	
	// Fields -------------------------------------------------------------------

	
	private static final String[] strings =
	{
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
		decrypt(decrypt("")),
	};
	
	/**
	 * Turns the string into characters; a single character is XORed here.
	 */
	private static char[] decrypt(String encrypted) {
		char[] b = encrypted.toCharArray();
		if (b.length == 1) {
			b[0] = (char) (b[0] ^ 95);
		}
		return b;
	}
	
	// XORs the characters with a repeating five-value key
	private static String decrypt(char[] b) {
	    for (int i=0, n=b.length; i<n; i++) {
	        switch (i % 5) {
			case 0: b[i] = (char)(b[i] ^ 112); break;
			case 1: b[i] = (char)(b[i] ^ 13); break;
			case 2: b[i] = (char)(b[i] ^ 83); break;
			case 3: b[i] = (char)(b[i] ^ 104); break;
			default:
				b[i] = (char)(b[i] ^ 95);
				break;
	        }
	    }
	    return new String(b).intern();
	}
}
