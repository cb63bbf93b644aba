/*
 * Shared lookup helpers for the administration classes: each resolves a logger, handler, filter or
 * formatter by id from the pools held by the single context. A missing entry becomes an
 * ObjectNotFoundException carrying the id, so subclasses catch one failure type instead of testing
 * for null.
 */
package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.EHLContext;
import com.torvatec.ehl2.logging.ConfigurableHandler;
import com.torvatec.ehl2.logging.ConfigurableLogger;
import com.torvatec.ehl2.logging.Filter;
import com.torvatec.ehl2.logging.Formatter;
import com.torvatec.ehl2.spi.exception.ObjectNotFoundException;

/**
 * Base class for Administration interfaces.
 * 
 */
public abstract class AbstractAdministrationBase {

	/**
	 * Read once when the class is initialised; every subclass instance shares it and reaches all
	 * pools and factories through it.
	 */
	protected static final EHLContext ctx = EHLContext.getInstance();

	protected ConfigurableLogger getLogger(String loggerName) throws ObjectNotFoundException {
		ConfigurableLogger res =
			(ConfigurableLogger) ctx.getLoggerPool().getExistingLogger(loggerName);
		if (res == null) {
			throw new ObjectNotFoundException(loggerName);
		}
		return res;
	}

	/**
	 * Unlike the other lookups this does no null check, so callers get whatever the pool reports
	 * as root.
	 */
	protected ConfigurableLogger getRootLogger() {
		ConfigurableLogger res = (ConfigurableLogger) ctx.getLoggerPool().getRootLogger();
		return res;
	}

	protected ConfigurableHandler getHandler(String id) throws ObjectNotFoundException {
		ConfigurableHandler res =
			(ConfigurableHandler) ctx.getHandlerPool().getExistingHandler(id);
		if (res == null) {
			throw new ObjectNotFoundException(id);
		}
		return res;
	}

	protected Filter getFilter(String id) throws ObjectNotFoundException {
		Filter res = ctx.getFilterPool().getExistingFilter(id);
		if (res == null) {
			throw new ObjectNotFoundException(id);
		}
		return res;
	}

	protected Formatter getFormatter(String id) throws ObjectNotFoundException {
		Formatter res = ctx.getFormatterPool().getExistingFormatter(id);
		if (res == null) {
			throw new ObjectNotFoundException(id);
		}
		return res;
	}

}
