package com.jgoodies.app.action;

/**
 * A framework-internal unchecked exception with a message.
 */
final class ResourceRuntimeException extends RuntimeException {

	ResourceRuntimeException(String msg) {
		super(msg);
	}

}
