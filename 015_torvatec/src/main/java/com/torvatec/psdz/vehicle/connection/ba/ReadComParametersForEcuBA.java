/*
 * Reads ECU-level data from ODX through logical links taken from the link pool: the number of
 * channels for a bus, the ECU properties with a gateway flag, and which ECU acts as PIA port
 * master. getNumberOfChannels and getECUProperties both go through readECUParametersFromODX, which
 * builds a protocol parameter set on an opened link, hands its request parameters to a
 * RequestParameterParser, and returns the link to the pool in a finally block. getNumberOfChannels
 * then lets a session override from ComParamOverrideHolderBA replace the ODX value.
 * getPiaPortMasterFromOdx instead opens one link per ECU in turn and reads two com-parameters
 * directly.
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
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ComParameterToOverride;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.OverridenComParameters;
import com.torvatec.psdz.vehicle.connection.odx.BusNumberOfChannelsParser;
import com.torvatec.psdz.vehicle.connection.odx.ECUPropertiesParser;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.LinkName;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.RequestParameterParser;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ReadComParametersForEcuBA.class)
public class ReadComParametersForEcuBA {
	
	private final DServerInternalBCI mDServer;
	
	private static final Logger S_LOGGER = LoggerFactory.create();
	
	/**
	 * getPiaPortMasterFromOdx reads these two com-parameter names, and an ECU qualifies only when
	 * both values equal 1.
	 */
	private static final String PIA_PORT_MASTER = "PIA_PORT_MASTER";
	private static final String COLLECT_PIA_DATA = "COLLECT_PIA_DATA";

	private final LinkPoolInternalBCI mLinkPool;

	private final ConnectionSessionData mConnectionSessionData;

	private final ComParamOverrideHolderBA mComParamOverrideHolderBA;

	public ReadComParametersForEcuBA(ConnectionSessionData pConnectionSessionData, DServerInternalBCI pDServer, LinkPoolInternalBCI pLinkPool, ComParamOverrideHolderBA pComParamOverrideHolderBA) {
		super();
		this.mConnectionSessionData = pConnectionSessionData;
		this.mDServer = pDServer;
		this.mLinkPool = pLinkPool;
		this.mComParamOverrideHolderBA = pComParamOverrideHolderBA;
	}

	/**
	 * Returns the numberOfChannels which given by the D-Server.<br>
	 * EXCEPT if an configured override configuration for this logical link and corresponding comparameter exist -> returns the override value.
	 * @param pBusName
	 * @param pDestination
	 * @param pOriginatingGateway
	 * @return
	 */
	public int getNumberOfChannels(BusName pBusName, NodeId pDestination, Node.Mode pOriginatingGateway) {
		// The parser is kept after parsing because it also supplies the name of the channel-count
		// com-parameter used for the override lookup.
		BusNumberOfChannelsParser busNumberOfChannelsParser = new BusNumberOfChannelsParser(pBusName, pOriginatingGateway);
		int numberOfChannels = readECUParametersFromODX(pDestination, busNumberOfChannelsParser);

		String comParameterName = busNumberOfChannelsParser.getNumOfChannelsParameterName();
		// Overrides are looked up by the short name of the destination's logical link together
		// with that parameter name.
		String linkNameOfEcu = mLinkPool.lookupLinkName(pDestination).getShortName();
		ComParameterToOverride comParameterToOverride = getNumberOfChannelsFromOverrideConfiguration(linkNameOfEcu, comParameterName);
		if (comParameterToOverride != null) {
			// The override is narrowed with intValue(). For example, an override of 2 on a link
			// whose ODX value is 1 returns 2, and both numbers are logged.
			int overridenNumberOfChannels = comParameterToOverride.getComParamValue().intValue();
			S_LOGGER.info(MessageFormat.format("COM-Parameter: [{0}] has been overwritten for LogicalLink: [{1}] for the current connection. Original value was: [{2}], new value is: [{3}]", comParameterName, linkNameOfEcu, numberOfChannels, overridenNumberOfChannels));
			return overridenNumberOfChannels;
		}

		return numberOfChannels;
	}

	/**
	 * Returns null when no override set is stored or the set is empty, without asking the holder
	 * for the single parameter. Otherwise it returns whatever the holder finds, which may also be
	 * null.
	 */
	private ComParameterToOverride getNumberOfChannelsFromOverrideConfiguration(String pLinkNameOfEcu, String pComParameterName) {
		OverridenComParameters params = mComParamOverrideHolderBA.getOverrideComParameters();
		if (params == null || params.getOverride().isEmpty()) {
			return null;
		}

		ComParameterToOverride param = mComParamOverrideHolderBA.getComParameterToOverride(pLinkNameOfEcu, pComParameterName);
		return param;
	}

	/**
	 * Reads the ECU properties from ODX and marks whether the ECU is a gateway.
	 * 
	 * @param pNodeId
	 * @return the properties of the ECU
	 */
	public ECUProperties getECUProperties(NodeId pNodeId) {
		// The buses available for the session's target selector go to the parser along with the
		// ECU id and whether the link pool treats that ECU as BN2000.
		BusName[] availableBusses = mDServer.getAvailableBusses(mConnectionSessionData.getTargetSelector());
		ECUPropertiesParser ecuPropertiesParser = new ECUPropertiesParser(availableBusses, pNodeId.getECUId(), mLinkPool.isBN2000(pNodeId.getECUId()));
		ECUProperties properties = readECUParametersFromODX(pNodeId, ecuPropertiesParser );
		LinkName linkNameOfEcu = mLinkPool.lookupLinkName(pNodeId);
		// The gateway flag comes from the configured DProject for the ECU's link name, not from
		// the ODX parameters the parser read, so it is set on the result afterwards.
		boolean isGateway = mDServer.getConfiguredDProject().isGateway(linkNameOfEcu);
		properties.setIsGateway(isGateway);
		return properties;
	}

	<T> T readECUParametersFromODX(NodeId pNode, RequestParameterParser<T> pParser) {
		Link psdzLogicalLink = null;
		MCDProtocolParameterSet protocolParameterSet = null;
		try {
			psdzLogicalLink = mLinkPool.openLink(pNode, false);
			MCDLogicalLink mcdLogicalLink = psdzLogicalLink.getMCDLogicalLink();
	
			// primitive type 1193 yields a protocol parameter set
			protocolParameterSet = (MCDProtocolParameterSet) mcdLogicalLink.createDiagComPrimitiveByType(1193);
			MCDRequestParameters ecuParameters = protocolParameterSet.getRequest().getRequestParameters();
	
			// The parser's type T becomes this method's result, which is how one method serves
			// both the int channel count and ECUProperties.
			return pParser.parse(ecuParameters);
		} catch (MCDException e) {
			throw new IllegalStateException("Parameters for ecu " + pNode
					+ " could not be read from ODX", e);
		} catch (PSdZRuntimeException e) {
			throw new IllegalStateException("Parameters for ecu " + pNode
					+ " could not be read from ODX", e);
		} finally {
			// Removing the parameter set needs an opened link. The pool's close is still called
			// after this, with null when openLink threw.
			if (psdzLogicalLink != null) {
				psdzLogicalLink.remove(protocolParameterSet);
			}
			mLinkPool.close(psdzLogicalLink);
		}
	}

	/**
	 * Returns the first {@link ECUIdentifier} of the given list whose logical link has
	 * the value 1 for both COM parameters 'PIA_PORT_MASTER' and 'COLLECT_PIA_DATA'.
	 * <p>
	 * If there is no such ECU in the list, returns <code>null</code>.
	 * 
	 * @param pEcusFromSvt
	 * @return
	 * @throws PSdZRuntimeException
	 */
	public ECUIdentifier getPiaPortMasterFromOdx(@Nonnull List<ECUIdentifier> pEcusFromSvt)
			throws PSdZRuntimeException {
		// A null list fails here; an empty list skips the loop and returns null.
		Precondition.notNull(pEcusFromSvt, "pEcusFromSvt");
		long isPiaMaster;
		long isCollectPiaData;
		Link ecuLink = null;
		ECUIdentifier ecuId = null;
		ECUIdentifier piaMaster = null;
		try {
			for (ECUIdentifier ecu : pEcusFromSvt) {
				// This is kept outside the loop so the MCDException handler can report the ECU
				// whose link or parameter read failed.
				ecuId = ecu;
				ecuLink = mLinkPool.openLink(ecu, true);
				isPiaMaster = ecuLink.getComParamValue(PIA_PORT_MASTER);
				isCollectPiaData = ecuLink.getComParamValue(COLLECT_PIA_DATA);
				// Both values must equal 1; for example PIA_PORT_MASTER 1 with COLLECT_PIA_DATA 0
				// skips the ECU. The first match ends the search, so list order decides among
				// several candidates.
				if (isPiaMaster == 1 && isCollectPiaData == 1) {
					piaMaster = ecu;
					// On a match the link stays open here and is closed by the finally block.
					break;
				}
				// A non-matching link is closed before the next ECU, and ecuLink is cleared so the
				// finally block does not close the same link twice.
				mLinkPool.close(ecuLink);
				ecuLink = null;
			}
		} catch (MCDException e) {
			// Turns the MCD error into a PSdZMCDErrorException that carries the failing ECU's
			// diagnostic address offset and base variant, then logs and rethrows it.
			PSdZMCDErrorException mcdException = MCDErrorHandling.createPSdZMCDErrorException(e, ecuId.getDiagAddress().getOffsetAsInt(), ecuId.getBaseVariant());
			S_LOGGER.error(mcdException);
			throw mcdException;
		} finally {
			mLinkPool.close(ecuLink);
		}
		return piaMaster;
	}
}
