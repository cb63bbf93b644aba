/*
 * Answers topology questions for a vehicle connection: which diagnostic bus a node sits on, how
 * many channels that bus has, which gateways are one hop away and which master gateways are
 * possible. ECU properties and internal-bus channel counts come from a ReadComParametersForEcuBA
 * taken from the Registry for this connection's session data. The access-bus channel count is read
 * from a link opened through the link pool. Gateway sets come from the D-server's configured
 * D-project. A null gateway selects the access-bus path; any other gateway selects the
 * internal-bus path.
 */
package com.torvatec.psdz.vehicle.connection.odx;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.ba.ReadComParametersForEcuBA;
import com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.NodeLinkName;

import java.util.Set;

/**
 * Specification implementation base on odx.
 */
class VehicleSpecificationImpl extends VehicleSpecification {

  /**
   * Fallback channel count, used when the bus name is unknown, when no link can be opened, or when
   * the link reports zero channels.
   */
  private static int DEFAULT_NUM_OF_BUS_CHANNELS = 1;
  private static final String BUS_CHANNELS = "BUS_CHANNELS";

  private final DServerInternalBCI mDServer;
  private final ReadComParametersForEcuBA mReadComParametersForEcuBA;
  private final LinkPoolInternalBCI mLinkPool;

  /**
   * @param pConnection           connection
   * @param pDServerConnection    internal dserver connection
   * @param pLogialLinkProvider   logical link provider
   */
  public VehicleSpecificationImpl(ConnectionInternal pConnection,
      DServerInternalBCI pDServerConnection, LinkPoolInternalBCI pLogialLinkProvider) {
    super(pConnection);
    this.mDServer = pDServerConnection;
    this.mLinkPool = pLogialLinkProvider;
    // Looked up once per instance, keyed by the connection's session data, and shared by every bus
    // and property query below.
    this.mReadComParametersForEcuBA =
        Registry.getInstance().get(ReadComParametersForEcuBA.class,
            pConnection.getConnectionSessionData());
  }

  /**
   * @param pForAccessGateway ecu id for access gateway
   * @return the corresponding access bus of the given access gateway
   */
  public Bus getAccessBus(NodeId pForAccessGateway) {
    BusName busName = mReadComParametersForEcuBA.getECUProperties(pForAccessGateway)
        .getDiagnosticBusName();
    // An unknown bus name skips opening a link and gets one channel, so the result is still a Bus
    // with the unknown name rather than Bus.UNKNOWN.
    int numOfChannels =
        BusName.BUSNAME_UNKNOWN.equals(busName) ? DEFAULT_NUM_OF_BUS_CHANNELS
            : getNumberOfChannelsOfAccessBus(busName);

    return new Bus(busName, numOfChannels);
  }

  @Override
  public Bus getDiagnosticBus(NodeId pFor, NodeId pBusGateway, Node.Mode pModeOfGateway) {
    // No gateway means the node is itself reached directly, so its bus is resolved as an access
    // bus.
    boolean isAccessGateway = pBusGateway == null;
    Bus result;
    if (isAccessGateway) {
      result = getAccessBus(pFor);
    } else {
      result = getInternalBus(pFor, pBusGateway, pModeOfGateway);
    }

    return result;
  }

  @Override
  public ECUProperties getECUProperties(NodeId pNodeFor) {
    return mReadComParametersForEcuBA.getECUProperties(pNodeFor);
  }

  /**
   * @param pFromNodeId ecu id for internal gateway
   * @param pToGateway gateway the bus is connected to
   * @param pGatewayMode mode of that gateway
   * @return The corresponding internal bus of the given gateway
   */
  Bus getInternalBus(NodeId pFromNodeId, NodeId pToGateway, Node.Mode pGatewayMode) {
    BusName busName = mReadComParametersForEcuBA.getECUProperties(pFromNodeId)
        .getDiagnosticBusName();
    // Unlike getAccessBus, an unknown bus name returns Bus.UNKNOWN without asking the ODX data for
    // a channel count.
    if(busName.isUnknown()) {
      return Bus.UNKNOWN;
    }

    int numberOfChannelsFromOdx =
        mReadComParametersForEcuBA.getNumberOfChannels(busName, pToGateway, pGatewayMode);

    return new Bus(busName, numberOfChannelsFromOdx);
  }

  /**
   * If the given node is in fact a system function return the gateway which hosts the system
   * function. If not, simply return the given node.
   */
  private NodeId resolveSystemFunctionIfNecessary(NodeId pNodeId) {
    // A plain ECU is returned unchanged; only system-function ids are mapped to the ECU hosting
    // them via the link pool.
    if (!SystemFunction.isSystemFunction(pNodeId.getECUId())) {
      return pNodeId;
    }

    ECUIdentifier hostECU =
        mLinkPool.getSystemFunctionHostECUId(SystemFunction.valueOf(pNodeId.getECUId()));
    return new NodeId(hostECU);
  }

  private int getNumberOfChannelsOfAccessBus(BusName pFor) {
    int result = DEFAULT_NUM_OF_BUS_CHANNELS;

    Link link = null;
    try {
      // If no link exists for this bus, the default of one channel is returned; the finally block
      // still runs and passes the null link to close.
      link = mLinkPool.openLink(pFor);
      if (link == null) {
        return result;
      }

      result = (int) link.getComParamValue(BUS_CHANNELS);
    } catch (MCDException e) {
      // The checked MCD error is rethrown unchecked, and the link is still closed by the finally
      // block.
      throw new IllegalStateException("Could not get the nummber of channels of the access bus", e);
    } finally {
      mLinkPool.close(link);
    }

    // A reported value of zero is treated as missing: BUS_CHANNELS 0 gives 1, while 2 gives 2.
    return result == 0 ? DEFAULT_NUM_OF_BUS_CHANNELS : result;
  }

  @Override
  public Set<NodeId> getPossibleGatewaysAtOneHop(NodeId pNodeId) {
    // System functions are resolved first, so the link name and its access bus belong to the
    // hosting ECU.
    NodeLinkName linkName =
        mLinkPool.lookupLinkName(resolveSystemFunctionIfNecessary(pNodeId));
    return mDServer.getConfiguredDProject().getGatewaysAtOneHopDistance(linkName,
        linkName.getAccessBus());
  }

  @Override
  public Set<NodeId> getPossibleMasterGateways() {
    // Candidates are filtered by the access bus the connection uses for its master gateway.
    return mDServer.getConfiguredDProject().getPossibleMasterGateways(
        getConnection().getMasterGatewayAccessBus());
  }

  @Override
  public int getNumberOfChannels(BusName pBusName, NodeId pGateway, Node.Mode pGatewayMode) {
    return mReadComParametersForEcuBA.getNumberOfChannels(pBusName, pGateway, pGatewayMode);
  }

}
