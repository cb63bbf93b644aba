package com.torvatec.est.cm.exception;

/**
 * Error class if the EST isn't readable
 */
@SuppressWarnings("serial")
public class EstCmEstNotReadableException extends EstCmException {
	/**
	 * EstParser throws this when reading the file fails with an IOException.
	 */
	public EstCmEstNotReadableException(String message) {
		super(message);
	} // EstCmEstNotReadableException()

	public EstCmEstNotReadableException() {
		super("No message set.");
	} // EstCmEstNotReadableException()

} // class EstCmEstNotReadableException
