/*
 * Declares the session-scoped registry service that builds EthernetTopology objects used for mode
 * changes. The annotation binds it to EthernetTopologyCalculationBAImpl with session scope.
 */
package com.torvatec.psdz.tasks.extensions.modechange.ba;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.extensions.modechange.ba.impl.EthernetTopologyCalculationBAImpl;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION,
    implementor = EthernetTopologyCalculationBAImpl.class)
public interface EthernetTopologyCalculationBA {
  /**
   * Builds the topology for activating programming mode from the given ECU and gateway addresses
   * together with the TAL, and may throw PSdZStateException.
   */
  EthernetTopology createEthernetTopologyForActivateProgrammingMode(
      @Nonnull List<DiagAddress> pEcuAddresses, @Nonnull List<DiagAddress> pGatewayAddresses,
      @Nonnull TAL pTal) throws PSdZStateException;

  /**
   * Builds a topology from the given ECU identifiers, their mapped integers and diagnostic
   * addresses for the requested Node.Mode.
   */
  EthernetTopology createEthernetTopologyWithAllAvailableEthernetEcus(List<ECUIdentifier> pEcuIdentifiers, Map<ECUIdentifier, Integer> pEcuIdToIntegerMap,
      List<DiagAddress> pDiagAddresses, Node.Mode pMode) throws PSdZStateException;
}
