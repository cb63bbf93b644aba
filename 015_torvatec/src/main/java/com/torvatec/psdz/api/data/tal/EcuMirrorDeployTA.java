/*
 * A TA holding a preferred and an actual protocol, a flash file size, an estimated execution time,
 * a protocol version and a programming token. setSGBMID accepts only IDs whose process class is
 * one of eight listed classes, checked before the base class stores the ID. getCopyTA delegates to
 * the copy constructor, which copies the base state first and then each field here.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.MirrorProtocolVersionCto;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public class EcuMirrorDeployTA extends TA {
	private Protocol mPreferredProtocol;
	private Protocol mActualProtocol;
	private long mFlashFileSize;
	private long mEstimatedExecutionTime;
	private MirrorProtocolVersionCto mProtocolVersion;
	/**
	 * Defaults to null; neither the setter nor the getter copies or checks the array.
	 */
	private byte[] mProgrammingToken;

	public EcuMirrorDeployTA() {
	}

	/**
	 * Copy constructor.
	 * 
	 * @param pEcuMirrorDeployTA the {@link EcuMirrorDeployTA} to be copied.
	 */
	public EcuMirrorDeployTA(EcuMirrorDeployTA pEcuMirrorDeployTA) {
		super(pEcuMirrorDeployTA);
		mPreferredProtocol = pEcuMirrorDeployTA.mPreferredProtocol;
		mActualProtocol = pEcuMirrorDeployTA.mActualProtocol;
		mFlashFileSize = pEcuMirrorDeployTA.mFlashFileSize;
		mEstimatedExecutionTime = pEcuMirrorDeployTA.mEstimatedExecutionTime;
		mProtocolVersion = pEcuMirrorDeployTA.mProtocolVersion;
		// The token array reference is shared with the source rather than duplicated, so both TAs
		// see later changes to its bytes.
		mProgrammingToken = pEcuMirrorDeployTA.mProgrammingToken;
	}

	@Override
	public void setSGBMID(SGBMID pSGBMID) {
		// Validation runs first, so an invalid ID throws before super.setSGBMID and the previously
		// stored ID is kept.
		checkSGBMID(pSGBMID);
		super.setSGBMID(pSGBMID);
	}

	private static void checkSGBMID(SGBMID pSGBMID) {
		Precondition.notNull(pSGBMID, "pSGBMID");
		// Read once after the null check so the chained comparisons below all test the same value.
		ProcessClass processClass = pSGBMID.getProcessClass();
		// Accepts eight process classes: BTLD, SWFL, SWFK, FLSL, IBAD, NAVD, ENTD and SWFF.
		// Anything else, for example PC_CAFD, throws PSdZArgumentException with the ID as its
		// argument.
		if (processClass != ProcessClass.PC_BTLD && processClass != ProcessClass.PC_SWFL
				&& processClass != ProcessClass.PC_SWFK && processClass != ProcessClass.PC_FLSL
				&& processClass != ProcessClass.PC_IBAD && processClass != ProcessClass.PC_NAVD
				&& processClass != ProcessClass.PC_ENTD && processClass != ProcessClass.PC_SWFF) {
			throw new PSdZArgumentException(PSdZErrorCodes.SGBMID__IS_NOT_A_SOFTWARE, new Object[] { pSGBMID });
		}
	}

	/**
	 * @return The preferred {@link Protocol}.
	 */
	public Protocol getPreferredProtocol() {
		return mPreferredProtocol;
	}

	/**
	 * Sets the {@link Protocol} to be preferred for flashing.
	 * 
	 * @param pPreferredProtocol the {@link Protocol} to be preferred
	 */
	public void setPreferredProtocol(final Protocol pPreferredProtocol) {
		// Setting the preferred protocol does not touch mActualProtocol; the two are stored
		// independently.
		mPreferredProtocol = pPreferredProtocol;
	}

	/**
	 * @return The actual {@link Protocol}.
	 */
	public Protocol getActualProtocol() {
		return mActualProtocol;
	}

	/**
	 * Sets the {@link Protocol} actually used for flashing.
	 * 
	 * @param pActualProtocol the used {@link Protocol}
	 */
	public void setActualProtocol(final Protocol pActualProtocol) {
		mActualProtocol = pActualProtocol;
	}

	@Override
	public TA getCopyTA() {
		return new EcuMirrorDeployTA(this);
	}

	/**
	 * @return The file size
	 */
	public long getFlashFileSize() {
		return mFlashFileSize;
	}

	public void setFlashFileSize(final long pFlashFileSize) {
		mFlashFileSize = pFlashFileSize;
	}

	/**
	 * @return The estimated execution time
	 */
	public long getEstimatedExecutionTime() {
		return mEstimatedExecutionTime;
	}

	public void setEstimatedExecutionTime(final long pEstimatedExecutionTime) {
		mEstimatedExecutionTime = pEstimatedExecutionTime;
	}

	public MirrorProtocolVersionCto getProtocolVersion() {
		return mProtocolVersion;
	}

	public void setProtocolVersion(MirrorProtocolVersionCto pProtocolVersion) {
		this.mProtocolVersion = pProtocolVersion;
	}

	public byte[] getProgrammingToken() {
		return mProgrammingToken;
	}

	public void setProgrammingToken(byte[] pProgrammingToken) {
		this.mProgrammingToken = pProgrammingToken;
	}

}
