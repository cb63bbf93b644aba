package com.torvatec.psdz.api.data.tal;

/**
 * Instructs the SCR to update the CAFD in the HDD by using the PSdZ host
 * CAFDTable deployed by the IDDeploy.
 * 
 */
public class HDDUpdateTA extends TA {

	/**
	 * HDD download status, i.e. what type of units are to be downloaded.
	 */
	private HDDDownloadStatus mHDDDownloadStatus;

	/**
	 * Estimated time in seconds to complete the HDD download
	 */
	private long mSecondsToCompletion;

	/**
	 * The ctor.
	 */
	public HDDUpdateTA() {
		// The defaults mark the TA as not yet estimated: status UNKNOWN and -1 seconds, a value no
		// real duration can take.
		mHDDDownloadStatus = HDDDownloadStatus.UNKNOWN;
		mSecondsToCompletion = -1;
	}

	/**
	 * @param pTAHDDUpdate
	 *            The TA to be copied
	 */
	public HDDUpdateTA(HDDUpdateTA pTAHDDUpdate) {
		super(pTAHDDUpdate);

		mHDDDownloadStatus = pTAHDDUpdate.mHDDDownloadStatus;
		mSecondsToCompletion = pTAHDDUpdate.mSecondsToCompletion;
	}

	/**
	 * @return HDD download status
	 */
	public HDDDownloadStatus getHDDDownloadStatus() {
		return mHDDDownloadStatus;
	}

	/**
	 * @param pHDDDownloadStatus
	 *            HDD download status
	 */
	public void setHDDDownloadStatus(HDDDownloadStatus pHDDDownloadStatus) {
		mHDDDownloadStatus = pHDDDownloadStatus;
	}

	/**
	 * 
	 * @return Estimated time in seconds to complete the HDD download
	 */
	public long getSecondsToCompletion() {
		return mSecondsToCompletion;
	}

	/**
	 * 
	 * @param pSeconds
	 *            Estimated time in seconds to complete the HDD download
	 */
	public void setSecondsToCompletion(long pSeconds) {
		// No range check; negative values, including the -1 default, are stored unchanged.
		mSecondsToCompletion = pSeconds;
	}

}
