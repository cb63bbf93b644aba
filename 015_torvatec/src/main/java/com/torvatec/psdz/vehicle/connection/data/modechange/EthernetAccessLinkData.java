package com.torvatec.psdz.vehicle.connection.data.modechange;

import com.torvatec.psdz.api.data.ecu.BusName;

import java.util.HashMap;
import java.util.Map;

/**
 * The Ethernet access link of an ECU as the mode change jobs need it: IP address (as a number),
 * port, bus and the link's com parameters. Empty for an ECU not reached over Ethernet.
 */
public class EthernetAccessLinkData {
	private final long mAddress;
	private final int mPort;
	private final BusName mBusName;
	private final HashMap<String, String> mComParams;

	public EthernetAccessLinkData() {
		this(0, 0, null, new HashMap<>());
	}

	public EthernetAccessLinkData(long pAddress, int pPort, BusName pBusName, HashMap<String, String> pComParams) {
		mAddress = pAddress;
		mPort = pPort;
		mBusName = pBusName;
		mComParams = pComParams == null ? new HashMap<>() : pComParams;
	}

	public long getAddress() {
		return mAddress;
	}

	public int getPort() {
		return mPort;
	}

	public BusName getBusName() {
		return mBusName;
	}

	public Map<String, String> getComParams() {
		return mComParams;
	}
}
