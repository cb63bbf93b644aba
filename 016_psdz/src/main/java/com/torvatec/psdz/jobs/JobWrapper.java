package com.torvatec.psdz.jobs;

import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;

/**
 * Class represents an executable job. This class is used to group a job with an ECU and status object.
 */
public class JobWrapper {

	/**
	 * The job and link are set by createJob and cleared by cleanup; ECU, SGBMID and TA categories
	 * stay set for the wrapper's whole life.
	 */
	private MCDJob mJob = null;
	private MCDLogicalLink mLogicalLink = null;
	private InfoHandler mInfoHandler = null;
	private PSdZProgrammingStatus mStatus = null;
	private ECUIdentifier mEcu = null;
	private TACategories mTACategories = null;
	private SGBMID mSGBMID = null;

	/**
	 * Constructor
	 *
	 * @param pEcu          Specified ECU object
	 * @param pInfoHandler  Callback to get information outputs from VCM job
	 * @param pStatus       Specified status object
	 * @param pTACategories The TA categories
	 * @param pSGBMID       The SGBMID identifier
	 */
	public JobWrapper(ECUIdentifier pEcu, InfoHandler pInfoHandler, PSdZProgrammingStatus pStatus, TACategories pTACategories, SGBMID pSGBMID) {
		mEcu = pEcu;
		mInfoHandler = pInfoHandler;
		mStatus = pStatus;
		mTACategories = pTACategories;
		mSGBMID = pSGBMID;
	}

	/**
	 * Create a new job by name.
	 *
	 * @param pLogicalLink Specified logical link
	 * @param pJobName     Specified job name
	 * @return MCDJob object
	 * @throws MCDException MCDException if problems during job creation
	 */
	public MCDJob createJob(MCDLogicalLink pLogicalLink, String pJobName) throws MCDException {
		try {
			// The link is stored even when no job gets created.
			mLogicalLink = pLogicalLink;
			// If no job is created here, the job from an earlier call, or null, is returned.
			if ((mLogicalLink != null) && (mLogicalLink.getState() == 772)
					&& (pJobName != null)) { // jobs are only created while the link is in state 772
				mJob = (MCDJob) mLogicalLink.createDiagComPrimitiveByName(pJobName);
			}
		} catch (MCDException e) { // in case of exception cleanup is made
			// Cleanup also drops a job made by an earlier call on this wrapper.
			cleanup();
			throw e;
		} catch (RuntimeException pRE) {
			cleanup();
			throw pRE;
		}
		return mJob;
	}

	/**
	 * Executes the job and returns result.
	 *
	 * @return MCDResult object when job was executed, or null if no job or info
	 *         handler is present
	 * @throws MCDException MCDException if problems during job execution
	 */
	public MCDResult execute() throws MCDException {
		MCDResult result = null;
		try {
			// Without an info handler nothing runs and null is returned.
			if ((mJob != null) && (mInfoHandler != null)) {
				// The wrapper is registered with the info handler only for the length of the
				// synchronous run.
				mInfoHandler.addJob(this);
				result = mJob.executeSync();
				mInfoHandler.removeJob(this);
			}
		} catch (MCDException e) { // in case of exception cleanup is made
			// On failure the removal from the info handler is left to cleanup.
			cleanup();
			throw e;
		} catch (RuntimeException pRE) {
			cleanup();
			throw pRE;
		}
		return result;
	}

	/**
	 * If job is still created, cleanup will remove it from the info handler and
	 * the logical link.
	 */
	public void cleanup() {
		// Does nothing when no job exists, so repeated calls are harmless.
		if (mJob != null) {
			try {
				if (mInfoHandler != null) {
					mInfoHandler.removeJob(this);
				}
			} catch (Exception ignore) {
			}
			try {
				// An exception from the info handler is ignored; the fields are reset only when the
				// removal from the logical link succeeds. After cleanup getStatus returns null.
				mLogicalLink.removeDiagComPrimitive(mJob);
				mJob = null;
				mLogicalLink = null;
				mStatus = null;
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Getter for the job.
	 *
	 * @return MCDJob MCDJob object
	 */
	public MCDJob getJob() {
		return mJob;
	}

	/**
	 * Getter for the status object.
	 *
	 * @return {@link PSdZProgrammingStatus PSdZProgrammingStatus} object
	 */
	public PSdZProgrammingStatus getStatus() {
		return mStatus;
	}

	/**
	 * Getter for the ECU Identifier.
	 *
	 * @return {@link ECUIdentifier ECUIdentifier} Identifier of ECU
	 */
	public ECUIdentifier getECUIdentifier() {
		return mEcu;
	}

	/**
	 * Get specific SGBMID identifier
	 *
	 * @return {@link SGBMID SGBMID} object
	 */
	public SGBMID getSGBMID() {
		return mSGBMID;
	}

	public TACategories getTACategories() {
		return mTACategories;
	}

}
