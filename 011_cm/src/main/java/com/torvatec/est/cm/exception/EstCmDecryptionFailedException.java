package com.torvatec.est.cm.exception;

/**
 * Error class if executing of decryption action fails
 */
@SuppressWarnings("serial")
public class EstCmDecryptionFailedException extends EstCmException {
	public EstCmDecryptionFailedException(String message) {
		super(message);
	} // EstCmDecryptionFailedException()

	/**
	 * The no-argument form passes a fixed placeholder text rather than a null message.
	 */
	public EstCmDecryptionFailedException() {
		super("No message set.");
	} // EstCmDecryptionFailedException()

} // class EstCmDecryptionFailedException
