package com.torvatec.psdz.tal.specification;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.tal.SequenceInformation;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.facade.TALContextBF;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.topology.bci.Topology;

import java.io.File;
import java.util.List;

/**
 * The Interface TALContextBCI. 
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = TALContextBF.class)
public interface TALContextBCI {

    /**
     * Adds the generation context to tal.
     *
     * @param tal the tal
     * @param pConnection the connection
     * @param pSollverbauung the sollverbauung
     * @param pAllDiagAddressesFromSVB the all diag addresses from svb
     * @param pDiagAdrFromOutsideSVB the diag adr from outside svb
     * @param pGenerationPars the generation pars
     * @param pPdszDatabase the pdsz database
     * @param pVin the vin
     * @param sequenceInformationList the sequence information list
     */
    public void addGenerationContextToTAL(TAL tal, ConnectionInternal pConnection, Sollverbauung pSollverbauung,
            List<DiagAddress> pAllDiagAddressesFromSVB, List<DiagAddress> pDiagAdrFromOutsideSVB,
            TALGenerationConfigParams pGenerationPars, File pPdszDatabase, VIN pVin,
            List<SequenceInformation> sequenceInformationList);

    /**
     * Adds the execution context to tal.
     *
     * @param pTalToAdd the pTal to add
     * @param pConnection the connection
     * @param pExecutionParams the execution parameters
     * @param pTopology the topology
     */
    public void addExecutionContextToTAL(TAL pTalToAdd, ConnectionInternal pConnection,
            TALExecutionParams pExecutionParams, Topology pTopology);

}
