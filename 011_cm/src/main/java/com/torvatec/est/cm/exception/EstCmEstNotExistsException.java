package com.torvatec.est.cm.exception;

/**
 * Error class if the EST doesn't exist
 */
@SuppressWarnings("serial")
public class EstCmEstNotExistsException extends EstCmException {
	/**
	 * EstParser throws this for a missing path or one that names a directory.
	 */
	public EstCmEstNotExistsException(String message) {
		super(message);
	} // EstCmEstNotExistsException()

	public EstCmEstNotExistsException() {
		super("No message set.");
	} // EstCmEstNotExistsException()

} // class EstCmEstNotExistsException
