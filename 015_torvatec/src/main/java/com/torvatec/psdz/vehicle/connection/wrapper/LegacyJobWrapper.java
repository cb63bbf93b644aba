package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDJob;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.util.MCDParameterManager;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.util.ResultUtil;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Runs one ASAM job on a logical link the caller opened: prepare, set the request parameters,
 * execute, read the response parameters, close. The caller closes the link itself.
 */
public class LegacyJobWrapper {

	private static final Logger sLogger = LoggerFactory.create();

	private final ConnectionInternal mConnection;
	private final ExecutionContext mContext;
	private final ECUIdentifier mEcu;
	private final PSdZProgrammingStatus mStatus;
	private final TACategories mTaCategories;
	private SGBMID mSgbmId;
	private MCDLogicalLink mLogicalLink;
	private MCDDiagComPrimitive mJob;
	private MCDResult mResult;
	private MCDResponse mResponse;

	public LegacyJobWrapper(ConnectionInternal pConnection, ECUIdentifier pEcu, ContextCategory pCategory) {
		mConnection = pConnection;
		mEcu = pEcu;
		mStatus = null;
		mTaCategories = null;
		mContext = new ExecutionContext(pCategory, pEcu);
	}

	public LegacyJobWrapper(ConnectionInternal pConnection, ECUIdentifier pEcu, PSdZProgrammingStatus pStatus,
			TACategories pTaCategories) {
		this(pConnection, pEcu, pStatus, pTaCategories, null);
	}

	public LegacyJobWrapper(ConnectionInternal pConnection, ECUIdentifier pEcu, PSdZProgrammingStatus pStatus,
			TACategories pTaCategories, SGBMID pSgbmId) {
		mConnection = pConnection;
		mEcu = pEcu;
		mStatus = pStatus;
		mTaCategories = pTaCategories;
		mSgbmId = pSgbmId;
		mContext = new ExecutionContext(ContextCategory.VEHICLE, pStatus, pEcu, pTaCategories, pSgbmId, null);
	}

	public ECUIdentifier getECUIdentifier() {
		return mEcu;
	}

	public PSdZProgrammingStatus getStatus() {
		return mStatus;
	}

	public TACategories getTACategories() {
		return mTaCategories;
	}

	public SGBMID getSGBMID() {
		return mSgbmId;
	}

	public ConnectionInternal getConnection() {
		return mConnection;
	}

	public void prepare(Link pLink, String pJobName) throws MCDException {
		prepare(pLink.getMCDLogicalLink(), pJobName);
	}

	public void prepare(MCDLogicalLink pLink, String pJobName) throws MCDException {
		sLogger.debug("preparing job " + pJobName);
		mLogicalLink = pLink;
		mJob = pLink.createDiagComPrimitiveByName(pJobName);
		mResult = null;
		mResponse = null;
	}

	public MCDJob getJob() {
		return (MCDJob) mJob;
	}

	public MCDRequestParameters getRequestParameters() throws MCDException {
		return mJob.getRequest().getRequestParameters();
	}

	public void setJobRequestParameter(String pName, Object pValue) throws MCDException {
		ParameterUtil.setJobRequestParameter(getRequestParameters(), pName, pValue);
	}

	public void setOptionalJobRequestParameter(String pName, Object pValue) throws MCDException {
		ParameterUtil.setOptionalJobRequestParameter(getRequestParameters(), pName, pValue);
	}

	public void setJobRequestParameters(Map<String, ?> pParameters) throws MCDException {
		ParameterUtil.setJobRequestParameters(getRequestParameters(), pParameters);
	}

	public MCDResult execute() throws MCDException {
		mResult = mJob.executeSync();
		mResponse = null;
		return mResult;
	}

	/**
	 * The outcome of the last execution: SUCCESS for a positive answer, else FAILED with the error.
	 */
	public TAResult getJobResult() {
		try {
			ResultUtil.getPositiveResponseOrTerminateOnError(mResult, mContext);
			return new TAResult(TAReturnCode.SUCCESS);
		} catch (MCDException e) {
			return new TAResult(TAReturnCode.FAILED, MCDErrorHandling.createPSdZMCDErrorException(e, mContext));
		} catch (RuntimeException e) {
			return new TAResult(TAReturnCode.FAILED, e);
		}
	}

	public MCDResult getMCDResult() {
		return mResult;
	}

	public boolean hasTimeout() throws MCDException {
		return ResultUtil.hasTimeout(mResult);
	}

	public boolean isNegativeResponse() throws MCDException {
		return ResultUtil.isNegativeResponse(getResponse());
	}

	/** Fills the field parameter pName with one element per value. */
	public void setJobRequestParamFieldValues(String pName, java.util.Collection<?> pValues) throws MCDException {
		asam.d.MCDRequestParameter field = getRequestParameters().getItemByName(pName);
		long index = 0;
		for (Object value : pValues) {
			field.addParameters(1);
			asam.d.MCDRequestParameter element = field.getParameters().getItemByIndex(index).getParameters().getItemByIndex(0);
			asam.d.MCDValue mcdValue = element.createValue();
			if (value instanceof byte[]) {
				mcdValue.setBytefield((byte[]) value);
			} else {
				mcdValue.setUint32(((Number) value).longValue());
			}
			element.setValue(mcdValue);
			index++;
		}
	}

	/**
	 * Throws the error of the job (with this wrapper's context) unless the job answered positively.
	 */
	public void terminateOnError() throws MCDException {
		mResponse = ResultUtil.getPositiveResponseOrTerminateOnError(mResult, mContext);
	}

	/** Throws the job's error even for answers the caller would otherwise inspect itself. */
	public void terminateOnErrorButReally() throws MCDException {
		terminateOnError();
	}

	public MCDResponse getResponse() throws MCDException {
		if (mResponse == null) {
			mResponse = mResult.getResponses().getItemByIndex(0);
		}
		return mResponse;
	}

	public MCDResponseParameters getResponseParameters() throws MCDException {
		return getResponse().getResponseParameters();
	}

	public Map<String, Object> getResponseParameterMap() throws MCDException {
		return ParameterUtil.getResponseParameterMap(getResponse());
	}

	public Object getResponseParameterValue(String pName) throws MCDException {
		return ParameterUtil.getJobResponseParamValue(
				MCDParameterManager.getParamFromParameters(getResponseParameters(), pName), mContext);
	}

	public int getResponseParameterValueAsInt(String pName) throws MCDException {
		return ParameterUtil.getResponseParameterValueAsInt(
				MCDParameterManager.getParamFromParameters(getResponseParameters(), pName));
	}

	public boolean getResponseParameterValueAsBoolean(String pName) throws MCDException {
		return ParameterUtil.getResponseParameterValueAsBoolean(
				MCDParameterManager.getParamFromParameters(getResponseParameters(), pName));
	}

	public ExecutionContext getContext() {
		return mContext;
	}

	/**
	 * Removes the job from its link; failures are only logged.
	 */
	public void close() {
		if (mJob != null && mLogicalLink != null) {
			try {
				mLogicalLink.removeDiagComPrimitive(mJob);
			} catch (MCDException e) {
				sLogger.debug("could not remove job", e);
			}
		}
		mJob = null;
	}
}
