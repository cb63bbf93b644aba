package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.BusName;

/**
 * A diagnostic bus of the vehicle with its number of channels.
 */
public final class Bus {

	public static final Bus UNKNOWN = new Bus(BusName.BUSNAME_UNKNOWN, 1);

	private final BusName mName;
	private final int mNumberOfChannels;

	public Bus(BusName pName, int pNumberOfChannels) {
		mName = pName;
		mNumberOfChannels = pNumberOfChannels;
	}

	public BusName getName() {
		return mName;
	}

	public int getNumberOfChannels() {
		return mNumberOfChannels;
	}

	public boolean isEthernet() {
		return mName != null && mName.getAsString().toUpperCase().contains(BusName.ETHERNET_PATTERN);
	}

	@Override
	public String toString() {
		return mName + "(" + mNumberOfChannels + ")";
	}
}
