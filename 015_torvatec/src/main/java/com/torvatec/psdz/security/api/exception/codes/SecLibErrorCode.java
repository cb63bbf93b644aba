package com.torvatec.psdz.security.api.exception.codes;

/**
 * Marker interface of exception codes. Each exception code does have a message at least.
 *
 */
public interface SecLibErrorCode
{
	/**
	 * Returns the message of the error code if it exists.
	 * 
	 * @return {@code null} or message of the error code
	 */
	String getMessage();

	/**
	 * The unique id of the error code.
	 * 
	 * @return the id
	 */
	int getId();
}
