/*
 * Serializable record of one failed backend request: a URL string, an int retry number and a
 * localizable cause. The full constructor marks URL and cause @Nonnull and passes both to
 * Precondition.notNull. The no-argument constructor and the setters allow nulls, which equals and
 * hashCode handle. Serializing an instance also writes mCause, so the cause's runtime class must
 * be serializable.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.Precondition;

import java.io.Serializable;

import javax.annotation.Nonnull;

public class SecurityBackendRequestFailureCto implements Serializable {

	private static final long serialVersionUID = 8028959062485699350L;

	private String mUrl;
	private int mRetry;
	private LocalizableMessageTo mCause;

	public SecurityBackendRequestFailureCto() {
		super();
	}

	public SecurityBackendRequestFailureCto(@Nonnull String pUrl, int pRetry, @Nonnull LocalizableMessageTo pCause) {
		super();
		Precondition.notNull(pUrl, "pUrl");
		Precondition.notNull(pCause, "pCause");

		this.mUrl = pUrl;
		this.mRetry = pRetry;
		this.mCause = pCause;
	}

	public String getUrl() {
		return this.mUrl;
	}

	public int getRetry() {
		return this.mRetry;
	}

	public LocalizableMessageTo getCause() {
		return this.mCause;
	}

	public void setUrl(String pUrl) {
		this.mUrl = pUrl;
	}

	public void setRetry(int pRetry) {
		this.mRetry = pRetry;
	}

	public void setCause(LocalizableMessageTo pCause) {
		this.mCause = pCause;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.mCause == null) ? 0 : this.mCause.hashCode());
		// The int is added directly; with a null cause, a null URL and retry 2 the result is 31 *
		// (31 * (31 * 1 + 0) + 2) + 0 = 29853.
		result = prime * result + this.mRetry;
		result = prime * result + ((this.mUrl == null) ? 0 : this.mUrl.hashCode());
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
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		SecurityBackendRequestFailureCto other = (SecurityBackendRequestFailureCto) obj;
		if (this.mCause == null) {
			if (other.mCause != null) {
				return false;
			}
		} else if (!this.mCause.equals(other.mCause)) {
			return false;
		}
		// Checked before the URL, so a differing retry number returns false without comparing the
		// strings.
		if (this.mRetry != other.mRetry) {
			return false;
		}
		if (this.mUrl == null) {
			if (other.mUrl != null) {
				return false;
			}
		} else if (!this.mUrl.equals(other.mUrl)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "BindingCalculationFailureCto [mUrl=" + this.mUrl + ", mRetry=" + this.mRetry + ", mCause=" + this.mCause + "]";
	}
}
