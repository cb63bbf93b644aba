package com.torvatec.est.cm.exception;

/**
 * Error class if executing of signature action fails
 */
@SuppressWarnings("serial")
public class EstCmSignatureFailedException extends EstCmException {
	public EstCmSignatureFailedException(String message) {
		super(message);
	} // EstCmSignatureFailedException()

	/**
	 * Without a message, a fixed placeholder text is passed on instead of null.
	 */
	public EstCmSignatureFailedException() {
		super("No message set.");
	} // EstCmSignatureFailedException()

} // class EstCmSignatureFailedException
