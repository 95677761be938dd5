package com.jgoodies.framework.action;

/**
 * Used to distinguish between different types of `actionType` parameters.
 *
 */
public final class ActionKey {

	private final String name;

	ActionKey(String name) {
		this.name = name;
	}

	/**
	 * Returns this ActionType's name. In this case
	 * we'll use the type's name as an easy way to
	 * provide a meaningful toString() value.
	 */
	@Override
	public String toString() {
		return name;
	}

}
