package com.torvatec.b2v.com.security;

/**
 * This exception is thrown when an application or vehicle cannot be authenticated.
 */
public class AuthenticationFailedException extends Exception
{
	private static final long serialVersionUID = 1L;
}
