package com.jgoodies.app.action;

import com.jgoodies.base.util.LoopCounter;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.ActionMap;


/**
 * Builds an {@link ActionMap} for the public methods of an object that are
 * annotated with {@link ActionMethod}.
 */
final class ActionMapBuilder {

	// Fields **********************************************************

	private static Logger logger;

	private ActionMapBuilder() {
		// prevent external instantiation
	}
	
	/**
	 * Creates and answers a new <code>ActionMap</code> for the given object
	 * that holds an action for every public method annotated with
	 * {@link ActionMethod}.
	 * 
	 * @param actionMethodObject
	 *            the object to create the ActionMap for
	 * @param rm
	 *            the resource map to use, may be {@code null}
	 * @return the created ActionMap
	 * @throws ResourceRuntimeException if two action methods share a name
	 * @throws IllegalArgumentException if an action method has an invalid signature
	 */
	static ActionMap buildActionMap(Object actionMethodObject, ResourceMap rm) {
		int flowFlag = LoopCounter.count;
		ResourceActionMap actionMap = new ResourceActionMap(actionMethodObject, rm);
		Map<String, Method> names = new HashMap<String, Method>();
		Method[] methods = actionMethodObject.getClass().getMethods();
		for (int index = 0, n = methods.length; index < n; index++) {
			Method method = methods[index];

			ActionMethod actionMethodAnnotation =
				method.getAnnotation(ActionMethod.class);		
			if (actionMethodAnnotation == null && flowFlag == 0) {
				continue;
			} else {
				// An empty name attribute stands for the method name.
                String actionName = (actionMethodAnnotation.name().length() == 0)
                    ? method.getName()
                    : actionMethodAnnotation.name();

                validateActionMethod(method);
                // Don't allow multiple methods with the same name
                Method prev = names.put(actionName, method);
                if (prev != null) {
                    throw new ResourceRuntimeException(strings[1]
                                            + actionName 
                                            + strings[0]
                                            + '\n' + prev + '\n' + method);
                }
                actionMap.putAction(method, actionName, actionMethodAnnotation);
			}
			if (flowFlag != 0) {
				break;
			}
		}
		return actionMap;
	}

	/**
	 * Checks that the given action method returns void and takes either
	 * no parameter or a single {@link ActionEvent}.
	 *
	 * @param method the method to check
	 * @throws IllegalArgumentException if the method is invalid
	 */
	private static void validateActionMethod(Method method) {
	    Class returnType = method.getReturnType();
		if (returnType != void.class) {
			throw new IllegalArgumentException(strings[3]);
        }
		
	    Class[] parameterTypes = method.getParameterTypes();
	    if (parameterTypes.length > 1
					|| (parameterTypes.length == 1
                    		 && parameterTypes[0] != ActionEvent.class)) {
            throw new IllegalArgumentException(strings[2]);
        }
	}

	// Logging ******************************************************************

	static Logger getLogger() {
		return logger;
	}
	
	// Fields -------------------------------------------------------------------
	
	private static final String[] strings =
	{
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
			b[0] = (char) (b[0] ^ 'G');
		}
		return b;
	}
	
	// XORs the characters with a repeating five-value key
	private static String decrypt(char[] b) {
	    for (int i=0, n=b.length; i<n; i++) {
	        switch (i % 5) {
			case 0: b[i] = (char)(b[i] ^ 'h'); break;
			case 1: b[i] = (char)(b[i] ^ 'R'); break;
			case 2: b[i] = (char)(b[i] ^ 'F'); break;
			case 3: b[i] = (char)(b[i] ^ '\37'); break;
			default:
				b[i] = (char)(b[i] ^ 'G');
				break;
	        }
	    }
	    return new String(b).intern();
	}
	
	static {
		logger = Logger.getLogger(ActionMapBuilder.class.getName());
	};
	
}
