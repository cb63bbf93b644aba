package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.tasks.flash.jobs.FlashJobsBCI;
import com.torvatec.psdz.vehicle.base.topology.Node;

/**
 * The protocol named in the TA wins; without one the ECU's preferred protocol for the SWE is used.
 */
public class ProtocolSelector implements ProtocolSelectorBCI {

	private final FlashJobsBCI mFlashJobs;

	public ProtocolSelector(FlashJobsBCI pFlashJobs) {
		mFlashJobs = pFlashJobs;
	}

	@Override
	public Protocol select(Node pNode, SGBMID pSwe, Protocol pPreferred) {
		if (pPreferred != null) {
			return pPreferred;
		}
		return mFlashJobs.requestPreferredFlashProtocol(pNode.getECUId(), pSwe);
	}
}
