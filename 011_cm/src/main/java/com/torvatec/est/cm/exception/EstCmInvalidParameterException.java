package com.torvatec.est.cm.exception;

/**
 * Error class if a parameter is invalid
 */
@SuppressWarnings("serial")
public class EstCmInvalidParameterException extends EstCmException {
	/**
	 * Thrown for null arguments, for example by EstParser and EstCmPINHandler.
	 */
	public EstCmInvalidParameterException(String message) {
		super(message);
	} // EstCmInvalidParameterException()

	public EstCmInvalidParameterException() {
		super("No message set.");
	} // EstCmInvalidParameterException()

} // class EstCmInvalidParameterException
