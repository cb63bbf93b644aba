package com.torvatec.psdz.vehicle.connection.data.testerpresent;

/**
 * A logical link named in the tester present control of a job, with the bus it runs on.
 */
public class TPLink {

	private final String mLogicalLinkName;
	private final String mBusName;

	public TPLink(String pLogicalLinkName, String pBusName) {
		mLogicalLinkName = pLogicalLinkName;
		mBusName = pBusName;
	}

	public String getLogicalLinkName() {
		return mLogicalLinkName;
	}

	public String getBusName() {
		return mBusName;
	}

	@Override
	public String toString() {
		return mLogicalLinkName + "@" + mBusName;
	}
}
