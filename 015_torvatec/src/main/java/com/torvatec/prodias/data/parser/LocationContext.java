/*
 * Groups mutable name-keyed maps for functional classes, services, single-ECU jobs and
 * multiple-ECU jobs; each getter returns the live map, so callers fill and read the same instance
 * rather than a copy.
 */
package com.torvatec.prodias.data.parser;

import asam.d.MCDDbService;
import asam.d.MCDDbSingleEcuJob;

import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.data.mcd.db.FunctionalClass;
import com.torvatec.prodias.data.mcd.db.MultipleEcuJob;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationContext {

    private final Map<String, FunctionalClass> mDbFunctionalClasses = new HashMap<String, FunctionalClass>();
    //cache for optimization
    private final Map<List<String>, FunctionalClasses> mFunctionalClassesCache = new HashMap<List<String>, FunctionalClasses>();
    private final Map<String, MCDDbService> mDbServices = new HashMap<String, MCDDbService>();
    private final Map<String, MCDDbSingleEcuJob> mDbSingleEcuJobs = new HashMap<String, MCDDbSingleEcuJob>();
    private final Map<String, MultipleEcuJob> mDbMultipleEcuJobs = new HashMap<String, MultipleEcuJob>();

    public LocationContext() {
    }

    public Map<String, FunctionalClass> getDbFunctionalClasses() {
        return mDbFunctionalClasses;
    }

    /**
     * Keyed by List<String>, so lookups match by element equality in order: the same names in a
     * different order form a different key and miss the cached entry.
     */
    public Map<List<String>, FunctionalClasses> getFunctionalClassesCache() {
        return mFunctionalClassesCache;
    }

    public Map<String, MCDDbService> getDbServices() {
        return mDbServices;
    }

    public Map<String, MCDDbSingleEcuJob> getDbSingleEcuJobs() {
        return mDbSingleEcuJobs;
    }

    public Map<String, MultipleEcuJob> getDbMultipleEcuJobs() {
        return mDbMultipleEcuJobs;
    }

}
