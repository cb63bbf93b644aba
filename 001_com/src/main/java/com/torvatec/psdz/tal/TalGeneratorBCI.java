/*
 * Declares the TAL generation service, which the registry resolves to TALGenerator in default
 * scope. It offers one FCFN TAL builder and three generateTAL variants, which differ in how the
 * target state and session are supplied.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;
import java.util.List;

import javax.annotation.Nonnull;

import org.xml.sax.InputSource;

@RegistryTypeInternal(
    scope = ServiceConfiguration.ServiceScope.DEFAULT,
    implementor = TALGenerator.class)
public interface TalGeneratorBCI {

    /**
     * Builds a TAL from SWT applications, a target SVT and a filter, with no connection.
     */
    TAL generateFCFNTAL(List<SWTApplication> pSwtApplications, SVT pSollSvt, TALFilter pTalFilter);

    /**
     * Takes the target state as a Sollverbauung, plus hash inputs and a list that collects
     * CD-deploy-all addresses.
     */
    TAL generateTAL(@Nonnull ConnectionInternal pConnection, SVT pSVTIST,
        Sollverbauung pSollVerbauung, SWTAction pSWTAction, TALFilter pTalFilter, File pTALDir,
        List<DiagAddress> pListHashUpdateRequired, List<DiagAddress> pListCDDeployAll,
        InputSource pHashResult, InputSource pHashContent, TALGenerationConfigParams pTALGenConfig,
        VIN pVin);

    /**
     * Same inputs as the previous overload, except that the target state is given as an SVT.
     */
    TAL generateTAL(@Nonnull ConnectionInternal pConnection, SVT pSVTIST1, SVT pSVTSOLL1,
        SWTAction pSWTAction, TALFilter pTalFilter, File pTALDir,
        List<DiagAddress> pListHashUpdateRequired, List<DiagAddress> pListCDDeployAll,
        InputSource pHashResult, InputSource pHashContent, TALGenerationConfigParams pTALGenConfig,
        VIN pVin);

    /**
     * Works from a TargetSelector instead of a connection, and takes an older TAL file in place of
     * the hash inputs.
     */
    TAL generateTAL(TargetSelector pTargetSelector, SVT pSVTIST1, Sollverbauung pSVTSOLL,
        SWTAction pSwtAction,
        final TALFilter pTalFilter,
        final File pOldTalForWFF,
        final TALGenerationConfigParams pTALGenConfig,
        final VIN pVin);

}
