package com.torvatec.est.cm.exception;

/**
 * Error class if the user cancelled an action
 */
@SuppressWarnings("serial")
public class EstCmUserCancledException extends EstCmException {
	public EstCmUserCancledException(String message) {
		super(message);
	} // EstCmUserCancledException()

	/**
	 * Without a message, a fixed placeholder text is passed on instead of null.
	 */
	public EstCmUserCancledException() {
		super("No message set.");
	} // EstCmUserCancledException()

} // class EstCmUserCancledException
