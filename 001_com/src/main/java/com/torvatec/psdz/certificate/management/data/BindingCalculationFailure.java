/*
 * Holds one failed binding calculation attempt as a mutable value made of a URL, a retry count and
 * a localizable cause. Two instances are equal when all three fields match, with a null field
 * equal only to null, and hashCode mixes the same three fields so it stays consistent with equals.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.common.base.data.LocalizableMessage;

public class BindingCalculationFailure {

	/**
	 * Starts non-null, so a default-constructed instance returns a URL without a null check until
	 * setUrl or the three-argument constructor stores another value.
	 */
	private String mUrl = "";

	private int mRetry;

	private LocalizableMessage mCause;

	public BindingCalculationFailure() {

	}

	/**
	 * Constructor of BindingCalculationFailure.
	 * 
	 * @param pUrl   not <code>null</code>
	 * @param pRetry retry
	 * @param pCause not <code>null</code>
	 */
	public BindingCalculationFailure(String pUrl, int pRetry, LocalizableMessage pCause) {
		mUrl = pUrl;
		mRetry = pRetry;
		mCause = pCause;
	}

	public String getUrl() {
		return mUrl;
	}

	public int getRetry() {
		return mRetry;
	}

	public LocalizableMessage getCause() {
		return mCause;
	}

	public void setUrl(String pUrl) {
		this.mUrl = pUrl;
	}

	public void setRetry(int pRetry) {
		this.mRetry = pRetry;
	}

	public void setCause(LocalizableMessage pCause) {
		this.mCause = pCause;
	}

	@Override
	public int hashCode() {
		// Example with a null cause, retry 2 and a null URL: 31*1+0 = 31, then 31*31+2 = 963, then
		// 963*31+0 = 29853.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mCause == null) ? 0 : mCause.hashCode());
		result = prime * result + mRetry;
		result = prime * result + ((mUrl == null) ? 0 : mUrl.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		BindingCalculationFailure other = (BindingCalculationFailure) obj;
		if (mCause == null) {
			if (other.mCause != null) {
				return false;
			}
		} else if (!mCause.equals(other.mCause)) {
			return false;
		}
		if (mRetry != other.mRetry) {
			return false;
		}
		if (mUrl == null) {
			if (other.mUrl != null) {
				return false;
			}
		} else if (!mUrl.equals(other.mUrl)) {
			return false;
		}

		return true;
	}

}
