package com.jgoodies.framework.action;

import com.jgoodies.app.action.ActionBinder;
import com.jgoodies.app.action.ResourceMap;

import javax.swing.Action;

/**
 * Represents a registered action before and after installation.
 *
 */
final class RegisteredAction {
	/**
	 * Resource map used for action resource lookups.
	 */
	private final ResourceMap resource;
	/**
	 * Resource map key used for the action resource lookup.
	 */
	private final String name;
	private final Action action;
	/**
	 * Indicates whether the action has been installed.
	 */
	private boolean installed = false;

	/**
	 * Create a new instance.
	 * 
	 * @param resource   the resource map to fetch the action resources from
	 * @param name       the key used to fetch the action resources from the resource map
	 * @param action     the registered action
	 */
	RegisteredAction(ResourceMap resource, String name, Action action) {
		this.resource = resource;
		this.name = name;
		this.action = action;
	}

	/**
	 * Inject the resources for this action.
	 */
	private void install() {
		if (installed) {
			return;
		}
		synchronized (this) {
			ActionBinder.bindAction(this.action, this.resource, this.name);
			this.installed = true;
		}
	}

	/**
	 * Returns the action registered for the given id. 
	 * Before the action is returned its resources are injected.
	 * 
	 * @return the action for this registration ID.
	 */
	private Action getAction() {
		this.install();
		return this.action;
	}

	/**
	 * Returns the action of the given registration after its resources
	 * have been installed.
	 * 
	 * @return the registered action
	 */
	static Action resolve(RegisteredAction self) {
		return self.getAction();
	}
}
