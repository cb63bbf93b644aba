package com.torvatec.est.cm.exception;

/**
 * Error class if a signature is invalid
 */
@SuppressWarnings("serial")
public class EstCmInvalidSignatureException extends EstCmException {
	public EstCmInvalidSignatureException(String message) {
		super(message);
	} // EstCmInvalidSignatureException()

	/**
	 * Without a message, a fixed placeholder text is passed on instead of null.
	 */
	public EstCmInvalidSignatureException() {
		super("No message set.");
	} // EstCmInvalidSignatureException()

} // class EstCmInvalidSignatureException
