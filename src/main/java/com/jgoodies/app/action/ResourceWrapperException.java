package com.jgoodies.app.action;

/**
 * A framework-internal unchecked exception that wraps
 * resource exceptions and other Throwable-s.
 */
final class ResourceWrapperException extends RuntimeException {

	ResourceWrapperException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
