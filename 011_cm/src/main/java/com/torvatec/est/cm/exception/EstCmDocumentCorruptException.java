package com.torvatec.est.cm.exception;

/**
 * Error class if a document is corrupt
 */
@SuppressWarnings("serial")
public class EstCmDocumentCorruptException extends EstCmException {
	/**
	 * EstParser throws this for schema, tag, date and base64 errors in the file.
	 */
	public EstCmDocumentCorruptException(String message) {
		super(message);
	} // EstCmDocumentCorruptException()

	public EstCmDocumentCorruptException() {
		super("No message set.");
	} // EstCmDocumentCorruptException()

} // class EstCmDocumentCorruptException
