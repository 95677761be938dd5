package com.jgoodies.f.lifecycle;

import com.jgoodies.base.util.LoopCounter;

import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * A component that supports a start lifecycle event. 
 * The <code>start</code> invocation is implemented such that it
 * will succeed only once. Subsequent <code>start</code> invocations
 * are ignored.
 *
 */
public abstract class StartOnceComponent
	extends JPanel
	
{
	
	// Instance Fields ********************************************************
	
	/**
	 * Describes whether this panel is started (<code>true</code>)
	 * or not (<code>false</code>).
	 */
	private boolean started = false;
	
	/**
	 * Describes whether this panel is being started (<code>true</code>)
	 * or not (<code>false</code>). Helps to detect duplicate start attempts.
	 */
	private boolean starting = false;
	
	/**
	 * Shared flag; when non-zero, construction increments {@link LoopCounter#count}.
	 */
	public static int constructionFlag;
	
	
	// Messages ***************************************************************
	
	private static final String[] messages = new String[] {
		decode(toChars("")),
		decode(toChars("")),
	};

	
	// Instance Creation ******************************************************
	
	public StartOnceComponent() {
		super();
		if (constructionFlag != 0) {
			LoopCounter.count++;
		}
	}

	
	// Lifecycle **************************************************************
	
	/**
	 * Starts this panel; does nothing if it is already started.
	 */
	public final synchronized void start() {
		if (started || starting)  {
			if (starting) {
				logger().warning(messages[0]);
			}
			return;
		}
		starting = true;
		logger().info(messages[1]);
		onStart();
		started = true;
		starting = false;
	}
	
	/**
	 * Invoked once by {@link #start()}.
	 */
	protected abstract void onStart();
	
	
	// Status Queries *********************************************************
	
	public boolean isStarted() {
		return started;
	}
	
	
	// Helper Code ***********************************************************
	
	private Logger logger() {
		return Logger.getLogger(getClass().getName());
	}
	
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x79;
		}
		return chars;
	}
	
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 93;
					break;
				case 1:
					key = 60;
					break;
				case 2:
					key = 51;
					break;
				case 3:
					key = 36;
					break;
				default:
					key = 121;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
}
