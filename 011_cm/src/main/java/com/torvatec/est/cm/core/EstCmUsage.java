package com.torvatec.est.cm.core;

import com.torvatec.est.cm.exception.EstCmException;
import com.torvatec.est.cm.exception.EstCmMissingUserRightException;
import com.torvatec.est.cm.util.EstCmUtils;

/**
 * Holds the user name and role twice: once from the encrypted token and once from the plain part
 * of the file. The check methods compare each pair.
 */
public final class EstCmUsage {
	// user information taken from the encrypted EST token
	private String strUserRole = ""; // information of user rights; this attribute contains the role of the user
	private String strUserName = ""; // naming information of user; this attribute contains user name like "Firstname Lastname".
	// user information taken from the plain part of the EST
	private String strPlainUserRole = ""; // information of user rights in an usual layout, not the EST storage type
	private String strPlainUserName = ""; // naming information of user in an usual layout, not the EST storage type

	// access methods
	/**
	 * This method returns representation of the user role (admin, encrypt only, sign only, sign and encrypt).
	 * @return string with user role
	 */
	public String getUserRoleAsString()
	{
		return strUserRole;
	}

	/**
	 * This method returns representation of the user role (admin, encrypt only, sign only, sign and encrypt) as integer.
	 * @return user role as integer
	 */
	public int getUserRoleAsInt()
	{
		// checkUserRights grants restricted actions only for the role numbers 1, 2 and 3 returned
		// here.
		int iReturn = EstCmUtils.getRoleAsInt(strUserRole);

		return iReturn;
	}

	/**
	 * Method returns content of user name as String.
	 * @return String with user name (e.g. "Firstname Lastname")
	 */
	public String getUserName()
	{
		return strUserName;
	}

	/**
	 * This method sets the user name taken from the encrypted EST.
	 * @param data contains the user name
	 */
	void setUserName(String data)
	{
		strUserName = data;
	}

	/**
	 * This method sets the user name in human readable mode.
	 * @param data contains the user name like "firstname lastname"
	 */
	void setPlainUserName(String data)
	{
		strPlainUserName = data;
	}

	/**
	 * This method returns the unencrypted user name.
	 * @return human readable string with user name
	 */
	String getPlainUserName()
	{
		return strPlainUserName;
	}

	/**
	 * This method sets the user role (admin, encrypt only, sign only, sign and encrypt) taken from the encrypted EST.
	 * @param data contains the user role
	 */
	void setUserRole(String data)
	{
		strUserRole = data;
	}

	/**
	 * This method sets the user role (admin, encrypt only, sign only, sign and encrypt) in human readable mode.
	 * @param data contains the role
	 */
	void setPlainUserRole(String data)
	{
		strPlainUserRole = data;
	}

	/**
	 * This method returns representation of the unencrypted user role (admin, encrypt only, sign only, sign and encrypt).
	 * @return human readable string with user role
	 */
	String getPlainUserRole()
	{
		return strPlainUserRole;
	}

	/**
	 * True only if the token name equals the plain name, ignoring case. A null plain name gives
	 * false; a null token name throws NullPointerException.
	 */
	boolean checkUserName()
	{
		boolean boolReturnValue = false;

		if (strUserName.equalsIgnoreCase(strPlainUserName)) {
			boolReturnValue = true;
		}

		return boolReturnValue;
	}

	/**
	 * Same rule as checkUserName, applied to the role.
	 */
	boolean checkUserRole()
	{
		boolean boolReturnValue = false;

		if (strUserRole.equalsIgnoreCase(strPlainUserRole)) {
			boolReturnValue = true;
		}

		return boolReturnValue;
	}

	/**
	 * Method checks if User is allowed to perform actions.
	 * @param action the cryptographic action to check
	 * @return <code>true</code> if user is allowed to perform selected cryptographic action
	 * @throws EstCmException if the user lacks the rights or the action is unknown
	 */
	boolean checkUserRights(int action) throws EstCmException
	{
		boolean boolReturnValue = false;

		// Actions 1 and 2 are open to every role. A denied action throws rather than returning
		// false, so a normal return is always true.
		switch (action)
		{
			case 1:
			case 2:
			{
				boolReturnValue = true;

				break;
			}
			case 3: // INIT
			{
				if (getUserRoleAsInt() == 1)
					boolReturnValue = true;

				else if (getUserRoleAsInt() == 2)
					boolReturnValue = true;

				else if (getUserRoleAsInt() == 3)
					boolReturnValue = true;

				else
					throw new EstCmMissingUserRightException("Missing user rights for action INIT");

				break;
			}
			case 4: // DECRYPTVERIFY
			{
				if (getUserRoleAsInt() == 1)
					boolReturnValue = true;

				else if (getUserRoleAsInt() == 2)
					boolReturnValue = true;

				else if (getUserRoleAsInt() == 3)
					boolReturnValue = true;

				else
					throw new EstCmMissingUserRightException("Missing user rights for action DECRYPTVERIFY");

				break;
			}
			// Only role 3 may sign and encrypt, and only role 3 may encrypt alone.
			case 5: // SIGNENCRYPT
			{
				if (getUserRoleAsInt() == 3)
					boolReturnValue = true;
				else
					throw new EstCmMissingUserRightException("Missing user rights for action SIGNENCRYPT");

				break;
			}
			// Role 1 may not sign; roles 2 and 3 may.
			case 6: // SIGN
			{
				if (getUserRoleAsInt() == 2)
					boolReturnValue = true;

				else if (getUserRoleAsInt() == 3)
					boolReturnValue = true;

				else
					throw new EstCmMissingUserRightException("Missing user rights for action SIGN");

				break;
			}
			case 9: // ENCRYPT
			{
				if (getUserRoleAsInt() == 3)
					boolReturnValue = true;

				else
					throw new EstCmMissingUserRightException("Missing user rights for action ENCRYPT");

				break;
			}
			// Unlisted actions, including 7 and 8, throw the general exception rather than the
			// missing-right one.
			default:
			{
				throw new EstCmException("Unknown action <" + action + ">");
			}
		}

		return boolReturnValue;
	}
}
