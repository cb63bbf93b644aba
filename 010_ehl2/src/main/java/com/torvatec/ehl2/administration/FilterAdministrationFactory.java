/*
 * Lazily created singleton factory whose synchronized getInstance builds one instance; each
 * createFilterAdministration call returns a new DefaultFilterAdministration bound to the context's
 * filter pool.
 */
package com.torvatec.ehl2.administration;

public class FilterAdministrationFactory {
	private static FilterAdministrationFactory instance = null;

	private FilterAdministrationFactory() {

	}

	/**
	 * returns an administration object
	 * 
	 * @return
	 */
	public FilterAdministration createFilterAdministration() {
		return new DefaultFilterAdministration();
	}

	/**
	 * returns a singleton Instance.
	 * 
	 * @return
	 */
	public static synchronized FilterAdministrationFactory getInstance() {
		if (instance == null) {
			instance = new FilterAdministrationFactory();
		}
		return instance;
	}

}
