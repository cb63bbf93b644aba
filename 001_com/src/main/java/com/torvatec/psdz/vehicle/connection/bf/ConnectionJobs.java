/*
 * Checks whether the vehicle can be reached and identifies its main series by running named
 * diagnostic jobs through the job wrapper factory. It uses the internal connection for the master
 * gateway bus and link, and the link pool for ECU links. checkConnection picks one of two
 * strategies: a functional check sent to multiple ECUs, which on any exception raises a warning
 * event and falls back to a single-ECU check on the ZSG system function, or that ZSG check
 * directly. The ZSG check also records on the connection whether the target is a simulator. Every
 * job is closed in a finally block once its response has been read.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.ConnectionJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Business facade for vehicle connection jobs.
 * 
 * @see ConnectionJobsBCI
 * 
 */
public class ConnectionJobs implements ConnectionJobsBCI {

    private static final Logger sLogger = LoggerFactory.create();
    private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
    private final ConnectionInternal mConnection;
    private final EventManagerInternal mEventManager;
    private final LinkPoolBCI mLinkPool;

    /**
     * Ctor set the internal connection, job wrapper factory implementation and LinkPool
     * implementation.
     * 
     * @param pConnection The internal connection.
     * @param pJobWrapperFactory The JobWrapperFactoryInternal implementation.
     * @param pLinkPool The LinkPool for the connection.
     */
    public ConnectionJobs(ConnectionInternal pConnection,
            JobWrapperFactoryInternalBCI pJobWrapperFactory, LinkPoolBCI pLinkPool) {
        mConnection = pConnection;
        mJobWrapperFactory = pJobWrapperFactory;
        mLinkPool = pLinkPool;
        // The event manager is taken from the Registry once, when the object is built, and reused
        // for every warning event.
        mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    }

    @Override
    public boolean checkConnection() {
        // A direct connection tries the functional check first, and that check falls back to the
        // ZSG check when it fails. Any other connection uses the ZSG check when there is a ZSG,
        // else the functional check.
        if (mConnection.isDirect()) {
            return checkConnectionFunctional();

        } else if (hasZSG()) {
            return checkConnectionWithZSG();
        }
        return checkConnectionFunctional();
    }

    @Override
    public boolean checkConnection(ECUIdentifier pECUId) {
        // Resolves the ECU to its link through the link pool and passes that link's short name to
        // the package-private overload.
        return checkConnection(mLinkPool.lookupLinkName(pECUId).getShortName());
    }

    /**
     * Unlike the no-argument checks, this method does not catch exceptions from the job, so they
     * reach the caller; the CR response parameter, read as a Boolean, is the result.
     */
    boolean checkConnection(String pECULinkName) {
        JobWrapperFactory.JobWrapper job =
                mJobWrapperFactory.createJobWrapperForMultipleEcus("CHECK_CONNECTION");
        try {
            job.setRequestParameter("BUSNAME", mConnection.getMasterGatewayAccessBus()
                    .toString());
            job.setRequestParameter("DIRECTLINK", pECULinkName);
            job.execute().terminateOnError();

            boolean result = job.getResponseParameter("CR", ParameterConversions.asBoolean()).booleanValue();
            return result;
        } finally {
            job.close();
        }
    }

    /**
     * Check if the connection is functional.
     * 
     * @return true if the connection is functional otherwise false.
     */

    public boolean checkConnectionFunctional() {
        boolean isConnReady = false;
        sLogger.trace("checkConnectionFunctional started");
        JobWrapperFactory.JobWrapper jobWrapper =
                mJobWrapperFactory
                        .createJobWrapperForMultipleEcus("CHECK_CONNECTION_FUNCTIONAL");
        try {
            // The com params come from the access link to the master gateway, and the bus name
            // comes from the master gateway access bus.
            jobWrapper.setComParams(mConnection.getAccessLinkToMasterGateway());
            jobWrapper.setRequestParameter("BUSNAME", mConnection.getMasterGatewayAccessBus()
                    .toString());

            jobWrapper.execute().terminateOnError();
            isConnReady = jobWrapper.getResponseParameter("CR", ParameterConversions.asBoolean()).booleanValue();
            sLogger.trace("checkConnectionFunctional finished with Result: " + isConnReady);
        } catch (Exception e) {
            mEventManager.firePSdZEvent(new PSdZWarnEvent(
                    this,
                    e,
                    PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED,
                    mEventManager.getCurrentEventID(), "CHECK_CONNECTION_FUNCTIONAL"));

            isConnReady = checkConnectionWithZSG();
        } finally {
            jobWrapper.close();
        }
        return isConnReady;
    }


    /**
     * Runs the single-ECU connection check on the ZSG system function; any exception is logged as
     * a warning and yields false instead of propagating.
     */
    private boolean checkConnectionWithZSG() {
        boolean isConnReady = false;
        sLogger.trace("checkConnectionWithZSG started");
        JobWrapperFactory.JobWrapper jobWrapper =
                mJobWrapperFactory.createJobWrapper(
                        SystemFunction.ZSG,
                        "CHECK_CONNECTION_SINGLE_ECU");
        try {
            jobWrapper.execute().terminateOnError();
            isConnReady = jobWrapper.getResponseParameter("CR", ParameterConversions.asBoolean()).booleanValue();
            // IS_SIMULATOR is read with false passed as the default, and the value is stored on
            // the connection through setFzgSim; if an earlier step throws, the flag is left
            // unchanged.
            boolean isSimulator =
                    jobWrapper.getResponseParameter("IS_SIMULATOR", ParameterConversions.asBoolean(),
                            Boolean.valueOf(false)).booleanValue();
            mConnection.setFzgSim(isSimulator);
            sLogger.trace("checkConnectionWithZSG finished with Result: " + isConnReady);
        } catch (Exception e) {
            sLogger.warn("problem on checking connectiopn", e);
            isConnReady = false;
        } finally {
            jobWrapper.close();
        }
        return isConnReady;
    }


    /**
     * Checks if the ZSG system function exist in link pool.
     * 
     * @return true if the ZSG exist otherwise false.
     */
    public boolean hasZSG() {
        boolean hasZSG = false;
        sMonitorLogger.trace("hasZSG started");
        // Only asks the link pool and runs no job; the traces go to the monitor logger rather than
        // the class logger.
        hasZSG = mLinkPool.doesSystemFunctionExist(SystemFunction.ZSG);
        sMonitorLogger.trace("hasZSG finished with result: " + hasZSG);
        return hasZSG;
    }

    @Override
    public Baureihe identifyBaureihe() {
        String result = "";
        sLogger.trace("performMainseriesIdentification started");
        JobWrapperFactory.JobWrapper job =
                mJobWrapperFactory
                        .createJobWrapperForMultipleEcus("PERFORM_MAINSERIES_IDENTIFICATION");
        try {
            job.setRequestParameter("BUSNAME", mConnection.getMasterGatewayAccessBus()
                    .toString());
            // An empty ECU identifier list is sent as IEL, and the answer is read from BRV as a
            // string.
            job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(Collections
                    .<ECUIdentifier> emptyList()));
            job.execute().terminateOnError();
            result = job.getResponseParameter("BRV", ParameterConversions.asString());
        } finally {
            job.close();
        }
        sLogger.trace("performMainseriesIdentification finished");
        sLogger.trace("performMainseriesIdentification result: " + result);
        sLogger.trace("performMainseriesIdentification returned result: " + result);
        // A string that Baureihe.valueOf rejects with IllegalArgumentException is rethrown as a
        // PSdZArgumentException, with the no-valid-main-series error code and the original
        // exception as the cause.
        try {
            return Baureihe.valueOf(result);
        } catch (IllegalArgumentException e) {
            throw new PSdZArgumentException(
                    PSdZErrorCodes.COULD_NOT_ESTABLISH_MAIN_SERIES_NO_VALID_MAINSERIES_FOUND_IN_RESULT_OF_PERFORM_MAIN_SERIES_IDENTIFICATION,
                    e);
        }
    }

    /**
     * Checks each listed ECU with its own LegacyJobWrapper on a link opened from the link pool,
     * and maps that ECU's diagnostic address to the outcome. An empty list gives an empty map, and
     * when two identifiers share a diagnostic address, only the later result is kept.
     */
    @Override
    public Map<DiagAddress, Boolean> checkECUsAvailable(List<ECUIdentifier> pECUIdentifier) {
        Map<DiagAddress, Boolean> result = new HashMap<DiagAddress, Boolean>();
        for (ECUIdentifier ecuIdentifier : pECUIdentifier) {
            LegacyJobWrapper jobWrapper =
                    new LegacyJobWrapper(mConnection, ecuIdentifier, ContextCategory.VEHICLE);
            try {
                Link mcdLogicalLink = mLinkPool.openLink(ecuIdentifier, true);
                jobWrapper.prepare(mcdLogicalLink, "CHECK_CONNECTION_SINGLE_ECU");
                jobWrapper.execute();
                jobWrapper.terminateOnError();
                Integer active = (Integer) jobWrapper.getResponseParameterValue("CR");
                // Any nonzero CR counts as available; for example, 1 gives true and 0 gives false.
                boolean activebool = active.intValue() == 0 ? false : true;
                result.put(ecuIdentifier.getDiagAddress(), activebool);
            } catch (MCDException e) {
                result.put(ecuIdentifier.getDiagAddress(), false);
            } finally {
                jobWrapper.close();
            }
        }
        return result;
    }
}
