/*
 * Builds connection metadata from the MCD D-Server configuration and passes vehicle discovery and
 * registration to a VehicleFinderBCI. getTargetSelectors lists project and vehicle-information
 * pairs from a temporary MCD system. getAvailableBusses resolves the bus list for a target
 * selector: it uses the mBusMaps cache first, then reads the project through
 * getAvailableBussesInternal, and falls back to BusNames.DEFAULT_BUSLIST. The broadcast timeout is
 * held in a volatile field that requestAvailableVehicles reads. configureDSystemTrace forwards
 * only whitelisted configuration sections to the D-Server of the connection's Programmer. Each MCD
 * system these methods obtain from DServerConfigurator is handed back to it in a finally block.
 */
package com.torvatec.psdz.uc;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbProject;
import asam.d.MCDDbProjectConfiguration;
import asam.d.MCDDbProjectDescription;
import asam.d.MCDDbProjectDescriptions;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDDbVehicleInformations;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProgramViolationException;
import asam.d.MCDProject;
import asam.d.MCDSystem;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.VehicleSessionId;
import com.torvatec.psdz.api.data.NetworkType;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionFactoryInternal;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.core.common.data.ecu.BusNames;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.programmer.Programmer;
import com.torvatec.psdz.vehicle.connection.bci.DServerBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleFinderBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.vehiclefinder.VehicleIdImpl;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkName;
import com.torvatec.psdz.vehicle.connection.wrapper.MCDLogicalLinkStaticMethods;
import com.google.common.annotations.VisibleForTesting;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implementation of ConnectionFactory
 *
 */
public class ConnectionFactoryImpl implements ConnectionFactoryInternal {

	private static final String COMMON = "common";
	private static final String DEFAULT = "DEFAULT";

	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Starts at 1500 ms; two unsynchronized setters write it and requestAvailableVehicles reads
	 * it, so volatile makes each new value visible across threads.
	 */
	private volatile int mBroadcastTimeoutMs = 1500;

	private final VehicleFinderBCI mVehicleFinder;
	/**
	 * Per-target-selector bus cache, read and written only inside the synchronized
	 * getAvailableBusses and setAvailableBusses.
	 */
	private final Map<TargetSelector, BusName[]> mBusMaps;

	/**
	 * konstruktor
	 * 
	 * @param pVehicleFinderBCI vehicle finder fuer broadcast
	 */
	public ConnectionFactoryImpl(VehicleFinderBCI pVehicleFinderBCI) {
		this.mBusMaps = new HashMap<>();
		this.mVehicleFinder = pVehicleFinderBCI;
	}

	@Override
	public TargetSelector[] getTargetSelectors() {
		// one target selector per project and vehicle information, skipping the defaults
		List<TargetSelector> targetSelectors = new ArrayList<TargetSelector>();
		DServerConfigurator dServerConf = Registry.getInstance().get(DServerConfigurator.class);
		MCDSystem mcdSystem = null;
		try {
			mcdSystem = dServerConf.createMCDSystemInstance();

			MCDDbProjectDescriptions dbpDescriptions = mcdSystem.getDbProjectDescriptions();
			MCDDbProjectConfiguration dbpConfiguration = mcdSystem.getDbProjectConfiguration();
			for (long descriptionIndex = 0; descriptionIndex < dbpDescriptions.getCount(); descriptionIndex++) {
				MCDDbProjectDescription dbpDescription = dbpDescriptions.getItemByIndex(descriptionIndex);
				String projectName = dbpDescription.getShortName();
				// The project name is compared with "common" ignoring case, but the vehicle
				// information name is compared with DEFAULT case-sensitively.
				if (!projectName.equalsIgnoreCase(COMMON)) {
					MCDDbProject dbProject = dbpConfiguration.load(projectName);
					MCDDbVehicleInformations dbvInfos = dbProject.getDbVehicleInformations();
					for (long vehicleInfoIndex = 0; vehicleInfoIndex < dbvInfos.getCount(); vehicleInfoIndex++) {
						MCDDbVehicleInformation dbvInfo = dbvInfos.getItemByIndex(vehicleInfoIndex);
						String vehicleInfoName = dbvInfo.getShortName();
						if (vehicleInfoName.equals(DEFAULT)) {
							sLogger.info("skip default vehicle information");
						} else {
							TargetSelector ts = new TargetSelector(projectName, vehicleInfoName);
							targetSelectors.add(ts);
						}
					}
					dbpConfiguration.close();
				} else {
					sLogger.info("skip default MCD project \"" + COMMON + "\"");
				}
			}
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, new ExecutionContext(ContextCategory.DATA));
		} catch (Exception e) {
			throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.EXCEPTION_OCCURRED__, e,
					e.toString());
		}

		finally {
			// mcdSystem stays null when creation threw, so only a system that was actually created
			// is handed back.
			if (mcdSystem != null) {
				dServerConf.removeMCDSystemInstance(mcdSystem);
			}
		}

		TargetSelector[] tsArray = targetSelectors.toArray(new TargetSelector[targetSelectors.size()]);
		sLogger.debug("getTargetSelectors returns array " + Arrays.toString(tsArray));
		return tsArray;
	}

	/**
	 * Formats code, description, vendor code and vendor description; for example code 5 "X" with
	 * vendor code 7 "Y" gives "(5) X - (7) Y".
	 */
	protected String getMCDErrorMessage(MCDError pE) {
		StringBuilder msg = new StringBuilder();
		msg.append('(').append(pE.getCode()).append(") ").append(pE.getCodeDescription()).append(" - ").append('(')
				.append(pE.getVendorCode()).append(") ").append(pE.getVendorCodeDescription());
		return msg.toString();
	}

	@Override
	public void changeVehicleFinderBroadcastTimeout(int pTimeoutMs) {
		// Zero and negative values are rejected, so the broadcast never runs with a non-positive
		// timeout.
		Precondition.check(pTimeoutMs > 0, "Given timeout value must be greater zero");
		this.mBroadcastTimeoutMs = pTimeoutMs;
	}

	@Override
	public VehicleId[] requestAvailableVehicles() {
		return mVehicleFinder.requestAvailableVehicles(mBroadcastTimeoutMs);
	}

	@Override
	public synchronized VehicleSessionId registerVehicle(String pVehicleMAC, String pVehicleVIN, String pDiagadr,
			NetworkType pNetworkType, InetAddress pAddress) {

		// VIN is preferred as the vehicle id; with VIN "ABC" and MAC "M" the id is "ABC", and the
		// MAC is used only when VIN is null.
		Precondition.check(pVehicleMAC != null || pVehicleVIN != null, "either MAC or VIN must be set");
		Precondition.notNull(pDiagadr, "DiagAdr");
		Precondition.notNull(pAddress, "address");

		// the VIN is preferred over the MAC as vehicle id
		String vid = pVehicleVIN == null ? pVehicleMAC : pVehicleVIN;
		VehicleId vIds = new VehicleIdImpl(vid, pDiagadr, pAddress);

		VehicleSessionId id = mVehicleFinder.registerVehicle(vIds);

		return id;
	}

	@Override
	public synchronized void deregisterVehicle(VehicleSessionId pSessionId) {
		mVehicleFinder.deregisterVehicle(pSessionId);
	}

	@Override
	public BusName[] getAvailableBusses(TargetSelector pTargetSelector) {
		return getAvailableBusses(pTargetSelector, true);
	}

	@Override
	public synchronized BusName[] getAvailableBusses(TargetSelector pTargetSelector, boolean pReadFromProject) {
		// The identity comparison below treats this exact array as "nothing cached", so the
		// project is read only when no cache entry was found.
		BusName[] busNames = BusNames.DEFAULT_BUSLIST;

		try {
			if (pTargetSelector != null && mBusMaps.containsKey(pTargetSelector)) {
				busNames = mBusMaps.get(pTargetSelector);
			}
			if (pReadFromProject && pTargetSelector != null && busNames == BusNames.DEFAULT_BUSLIST) {

				sLogger.trace("read bus information from project " + pTargetSelector.getProject() + " started");
				DServerConfigurator dServerConfigurator = Registry.getInstance().get(DServerConfigurator.class);
				MCDSystem system = null;
				MCDProject project = null;
				MCDDbVehicleInformation vehicleInformation = null;
				try {
					system = dServerConfigurator.createMCDSystemInstance();
					// A null system leaves the default list in place and skips all teardown.
					if (system == null) {
						busNames = BusNames.DEFAULT_BUSLIST;
						sLogger.warn("use default bus for " + pTargetSelector.getProject()
								+ " list as MCD system could not be created");
					} else {
						system.prepareInterface();
						project = system.selectProjectByName(pTargetSelector.getProject());
						vehicleInformation = project.selectDbVehicleInformationByName(pTargetSelector.getVehicleInfo());
						MCDDbLogicalLinks dbLogicalLinks = vehicleInformation.getDbLogicalLinks();
						busNames = getAvailableBussesInternal(pTargetSelector, project, dbLogicalLinks);
					}
				} catch (MCDException e) {
					sLogger.warn("exception on reading busses from odx", e);
				} finally {
					// Teardown mirrors setup in reverse, with each step running only if its setup
					// step succeeded, and a teardown failure is logged so the system is still
					// handed back.
					if (system != null) {
						try {
							if (project != null) {
								if (vehicleInformation != null) {
									project.deselectVehicleInformation();
								}
								system.deselectProject();
							}
							system.unprepareInterface();
						} catch (MCDException e) {
							sLogger.warn("exception on closing down D-Server from odx", e);
						}
						dServerConfigurator.removeMCDSystemInstance(system);
					}
				}
			}
		} catch (Throwable e) { // NOSONAR
			sLogger.error("error on reading busses, using default bus list", e);
		}
		return busNames;
	}

	@VisibleForTesting
	BusName[] getAvailableBussesInternal(TargetSelector pTargetSelector, MCDProject pProject,
			MCDDbLogicalLinks pDbLogicalLinks) throws MCDException {
		// Keyed by the link's bus name string; a bus whose toString matches one already collected
		// is dropped, so the first link with a given name wins.
		Map<String, BusName> busses = new HashMap<>();
		BusName[] busNames;
		for (long i = 0; i < pDbLogicalLinks.getCount(); i++) {
			MCDLogicalLink logicalLink = null;
			try {
				MCDDbLogicalLink dbLogicalLink = pDbLogicalLinks.getItemByIndex(i);
				LinkName linkName = new LinkName(dbLogicalLink);
				if (linkName.isBus()) {
					String busNameAsString = LinkName.getBusName(dbLogicalLink);
					// The logical link exists only to derive the BusName, and the finally block
					// removes it even if createBusName throws.
					logicalLink = pProject.createLogicalLink(dbLogicalLink);
					BusName newBusName = createBusName(logicalLink);
					if (BusName.isValidName(busNameAsString) && !isDuplicate(newBusName, busses.values())) {
						busses.put(busNameAsString, newBusName);
					}
				}
			} catch (MCDException e) {
				// An MCD error on one link skips only that link; the loop continues with the next
				// index.
				sLogger.error("Error calling MCD-3 api, will be ignored.", e);
			} finally {
				if (logicalLink != null) {
					pProject.removeLogicalLink(logicalLink);
				}
			}
		}

		// The array order follows HashMap iteration, not the order of the links in the project.
		busNames = new BusName[busses.size()];
		Object[] values = busses.values().toArray();
		for (int i = 0; i < busNames.length; i++) {
			busNames[i] = (BusName) values[i];
			sLogger.log(LogLevel.DEEP_TRACE,
					"add " + busNames[i].toString() + " with ID " + busNames[i].getId() + " to available busses");
		}
		// Only a non-empty result is cached; an empty read returns the default list uncached, so
		// the next call reads the project again.
		if (busNames.length > 0) {
			setAvailableBusses(pTargetSelector, busNames);
			sLogger.trace("read bus information from project finished");
		} else {
			sLogger.warn(
					"reading bus list failed for project " + pTargetSelector.getProject() + "; using default bus list");
			busNames = BusNames.DEFAULT_BUSLIST;
		}
		return busNames;
	}

	@VisibleForTesting
	BusName createBusName(MCDLogicalLink pLogicalLink) {
		return MCDLogicalLinkStaticMethods.createBusName(pLogicalLink);
	}

	@Override
	public boolean isDuplicate(BusName pBusName, Collection<BusName> pBusNames) {
		BusName busNameWithTheSameName = findBusNameByName(pBusName, pBusNames);

		if (busNameWithTheSameName != null) {
			sLogger.warn(String.format(
					"Conflict detected while creating Bus(%d, %s). A bus with the same name already exists: Bus(%d, %s).",
					pBusName.getId(), pBusName.toString(), busNameWithTheSameName.getId(),
					busNameWithTheSameName.toString()));
		}
		return busNameWithTheSameName != null;
	}

	private static BusName findBusNameByName(BusName pBusName, Collection<BusName> pBusNames) {
		for (BusName currBusName : pBusNames) {
			if (currBusName.toString().equals(pBusName.toString())) {
				return currBusName;
			}
		}
		return null;
	}

	@Override
	public synchronized void setAvailableBusses(TargetSelector pTargetSelector, BusName[] pBusNames) {
		// Null selector or null list is silently ignored, so the cache never holds null keys or
		// values.
		if (pTargetSelector != null && pBusNames != null) {
			mBusMaps.put(pTargetSelector, pBusNames);
		}
	}

	@Override
	public void configureDSystemTrace(Connection connection, String section, String parameter, String value) {
		try {
			// Only these four section names pass; any other section raises a PSdZArgumentException
			// before the D-Server is touched.
			if (!("LOGGING.TRACELEVELS".equals(section)) && !("LOGGING.MODULES".equals(section))
					&& !("HARDWARE".equals(section)) && !("DATAPATHS".equals(section))) {
				throw new PSdZArgumentException(ErrorCategory.UNDEFINED_ERROR,
						PSdZErrorCodes.THE_DSERVER_CONFIGURATION_SECTION__IS_NOT_ACTIVATED_FOR_CONFIGURATION_VIA_THE_PSDZ_API,
						section);
			}

			sLogger.info("Dsystem was configured via api: " + "Section: " + section + " Parameter: " + parameter
					+ " Value: " + value);
			DServerBCI dServer = getProgrammer(connection).getDServer();
			dServer.configure(section, parameter, value);
		} catch (MCDProgramViolationException e) {
			// A program violation with code 0xd050 is only logged at info level and not rethrown;
			// the log message says the value changed in the running system but not in the file.
			// Any other code is converted and thrown.
			if (e.getError().getCode() != 0xd050) {

				PSdZRuntimeException psdzException = MCDErrorHandling.createPSdZMCDErrorException(e, null);
				throw psdzException;
			} else {
				sLogger.info("WriteAsamKey write error! Value not written to file, but changed in runtime system!");
			}
		} catch (MCDException e) {
			PSdZRuntimeException psdzException = MCDErrorHandling.createPSdZMCDErrorException(e, null);
			throw psdzException;
		}
	}

	/**
	 * A null connection leads to a Programmer lookup with null session data.
	 */
	private static Programmer getProgrammer(Connection pConnection) {
		ConnectionSessionData connectionSessionData = null;
		if (pConnection != null) {
			connectionSessionData = ((ConnectionInternal) pConnection).getConnectionSessionData();
		}
		return Registry.getInstance().get(Programmer.class, connectionSessionData);
	}

	@Override
	public void setVehicleFinderTimeout(int pMilliSeconds) {
		// Unlike changeVehicleFinderBroadcastTimeout, this setter stores the value without the
		// greater-than-zero precondition.
		this.mBroadcastTimeoutMs = pMilliSeconds;
	}

}
