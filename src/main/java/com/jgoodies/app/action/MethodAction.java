package com.jgoodies.app.action;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;

import javax.swing.AbstractAction;


/**
 * An {@code Action} backed by an Action method.  The method is
 * invoked on the target of the owning {@code ResourceActionMap}.
 * If the method has parameters, the {@code ActionEvent}
 * is passed as its only argument.
 */
final class MethodAction extends AbstractAction {

	private final ResourceActionMap owner;
	private final Method method;


	MethodAction(ResourceActionMap owner, Method method) {
		this.owner = owner;
		this.method = method;
	}


	/**
	 * Invokes the method on the owner's target.
	 *
	 * @throws IllegalStateException if this action is disabled
	 */
	public void actionPerformed(ActionEvent event) {
		if(!isEnabled()) {
			throw new IllegalStateException(messages[0]);
		}
		invokeMethod(owner.target, method, event);
	}


	private Object invokeMethod(Object target, Method method, ActionEvent event) {
		try {
			return method.invoke(target, (method.getParameterTypes().length == 0)
					? null
					: new Object[] {event});
		} catch (IllegalArgumentException ex) {
			ActionMapBuilder.getLogger().log(Level.SEVERE, describeInvocation(target, method), ex);
			throw new RuntimeException(describeInvocation(target, method), ex);

		} catch (IllegalAccessException ex) {
			ActionMapBuilder.getLogger().log(Level.SEVERE, describeInvocation(target, method), ex);
			throw new RuntimeException(describeInvocation(target, method), ex);

		} catch (InvocationTargetException ex) {
			ActionMapBuilder.getLogger().log(Level.SEVERE, describeInvocation(target, method), ex);
			Throwable realex = ex.getCause();
			if (realex instanceof Error) {
				throw (Error) realex;
			}
			if (realex instanceof RuntimeException) {
				throw (RuntimeException) realex;
			}
			throw new RuntimeException(describeInvocation(target, method), realex);
		}
	}



	private String describeInvocation(Object target, Method method) {
		Class targetClass = (target != null) ? target.getClass() : null;
		return String.format(messages[1], targetClass, target, method);
	}


	/** Scrambled string constants, decoded at class initialization. */
	private static final String[] messages = new String[] {
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars(""))
	};



	private static char[] toScrambledChars( String message ){
		char[] scrambledChars = message.toCharArray();
		if( scrambledChars.length == 1 ) {
			scrambledChars[0] ^= 0x75;
		}
		return scrambledChars;
	}


	private static String unscramble( char[] scrambledChars ){
		char[] chars = scrambledChars;
		for( int i = 0, n = chars.length; i < n; i++ ) {
			chars[i] = (char)( chars[i] ^ ( i % 5 == 0 ? 0x74 : i % 5 == 1 ? 0x02 : i % 5 == 2 ? 0x7e : i % 5 == 3 ? 0x2c : 0x75 ) );
		}
		return new String( chars ).intern();
	}

}
