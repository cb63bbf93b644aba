package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Service to retrieve OSL UDS data relevant for ECU programming.
 * 
 * 
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = "com.torvatec.psdz.facade.OdxDataAccessBF")
public interface OdxDataAccess extends Service {

    /**
     * Looks up the diagnostics address of the VCM ECU in OSL.
     * 
     * @param targetSelector TargetSelector containing BR, iStufe, etc.
     * @return the diagnostic address of the VCM ECU
     */
    DiagAddress getVcmDiagAddress(@Nonnull TargetSelector targetSelector);

    /**
     * Gets the list of diagnostic addresses found in DiagLayer to address SVT ECUs with a specific
     * ProgrammingProtocol.
     * 
     * @param type The ProgrammingProtocol to be searched for
     * @param targetSelector The target the ECU should be identified for (see
     *        {@link TargetSelector}).
     * @param ecuListToBeTransformed the list of ECUs to be transformed (see {@link SVT})
     * @return the list of diagnostic addresses
     */
    List<DiagAddress> getDiagAddressesForProgrammingProtocol(ProgrammingProtocol type,
            @Nonnull TargetSelector targetSelector, @Nonnull SVT ecuListToBeTransformed);

    /**
     * Find the {@link ProgrammingProtocol} for a specific applicationNumber.
     * 
     * @param targetSelector the target the ECU should be identified for (see {@link TargetSelector}
     *        ).
     * @param applicationNumber the application number of the ECU
     * @return the {@link ProgrammingProtocol} found
     */
    ProgrammingProtocol getProgrammingProtocolForApplicationNumber(
            @Nonnull TargetSelector targetSelector, int applicationNumber);
}
