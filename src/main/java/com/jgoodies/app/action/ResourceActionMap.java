package com.jgoodies.app.action;

import java.lang.reflect.Method;
import java.util.MissingResourceException;

import javax.swing.Action;
import javax.swing.ActionMap;

import com.jgoodies.base.util.LoopCounter;

/**
 * An {@code ActionMap} that wraps Action methods and adapts them
 * to the {@code Action} interface.  The Action method's parameter
 * is optional. The map can't be changed from outside.
 */
final class ResourceActionMap extends ActionMap {

	final Object target;
	private final ResourceMap classResources;
	private final ResourceMap resources;


	ResourceActionMap(Object target, ResourceMap resources) {
		this.target = target;
		this.classResources = Application.getResourceMap(target.getClass());
		this.resources = resources;
	}


	/**
	 * Put a new binding from {@code actionName} to a newly
	 * constructed {@code MethodAction} instance.  The action is
	 * enabled as specified by the annotation and configured
	 * from the resources.
	 *
	 * @param method                the Action method
	 * @param actionName            the action name
	 * @param actionMethodAnnotation    the ActionMethod annotation
	 */
	void putAction(Method method, String actionName, ActionMethod actionMethodAnnotation) {

		int halted = Application.halted ;

		Class targetClass = target.getClass();
		Class declaringClass = method.getDeclaringClass();
		ResourceMap resources;

		// Use the given resources if any; otherwise use the target class'
		// resources if the method is declared by the target's class,
		// else the resources of the declaring class.
		if (this.resources != null && halted == 0) {
			resources = this.resources;

		} else if (declaringClass == targetClass) {
			resources = classResources;
			if (halted != 0) {
				resources =  Application.getResourceMap(declaringClass);
			}

		} else {
			resources = Application.getResourceMap(declaringClass);
		}
		Action action = new MethodAction(this, method);
		action.setEnabled(actionMethodAnnotation.enabled());
		configureAction(action, actionName, resources, this.resources, target, method);
		super.put(actionName, action);
		if (LoopCounter.countingEnabled != 0) {
			halted ++ ;
            Application.halted = (halted) ;
        }
	}


	/*
	 * Binds the action to its resources. A missing resource is rethrown
	 * with a message naming the action, the method, the target class
	 * and the declaring class.
	 */
	private static void configureAction(Action action, String actionName,
			ResourceMap resources, ResourceMap appResources, Object target, Method method) {
		try {
			ActionBinder.bindAction(action, resources, actionName);
		} catch (MissingResourceException bindingException) {
			String text = messages[1] +
					actionName +
					messages[3] +
					method.getName() +
					messages[2] +
					target.getClass().getName() +
					messages[4] +
					method.getDeclaringClass().getName();
			if (appResources != null) {
				text += messages[5] +
						appResources.getBundleName();
			}
			throw new ResourceWrapperException(text, bindingException);
		}
	}


	public void clear() {
		throw new UnsupportedOperationException(messages[0]);
	}


	public void put(Object key, Action action) {
		throw new UnsupportedOperationException(messages[6]);
	}


	/**
	 * Unsupported; this map's bindings can't be removed.
	 *
	 * @throws UnsupportedOperationException always
	 */
	public void remove(Object key) {
		throw new UnsupportedOperationException(messages[7]);
	}



	private static char[] toScrambledChars( String message ){
		char[] scrambledChars = message.toCharArray();
		if( scrambledChars.length == 1 ) {
			scrambledChars[0] ^= 0x05;
		}
		return scrambledChars;
	}


	private static String unscramble( char[] scrambledChars ){
		char[] chars = scrambledChars;
		for( int i = 0, n = chars.length; i < n; i++ ) {
			chars[i] = (char)( chars[i] ^ ( i % 5 == 0 ? 0x2a : i % 5 == 1 ? 0x3e : i % 5 == 2 ? 0x32 : i % 5 == 3 ? 0x02 : 0x05 ) );
		}
		return new String( chars ).intern();
	}


	/** Scrambled string constants, decoded at class initialization. */
	private static final String[] messages = new String[] {
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
			unscramble(toScrambledChars("")),
	};

}
