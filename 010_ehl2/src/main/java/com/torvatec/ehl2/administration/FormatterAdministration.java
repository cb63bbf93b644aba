package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.logging.spi.AdministrationException;

import java.util.Map;

/**
 * Formatter administration interface.
 * 
 */
public interface FormatterAdministration {

	/**
	 * Params key naming the formatter type; it selects the implementation only when a formatter is
	 * first created.
	 */
	String TYPE = "type";

	/**
	 * Creates a new formatter and installs it with a given id or changes the parameters of an
	 * already existing formatter. In the latter case the type of the formatter of course must be
	 * the same and cannot be changed.
	 */
	void installOrUpdateFormatter(String id, Map params) throws AdministrationException;

	/**
	 * Removes a formatter
	 */
	void removeFormatter(String id);

}
