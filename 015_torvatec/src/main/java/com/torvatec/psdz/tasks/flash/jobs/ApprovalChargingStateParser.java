package com.torvatec.psdz.tasks.flash.jobs;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;

import com.torvatec.psdz.vehicle.connection.data.ApprovalChargingState;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

/**
 * Reads the charging approval of the power management: the name of an {@link ApprovalChargingState}.
 */
class ApprovalChargingStateParser implements ResponseParameterParser<ApprovalChargingState> {

	@Override
	public ApprovalChargingState parseResponseParameter(MCDResponseParameter pParameter) throws MCDException {
		return ApprovalChargingState.valueOf(ParameterUtil.getParameterAsString(pParameter).trim());
	}
}
