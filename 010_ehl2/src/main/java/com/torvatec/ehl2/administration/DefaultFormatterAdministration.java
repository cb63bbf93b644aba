/*
 * Applies the same create-or-update logic as for filters to the formatter pool: a missing id gets
 * a formatter created from the map's type entry and stored, an existing one has its parameters
 * updated, and removal is delegated to the pool.
 */
package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.logging.Formatter;
import com.torvatec.ehl2.logging.FormatterFactory;
import com.torvatec.ehl2.logging.FormatterPool;
import com.torvatec.ehl2.logging.spi.AdministrationException;
import com.torvatec.ehl2.spi.exception.EHLInternalException;

import java.util.Map;

/**
 * This class provides administrative access to a formatter pool.
 * 
 */
public class DefaultFormatterAdministration
	extends AbstractAdministrationBase
	implements FormatterAdministration {
	private FormatterPool pool;
	private FormatterFactory factory;

	protected DefaultFormatterAdministration() {
		super();
		this.pool = ctx.getFormatterPool();
		factory = ctx.getFormatterFactory();
	}

	/**
	 * The pool lookup happens outside the try, so only creation, storing and updating errors of
	 * type EHLInternalException are wrapped as AdministrationException.
	 */
	public void installOrUpdateFormatter(String id, Map params) throws AdministrationException {
		Formatter f = pool.getExistingFormatter(id);
		try {
			if (f == null) {
				String type = (String) params.get(TYPE);
				// create and put
				f = factory.createFormatter(type, params);
				pool.putFormatter(id, f);
			} else {
				// update existing
				f.updateParams(params);
			}
		} catch (EHLInternalException eie) {
			throw new AdministrationException("[DefaultFilterAdministration.installOrUpdateFilter]", eie);
		}
	}

	public void removeFormatter(String id) {
		pool.removeFormatter(id);
	}

}
