package com.torvatec.psdz.api.data.tal.talstatus;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.codes.PSdZCodes;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PSdZTALThrowable extends FailureCause {

	private Throwable mThrowable = null;

	/**
	 * Constructs a failure cause from a throwable by using associated message
	 * and pTalElement as related element.
	 * 
	 * @param pThrowable
	 *            failure that is to be associated to pTalElement
	 * @param pTalElement
	 *            element the pThrowable belongs to
	 * @param pID
	 *            identifier for linkage of cause and affected TAL element. In
	 *            case it is null the default identifier is kept.
	 */
	public PSdZTALThrowable(@Nonnull Throwable pThrowable, @Nonnull TALElement pTalElement, @Nullable String pID) {
		super(pTalElement, pID, PSdZErrorCodes.SYSTEM_ERROR__, pThrowable.getMessage());
		mThrowable = pThrowable;
	}

	public PSdZTALThrowable(@Nonnull PSdZRuntimeException pPsdzException, @Nonnull TALElement pTalElement,
			@Nullable String pID) {
		super(pTalElement, pID, PSdZCodes.getPSdZCode(pPsdzException.getMessageId()), pPsdzException.getArgs());
		mThrowable = pPsdzException;
	}

	PSdZTALThrowable(@Nonnull PSdZMCDErrorException pPsdzException, @Nonnull TALElement pTalElement,
			@Nullable String pID) {
		super(pTalElement, pID, pPsdzException);
		mThrowable = pPsdzException;
	}

	public static void setThrowableAsFailureCause(@Nonnull Throwable pThrowable, @Nonnull TALElement pTalElement,
			@Nullable String pNextID) {

		// Replaces all failures of the element with the given throwable
		PSdZTALThrowable psdzTalThrowable = null;
		if (pThrowable instanceof PSdZMCDErrorException) {
			PSdZMCDErrorException psdzMcdErrorException = (PSdZMCDErrorException) pThrowable;
			psdzTalThrowable = new PSdZTALThrowable(psdzMcdErrorException, pTalElement, pNextID);
		} else if (pThrowable instanceof PSdZRuntimeException) {
			PSdZRuntimeException psdzException = (PSdZRuntimeException) pThrowable;
			psdzTalThrowable = new PSdZTALThrowable(psdzException, pTalElement, pNextID);
		} else {
			psdzTalThrowable = new PSdZTALThrowable(pThrowable, pTalElement, pNextID);
		}

		pTalElement.clearFailures();
		pTalElement.addPSdZTALThrowable(psdzTalThrowable);
		pTalElement.addFailureCause(psdzTalThrowable);
	}

	public Throwable getThrowable() {
		return mThrowable;
	}

	@Override
	public String toString() {
		return "PSdZTALThrowable [mThrowable=" + mThrowable + ", toString()=" + super.toString() + "]";
	}

}
