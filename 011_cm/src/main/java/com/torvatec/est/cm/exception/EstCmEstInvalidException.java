package com.torvatec.est.cm.exception;

/**
 * Error class if the EST is invalid
 */
@SuppressWarnings("serial")
public class EstCmEstInvalidException extends EstCmException {
	/**
	 * EstParser throws this from its getters while the token is not valid.
	 */
	public EstCmEstInvalidException(String message) {
		super(message);
	} // EstCmEstInvalidException()

	public EstCmEstInvalidException() {
		super("No message set.");
	} // EstCmEstInvalidException()

} // class EstCmEstInvalidException
