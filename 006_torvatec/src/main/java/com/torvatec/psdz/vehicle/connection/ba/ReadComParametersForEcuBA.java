/*
 * Reads ECU settings from the diagnostic data. It builds a protocol parameter set on a logical
 * link to a node and hands the set's request parameters to a parser. The two public entry points
 * differ only in the parser they pass. One counts the channels a gateway has towards a bus. The
 * other builds the ECU's properties from the available buses and the BN2000 check, then marks the
 * ECU as gateway or not from the configured project. The shared reader closes the link in a
 * finally block and rethrows MCD errors and PSdZRuntimeException as IllegalStateException.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProtocolParameterSet;
import asam.d.MCDRequestParameters;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.odx.BusNumberOfChannelsParser;
import com.torvatec.psdz.vehicle.connection.odx.ECUPropertiesParser;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkName;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.RequestParameterParser;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ReadComParametersForEcuBA.class)
public class ReadComParametersForEcuBA {

    private final DServerInternalBCI mDServer;
    private final LinkPoolInternalBCI mLinkPool;
    private final ConnectionSessionData mConnectionSessionData;

    public ReadComParametersForEcuBA(ConnectionSessionData pConnectionSessionData, DServerInternalBCI pDServer,
        LinkPoolInternalBCI pLinkPool) {
        mConnectionSessionData = pConnectionSessionData;
        mDServer = pDServer;
        mLinkPool = pLinkPool;
    }

    /**
     * Returns the number of channels a GATEWAY has to communicate with an ECU on the given
     * bus.
     *
     * @param pBusName the bus
     * @param pGateway the gateway the bus is connected to
     * @return number of channels
     */
    public int getNumberOfChannels(BusName pBusName, NodeId pGateway, Node.Mode pGatewayMode) {
        // The parser is given the gateway's mode along with the bus, and the link is opened to the
        // gateway node itself, not to an ECU on that bus.
        BusNumberOfChannelsParser busNumberOfChannelsParser =
            new BusNumberOfChannelsParser(pBusName, pGatewayMode);
        return readECUParametersFromODX(pGateway, busNumberOfChannelsParser);
    }

    /**
     * Buses are fetched from the server for the session's target selector on every call. The
     * gateway flag is set on the parsed result afterwards, so the parser does not decide it.
     */
    public ECUProperties getECUProperties(NodeId pNodeId) {
        BusName[] availableBusses =
            mDServer.getAvailableBusses(mConnectionSessionData.getTargetSelector());
        ECUPropertiesParser ecuPropertiesParser = new ECUPropertiesParser(availableBusses,
            pNodeId.getECUId(), mLinkPool.isBN2000(pNodeId.getECUId()));
        ECUProperties properties = readECUParametersFromODX(pNodeId, ecuPropertiesParser);
        LinkName linkNameOfEcu = mLinkPool.lookupLinkName(pNodeId);
        boolean isGateway = mDServer.getConfiguredDProject().isGateway(linkNameOfEcu);
        properties.setIsGateway(isGateway);
        return properties;
    }

    private <T> T readECUParametersFromODX(NodeId pNode, RequestParameterParser<T> pParser) {
        // open link
        Link psdzLogicalLink = null;
        MCDProtocolParameterSet protocolParameterSet = null;
        try {
            boolean keepConnectionToDevice = false;
            psdzLogicalLink = mLinkPool.openLink(pNode, keepConnectionToDevice);
            MCDLogicalLink mcdLogicalLink = psdzLogicalLink.getMCDLogicalLink();
            // 1193 is the diag com primitive type of the protocol parameter set
            protocolParameterSet =
                (MCDProtocolParameterSet)mcdLogicalLink.createDiagComPrimitiveByType(1193);
            MCDRequestParameters ecuParameters =
                protocolParameterSet.getRequest().getRequestParameters();
            return pParser.parse(ecuParameters);
        }
        catch (MCDException e) {
            // Both MCD errors and PSdZRuntimeException become the same unchecked exception with
            // the node in the message; any other exception passes through unchanged.
            throw new IllegalStateException(
                "Parameters for ecu " + pNode + " could not be read from ODX", e);
        }
        catch (PSdZRuntimeException e) {
            throw new IllegalStateException(
                "Parameters for ecu " + pNode + " could not be read from ODX", e);
        }
        finally {
            // Removal only happens when a link was opened; if creating the parameter set threw,
            // the set is still null when it is passed to remove.
            if (psdzLogicalLink != null) {
                psdzLogicalLink.remove(protocolParameterSet);
            }
            // Closes the link only after the set built on it has been removed; close receives null
            // when openLink threw.
            mLinkPool.close(psdzLogicalLink);
        }
    }
}
