package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * Transaction for flashing a bootloader or an updater. setSGBMID only accepts the process classes
 * listed in checkSGBMID.
 */
public class BLFlashTA extends TA {

	private SGBMID mContainedBootloaderSGBMID;
	private Protocol mPreferredProtocol;
	private Protocol mActualProtocol;
	private long mFlashFileSize;
	private long mEstimatedExecutionTime;

	public BLFlashTA() {
	}

	/**
	 * Copy constructor.
	 * 
	 * @param pBLFlashTA the {@link BLFlashTA} to be copied
	 */
	public BLFlashTA(BLFlashTA pBLFlashTA) {
		super(pBLFlashTA);
		mContainedBootloaderSGBMID = pBLFlashTA.getContainedBootloaderSGBMID();
		mPreferredProtocol = pBLFlashTA.mPreferredProtocol;
		mActualProtocol = pBLFlashTA.mActualProtocol;
		mFlashFileSize = pBLFlashTA.mFlashFileSize;
		mEstimatedExecutionTime = pBLFlashTA.mEstimatedExecutionTime;
	}

	/**
	 * Accepts only PC_BTLD, PC_BLUP, PC_FLSL and PC_FLUP. Any other process class throws
	 * PSdZArgumentException with the offending SGBMID as argument. Precondition rejects null
	 * before the process class is read.
	 */
	private static void checkSGBMID(SGBMID pSGBMID) {
		Precondition.notNull(pSGBMID, "pSGBMID");
		if (pSGBMID.getProcessClass() != ProcessClass.PC_BTLD && pSGBMID.getProcessClass() != ProcessClass.PC_BLUP
				&& pSGBMID.getProcessClass() != ProcessClass.PC_FLSL && pSGBMID.getProcessClass() != ProcessClass.PC_FLUP) {
			throw new PSdZArgumentException(PSdZErrorCodes.SGBMID__IS_NOT_A_BOOTLOADER_OR_UPDATER,
					new Object[] { pSGBMID });
		}
	}

	/**
	 * @return The actual {@link Protocol}.
	 */
	public Protocol getActualProtocol() {
		return mActualProtocol;
	}

	public SGBMID getContainedBootloaderSGBMID() {
		return mContainedBootloaderSGBMID;
	}

	/**
	 * @return The preferred {@link Protocol}.
	 */
	public Protocol getPreferredProtocol() {
		return mPreferredProtocol;
	}

	/**
	 * Sets the {@link Protocol} actually used for flashing.
	 * 
	 * @param pActualProtocol the used {@link Protocol}
	 */
	public void setActualProtocol(final Protocol pActualProtocol) {
		mActualProtocol = pActualProtocol;
	}

	/**
	 * Sets the SGBM-ID of the bootloader which is necessary to flash the ECU.
	 * 
	 * @param pContainedBootloaderSGBMID SGBM-ID of the bootloader
	 **/
	public void setContainedBootloaderSGBMID(final SGBMID pContainedBootloaderSGBMID) {
		// Stored as given. checkSGBMID applies only to setSGBMID, not to this field.
		mContainedBootloaderSGBMID = pContainedBootloaderSGBMID;
	}

	/**
	 * Sets the {@link Protocol} to be preferred for flashing.
	 * 
	 * @param pPreferredProtocol the {@link Protocol} to be preferred
	 */
	public void setPreferredProtocol(final Protocol pPreferredProtocol) {
		mPreferredProtocol = pPreferredProtocol;
	}

	@Override
	public void setSGBMID(final SGBMID pSGBMID) {
		// Validation runs before the base setter, so a rejected SGBMID leaves the previously
		// stored one in place.
		checkSGBMID(pSGBMID);
		super.setSGBMID(pSGBMID);
	}

	@Override
	public TA getCopyTA() {
		// Setters on the copy replace fields of the copy only, so this instance keeps its
		// protocols, size and time.
		return new BLFlashTA(this);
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
}
