package com.torvatec.esys.gui.extapp;

/**
 * Actions of the external applications view.
 */
public interface IExternalApplicationController {

	void startApplication() throws Exception;

	void addApplication() throws Exception;

	void modifyApplication() throws Exception;

	void removeExternalApplication() throws Exception;
}
