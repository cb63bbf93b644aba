/*
 * Answers bike mode from its own `EsysModeProperty` and remembers the module id from the last
 * `moduleOpen` call; the section id and parameter map are not stored.
 */
package com.torvatec.esys.domain.control;

import com.torvatec.esys.commons.EsysConstants;

import java.util.Map;

public final class EsysApplication implements IEsysApplication {

	private EsysConstants.EsysModeProperty mode = new EsysConstants.EsysModeProperty();

	private String currentModuleId;

	@Override
	public boolean isModeBike() {
		return this.mode.isBike();
	}

	@Override
	public String getCurrentModule() {
		return this.currentModuleId;
	}

	@Override
	public void moduleOpen(String moduleId, String sectionId, Map parameter) {
		this.currentModuleId = moduleId;
	}

}
