/*
 * Records one failure tied to a TAL element, with an ID, a PSdZ code, the message arguments, the
 * creation time and, optionally, an MCD error exception. Subclasses call the protected
 * constructor, which goes through the private one. The package-private constructor instead takes
 * its arguments and message from an MCD exception. getMessage and getMessageId use that exception
 * whenever one is stored; otherwise they use the code. Equality and hashing look only at the ID
 * and the exact runtime class.
 */
package com.torvatec.psdz.api.data.tal.talstatus;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.LanguageMapper;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.localization.LocalizableMessage;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class FailureCause implements LocalizableMessage {

	/**
	 * Stays at this default when the protected constructor gets a null pID, so two causes of the
	 * same class both without an ID compare equal.
	 */
	private String mID = "NOT_AVAILABLE";
	private final Object[] mMessageArgs;
	private final PSdZCode mPSdZCode;
	private final TALElement mTalElement;
	private final long mTimestamp;
	private final PSdZMCDErrorException mPsdzMcdErrorException;
	private static final String PLACEHOLDER_PREFIX = "%";

	/**
	 * Sets up a failure cause without an ID; the ID stays "NOT_AVAILABLE"
	 * unless the calling constructor sets one.
	 * 
	 * @param pTalElement
	 *            element affected by a failure cause.
	 * @param pPSdZCode
	 *            The code identify the cause.
	 * @param pMessageArgs
	 *            The message args to the code.
	 */
	private FailureCause(@Nonnull TALElement pTalElement, @Nonnull PSdZCode pPSdZCode, Object... pMessageArgs) {
		mTalElement = pTalElement;
		mPSdZCode = pPSdZCode;
		mMessageArgs = pMessageArgs;
		// Wall-clock milliseconds taken once at construction, so it marks when the cause was
		// created, not when the failure itself happened.
		mTimestamp = System.currentTimeMillis();
		mPsdzMcdErrorException = null;
	}

	/**
	 * Constructor to be used by derivates. A null pID keeps the default ID.
	 * 
	 * @param pTalElement
	 * @param pID
	 * @param pPSdZCode
	 * @param pMessageArgs
	 */
	protected FailureCause(@Nonnull TALElement pTalElement, @Nullable String pID, @Nonnull PSdZCode pPSdZCode,
			Object... pMessageArgs) {
		this(pTalElement, pPSdZCode, pMessageArgs);
		if (pID != null) {
			mID = pID;
		}
	}

	/**
	 * @param pTalElement
	 *            element affected by a failure cause.
	 * @param pID
	 *            unique id which can be used uniquely identify the object where a failure occurred
	 * @param pErrorException
	 *            The exception thrown by MCD
	 */
	FailureCause(@Nonnull TALElement pTalElement, @Nonnull String pID,
			@Nonnull PSdZMCDErrorException pErrorException) {
		Precondition.notNull(pTalElement, "pTalElement");
		Precondition.notNull(pID, "pID");
		Precondition.notNull(pErrorException, "pErrorException");

		mTalElement = pTalElement;
		mID = pID;
		// The code is only a placeholder here, because getMessage and getMessageId check the
		// stored exception first and never read it.
		mPSdZCode = PSdZErrorCodes.UNKNOWN_PSDZ_CODE;
		mMessageArgs = pErrorException.getArgs();
		mTimestamp = System.currentTimeMillis();
		mPsdzMcdErrorException = pErrorException;
	}

	public String getIDReference() {
		return mID;
	}

	/**
	 * Keeps the order of the input and adds one entry per cause, so an element appears more than
	 * once if several causes point to it.
	 */
	public static List<TALElement> getTalElements(List<FailureCause> pFailureCauses) {
		List<TALElement> result = new ArrayList<TALElement>();
		for (FailureCause failureCause : pFailureCauses) {
			result.add(failureCause.getTALElement());
		}
		return result;
	}

	private boolean compareFailureCause(Object obj) {
		// The cast cannot fail because equals has already checked that both objects have the same
		// class.
		FailureCause otherFailureCause = (FailureCause) obj;
		if (mID == null) {
			if (otherFailureCause.getID() != null) {
				return false;
			}
		} else if (!mID.equals(otherFailureCause.getID())) {
			return false;
		}
		return true;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// This exact class match means a PSdZTALEvent never equals a PSdZTALThrowable, even when
		// both have the same ID.
		if (getClass() != obj.getClass()) {
			return false;
		}
		return compareFailureCause(obj);
	}

	public String getID() {
		return mID;
	}

	@Override
	public String getLocalizedMessage(String pLanguageID) {
		// The mapper is fetched from the Registry on each call, and it gets the same ID that
		// getMessageId returns.
		LanguageMapper languageMapper = Registry.getInstance().get(LanguageMapper.class);
		return languageMapper.map(pLanguageID, this.getMessageId(), mMessageArgs, null, null);
	}

	@Override
	public String getLocalizedMessageInDefaultLanguage() {
		return this.getLocalizedMessage(null);
	}

	public String getMessage() {
		if (mPsdzMcdErrorException != null) {
			return mPsdzMcdErrorException.getMessage();
		} else if (mPSdZCode == PSdZEventCodes.UNKNOWN_PSDZ_CODE
				|| mPSdZCode == PSdZErrorCodes.UNKNOWN_PSDZ_CODE) {
			return "";
		} else {
			// Fills the code's message template by replacing the "%"-prefixed placeholders with
			// mMessageArgs.
			return StringUtil.replaceSignWithArguments(mPSdZCode.getMessage(), mMessageArgs, PLACEHOLDER_PREFIX);
		}
	}

	public Object[] getMessageArgs() {
		// Returns the stored array itself, so a change made by the caller also changes the
		// arguments used by later messages.
		return mMessageArgs;
	}

	@Override
	public int getMessageId() {
		return (mPsdzMcdErrorException == null) ? mPSdZCode.getId() : mPsdzMcdErrorException.getMessageId();
	}

	public TALElement getTALElement() {
		return mTalElement;
	}

	public long getTimestamp() {
		return mTimestamp;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses only the ID, as equals does; for example, a null ID gives 31 * 1 + 0 = 31.
		result = prime * result + ((mID == null) ? 0 : mID.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "FailureCause [mID=" + mID + ", mMessageArgs=" + Arrays.toString(mMessageArgs) + ", mPSdZCode="
				+ mPSdZCode + ", mTalElement=" + mTalElement + ", mTimestamp=" + mTimestamp + "]";
	}
}
