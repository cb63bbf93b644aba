/*
 * Installs and configures handlers in the context's handler pool and wires filters and formatters
 * onto them. Installation builds a new handler from the map's type entry, falling back to a
 * console handler if building fails, and stores it under the id. An id already in the pool only
 * has its parameters updated. The wiring methods resolve both ends through the base-class lookups
 * and wrap any failure, an unknown id included, in AdministrationException.
 */
package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.EHLContext;
import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.logging.ConfigurableHandler;
import com.torvatec.ehl2.logging.Filter;
import com.torvatec.ehl2.logging.Formatter;
import com.torvatec.ehl2.logging.HandlerFactory;
import com.torvatec.ehl2.logging.HandlerPool;
import com.torvatec.ehl2.logging.spi.AdministrationException;
import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.spi.exception.ObjectCreateException;
import com.torvatec.ehl2.spi.exception.ParameterException;

import java.util.Map;

/**
 * Administration interface for handlers. Methods to install, configure and remove handlers can be
 * found here.
 * 
 */
public class DefaultHandlerAdministration extends AbstractAdministrationBase implements HandlerAdministration {

    private HandlerPool pool;
    private HandlerFactory factory;

    protected DefaultHandlerAdministration() {
        super();
        // The pool comes through the shared context field, the factory through a separate
        // EHLContext.getInstance() call; both are captured once per instance.
        pool = ctx.getHandlerPool();
        factory = EHLContext.getInstance().getHandlerFactory();
    }

    public void installOrUpdateHandler(String id, Map params) throws AdministrationException {
        //check if the handler is already existing
        ConfigurableHandler h = (ConfigurableHandler) pool.getExistingHandler(id);
        //create Handler
        if (h == null) {
            try {
                String type = (String) params.get(TYPE);
                // A missing type is rejected before any creation attempt; the outer catch turns
                // the MissingParameterException into an AdministrationException and nothing is
                // stored.
                if (type == null)
                    throw new MissingParameterException(null, DefaultHandlerAdministration.class.getName(),
                    TYPE);
                // Only the exact strings CONSOLE_HANDLER and FILE_HANDLER go to
                // createStandardHandler; any other value, such as FILE or console_handler, is
                // passed to createCustomHandler.
                boolean custom = (!type.equals("CONSOLE_HANDLER")) && (!type.equals("FILE_HANDLER"));
                try {
                    // create new handler, initialize and put
                    if (custom) {
                        h = (ConfigurableHandler) factory.createCustomHandler(type, params);
                    } else {
                        h = (ConfigurableHandler) factory.createStandardHandler(type, params);
                    }
                } catch (Exception e) {
                    // exception while creating handler
                    // now creating console handler as default
                    StringBuffer sb = new StringBuffer();
                    sb.append("[DefaultHandlerAdministration.installOrUpdateHandler] Exception while trying to create handler. (type='");
                    sb.append(type);
                    sb.append("'). ");
                    sb.append("Trying to create default handler...");
                    FrameworkLog.log(sb.toString(), e);
                    // Any creation failure, a failed cast included, is logged and replaced by a
                    // console handler built with no parameters, so the id still gets bound to a
                    // handler; if that fallback also throws, the outer catch reports it and
                    // nothing is put.
                    h = createDefaultHandler();
                    FrameworkLog.log("[DefaultHandlerAdministration.installHandler] Creation of default handler successful.", null);
                }
                pool.putHandler(id, h);
            } catch (Exception ex) {
                throw new AdministrationException("[DefaultHandlerAdministration.installOrUpdateHandler] failed", ex);
            }
        } else {
            //handler already there, perform update
            try {
                //update parameters
                h.updateParams(params);
            } catch (ParameterException pe) {
                // Only ParameterException from the update is wrapped, and the type entry is not
                // consulted, so an existing handler keeps its type whatever the map says.
                throw new AdministrationException("[DefaultHandlerAdministration.installOrUpdateHandler]", pe);
            }
        }
    }

    public void removeHandler(String id) {
        pool.removeHandler(id);
    }

    public void addFilterToHandler(String handlerName, String filterName) throws AdministrationException {
        try {
            // Both lookups throw ObjectNotFoundException for an unknown id, which is wrapped like
            // any other failure.
            ConfigurableHandler h = getHandler(handlerName);
            Filter f = getFilter(filterName);
            h.addFilter(f);
        } catch (Exception e) {
            throw new AdministrationException("[DefaultLoggerAdministration.addHandlerToLogger]", e);
        }
    }

    public void removeAllFiltersFromHandler(String id) throws AdministrationException {
        try {
            ConfigurableHandler h = getHandler(id);
            h.removeAllFilters();
        } catch (Exception e) {
            throw new AdministrationException("[DefaultLoggerAdministration.addHandlerToLogger]", e);
        }
    }

    public void setFormatter(String handlerName, String formatterName) throws AdministrationException {
        try {
            ConfigurableHandler h = getHandler(handlerName);
            Formatter f = getFormatter(formatterName);
            // The formatter is resolved by id from the formatter pool, so it must have been
            // installed there first.
            h.setFormatter(f);
        } catch (Exception e) {
            throw new AdministrationException("[DefaultLoggerAdministration.addHandlerToLogger]", e);
        }
    }

    /**
     * Creates a new default handler
     * 
     * @return Handler
     */
    private ConfigurableHandler createDefaultHandler() throws MissingParameterException, ObjectCreateException {
        // Called with null parameters; the exceptions it declares propagate to the outer catch in
        // installOrUpdateHandler.
        ConfigurableHandler res = (ConfigurableHandler) factory.createStandardHandler("CONSOLE_HANDLER", null);
        return res;
    }
}
