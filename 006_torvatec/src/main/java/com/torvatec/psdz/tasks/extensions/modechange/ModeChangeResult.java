package com.torvatec.psdz.tasks.extensions.modechange;

import com.torvatec.psdz.vehicle.base.topology.GatewayConfig;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

/**
 * The Class ModeChangeResult.
 */
public class ModeChangeResult extends TAResult {

	/** The resulting states. */
	private final GatewayConfig mResultingStates;

	/**
	 * Instantiates a new mode change result.
	 */
	public ModeChangeResult() {
		// The default is SUCCESS with an empty gateway config, so getResultingStates never returns
		// null for this constructor.
		super(TAReturnCode.SUCCESS);
		mResultingStates = new GatewayConfig();
	}

	/**
	 * Instantiates a new mode change result.
	 *
	 * @param pResult          the result
	 * @param pResultingStates the resulting states
	 */
	public ModeChangeResult(TAResult pResult, GatewayConfig pResultingStates) {
		// Takes the return code and exception from pResult. pResultingStates is stored as given
		// and may be null.
		super(pResult.getTAReturnCode(), pResult.getException());
		mResultingStates = pResultingStates;
	}

	/**
	 * Gets the resulting states.
	 *
	 * @return the resulting states
	 */
	public GatewayConfig getResultingStates() {
		return mResultingStates;
	}

}
