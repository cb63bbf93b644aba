package com.torvatec.esys.domain.control;

import java.util.Map;

/**
 * Listener that is told when a module of E-Sys is opened.
 */
public interface IOpenModuleListener {

	void moduleOpen(String moduleId, String sectionId, Map parameter);
}
