/*
 * Declares a singleton registry service, implemented by TalGenerationReportServiceBAImpl, that
 * acts on a TAL using an SVTDiff, optional session data, an ECU-identifier-to-flag map, an SGBMID
 * list and generation config parameters.
 */
package com.torvatec.psdz.tal.behavior;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.SVTDiff;
import com.torvatec.psdz.tal.behavior.impl.TalGenerationReportServiceBAImpl;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = TalGenerationReportServiceBAImpl.class)
public interface TalGenerationReportServiceBA {
    /**
     * The parameters match SvtDiffServiceBA.generateEcuMapWithSurplusSGBMID one for one, including
     * which are non-null and which are nullable, so callers can pass the same values to both.
     */
    void updateTalWithTalGenerationReportIfSvtIstContainsSurplus(@Nonnull TAL talObject, @Nonnull SVTDiff svtDiffObject,
            @Nullable ConnectionSessionData connectionSessionData, Map<ECUIdentifier, Boolean> ecuIdMap,
            List<SGBMID> listWithSgbmids, TALGenerationConfigParams configParams);
}
