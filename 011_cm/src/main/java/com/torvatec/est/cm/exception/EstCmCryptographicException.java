package com.torvatec.est.cm.exception;

/**
 * Error class if executing of any encryption/decryption action fails
 */
@SuppressWarnings("serial")
public class EstCmCryptographicException extends EstCmException {
	public EstCmCryptographicException(String message) {
		super(message);
	} // EstCmCryptographicException()


	/**
	 * With no message, a fixed placeholder text is passed on instead of null.
	 */
	public EstCmCryptographicException() {
		super("No message set.");
	} // EstCmCryptographicException()

} // class EstCmCryptographicException
