/*
 * Declares a singleton registry service, implemented by SvtDiffServiceBAImpl, that computes a map
 * from ECU to lists of SGBMIDs out of a TAL and an SVTDiff.
 */
package com.torvatec.psdz.tal.behavior;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.SVTDiff;
import com.torvatec.psdz.tal.behavior.impl.SvtDiffServiceBAImpl;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SvtDiffServiceBAImpl.class)
public interface SvtDiffServiceBA {
    /**
     * The TAL and SVTDiff are marked non-null and the session data nullable, so implementations
     * must handle a call made without session data. The map, SGBMID list and config parameters
     * carry no nullness annotation.
     */
    Map<ECU, List<SGBMID>> generateEcuMapWithSurplusSGBMID(@Nonnull TAL pTal, @Nonnull SVTDiff pSvtDiff,
            @Nullable ConnectionSessionData pConnectionSessionData, Map<ECUIdentifier, Boolean> pMap,
            List<SGBMID> pSgbmId, TALGenerationConfigParams pConfigParams);
}
