/*
 * Unchecked base for failures reading a named configuration attribute; it keeps the attribute name
 * for the message and an optional cause that getCause returns from its own field.
 */
package com.torvatec.ehl2.configuration;

public abstract class AttributeException extends RuntimeException {

	protected final String attributeName;

	private Throwable cause = null;

	public AttributeException(final String attributeName) {
		this.attributeName = attributeName;
	}

	public AttributeException(final String attributeName, final Throwable cause) {
		this.cause = cause;
		this.attributeName = attributeName;
	}

	public String getMessage() {
		return new StringBuffer().append("AttributeException").append(
				" with attribute '").append(this.attributeName).append("'.")
				.toString();
	}

	public Throwable getCause() {
		return this.cause;
	}
}
