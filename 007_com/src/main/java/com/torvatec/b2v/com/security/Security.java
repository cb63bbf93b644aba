package com.torvatec.b2v.com.security;

import com.torvatec.b2v.com.datastructures.Identifier;

/**
 * This class represents a connected application or vehicle and contains its security relevant data.
 */
public abstract class Security
{
	/** Application/vehicle id. */
	private Identifier identifier;


	/**
	 * Class constructor.
	 *
	 * @param identifier application/vehicle id
	 */
	public Security(Identifier identifier)
	{
		super();

		this.identifier = identifier;
	}

	/**
	 * Template method for authentication.
	 *
	 * @throws AuthenticationFailedException
	 */
	protected void authenticate() throws AuthenticationFailedException
	{
	}

	/**
	 * Returns the application/vehicle id.
	 *
	 * @return application/vehicle id
	 */
	public Identifier getIdentifier()
	{
		return identifier;
	}

	/**
	 * Template method for authorisation.
	 *
	 * @param serviceName name of service
	 *
	 * @throws AuthorisationFailedException
	 */
	public void authorize(String serviceName) throws AuthorisationFailedException
	{
		// TODO is this service allowed for the connected vehicle/application ?
		// -> if not - throw an AuthorisationFailedException
	}
}
