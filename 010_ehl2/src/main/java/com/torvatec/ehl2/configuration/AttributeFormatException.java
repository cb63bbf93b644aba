/*
 * Unchecked failure for an attribute value in an unusable form, as getBoolean throws for
 * unrecognised strings; the message names the attribute.
 */
package com.torvatec.ehl2.configuration;

public class AttributeFormatException extends AttributeException {

	public AttributeFormatException(String attributeName) {
		super(attributeName);
	}

	public AttributeFormatException(String attributeName, Throwable cause) {
		super(attributeName, cause);
	}

	public String getMessage() {
		return new StringBuffer().append("AttributeFormatException").append(
				" with attribute '").append(this.attributeName).append("'.")
				.toString();
	}
}
