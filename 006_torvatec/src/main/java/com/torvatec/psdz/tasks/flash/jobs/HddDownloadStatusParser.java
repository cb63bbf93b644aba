package com.torvatec.psdz.tasks.flash.jobs;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;

import com.torvatec.psdz.api.data.tal.HDDDownloadStatus;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ResponseParameterParser;

/**
 * Reads an HDD download status (HDDU_DS) by its name; a name that is no known status gives
 * UNKNOWN.
 */
class HddDownloadStatusParser implements ResponseParameterParser<HDDDownloadStatus> {

	@Override
	public HDDDownloadStatus parseResponseParameter(MCDResponseParameter pParameter) throws MCDException {
		return HDDDownloadStatus.parse(ParameterUtil.getParameterAsString(pParameter));
	}
}
