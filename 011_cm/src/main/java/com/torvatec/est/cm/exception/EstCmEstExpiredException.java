package com.torvatec.est.cm.exception;

/**
 * Error class if the EST is expired
 */
@SuppressWarnings("serial")
public class EstCmEstExpiredException extends EstCmException {
	public EstCmEstExpiredException(String message) {
		super(message);
	} // EstCmEstExpiredException()

	/**
	 * Without a message, a fixed placeholder text is passed to the superclass.
	 */
	public EstCmEstExpiredException() {
		super("No message set.");
	} // EstCmEstExpiredException()

} // class EstCmEstExpiredException
