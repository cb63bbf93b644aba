/*
 * Declares the singleton registry service that records on a TAL the context in which it was
 * generated. GenerationContextBAImpl, bound through the registry annotation, does the work.
 */
package com.torvatec.psdz.tal.behavior;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.tal.SequenceInformation;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.behavior.impl.GenerationContextBAImpl;

import java.io.File;
import java.util.List;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = GenerationContextBAImpl.class)
public interface GenerationContextBA {
    /**
     * The bound implementor requires only the TAL and the connection. For most other inputs it
     * records whether they were supplied rather than their contents.
     */
    void addGenerationContextToTAL(TAL pTAL, ConnectionInternal pConnectionInternal, Sollverbauung pSollverbauung,
            List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList,
            TALGenerationConfigParams pGenerationConfigParams, File pBackupPath, VIN pVIN,
            List<SequenceInformation> pSequenceInformation);
}
