package com.torvatec.est.cm.exception;

/**
 * Base class of all errors of the EST crypto manager.
 */
@SuppressWarnings("serial")
public class EstCmException extends Exception {
	public EstCmException(String message) {
		super(message);
	} // EstCmException()

	public EstCmException() {
		super("No message set.");
	} // EstCmException()

} // class EstCmException
