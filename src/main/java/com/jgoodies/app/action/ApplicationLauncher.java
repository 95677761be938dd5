package com.jgoodies.app.action;

import java.util.logging.Level;

/**
 * Creates an instance of the application class, installs it in the
 * {@link ResourceManager} and runs it with the given arguments.
 * Failures are logged.
 */
final class ApplicationLauncher 
implements Runnable
{	// Fields

	final Class applicationClass;
	final String[] arguments;
	
    ApplicationLauncher(Class applicationClass, String[] arguments) {
        this.applicationClass = applicationClass;
        this.arguments = arguments;
    }

    public void run() {
        Application application = null;
        try {
            application = (Application) applicationClass.newInstance();
        }
        catch (InstantiationException e) {
    		e.printStackTrace();
            Application.getLogger().log(Level.SEVERE, strings[1] + applicationClass, e);
            return;
        }
        catch (IllegalAccessException e) {
    		e.printStackTrace();
            Application.getLogger().log(Level.SEVERE, strings[0] + applicationClass, e);
            return;
        }
        try {
            ResourceManager.getInstance().install(application);
            application.run(arguments);
        } 
        catch (Exception e) {
            Application.getLogger().log(Level.SEVERE, strings[2] + applicationClass, e);
        }
    }

	
	private static final String[] strings =
	{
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
			b[0] = (char) (b[0] ^ 'H');
		}
		return b;
	}
	
	// XORs the characters with a repeating five-value key
	private static String decrypt(char[] b) {
	    for (int i=0, n=b.length; i<n; i++) {
	        switch (i % 5) {
			case 0: b[i] = (char)(b[i] ^ '\4'); break;
			case 1: b[i] = (char)(b[i] ^ 'w'); break;
			case 2: b[i] = (char)(b[i] ^ '\23'); break;
			case 3: b[i] = (char)(b[i] ^ '\24'); break;
			default:
				b[i] = (char)(b[i] ^ 'H');
				break;
	        }
	    }
	    return new String(b).intern();
	}
	
}
