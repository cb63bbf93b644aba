/*
 * Builds the MCD request parameters for jobs that switch Ethernet ECUs between modes, and reads
 * those jobs' responses back into a GatewayConfigData. For requests, calculateNodesToIterate picks
 * the nodes. Each node then fills one IP_CONFIG_LIST entry with its diag address, base variant and
 * bus name, TCP/IP parameters chosen by the configurator's port mapping algorithm, and optional
 * flash mode type and priority. For responses, readOutIPConfig stores each gateway's URI and
 * reachable addresses, and readActivatedECUs stores the mode of each listed ECU.
 * putInErrorModeECUsThatFailedToChangeMode then marks the expected ECUs that are absent. All
 * methods are static and keep no state.
 */
package com.torvatec.psdz.vehicle.connection.util;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZInterfaceException;
import com.torvatec.psdz.api.iconf.ICOMInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetAccessLinkData;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.GatewayConfigData;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeData;
import com.torvatec.psdz.vehicle.connection.data.modechange.PrepareModeChangeData;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ModeChangeJobsHelper {
	/**
	 * The parameter structure must contain items named DIAG_ADDRESS and BV. Both values are
	 * written as Unicode strings, the address as its offset string.
	 */
	private static void fillDiagAddressAndBaseVariant(MCDRequestParameters pToBeFilled, ECUIdentifier pReadFrom)
			throws MCDException {
		MCDValue diagAddressValue = pToBeFilled.getItemByName("DIAG_ADDRESS").createValue();
		diagAddressValue.setUnicode2string(pReadFrom.getDiagAddress().getOffsetAsString());
		MCDValue baseVariantValue = pToBeFilled.getItemByName("BV").createValue();
		baseVariantValue.setUnicode2string(pReadFrom.getBaseVariant());
	}
	
	
	/**
	 * Algorithm 0 copies the access link's own communication parameters. Algorithm 1 sends all
	 * traffic to the master gateway's address. The gateway's own access port is used when the
	 * target is the master gateway itself; otherwise the per-ECU port comes from the configurator,
	 * which must then be an ICOMInterfaceConfigurator. Any other value logs a warning and throws.
	 */
	private static void fillModeChangeCommunicationParameters(Map<String, String> pToFill, ECUIdentifier pFor,
			EthernetAccessLinkData pECUAccessLink, InterfaceConfigurator pInterfaceConfigurator,
			PrepareModeChangeData pPrepareChangeModeDaten, Logger pLogger) {
		if (0 == pInterfaceConfigurator.portMappingAlgorithm()) {
			pToFill.putAll(pECUAccessLink.getComParams());
		} else if (1 == pInterfaceConfigurator.portMappingAlgorithm()) {
			EthernetAccessLinkData accessBus = pPrepareChangeModeDaten.getAccessLinkToMaterGateWay();
			pToFill.put("TCPIP_Address", Long.toString(accessBus.getAddress()));

			// use the special mastergateway port
			int tcpPort;
			if (pFor.equals(pPrepareChangeModeDaten.getMaterGatewayEcuIdentifier())) {
				tcpPort = accessBus.getPort();
			} else {
				//use normal port
				tcpPort = ((ICOMInterfaceConfigurator) pInterfaceConfigurator).getPort(pFor);
			}
			pToFill.put("TCPIP_Port", Integer.toString(tcpPort));
		} else {
			// if the client would not know the right port mapping algorithm,
			// then we have to stop the operation here.
			pLogger.warn("undefined port mapping algorithm: " + pInterfaceConfigurator.portMappingAlgorithm());
			throw new PSdZInterfaceException(PSdZErrorCodes.UNDEFINED_PORT_MAPPING_ALGORITHM__);
		}
	}

	

	/**
	 * Sizes the IP_CONFIG_LIST to exactly the number of given nodes.
	 */
	public static void fillRequestParamsForActivateProgMode(MCDRequestParameters pToFill,
			List<EthernetNode> pNodesToIterate, EthernetTopology pEthernetTopology,
			InterfaceConfigurator pInterfaceConfigurator, PrepareModeChangeData pPrepareChangeModeDaten, Logger pLogger)
			throws MCDException {
		int numberOfEcusInEthernetTopology = pNodesToIterate.size();
		fillRequestParamsWithEcusThatMustBeSwitched(pToFill, pNodesToIterate, pEthernetTopology, pInterfaceConfigurator, pPrepareChangeModeDaten, pLogger, numberOfEcusInEthernetTopology);
	}


	/**
	 * Same filling as activation, one entry per node to switch.
	 */
	public static void fillRequestParamsForDeactivateProgMode(MCDRequestParameters pToFill,
			List<EthernetNode> pNodesToIterate, EthernetTopology pEthernetTopology,
			InterfaceConfigurator pInterfaceConfigurator, PrepareModeChangeData pPrepareChangeModeDaten, Logger pLogger)
			throws MCDException {
		int numberOfEcusThatMustBeSwitched = pNodesToIterate.size();
		fillRequestParamsWithEcusThatMustBeSwitched(pToFill, pNodesToIterate, pEthernetTopology, pInterfaceConfigurator, pPrepareChangeModeDaten, pLogger, numberOfEcusThatMustBeSwitched);
	}


	/**
	 * Entry i of IP_CONFIG_LIST is filled from the i-th node in list order. The list must
	 * therefore have been sized to the node count first. Each node's ECU must be a key of the
	 * prepare data's access link map.
	 */
	private static void fillRequestParamsWithEcusThatMustBeSwitched(MCDRequestParameters pToFill,
			List<EthernetNode> pNodesToIterate, EthernetTopology pEthernetTopology,
			InterfaceConfigurator pInterfaceConfigurator, PrepareModeChangeData pPrepareChangeModeDaten, Logger pLogger,
			int numberOfEcusThatMustBeSwitched) throws MCDException {
		MCDRequestParameter ipConfigToFill = pToFill.getItemByName("IP_CONFIG_LIST");
		// The entries must exist before the loop, because they are addressed by index.
		ipConfigToFill.addParameters(numberOfEcusThatMustBeSwitched);
		MCDRequestParameters allECUs = ipConfigToFill.getParameters();
		int counterForMcdRequestParameters = 0;
		for (EthernetNode currentEthernetNode : pNodesToIterate) {
			ECUIdentifier currentEcuId = currentEthernetNode.getNodeId().getECUId();
			Map<String, String> jobRequestParamsForCurrECU = new HashMap<String, String>();
			MCDRequestParameters currECURequestParameterS = allECUs.getItemByIndex(counterForMcdRequestParameters)
					.getParameters();
			fillDiagAddressAndBaseVariant(currECURequestParameterS, currentEcuId);
			EthernetAccessLinkData accessLinkOfToBeSwitched = pPrepareChangeModeDaten.getAccessLinkMap()
					.get(currentEcuId);
			jobRequestParamsForCurrECU.put("BUSNAME", accessLinkOfToBeSwitched.getBusName().toString());
			fillModeChangeCommunicationParameters(jobRequestParamsForCurrECU, currentEcuId, accessLinkOfToBeSwitched,
					pInterfaceConfigurator, pPrepareChangeModeDaten, pLogger);
			logCommunicationParameters(pInterfaceConfigurator, jobRequestParamsForCurrECU,pLogger);

			// Mandatory parameters from the map are set before the optional flash mode type and
			// priority.
			ParameterUtil.setJobRequestParameters(currECURequestParameterS, jobRequestParamsForCurrECU);

			ParameterUtil.setOptionalJobRequestParameter(currECURequestParameterS, "PARALLEL_FLASH_MODE_TYPE",
					currentEthernetNode.getFlashModeType().toString());
			// Priority is taken from the node's position in the topology.
			ParameterUtil.setOptionalJobRequestParameter(currECURequestParameterS, "PRIORITY",
					new Integer(pEthernetTopology.getPriorityFromGiven(currentEthernetNode)).toString());
			counterForMcdRequestParameters++;
		}
	}


	/**
	 * Turns the stored TCPIP_Address number back into dotted IPv4 for the debug line. Under
	 * algorithm 0, address and port appear only if the access link supplied them; otherwise "null"
	 * is printed.
	 */
	private static void logCommunicationParameters(InterfaceConfigurator pInterfaceConfigurator,
			Map<String, String> jobRequestParamsForCurrECU, Logger pLogger) {
		String addressString = jobRequestParamsForCurrECU.get("TCPIP_Address");
		String address = addressString != null ? ByteUtil.numberToNumericFormatIPV4(Long.parseLong(addressString))
				: "null";
		StringBuilder message = new StringBuilder("Activated port mapping: ");
		message.append("algorithm: ").append(pInterfaceConfigurator.portMappingAlgorithm()).append(" ");
		message.append("Address: ").append(address).append(":")
				.append(jobRequestParamsForCurrECU.get("TCPIP_Port")).append(" ");
		pLogger.debug(message.toString());
	}
	
	/**
	 * Rejects input where fewer ECUs were expected than the data already holds. For example, with
	 * A, B and C expected and the data holding A and B, C is put in error mode and given
	 * pModeTheNodeStayedIn. The returned set also includes any ECU marked in error mode earlier.
	 */
	public static Set<ECUIdentifier> putInErrorModeECUsThatFailedToChangeMode(GatewayConfigData pReallyActivated, 
			List<ECUIdentifier> pExpectedToHaveBeenActivated, ModeData pModeTheNodeStayedIn)
			throws IllegalArgumentException {
		if (pExpectedToHaveBeenActivated.size() < pReallyActivated.getAll().size()) {
			throw new IllegalArgumentException();
		}
		for (ECUIdentifier shouldHaveBeenActivatedEcuId : pExpectedToHaveBeenActivated) {
			if (!pReallyActivated.contains(shouldHaveBeenActivatedEcuId)) {
				pReallyActivated.putInErrorMode(shouldHaveBeenActivatedEcuId);
				pReallyActivated.putInMode(shouldHaveBeenActivatedEcuId, pModeTheNodeStayedIn);
			}
		}
		Set<ECUIdentifier> inErrorMode = pReallyActivated.getAllInErrorMode();
		return inErrorMode;
	}
	/**
	 * Every ECU listed under ACTIVATED_ECU_LIST gets the same mode. An empty list leaves the data
	 * unchanged.
	 */
	public static void readActivatedECUs(GatewayConfigData pWriteInto, MCDResponseParameters pReadFrom, ModeData pSetForAllActivatedECUs) throws MCDException {
		
		MCDResponseParameters newModeActivatedECUList = pReadFrom.getItemByName("ACTIVATED_ECU_LIST").getParameters();
		long numOfActivatedECUs = newModeActivatedECUList.getCount();
		for (long currECUIndex = 0; currECUIndex < numOfActivatedECUs; currECUIndex++) {
			ECUIdentifier toBeActivatedInNewMode = readECUIdentifier(
					newModeActivatedECUList.getItemByIndex(currECUIndex).getParameters());
			pWriteInto.putInMode(toBeActivatedInNewMode, pSetForAllActivatedECUs);
		}
	}


	private static ECUIdentifier readECUIdentifier(MCDResponseParameters pFrom) throws MCDException {
		String bv = pFrom.getItemByName("BV").getValue().getUnicode2string();
		// The diag address is parsed as decimal here, so "16" becomes 16. A non-numeric value
		// throws NumberFormatException to the caller.
		int da = Integer.parseInt(pFrom.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string());
		return new ECUIdentifier(new DiagAddress(da), bv);
	}
	
	/**
	 * An empty whitelist returns the given priority list itself, not a copy. Otherwise a new list
	 * follows whitelist order: each address is added once per topology node that has that address,
	 * and addresses absent from the topology are skipped. Repeated whitelist entries are added
	 * repeatedly.
	 */
	public static List<EthernetNode> calculateNodesToIterate(List<DiagAddress> pProgrammingModeWhiteList,
			EthernetTopology pEthernetTopology, List<EthernetNode> pAccordingProgrammingPriorityAndThatMustBeSwitched) {
		List<EthernetNode> nodesToIterate = new ArrayList<>();
		if (pProgrammingModeWhiteList.isEmpty()) {
			nodesToIterate = pAccordingProgrammingPriorityAndThatMustBeSwitched;
		} else {
			for (DiagAddress da : pProgrammingModeWhiteList) {
				for (EthernetNode node : pEthernetTopology.getEthernetNodes()) {
					if (da.equals(node.getDiagAddress())) {
						nodesToIterate.add(pEthernetTopology.get(da));
					}
				}
			}
		}
		return nodesToIterate;
	}
	
	/**
	 * Each GW_CONFIG entry describes one gateway. Its URL becomes the stored URI, and its ECU_LIST
	 * is reduced to the diag addresses it can reach.
	 */
	public static void readOutIPConfig(GatewayConfigData pWriteInto,
			MCDResponseParameters pReadFrom) throws MCDException {
		MCDResponseParameters ipEnabledECUList = pReadFrom.getItemByName("GW_CONFIG").getParameters();
		long numOfIPEnabledECUs = ipEnabledECUList.getCount();
		for (long currECUIndex = 0; currECUIndex < numOfIPEnabledECUs; currECUIndex++) {
			MCDResponseParameters ipECUConfig = ipEnabledECUList.getItemByIndex(currECUIndex).getParameters();
			ECUIdentifier currECUId = readECUIdentifier(ipECUConfig);
			List<DiagAddress> reachableECUs = new ArrayList<DiagAddress>();
			String ecuURL = ipECUConfig.getItemByName("URL").getValue().getUnicode2string();
			try {
				pWriteInto.setURI(currECUId, new URI(ecuURL));
			} catch (URISyntaxException e) {
				// A URL that cannot be parsed aborts the whole read, and the offending text is
				// carried in the exception. Gateways stored before it stay written.
				throw new PSdZArgumentException(PSdZErrorCodes.IP_ADDRESS_STRING__HAS_INVALID_FORMAT, e, new Object[] { ecuURL });
			}
			MCDResponseParameters reachableECUsList = ipECUConfig.getItemByName("ECU_LIST").getParameters();
			int numOfReachableECUs = (int) reachableECUsList.getCount();
			for (int currReachableECUIndex = 0; currReachableECUIndex < numOfReachableECUs; currReachableECUIndex++) {
				reachableECUs.add(
						readECUIdentifier(reachableECUsList.getItemByIndex(currReachableECUIndex).getParameters())
								.getDiagAddress());
			}
			pWriteInto.setReachableDiagnosticAddresses(currECUId, reachableECUs);
		}
	}
}
