/*
 * Extends the public configuration API with lookups used inside the library: SGBMID-based queries,
 * mapping and BLU map-file searches, KIS/WB root handling, I-Stufe discovery and per-vehicle temp
 * directories. The registry annotation marks it singleton-scoped and names its implementing class
 * as a string, so one shared instance serves all callers.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.Collection;

/** Internal extension of the configuration API. */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.configuration.ConfigurationImpl")
public interface ConfigurationInternal extends Configuration {

    boolean isLittleEndian(SGBMID sgbmid);

    SGBMID putFA2FPMapping(String mappingName, SGBMID mappingFile);

    File getMappingFile(String mappingName, String mappingType);

    Collection<File> findBLUMapFiles(String mapFileName, String istufe);

    Collection<File> findBLUMapFilesByIStufe(String istufe);

    SGBMID requestSGBMID(SWTApplicationID swta);

    int getDaForAn(int an);

    boolean isFCFN(int fcfnAsInt);

    void adjustCodeSysLibClassLoading();

    /** Explicitly use root for KIS/WB data lookup */
    void setKisWBRoot(File root);

    File getKisRoot();

    /** get the Base Variant */
    String getBaseVariant(SGBMID sgbmid);

    SGBMID getFA2FP(String fileName);

    File createTempDirForVehicle(String vin);

    /**
     * The overload below takes a Baureihenverbund; this form takes no argument.
     */
    IStufe findLatestIStufe();
    
    IStufe findLatestIStufe(Baureihenverbund baureihenverbund);

    /**
     * Unlike the other methods here, this declares the checked PSdZResourceException, so callers
     * must catch or rethrow it.
     */
    File getFileCafd(SGBMID swLogOrFlashId) throws PSdZResourceException;
}
