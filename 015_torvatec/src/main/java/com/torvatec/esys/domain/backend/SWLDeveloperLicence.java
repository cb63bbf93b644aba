/*
 * Keeps one lazily created, process-wide record of the developer licence: role, validity date,
 * certificate quota, certificate expiry and an auth type derived from them. setESTRole fills the
 * record, and reset returns it to UNKNOWN, empty strings, zero and NONE. isLoggedIn,
 * isCertAuthType and getStatus read only the auth type, so login state follows whatever setESTRole
 * or reset last wrote.
 */
package com.torvatec.esys.domain.backend;

import com.torvatec.esys.commons.Messages;

public class SWLDeveloperLicence
{
	private static SWLDeveloperLicence swlLicence;

	public enum ESTRole {
		UNKNOWN("UNKNOWN"), BASIC("BASIC"), ADVANCED("ADVANCED"), EXPERT("EXPERT");

		private final String role;

		ESTRole(String role) {
			this.role = role;
		}
		
		public String getAsString() {
			// The role string is compared with the constant names, so BASIC, ADVANCED and EXPERT
			// map to localized texts and UNKNOWN falls through to the plain string "UNKNOWN".
			if ( role.equals(ESTRole.BASIC.toString()) )
			{
				return Messages.getString("C543"); //$NON-NLS-1$
			}
			else if ( role.equals(ESTRole.ADVANCED.toString()) )
			{
				return Messages.getString("C544"); //$NON-NLS-1$
			}
			else if ( role.equals(ESTRole.EXPERT.toString()) )
			{
				return Messages.getString("C545"); //$NON-NLS-1$
			}
			return UNKNOWN.role;
		}
	}

	public enum AuthType
	{
		NONE, BASIC, CERTIFICATE
	}

	private ESTRole estRole;
	private String validityDate;
	private int certQuota;
	private String certExpiryTime;
	private AuthType authType = AuthType.NONE;

	private SWLDeveloperLicence()
	{
		// A new instance starts in the logged-out state with auth type NONE.
		reset();
	}

	public static SWLDeveloperLicence getInstance()
	{
		if (swlLicence == null)
		{
			swlLicence = new SWLDeveloperLicence();
		}

		return swlLicence;
	}

	public void setESTRole(ESTRole aESTRole, String aValidityDate, int aCertQuota, String aCertExpiryTime)
	{
		this.estRole = aESTRole;
		this.validityDate = aValidityDate;
		this.certQuota = aCertQuota;
		this.certExpiryTime = aCertExpiryTime;

		// A null or empty expiry time gives BASIC and any non-empty value gives CERTIFICATE, so
		// isLoggedIn becomes true after any call to setESTRole.
		this.authType = (certExpiryTime == null || certExpiryTime.isEmpty()) ? AuthType.BASIC : AuthType.CERTIFICATE;
	}

	public void reset()
	{
		this.estRole = ESTRole.UNKNOWN;
		this.validityDate = ""; //$NON-NLS-1$
		this.certQuota = 0;
		this.certExpiryTime = ""; //$NON-NLS-1$
		this.authType = AuthType.NONE;
	}

	public boolean isLoggedIn()
	{
		return this.authType != AuthType.NONE;
	}

	public boolean isCertAuthType()
	{
		return this.authType == AuthType.CERTIFICATE;
	}

	public ESTRole getESTRole()
	{
		return estRole;
	}

	public String getValidityDate()
	{
		return validityDate;
	}

	public int getCertQuota()
	{
		return certQuota;
	}

	public String getCertExpiryTime()
	{
		return certExpiryTime;
	}

	public String getStatus()
	{
		if (this.authType == AuthType.NONE)
		{
			return Messages.getString("C541"); //$NON-NLS-1$
		}
		// A logged-in status is the enum name, BASIC or CERTIFICATE, and is not localized.
		return authType.toString();
	}
}
