package com.torvatec.psdz.vehicle.connection.odx;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.RequestParameterParser;

/**
 * Reads from a gateway's com parameters how many channels it has on a bus in its current mode: the
 * parameter BUS_CHANNELS_&lt;bus&gt; in application mode, BUS_CHANNELS_&lt;bus&gt;_&lt;mode&gt; otherwise.
 */
public class BusNumberOfChannelsParser implements RequestParameterParser<Integer> {

	private static final String PREFIX = "BUS_CHANNELS_";

	private final String mParameterName;
	private final Node.Mode mGatewayMode;

	public BusNumberOfChannelsParser(BusName pBusName, Node.Mode pGatewayMode) {
		mGatewayMode = pGatewayMode;
		String name = PREFIX + pBusName;
		mParameterName = pGatewayMode == null || pGatewayMode == Node.Mode.APPLICATION ? name : name + "_" + pGatewayMode;
	}

	public String getNumOfChannelsParameterName() {
		return mParameterName;
	}

	@Override
	public Integer parse(MCDRequestParameters pParameters) {
		try {
			MCDRequestParameter parameter = pParameters.getItemByName(mParameterName);
			if (parameter == null) {
				throw new PSdZStateException(PSdZErrorCodes.NUMBER_OF_CHANNELS_NOT_DEFINIED_FOR_MODE__, mGatewayMode);
			}
			return Integer.valueOf(Integer.parseInt(parameter.getValue().getValueAsString().trim()));
		} catch (MCDException | NumberFormatException e) {
			throw new IllegalStateException("number of channels could not be read: " + mParameterName, e);
		}
	}
}
