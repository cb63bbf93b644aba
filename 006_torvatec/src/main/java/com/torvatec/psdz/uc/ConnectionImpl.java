/*
 * Wraps one session's diagnostic connection. The constructor resolves a DServerBCI from the
 * Registry for the ConnectionSessionData. open selects the programming target on it, registers
 * this object as Connection and ConnectionInternal for the session, then notifies lifecycle
 * listeners in the order they were added. changeProgrammingTarget swaps the target on the live
 * connection; close notifies listeners in reverse, deselects, logs the collected per-ECU answer
 * statistics and calls Registry evict for the session data. Target selector, interface type,
 * Baureihe, IStufe and the simulation flag live in the shared ConnectionSessionData, so most
 * getters and setters delegate to it.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatistics;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.data.VehicleCohortData;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.core.common.data.VehicleCohortDataManager;
import com.torvatec.psdz.vehicle.base.topology.access.EthernetAccessLink;
import com.torvatec.psdz.vehicle.connection.bci.ConnectionJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.DServerBCI;
import com.torvatec.psdz.vehicle.connection.connections.ConnectionLifecycleListener;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ConnectionImpl implements ConnectionInternal{

    private static final Logger sLogger = LoggerFactory.create();
    private final DServerBCI mDServer;
    private final List<ConnectionLifecycleListener> mListeners = new ArrayList<ConnectionLifecycleListener>();
    /**
     * Answer history per ECU, keyed by the diagnostic id passed to updateEcuComStatus; both
     * statistics getters read it and close logs it.
     */
    private final Map<Integer, ECUStatistics> mEcuStatistics = new HashMap<Integer, ECUStatistics>();

    /**
     * Stays null until setAccessLink; getMasterGatewayAccessBus dereferences it directly, while
     * isEthernet and toString tolerate null.
     */
    private AccessLink mLinkToMasterGateway;
    private ConnectionSessionData mConnectionSessionData;
    
    public ConnectionImpl(ConnectionSessionData pConnectionSessionData) {
    	// Assigned before the Registry lookup below, because that lookup reads it back through
    	// getConnectionSessionData.
    	mConnectionSessionData = pConnectionSessionData;
        mDServer = Registry.getInstance().get(DServerBCI.class, this.getConnectionSessionData());
    }
    
    /**
     * Write-once: a second call throws IllegalStateException even with the same link, but a null
     * first call leaves the field unset so a later call can still set it.
     */
    public void setAccessLink(AccessLink pLinkToMasterGateway){
    	if(this.mLinkToMasterGateway == null){
    		this.mLinkToMasterGateway = pLinkToMasterGateway;
    	}
    	else{
    		throw new IllegalStateException("access link already set!");
    	}
    }

    /**
     * Duplicates are allowed, so a listener added twice is notified twice; one added after open
     * misses onOpen but still gets onClose.
     */
    void addLifecycleListener(ConnectionLifecycleListener pService) {
        mListeners.add(pService);
    }
    
    private void notifyOpen() {
        for (ConnectionLifecycleListener each : mListeners){
            each.onOpen();
        }
    }
    private void notifyClose() {
        // Iterates a reversed view so teardown unwinds setup: with listeners A, B, C added in that
        // order, onClose runs C, B, A.
        for (ConnectionLifecycleListener each : Lists.reverse(mListeners)){
            each.onClose();
        }
    }

    /** Create a connection to a target. This means e.g deliver statistical data or other controller data.
     *
     * @throws PSdZRuntimeException timeouts, dserver or other errors */
    void open() throws PSdZCommunicationException {
    	sLogger.debug("open started for " + mConnectionSessionData.getTargetSelector() + " - linkToMasterGateway=" + this.mLinkToMasterGateway);
        sLogger.debug("selectProgrammingTarget started for " + mConnectionSessionData.getTargetSelector());
        // Selection runs outside the try, so a failure here skips the local close below; callers
        // such as ConnectionProviderImpl.safeOpen close on any failure.
        selectProgrammingTarget(this.mConnectionSessionData.getInterfaceType());
        sLogger.debug("selectProgrammingTarget finished");
        try {
            Registry.getInstance().put(Connection.class, this, this.mConnectionSessionData);
            Registry.getInstance().put(ConnectionInternal.class, this, this.mConnectionSessionData);
            this.notifyOpen();
        }
        catch (final PSdZRuntimeException e) {
            close();
            throw e;
        }
    }

    /** change programming target of an still opened connection. The connection will not be closed!
     *
     * @param pTargetSelector not null */
    @Override
    public void changeProgrammingTarget(TargetSelector pTargetSelector) {
    	Precondition.notNull(pTargetSelector, "TargetSelector");
        try {
            sLogger.log(LogLevel.UC_TIMING, "changeProgrammingTarget started for " + pTargetSelector);
            // Listeners close first so they finish against the old target; if deselect or select
            // below throws, notifyOpen is skipped and they stay closed, and unlike close no
            // Registry eviction happens.
            this.notifyClose();
            // Stored before selecting because selectProgrammingTarget reads the selector back
            // through getTargetSelector; deselect takes only the interface type.
            this.mConnectionSessionData.setTargetSelector(pTargetSelector);
            deselectProgrammingTarget(this.mConnectionSessionData.getInterfaceType());
            selectProgrammingTarget(this.mConnectionSessionData.getInterfaceType());
            this.notifyOpen();
        }
        finally {
            sLogger.log(LogLevel.UC_TIMING, "changeProgrammingTarget finished");
        }
    }

    /** Closes the connection to the currently selected control unit
     *
     * @throws PSdZCommunicationException */
    @Override
    public void close() throws PSdZCommunicationException {
        try {
            this.notifyClose();
            deselectProgrammingTarget(this.mConnectionSessionData.getInterfaceType());
            sLogger.info(generateECUStatisticsText());
        }
        finally {
            // The finally makes the eviction run even if a listener or deselect throws, in which
            // case the statistics line is not logged.
            Registry.getInstance().evict(getConnectionSessionData());
        }
    }

    @VisibleForTesting
    String generateECUStatisticsText() {
        StringBuilder statistics = new StringBuilder("ECU Statistics: [");
        String delimiter = " | ";

        for (Map.Entry<Integer, ECUStatistics> entry : this.mEcuStatistics.entrySet()) {
            statistics.append("ECU-ID: 0x").append(Integer.toHexString(entry.getKey())).append(" Status: ")
                    .append(entry.getValue().getName()).append(delimiter);
        }
        // Needed because an empty map leaves no trailing delimiter, and cutting three characters
        // would eat into the "ECU Statistics: [" prefix.
        if (!this.mEcuStatistics.isEmpty()) {
            statistics.delete(statistics.length() - delimiter.length(), statistics.length());
        }

        statistics.append(']');
        return statistics.toString();
    }

    private void selectProgrammingTarget(InterfaceConfigurator pInterfaceConfigurator) {
        TargetSelector targetSelector = getTargetSelector();
        // The DServer returns vehicle info for the selection; a non-empty string replaces the
        // vehicle info in the session's selector, while an empty one leaves the selector
        // unchanged.
        String newVehicleInfo = this.mDServer.select(pInterfaceConfigurator, targetSelector);
        if (!"".equals(newVehicleInfo)) {
            replaceTargetSelectorVehicleInfo(newVehicleInfo);
        }
    }

    private void deselectProgrammingTarget(InterfaceConfigurator pInterfaceConfigurator) {
        this.mDServer.deselect(pInterfaceConfigurator);
    }

    /** @return the target selector */
    @Override
    public TargetSelector getTargetSelector() {
        return this.mConnectionSessionData.getTargetSelector();
    }

    @Override
    public BusName getMasterGatewayAccessBus() {
        return this.mLinkToMasterGateway.getBusName();
    }

    /** returns the interface configuration for connection
     *
     * @return the <code>InterfaceConfigurator</code> not <code>null</code>
     * @see InterfaceConfigurator */
    @Override
    public InterfaceConfigurator getInterfaceConfigurator() {
        return this.mConnectionSessionData.getInterfaceType();
    }

    /** to ease debugging */
    @Override
    public String toString() {
        return "Connection " + this.mConnectionSessionData.getTargetSelector() + " - link=" + (this.mLinkToMasterGateway);
    }

    /** {@inheritDoc} */
    @Override
    public boolean check() {
        // Looks up ConnectionJobsBCI from the Registry on every call, scoped to this session,
        // instead of caching it as the constructor does for mDServer.
        return Registry.getInstance().get(ConnectionJobsBCI.class, this.getConnectionSessionData()).checkConnection();
    }

    /** {@inheritDoc} */
    @Override
    public boolean check(ECUIdentifier pECUId) {
    	Precondition.notNull(pECUId, "pECUId");
        return Registry.getInstance().get(ConnectionJobsBCI.class, this.getConnectionSessionData()).checkConnection(pECUId);
    }

    /** @inheritDoc
     * @see com.torvatec.psdz.api.impl.api.internal.ConnectionInternal#identifyBaureihe() */
    @Override
    public Baureihe identifyBaureihe() {
        return Registry.getInstance().get(ConnectionJobsBCI.class, this.getConnectionSessionData()).identifyBaureihe();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDirect() {
        return getTargetSelector().isDirect();
    }

    /** {@inheritDoc} */
    @Override
    public Map<Integer, ECUStatistics> getEcuStatisticsMap() {
        // A read-only view, not a copy, so later updateEcuComStatus calls show through it.
        return Collections.unmodifiableMap(this.mEcuStatistics);
    }

    /** {@inheritDoc} */
    @Override
    public Map<Integer, Integer> getEcuStatistics() {
        // A snapshot copy mapping each status to its getIntValue; later updates do not reach it.
        Map<Integer, Integer> retVal = new HashMap<Integer, Integer>();

        for (Map.Entry<Integer, ECUStatistics> entry : this.mEcuStatistics.entrySet()) {
            retVal.put(entry.getKey(), entry.getValue().getIntValue());
        }

        return retVal;
    }

    @Override
    public void replaceTargetSelectorVehicleInfo(String pNewVehicleInfo) {
        Precondition.notNull(pNewVehicleInfo, "VehicleInfoString");
        // Builds a new TargetSelector that keeps the current project and swaps only the vehicle
        // info; the stored selector is replaced, not modified.
        this.mConnectionSessionData.setTargetSelector(new TargetSelector(
                this.mConnectionSessionData.getTargetSelector().getProject(), pNewVehicleInfo));
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void updateEcuComStatus(int pDiagId, ECUStatistics  pAnswer) {
        // Merges answers into a per-ECU summary: the first answer is stored as is; from NEVER, an
        // ALWAYS or OCCASIONALLY answer becomes OCCASIONALLY; from ALWAYS, a NEVER or OCCASIONALLY
        // answer becomes OCCASIONALLY. For id 0x40, ALWAYS then NEVER gives OCCASIONALLY, and a
        // later ALWAYS keeps it.
        ECUStatistics currEcuStatus = this.mEcuStatistics.get(pDiagId);

        if (currEcuStatus != null) {
            switch (currEcuStatus) {
                case ECU_NEVER_ANSWERED:
                    if (pAnswer == ECUStatistics.ECU_ALWAYS_ANSWERED
                            || pAnswer == ECUStatistics.ECU_OCCASIONALLY_ANSWERED) {
                        this.mEcuStatistics.put(pDiagId, ECUStatistics.ECU_OCCASIONALLY_ANSWERED);
                    }

                    break;

                case ECU_ALWAYS_ANSWERED:
                    if (pAnswer == ECUStatistics.ECU_NEVER_ANSWERED
                            || pAnswer == ECUStatistics.ECU_OCCASIONALLY_ANSWERED) {
                        this.mEcuStatistics.put(pDiagId, ECUStatistics.ECU_OCCASIONALLY_ANSWERED);
                    }

                    break;
                // OCCASIONALLY and any other stored status are never changed by later answers.
                default:
                    break;
            }
        }
        else {
            // A first answer for an id is stored unfiltered, whatever its value.
            this.mEcuStatistics.put(pDiagId, pAnswer);
        }
    }

	@Override
	public Baureihe getBaureihe() {
		return this.mConnectionSessionData.getBaureihe();
	}
	
	@Override
	public IStufe getBauIStufe() {
		return this.mConnectionSessionData.getBauIStufe();
	}

	@Override
	public AccessLink getAccessLinkToMasterGateway() {
		return this.mLinkToMasterGateway;
	}

	@Override
	public boolean isFzgSim() {
		return this.mConnectionSessionData.isFzgSim();
	}

	@Override
	public void setFzgSim(boolean pIsFzgSim) {
		this.mConnectionSessionData.setFzgSim(pIsFzgSim);
	}

	@Override
	public ConnectionSessionData getConnectionSessionData() {
		return this.mConnectionSessionData;
	}

	@Override
	public void lockProgrammingTarget() {
        sLogger.debug("lockProgrammingTarget started for " + this.getTargetSelector());
		// Lock state lives in the session data, so anything sharing that ConnectionSessionData
		// sees it.
		this.mConnectionSessionData.lockProgrammingTarget();
	}

	@Override
	public void unlockProgrammingTarget() {
        sLogger.debug("unlockProgrammingTarget started for " + this.getTargetSelector());
		this.mConnectionSessionData.unlockProgrammingTarget();
	}

    @Override
    public VehicleCohortData getVehicleCohortData() {
        // Delegates to the manager on each call; nothing is cached here.
        return VehicleCohortDataManager.createVehicleCohortData(this.mConnectionSessionData);
    }

	@Override
	public boolean isEthernet() {
		// instanceof is false for a null link, so before setAccessLink this returns false rather
		// than throwing.
		return getAccessLinkToMasterGateway() instanceof EthernetAccessLink;
	}
}
