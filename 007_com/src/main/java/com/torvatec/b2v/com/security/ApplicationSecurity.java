package com.torvatec.b2v.com.security;

import com.torvatec.b2v.com.application.ApplicationId;

/**
 * This class represents the security component for connected applications.
 */
public class ApplicationSecurity extends Security
{
	/**
	 * Class constructor.
	 *
	 * @param applicationId id of the application
	 */
	public ApplicationSecurity(ApplicationId applicationId)
	{
		super(applicationId);
	}

	/**
	 * Method to test the authentication of an application.
	 *
	 * @param applicationId application identification
	 *
	 * @return instance of security component
	 *
	 * @throws AuthenticationFailedException
	 */
	public static ApplicationSecurity authenticate(ApplicationId applicationId) throws AuthenticationFailedException
	{
		ApplicationSecurity appSecurity = new ApplicationSecurity(applicationId);
		appSecurity.authenticate();

		return appSecurity;
	}
}
