/*
 * Drives an MCD diagnostic system through the lifecycle of a programming target. select creates or
 * reuses the MCDSystem, selects a project, points its log file at the current session, switches
 * and prepares the vehicle interface, and wraps the project in a ConfiguredDProject; deselect
 * tears that down again. The link-reading queries depend on that selected project: each opens a
 * logical link named per ECU and bus through getLink, reads one comparam (PROTOCOL_RSU,
 * PROVIDES_HIGH_VOLTAGE_SUPPORT or DIAG_ADDRESS), then releases the link. mSystem and
 * mConfiguredDProject are the shared state. cleanup releases the system and clears both fields,
 * and the address queries call it at their end, so a new select is needed before further link
 * queries.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProgramViolationException;
import asam.d.MCDProject;
import asam.d.MCDProtocolParameterSet;
import asam.d.MCDSystem;

import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZInterfaceException;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionFactoryInternal;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pam.DServerConfigurator;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.access.AccessLinkFactoryImpl;
import com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI;
import com.torvatec.psdz.vehicle.connection.odx.ECUPropertiesParser;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class DServer implements DServerInternalBCI {
	private static final String LOG_ENDING = ".log";
	/**
	 * Prefix of the per-session server log path; select writes LOG_PREFIX plus the log session id
	 * plus LOG_ENDING into DATAPATHS/LOGFILE.
	 */
	private static final String LOG_PREFIX = "%MCDSystem%" + Files.SEPARATOR_CHAR + "server" + '_';

	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Only an ECU whose PROVIDES_HIGH_VOLTAGE_SUPPORT comparam equals this value is reported as
	 * high-voltage capable; any other value excludes it.
	 */
	private static final long HIGH_VOLTAGE_SUPPORT_ENABLED = 1L;

	/**
	 * Set only as the last step of a successful select and cleared by cleanup; select and deselect
	 * test it to reject a double selection or a deselection without a target.
	 */
	private ConfiguredDProject mConfiguredDProject;
	/**
	 * Created lazily by select when null and handed back to the DServerConfigurator by cleanup.
	 */
	private MCDSystem mSystem;

	/**
	 * The finally block clears both fields even if removing the instance throws, so the next
	 * select always builds a fresh system and project.
	 */
	private void cleanup() {
		try {
			DServerConfigurator dServerConf = Registry.getInstance().get(DServerConfigurator.class);
			dServerConf.removeMCDSystemInstance(mSystem);
		} finally {
			this.mSystem = null;
			this.mConfiguredDProject = null;
		}
	}

	/**
	 * Passes the entry straight to the current MCDSystem, so it needs a prior select that created
	 * mSystem.
	 */
	public void configure(String pSection, String pParameter, String pValue) throws MCDException {
		this.mSystem.setConfiguration(pSection, pParameter, pValue);
	}

	public void deselect(InterfaceConfigurator pToDeselect) {
		// Fails with PROGRAMMING_TARGET_IS_NOT_SELECTED before any MCD call is made.
		if (this.mConfiguredDProject == null) {
			sLogger.warn("programming target is not selected");
			throw new PSdZCommunicationException(PSdZErrorCodes.PROGRAMMING_TARGET_IS_NOT_SELECTED);
		}

		try {

			Precondition.notNull(this.mSystem, "MCDSystem");

			try {
				// On system state 2308 every database logical link of the active vehicle
				// information is recreated, has its primitives removed when its state differs from
				// 769, and is then closed and removed.
				if (this.mSystem.getState() == 2308) {
					sLogger.warn("logical links were not removed completely; starting cleanup");
					MCDDbLogicalLinks dbLLs =
							this.mConfiguredDProject.getProject().getActiveDbVehicleInformation().getDbLogicalLinks();
					for (long i = 0L; i < dbLLs.getCount(); i += 1L) {
						MCDDbLogicalLink dbLL = dbLLs.getItemByIndex(i);
						try {
							MCDLogicalLink ll = this.mConfiguredDProject.getProject().createLogicalLink(dbLL);
							if (ll.getState() != 769) {
								sLogger.warn("logical link " + dbLL.getShortName() + " is still in use (state=" +
										Integer.toString(ll.getState()) + ')');

								Link link = new Link(ll);
								link.removeDiagComPrimitives();
							}
							this.mConfiguredDProject.closeAndRemove(ll);
						} catch (MCDException e) {
							sLogger.warn("error for " + dbLL.getShortName(), e);
						}
					}
					sLogger.debug("cleanup finished");
				}
				sLogger.debug("deselectProgrammingTarget started");
				this.mConfiguredDProject.getProject().deselectVehicleInformation();
				this.mSystem.deselectProject();
				this.mSystem.unprepareInterface();

			} finally {
				// The interface configurator is terminated even when one of the MCD calls above
				// throws.
				if (pToDeselect != null) {
					pToDeselect.terminate();
				}
			}
		} catch (MCDException e) {
			// MCD failures are rethrown as PSdZCommunicationException carrying the resource name
			// (null without a configurator) and the formatted MCD error.
			String mcdError = MCDErrorHandling.buildErrorMessage(e.getError());
			String resourceName = pToDeselect != null ? pToDeselect.getResourceName() : null;
			final String message = "deselectProgrammingTarget for " + resourceName +
					" failed with MCDError " + mcdError;
			sLogger.warn(message);
			throw new PSdZCommunicationException(PSdZErrorCodes.DESELECT_PROGRAMMING_TARGET_FOR__FAILED_WITH_MCDERROR__,
					e, new Object[] {resourceName, mcdError});
		} finally {
			// Runs on every path, so after deselect, even a failed one, the target counts as not
			// selected.
			cleanup();
			sLogger.debug("deselectProgrammingTarget finished");
		}
	}

	/**
	 * The connection factory is asked first; only when it reports no busses does the selected
	 * project's bus list serve as fallback, and with no project the empty array is returned.
	 */
	public BusName[] getAvailableBusses(TargetSelector pTargetSelector) {
		ConnectionFactoryInternal connectionFactory = Registry.getInstance().get(ConnectionFactoryInternal.class);
		BusName[] result = connectionFactory.getAvailableBusses(pTargetSelector);
		if (result.length == 0)
			if (this.mConfiguredDProject == null) {
				sLogger.info("no project selected; no bus names available");
			} else {
				result = this.mConfiguredDProject.getBusses(pTargetSelector);
			}
		return result;
	}

	/**
	 * Opens the named logical link over a direct access link on the given bus; it needs a selected
	 * project because it goes through mConfiguredDProject.
	 */
	private Link getLink(final BusName pBusname, final String pLinkname, TargetSelector pTargetSelector) {
		AccessLink aLink = (new AccessLinkFactoryImpl()).createDirectAccessLink(pBusname);
		return this.mConfiguredDProject.openLink(pLinkname, aLink, false);
	}

	/**
	 * Probes every ECU of the SVT on every available bus and includes the ECU when its
	 * PROTOCOL_RSU comparam parses to pProtocol. The set keeps an ECU only once even if it matches
	 * on several busses. Any MCD error aborts the whole call as PSdZMCDErrorException, and in that
	 * case cleanup is not reached.
	 */
	public List<DiagAddress> getDiagAddressesForProgrammingProtocol(ProgrammingProtocol pProtocol,
			TargetSelector pTargetSelector, SVT pSVT) {
		Set<DiagAddress> diagAddresses = new HashSet<>();
		BusName[] availableBusses = getAvailableBusses(pTargetSelector);
		for (ECU ecu : pSVT.getECUs()) {
			for (BusName busname : availableBusses) {
				Link openLink = null;

				try {
					openLink = getLink(busname, createLinkname(ecu, busname), pTargetSelector);
				} catch (PSdZCommunicationException e) {}

				try {
					if (openLink != null) {
						String res;
						try {
							res = openLink.getComParamStringValue("PROTOCOL_RSU");
						} finally {
							// Primitives are removed and the link closed whether or not the
							// protocol matches or the read fails.
							openLink.removeDiagComPrimitives();
							openLink.close();
						}
						if (res != null && ProgrammingProtocol.parse(res) == pProtocol) {
							diagAddresses.add(ecu.getPrimaryDiagAddress());
						}
					}
				} catch (MCDException e) {
					PSdZMCDErrorException mcdException =
							new PSdZMCDErrorException(e.getMessage(), e.getError().getCode(), e.getError()
									.getCodeDescription(), e.getError().getVendorCode(), e.getError()
									.getVendorCodeDescription(), new ExecutionContext(
											ContextCategory.DATA),
											e.getCause(), null);
					sLogger.error(mcdException);
					throw mcdException;
				}
			}
		}
		// Releases the system and clears the project, so callers must select again before the next
		// link query.
		cleanup();
		return new ArrayList<>(diagAddresses);
	}

	/**
	 * Same probing loop as the protocol query, but an ECU qualifies when
	 * PROVIDES_HIGH_VOLTAGE_SUPPORT equals HIGH_VOLTAGE_SUPPORT_ENABLED. MCD errors do not abort:
	 * each one fires a warning event for that ECU and the loop continues with the next bus and
	 * ECU.
	 */
	public List<DiagAddress> getDiagAddressesForHighVoltageSupportEcus(TargetSelector pTargetSelector, SVT pSVT) {

		Set<DiagAddress> diagAddresses = new HashSet<>();
		BusName[] availableBusses = getAvailableBusses(pTargetSelector);
		for (ECU ecu : pSVT.getECUs()) {
			for (BusName busname : availableBusses) {
				Link openLink = null;

				try {
					openLink = getLink(busname, createLinkname(ecu, busname), pTargetSelector);
				} catch (PSdZCommunicationException e) {}

				try {
					if (openLink != null) {
						long param;
						try {
							param = openLink.getComParamValue("PROVIDES_HIGH_VOLTAGE_SUPPORT");
						} finally {
							// close session
							openLink.removeDiagComPrimitives();
							openLink.close();
						}
						if (param == HIGH_VOLTAGE_SUPPORT_ENABLED) {
							diagAddresses.add(ecu.getPrimaryDiagAddress());
						}
					}
				} catch (MCDException mcdException) {
					EventManagerInternal mEventManager =
							Registry.getInstance().get(EventManagerInternal.class);
					// The warning carries the current event id, the ECU's base variant as context
					// and the comparam name as argument; setEcuId then tags it with the ECU key.
					PSdZWarnEvent warning = new PSdZWarnEvent(this, mcdException,
							PSdZEventCodes.COULD_NOT_READ_COM_PARAM__MAYBE_THE_TEMPLATE_IS_TOO_OLD,
							mEventManager.getCurrentEventID(), new ExecutionContext(
									ContextCategory.UNDEFINED, ecu.getBaseVariant()),
									new Object[] {"PROVIDES_HIGH_VOLTAGE_SUPPORT"});
					warning.setEcuId(ecu.getPrimaryKey());
					// the exception is not propagated; only a warning event is fired
					sLogger.warn(
							"The ComParam 'PROVIDES_HIGH_VOLTAGE_SUPPORT' could not be extracted from ODX data. Returning an empty list as default value.");
					mEventManager.firePSdZEvent(warning);
				}
			}
		}
		cleanup();
		return new ArrayList<>(diagAddresses);
	}

	/**
	 * Joins the base variant, the hex offset of the primary diagnostic address and the bus name
	 * with underscores; the database link names looked up by fillEcu and the probes must match
	 * this form.
	 */
	private String createLinkname(ECU ecu, BusName busname) {
		return ecu.getBaseVariant() + "_" + ecu.getPrimaryDiagAddress().getOffsetAsHex() + "_" + busname;
	}

	/**
	 * Returns an empty list when the vehicle information has no links, yields null links or raises
	 * an MCD error, which is only traced. A non-empty result is a fixed-size Arrays.asList view.
	 */
	@Override
	public List<String> getAllLogicalLinkNames() {
		List<String> allLogicalLinkNames = new ArrayList<>();
		try {

			MCDDbLogicalLinks allVehiclesLinks =
					this.mConfiguredDProject.getProject().getActiveDbVehicleInformation().getDbLogicalLinks();
			if (allVehiclesLinks != null && allVehiclesLinks.getCount() > 0L) {
				allLogicalLinkNames = Arrays.asList(allVehiclesLinks.getNames());
			}
		} catch (MCDException e) {
			sLogger.trace("Could not determine logical links due to exception: " + e);
		}
		return allLogicalLinkNames;
	}

	/**
	 * Works in two passes. First every database logical link of the active vehicle information is
	 * opened to map its diagnostic address to its ECU base variant. Then each mapped address is
	 * probed on every available bus through a link named like createLinkname does, recording
	 * PROTOCOL_RSU. Any MCD error in either pass returns null, as does an address with no recorded
	 * protocol.
	 */
	private String getProtocollForDA(DiagAddress pDA, TargetSelector pTargetSelector) {
		Map<Integer, String> adressbook = new HashMap<>();
		try {
			MCDDbVehicleInformation dbVehicleInformation =
					this.mConfiguredDProject.getProject().getActiveDbVehicleInformation();
			MCDDbLogicalLinks allVehiclesLinks = dbVehicleInformation.getDbLogicalLinks();
			for (long i = 0L; i < allVehiclesLinks.getCount(); i += 1L) {
				MCDDbLogicalLink dbLogicalLink = allVehiclesLinks.getItemByIndex(i);

				MCDLogicalLink logicalLink =
						this.mConfiguredDProject.getProject().createLogicalLink(dbLogicalLink);
				try {
					Link opened = new Link(logicalLink);

					String ecuname = logicalLink.getDbObject().getDbLocation().getAccessKey().getEcuBaseVariant();
					Integer da = opened.getDiagnosticAddress();
					// A later link with the same address overwrites the earlier base variant.
					adressbook.put(da, ecuname);
				} finally {
					this.mConfiguredDProject.closeAndRemove(logicalLink);
				}
			}
		} catch (MCDException e) {
			sLogger.trace("Could not determine Protocol for DiagAdress");
			return null;
		}

		Map<Integer, String> resultmap = new HashMap<>();
		for (Map.Entry<Integer, String> ecu : adressbook.entrySet()) {

			for (BusName busname : getAvailableBusses(pTargetSelector)) {
				Link openLink = null;

				try {
					// Entries with address -1 are never probed, so they never reach resultmap.
					if (ecu.getKey().intValue() != -1) {
						openLink =
								getLink(busname,
										ecu.getValue() + "_" +
												(new DiagAddress(ecu.getKey().intValue())).getOffsetAsHex() + "_" +
												busname, pTargetSelector);
					}
				} catch (PSdZCommunicationException e) {}

				try {
					if (openLink != null) {
						try {
							String res = openLink.getComParamStringValue("PROTOCOL_RSU");
							if (res != null) {
								// When several busses yield a protocol for one address, the last
								// bus wins.
								resultmap.put(ecu.getKey(), res);
							}
						} finally {
							openLink.removeDiagComPrimitives();
							openLink.close();
						}
					}
				} catch (MCDException e) {
					sLogger.trace("Could not determine PROTOCOL_RSU", e);
					return null;
				}
			}
		}
		return resultmap.get(Integer.parseInt(pDA.getOffsetAsString()));
	}

	public ConfiguredDProject getConfiguredDProject() {
		return this.mConfiguredDProject;
	}

	/**
	 * Rejects a second selection. On an MCD or interface failure cleanup discards the partly built
	 * system so the next attempt starts over; MCD errors surface as PSdZCommunicationException
	 * with the resource name and the formatted error.
	 */
	public String select(InterfaceConfigurator pInterfaceConfigurator, TargetSelector targetSelector) throws PSdZInterfaceException {
		if (this.mConfiguredDProject != null) {
			sLogger.warn("programming target is already selected");
			throw new PSdZCommunicationException(PSdZErrorCodes.PROGRAMMING_TARGET_IS_ALREADY_SELECTED);
		}
		String newVehicleInfo = "";
		try {

			newVehicleInfo = select(targetSelector, pInterfaceConfigurator);

			// if successful return
			return newVehicleInfo;
		} catch (MCDException e) {
			cleanup();
			String mcdError = MCDErrorHandling.buildErrorMessage(e.getError());
			String resourceName = pInterfaceConfigurator != null ? pInterfaceConfigurator.getResourceName() : null;
			final String message = "selectProgrammingTarget for " + resourceName +
					" failed with MCDError " + mcdError;
			sLogger.warn(message);
			throw new PSdZCommunicationException(PSdZErrorCodes.SELECT_PROGRAMMING_TARGET_FOR__FAILED_WITH_MCDERROR__,
					e, new Object[] {resourceName, mcdError});
		} catch (PSdZInterfaceException e) {
			cleanup();
			throw e;
		}
	}

	/**
	 * Steps run in a fixed order: obtain the system, select the project by name, redirect the log
	 * file, switch and prepare the interface, and only last create the ConfiguredDProject, so
	 * mConfiguredDProject stays null whenever an earlier step throws.
	 */
	private String select(TargetSelector targetSelector, InterfaceConfigurator pInterfaceConfigurator)
			throws MCDException {

		if (this.mSystem == null) {
			DServerConfigurator dServerConf = Registry.getInstance().get(DServerConfigurator.class);
			this.mSystem = dServerConf.createMCDSystemInstance();
		}

		final String projectName = targetSelector.getProject();
		sLogger.trace("select MCDProject " + projectName + " started");
		MCDProject selected = this.mSystem.selectProjectByName(projectName);
		sLogger.trace("select MCDProject " + projectName + " finished");

		sLogger.trace("dserver logging configuration started");
		try {

			final String oldLogfilePath = this.mSystem.getConfiguration("DATAPATHS", "LOGFILE");
			final Log log = Registry.getInstance().get(Log.class);
			final String sessionId = log.getCurrentLogIdOrDefault();
			final String newLogfilePath = LOG_PREFIX + sessionId + LOG_ENDING;

			sLogger.trace("default log file path\"" + oldLogfilePath + "\" will be replaced by \"" +
					newLogfilePath + "\" for session \"" + sessionId + '"');
			this.mSystem.setConfiguration("DATAPATHS", "LOGFILE", newLogfilePath);
		} catch (MCDProgramViolationException e) {
			sLogger.info("INI was not writeable, settings are in effect nonetheless");
		}

		sLogger.trace("dserver logging configuration finished");

		if (pInterfaceConfigurator != null) {
			String currentPartJDll = this.mSystem.getConfiguration("HARDWARE", "PARTJ_DLL");
			// When PARTJ_DLL is missing or differs from the configurator's DLL, the old interface
			// is unprepared and the configurator terminated before the new DLL is written;
			// initialize and prepareInterface at the end run in both cases.
			if (currentPartJDll == null || !currentPartJDll.equals(pInterfaceConfigurator.getInterfaceDLL())) {
				this.mSystem.unprepareInterface();
				pInterfaceConfigurator.terminate();
			}
			try {
				this.mSystem.setConfiguration("HARDWARE", "PARTJ_DLL", pInterfaceConfigurator
						.getInterfaceDLL());
			} catch (MCDProgramViolationException e) {
				sLogger.info("INI was not writeable, settings are in effect nonetheless");
			}
			try {
				this.mSystem.setConfiguration("HARDWARE", "PASSTHRU_TIMEOUT_OFFSET",
						Integer.toString(pInterfaceConfigurator.getAdditionalTransmissionTimeout()));
			} catch (MCDProgramViolationException e) {
				sLogger.info("INI was not writeable, settings are in effect nonetheless");
			}
			pInterfaceConfigurator.initialize();
			this.mSystem.prepareInterface();
		}

		String vehicleInfoName =targetSelector.getVehicleInfo();
		this.mConfiguredDProject = new ConfiguredDProject(selected, vehicleInfoName);
		return this.mConfiguredDProject.getVehicleInfoName();
	}

	/**
	 * Reads DIAG_ADDRESS from the VCM_ETHERNET link, closing the link even when the read fails.
	 * The long goes through its decimal string, so 16 becomes DiagAddress(16), while a value
	 * outside int range makes parseInt throw NumberFormatException.
	 */
	public DiagAddress getVcmDiagAddress(TargetSelector pTargetSelector) {
		try {
			Link openLink =
					getLink(BusName.BUSNAME_ETHERNET, "VCM_ETHERNET", pTargetSelector);
			Long adress;
			try {
				adress = openLink.getComParamValue("DIAG_ADDRESS");
			} finally {
				openLink.close();
			}

			return new DiagAddress(Integer.parseInt(adress.toString()));
		} catch (MCDException e) {
			PSdZMCDErrorException mcdException =
					new PSdZMCDErrorException(e.getMessage(), e.getError().getCode(), e.getError()
							.getCodeDescription(), e.getError().getVendorCode(), e.getError()
							.getVendorCodeDescription(), new ExecutionContext(ContextCategory.DATA),
							e.getCause(), null);
			sLogger.error(mcdException);
			throw mcdException;
		}
	}

	/**
	 * Maps the application number to a diagnostic address through the configuration, then looks up
	 * that address's protocol string; a null string from a failed or empty lookup is handed to
	 * ProgrammingProtocol.parse as it is.
	 */
	public ProgrammingProtocol getProgrammingProtocolForApplicationNumber(TargetSelector pTargetSelector, int pApplicationNumber) {
		ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);
		Integer da = configuration.getDaForAn(pApplicationNumber);
		String protokoll = getProtocollForDA(new DiagAddress(da.intValue()), pTargetSelector);
		return ProgrammingProtocol.parse(protokoll);
	}


	/**
	 * Reads the ECU's Ethernet link data from ODX: the parser is built first, since
	 * createEcuPropertiesParser opens and closes a link of its own. Request parameters of a
	 * protocol parameter set primitive become ECUProperties that fill detail, status and
	 * bus-connection info into pECU. If the vehicle information cannot be read, pECU is left
	 * unchanged; other MCD errors become IllegalStateException.
	 */
	@Override
	public void fillEcu(TargetSelector pTargetSelector, ECU pECU) {
		MCDProject selectedProject = this.mConfiguredDProject.getProject();
		MCDDbVehicleInformation dbVehicleInformation;
		try {
			dbVehicleInformation = selectedProject.getActiveDbVehicleInformation();
		} catch (MCDException e1) {
			e1.printStackTrace();
			return;
		}
		ECUPropertiesParser ecuPropertiesParser = createEcuPropertiesParser(pTargetSelector, pECU);
		try {
			String linkname = createLinkname(pECU, BusName.BUSNAME_ETHERNET);
			MCDDbLogicalLink dbLogicalLink =
					dbVehicleInformation.getDbLogicalLinks().getItemByName(linkname);

			MCDLogicalLink logicalLink = selectedProject.createLogicalLink(dbLogicalLink);
			try {
				// primitive type 1193 yields the protocol parameter set
				MCDProtocolParameterSet protocolParameterSet =
						(MCDProtocolParameterSet) logicalLink.createDiagComPrimitiveByType(1193);

				ECUProperties properties =
						ecuPropertiesParser.parse(protocolParameterSet.getRequest().getRequestParameters());

				properties.fillEcuDetailInfo(pECU);
				properties.fillEcuStatusInfo(pECU);
				properties.fillEcuBusConnectionInfo(pECU);
			} finally {
				// Primitives and the logical link are released even when parsing or filling fails.
				new Link(logicalLink).removeDiagComPrimitives();
				this.mConfiguredDProject.closeAndRemove(logicalLink);
			}
		} catch (MCDException e) {
			throw new IllegalStateException("Parameters for ecu " + pECU + " could not be read from ODX", e);
		}
	}


	/**
	 * Sets the KWP2000 flag from isBN2000 on the ECU's Ethernet link; if that link cannot be
	 * opened the flag stays false. A failure to close the link is only traced.
	 */
	private ECUPropertiesParser createEcuPropertiesParser(TargetSelector pTargetSelector, ECU pECU) {
		boolean isKWP2000 = false;

		Link openLink = null;
		String linkname = createLinkname(pECU, BusName.BUSNAME_ETHERNET);
		try {
			openLink = getLink(BusName.BUSNAME_ETHERNET, linkname, pTargetSelector);
		} catch (PSdZRuntimeException e) {}

		if (openLink != null) {
			isKWP2000 = (isKWP2000 || openLink.isBN2000());
			try {
				openLink.close();
			} catch (Exception e) {
				sLogger.trace("Could not close link " + linkname, e);
			}
		}
		return new ECUPropertiesParser(getAvailableBusses(pTargetSelector), pECU.getPrimaryKey(), isKWP2000);
	}

}
