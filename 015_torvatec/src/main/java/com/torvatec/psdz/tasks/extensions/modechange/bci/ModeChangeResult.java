package com.torvatec.psdz.tasks.extensions.modechange.bci;

import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

/**
 * The result of a mode change: the job's result and the modes the gateways are in afterwards.
 */
public class ModeChangeResult extends TAResult {

	private final GatewayConfig mResultingStates;

	public ModeChangeResult() {
		this(TAReturnCode.SUCCESS);
	}

	/** A result without a job run: no gateway changed its mode. */
	public ModeChangeResult(TAReturnCode pTAReturnCode) {
		super(pTAReturnCode);
		mResultingStates = new GatewayConfig();
	}

	public ModeChangeResult(TAResult pResult, GatewayConfig pResultingStates) {
		super(pResult.getTAReturnCode(), pResult.getException());
		mResultingStates = pResultingStates;
	}

	public GatewayConfig getResultingStates() {
		return mResultingStates;
	}

}
