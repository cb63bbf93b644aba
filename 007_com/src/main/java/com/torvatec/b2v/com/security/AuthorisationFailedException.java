package com.torvatec.b2v.com.security;

/**
 * This exception is thrown when an application is not allowed to perform a request.
 */
public class AuthorisationFailedException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Class constructor.
	 *
	 * @param message exception details/description
	 */
	public AuthorisationFailedException(String message)
	{
		super(message);
	}

	/**
	 * Class constructor.
	 *
	 * @param message exception details/description
	 * @param cause exception cause
	 */
	public AuthorisationFailedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
