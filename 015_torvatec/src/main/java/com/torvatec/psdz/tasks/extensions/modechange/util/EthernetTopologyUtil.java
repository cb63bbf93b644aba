package com.torvatec.psdz.tasks.extensions.modechange.util;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.mapper.TalEthernetTopologyEntityMapper;
import com.torvatec.psdz.vehicle.connection.data.modechange.mapper.TalEthernetTopologyMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Helper methods for the EthernetTopology.
 */
public final class EthernetTopologyUtil {

  private static final Logger S_LOGGER = LoggerFactory.create();

  private EthernetTopologyUtil() {}

  /**
   * Creates a map with String representation of the child ecus and gateway ecus as parent by
   * evaluating bn2000Topology.
   * 
   * @param pChildren The children to get the parent for.
   * @param pTopologyManager the topology manager.
   * @return A map with String representation of the child ecus and gateway ecus as parent.
   */
  public static Map<ECUIdentifier, ECUIdentifier> createChildParentMapFromBnTopology(
      @Nonnull final Set<ECUIdentifier> pChildren, @Nonnull final TopologyManager pTopologyManager) {
    Precondition.notNull(pChildren, "pChildren");
    Precondition.notNull(pTopologyManager, "pTopologyManager");

    Map<ECUIdentifier, ECUIdentifier> result = new HashMap<>();
    ECUIdentifier masterGateway = pTopologyManager.getMasterGateway();

    // Children missing from the topology are left out of the map. A lookup for them returns null,
    // the same as for the master gateway, so use containsKey to tell the two apart.
    for (ECUIdentifier currentEcuId : pChildren) {
      Node child = pTopologyManager.getNode(currentEcuId);
      if (child == null) {
        // Ignore ecus that are not part of the bn-2000 topology
        continue;
      }

      // The master gateway is stored with a null parent, which HashMap accepts.
      if (child.getECUId().equals(masterGateway)) {
        // We are on top and have no parent.
        result.put(child.getECUId(), null);
        continue;
      }

      Node parent = child.getOdxGateway();
      // A non-master node with no ODX gateway is skipped and gets no entry.
      if (parent == null) {
        S_LOGGER.debug(
            currentEcuId + " will be not added because the master gateway was already added.");
        continue;
      }

      // Everything is fine:
      result.put(child.getECUId(), parent.getECUId());
    }

    return result;
  }

  /**
   * Given a list of ecus (no concept of IP- BN-ecu here) evaluates and creates a map with ecu -
   * mode change programming priority. The use case is especially workflow calculation for
   * activating PROGRAMMING mode.
   * 
   * @param pEcus An ordered list of UNIQIDs of the ecus to evaluate.
   * @param pTopologyManager The topology manager.
   * @return The topology priorities for EthernetGenerations.
   */
  public static Map<ECUIdentifier, Integer> createMapWithEcusAndModeChangeProgrammingPriorityFromOdx(
      @Nonnull final List<ECUIdentifier> pEcus, @Nonnull final TopologyManager pTopologyManager) {

    Precondition.notNull(pEcus, "pEcus");
    // An empty list is rejected, so the result has at least one entry. Duplicate ECUs collapse
    // into one key.
    Precondition.notEmptyCollection(pEcus, "pEcus");
    Precondition.notNull(pTopologyManager, "pTopologyManager");

    Map<ECUIdentifier, Integer> result = new HashMap<>();
    for (ECUIdentifier currentEcu : pEcus) {
      // Throws PSdZStateException for an ECU not found in the topology, so one unknown ECU fails
      // the whole map.
      int currentModeChangePriorityFromOdx =
          getPriority(currentEcu, Node.Mode.PROGRAMMING, pTopologyManager);
      result.put(currentEcu, currentModeChangePriorityFromOdx);
    }

    return result;
  }

  /**
   * Get the priority of the mode change programming mode change priority.
   *
   * @param pFor The given UNIQUEID of the ECU.
   * @param pModeToBeActivated The mode to be actived.
   * @param pTopologyManager The topology manager.
   * @return The topology priority for EthernetGenerations.
   * @throws PSdZStateException in case the ECU is not found in the topology.
   */
  public static int getPriority(ECUIdentifier pFor, Node.Mode pModeToBeActivated,
      @Nonnull final TopologyManager pTopologyManager) {

    Precondition.notNull(pFor, "pFor");
    Precondition.notNull(pModeToBeActivated, "pModeToBeActivated");
    Precondition.notNull(pTopologyManager, "pTopologyManager");

    Node node = pTopologyManager.getNode(pFor);

    if (node == null) {
      // Non Ethernet ECU should not appear here.
      throw new PSdZStateException(PSdZErrorCodes.IP_GATEWAY__NOT_FOUND_IN_ODX,
          new ExecutionContext(ContextCategory.DATA), pFor);
    }

    // Only PROGRAMMING is handled. Any other mode ends in IllegalStateException.
    switch (pModeToBeActivated) {
      case PROGRAMMING:
        return node.getModeChangeProgrammingPriority();
      default:
        throw new IllegalStateException(
            " Enum not handled in switch.Trying to activate an invalid mode: "
                + pModeToBeActivated);
    }
  }

  /**
   * Adds an EthernetTopology to the TAL.
   */
  public static void addEthernetTopologyToTAL(TAL pTAL,
      EthernetTopology ethernetTopologyWithAllFoundEthernetEcus) {
    // The topology goes through the entity mapper first, then through the TAL mapper, and the
    // result is attached to the TAL.
    pTAL.addEthernetTopology(TalEthernetTopologyMapper.INSTANCE.map2To(
        TalEthernetTopologyEntityMapper.map2TO(ethernetTopologyWithAllFoundEthernetEcus)));
  }
}
