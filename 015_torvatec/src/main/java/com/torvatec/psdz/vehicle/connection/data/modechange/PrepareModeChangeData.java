package com.torvatec.psdz.vehicle.connection.data.modechange;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.Map;

/**
 * What the mode change jobs need of the topology: the access link of each ECU to switch, the master
 * gateway and the access link to it.
 */
public class PrepareModeChangeData {
	private final Map<ECUIdentifier, EthernetAccessLinkData> mAccessLinkMap;
	private final ECUIdentifier mMasterGatewayEcuIdentifier;
	private final EthernetAccessLinkData mAccessLinkToMasterGateway;

	public PrepareModeChangeData(Map<ECUIdentifier, EthernetAccessLinkData> pAccessLinkMap,
			ECUIdentifier pMasterGatewayEcuIdentifier, EthernetAccessLinkData pAccessLinkToMasterGateway) {
		mAccessLinkMap = pAccessLinkMap;
		mMasterGatewayEcuIdentifier = pMasterGatewayEcuIdentifier;
		mAccessLinkToMasterGateway = pAccessLinkToMasterGateway;
	}

	public Map<ECUIdentifier, EthernetAccessLinkData> getAccessLinkMap() {
		return mAccessLinkMap;
	}

	public ECUIdentifier getMaterGatewayEcuIdentifier() {
		return mMasterGatewayEcuIdentifier;
	}

	public EthernetAccessLinkData getAccessLinkToMaterGateWay() {
		return mAccessLinkToMasterGateway;
	}
}
