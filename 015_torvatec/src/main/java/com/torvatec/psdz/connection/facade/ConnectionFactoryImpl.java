package com.torvatec.psdz.connection.facade;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbProject;
import asam.d.MCDDbProjectConfiguration;
import asam.d.MCDDbProjectDescription;
import asam.d.MCDDbProjectDescriptions;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDDbVehicleInformations;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDSystem;
import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.VehicleSessionId;
import com.torvatec.psdz.api.data.NetworkType;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionFactoryInternal;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.BusNames;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.vehicle.connection.bci.DServerBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleFinderBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.vehiclefinder.VehicleIdImpl;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkName;
import com.torvatec.psdz.vehicle.connection.wrapper.MCDLogicalLinkStaticMethods;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The engine's entry to vehicle connections: the target selectors and busses come from the ODX
 * projects of the diagnostic server (through the registry's DServerConfigurator), the vehicles from
 * the vehicle finder.
 */
public class ConnectionFactoryImpl implements ConnectionFactoryInternal {
	private static final String COMMON = "common";
	private static final String DEFAULT = "DEFAULT";
	private static final int BROADCAST_TIMEOUT_MS = 1500;
	private static final Logger sLogger = LoggerFactory.create();

	private final VehicleFinderBCI mVehicleFinder;
	/** Bus lists read from the projects, per target selector. */
	private final Map<TargetSelector, BusName[]> mBusMaps = new HashMap<>();

	public ConnectionFactoryImpl(VehicleFinderBCI pVehicleFinderBCI) {
		mVehicleFinder = pVehicleFinderBCI;
	}

	@Override
	public TargetSelector[] getTargetSelectors() {
		// one target selector per project and vehicle information, skipping the defaults
		List<TargetSelector> targetSelectors = new ArrayList<>();
		DServerConfigurator dServerConf = Registry.getInstance().get(DServerConfigurator.class);
		MCDSystem mcdSystem = null;
		try {
			mcdSystem = dServerConf.createMCDSystemInstance();
			MCDDbProjectDescriptions dbpDescriptions = mcdSystem.getDbProjectDescriptions();
			MCDDbProjectConfiguration dbpConfiguration = mcdSystem.getDbProjectConfiguration();
			for (long d = 0; d < dbpDescriptions.getCount(); d++) {
				MCDDbProjectDescription dbpDescription = dbpDescriptions.getItemByIndex(d);
				String projectName = dbpDescription.getShortName();
				if (projectName.equalsIgnoreCase(COMMON)) {
					continue;
				}
				MCDDbProject dbProject = dbpConfiguration.load(projectName);
				MCDDbVehicleInformations dbvInfos = dbProject.getDbVehicleInformations();
				for (long v = 0; v < dbvInfos.getCount(); v++) {
					MCDDbVehicleInformation dbvInfo = dbvInfos.getItemByIndex(v);
					if (!DEFAULT.equals(dbvInfo.getShortName())) {
						targetSelectors.add(new TargetSelector(projectName, dbvInfo.getShortName()));
					}
				}
			}
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, new ExecutionContext(ContextCategory.DATA));
		} finally {
			if (mcdSystem != null) {
				dServerConf.removeMCDSystemInstance(mcdSystem);
			}
		}
		return targetSelectors.toArray(new TargetSelector[0]);
	}

	@Override
	public VehicleId[] requestAvailableVehicles() {
		return mVehicleFinder.requestAvailableVehicles(BROADCAST_TIMEOUT_MS);
	}

	@Override
	public void configureDSystemTrace(ConnectionInternal pConnection, String pSection, String pParameter, String pValue) {
		DServerBCI dServer = Registry.getInstance().get(DServerBCI.class,
				pConnection == null ? null : pConnection.getConnectionSessionData());
		try {
			dServer.configure(pSection, pParameter, pValue);
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, null);
		}
	}

	@Override
	public synchronized VehicleSessionId registerVehicle(String pVehicleMAC, String pVehicleVIN, String pDiagadr,
			NetworkType pNetworkType, InetAddress pAddress) {
		Precondition.check(pVehicleMAC != null || pVehicleVIN != null, "either MAC or VIN must be set");
		Precondition.notNull(pDiagadr, "DiagAdr");
		Precondition.notNull(pAddress, "address");
		// the VIN is preferred over the MAC as vehicle id
		String vid = pVehicleVIN == null ? pVehicleMAC : pVehicleVIN;
		return mVehicleFinder.registerVehicle(new VehicleIdImpl(vid, pDiagadr, pAddress));
	}

	@Override
	public synchronized void deregisterVehicle(VehicleSessionId pSessionId) {
		mVehicleFinder.deregisterVehicle(pSessionId);
	}

	/**
	 * The busses of the target's vehicle information; the default bus list when there is no target
	 * or the project can't be read (not kept, so the next call reads again).
	 */
	@Override
	public synchronized BusName[] getAvailableBusses(TargetSelector pTargetSelector) {
		if (pTargetSelector == null) {
			return BusNames.DEFAULT_BUSLIST;
		}
		BusName[] cached = mBusMaps.get(pTargetSelector);
		if (cached != null) {
			return cached;
		}
		DServerConfigurator configurator = Registry.getInstance().get(DServerConfigurator.class);
		MCDSystem system = null;
		MCDProject project = null;
		try {
			system = configurator.createMCDSystemInstance();
			system.prepareInterface();
			project = system.selectProjectByName(pTargetSelector.getProject());
			MCDDbVehicleInformation vehicleInformation =
					project.selectDbVehicleInformationByName(pTargetSelector.getVehicleInfo());
			BusName[] busNames = readBusses(project, vehicleInformation.getDbLogicalLinks());
			if (busNames.length > 0) {
				mBusMaps.put(pTargetSelector, busNames);
				return busNames;
			}
			sLogger.warn("reading bus list failed for project " + pTargetSelector.getProject() + "; using default bus list");
		} catch (MCDException | RuntimeException e) {
			sLogger.warn("exception on reading busses from odx", e);
		} finally {
			if (system != null) {
				try {
					if (project != null) {
						project.deselectVehicleInformation();
						system.deselectProject();
					}
					system.unprepareInterface();
				} catch (MCDException e) {
					sLogger.warn("exception on closing down D-Server from odx", e);
				}
				configurator.removeMCDSystemInstance(system);
			}
		}
		return BusNames.DEFAULT_BUSLIST;
	}

	/** The first link of a bus name wins; links that fail are skipped. */
	private static BusName[] readBusses(MCDProject pProject, MCDDbLogicalLinks pDbLogicalLinks) throws MCDException {
		Map<String, BusName> busses = new LinkedHashMap<>();
		for (long i = 0; i < pDbLogicalLinks.getCount(); i++) {
			MCDLogicalLink logicalLink = null;
			try {
				MCDDbLogicalLink dbLogicalLink = pDbLogicalLinks.getItemByIndex(i);
				if (new LinkName(dbLogicalLink).isBus()) {
					String busName = LinkName.getBusName(dbLogicalLink);
					logicalLink = pProject.createLogicalLink(dbLogicalLink);
					BusName newBusName = MCDLogicalLinkStaticMethods.createBusName(logicalLink);
					if (BusName.isValidName(busName) && !busses.containsKey(newBusName.toString())) {
						busses.put(newBusName.toString(), newBusName);
					}
				}
			} catch (MCDException e) {
				sLogger.error("Error calling MCD-3 api, will be ignored.", e);
			} finally {
				if (logicalLink != null) {
					pProject.removeLogicalLink(logicalLink);
				}
			}
		}
		return busses.values().toArray(new BusName[0]);
	}
}
