/*
 * Mutable result of a keystore operation: a success flag and an optional localizable cause, both
 * changeable through setters. equals and hashCode compare both fields, and two null causes count
 * as equal.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;

public class JavaKeystoreResultCto {

	/**
	 * Starts true, so an instance from the no-argument constructor reports success, with a null
	 * cause, until setSuccessfull(false) is called.
	 */
	private boolean mSuccessfull = true;
	private LocalizableMessageTo mCause;

	public JavaKeystoreResultCto() {
		super();
	}

	public JavaKeystoreResultCto(boolean pSuccessfull, LocalizableMessageTo pCause) {
		super();
		this.mSuccessfull = pSuccessfull;
		this.mCause = pCause;
	}

	public boolean getSuccessfull() {
		return this.mSuccessfull;
	}

	public LocalizableMessageTo getCause() {
		return this.mCause;
	}

	public void setCause(LocalizableMessageTo pCause) {
		this.mCause = pCause;
	}

	public void setSuccessfull(boolean pSuccessfull) {
		this.mSuccessfull = pSuccessfull;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.mCause == null) ? 0 : this.mCause.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flag
		// always changes the hash.
		result = prime * result + (this.mSuccessfull ? 1231 : 1237);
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
		JavaKeystoreResultCto other = (JavaKeystoreResultCto) obj;
		if (this.mCause == null) {
			if (other.mCause != null) {
				return false;
			}
		} else if (!this.mCause.equals(other.mCause)) {
			return false;
		}
		if (this.mSuccessfull != other.mSuccessfull) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "JavaKeystoreResultCto [mSuccessfull=" + this.mSuccessfull + ", mCause=" + this.mCause + "]";
	}
}
