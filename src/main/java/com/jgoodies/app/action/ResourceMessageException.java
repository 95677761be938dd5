package com.jgoodies.app.action;

/**
 * Signals that a resource related exception has occurred while
 * processing the resources of some resource class.
 * The message combines the class name, the resource key,
 * and a message explaining the error.
 */
public final class ResourceMessageException extends RuntimeException {

	private static final String[] messages = new String[] {
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars(""))
	};


	/**
	 * Creates a new {@code ResourceMessageException} based on
	 * the given class name, resource key, and exception message.
	 *
	 * @param className       name of the class that uses the resource
	 *                        with the specified key
	 * @param key             the resource key that causes the exception
	 * @param message         a message explaining what is wrong
	 */
	public ResourceMessageException(String className, String key, String message) {
		this(className, key, message, null);
	}


	/**
	 * Creates a new {@code ResourceMessageException} based on
	 * the given class name, resource key, exception message and the
	 * underlying cause of the error.
	 *
	 * @param className       name of the class that uses the
	 *                        resource with the specified key
	 * @param key             the resource key that causes the exception
	 * @param message         a message explaining what is wrong
	 * @param cause           the throwable or exception that caused the
	 *                        resource error
	 */
	public ResourceMessageException(String className, String key, String message, Throwable cause) {
		super(className + messages[1] + key + messages[0] + message + "", cause);
	}



	private static char[] toScrambledChars( String message ){
		char[] scrambledChars = message.toCharArray();
		if( scrambledChars.length == 1 ) {
			scrambledChars[0] ^= 0x11;
		}
		return scrambledChars;
	}


	private static String unscramble( char[] scrambledChars ){
		char[] chars = scrambledChars;
		for( int i = 0, n = chars.length; i < n; i++ ) {
			chars[i] = (char)( chars[i] ^ ( i % 5 == 0 ? 0x06 : i % 5 == 1 ? 0x7e : i % 5 == 2 ? 0x26 : i % 5 == 3 ? 0x6b : 0x11 ) );
		}
		return new String( chars ).intern();
	}

}
