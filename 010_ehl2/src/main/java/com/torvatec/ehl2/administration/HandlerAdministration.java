package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.logging.spi.AdministrationException;

import java.util.Map;

/**
 * Administration interface for handlers. Methods to install, configure and
 * remove handlers can be found here.
 * 
 */
public interface HandlerAdministration {

    /**
     * Params key naming the handler type. In the default implementation it is required for a new
     * id and unused on update; CONSOLE_HANDLER and FILE_HANDLER select standard handlers, any
     * other value a custom one.
     */
    public static final String TYPE = "type";

    /**
     * Installs a new Handler or updates an existing one.
     * 
     * @param id -
     *            the id with which the handler can be referenced (e.g. in
     *            loggers or other components)
     * @param params -
     *            map containing parameters to reconfigure a handler the
     *            Handler implementation must understand the parameters
     */
    void installOrUpdateHandler(String id, Map params) throws AdministrationException;

    void removeHandler(String id);

    /**
     * Convenience method to add a filter to a given handler.
     */
    void addFilterToHandler(String handlerName, String filterName) throws AdministrationException;

    /**
     * Convenience method to set a formatter to a given handler.
     */
    void setFormatter(String handlerName, String formatterName) throws AdministrationException;

    /**
     * Convenience method to remove all filters from a given handler.
     */
    void removeAllFiltersFromHandler(String id) throws AdministrationException;

}
