/*
 * Runs the coding-related diagnostic jobs through job wrappers. It authenticates one ECU on a link
 * the caller supplies, sends prepare and finalize jobs for a list of installed ECUs over the
 * master gateway access bus, and reads a CPS byte block from one ECU on a link taken from the
 * pool. Every method builds a wrapper, sets request parameters, executes it and closes the wrapper
 * in a finally block, so the wrapper is released on success and on failure. An MCDException from
 * the legacy wrappers is rethrown as the exception MCDErrorHandling.createPSdZMCDErrorException
 * builds from it and the wrapper's context.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.vehicle.connection.bci.CodingJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.List;

import org.apache.log4j.Logger;

public class CodingJobs implements CodingJobsBCI {
	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Supplies the master gateway access bus for the multi-ECU jobs and is handed to each
	 * LegacyJobWrapper.
	 */
	private final ConnectionInternal mConnection;
	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
	/**
	 * Opens and closes the per-ECU link, which only requestCPSfromECU uses.
	 */
	private final LinkPoolBCI mLinkPool;

	public CodingJobs(final JobWrapperFactoryInternalBCI pJobWrapperFactory, final ConnectionInternal pConnection,
			final LinkPoolBCI pLinkPool) {
		mJobWrapperFactory = pJobWrapperFactory;
		mConnection = pConnection;
		mLinkPool = pLinkPool;
	}

	/**
	 * Runs AUTH_ECU_FOR_CODING with pKey as the KEY parameter on the caller's link, which this
	 * method neither opens nor closes. No terminateOnError call is made, so the result comes back
	 * exactly as getJobResult reports it.
	 */
	@Override
	public TAResult authenticateECUforCoding(final Link pMCDLogicalLink, final byte[] pKey,
			final ECUIdentifier pECUIdentifier) {
		sLogger.trace("authenticateECUforCoding started");
		final LegacyJobWrapper jobWrapper = new LegacyJobWrapper(mConnection, pECUIdentifier,
				PSdZProgrammingStatus.authenticateECUforCoding, TACategories.CD_DEPLOY);
		try {
			jobWrapper.prepare(pMCDLogicalLink, "AUTH_ECU_FOR_CODING");
			jobWrapper.setJobRequestParameter("KEY", pKey);
			jobWrapper.execute();
			return jobWrapper.getJobResult();
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());

		} finally {
			jobWrapper.close();
			sLogger.trace("authenticateECUforCoding finished");
		}
	}

	/**
	 * Sends the same request as prepareVehicleForCoding apart from the job name: BUSNAME is the
	 * access bus as text, IEF is true and IEL is the installed ECU list converted by
	 * ParameterConversions.
	 */
	@Override
	public void finalizeVehicleCoding(final List<ECUIdentifier> pInstalledECUList) {
		sLogger.trace("finalizeVehicleCoding started");
		final JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapperForMultipleEcus("FINALIZE_VEHICLE_CODING");
		try {
			job.setRequestParameter("BUSNAME", mConnection.getMasterGatewayAccessBus().toString());
			job.setRequestParameter("IEF", true);
			job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pInstalledECUList));
			// With no catch block, anything that execute or terminateOnError throws leaves the
			// method after the finally block has closed the job.
			job.execute().terminateOnError();
		} finally {
			job.close();
			sLogger.trace("finalizeVehicleCoding finished");
		}
	}

	@Override
	public void prepareVehicleForCoding(final List<ECUIdentifier> pInstalledECUList) {
		sLogger.trace("prepareVehicleforCoding started");
		final JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapperForMultipleEcus("PREPARE_VEHICLE_FOR_CODING");
		try {
			job.setRequestParameter("BUSNAME", mConnection.getMasterGatewayAccessBus().toString());
			job.setRequestParameter("IEF", true);
			job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pInstalledECUList));
			job.execute().terminateOnError();
		} finally {
			job.close();
			sLogger.trace("prepareVehicleforCoding finished");
		}
	}

	@Override
	public byte[] requestCPSfromECU(final ECUIdentifier pECUIdentifier) {
		sLogger.trace("requestCPSfromECU started for " + pECUIdentifier.getBaseVariant());
		// Stays null if openLink throws, and the finally block then passes that null to
		// mLinkPool.close.
		Link logicalLink = null;
		final LegacyJobWrapper jobWrapper = new LegacyJobWrapper(mConnection, pECUIdentifier,
				ContextCategory.VEHICLE);
		try {
			logicalLink = mLinkPool.openLink(pECUIdentifier, true);
			jobWrapper.prepare(logicalLink, "READ_CPS_FROM_ECU");
			jobWrapper.execute();
			jobWrapper.terminateOnError();
			// The cast throws ClassCastException if DATA holds anything other than a byte array.
			final byte[] retVal = (byte[]) jobWrapper.getResponseParameterValue("DATA");
			return retVal;
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			// The pooled link is released here whether the read succeeded or not.
			mLinkPool.close(logicalLink);
			jobWrapper.close();
			sLogger.trace("requestCPSfromECU finished for " + pECUIdentifier.getBaseVariant());
		}
	}
}
