package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.LanguageMapper;
import com.torvatec.psdz.api.localization.LocalizableMessage;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.system.configuration.languagemapper.LanguageMapperImpl;

import java.util.Arrays;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;

/**
 * <p>
 * 		The Return value &dash; A wrapper for the {@link ReturnCode} and its description, which is a {@link PSdZCode}
 * </p>
 */
@Immutable
public final class ReturnValue implements LocalizableMessage
{

    /** The returnCode which indicate wether this opertion succeded or not  */
    private final ReturnCode mReturnCode;
	
    /** The {@link PSdZCode} based on which the {@link ReturnCode} will be set */
    private final PSdZCode mPSdZCode;

    /** The message records arguments, which can be inserted into message&#39;s placeholder */
    private final Object[] mMessageArgs;
  
	/**
	 * Constructor the class
	 * 
	 * @param pReturnCode
	 * 			The {@link ReturnCode} of this ReturnValue
	 * @param pPSdZCode
	 * 			The {@link PSdZCode} of this ReturnValue
	 * @param pMessageArgs
	 * 			The arguments for the message's placeholders
	 */
    public ReturnValue(ReturnCode pReturnCode, @Nonnull PSdZCode pPSdZCode,
			Object... pMessageArgs) {
		// The array reference is kept as given, not copied. equals, hashCode, toString and
		// localization all read its current contents.
		mReturnCode = pReturnCode;
		// There is no null check here. With a null code, getMessageId and localization throw
		// NullPointerException, while equals and hashCode tolerate it.
		mPSdZCode = pPSdZCode;
		mMessageArgs = pMessageArgs;
	}

    /**
     * Returns the {@link ReturnCode} of this ReturnValue
     * The ReturnCode indicate wether this opertion succeded or not
     * 
     * @return The {@link ReturnCode} of this ReturnValue
     * 
     */
    public ReturnCode getReturnCode() {
		return mReturnCode;
	}

    /**
     * Gets the id of the {@link PSdZCode} of this {@link ReturnValue}
     * @return The id of the {@link PSdZCode} of this {@link ReturnValue}
     */
    @Override
	public int getMessageId()
    {
    	return mPSdZCode.getId();
    }

    /** {@inheritDoc} */
    @Override
    public String getLocalizedMessage(@Nullable String pLanguageID)
    {
    	LanguageMapper languageMapper = LanguageMapperImpl.getInstance(); 
        // Only the code's ID and the args reach the mapper. The return code never affects the
        // text.
        return languageMapper.map(pLanguageID, getMessageId(), mMessageArgs, null, null);
    }

    /**
     * Returns the message localized in the default language
     * 
     * @return The message localized in the default language
     */
    @Override
    public String getLocalizedMessageInDefaultLanguage()
    {
    	// Passing null as the language ID is how this asks for the default-language text.
    	return getLocalizedMessage(null);
    }

    /**
     * {@inheritDoc} 
     */
	@Override
	public String toString() {
		return "ReturnValue [ReturnCode=" + mReturnCode + ", PSdZCode=" + mPSdZCode + ", MessageArgs="
				+ Arrays.toString(mMessageArgs) + "]";
	}

	/**
     * {@inheritDoc} 
     */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Args are compared by element contents, so equal args in different arrays give equal
		// values and equal hashes.
		result = prime * result + Arrays.hashCode(mMessageArgs);
		result = prime * result + ((mPSdZCode == null) ? 0 : mPSdZCode.hashCode());
		result = prime * result + ((mReturnCode == null) ? 0 : mReturnCode.hashCode());
		return result;
	}

	/**
     * {@inheritDoc} 
     */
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
		ReturnValue other = (ReturnValue) obj;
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
		// Return codes are compared by reference, while the code is compared with equals.
		if (mReturnCode != other.mReturnCode) {
			return false;
		}
		return true;
	}
}
