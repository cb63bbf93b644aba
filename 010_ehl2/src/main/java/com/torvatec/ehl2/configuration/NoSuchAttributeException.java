package com.torvatec.ehl2.configuration;

/**
 * If an attribute is not existing
 * 
 */
public class NoSuchAttributeException extends AttributeException {

	/**
	 * Creates a new <code>NoSuchAttributeException</code> with an attribute name and a nested exception.
	 * @param attributeName Attribute name that is not existing.
	 * @param cause Nested causing exception.
	 */
	public NoSuchAttributeException(String attributeName, Throwable cause) {
		super(attributeName, cause);
	}

	/**
	 * Creates a new <code>NoSuchAttributeException</code> with an attribute name.
	 * @param attributeName Attribute name that is not existing.
	 */
	public NoSuchAttributeException(String attributeName) {
		super(attributeName);
	}

	/** 
	 * @return Error message.
	 */
	public String getMessage() {
		// Only the attribute name is reported. The cause does not appear in this text.
		return "NoSuchAttributeException with attribute '" + attributeName + "'.";
	}
}
