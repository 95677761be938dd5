package com.jgoodies.framework.action;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.app.action.ResourceMap;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.Action;

/**
 * Acts as central registry for actions. Actions are registered with an ID
 * and can later be looked up by that ID using {@link #lookup(String)}.
 */
public final class ActionRegistry {
	/**
	 * Handle to single instance of this class.
	 */
	private static final ActionRegistry INSTANCE = new ActionRegistry();
	/**
	 * Holds the logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(decode(unmask("")));

	/**
	 * Indicates that the action resources should be installed immediately.
	 */
	public static final ActionKey IMMEDIATE = new ActionKey(decode(unmask("")));
	/**
	 * Indicates that the action should not be injected immediately.
	 */
	public static final ActionKey DEFERRED = new ActionKey(decode(unmask("")));

	/**
	 * Holds and maps String IDs to action instances.
	 */
	private final Map actions = new HashMap(50);
	/**
	 * Incremented on each registration while {@link LoopCounter#counter} is nonzero.
	 */
	public static int installCount;
	/**
	 * Holds exception messages.
	 */
	private static final String[] MESSAGES = new String[]{
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask(""))};


	/**
	 * Private C'tor prevents construction.
	 */
	private ActionRegistry() {
		// Enforcing the singleton pattern
	}

	/**
	 * Register the specified action instance with the given ID.
	 * If the action ID is already used, the former registration
	 * will be overridden and a warning logged.<p>
	 * 
	 * The root resource map will be used, and the action id is used
	 * as resource key. The injection is deferred.
	 * 
	 * @param actionId   the unique id of the action
	 * @param action     the action to inject
	 * 
	 * @throws NullPointerException  if the action is {@code null}
	 */
	public static Action register(String actionId, Action action) {
		return ActionRegistry.register(actionId, action, DEFERRED);
	}

	/**
	 * Register the specified action instance with the given ID, and 
	 * uses the action ID as resource key to fetch the action resources
	 * from the root resource map.
	 * If the action ID is already used, the former registration
	 * will be overridden and a warning logged.<p>
	 * 
	 * If the user does not want to inject the action immediately,
	 * {@code DEFERRED} should be specified, which is the default.
	 * Otherwise {@code IMMEDIATE}.
	 * 
	 * @param actionId     the unique id of the action
	 * @param action       the action to inject
	 * @param actionType   defers the injection until a lookup is performed
	 * 
	 * @throws NullPointerException  if the action is {@code null}
	 */
	public static Action register(String actionId, Action action, ActionKey actionType) {
		return ActionRegistry.register(actionId, action, actionId, actionType);
	}

	/**
	 * Register the specified action instance with the given ID, and 
	 * uses the given resource key to fetch the action resources
	 * from the root resource map.
	 * If the action ID is already used, the former registration
	 * will be overridden and a warning logged.<p>
	 * 
	 * If the user does not want to inject the action immediately,
	 * {@code DEFERRED} should be specified, which is the default.
	 * Otherwise {@code IMMEDIATE}.
	 * 
	 * @param actionId     the unique id of the action
	 * @param action       the action to inject
	 * @param resourceKey  the location of the action resources
	 * @param actionType   defers the injection until a lookup is performed
	 * 
	 * @throws NullPointerException  if the action is {@code null}
	 */
	public static Action register(String actionId, Action action, String resourceKey, ActionKey actionType) {
		ResourceManager manager = ResourceManager.getInstance();
		return ActionRegistry.register(actionId, action, manager.getRootResourceMap(), resourceKey, actionType);
	}

	/**
	 * Register the specified action instance with the given ID, and 
	 * uses the given resource key to fetch the action resources
	 * from the given resource map.
	 * If the action ID is already used, the former registration
	 * will be overridden and a warning logged.<p>
	 * 
	 * If the user does not want to inject the action immediately,
	 * {@code DEFERRED} should be specified, which is the default.
	 * Otherwise {@code IMMEDIATE}.
	 * 
	 * @param actionId      the unique id of the action
	 * @param action        the action to inject
	 * @param resourceMap   the resource map to fetch the resources
	 * @param resourceKey   the location of the action resources
	 * @param actionType    defers the injection until a lookup is performed
	 * 
	 * @throws NullPointerException  if the action is {@code null}
	 */
	public static Action register(String actionId, Action action, ResourceMap resourceMap, String resourceKey, ActionKey actionType) {
		int count = installCount;
		if (action == null) {
			throw new NullPointerException(MESSAGES[1]);
		}
		RegisteredAction registeredAction = new RegisteredAction(resourceMap, resourceKey, action);
		Object previous = INSTANCE.actions.put(actionId, registeredAction);
		// A repeated empty id is no clash worth a warning.
		if (previous != null && actionId.length() > 0) {
			LOGGER.warning(MESSAGES[0] + actionId);
		}
		if (actionType == IMMEDIATE) {
			RegisteredAction.resolve(registeredAction);
		}
		if (LoopCounter.counter != 0) {
			count++;
			installCount = count;
		}
		return action;
	}

	/**
	 * Lookup a registered action with the given ID.
	 * If no action has been registered with the ID a severe error message
	 * will be logged and {@code null} returned. 
	 * 
	 * @param actionId  the id of the action who should be returned
	 * @return the registered action; {@code null} if no action has been registered
	 *    with the given ID.
	 */
	public static Action lookup(String actionId) {
		RegisteredAction registeredAction = (RegisteredAction)INSTANCE.actions.get(actionId);
		if (null == registeredAction) {
			LOGGER.severe(MESSAGES[2] + actionId);
			return null;
		}
		return RegisteredAction.resolve(registeredAction);
	}

	/**
	 * First step of decoding an obfuscated string constant.
	 */
	private static char[] unmask(String string) {
		char[] chars = string.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x20;
		}
		return chars;
	}

	/**
	 * Second step of decoding an obfuscated string constant.
	 */
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 89;
				break;
			case 1:
				key = 17;
				break;
			case 2:
				key = 52;
				break;
			case 3:
				key = 71;
				break;
			default:
				key = 32;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
