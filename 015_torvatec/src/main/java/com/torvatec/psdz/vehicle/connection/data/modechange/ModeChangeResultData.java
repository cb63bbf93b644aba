package com.torvatec.psdz.vehicle.connection.data.modechange;

import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPControl;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

/**
 * Outcome of a mode change job: the job result, the gateway states after it, the link pool that ran
 * it and the tester present handling it asks for.
 */
public class ModeChangeResultData {

	private final TAResult mTAResult;
	private final GatewayConfigData mEthernetTopology;
	private final LinkPoolBCI mLinkPool;
	private final TPControl mTpControl;

	public ModeChangeResultData(TAResult pTAResult, GatewayConfigData pEthernetTopology, LinkPoolBCI pLinkPool,
			TPControl pTpControl) {
		mTAResult = pTAResult;
		mEthernetTopology = pEthernetTopology;
		mLinkPool = pLinkPool;
		mTpControl = pTpControl;
	}

	public TAResult getTAResult() {
		return mTAResult;
	}

	public GatewayConfigData getEthernetTopology() {
		return mEthernetTopology;
	}

	public LinkPoolBCI getLinkPoolBci() {
		return mLinkPool;
	}

	public TPControl getTpControl() {
		return mTpControl;
	}
}
