package com.torvatec.est.cm.exception;

/**
 * Error class if executing of encryption action fails
 */
@SuppressWarnings("serial")
public class EstCmEncryptionFailedException extends EstCmException {
	public EstCmEncryptionFailedException(String message) {
		super(message);
	} // EstCmEncryptionFailedException()

	/**
	 * The no-argument form supplies a fixed placeholder text, so the message passed on is never
	 * null.
	 */
	public EstCmEncryptionFailedException() {
		super("No message set.");
	} // EstCmEncryptionFailedException()

} // class EstCmEncryptionFailedException
