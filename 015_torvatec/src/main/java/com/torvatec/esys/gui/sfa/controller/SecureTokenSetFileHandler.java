package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.sfa.SfaJsonUtils;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * File handling of a secure token set (JSON): besides the document it tells the ECUs the set is
 * for and, for an ECU mode set, the target mode.
 */
public class SecureTokenSetFileHandler extends JsonFileHandlingController {

	public SecureTokenSetFileHandler(String dataSubDir) {
		super(dataSubDir);
	}

	/**
	 * @return the diagnostic addresses of the ECUs of the opened set, empty if none is open
	 */
	public List<DiagAddress> getAdrList() throws EsysException {
		if (!isFileOpen() || getObjectJson() == null) {
			return new ArrayList<>();
		}
		return SfaJsonUtils.getDiagAddressesFromJson(getObjectJson());
	}

	/**
	 * @return the target ECU mode of an opened ECU mode set, otherwise ""
	 */
	public String getEcuMode() throws EsysException {
		if (!isFileOpen() || getObjectJson() == null || !SfaJsonUtils.isEcuModeRequest(getObjectJson())) {
			return "";
		}
		return SfaJsonUtils.getTargetEcuModeFromJson(getObjectJson());
	}
}
