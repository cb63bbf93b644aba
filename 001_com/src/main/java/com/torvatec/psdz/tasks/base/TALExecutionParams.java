/*
 * Holds the inputs for a TAL execution: connection session data, the TAL, vehicle data (FA, FP,
 * FDL, VIN), an SGBMID-to-NCD map and the execution config, with most getters delegating to the
 * config. The public constructor validates its arguments unless the static check has been turned
 * off. The simulation factory builds a minimal instance with no vehicle data and a fresh config
 * with only the parallel flag set, and it skips validation.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.List;
import java.util.Map;

public class TALExecutionParams {

	/**
	 * Static, so turning it off affects every instance built afterwards through the public
	 * constructor.
	 */
	private static boolean sArgumentCheck = true;

	private final ConnectionSessionData mConnectionSessionData;
	private final FA mFA;
	private final FDL mFDL;
	private final FP mFP;
	private final TAL mTal;
	private final VIN mVIN;

	private final TALExecutionConfig mTALExecutionConfig;

	/**
	 * Only the public constructor sets it; simulation instances leave it null.
	 */
	private Map<SGBMID, NCD> mMapSgbmidToNcd;

	/**
	 * Runs no argument check; the vehicle fields are fixed at null, so getVin returns EMPTY_VIN.
	 */
	private TALExecutionParams(ConnectionSessionData pConnectionSessionData, TAL pTAL, boolean pParallel) {
		mConnectionSessionData = pConnectionSessionData;
		mTal = pTAL;

		mTALExecutionConfig = new TALExecutionConfig();
		mTALExecutionConfig.setParallel(pParallel);

		mFP = null;
		mVIN = null;
		mFA = null;
		mFDL = null;
	}

	public TALExecutionParams(ConnectionSessionData pConnectionSessionData, TAL pTAL, FA pFA, FP pFP, FDL pFDL,Map<SGBMID,NCD> pMapSgbmidToNcd, VIN pVIN,
						TALExecutionConfig pTALExecutionConfig)
			throws PSdZArgumentException {
		// The config is checked unconditionally, because checkArguments and every config getter
		// dereference it.
		Precondition.notNull(pTALExecutionConfig, "TALExecutionConfig");
		mConnectionSessionData = pConnectionSessionData;
		mTal = pTAL;
		mFA = pFA;
		mFP = pFP;
		mVIN = pVIN;
		mFDL = pFDL;
		mMapSgbmidToNcd = pMapSgbmidToNcd;
		mTALExecutionConfig = pTALExecutionConfig;

		if (sArgumentCheck) {
			checkArguments();
		}
	}

	public static TALExecutionParams getExecutionParamsForSimulation(ConnectionSessionData pConnectionSessionData,
			TAL pTAL, boolean pParallel) {
		return new TALExecutionParams(pConnectionSessionData, pTAL, pParallel);
	}

	public static void setArgumentCheck(boolean pArgumentCheck) {
		sArgumentCheck = pArgumentCheck;
	}

	/**
	 * A null FA or FP passes; only a non-null invalid one is rejected. A repeat count or mileage
	 * of 0 passes, and only negatives throw.
	 */
	private void checkArguments() throws PSdZArgumentException {
		Precondition.notNull(mConnectionSessionData, "Connection");
		if (mFA != null && !mFA.isValid()) {
			throw new PSdZArgumentException(PSdZErrorCodes.FA_IS_INVALID);
		}
		if (mFP != null && !mFP.isValid()) {
			throw new PSdZArgumentException(PSdZErrorCodes.FP_IS_INVALID);
		}
		if (mTALExecutionConfig.getTAMaxRepeat() < 0) {
			throw new PSdZArgumentException(PSdZErrorCodes.TAMAX_REPEAT__IS_NOT_ALLOWED_MUST_BE_1_AT_LEAST, (Object[])new Object[]{mTALExecutionConfig.getTAMaxRepeat()});
		}
		if (mTALExecutionConfig.getMileage() < 0) {
			throw new PSdZArgumentException(PSdZErrorCodes.MILEAGE_FOR_FINGERPRINT_MUST_BE_GREATER_THAN_0_BUT_IS__, mTALExecutionConfig.getMileage());
		}
	}

	public CodingType getCodingType() {
		return mTALExecutionConfig.getCodingType();
	}

	public ConnectionSessionData getConnectionSessionData() {
		return mConnectionSessionData;
	}

	public FA getFA() {
		return mFA;
	}

	public FDL getFDL() {
		return mFDL;
	}

	public Map<SGBMID, NCD> getMapSgbmidToNcd() {
		return mMapSgbmidToNcd;
	}

	public FP getFP() {
		return mFP;
	}

	public List<DiagAddress> getGWsToSwitchBeforeProgramming() {
		return mTALExecutionConfig.getGWsToSwitchToProgrammingMode();
	}

	public String getHddUpdateURL() {
		return mTALExecutionConfig.getHddUpdateURL();
	}

	public int getMileage() {
		return mTALExecutionConfig.getMileage();
	}

	public TAL getTAL() {
		return mTal;
	}

	public TALExecutionConfig getTALExecutionConfig() {
		return mTALExecutionConfig;
	}

	public int getTAMaxRepeat() {
		return mTALExecutionConfig.getTAMaxRepeat();
	}

	public VIN getVin() {
		// A null VIN is replaced by EMPTY_VIN, so callers never receive null from this getter.
		if (mVIN == null) {
			return VIN.EMPTY_VIN;
		}
		return mVIN;
	}

	public boolean isFlaMode() {
		return mTALExecutionConfig.isUseFlaMode();
	}

	public boolean isParallel() {
		return mTALExecutionConfig.isParallel();
	}

	public boolean isProgrammingCounterChecked() {
		return mTALExecutionConfig.isUseProgrammingCounter();
	}

	public boolean doSwitchToProgrammingMode() {
		return mTALExecutionConfig.getProgrammingModeSwitch();
	}

	public boolean isUseAEP() {
		return mTALExecutionConfig.isUseAEP();
	}

	@Override
	public String toString() {
		// FP and FDL are never printed, FA is printed as XML only when valid, and a null VIN
		// prints as "null".
		return "TALExecutionParams{" +
				"mConnection=" +
				mConnectionSessionData +
				",\n" +
				"mFA=" +
				(mFA == null ? "<null>" : (mFA.isValid() ? mFA.getAsXML() : "<not valid>")) +
				",\n" +
				"mFP=" +
				(mFP == null ? "<null>" : "<hidden >") +
				",\n" +
				"mFDL=" +
				(mFDL == null ? "<null>" : "<hidden >") +
				",\n" +
				"mTALExecutionConfig=" +
				mTALExecutionConfig +
				",\n" +
				"mVIN=" +
				mVIN +
				",\n}";
	}
}
