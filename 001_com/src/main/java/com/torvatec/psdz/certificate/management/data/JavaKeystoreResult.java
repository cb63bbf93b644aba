/*
 * Pairs a success flag with a LocalizableMessage cause; a no-arg instance holds false and null,
 * and equality and hashing cover both fields.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.common.base.data.LocalizableMessage;

public class JavaKeystoreResult
{

	private boolean mSuccessfull;
	private LocalizableMessage mCause;

	public JavaKeystoreResult()
	{

	}

	public JavaKeystoreResult(boolean pSuccessfull, LocalizableMessage pCause)
	{
		mSuccessfull = pSuccessfull;
		mCause = pCause;
	}

	public boolean getSuccessfull()
	{
		return mSuccessfull;
	}

	public void setSuccessfull(boolean pSuccessfull)
	{
		mSuccessfull = pSuccessfull;
	}

	public LocalizableMessage getCause()
	{
		return mCause;
	}

	public void setCause(LocalizableMessage pCause)
	{
		mCause = pCause;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mCause == null) ? 0 : mCause.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode uses; with a null cause and true the
		// result is 31*31+1231 = 2192.
		result = prime * result + (mSuccessfull ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		JavaKeystoreResult other = (JavaKeystoreResult) obj;
		// A null cause equals only another null cause; otherwise the cause's own equals decides.
		if (mCause == null)
		{
			if (other.mCause != null)
				return false;
		}
		else if (!mCause.equals(other.mCause))
			return false;
		if (mSuccessfull != other.mSuccessfull)
			return false;
		return true;
	}

}
