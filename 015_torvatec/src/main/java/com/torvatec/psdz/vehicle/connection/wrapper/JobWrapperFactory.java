package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPControl;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPLink;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.MCDParameterManager;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.util.ResultUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.RequestParameterComposer;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Creates {@link JobWrapper}s that open the link to their target from the session's link pool and
 * release it again on close.
 */
public class JobWrapperFactory implements JobWrapperFactoryInternalBCI {

	private static final Logger sLogger = LoggerFactory.create();

	private final LinkPoolInternalBCI mLinkPool;

	JobWrapperFactory(LinkPoolInternalBCI pLinkPool) {
		mLinkPool = pLinkPool;
	}

	@Override
	public JobWrapper createJobWrapper(ECUIdentifier pEcu, String pJobName) {
		return createJobWrapper(pEcu, pJobName, null, null);
	}

	@Override
	public JobWrapper createJobWrapper(ECUIdentifier pEcu, String pJobName, TACategories pTaCategory,
			PSdZProgrammingStatus pProgrammingStatus) {
		ExecutionContext context = new ExecutionContext(ContextCategory.VEHICLE, pProgrammingStatus, pEcu, pTaCategory,
				null, null);
		return new JobWrapper(mLinkPool.openLink(pEcu, false), pJobName, context);
	}

	@Override
	public JobWrapper createJobWrapper(SystemFunction pSystemFunction, String pJobName) {
		SystemFunctionLink link = mLinkPool.openLink(pSystemFunction);
		return new JobWrapper(link, pJobName, new ExecutionContext(ContextCategory.VEHICLE, link.getECUIdentifier()));
	}

	@Override
	public JobWrapper createJobWrapperForMultipleEcus(String pJobName) {
		try {
			return new JobWrapper(mLinkPool.openMultipleEcuLink(), pJobName, new ExecutionContext(ContextCategory.VEHICLE));
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e);
		}
	}

	/**
	 * One ASAM job on an opened link. The job is created at once; {@link #close()} removes it and
	 * releases the link.
	 */
	public class JobWrapper {

		private final Link mLink;
		private final String mJobName;
		private final ExecutionContext mContext;
		private MCDDiagComPrimitive mJob;
		private MCDResponse mResponse;
		private TAResult mLastResult;
		private SGBMID mSgbmId;

		JobWrapper(Link pLink, String pJobName, ExecutionContext pContext) {
			mLink = pLink;
			mJobName = pJobName;
			mContext = pContext;
			try {
				mJob = pLink.createDiagComPrimitiveByName(pJobName);
			} catch (MCDException e) {
				mLinkPool.closeSilently(pLink);
				throw MCDErrorHandling.createPSdZMCDErrorException(e, pContext);
			}
		}

		public ExecutionContext getContext() {
			return mContext;
		}

		public LinkPoolBCI getLinkPool() {
			return mLinkPool;
		}

		/** The software unit the job transfers, kept for the job's context. */
		public void setSgbmId(SGBMID pSgbmId) {
			mSgbmId = pSgbmId;
		}

		public SGBMID getSgbmId() {
			return mSgbmId;
		}

		/** Sets the communication parameters of the access link as the job's request parameters. */
		public void setComParams(AccessLink pAccessLink) {
			try {
				ParameterUtil.setCommunicationParamaters(getRequestParameters(), pAccessLink.getComParams(), false);
			} catch (MCDException e) {
				throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
			}
		}

		public void setJobRequestParameters(Map<String, ?> pParameters) {
			try {
				ParameterUtil.setJobRequestParameters(getRequestParameters(), pParameters);
			} catch (MCDException e) {
				throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
			}
		}

		public Link getLink() {
			return mLink;
		}

		public MCDRequestParameters getRequestParameters() {
			try {
				return mJob.getRequest().getRequestParameters();
			} catch (MCDException e) {
				throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
			}
		}

		public void setRequestParameter(String pName, Object pValue) {
			try {
				if (pValue instanceof RequestParameterComposer) {
					MCDRequestParameter parameter = getRequestParameters().getItemByName(pName);
					((RequestParameterComposer) pValue).composeRequestParameter(parameter);
				} else {
					ParameterUtil.setJobRequestParameter(getRequestParameters(), pName, pValue);
				}
			} catch (MCDException e) {
				throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
			}
		}

		/** Like {@link #setRequestParameter(String, Object)}, but a parameter the job lacks is skipped. */
		public void setOptionalRequestParameter(String pName, Object pValue) {
			try {
				if (pValue instanceof RequestParameterComposer) {
					if (java.util.Arrays.asList(getRequestParameters().getNames()).contains(pName)) {
						setRequestParameter(pName, pValue);
					}
					return;
				}
				ParameterUtil.setOptionalJobRequestParameter(getRequestParameters(), pName, pValue);
			} catch (MCDException e) {
				throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
			}
		}

		/**
		 * Runs the job. An MCD error or a negative answer gives a FAILED result carrying the error;
		 * nothing is thrown.
		 */
		public TAResult execute() {
			sLogger.debug("executing job " + mJobName + " on " + mLink);
			mResponse = null;
			try {
				MCDResult result = mJob.executeSync();
				mResponse = ResultUtil.getPositiveResponseOrTerminateOnError(result, mContext);
				mLastResult = new TAResult(TAReturnCode.SUCCESS);
			} catch (MCDException e) {
				mLastResult = new TAResult(TAReturnCode.FAILED, MCDErrorHandling.createPSdZMCDErrorException(e, mContext));
			} catch (RuntimeException e) {
				mLastResult = new TAResult(TAReturnCode.FAILED, e);
			}
			return mLastResult;
		}

		/**
		 * Runs the job; with pTerminateOnError a failed job throws its error instead of returning it.
		 */
		public TAResult execute(boolean pTerminateOnError) {
			TAResult result = execute();
			if (pTerminateOnError) {
				result.terminateOnError();
			}
			return result;
		}

		/** Throws the error of the last execution, if it failed. */
		public void terminateOnError() {
			if (mLastResult != null) {
				mLastResult.terminateOnError();
			}
		}

		/** Cancels the running job, e.g. a transfer that is no longer wanted. */
		public void cancel() {
			try {
				if (mJob != null) {
					mJob.cancel();
				}
			} catch (MCDException e) {
				sLogger.debug("could not cancel job " + mJobName, e);
			}
		}

		public MCDResponse getResponse() {
			return mResponse;
		}

		/**
		 * Tester present handling the job asks for in its response parameter TP_CONTROL; without
		 * it, {@link TPControl#TPCONTROL_NOT_AVAILABLE}.
		 */
		public TPControl getTpControl() {
			try {
				MCDResponseParameters parameters = getResponseParameters();
				if (!java.util.Arrays.asList(parameters.getNames()).contains("TP_CONTROL")) {
					return TPControl.TPCONTROL_NOT_AVAILABLE;
				}
				MCDResponseParameters tpControl = parameters.getItemByName("TP_CONTROL").getParameters();
				boolean disableAll = ParameterUtil
						.getResponseParameterValueAsBoolean(tpControl.getItemByName("DISABLE_ALL"));
				List<TPLink> disable = ParameterUtil
						.convertResponseToTPLinkList(tpControl.getItemByName("DISABLE_LINKS").getParameters());
				List<TPLink> enable = ParameterUtil
						.convertResponseToTPLinkList(tpControl.getItemByName("ENABLE_LINKS").getParameters());
				return new TPControl(disableAll, new ArrayList<>(disable), new ArrayList<>(enable), null);
			} catch (MCDException e) {
				throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
			}
		}

		public MCDResponseParameters getResponseParameters() {
			try {
				return mResponse.getResponseParameters();
			} catch (MCDException e) {
				throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
			}
		}

		public Map<String, Object> getResponseParameterMap() {
			try {
				return ParameterUtil.getResponseParameterMap(mResponse);
			} catch (MCDException e) {
				throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
			}
		}

		public <T> T getResponseParameter(String pName, ResponseParameterParser<T> pParser) {
			try {
				return pParser.parseResponseParameter(
						MCDParameterManager.getParamFromParameters(getResponseParameters(), pName));
			} catch (MCDException e) {
				throw MCDErrorHandling.createPSdZMCDErrorException(e, mContext);
			}
		}

		/** Like {@link #getResponseParameter(String, ResponseParameterParser)}; a missing parameter gives pDefault. */
		public <T> T getResponseParameter(String pName, ResponseParameterParser<T> pParser, T pDefault) {
			try {
				if (mResponse == null || !java.util.Arrays.asList(getResponseParameters().getNames()).contains(pName)) {
					return pDefault;
				}
			} catch (MCDException e) {
				return pDefault;
			}
			return getResponseParameter(pName, pParser);
		}

		/**
		 * Removes the job from the link and releases the link in the pool.
		 */
		public void close() {
			try {
				if (mJob != null) {
					mLink.removeDiagComPrimitive(mJob);
				}
			} catch (MCDException e) {
				sLogger.debug("could not remove job " + mJobName, e);
			} finally {
				mJob = null;
				mLinkPool.closeSilently(mLink);
			}
		}
	}
}
