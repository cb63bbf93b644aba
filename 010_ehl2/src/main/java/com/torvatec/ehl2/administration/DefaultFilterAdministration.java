/*
 * Creates or updates filters in the context's filter pool: an unknown id gets a new filter built
 * by the factory from the map's type entry and stored under that id, while a known id only has its
 * parameters updated.
 */
package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.logging.Filter;
import com.torvatec.ehl2.logging.FilterFactory;
import com.torvatec.ehl2.logging.FilterPool;
import com.torvatec.ehl2.logging.spi.AdministrationException;
import com.torvatec.ehl2.spi.exception.EHLInternalException;

import java.util.Map;

/**
 * This class provides administrative access to a filter pool.
 * 
 */
public class DefaultFilterAdministration extends AbstractAdministrationBase implements FilterAdministration {
	private FilterPool pool;
	private FilterFactory factory;

	protected DefaultFilterAdministration() {
		super();
		this.pool = ctx.getFilterPool();
		factory = ctx.getFilterFactory();
	}

	/**
	 * Factory or update failures of type EHLInternalException are rewrapped as
	 * AdministrationException; the type entry is read only on the create path, so updates ignore
	 * it.
	 */
	public void installOrUpdateFilter(String id, Map params) throws AdministrationException {
		Filter f = pool.getExistingFilter(id);
		try {
			if (f == null) {
				String type = (String) params.get(TYPE);
				// create and put
				f = factory.createFilter(type, params);
				pool.putFilter(id, f);
			} else {
				// update existing
				f.updateParams(params);
			}
		} catch (EHLInternalException eie) {
			throw new AdministrationException("[DefaultFilterAdministration.installOrUpdateFilter]", eie);
		}
	}

	public void removeFilter(String id) {
		pool.removeFilter(id);
	}

}
