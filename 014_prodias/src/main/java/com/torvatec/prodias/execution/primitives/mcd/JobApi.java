/*
 * Adapts one wrapped job to the MCDJobApi interface so that the job can create errors, exceptions
 * and values and report results, job info and progress. Final results go straight to the wrapped
 * job. Job info and progress are stored on the primitive passed in, and an event is then fired
 * through the wrapped job's event handler. The release methods do nothing. Intermediate results
 * and flash downloads always throw.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashSegment;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.MCDResults;
import asam.d.MCDValue;

import com.torvatec.prodias.exceptions.mcd.CommunicationException;
import com.torvatec.prodias.exceptions.mcd.DatabaseException;
import com.torvatec.prodias.exceptions.mcd.MCDExceptionImpl;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.ShareException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.event.DSystemEvent;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Unsupported;

import org.apache.commons.logging.Log;

/**
 * implementation of the job api
 * 
 */
public class JobApi implements MCDJobApi {

	// the logger
	private static final Log sLog = LoggerFactory.create();

	/**
	 * Job that receives final results and whose event handler fires the job-info and progress
	 * events; set once in the constructor and never null.
	 */
	private AbstractJob mJob;

	public JobApi(AbstractJob pJob) throws MCDException {
		MCDPrecondition.notNull(pJob);
		this.mJob = pJob;
	}

	@Override
	public MCDError createError(int pCode, String pCodeDescription,
			int pVendorCode, String pVendorCodeDescription, int pSeverity)
			throws MCDException {
		return com.torvatec.prodias.exceptions.mcd.Error.createMCDError(pCode,
				pCodeDescription, pVendorCode, pVendorCodeDescription,
				pSeverity);
	}

	@Override
	public MCDException createException(int pType, int pCode,
			String pCodeDescription, int pVendorCode,
			String pVendorCodeDescription, int pSeverity) throws MCDException {
		// The error is built first from the same code fields, so every exception type below wraps
		// an identical error.
		MCDError error = createError(pCode, pCodeDescription, pVendorCode,
				pVendorCodeDescription, pSeverity);

		// map the exception type to the matching exception class
		MCDException exception;
		// Each listed type code picks one exception class wrapping the same error, e.g. 1029
		// yields a DatabaseException; any other code throws a SystemException instead of returning
		// one.
		switch (pType) {
		case 1028:
			exception = new CommunicationException(error);
			break;
		case 1029:
			exception = new DatabaseException(error);
			break;
		case 1043:
			exception = new MCDExceptionImpl(error);
			break;
		case 1051:
			exception = new ParameterizationException(error);
			break;
		case 1052:
			exception = new ProgramViolationException(error);
			break;
		case 1060:
			exception = new ShareException(error);
			break;
		case 1063:
			exception = new SystemException(error);
			break;
		default:
			throw SystemException.createOtherException("unknown exception type");
		}

		return exception;
	}

	@Override
	public MCDValue createValue(int pDataType) throws MCDException {
		// Each call returns a new Value, and releaseValue does nothing with it.
		return new Value(pDataType);
	}

	@Override
	public void releaseError(MCDError pError) throws MCDException {
		// nothing to release
	}

	@Override
	public void releaseException(MCDException pException) throws MCDException {
		// nothing to release
	}

	@Override
	public void releaseValue(MCDValue pValue) throws MCDException {
		// nothing to release
	}

	@Override
	public void sendFinalResult(MCDResult pResult) throws MCDException {
		// Only the wrapped job is updated; no event is fired for the final result.
		this.mJob.setResult(pResult);
	}

	/**
	 * Throws an unchecked UnsupportedOperationException, unlike the flash methods below, which
	 * throw an MCDException from SystemException.
	 */
	@Override
	public void sendIntermediateResults(MCDResults pResults) {
		// not supported
		throw new UnsupportedOperationException(
				"this simple D-System doesn't support the call");
	}

	@Override
	public void setJobInfo(MCDLogicalLink pLogicalLink,
			MCDDiagComPrimitive pPrimitive, String pJobInfo)
			throws MCDException {
		MCDPrecondition.notNull(pLogicalLink);
		MCDPrecondition.notNull(pPrimitive);

		// The info is stored on the primitive passed in, which need not be the wrapped job, but
		// the event is fired through the wrapped job's event handler.
		if (pPrimitive instanceof AbstractJob) {
			AbstractJob mcdJob = (AbstractJob) pPrimitive;
			mcdJob.setJobInfo(pJobInfo);
			this.mJob.getEventHandler().fireEvent(
					DSystemEvent.createOnPrimitiveJobInfo(pPrimitive,
							pLogicalLink, pJobInfo));
		} else {
			// Non-job primitives only get a warning: no exception is thrown and no event is fired.
			sLog.warn("Could not set the job info to " + pJobInfo
					+ " because the primitive "
					+ pPrimitive.getDbObject().getShortName()
					+ " is no AbstractMCDJob");
		}
	}

	@Override
	public void setProgress(MCDLogicalLink pLogicalLink,
			MCDDiagComPrimitive pPrimitive, short pProgress)
			throws MCDException {
		MCDPrecondition.notNull(pLogicalLink);
		MCDPrecondition.notNull(pPrimitive);

		// Same flow as setJobInfo: store the progress on the primitive, then fire the event
		// through the wrapped job's handler.
		if (pPrimitive instanceof AbstractJob) {
			AbstractJob mcdJob = (AbstractJob) pPrimitive;
			mcdJob.setProgress(pProgress);
			this.mJob.getEventHandler().fireEvent(
					DSystemEvent.createOnPrimitiveProgressInfo(pPrimitive,
							pLogicalLink, pProgress));
		} else {
			// As in setJobInfo, this path only logs and never throws or fires an event.
			sLog.warn("Could not set the progress to " + pProgress
					+ " because the primitive "
					+ pPrimitive.getDbObject().getShortName()
					+ " is no AbstractMCDJob");
		}
	}

	/**
	 * Fixed type code for this object, independent of the wrapped job.
	 */
	@Override
	public int getObjectType() throws MCDException {
		// object type of the job api
		return 1191;
	}

	@Unsupported("FLASH-NOT")
	@Override
	public void startDownloadDataBlock(MCDLogicalLink pLink,
			MCDDbFlashDataBlock pDataBlock) throws MCDException {
		// Flash downloads are marked unsupported and always throw, whatever the link or data
		// block.
		throw SystemException.createUnsupportedException();
	}

	@Unsupported("FLASH-NOT")
	@Override
	public void startDownloadSegment(MCDLogicalLink pLink,
			MCDDbFlashDataBlock pDataBlock, MCDDbFlashSegment pSegment)
			throws MCDException {
		throw SystemException.createUnsupportedException();
	}

}
