/*
 * Wraps an MCD project with one selected vehicle information and answers topology questions from
 * its database: which buses exist, which logical links are gateways, and which gateways sit
 * upstream of a link. The constructor picks the vehicle information, either by the given name or
 * by scanning for the single entry that is neither a _DIRECT variant nor DEFAULT, and most queries
 * then read that selection's logical links. Diagnostic addresses come from briefly opening a
 * runtime link and reading its DIAG_ADDRESS parameter, cached per link short name. Runtime links
 * are torn down through closeAndRemove, which stops communication, closes, then removes them from
 * the project.
 */
package com.torvatec.psdz.vehicle.connection.wrapper;

import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDDbVehicleInformations;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDDiagComPrimitives;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDProtocolParameterSet;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;

import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.data.ecu.BusNames;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.google.common.annotations.VisibleForTesting;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * Holds the project and its selected vehicle information for the object's lifetime; only the
 * diagnostic address cache changes after construction, and it is a concurrent map so lookups from
 * several threads can fill it.
 */
public class ConfiguredDProject {
	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * Vehicle informations whose short name ends with this suffix, or equals
	 * DEFAULT_VEHICLE_INFO_SN, are skipped by the automatic search in findVehicleInfo.
	 */
	private static final String DIRECT_VEHICLE_INFO_SUFFIX = "_DIRECT";
	private static final String DEFAULT_VEHICLE_INFO_SN = "DEFAULT";

	private final MCDDbVehicleInformation mDbVehicleInformation;
	private final MCDProject mProject;
	/**
	 * Keyed by logical link short name; only successfully read addresses are stored, so a link
	 * whose address cannot be read is probed again on every request.
	 */
	private final Map<String, DiagAddress> mDiagAddressCache;

	ConfiguredDProject(MCDProject pProject, String pVehicleInfoName) throws MCDException {
		mDiagAddressCache = new ConcurrentHashMap<>();

		mProject = pProject;
		String vehicleInfoNameToSet;
		// A null or empty name triggers the scan in findVehicleInfo, which throws if no single
		// candidate exists, so construction fails rather than leaving the selection empty.
		if (pVehicleInfoName == null || "".equals(pVehicleInfoName)) {
			vehicleInfoNameToSet = findVehicleInfo();
		} else {
			vehicleInfoNameToSet = pVehicleInfoName;
		}
		// Selecting by name makes this vehicle information the project's active one; getBusses
		// relies on that when it asks the project for the active selection.
		mDbVehicleInformation = mProject.selectDbVehicleInformationByName(vehicleInfoNameToSet);
	}

	/**
	 * Strips the base variant prefix and the access bus suffix from a link name, then keeps what
	 * precedes the diagnostic address suffix. Example, for base variant GW, a bus whose string
	 * form is K and an offset rendered as 10: GW_FOO_10_K becomes FOO_10_K, then FOO_10, then FOO.
	 * A name without the address suffix, such as GW_K, yields an empty extension.
	 */
	@VisibleForTesting
	static String determineNodeNameExtension(String pLinkName, ECUIdentifier pECUIdentifier,
			BusName pThroughAccessBus) {
		String withoutBaseVariant = StringUtil.removePrefixIfPresent(pLinkName,
				pECUIdentifier.getBaseVariant() + "_");
		String withoutBaseVariantAndAccessBus = StringUtil.removeSuffixIfPresent(withoutBaseVariant,
				"_" + pThroughAccessBus.toString());
		String daSuffix = "_" + pECUIdentifier.getDiagAddress().getOffsetAsHex();
		String result;
		// Only a name that still ends with the address suffix has an extension; otherwise the
		// empty string marks the plain node.
		if (withoutBaseVariantAndAccessBus.endsWith(daSuffix)) {
			result = StringUtil.removeSuffixIfPresent(withoutBaseVariantAndAccessBus, daSuffix);
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * Folds one scanned entry into the running result: skipped entries return the earlier find
	 * unchanged, and any other entry becomes the result unless one was already found. Example:
	 * A_DIRECT, DEFAULT, B gives B; B followed by C throws on C.
	 */
	private static MCDDbVehicleInformation filterAndEnforceOnlyOneFound(MCDDbVehicleInformation pCurrVehicleInfo,
			MCDDbVehicleInformation pFoundVehicleInfo) throws MCDException {
		MCDDbVehicleInformation vehicleInfoToCheck;
		if (pCurrVehicleInfo.getShortName().endsWith(DIRECT_VEHICLE_INFO_SUFFIX)
				|| pCurrVehicleInfo.getShortName().equals(DEFAULT_VEHICLE_INFO_SN)) {
			vehicleInfoToCheck = pFoundVehicleInfo;
		} else {
			// A second non-skipped entry means the choice is ambiguous, so the scan stops with a
			// state error instead of picking one.
			if (pFoundVehicleInfo != null) {
				throw new PSdZStateException(ErrorCategory.VEHICLE_ERROR,
						PSdZErrorCodes.MORE_THAN_1_ZGB_VEHICLEINFORMATION_FOUND);
			}
			vehicleInfoToCheck = pCurrVehicleInfo;
		}
		return vehicleInfoToCheck;
	}

	/**
	 * A link counts as a gateway only when its gateway mode equals one of the two codes tested
	 * here; any other mode yields false.
	 */
	private static boolean isGateway(MCDDbLogicalLink pToCheck) throws MCDException {
		return pToCheck.getGatewayMode() == 28161 || pToCheck.getGatewayMode() == 28162;
	}

	/**
	 * Looks the link up by short name in the selected vehicle information and turns the checked
	 * MCD failure into an unchecked one.
	 */
	public boolean isGateway(LinkName pToCheck) {
		try {
			MCDDbLogicalLink ecuLogicalLink = mDbVehicleInformation.getDbLogicalLinks()
					.getItemByName(pToCheck.getShortName());
			return isGateway(ecuLogicalLink);
		} catch (MCDException e) {
			throw new IllegalStateException("Gateway check for '" + pToCheck + "' failed", e);
		}
	}

	/**
	 * Lets a direct-access link replace an already collected bus of the same name that is not
	 * direct access, so direct access wins on name clashes.
	 */
	private static boolean shouldOverride(Map<String, BusName> busNames, MCDDbLogicalLink dbLogicalLink,
			String busName) {
		return MCDLogicalLinkStaticMethods.isDirectAccess(dbLogicalLink)
				&& !busNames.get(busName).isDirectAccess();
	}

	/**
	 * Teardown order matters: communication is stopped first, the link is closed unless it never
	 * left the created state, and only then removed from the project. A null link is ignored,
	 * which lets callers pass a link whose creation failed.
	 */
	void closeAndRemove(MCDLogicalLink pToRemove) throws MCDException {
		if (pToRemove == null) {
			return;
		}
		Link link = new Link(pToRemove);
		// link is in communication state: stop communication first
		if (pToRemove.getState() == 772) {
			MCDDiagComPrimitive stopCom;
			try {
				stopCom = pToRemove.createDiagComPrimitiveByType(1202);
				sLogger.log(LogLevel.DEEP_TRACE,
						"execute stopCom on logicalLink " + pToRemove.getDbObject().getShortName());
				MCDResult result = stopCom.executeSync();
				if (result.hasError()) {
					sLogger.warn("stopCommunication for link " + pToRemove.getDbObject().getShortName()
							+ " failed with " + MCDErrorHandling.getMCDErrorMessage(result.getError()));
				}
				// The stop primitive is removed even when its result reported an error, so it does
				// not stay attached to the link being removed.
				link.remove(stopCom);
			} catch (MCDException e) {
				sLogger.warn("stopCommunication for link " + pToRemove.getDbObject().getShortName()
						+ " failed with " + MCDErrorHandling.getMCDErrorMessage(e.getError()));
			}
		}
		// close unless the link is still only in created state
		if (pToRemove.getState() != 769) {
			link.close();
		}
		// Removal failures are logged and not rethrown; only exceptions thrown by the stop, close
		// or lookup steps can leave this method.
		try {
			sLogger.debug(
					"trying to remove logical link " + pToRemove.getDbObject().getShortName() + " from project");
			mProject.removeLogicalLink(pToRemove);
			sLogger.debug("successfully removed logical link");
		} catch (MCDException e) {
			// For this one error code the link's remaining diag com primitives are removed one by
			// one and removal is retried once; a primitive that fails to go away is logged and the
			// loop continues.
			if (e.getError().getCode() == 53271) {
				try {
					MCDDiagComPrimitives diagComPrimitives = pToRemove.getDiagComPrimitives();
					for (long i = 0; i < diagComPrimitives.getCount(); ++i) {
						MCDDiagComPrimitive dcp = diagComPrimitives.getItemByIndex(i);
						try {
							sLogger.debug("remove diagComPrimitive " + dcp.getDbObject().getShortName());

							link.remove(dcp);
						} catch (MCDException me) {
							sLogger.warn("removal of diagComPrimitive " + dcp.getDbObject().getShortName()
									+ " failed: " + me.getMessage());
						}
					}
					mProject.removeLogicalLink(pToRemove);
				} catch (MCDException mcde) {
					sLogger.warn("removal of logical link " + pToRemove.getDbObject().getShortName() + " failed: "
							+ mcde.getMessage());
				}
			} else {
				// Any other removal error is only logged at debug level, so the link may remain
				// registered in the project.
				sLogger.debug("problem while trying to remove logical link "
						+ pToRemove.getDbObject().getShortName() + " from project: " + e.toString());
			}
		}
	}

	/**
	 * Swallows every exception from closeAndRemove, for cleanup paths that must not replace an
	 * earlier failure.
	 */
	void closeSilently(MCDLogicalLink pToClose) {
		try {
			closeAndRemove(pToClose);
		} catch (Exception e) {
			sLogger.warn("closing logical link failed with exception: " + e.getMessage());
		}
	}

	/**
	 * Opens a temporary runtime link, reads its DIAG_ADDRESS communication parameter and always
	 * closes the link again in the finally block. Returns null when the parameter is absent or any
	 * MCD call fails. The value is cast to a byte, so only its low 8 bits survive: 0x1234 becomes
	 * 0x34.
	 */
	private DiagAddress determineDiagnosticAddress(MCDDbLogicalLink pFor) {
		MCDProtocolParameterSet protocolParameterSet = null;
		MCDLogicalLink logicalLink = null;
		Link link = null;
		try {
			logicalLink = mProject.createLogicalLink(pFor);
			Link.safeOpen(logicalLink);
			link = new Link(logicalLink);

			// protocol parameter set primitive
			protocolParameterSet = (MCDProtocolParameterSet) logicalLink.createDiagComPrimitiveByType(1193);
			MCDRequestParameters comParams = protocolParameterSet.getRequest().getRequestParameters();
			MCDRequestParameter comParam = comParams.getItemByName("DIAG_ADDRESS");
			if (comParam == null) {
				// No DiagAddr Comparam found
				return null;
			} else {
				MCDValue comParamValue = comParam.getValue();
				long thisDiagAddr = comParamValue.getUint32();
				return new DiagAddress((byte) thisDiagAddr);
			}
		} catch (MCDException e) {
			sLogger.debug("could not read DiagAddress from logicalLink: " + pFor, e);
			return null;
		} finally {
			// protocolParameterSet is only assigned after link was created, so link is set
			// whenever this branch runs.
			if (logicalLink != null && protocolParameterSet != null) {
				link.remove(protocolParameterSet);
			}
			if (logicalLink != null) {
				closeSilently(logicalLink);
			}
		}
	}

	/**
	 * Scans every vehicle information of the database project and returns the one short name left
	 * by filterAndEnforceOnlyOneFound; none found is a state error.
	 */
	private String findVehicleInfo() throws MCDException {
		MCDDbVehicleInformation found = null;
		MCDDbVehicleInformations mcdDbVehicleInformations = mProject.getDbProject().getDbVehicleInformations();

		for (long each = 0; each < mcdDbVehicleInformations.getCount(); ++each) {
			MCDDbVehicleInformation current = mcdDbVehicleInformations.getItemByIndex(each);
			found = filterAndEnforceOnlyOneFound(current, found);
		}
		if (found == null) {
			throw new PSdZStateException(ErrorCategory.VEHICLE_ERROR,
					PSdZErrorCodes.NO_ZGB_VEHICLEINFORMATION_FOUND);
		}
		return found.getShortName();
	}

	/**
	 * Collects the bus links of the active vehicle information, or of the one named by the
	 * selector when none is active, into an ordered map keyed by bus name. Falls back to the
	 * default bus list when nothing valid was found, including when the MCD calls fail, since
	 * those errors are logged and ignored.
	 */
	public BusName[] getBusses(TargetSelector pTargetSelector) {
		BusName[] result = BusNames.DEFAULT_BUSLIST;
		Map<String, BusName> busNames = new LinkedHashMap<>();
		BusName busName;
		MCDLogicalLink logicalLink;
		boolean unselectVehicleInformation = false;
		try {
			MCDDbVehicleInformation vehicleInformation;
			try {
				vehicleInformation = mProject.getActiveDbVehicleInformation();
			} catch (MCDException e) {
				vehicleInformation = mProject
						.selectDbVehicleInformationByName(pTargetSelector.getVehicleInfo());
				// Remembers that the selection was made here so the finally block deselects it and
				// leaves the project as it was.
				unselectVehicleInformation = true;
			}
			MCDDbLogicalLinks dbLogicalLinks = vehicleInformation.getDbLogicalLinks();

			for (long i = 0; i < dbLogicalLinks.getCount(); ++i) {
				logicalLink = null;
				try {
					MCDDbLogicalLink dbLogicalLink = dbLogicalLinks.getItemByIndex(i);
					LinkName linkName = new LinkName(dbLogicalLink);
					if (linkName.isBus()) {
						String busNameAsString = LinkName.getBusName(dbLogicalLink);
						// A runtime link is created only to derive the BusName and is removed from
						// the project in the finally block of each iteration.
						logicalLink = mProject.createLogicalLink(dbLogicalLink);
						busName = MCDLogicalLinkStaticMethods.createBusName(logicalLink);
						if (BusName.isValidName(busNameAsString)) {
							// Invalid names are dropped; a valid name is added when no bus with
							// the same string form exists yet, or when the new link may override
							// under shouldOverride.
							if (!isDuplicate(busName, busNames.values())
									|| shouldOverride(busNames, dbLogicalLink, busNameAsString)) {
								// Replacing an existing key keeps its original position in the
								// LinkedHashMap, so the result order follows first appearance.
								busNames.put(busNameAsString, busName);
							}
						}
					}
				} catch (MCDException e) {
					sLogger.error("Error calling MCD-3 api, will be ignored.", e);
				} finally {
					if (logicalLink != null) {
						mProject.removeLogicalLink(logicalLink);
					}
				}
			}
		} catch (MCDException e) {
			sLogger.error("Error calling MCD-3 api, will be ignored.", e);
		} finally {
			try {
				if (unselectVehicleInformation) {
					mProject.deselectVehicleInformation();
				}
			} catch (MCDException e) {
				sLogger.error("Error calling MCD-3 api, will be ignored.", e);
			}
		}

		// An empty map covers both a database without bus links and a failure before any bus was
		// read.
		if (busNames.isEmpty()) {
			sLogger.warn("reading bus list failed for project " + pTargetSelector.getProject()
					+ "; using default bus list");
		} else {
			result = new BusName[busNames.size()];
			Object[] values = busNames.values().toArray();
			for (int i = 0; i < result.length; ++i) {
				result[i] = (BusName) values[i];
				sLogger.log(LogLevel.DEEP_TRACE, "add " + result[i].toString() + " to available busses");
			}
		}
		return result;
	}

	/** Busses count as duplicates by name alone. */
	private static boolean isDuplicate(BusName pBusName, Collection<BusName> pBusNames) {
		// Returns on the first name match and logs both conflicting buses with their ids.
		for (BusName each : pBusNames) {
			if (each.toString().equals(pBusName.toString())) {
				sLogger.warn("Conflict detected while creating Bus(" + pBusName.getId() + ", " + pBusName
						+ "). A bus with the same name already exists: Bus(" + each.getId() + ", " + each + ").");
				return true;
			}
		}
		return false;
	}

	/**
	 * Cache-first lookup: a hit returns immediately, a miss opens a temporary link via
	 * determineDiagnosticAddress. The returned address can be null when it cannot be read.
	 */
	private DiagAddress getDiagnosticAddress(MCDDbLogicalLink pFor) {
		String shortName;
		try {
			shortName = pFor.getShortName();
		} catch (MCDException e) {
			throw new IllegalStateException("short name of link " + pFor + " not accessable", e);
		}
		DiagAddress result = mDiagAddressCache.get(shortName);
		if (result == null) {
			result = determineDiagnosticAddress(pFor);
			// the concurrent map accepts no null values
			if (result != null) {
				mDiagAddressCache.put(shortName, result);
			}
		}
		return result;
	}

	/**
	 * Combines the possibly null diagnostic address with the base variant of the same database
	 * link.
	 */
	private ECUIdentifier getEcuIdentifier(MCDDbLogicalLink pFor) throws MCDException {
		return new ECUIdentifier(getDiagnosticAddress(pFor),
				MCDLogicalLinkStaticMethods.getBaseVariant(pFor));
	}

	/**
	 * Public entry that resolves the link by short name in the selected vehicle information and
	 * wraps MCD failures in an unchecked exception.
	 */
	public Set<NodeId> getGatewaysAtOneHopDistance(LinkName linkName,
			BusName pThroughAccessBus) {
		try {
			return getGatewaysAtOneHopDistance(
					mDbVehicleInformation.getDbLogicalLinks().getItemByName(linkName.getShortName()),
					pThroughAccessBus);
		} catch (MCDException e) {
			throw new IllegalStateException(
					"Possible gateways at one hop for ECU " + linkName + " could not be resolved",
					e);
		}
	}

	/**
	 * Returns the node ids of the gateways directly in front of the given link. If the gateway
	 * list cannot be fetched the result is empty, which isMasterGateway then reads as having no
	 * upstream gateway.
	 */
	private Set<NodeId> getGatewaysAtOneHopDistance(MCDDbLogicalLink pFrom, BusName pThroughAccessBus)
			throws MCDException {
		Set<NodeId> gatewaysAtOneHop = new HashSet<>();
		MCDDbLogicalLinks gatewayDbLinks;
		try {
			gatewayDbLinks = pFrom.getDbLogicalLinksOfGateways();
		} catch (MCDException e) {
			return Collections.emptySet();
		}
		for (long i = 0; i < gatewayDbLinks.getCount(); ++i) {
			MCDDbLogicalLink gatewayDbLink = gatewayDbLinks.getItemByIndex(i);
			gatewaysAtOneHop.add(getNodeId(gatewayDbLink, pThroughAccessBus));
		}
		return gatewaysAtOneHop;
	}

	/**
	 * The ECU identifier is built twice; the second call finds the address in the cache when the
	 * first call could read it.
	 */
	private NodeId getNodeId(MCDDbLogicalLink pFor, BusName pThroughAccessBus) throws MCDException {
		String nodeNameExtension = determineNodeNameExtension(pFor.getShortName(),
				getEcuIdentifier(pFor), pThroughAccessBus);

		return new NodeId(getEcuIdentifier(pFor), nodeNameExtension);
	}

	/**
	 * Scans all links of the selected vehicle information for gateways that have no gateway in
	 * front of them and whose short name ends with the access bus. Any MCD failure aborts the
	 * whole scan with an unchecked exception rather than returning a partial set.
	 */
	public Set<NodeId> getPossibleMasterGateways(BusName pThroughAccessBus) {
		Set<NodeId> accessGateways = new HashSet<>();
		try {
			MCDDbLogicalLinks allVehiclesLinks = mDbVehicleInformation.getDbLogicalLinks();
			for (long i = 0; i < allVehiclesLinks.getCount(); ++i) {
				MCDDbLogicalLink dbLogicalLink = allVehiclesLinks.getItemByIndex(i);
				if (isMasterGateway(pThroughAccessBus, dbLogicalLink)) {
					accessGateways.add(getNodeId(dbLogicalLink, pThroughAccessBus));
				}
			}
		} catch (MCDException e) {
			String message = "requestAccessGatewaysFromODX impossible";
			String mcdError = MCDErrorHandling.buildErrorMessage(e.getError());
			sLogger.trace("requestAccessGatewaysFromODX failed with " + mcdError);
			sLogger.warn(message + " Exception: " + e);
			throw new IllegalStateException("Could not establish possible gateways", e);
		}
		return accessGateways;
	}

	MCDProject getProject() {
		return mProject;
	}

	/**
	 * Resolves the named link to an ECU identifier; the diagnostic address comes from the cache or
	 * a temporary link and may be null.
	 */
	ECUIdentifier getSystemFunctionHostEcu(String pFor) {
		try {
			MCDDbLogicalLink dbLogicalLink = mDbVehicleInformation.getDbLogicalLinks().getItemByName(pFor);
			DiagAddress diagAddress = getDiagnosticAddress(dbLogicalLink);
			String baseVariant = MCDLogicalLinkStaticMethods.getBaseVariant(dbLogicalLink);
			return new ECUIdentifier(diagAddress, baseVariant);
		} catch (MCDException e) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.COULD_NOT_RETRIEVE_ECUID_FOR_SYSTEM_FUNCTION__,
					new ExecutionContext(ContextCategory.SETUP), e, pFor);
		}
	}

	String getVehicleInfoName() throws MCDException {
		return mDbVehicleInformation.getShortName();
	}

	/**
	 * Checks the link names of the vehicle information given by name, not of the one selected in
	 * this object, for any that start with the prefix.
	 */
	boolean isLinkWithPrefixAvailable(String pLogicalLinkShortNamePrefix, String pDbVehicleInfoShortName) {
		try {
			MCDDbLogicalLinks dbLogicalLinks = mProject.getDbProject().getDbVehicleInformations()
					.getItemByName(pDbVehicleInfoShortName).getDbLogicalLinks();
			for (String currLink : dbLogicalLinks.getNames()) {
				if (currLink.startsWith(pLogicalLinkShortNamePrefix)) {
					return true;
				}
			}
			return false;
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, -1, "");
		}
	}

	/**
	 * Cheapest checks are not first: the one-hop lookup reads the database before the name suffix
	 * is tested, and && stops at the first false condition.
	 */
	private boolean isMasterGateway(BusName pThroughAccessBus, MCDDbLogicalLink dbLogicalLink)
			throws MCDException {
		return isGateway(dbLogicalLink)
				&& getGatewaysAtOneHopDistance(dbLogicalLink, pThroughAccessBus).isEmpty()
				&& dbLogicalLink.getShortName().endsWith("_" + pThroughAccessBus);
	}

	/**
	 * Creates and opens a runtime link for the named database link, optionally identifying and
	 * selecting the ECU variant. On any failure, including unchecked ones, success stays false and
	 * the finally block removes the partly opened link before the exception propagates; MCD
	 * failures are rethrown as communication exceptions carrying the link name.
	 */
	Link openLink(String pLinkName, AccessLink pThrough, boolean pDoIdentifyAndSelectVariant) {
		MCDLogicalLink logicalLink = null;
		Link opened = null;
		boolean success = false;
		try {
			MCDDbLogicalLink dbLogicalLink = mDbVehicleInformation.getDbLogicalLinks()
					.getItemByName(pLinkName);
			logicalLink = mProject.createLogicalLink(dbLogicalLink);
			opened = new Link(logicalLink);
			opened.open(pThrough);
			if (pDoIdentifyAndSelectVariant) {
				opened.identifyAndSelectECUVariant();
			} else {
				sLogger.log(LogLevel.DEEP_TRACE,
						"skip ECU variant identification for logical link " + pLinkName);
			}
			success = true;
		} catch (MCDException e) {
			String message = "openLink impossible";
			String mcdError = MCDErrorHandling.buildErrorMessage(e.getError());
			sLogger.trace("openLink for link " + pLinkName + " failed with " + mcdError);
			sLogger.warn(message + " Exception: " + e);
			throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
					PSdZErrorCodes.OPEN_ECUCONNECTION_FOR_LINK__FAILED_WITH_ERROR__,
					new ExecutionContext(ContextCategory.VEHICLE, pLinkName), e, pLinkName, mcdError);
		} finally {
			if (!success) {
				sLogger.debug("cleanup logical link after failure during open");
				closeSilently(logicalLink);
			}
		}
		sLogger.trace("openLink finished, created LogicalLink=" + pLinkName);
		return opened;
	}

	/**
	 * Creates the link directly by name, so creation failures propagate with nothing to clean up;
	 * only a failed open triggers closeSilently, and MCD exceptions reach the caller unwrapped.
	 */
	Link openLinkToMultipleECUs(String pName, AccessLink pThrough) throws MCDException {
		MCDLogicalLink logicalLink = mProject.createLogicalLinkByName(pName);
		Link opened = new Link(logicalLink);
		boolean success = false;
		try {
			opened.open(pThrough);
			success = true;
		} finally {
			if (!success) {
				closeSilently(logicalLink);
			}
		}
		return opened;
	}
}
