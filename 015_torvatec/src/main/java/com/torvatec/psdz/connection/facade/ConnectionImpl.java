package com.torvatec.psdz.connection.facade;

import com.torvatec.psdz.api.data.Baureihe;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatistics;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.ConnectionLifecycleListener;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.data.VehicleCohortData;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.VehicleCohortDataManager;
import com.torvatec.psdz.vehicle.base.topology.access.EthernetAccessLink;
import com.torvatec.psdz.vehicle.connection.bci.ConnectionJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.DServerBCI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Connection to one programming target. Its state lives in the ConnectionSessionData, which is also
 * the key under which the registry holds this connection's services; the diagnostic server (DServer)
 * of the session selects the target's project and vehicle information on open.
 */
public class ConnectionImpl implements ConnectionInternal {

	private static final Logger sLogger = LoggerFactory.create();
	private final ConnectionSessionData mConnectionSessionData;
	private final List<ConnectionLifecycleListener> mListeners = new ArrayList<>();
	/** Per-ECU answer status keyed by diagnostic address. */
	private final Map<Integer, ECUStatistics> mEcuStatistics = new HashMap<>();
	private AccessLink mLinkToMasterGateway;

	public ConnectionImpl(ConnectionSessionData pConnectionSessionData) {
		mConnectionSessionData = pConnectionSessionData;
	}

	/** The link can be set only once. */
	public void setAccessLink(AccessLink pLinkToMasterGateway) {
		if (mLinkToMasterGateway != null) {
			throw new IllegalStateException("access link already set!");
		}
		mLinkToMasterGateway = pLinkToMasterGateway;
	}

	@Override
	public void addLifecycleListener(ConnectionLifecycleListener pListener) {
		if (pListener != null) {
			mListeners.add(pListener);
		}
	}

	private void notifyOpen() {
		for (ConnectionLifecycleListener each : mListeners) {
			each.onOpen();
		}
	}

	/** Listeners close in reverse order of registration. */
	private void notifyClose() {
		for (int i = mListeners.size() - 1; i >= 0; i--) {
			mListeners.get(i).onClose();
		}
	}

	private DServerBCI getDServer() {
		return Registry.getInstance().get(DServerBCI.class, mConnectionSessionData);
	}

	/**
	 * Selects the programming target on the diagnostic server, registers this connection for its
	 * session and tells the listeners; a failing listener closes the connection again.
	 */
	public void open() {
		sLogger.debug("open started for " + getTargetSelector() + " - linkToMasterGateway=" + mLinkToMasterGateway);
		Registry.getInstance().put(ConnectionInternal.class, this, mConnectionSessionData);
		selectProgrammingTarget();
		try {
			notifyOpen();
		} catch (PSdZRuntimeException e) {
			close();
			throw e;
		}
	}

	@Override
	public void changeProgrammingTarget(TargetSelector pTargetSelector) {
		Precondition.notNull(pTargetSelector, "TargetSelector");
		notifyClose();
		mConnectionSessionData.setTargetSelector(pTargetSelector);
		getDServer().deselect(getInterfaceConfigurator());
		selectProgrammingTarget();
		notifyOpen();
	}

	@Override
	public void close() {
		try {
			notifyClose();
			getDServer().deselect(getInterfaceConfigurator());
			sLogger.info(generateECUStatisticsText());
		} finally {
			Registry.getInstance().evict(mConnectionSessionData);
		}
	}

	synchronized String generateECUStatisticsText() {
		StringBuilder statistics = new StringBuilder("ECU Statistics: [");
		String delimiter = "";
		for (Map.Entry<Integer, ECUStatistics> entry : mEcuStatistics.entrySet()) {
			statistics.append(delimiter).append("ECU-ID: 0x").append(Integer.toHexString(entry.getKey()))
					.append(" Status: ").append(entry.getValue().getName());
			delimiter = " | ";
		}
		return statistics.append(']').toString();
	}

	private void selectProgrammingTarget() {
		String newVehicleInfo = getDServer().select(getInterfaceConfigurator(), getTargetSelector());
		// an empty answer keeps the vehicle information of the target selector
		if (!"".equals(newVehicleInfo)) {
			replaceTargetSelectorVehicleInfo(newVehicleInfo);
		}
	}

	@Override
	public TargetSelector getTargetSelector() {
		return mConnectionSessionData.getTargetSelector();
	}

	@Override
	public BusName getMasterGatewayAccessBus() {
		return mLinkToMasterGateway.getBusName();
	}

	@Override
	public InterfaceConfigurator getInterfaceConfigurator() {
		return mConnectionSessionData.getInterfaceType();
	}

	@Override
	public String toString() {
		return "Connection " + getTargetSelector() + " - link=" + mLinkToMasterGateway;
	}

	@Override
	public boolean check() {
		return Registry.getInstance().get(ConnectionJobsBCI.class, mConnectionSessionData).checkConnection();
	}

	@Override
	public Map<DiagAddress, Boolean> checkECUsAvailable(List<ECUIdentifier> pEcus) {
		Precondition.notNull(pEcus, "ecus");
		return Registry.getInstance().get(ConnectionJobsBCI.class, mConnectionSessionData).checkECUsAvailable(pEcus);
	}

	@Override
	public Baureihe identifyBaureihe() {
		return Registry.getInstance().get(ConnectionJobsBCI.class, mConnectionSessionData).identifyBaureihe();
	}

	@Override
	public boolean isDirect() {
		return getTargetSelector().isDirect();
	}

	@Override
	public boolean isEthernet() {
		return mLinkToMasterGateway instanceof EthernetAccessLink;
	}

	@Override
	public Map<Integer, ECUStatistics> getEcuStatisticsMap() {
		return Collections.unmodifiableMap(mEcuStatistics);
	}

	@Override
	public synchronized Map<Integer, Integer> getEcuStatistics() {
		Map<Integer, Integer> retVal = new HashMap<>();
		for (Map.Entry<Integer, ECUStatistics> entry : mEcuStatistics.entrySet()) {
			retVal.put(entry.getKey(), entry.getValue().getIntValue());
		}
		return retVal;
	}

	@Override
	public void replaceTargetSelectorVehicleInfo(String pNewVehicleInfo) {
		Precondition.notNull(pNewVehicleInfo, "VehicleInfoString");
		mConnectionSessionData.setTargetSelector(new TargetSelector(getTargetSelector().getProject(), pNewVehicleInfo));
	}

	/**
	 * The first answer of an ECU is kept as given; a later differing answer of an ECU that always or
	 * never answered makes it one that answered occasionally.
	 */
	@Override
	public synchronized void updateEcuComStatus(int pDiagId, ECUStatistics pAnswer) {
		ECUStatistics current = mEcuStatistics.get(pDiagId);
		if (current == null) {
			mEcuStatistics.put(pDiagId, pAnswer);
		} else if ((current == ECUStatistics.ECU_NEVER_ANSWERED || current == ECUStatistics.ECU_ALWAYS_ANSWERED)
				&& pAnswer != current) {
			mEcuStatistics.put(pDiagId, ECUStatistics.ECU_OCCASIONALLY_ANSWERED);
		}
	}

	@Override
	public Baureihe getBaureihe() {
		return mConnectionSessionData.getBaureihe();
	}

	@Override
	public IStufe getBauIStufe() {
		return mConnectionSessionData.getBauIStufe();
	}

	@Override
	public AccessLink getAccessLinkToMasterGateway() {
		return mLinkToMasterGateway;
	}

	@Override
	public void setFzgSim(boolean pIsFzgSim) {
		mConnectionSessionData.setFzgSim(pIsFzgSim);
	}

	@Override
	public ConnectionSessionData getConnectionSessionData() {
		return mConnectionSessionData;
	}

	@Override
	public void lockProgrammingTarget() {
		mConnectionSessionData.lockProgrammingTarget();
	}

	@Override
	public void unlockProgrammingTarget() {
		mConnectionSessionData.unlockProgrammingTarget();
	}

	@Override
	public VehicleCohortData getVehicleCohortData() {
		return VehicleCohortDataManager.createVehicleCohortData(mConnectionSessionData);
	}
}
