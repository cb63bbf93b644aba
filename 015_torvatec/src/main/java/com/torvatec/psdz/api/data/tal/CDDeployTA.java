/*
 * A TA that carries one NCD and accepts only an SGBM-ID whose process class is PC_CAFD; getCopyTA
 * returns a copy built by the copy constructor.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;

public class CDDeployTA extends TA {
	
	/**
	 * Starts as a default NCD instead of null, and setNCD passes its argument to
	 * Precondition.notNull before storing it, so getNCD is not left returning null.
	 */
	private NCD mNCD = new NCD(new ArrayList<>(), "01.00.00", "", new byte[] {}, new byte[] {},
			"", 0, false, 0, false);
	
	public CDDeployTA() {
		super();
	}
	
	/**
	 * Copy constructor.
	 * 
	 * @param pCDDeployTA the {@link CDDeployTA} to be copied
	 */
	public CDDeployTA(CDDeployTA pCDDeployTA) {
		super(pCDDeployTA);
		// Builds a new NCD from the source's, so the copy does not hold the same NCD object as the
		// source.
		mNCD = new NCD(pCDDeployTA.mNCD);
	}

	public NCD getNCD() {
		return mNCD;
	}

	public void setNCD(NCD pNCD) {
		Precondition.notNull(pNCD, "pNCD");
		mNCD = pNCD;
	}

	@Override
	public void setSGBMID(final SGBMID pSGBMID) {
		Precondition.notNull(pSGBMID, "pSGBMID");
		// The check runs before super.setSGBMID, so a rejected ID throws and leaves the stored one
		// unchanged.
		if (pSGBMID.getProcessClass() != ProcessClass.PC_CAFD) {
			throw new PSdZArgumentException(PSdZErrorCodes.SGBMID__IS_NOT_A_CAFD, new Object[] { pSGBMID });
		}
		super.setSGBMID(pSGBMID);
	}

	@Override
	public TA getCopyTA() {
		return new CDDeployTA(this);
	}
}
