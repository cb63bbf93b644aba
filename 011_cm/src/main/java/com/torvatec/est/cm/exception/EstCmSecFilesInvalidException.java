package com.torvatec.est.cm.exception;

/**
 * Error class if the security files are invalid
 */
@SuppressWarnings("serial")
public class EstCmSecFilesInvalidException extends EstCmException {
	public EstCmSecFilesInvalidException(String message) {
		super(message);
	} // EstCmSecFilesInvalidException()

	/**
	 * Without a message, a fixed placeholder text is passed on instead of null.
	 */
	public EstCmSecFilesInvalidException() {
		super("No message set.");
	} // EstCmSecFilesInvalidException()

} // class EstCmSecFilesInvalidException
