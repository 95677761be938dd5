package com.jgoodies.app.action;

/**
 * Instances of {@code ResourceValue} hold String resources
 * for a given key, including the raw value and the "resolved"
 * text, see {@link ResourceMap#expandReferences(String)}.
 * Instances of this class are immutable.
 * <p>
 * If the value is of some non-{@code String} type, then
 * {@link #rawValue} references that value and {@link #resolvedText}
 * is the string it was converted from.  If this not the case then
 * only the {@link #resolvedText} has been defined.
 */
final class ResourceValue {

	/**
	 * The String resource value.
	 */
	final String resolvedText;


	/**
	 * The value, if the resource has a defined type, otherwise {@code null}.
	 */
	final Object rawValue;


	// ***************************************************************
	// Instantiation
	// ***************************************************************

	ResourceValue(String resolvedText, Object rawValue) {
		this.resolvedText = resolvedText;
		this.rawValue = rawValue;
	}

}
