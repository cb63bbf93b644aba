/*
 * Checks whether the diagnostic connection is ready and identifies the vehicle's main series.
 * checkConnection() chooses one of three paths: a functional job for direct connections, a
 * single-ECU job on the ZSG system function when the link pool has one, and otherwise a legacy
 * CHECK_CONNECTION whose link name is built from ZGW_10. The functional path falls back to the
 * legacy one on any exception after firing a warning event, while the ZSG path logs the failure
 * and returns false. Every job wrapper is closed in a finally block. The event manager is taken
 * from the Registry singleton once, at construction.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.ConnectionJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;
import com.google.common.annotations.VisibleForTesting;

import java.util.Collections;

import org.apache.log4j.Logger;

public class ConnectionJobs implements ConnectionJobsBCI {

	private static final Logger sLogger = LoggerFactory.create();
	private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();

	/**
	 * Used only by checkConnectionLegacy, which builds its link name from this identifier's base
	 * variant and diagnostic address offset.
	 */
	@Deprecated
	private static final ECUIdentifier ZGW_10 = ECUIdentifier.valueOf("ZGW_10");

	private final ConnectionInternal mConnection;
	private final EventManagerInternal mEventManager;
	private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
	private final LinkPoolBCI mLinkPool;

	public ConnectionJobs(final ConnectionInternal pConnection, final JobWrapperFactoryInternalBCI pJobWrapperFactory,
			final LinkPoolBCI pLinkPool) {
		mConnection = pConnection;
		mJobWrapperFactory = pJobWrapperFactory;
		mLinkPool = pLinkPool;
		// Looked up here rather than injected like the other collaborators; it is used only for
		// the warning event in checkConnectionFunctional.
		mEventManager = Registry.getInstance().get(EventManagerInternal.class);
	}

	/**
	 * The order matters: a direct connection takes the functional check even when the link pool
	 * has a ZSG system function, and the legacy check runs only when neither applies.
	 */
	@Override
	public boolean checkConnection() {
		if (mConnection.isDirect()) {
			return checkConnectionFunctional();
		}
		if (hasZSG()) {
			return checkConnectionWithZSG();
		}
		return checkConnectionLegacy();
	}

	/**
	 * Resolves the ECU to its pooled link name and checks that link by its short name.
	 */
	@Override
	public boolean checkConnection(final ECUIdentifier pECUId) {
		return checkConnection(mLinkPool.lookupLinkName(pECUId).getShortName());
	}

	/**
	 * Sends CHECK_CONNECTION with the given name as DIRECTLINK and returns the boolean response
	 * CR. Errors are not caught here.
	 */
	@VisibleForTesting
	boolean checkConnection(final String pECULinkName) {
		final JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapperForMultipleEcus("CHECK_CONNECTION");
		try {
			job.setRequestParameter("BUSNAME", mConnection.getMasterGatewayAccessBus().toString());
			job.setRequestParameter("DIRECTLINK", pECULinkName);
			job.execute().terminateOnError();
			final boolean result = job.getResponseParameter("CR", ParameterConversions.asBoolean());
			return result;
		} finally {
			job.close();
		}
	}

	public boolean checkConnectionFunctional() {
		sLogger.trace("checkConnectionFunctional started");
		boolean isConnReady;

		final JobWrapperFactory.JobWrapper jobWrapper = mJobWrapperFactory
				.createJobWrapperForMultipleEcus("CHECK_CONNECTION_FUNCTIONAL");
		try {
			// This functional link assumes a direct connection to the master gateway
			jobWrapper.setComParams(mConnection.getAccessLinkToMasterGateway());

			jobWrapper.setRequestParameter("BUSNAME", mConnection.getMasterGatewayAccessBus().toString());
			jobWrapper.execute().terminateOnError();
			isConnReady = jobWrapper.getResponseParameter("CR", ParameterConversions.asBoolean());
			sLogger.trace("checkConnectionFunctional finished with Result: " + isConnReady);
			return isConnReady;
		} catch (final Exception e) {
			mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e,
					PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED, new Object[] {
							"CHECK_CONNECTION_FUNCTIONAL" }));
			return checkConnectionLegacy();
		} finally {
			jobWrapper.close();
		}
	}

	@Deprecated
	@VisibleForTesting
	boolean checkConnectionLegacy() {
		String linkName = "";
		// Only a vehicle-access bus gets a link name. For example, base variant B, offset hex H
		// and bus N give B_H_N; otherwise the empty string is passed on.
		if (mConnection.getMasterGatewayAccessBus().isVehicleAccess()) {
			linkName = ZGW_10.getBaseVariant() + '_' + ZGW_10.getDiagAddress().getOffsetAsHex() + '_'
					+ mConnection.getMasterGatewayAccessBus().toString();
		}

		return checkConnection(linkName);
	}

	private boolean checkConnectionWithZSG() {
		sLogger.trace("checkConnectionWithZSG started");
		final JobWrapperFactory.JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapper(SystemFunction.ZSG,
				"CHECK_CONNECTION_SINGLE_ECU");
		try {
			jobWrapper.execute().terminateOnError();
			final boolean isConnReady = jobWrapper.getResponseParameter("CR", ParameterConversions.asBoolean());
			// false is passed as the default for IS_SIMULATOR, and setFzgSim runs before the
			// return. A successful check therefore also updates the connection's simulator flag,
			// while a job that fails earlier leaves the flag unchanged.
			final boolean isSimulator = jobWrapper.getResponseParameter("IS_SIMULATOR", ParameterConversions.asBoolean(),
					false);
			mConnection.setFzgSim(isSimulator);
			sLogger.trace("checkConnectionWithZSG finished with Result: " + isConnReady);
			return isConnReady;
		} catch (final Exception e) {
			sLogger.warn("problem on checking connectiopn", e);
			return false;
		} finally {
			jobWrapper.close();
		}
	}

	public boolean hasZSG() {
		sMonitorLogger.trace("hasZSG started");
		// This result decides between the ZSG path and the legacy path in checkConnection.
		final boolean hasZSG = mLinkPool.doesSystemFunctionExist(SystemFunction.ZSG);
		sMonitorLogger.trace("hasZSG finished with result: " + hasZSG);
		return hasZSG;
	}

	@Override
	public Baureihe identifyBaureihe() {
		sLogger.trace("performMainseriesIdentification started");
		// The empty initial value never reaches valueOf, because any exception from the job leaves
		// the method through the finally block.
		String series = "";
		final JobWrapperFactory.JobWrapper job = mJobWrapperFactory.createJobWrapperForMultipleEcus("PERFORM_MAINSERIES_IDENTIFICATION");
		try {
			job.setRequestParameter("BUSNAME", mConnection.getMasterGatewayAccessBus().toString());
			// An empty ECU list is sent as IEL, so the request names no installed ECUs.
			job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(Collections.emptyList()));
			job.execute().terminateOnError();
			series = job.getResponseParameter("BRV", ParameterConversions.asString());
		} finally {
			job.close();
		}
		sLogger.trace("performMainseriesIdentification finished");
		sLogger.trace("performMainseriesIdentification result: " + series);

		sLogger.trace("performMainseriesIdentification returned result: " + series);
		try {
			return Baureihe.valueOf(series);
		} catch (final IllegalArgumentException e) {
			throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR,
					PSdZErrorCodes.COULD_NOT_ESTABLISH_MAIN_SERIES_NO_VALID_MAINSERIES_FOUND_IN_RESULT_OF_PERFORM_MAIN_SERIES_IDENTIFICATION,
					e);
		}
	}

}
