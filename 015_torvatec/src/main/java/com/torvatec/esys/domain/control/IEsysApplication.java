package com.torvatec.esys.domain.control;

/**
 * The running E-Sys application: its mode and the module that is open.
 */
public interface IEsysApplication extends IOpenModuleListener {

	boolean isModeBike();

	String getCurrentModule();
}
