/*
 * Describes one further binding by ECU name, role name and its checking status. A no-arg instance
 * leaves all three null until the setters fill them. hashCode and equals cover all three fields,
 * so two instances with the same names and status count as one entry in a HashSet.
 */
package com.torvatec.psdz.certificate.management.data;

/**
 * Träger-Klasse für den Status einer weiteren Bindung (Steuergerät, Rolle und Status).
 */
public class OtherBindingDetailStatus
{
	private String mEcuName;
	private String mRollenName;
	private EcuCertCheckingStatus mOtherBindingStatus;

	public OtherBindingDetailStatus()
	{

	}

	public OtherBindingDetailStatus(String pEcuName, String pRollenName,
			EcuCertCheckingStatus pOtherBindingsStatus)
	{
		mEcuName = pEcuName;
		mRollenName = pRollenName;
		mOtherBindingStatus = pOtherBindingsStatus;
	}

	public String getEcuName()
	{
		return mEcuName;
	}

	public String getRollenName()
	{
		return mRollenName;
	}

	public EcuCertCheckingStatus getOtherBindingStatus()
	{
		return mOtherBindingStatus;
	}

	public void setEcuName(String pEcuName)
	{
		mEcuName = pEcuName;
	}

	public void setRollenName(String pRollenName)
	{
		mRollenName = pRollenName;
	}

	public void setOtherBindingStatus(EcuCertCheckingStatus pOtherBindingStatus)
	{
		mOtherBindingStatus = pOtherBindingStatus;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// A null field adds 0; with all three fields null the result is 31*(31*(31*1+0)+0)+0 =
		// 29791.
		result = prime * result + ((mEcuName == null) ? 0 : mEcuName.hashCode());
		result = prime * result + ((mOtherBindingStatus == null) ? 0 : mOtherBindingStatus.hashCode());
		result = prime * result + ((mRollenName == null) ? 0 : mRollenName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		OtherBindingDetailStatus other = (OtherBindingDetailStatus) obj;
		// Names are compared with String.equals, so the match is case-sensitive.
		if (mEcuName == null)
		{
			if (other.mEcuName != null)
			{
				return false;
			}
		}
		else if (!mEcuName.equals(other.mEcuName))
		{
			return false;
		}
		// The status is compared by reference with != rather than with equals, unlike the two
		// names.
		if (mOtherBindingStatus != other.mOtherBindingStatus)
		{
			return false;
		}
		if (mRollenName == null)
		{
			if (other.mRollenName != null)
			{
				return false;
			}
		}
		else if (!mRollenName.equals(other.mRollenName))
		{
			return false;
		}
		return true;
	}
}
