/*
 * Job primitive that keeps a progress percentage, an info text and a current result, each read and
 * written under this object's lock. The constructor keeps the codec processor, so createResult and
 * createResultCollection build results and collections bound to this job and its link, and it
 * starts with a default result of type 1795 and no error. setResult replaces that result, and
 * releaseResult releases only results of the project's own Result type.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDResults;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.mcd.Result;
import com.torvatec.prodias.codec.mcd.Results;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.event.EventHandlerSupport;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

public abstract class AbstractJob extends AbstractDataPrimitive
		implements MCDJob {
	/**
	 * Percentage kept within 0 to 100 by setProgress; it starts at 0.
	 */
	private short mProgress;
	/**
	 * Starts empty and setJobInfo refuses null, so getJobInfo never returns null.
	 */
	private String mJobInfo = "";
	/**
	 * Set in the constructor, and setResult refuses null, so getResult never returns null.
	 */
	private MCDResult mResult;
	/**
	 * The same codec processor that was passed to the result buffer in the superclass.
	 */
	private CodecProcessor mCodecProcessor;
	
	/**
	 * 
	 * @param pParentEventHandler
	 *            parent event handler
	 * @param pJobProcessor
	 *            job processor
	 * @param pMCDDbDiagComPrimitive
	 *            database primitive
	 * @param pMCDLogicalLink
	 *            logical link the primitve belongs to
	 * @param pMCDRequest
	 *            request of the primitive
	 * @param pCodecProcessor
	 *            codec processor
	 * @throws MCDException
	 *             if the initial result cannot be created
	 */
	protected AbstractJob(
			final EventHandlerSupport pParentEventHandler,
			final JobProcessor pJobProcessor,
			final MCDDbDiagComPrimitive pMCDDbDiagComPrimitive,
			final MCDLogicalLink pMCDLogicalLink,
			final MCDRequest pMCDRequest,
			final CodecProcessor pCodecProcessor) throws MCDException {
		super(pParentEventHandler, pJobProcessor,
				pMCDDbDiagComPrimitive, pMCDLogicalLink, pMCDRequest, pCodecProcessor);
		mCodecProcessor = pCodecProcessor;
		// Built after the superclass constructor has finished, so this job and its buffer exist; a
		// failure here surfaces as the constructor's MCDException.
		mResult = new Result(1795, pMCDLogicalLink, this, com.torvatec.prodias.exceptions.mcd.Error.NO_ERROR, mCodecProcessor);
	}

	public MCDResult createResult(final int pResultType, final int pCode,
			final String pCodeDescription, final int pVendorCode,
			final String pVendorCodeDescription, final int pSeverity)
			throws MCDException {
		Result back = new Result(pResultType,
				getLogicalLink(), this, pCode, pCodeDescription,
				pVendorCode, pVendorCodeDescription, pSeverity, mCodecProcessor);
		return back;
	}

	public MCDResults createResultCollection() {
		return new Results(getLogicalLink(), this, mCodecProcessor);
	}

	public synchronized void setJobInfo(String pJobInfo) throws MCDException {
		MCDPrecondition.notNull(pJobInfo);
		mJobInfo = pJobInfo;
	}

	public synchronized String getJobInfo() throws MCDException {
		return mJobInfo;
	}

	public synchronized void setProgress(short pProgress) throws MCDException {
		// Example: 101 fails with a too-large error and -1 with a negative-parameter error; 0 and
		// 100 are both accepted.
		if (pProgress < 0 || pProgress > 100) {
			String message = "progress " + pProgress + " out of range";
			if (pProgress < 0) {
				throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_NEGATIVE, message);
			}
			throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TOO_LARGE, message);
		}
		mProgress = pProgress;
	}

	public synchronized short getProgress() throws MCDException {
		return mProgress;
	}

	public void releaseResult(MCDResult pResult) throws MCDException {
		MCDPrecondition.notNull(pResult);
		// Other MCDResult implementations pass the null check and are left as they are.
		if (pResult instanceof Result) {
			((Result)pResult).release();
		}
	}

	public synchronized void setResult(MCDResult pResult) throws MCDException {
	    MCDPrecondition.notNull(pResult);
		mResult = pResult;
	}

	public synchronized MCDResult getResult() {
		return mResult;
	}
}
