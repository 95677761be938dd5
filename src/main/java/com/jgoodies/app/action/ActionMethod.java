package com.jgoodies.app.action;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a public method as an action method.
 * 
 * @see ActionMapBuilder
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ActionMethod {
	
	
	/**
	 * The action name; if empty, the method name is used.
	 */
	public String name() default "";
	
	/**
	 * The enabled flag; defaults to {@code true}.
	 */
	public boolean enabled() default true;

}
