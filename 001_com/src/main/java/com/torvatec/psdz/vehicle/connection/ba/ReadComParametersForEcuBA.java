/*
 * Reads ECU and gateway settings from the ODX communication parameters of logical links taken from
 * a link pool. readECUParametersFromODX is the shared path: it opens a link to a node, creates a
 * protocol parameter set primitive on it and hands that primitive's request parameters to a
 * RequestParameterParser, so getNumberOfChannels and getECUProperties differ only in the parser
 * they pass. getPiaPortMasterFromOdx instead reads two com params from the link of each ECU in a
 * list.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProtocolParameterSet;
import asam.d.MCDRequestParameters;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.bci.DServerInternalBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolInternalBCI;
import com.torvatec.psdz.vehicle.connection.odx.BusNumberOfChannelsParser;
import com.torvatec.psdz.vehicle.connection.odx.ECUPropertiesParser;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkName;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.RequestParameterParser;

import java.util.List;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ReadComParametersForEcuBA.class)
public class ReadComParametersForEcuBA {
  private static final Logger S_LOGGER = LoggerFactory.create();
  private static final String PIA_PORT_MASTER = "PIA_PORT_MASTER";
  private static final String COLLECT_PIA_DATA = "COLLECT_PIA_DATA";

  private final DServerInternalBCI mDServer;
  private final LinkPoolInternalBCI mLinkPool;
  private final ConnectionSessionData mConnectionSessionData;

  public ReadComParametersForEcuBA(ConnectionSessionData pConnectionSessionData, DServerInternalBCI pDServer,
      LinkPoolInternalBCI pLinkPool) {
    mConnectionSessionData = pConnectionSessionData;
    mDServer = pDServer;
    mLinkPool = pLinkPool;
  }

  public int getNumberOfChannels(final BusName pBusName, final NodeId pGateway, final Node.Mode pGatewayMode) {
    final BusNumberOfChannelsParser busNumberOfChannelsParser = new BusNumberOfChannelsParser(pBusName, pGatewayMode);
    return readECUParametersFromODX(pGateway, busNumberOfChannelsParser).intValue();
  }

  public ECUProperties getECUProperties(final NodeId pNodeId) {
    // The parser gets the buses available for the session's target selector, the ECU id and the
    // pool's BN2000 flag for that ECU.
    final BusName[] availableBusses = mDServer.getAvailableBusses(mConnectionSessionData.getTargetSelector());
    final ECUPropertiesParser ecuPropertiesParser = new ECUPropertiesParser(availableBusses, pNodeId.getECUId(),
        mLinkPool.isBN2000(pNodeId.getECUId()));
    final ECUProperties properties = readECUParametersFromODX(pNodeId, ecuPropertiesParser);

    // The gateway flag does not come from the parsed parameters: it is looked up in the configured
    // project by the ECU's link name and set on the parsed properties afterwards.
    final LinkName linkNameOfEcu = mLinkPool.lookupLinkName(pNodeId);
    final boolean isGateway = mDServer.getConfiguredDProject().isGateway(linkNameOfEcu);

    properties.setIsGateway(isGateway);
    return properties;
  }

  <T> T readECUParametersFromODX(final NodeId pNode, final RequestParameterParser<T> pParser) {

    // Both are declared outside the try so that the finally block can remove the primitive and
    // close the link whichever step failed.
    Link psdzLogicalLink = null;
    MCDProtocolParameterSet protocolParameterSet = null;

    try {
      psdzLogicalLink = mLinkPool.openLink(pNode, false);

      final MCDLogicalLink mcdLogicalLink = psdzLogicalLink.getMCDLogicalLink();
      // primitive type of the protocol parameter set
      protocolParameterSet = (MCDProtocolParameterSet) mcdLogicalLink
          .createDiagComPrimitiveByType(1193);

      final MCDRequestParameters ecuParameters = protocolParameterSet.getRequest().getRequestParameters();
      return pParser.parse(ecuParameters);

    } catch (final MCDException e) {
      // MCD errors and PSdZ runtime errors are both rethrown as IllegalStateException, with the
      // node in the message and the original as cause; other exceptions pass through unchanged.
      throw new IllegalStateException("Parameters for ecu " + pNode + " could not be read from ODX", e);
    } catch (final PSdZRuntimeException e) {
      throw new IllegalStateException("Parameters for ecu " + pNode + " could not be read from ODX", e);
    } finally {
      // The primitive is removed from the link before the link goes back to the pool, and the null
      // check skips the removal when openLink failed.
      if (psdzLogicalLink != null) {
        psdzLogicalLink.remove(protocolParameterSet);
      }

      mLinkPool.close(psdzLogicalLink);
    }
  }

  /**
   * This method iterates through the given <tt>pEcusFromSvt</tt> and gets the first {@link ECUIdentifier} for which the
   * com params #PIA_PORT_MASTER and {@code COLLECT_PIA_DATA} both have the value {@code 1}. These com params can be
   * used to identify the Pia Port Master.
   *
   * @param pEcusFromSvt
   *          The list of {@link ECUIdentifier ECUs} to check
   * @return the ECU identifier of the Pia port master or {@code null} if the master could not be found
   * @throws PSdZRuntimeException
   *           if the com params cant be read
   *
   * @see ECUIdentifier
   */
  public ECUIdentifier getPiaPortMasterFromOdx(@Nonnull List<ECUIdentifier> pEcusFromSvt) throws PSdZRuntimeException {

    Precondition.notNull(pEcusFromSvt, "pEcusFromSvt");
    // Stays null when the list is empty or when no ECU has both com params at 1.
    ECUIdentifier piaMaster = null;
    Link ecuLink = null;
    // Holds the ECU being read so that the catch block can name it in the converted error.
    ECUIdentifier ecuId = null;

    try {
      for (ECUIdentifier ecu : pEcusFromSvt) {
        ecuId = ecu;
        ecuLink = mLinkPool.openLink(ecu, true);

        long piaPm = ecuLink.getComParamValue(PIA_PORT_MASTER);
        long isCollectPiaData = ecuLink.getComParamValue(COLLECT_PIA_DATA);

        // Example: PIA_PORT_MASTER 1 with COLLECT_PIA_DATA 0 doesn't match and the loop moves on;
        // the first ECU in list order with both at 1 wins, and its link stays open until the
        // finally block.
        if (piaPm == 1 && isCollectPiaData == 1) {
          piaMaster = ecu;
          break;
        }
        // Links that don't match are closed at once and the reference is cleared, so the finally
        // block only closes the link still open when the method exits.
        mLinkPool.close(ecuLink);
        ecuLink = null;
      }
      return piaMaster;
    } catch (MCDException e) {
      // MCD errors become a PSdZMCDErrorException that carries the ECU being read, which is logged
      // at error level and rethrown.
      PSdZMCDErrorException mcdException = MCDErrorHandling.createPSdZMCDErrorException(e, ecuId);

      S_LOGGER.error(mcdException);
      throw mcdException;
    } finally {
      mLinkPool.close(ecuLink);
    }
  }

}
