/*
 * Builds the request parameters for ASAM MCD jobs that switch Ethernet ECUs into or out of
 * programming mode, and parses the responses of those jobs into a GatewayConfigData. Callers
 * typically pick the nodes with calculateNodesToIterate and then fill the request with one of the
 * two fillRequestParams methods. For each ECU, the request entry gets its diagnostic address, base
 * variant, bus name, TCP/IP parameters, flash mode type and priority. The response-side methods
 * readActivatedECUs, readOutIPConfig and putInErrorModeECUsThatFailedToChangeMode write into the
 * GatewayConfigData the caller passes in. The parameter names used here, such as "IP_CONFIG_LIST",
 * "ACTIVATED_ECU_LIST" and "GW_CONFIG", must match the job's parameter structure, or the MCD
 * lookups fail.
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
import com.torvatec.psdz.jobs.ParamKey;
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
     * Each call creates fresh values on the "DIAG_ADDRESS" and "BV" items of one per-ECU request
     * structure. It throws MCDException if either item name is missing.
     */
    private static void fillDiagAddressAndBaseVariant(final MCDRequestParameters pToBeFilled,
        final ECUIdentifier pReadFrom) throws MCDException {
        
        final MCDValue diagAddressValue =
            pToBeFilled.getItemByName("DIAG_ADDRESS").createValue();
        diagAddressValue.setUnicode2string(pReadFrom.getDiagAddress().getOffsetAsString());
        
        final MCDValue baseVariantValue =
            pToBeFilled.getItemByName("BV").createValue();
        baseVariantValue.setUnicode2string(pReadFrom.getBaseVariant());
        
    }
    
    /**
     * Writes TCPIP_Address and TCPIP_Port, or whatever the access link supplies, into pToFill
     * according to the configurator's port mapping algorithm. Only values 0 and 1 are accepted;
     * any other value is logged and rejected.
     */
    private static void fillModeChangeCommunicationParameters(final Map<String, String> pToFill,
        final ECUIdentifier pFor, final EthernetAccessLinkData pECUAccessLink,
        final InterfaceConfigurator pInterfaceConfigurator,
        final PrepareModeChangeData pPrepareChangeModeDaten, final Logger pLogger) {
        
        // algorithm 0: use the communication parameters of the ECU's own access link
        if (0 == pInterfaceConfigurator.portMappingAlgorithm()) {
            // The access link's parameter map is copied as a whole, so any of its keys, including
            // "BUSNAME", replace entries the caller already put in the map.
            pToFill.putAll(pECUAccessLink.getComParams());
        } else if (1 == pInterfaceConfigurator.portMappingAlgorithm()) {
            // algorithm 1: address of the master gateway, port mapped per ECU
            final EthernetAccessLinkData accessBus = pPrepareChangeModeDaten.getAccessLinkToMaterGateWay();
            // The numeric address is written as a decimal long string; logCommunicationParameters
            // parses it back with Long.parseLong to print it in dotted IPv4 form.
            pToFill.put("TCPIP_Address",
                Long.toString(accessBus.getAddress()));
            
            int tcpPort;
            if (pFor.equals(pPrepareChangeModeDaten.getMaterGatewayEcuIdentifier())) {
                
                tcpPort = accessBus.getPort();
            } else {
                
                // Any ECU other than the master gateway gets its port from the configurator.
                // Algorithm 1 therefore requires the configurator to be an
                // ICOMInterfaceConfigurator, or the cast throws ClassCastException.
                tcpPort = ((ICOMInterfaceConfigurator)pInterfaceConfigurator).getPort(pFor);
            }
            pToFill.put("TCPIP_Port", Integer.toString(tcpPort));
            
        } else {
            pLogger.warn("undefined port mapping algorithm: "
                + pInterfaceConfigurator.portMappingAlgorithm());
            throw new PSdZInterfaceException(PSdZErrorCodes.UNDEFINED_PORT_MAPPING_ALGORITHM__);
        }
    }
    
    public static void fillRequestParamsForActivateProgMode(final MCDRequestParameters pToFill,
        final List<EthernetNode> pNodesToIterate, final EthernetTopology pEthernetTopology,
        final InterfaceConfigurator pInterfaceConfigurator,
        final PrepareModeChangeData pPrepareChangeModeDaten, final Logger pLogger)
        throws MCDException {
        
        // The request gets exactly one entry per node in the list, so the count must be taken from
        // the same list that is iterated.
        final int numberOfEcusInEthernetTopology = pNodesToIterate.size();
        
        fillRequestParamsWithEcusThatMustBeSwitched(pToFill, pNodesToIterate, pEthernetTopology,
            pInterfaceConfigurator, pPrepareChangeModeDaten, pLogger, numberOfEcusInEthernetTopology);
        
    }
    
    public static void fillRequestParamsForDeactivateProgMode(final MCDRequestParameters pToFill,
        final List<EthernetNode> pNodesToIterate, final EthernetTopology pEthernetTopology,
        final InterfaceConfigurator pInterfaceConfigurator,
        final PrepareModeChangeData pPrepareChangeModeDaten, final Logger pLogger)
        throws MCDException {
        
        // Same sizing as the activate case: one request entry per node that will be switched.
        final int numberOfEcusThatMustBeSwitched = pNodesToIterate.size();
        
        fillRequestParamsWithEcusThatMustBeSwitched(pToFill, pNodesToIterate, pEthernetTopology,
            pInterfaceConfigurator, pPrepareChangeModeDaten, pLogger, numberOfEcusThatMustBeSwitched);
        
    }
    
    private static void fillRequestParamsWithEcusThatMustBeSwitched(final MCDRequestParameters pToFill,
        final List<EthernetNode> pNodesToIterate, final EthernetTopology pEthernetTopology,
        final InterfaceConfigurator pInterfaceConfigurator,
        final PrepareModeChangeData pPrepareChangeModeDaten, final Logger pLogger,
        final int numberOfEcusThatMustBeSwitched) throws MCDException {
        
        final MCDRequestParameter ipConfigToFill =
            pToFill.getItemByName("IP_CONFIG_LIST");
        
        // Creates the per-ECU entries up front. The loop below addresses them by index 0..n-1 in
        // list order, so entry i describes the i-th node.
        ipConfigToFill.addParameters(numberOfEcusThatMustBeSwitched);
        final MCDRequestParameters allECUs = ipConfigToFill.getParameters();
        
        int counterForMcdRequestParameters = 0;
        for (final EthernetNode currentEthernetNode : pNodesToIterate) {
            
            final ECUIdentifier currentEcuId = currentEthernetNode.getNodeId().getECUId();
            final Map<String, String> jobRequestParamsForCurrECU = new HashMap<String, String>();
            
            final MCDRequestParameters currECURequestParameterS =
                allECUs.getItemByIndex(counterForMcdRequestParameters).getParameters();
            
            fillDiagAddressAndBaseVariant(currECURequestParameterS, currentEcuId);
            
            // Every node's ECU must have an entry in the access link map, because the bus name is
            // read from the entry without a null check.
            final EthernetAccessLinkData accessLinkOfToBeSwitched =
                pPrepareChangeModeDaten.getAccessLinkMap().get(currentEcuId);
            
            // The bus name is added before the communication parameters, so under algorithm 0 a
            // "BUSNAME" key in the link's own parameters takes precedence.
            jobRequestParamsForCurrECU.put("BUSNAME",
                accessLinkOfToBeSwitched.getBusName().toString());
            fillModeChangeCommunicationParameters(jobRequestParamsForCurrECU, currentEcuId,
                accessLinkOfToBeSwitched, pInterfaceConfigurator, pPrepareChangeModeDaten, pLogger);
            
            logCommunicationParameters(pInterfaceConfigurator, jobRequestParamsForCurrECU, pLogger);
            
            // The map is applied only after all mandatory keys are collected. The two optional
            // parameters are then set separately, through setOptionalJobRequestParameter.
            ParameterUtil.setJobRequestParameters(currECURequestParameterS, jobRequestParamsForCurrECU);
            
            // optional job parameters
            // set optional flash mode type
            ParameterUtil.setOptionalJobRequestParameter(currECURequestParameterS,
                ParamKey.PARALLEL_FLASH_MODE_TYPE, currentEthernetNode.getFlashModeType().toString());
            
            // The priority is computed by the topology for this node and sent in decimal text
            // form.
            ParameterUtil.setOptionalJobRequestParameter(currECURequestParameterS,
                "PRIORITY",
                new Integer(pEthernetTopology.getPriorityFromGiven(currentEthernetNode)).toString());
            
            // The counter advances once per node, keeping it aligned with the entries created by
            // addParameters.
            counterForMcdRequestParameters++;
        }
    }
    
    private static void logCommunicationParameters(final InterfaceConfigurator pInterfaceConfigurator,
        final Map<String, String> jobRequestParamsForCurrECU, final Logger pLogger) {
        
        final String addressString =
            jobRequestParamsForCurrECU.get("TCPIP_Address");
        // Under algorithm 0 the access link may supply no "TCPIP_Address", in which case the text
        // "null" is logged. A missing port appears the same way, through StringBuilder's handling
        // of null.
        final String address = (null != addressString)
            ? ByteUtil.numberToNumericFormatIPV4(Long.parseLong(addressString)) : "null";
        
        final StringBuilder message = new StringBuilder("Activated port mapping: ");
        message.append("algorithm: ").append(pInterfaceConfigurator.portMappingAlgorithm())
            .append(" ");
        message.append("Address: ").append(address).append(":")
            .append(jobRequestParamsForCurrECU.get("TCPIP_Port"))
            .append(" ");
        
        pLogger.debug(message.toString());
    }
    
    /**
     * Marks every expected ECU that is not in pReallyActivated as in error and keeps it in
     * pModeTheNodeStayedIn. It then returns the gateway data's whole set of ECUs in error mode,
     * which can also include ECUs marked earlier.
     */
    public static Set<ECUIdentifier> putInErrorModeECUsThatFailedToChangeMode(
        final GatewayConfigData pReallyActivated,
        final List<ECUIdentifier> pExpectedToHaveBeenActivated,
        final ModeData pModeTheNodeStayedIn) throws IllegalArgumentException {
        
        // More activated ECUs than expected is rejected. For example, 3 expected and 4 reported
        // throws, while 3 expected and 2 reported proceeds and flags the one missing ECU.
        if (pExpectedToHaveBeenActivated.size() < pReallyActivated.getAll().size()) {
            throw new IllegalArgumentException();
        }
        
        for (final ECUIdentifier shouldHaveBeenActivatedEcuId : pExpectedToHaveBeenActivated) {
            if (!pReallyActivated.contains(shouldHaveBeenActivatedEcuId)) {
                pReallyActivated.putInErrorMode(shouldHaveBeenActivatedEcuId);
                pReallyActivated.putInMode(shouldHaveBeenActivatedEcuId, pModeTheNodeStayedIn);
            }
        }
        final Set<ECUIdentifier> inErrorMode = pReallyActivated.getAllInErrorMode();
        return inErrorMode;
    }
    
    public static void readActivatedECUs(final GatewayConfigData pWriteInto,
        final MCDResponseParameters pReadFrom, final ModeData pSetForAllActivatedECUs)
        throws MCDException {
        
        final MCDResponseParameters newModeActivatedECUList =
            pReadFrom.getItemByName("ACTIVATED_ECU_LIST").getParameters();
        
        // Every ECU listed in "ACTIVATED_ECU_LIST" is put into the one given mode. An empty list
        // leaves pWriteInto unchanged.
        final long numOfActivatedECUs = newModeActivatedECUList.getCount();
        
        for (long currECUIndex = 0; currECUIndex < numOfActivatedECUs; currECUIndex++) {
            
            final ECUIdentifier toBeActivatedInNewMode = readECUIdentifier(
                newModeActivatedECUList.getItemByIndex(currECUIndex).getParameters());
            
            pWriteInto.putInMode(toBeActivatedInNewMode, pSetForAllActivatedECUs);
        }
    }
    
    /**
     * Reads the "BV" and "DIAG_ADDRESS" items of one response structure into an ECUIdentifier.
     */
    private static ECUIdentifier readECUIdentifier(final MCDResponseParameters pFrom)
        throws MCDException {
        
        final String bv =
            pFrom.getItemByName("BV").getValue().getUnicode2string();
        
        // The diagnostic address must arrive as a plain decimal string; for example "16" becomes
        // address 16, while any other form throws NumberFormatException.
        final int da = Integer.parseInt(pFrom.getItemByName("DIAG_ADDRESS")
            .getValue().getUnicode2string());
        
        return new ECUIdentifier(new DiagAddress(da), bv);
    }
    
    public static List<EthernetNode> calculateNodesToIterate(
        final List<DiagAddress> pProgrammingModeWhiteList, final EthernetTopology pEthernetTopology,
        final List<EthernetNode> pAccordingProgrammingPriorityAndThatMustBeSwitched) {
        // With an empty whitelist, the returned list is the caller's own priority-ordered list
        // instance. Otherwise it is a new list in whitelist order.
        List<EthernetNode> nodesToIterate = new ArrayList<EthernetNode>();
        
        // whitelist empty --> run through all
        if (pProgrammingModeWhiteList.isEmpty()) {
            nodesToIterate = pAccordingProgrammingPriorityAndThatMustBeSwitched;
        } else {
            // whiteList a filter to run through
            for (final DiagAddress da : pProgrammingModeWhiteList) {
                for (final EthernetNode node : pEthernetTopology.getEthernetNodes()) {
                    // A whitelisted address that matches no topology node is skipped. For example,
                    // a whitelist of [16, 64] with only node 16 in the topology yields one node.
                    // The added node comes from pEthernetTopology.get(da), and a whitelist address
                    // repeated in the whitelist is added once for each occurrence.
                    if (da.equals(node.getDiagAddress())) {
                        nodesToIterate.add(pEthernetTopology.get(da));
                    }
                }
            }
        }
        return nodesToIterate;
    }
    
    /**
     * For each entry of "GW_CONFIG", stores the ECU's URI and the diagnostic addresses of the ECUs
     * listed under its "ECU_LIST" into pWriteInto.
     */
    public static void readOutIPConfig(final GatewayConfigData pWriteInto,
        final MCDResponseParameters pReadFrom) throws MCDException {
        
        final MCDResponseParameters ipEnabledECUList =
            pReadFrom.getItemByName("GW_CONFIG").getParameters();
        
        final long numOfIPEnabledECUs = ipEnabledECUList.getCount();
        
        for (long currECUIndex = 0; currECUIndex < numOfIPEnabledECUs; currECUIndex++) {
            
            final MCDResponseParameters ipECUConfig =
                ipEnabledECUList.getItemByIndex(currECUIndex).getParameters();
            
            final ECUIdentifier currECUId = readECUIdentifier(ipECUConfig);
            
            final List<DiagAddress> reachableECUs = new ArrayList<DiagAddress>();
            final String ecuURL =
                ipECUConfig.getItemByName("URL").getValue().getUnicode2string();
            
            // A URL that java.net.URI cannot parse ends the whole read with a
            // PSdZArgumentException carrying the bad string. ECUs already processed stay written
            // in pWriteInto.
            try {
                pWriteInto.setURI(currECUId, new URI(ecuURL));
            } catch (final URISyntaxException e) {
                throw new PSdZArgumentException(
                    PSdZErrorCodes.IP_ADDRESS_STRING__HAS_INVALID_FORMAT, e, ecuURL);
            }
            final MCDResponseParameters reachableECUsList =
                ipECUConfig.getItemByName("ECU_LIST").getParameters();
            // The MCD count is a long and is narrowed to int for the loop.
            final int numOfReachableECUs = (int)reachableECUsList.getCount();
            
            for (int currReachableECUIndex = 0; currReachableECUIndex < numOfReachableECUs; currReachableECUIndex++) {
                reachableECUs.add(readECUIdentifier(
                    reachableECUsList.getItemByIndex(currReachableECUIndex).getParameters())
                        .getDiagAddress());
            }
            
            // Only the diagnostic addresses of the reachable ECUs are kept; their base variants
            // are dropped.
            pWriteInto.setReachableDiagnosticAddresses(currECUId, reachableECUs);
        }
    }
    
}
