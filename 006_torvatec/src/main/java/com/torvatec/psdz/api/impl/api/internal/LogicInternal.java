/*
 * Extends the logic API with singleton-scoped internal queries for flash-erase routines,
 * programmable CAFs and SWEs, and the programmable I-Stufen of a Baureihe.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.uc.LogicImpl")
public interface LogicInternal extends Logic {

    // Additional internal queries

    public abstract FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID flashID, String an, ECUIdentifier uid);

    SGBMID[] getProgrammableCAFs(String name);

    /**
     * Takes an array of an values, while getFlashEraseRoutine takes a single an as a String.
     */
    SGBMID[] getProgrammableSWEs(String[] an);
    
    String[] getProgrammierbareIStufen(String baureihe);

}
