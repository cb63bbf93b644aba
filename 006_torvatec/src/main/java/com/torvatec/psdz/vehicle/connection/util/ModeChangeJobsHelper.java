package com.torvatec.psdz.vehicle.connection.util;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZInterfaceException;
import com.torvatec.psdz.api.iconf.ICOMInterfaceConfigurator;
import com.torvatec.psdz.api.iconf.InterfaceConfigurator;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.jobs.ParamKey;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetAccessLinkData;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.GatewayConfigData;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeData;
import com.torvatec.psdz.vehicle.connection.data.modechange.PrepareModeChangeData;
import com.google.common.annotations.VisibleForTesting;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Helper for filling request parameters and reading back response parameters of mode change jobs.
 * 
 */
public class ModeChangeJobsHelper {

    /**
     * The request structure must hold items named DIAG_ADDRESS and BV. The diag address is written
     * in its string offset form.
     */
    private static void fillDiagAddressAndBaseVariant(MCDRequestParameters pToBeFilled, ECUIdentifier pReadFrom) throws MCDException {
        MCDValue diagAddressValue = pToBeFilled.getItemByName("DIAG_ADDRESS").createValue();
        diagAddressValue.setUnicode2string(pReadFrom.getDiagAddress().getOffsetAsString());
        MCDValue baseVariantValue = pToBeFilled.getItemByName("BV").createValue();
        baseVariantValue.setUnicode2string(pReadFrom.getBaseVariant());
    }

    /**
     * Fills according to interface configurator ({@link ICOMInterfaceConfigurator}
     * <code><i>TcpIpAddress</i></code> and <code><i>TcpIpPort</i></code>
     * 
     * @param pToFill
     * @param pFor
     * @param pECUAccessLink
     * @param pInterfaceConfigurator
     * @param pPrepareChangeModeDaten
     * @param pLogger
     */
    private static void fillModeChangeCommunicationParameters(Map<String, String> pToFill, ECUIdentifier pFor,
            EthernetAccessLinkData pECUAccessLink, InterfaceConfigurator pInterfaceConfigurator,
            PrepareModeChangeData pPrepareChangeModeDaten, Logger pLogger) {
        // With algorithm 0, the access link's own com params are copied unchanged. With algorithm
        // 1, every ECU uses the master gateway's address. Any other value is logged and rejected.
        if (0 == pInterfaceConfigurator.portMappingAlgorithm()) {
            pToFill.putAll(pECUAccessLink.getComParams());
        } else if (1 == pInterfaceConfigurator
                .portMappingAlgorithm()) {
            final EthernetAccessLinkData accessBus = pPrepareChangeModeDaten.getAccessLinkToMaterGateWay();
            // The address is stored as a decimal long string, and logCommunicationParameters
            // parses it back for display.
            pToFill.put("TCPIP_Address", Long.toString(accessBus.getAddress()));
            // Only the master gateway uses the access link port. Every other ECU gets its port
            // from the configurator, which must be an ICOMInterfaceConfigurator when algorithm 1
            // is used.
            int tcpPort = pFor.equals(pPrepareChangeModeDaten.getMaterGatewayEcuIdentifier()) ? accessBus.getPort()
                    : ((ICOMInterfaceConfigurator) pInterfaceConfigurator).getPort(pFor);
            pToFill.put("TCPIP_Port", Integer.toString(tcpPort));
        } else {
            pLogger.warn("undefined port mapping algorithm: " + pInterfaceConfigurator.portMappingAlgorithm());
            throw new PSdZInterfaceException(ErrorCategory.UNDEFINED_ERROR, PSdZErrorCodes.UNDEFINED_PORT_MAPPING_ALGORITHM__);
        }
    }

    /**
     * Fill the request parameters for the jobs <i>activate coding mode</i> and <i>deactivate coding mode</i> of mode change.
     * 
     * @param pToFill request parameters.
     * @param pToChangeModeOf list of all ECU to be activated or deactivated.
     * @param pInterfaceConfigurator
     * @param pPrepareChangeModeDaten all data needed to identify the data needed for the operation.
     * @throws MCDException
     */
    public static void fillRequestParamsForActivateOrDeactivateCodingMode(MCDRequestParameters pToFill,
            ECUIdentifier[] pToChangeModeOf, InterfaceConfigurator pInterfaceConfigurator,
            PrepareModeChangeData pPrepareChangeModeDaten, Logger pLogger) throws MCDException {
        // One list entry is added per ECU and filled by index in array order.
        MCDRequestParameter ipConfigToFill = pToFill.getItemByName("IP_CONFIG_LIST");
        ipConfigToFill.addParameters(pToChangeModeOf.length);
        MCDRequestParameters allECUs = ipConfigToFill.getParameters();
        for (int i = 0; i < pToChangeModeOf.length; i++) {
            ECUIdentifier currentECUId = pToChangeModeOf[i];
            Map<String, String> jobRequestParamsForCurrECU = new HashMap<String, String>();
            MCDRequestParameters currECURequestParameterS = allECUs.getItemByIndex(i).getParameters();
            // put the ECU id
            fillDiagAddressAndBaseVariant(currECURequestParameterS, currentECUId);

            // Every ECU must have an entry in the access link map. Otherwise the bus name lookup
            // below throws NullPointerException.
            EthernetAccessLinkData accessLinkOfToBeSwitched = pPrepareChangeModeDaten.getAccessLinkMap().get(currentECUId);

            jobRequestParamsForCurrECU.put("BUSNAME", accessLinkOfToBeSwitched.getBusName().toString());

            fillModeChangeCommunicationParameters(jobRequestParamsForCurrECU, currentECUId, accessLinkOfToBeSwitched,
                    pInterfaceConfigurator, pPrepareChangeModeDaten, pLogger);

            // Logged after the communication parameters are collected, so the entry shows the
            // address and port actually sent.
            logCommunicationParameters(pInterfaceConfigurator, jobRequestParamsForCurrECU, pLogger);

            ParameterUtil.setJobRequestParameters(currECURequestParameterS, jobRequestParamsForCurrECU);
        }
    }

    /**
     * Fill the request parameters for the job <i>activate prog mode</i> of mode change.
     * 
     * @param pToFill request parameters.
     * @param pEthernetTopology
     * @param pAccordingProgrammingPriority
     * @param pInterfaceConfigurator
     * @param pPrepareChangeModeDaten all data needed to identify the data needed for the operation.
     * @throws MCDException
     */
    public static void fillRequestParamsForActivateProgMode(MCDRequestParameters pToFill, EthernetTopology pEthernetTopology,
            List<EthernetNode> pAccordingProgrammingPriority, InterfaceConfigurator pInterfaceConfigurator,
            PrepareModeChangeData pPrepareChangeModeDaten, Logger pLogger) throws MCDException {
        // The parameter list is sized by the ECU count of the whole topology. The loop fills one
        // entry per node of the given list, in list order.
        int numberOfEcusInEthernetTopology = pEthernetTopology.getEcuIdentifiers().size();
        fillRequestParamsWithEcusThatMustBeSwitched(pToFill, pEthernetTopology, pAccordingProgrammingPriority,
                pInterfaceConfigurator, pPrepareChangeModeDaten, pLogger, numberOfEcusInEthernetTopology);
    }

    /**
     * Fill the request parameters for the job <i>deactivate prog mode</i> of mode change.
     * 
     * @param pToFill request parameters.
     * @param pAccordingProgrammingPriorityAndThatMustBeSwitched
     * @param pInterfaceConfigurator
     * @param pPrepareChangeModeDaten all data needed to identify the data needed for the operation.
     * @throws MCDException
     */
    public static void fillRequestParamsForDeactivateProgMode(MCDRequestParameters pToFill, EthernetTopology pEthernetTopology,
            List<EthernetNode> pAccordingProgrammingPriorityAndThatMustBeSwitched, InterfaceConfigurator pInterfaceConfigurator,
            PrepareModeChangeData pPrepareChangeModeDaten, Logger pLogger) throws MCDException {
        // Here the parameter list is sized by the node list itself, so every entry is filled.
        int numberOfEcusThatMustBeSwitched = pAccordingProgrammingPriorityAndThatMustBeSwitched.size();
        fillRequestParamsWithEcusThatMustBeSwitched(pToFill, pEthernetTopology, pAccordingProgrammingPriorityAndThatMustBeSwitched,
                pInterfaceConfigurator, pPrepareChangeModeDaten, pLogger, numberOfEcusThatMustBeSwitched);
    }

    /**
     * Fills the request parameters with to be switched ECUs according the modes of modechange.
     * 
     * @param pToFill
     * @param pAccordingProgrammingPriorityAndThatMustBeSwitched all ECUs involved in modeChange with their priority.
     * @param pInterfaceConfigurator
     * @param pPrepareChangeModeDaten all data needed to identify the data needed for the MODE_CHANGE operation.
     * @param numberOfEcusThatMustBeSwitched
     * @throws MCDException
     */
    private static void fillRequestParamsWithEcusThatMustBeSwitched(MCDRequestParameters pToFill,
            EthernetTopology pEthernetTopology, List<EthernetNode> pAccordingProgrammingPriorityAndThatMustBeSwitched,
            InterfaceConfigurator pInterfaceConfigurator, PrepareModeChangeData pPrepareChangeModeDaten, Logger pLogger,
            int numberOfEcusThatMustBeSwitched) throws MCDException {
        // Entries are filled in the order of the given list. The counter keeps the MCD index in
        // step with the iteration.
        MCDRequestParameter ipConfigToFill = pToFill.getItemByName("IP_CONFIG_LIST");
        ipConfigToFill.addParameters(numberOfEcusThatMustBeSwitched);
        MCDRequestParameters allECUs = ipConfigToFill.getParameters();
        int counterForMcdRequestParameters = 0;
        for (EthernetNode currentEthernetNode : pAccordingProgrammingPriorityAndThatMustBeSwitched) {
            ECUIdentifier currentEcuId = currentEthernetNode.getNodeId().getECUId();
            Map<String, String> jobRequestParamsForCurrECU = new HashMap<String, String>();
            MCDRequestParameters currECURequestParameterS = allECUs.getItemByIndex(counterForMcdRequestParameters).getParameters();
            // put the ECU id
            fillDiagAddressAndBaseVariant(currECURequestParameterS, currentEcuId);

            EthernetAccessLinkData accessLinkOfToBeSwitched = pPrepareChangeModeDaten.getAccessLinkMap().get(currentEcuId);

            jobRequestParamsForCurrECU.put("BUSNAME", accessLinkOfToBeSwitched.getBusName().toString());

            fillModeChangeCommunicationParameters(jobRequestParamsForCurrECU, currentEcuId, accessLinkOfToBeSwitched,
                    pInterfaceConfigurator, pPrepareChangeModeDaten, pLogger);

            logCommunicationParameters(pInterfaceConfigurator, jobRequestParamsForCurrECU, pLogger);

            ParameterUtil.setJobRequestParameters(currECURequestParameterS, jobRequestParamsForCurrECU);
            // Flash mode type and priority are added after the mandatory parameters as optional
            // entries. The priority comes from the topology, not from the list position.
            ParameterUtil.setOptionalJobRequestParameter(currECURequestParameterS, ParamKey.PARALLEL_FLASH_MODE_TYPE,
                    currentEthernetNode.getFlashModeType().toString());
            ParameterUtil.setOptionalJobRequestParameter(currECURequestParameterS, "PRIORITY",
                    (new Integer((pEthernetTopology.getPriorityFromGiven(currentEthernetNode)))).toString());
            counterForMcdRequestParameters++;
        }
    }

    /**
     * Debug output only. A missing TCPIP_Address, which can happen with algorithm 0, is shown as
     * "null" instead of being parsed. A decimal value is shown as a dotted IPv4 address.
     */
    private static void logCommunicationParameters(InterfaceConfigurator pInterfaceConfigurator,
            Map<String, String> jobRequestParamsForCurrECU, Logger pLogger) {
        String addressString = jobRequestParamsForCurrECU.get("TCPIP_Address");
        String address = addressString != null ? ByteUtil.numberToNumericFormatIPV4(Long.parseLong(addressString)) : "null";
        StringBuilder message = new StringBuilder("Activated port mapping: ");
        message.append("algorithm: ").append(pInterfaceConfigurator.portMappingAlgorithm()).append(" ");
        message.append("Address: ").append(address).append(":").append(jobRequestParamsForCurrECU.get("TCPIP_Port"))
                .append(" ");
        pLogger.debug(message.toString());
    }

    /**
     * Puts in error all ECUs that should have been activated but have not been activated.<br />
     * This may happen because of various reasons:
     * <ul>
     * <li>ECU not flashable</li>
     * <li>wrong IP Address</li>
     * <li>...</li>
     * </ul>
     * 
     * @param pReallyActivated
     * @param pExpectedToHaveBeenActivated
     * @return all ECUs that should be in programming mode but are not in that mode.
     * 
     * @throws IllegalArgumentException if given pExpectedToHaveBeenActivated has less ECUs than pReallyActivated.
     */
    @VisibleForTesting
    public static Set<ECUIdentifier> putInErrorModeECUsThatFailedToChangeMode(GatewayConfigData pReallyActivated,
            List<ECUIdentifier> pExpectedToHaveBeenActivated) throws IllegalArgumentException {
        // Rejects a call where fewer ECUs were expected than were activated.
        if (pExpectedToHaveBeenActivated.size() < pReallyActivated.getAll().size()) {
            throw new IllegalArgumentException();
        }
        // Changes the given gateway configuration: each expected ECU that was not activated is put
        // in error mode.
        for (ECUIdentifier shouldHaveBeenActivatedEcuId : pExpectedToHaveBeenActivated) {
            if (!pReallyActivated.contains(shouldHaveBeenActivatedEcuId)) {
                pReallyActivated.putInErrorMode(shouldHaveBeenActivatedEcuId);
            }
        }
        // Returns every ECU in error mode, including ones that were already in error before this
        // call.
        Set<ECUIdentifier> inErrorMode = pReallyActivated.getAllInErrorMode();
        return inErrorMode;
    }

    /**
     * @param pWriteInto gateway configuration to put the activated ECUs into.
     * @param pReadFrom parameters of response of mode change job according thread of mode change.
     * @param pSetForAllActivatedECUs
     * @throws MCDException
     */
    public static void readActivatedECUs(GatewayConfigData pWriteInto, MCDResponseParameters pReadFrom,
            ModeData pSetForAllActivatedECUs) throws MCDException {

        MCDResponseParameters newModeActivatedECUList = pReadFrom.getItemByName("ACTIVATED_ECU_LIST")
                .getParameters();
        // The MCD count is a long, so the index is a long as well.
        long numOfActivatedECUs = newModeActivatedECUList.getCount();
        for (long currECUIndex = 0; currECUIndex < numOfActivatedECUs; currECUIndex++) {
            ECUIdentifier toBeActivatedInNewMode = readECUIdentifier(
                    newModeActivatedECUList.getItemByIndex(currECUIndex).getParameters());
            pWriteInto.putInMode(toBeActivatedInNewMode, pSetForAllActivatedECUs);
        }
    }

    /**
     * Builds from the given MCDResponseParameters item a valid ECUIdentifier object.
     * 
     * @param pFrom to read from.
     * @return valid ECUIdentifier.
     * @throws MCDException
     */
    private static ECUIdentifier readECUIdentifier(MCDResponseParameters pFrom) throws MCDException {
        // BV and DIAG_ADDRESS must both be present in the item.
        String bv = pFrom.getItemByName("BV").getValue().getUnicode2string();
        // The diag address must be a decimal integer string. Otherwise Integer.parseInt throws
        // NumberFormatException.
        int da = Integer.parseInt(pFrom.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string());
        return new ECUIdentifier(new DiagAddress(da), bv);
    }

    /**
     * Reads out the gateway configuration. <br />
     * 
     * @param pWriteInto
     * @param pReadFrom
     */
    public static void readOutIPConfig(GatewayConfigData pWriteInto, MCDResponseParameters pReadFrom) throws MCDException {
        MCDResponseParameters ipEnabledECUList = pReadFrom.getItemByName("GW_CONFIG").getParameters();
        long numOfIPEnabledECUs = ipEnabledECUList.getCount();
        for (long currECUIndex = 0; currECUIndex < numOfIPEnabledECUs; currECUIndex++) {
            MCDResponseParameters ipECUConfig = ipEnabledECUList.getItemByIndex(currECUIndex).getParameters();
            ECUIdentifier currECUId = readECUIdentifier(ipECUConfig);
            List<DiagAddress> reachableECUs = new ArrayList<DiagAddress>();
            String ecuURL = ipECUConfig.getItemByName("URL").getValue().getUnicode2string();
            try {
                // The URI is stored before the reachable list is read. A failure later in the loop
                // leaves the earlier ECUs already written.
                pWriteInto.setURI(currECUId, new URI(ecuURL));
            } catch (URISyntaxException e) {
                // An unparsable URL is reported with the URL text as the message argument.
                throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.IP_ADDRESS_STRING__HAS_INVALID_FORMAT, e, new Object[] { ecuURL });
            }
            MCDResponseParameters reachableECUsList = ipECUConfig.getItemByName("ECU_LIST")
                    .getParameters();
            // The count is narrowed from long to int for the inner loop.
            int numOfReachableECUs = (int) reachableECUsList.getCount();
            for (int currReachableECUIndex = 0; currReachableECUIndex < numOfReachableECUs; currReachableECUIndex++) {
                // Each reachable entry must carry both BV and DIAG_ADDRESS, but only the diag
                // address is kept.
                reachableECUs.add(readECUIdentifier(reachableECUsList.getItemByIndex(currReachableECUIndex).getParameters())
                        .getDiagAddress());
            }
            pWriteInto.setReachableDiagnosticAddresses(currECUId, reachableECUs);
        }
    }

    /**
     * Static helpers only; instances are never created.
     */
    private ModeChangeJobsHelper() {

    }
}
