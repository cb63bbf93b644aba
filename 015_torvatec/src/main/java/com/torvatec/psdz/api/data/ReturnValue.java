package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.localization.LanguageMapper;
import com.torvatec.psdz.api.localization.LocalizableMessage;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.registry.Registry;

import java.util.Arrays;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

/**
 * Returns a result code which denotes the final status of an operation. Could
 * be (un)successful operation or an error.
 * For GUI clients it is recommended to use the localized returnvalue (this may help the operator of a diagnostic system)
 * For testing clients (without GUI) it is recommended to analyze the returncode and the PsdzCode (this is the most reliable way).
 */
@Immutable
public final class ReturnValue implements LocalizableMessage {

	private final ReturnCode mReturnCode;
	private final PSdZCode mPSdZCode;
	private final Object[] mMessageArgs;

	/**
	 * The args array is stored as passed, not copied. equals and hashCode compare its contents,
	 * not its identity.
	 */
	public ReturnValue(final ReturnCode pReturnCode, @Nonnull final PSdZCode pPSdZCode, final Object... pMessageArgs) {
		mReturnCode = pReturnCode;
		mPSdZCode = pPSdZCode;
		mMessageArgs = pMessageArgs;
	}

	@Override
	public int getMessageId() {
		// The message id comes from the PSdZCode, so this needs a non-null code even though equals
		// and hashCode allow null.
		return mPSdZCode.getId();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.api.localization.LocalizableMessage#getLocalizedMessage(java.
	 * lang.String)
	 */
	@Override
	public String getLocalizedMessage(@Nullable final String pLanguageID) {
		// The mapper is fetched from the Registry on every call. This class's package and simple
		// name are passed along with the id and the args.
		final LanguageMapper languageMapper = Registry.getInstance().get(LanguageMapper.class);
		final String packageName = getClass().getPackage().getName();
		final String className = getClass().getSimpleName();
		return languageMapper.map(pLanguageID, getMessageId(), mMessageArgs, packageName, className);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.psdz.api.localization.LocalizableMessage#
	 * getLocalizedMessageInDefaultLanguage()
	 */
	@Override
	public String getLocalizedMessageInDefaultLanguage() {
		// A null language id asks the mapper for the default language.
		return getLocalizedMessage(null);
	}

	public ReturnCode getReturnCode() {
		return mReturnCode;
	}

	@Override
	public String toString() {
		return "ReturnValue [ReturnCode=" + mReturnCode + ", PSdZCode=" + mPSdZCode + ", MessageArgs=" + Arrays.toString(mMessageArgs) + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// hashCode uses the same three fields as equals, with the args hashed by content, so equal
		// values hash alike.
		result = prime * result + Arrays.hashCode(mMessageArgs);
		result = prime * result + ((mPSdZCode == null) ? 0 : mPSdZCode.hashCode());
		result = prime * result + ((mReturnCode == null) ? 0 : mReturnCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ReturnValue other = (ReturnValue) obj;
		if (!Arrays.equals(mMessageArgs, other.mMessageArgs)) {
			return false;
		}
		if (mPSdZCode == null) {
			if (other.mPSdZCode != null) {
				return false;
			}
		} else if (!mPSdZCode.equals(other.mPSdZCode)) {
			return false;
		}
		if (mReturnCode != other.mReturnCode) {
			return false;
		}
		return true;
	}

}
