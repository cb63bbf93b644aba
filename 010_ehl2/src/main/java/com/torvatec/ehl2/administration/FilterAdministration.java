package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.logging.spi.AdministrationException;

import java.util.Map;

/**
 * Filter administration interface
 * 
 */
public interface FilterAdministration {

    /**
     * Params key naming the filter type; the default implementation reads it only when a new
     * filter is created.
     */
    String TYPE = "type";

    /**
     * Creates a new filter and installs it with a given id or changes the parameters of an already
     * existing filter. In the latter case the type of the filter of course must be the same and
     * cannot be changed.
     */
    void installOrUpdateFilter(String id, Map params) throws AdministrationException;

    /**
     * Removes a filter
     */
    void removeFilter(String id);

}
