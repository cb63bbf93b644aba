/*
 * Converts between the topology model and the mode-change data objects used around gateway and ECU
 * mode switches. It turns ECU access links into EthernetAccessLinkData, turns gateway
 * configuration data into a GatewayConfig of EthernetGateway nodes, and reads the "GW_CONFIG" list
 * from a job response after a reset. The entries of that list are collected as URIs and passed to
 * the TopologyManager, but only if at least one was read. All members are static and the private
 * constructor keeps the class from being instantiated.
 */
package com.torvatec.psdz.tasks.extensions.modechange;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.EthernetGateway;
import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.access.EthernetAccessLink;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetAccessLinkData;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetGatewayData;
import com.torvatec.psdz.vehicle.connection.data.modechange.GatewayConfigData;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeData;
import com.torvatec.psdz.vehicle.connection.data.modechange.PrepareModeChangeData;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ModeChangeHelper {

  private static final Logger S_LOGGER = LoggerFactory.create();

  private ModeChangeHelper() {
    super();
  }

  public static PrepareModeChangeData convertToPrepareChangeModeData(
      List<ECUIdentifier> pEcuIdtentifierList, Topology pTopology) {

    // Keyed by ECU identifier, so a duplicate identifier in the input keeps only the last access
    // link computed for it.
    Map<ECUIdentifier, EthernetAccessLinkData> accessLinkMap = new HashMap<>();
    for (ECUIdentifier ecuIdentifier : pEcuIdtentifierList) {
      AccessLink accessLinkOfToBeSwitched = pTopology.getNode(ecuIdentifier).getAccessLink();
      accessLinkMap.put(ecuIdentifier,
          convevtToEthernetAccessLinkData(accessLinkOfToBeSwitched));
    }
    // The master gateway's access link goes through the same conversion as the ECUs' links, so a
    // non-Ethernet link becomes empty data here too.
    return new PrepareModeChangeData(accessLinkMap, pTopology.getMasterGateway(),
        ModeChangeHelper
            .convevtToEthernetAccessLinkData(pTopology.getAccessLinkToMasterGateway()));
  }

  public static GatewayConfig convertToGatewayConfig(GatewayConfigData pGatewayConfigData) {
    GatewayConfig gatewayConfig = new GatewayConfig();

    // For each ECU from getAll(), its EthernetGatewayData is looked up in the ECU-to-gateway map
    // and its error flag, mode, reachable addresses and URI are copied onto a new EthernetGateway.
    for (ECUIdentifier ecuIdentifier : pGatewayConfigData.getAll()) {
      EthernetGatewayData ethernetGatewayData =
          pGatewayConfigData.getEcuIdToGatewayMap().get(ecuIdentifier);

      EthernetGateway ethernetGateWay = new EthernetGateway(ecuIdentifier);
      ethernetGateWay.setInErrorMode(ethernetGatewayData.isInErrorMode());
      ethernetGateWay.setMode(convertToMode(ethernetGatewayData.getMode()));
      ethernetGateWay
          .setReachableDiagnosticAddresses(ethernetGatewayData.getReachableDiagnosticAddresses());
      ethernetGateWay.setURI(ethernetGatewayData.getURI());

      gatewayConfig.addEthernetGatawayData(ecuIdentifier, ethernetGateWay);

    }
    return gatewayConfig;
  }

  private static Node.Mode convertToMode(ModeData pModeData) {
    // Any value other than APPLICATION, null included, is mapped to PROGRAMMING.
    if (pModeData == ModeData.APPLICATION) {
      return Node.Mode.APPLICATION;
    }
    return Node.Mode.PROGRAMMING;
  }

  private static EthernetAccessLinkData convevtToEthernetAccessLinkData(
      AccessLink pAccessLink) {
    // Null is not an instance of EthernetAccessLink, so a null link, like any non-Ethernet link,
    // yields empty EthernetAccessLinkData.
    if (pAccessLink instanceof EthernetAccessLink) {
      EthernetAccessLink ethernetAccessLink = (EthernetAccessLink) pAccessLink;
      return new EthernetAccessLinkData(ethernetAccessLink.getAddress(),
          ethernetAccessLink.getPort(), ethernetAccessLink.getBusName(),
          ethernetAccessLink.getComParams());
    } else {
      return new EthernetAccessLinkData();
    }
  }

  public static void handleTopologyChangeAfterReset(MCDResponseParameters pParams,
      ConnectionSessionData pConnectionSessionData,
      TopologyManager pTopology) {
    GatewayConfig config = new GatewayConfig();
    // Becomes true once the first URI has been stored and then stays true, even if reading the
    // list later fails.
    boolean ipChanged = false;
    ECUIdentifier currECUId = null;
    try {
      MCDResponseParameters ipEnabledECUList = pParams.getItemByName("GW_CONFIG").getParameters();
      long currECUIndex = 0;
      long numOfIPEnabledECUs = ipEnabledECUList.getCount();
      // Entries are read by index from 0 to count minus 1; each must hold "BV", "DIAG_ADDRESS" as
      // a decimal string and "URL".
      while (currECUIndex < numOfIPEnabledECUs) {
        MCDResponseParameters ipECUConfig = ipEnabledECUList.getItemByIndex(currECUIndex).getParameters();
        String bv = ipECUConfig.getItemByName("BV").getValue().getUnicode2string();
        int da = Integer.parseInt(ipECUConfig.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string());
        currECUId = new ECUIdentifier(new DiagAddress(da), bv);
        
        String ecuURL = ipECUConfig.getItemByName("URL").getValue().getUnicode2string();
        try {
          config.setURI(currECUId, new URI(ecuURL));
          ipChanged = true;
          // The index only advances after a URI parsed, and a URISyntaxException leaves the loop
          // by throwing, so the loop cannot repeat an entry.
          ++currECUIndex;
        } catch (URISyntaxException ex) {
          // Unlike the MCD and null-pointer cases below, a bad URL is rethrown to the caller,
          // wrapped with the offending string.
          throw new PSdZArgumentException(PSdZErrorCodes.IP_ADDRESS_STRING__HAS_INVALID_FORMAT, ex, ecuURL);
        }
        
      }
      
    } catch (MCDException ex) {
      // A response without "GW_CONFIG", or with missing items that give null, is only logged; URIs
      // already stored before the failure are still applied below.
      S_LOGGER.debug("Exception: " + ex + " while trying to read out GW_CONFIG. Can be ignored.");
    } catch (NullPointerException ex) {
      S_LOGGER.debug("Exception: " + ex + " while trying to read out GW_CONFIG. Can be ignored.");
    }
    
    if (ipChanged) {
      // The log names only the last ECU read, though config may hold URIs for several ECUs.
      S_LOGGER.info("IP-address for ECU: " + currECUId + "  changed after resets. Will update ethernet topology");
      pTopology.updateTopologyAfterReset(config);
    } else {
      S_LOGGER.info("IP-address did not change after resets. Nothing to do.");
    }
  }

}
