/*
 * Runs diagnostic connection jobs through job wrappers from an injected factory: it checks whether
 * the vehicle connection is ready, identifies the main series and probes single ECUs for
 * availability. checkConnection picks a route from the connection's direct flag and from whether
 * the link pool knows a ZSG system function. The functional check itself falls back to the ZSG
 * check when it fails. Every job wrapper is closed in a finally block, so each job is created, run
 * and released within one call. The connection object is shared state, and the ZSG check writes
 * the simulator flag onto it.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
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
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ConnectionJobs implements ConnectionJobsBCI {
    private static final Logger sLogger = LoggerFactory.create();
    private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();

    private final ConnectionInternal mConnection;
    private final EventManagerInternal mEventManager;
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
    private final LinkPoolBCI mLinkPool;

    public ConnectionJobs(ConnectionInternal pConnection, JobWrapperFactoryInternalBCI pJobWrapperFactory,
            LinkPoolBCI pLinkPool) {
        this.mConnection = pConnection;
        this.mJobWrapperFactory = pJobWrapperFactory;
        this.mLinkPool = pLinkPool;
        // The event manager is looked up once in the Registry at construction, so it must be
        // registered before this object is built; only the functional check's failure path uses
        // it.
        this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    }

    @Override
    public boolean checkConnection() {
        // A direct connection always takes the functional route. Otherwise the ZSG route is used
        // only when the link pool has a ZSG, so a non-direct connection without one still gets the
        // functional check.
        if (this.mConnection.isDirect()) {
            return checkConnectionFunctional();
        }
        if (hasZSG()) {
            return checkConnectionWithZSG();
        } else {
            return checkConnectionFunctional();
        }
    }

    /**
     * Sends CHECK_CONNECTION_FUNCTIONAL over the master gateway's access link and bus and returns
     * the CR response as a boolean. Any exception from setup, execution or reading CR fires a
     * warning event naming the job and returns the ZSG check's result instead, without asking
     * hasZSG first. That fallback runs before the finally block closes this wrapper.
     */
    public boolean checkConnectionFunctional() {
        sLogger.trace("checkConnectionFunctional started");
        JobWrapperFactory.JobWrapper jobWrapper = this.mJobWrapperFactory.createJobWrapperForMultipleEcus("CHECK_CONNECTION_FUNCTIONAL");
        try {
            jobWrapper.setComParams(this.mConnection.getAccessLinkToMasterGateway());
            jobWrapper.setRequestParameter("BUSNAME", this.mConnection.getMasterGatewayAccessBus().toString());
            jobWrapper.execute().terminateOnError();
            boolean isConnReady = jobWrapper.getResponseParameter("CR", ParameterConversions.asBoolean()).booleanValue();
            sLogger.trace("checkConnectionFunctional finished with Result: " + isConnReady);
            return isConnReady;
        } catch (Exception e) {
            this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED, this.mEventManager.getCurrentEventID(), 
                new ExecutionContext(ContextCategory.VEHICLE), new Object[] {"CHECK_CONNECTION_FUNCTIONAL"}));
            return checkConnectionWithZSG();
        } finally {
            jobWrapper.close();
        }            
    }

    /**
     * Runs CHECK_CONNECTION_SINGLE_ECU on the ZSG and returns its CR flag. IS_SIMULATOR is read
     * with false as the default argument and stored on the connection through setFzgSim before
     * returning. Any exception is logged as a warning and yields false, so to callers a failed
     * check looks the same as a connection that is not ready.
     */
    private boolean checkConnectionWithZSG() {
        sLogger.trace("checkConnectionWithZSG started");
        JobWrapperFactory.JobWrapper jobWrapper = mJobWrapperFactory.createJobWrapper(SystemFunction.ZSG, "CHECK_CONNECTION_SINGLE_ECU");
        try {
            jobWrapper.execute().terminateOnError();
            boolean isConnReady = jobWrapper.getResponseParameter("CR", ParameterConversions.asBoolean()).booleanValue();
            boolean isSimulator = jobWrapper.getResponseParameter("IS_SIMULATOR", ParameterConversions.asBoolean(), false).booleanValue();
            mConnection.setFzgSim(isSimulator);
            sLogger.trace("checkConnectionWithZSG finished with Result: " + isConnReady);
            return isConnReady;
        } catch (Exception e) {
            sLogger.warn("problem on checking connectiopn",e);
            return false;
        } finally { 
            jobWrapper.close();
        }
    }

    /**
     * Asks only the link pool and runs no job; the trace goes to the monitor logger rather than
     * the class logger.
     */
    public boolean hasZSG() {
        sMonitorLogger.trace("hasZSG started");
        boolean hasZSG = this.mLinkPool.doesSystemFunctionExist(SystemFunction.ZSG);
        sMonitorLogger.trace("hasZSG finished with result: " + hasZSG);
        return hasZSG;
    }

    @Override
    public Baureihe identifyBaureihe() {
        sLogger.trace("performMainseriesIdentification started");
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapperForMultipleEcus("PERFORM_MAINSERIES_IDENTIFICATION");
        String series = "";
        try {
            job.setRequestParameter("BUSNAME", this.mConnection.getMasterGatewayAccessBus().toString());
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
        } catch (IllegalArgumentException e) {
            throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_ESTABLISH_MAIN_SERIES_NO_VALID_MAINSERIES_FOUND_IN_RESULT_OF_PERFORM_MAIN_SERIES_IDENTIFICATION, e);
        }
    }

    /**
     * One CHECK_CONNECTION_SINGLE_ECU job runs per identifier, in list order, and results are
     * keyed by diag address. An empty list gives an empty map. Identifiers sharing an address
     * overwrite each other, so the last one wins. Only a D-server error (PSdZMCDErrorException) marks an ECU unavailable; any
     * other exception ends the whole call after this ECU's wrapper is closed.
     */
    @Override
    public Map<DiagAddress, Boolean> checkECUsAvailable(List<ECUIdentifier> pECUIdentifier) {
        Map<DiagAddress, Boolean> availabilityMap = new HashMap<>();
        for (ECUIdentifier ecuIdentifier : pECUIdentifier) {
            JobWrapperFactory.JobWrapper jobWrapper = this.mJobWrapperFactory.createJobWrapper(ecuIdentifier, "CHECK_CONNECTION_SINGLE_ECU");
            try {
                jobWrapper.execute();
                jobWrapper.terminateOnError();
                Integer active = jobWrapper.getResponseParameter("CR", ParameterConversions.asInt());
                // CR is read as an integer and any nonzero value counts as available: CR 1 or 2
                // gives true, and 0 gives false.
                boolean ecuAvailable = active.intValue() != 0;
                availabilityMap.put(ecuIdentifier.getDiagAddress(), Boolean.valueOf(ecuAvailable));
            } catch (PSdZMCDErrorException e) {
                availabilityMap.put(ecuIdentifier.getDiagAddress(), Boolean.FALSE);
            } finally {
                jobWrapper.close();
            }
        }
        return availabilityMap;
    }
}
