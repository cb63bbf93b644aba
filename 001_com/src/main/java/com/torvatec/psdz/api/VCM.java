/*
 * Declares the vehicle configuration service, which reads and writes FA, FP, IStufe values, SVT
 * and VIN over a connection, with most operations offered both plainly and against a backup. Every
 * method requires a non-null connection. Every method returns a GenericPsdzResult wrapping a
 * GenericFailureResponse of the payload type, so the payload is reached through two wrappers. The
 * writes, generateSVTIst and generateListOfSerialNoInVCM carry Void as their payload.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.certificate.GenericFailureResponse;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.api.exceptions.PSdZVehicleResponseWrongException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * Bound as a singleton to an implementor named only by string, so that class name must be kept in
 * step with this text by hand.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.VCMBF")
public interface VCM extends Service {
    
    // FAs
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    GenericPsdzResult<GenericFailureResponse<StandardFA>> requestFA(@Nonnull Connection connection);
    
    /**
     * Backup counterpart of requestFA with the same result type, tagged for fewer caller
     * constants.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    GenericPsdzResult<GenericFailureResponse<StandardFA>> requestFAFromBackup(@Nonnull Connection connection);

    /**
     * Write methods carry Void as their payload, so only the two wrappers report the outcome.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, 
                 PsdzCallerConstants.ISTA})
    GenericPsdzResult<GenericFailureResponse<Void>> writeFA(@Nonnull Connection connection, @Nonnull StandardFA fa);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, 
                 PsdzCallerConstants.ISTA})
    GenericPsdzResult<GenericFailureResponse<Void>> writeFAToBackup(@Nonnull Connection connection, @Nonnull StandardFA fa);
    
    // FPs
    
    @PsdzCaller(PsdzCallerConstants.ESYS)
    GenericPsdzResult<GenericFailureResponse<StandardFP>> requestFP(@Nonnull Connection connection);

    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, 
                 PsdzCallerConstants.ISTA})
    GenericPsdzResult<GenericFailureResponse<Void>> writeFP(@Nonnull Connection connection, @Nonnull StandardFP newFP);
    
    // IStufe
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    GenericPsdzResult<GenericFailureResponse<String>> requestIStufe(@Nonnull Connection connection, @Nonnull IStufeType type);
    
    /**
     * Fetches all three IStufe values at once as an IStufenTriple, whereas requestIStufe fetches
     * one chosen by IStufeType.
     */
    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    GenericPsdzResult<GenericFailureResponse<IStufenTriple>> requestIStufen(@Nonnull Connection connection);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    GenericPsdzResult<GenericFailureResponse<String>> requestIStufeFromBackup(@Nonnull Connection connection, @Nonnull IStufeType type);
    
    /**
     * Unlike requestIStufen, it also declares PSdZVehicleResponseWrongException, so callers may
     * see that exception as well as the wrapped result.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    GenericPsdzResult<GenericFailureResponse<IStufenTriple>> requestIStufenFromBackup(@Nonnull Connection connection)
        throws PSdZVehicleResponseWrongException;

    /**
     * Writes one IStufe chosen by type. writeIStufen below writes all three.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    GenericPsdzResult<GenericFailureResponse<Void>> writeIStufe(@Nonnull Connection connection, @Nonnull IStufeType type, @Nonnull String newIStufe);
    
    /**
     * The strings go in the order last, current, next. Swapping them still compiles, since all
     * three are plain String.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, 
                 PsdzCallerConstants.ISTA})
    GenericPsdzResult<GenericFailureResponse<Void>> writeIStufen(@Nonnull Connection connection, @Nonnull String istufeLast, @Nonnull String istufeCur,
                      @Nonnull String istufeNext);

    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    GenericPsdzResult<GenericFailureResponse<Void>> writeIStufeToBackup(@Nonnull Connection connection, @Nonnull IStufeType type, @Nonnull String newIStufe);
    
    /**
     * Backup counterpart of writeIStufen, with the same last, current, next order.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, 
                 PsdzCallerConstants.ISTA})
    GenericPsdzResult<GenericFailureResponse<Void>> writeIStufenToBackup(@Nonnull Connection connection, @Nonnull String istufeLast, @Nonnull String istufeCur,
                              @Nonnull String istufeNext);
    
    // SVTs
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    GenericPsdzResult<GenericFailureResponse<StandardSVT>> requestSVT(@Nonnull Connection connection, @Nonnull SVTVersion version);

    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, 
                 PsdzCallerConstants.ISTA})
    GenericPsdzResult<GenericFailureResponse<Void>> writeSVT(@Nonnull Connection connection, @Nonnull StandardSVT svt);
    
    // VIN
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    GenericPsdzResult<GenericFailureResponse<String>> requestVINFromMaster(@Nonnull Connection connection);
    
    /**
     * The VIN comes back as a plain String payload, not as a VIN object.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    GenericPsdzResult<GenericFailureResponse<String>> requestVINFromBackup(@Nonnull Connection connection);
    
    // SVT management
    
    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    GenericPsdzResult<GenericFailureResponse<Void>> generateSVTIst(@Nonnull Connection connection);
    

    @PsdzCaller(PsdzCallerConstants.ESYS)
    GenericPsdzResult<GenericFailureResponse<List<DiagAddress>>> getExchangedECUList(@Nonnull Connection connection);
    
    /**
     * This is the only method in this interface without a PsdzCaller tag.
     */
    GenericPsdzResult<GenericFailureResponse<Void>> generateListOfSerialNoInVCM(@Nonnull Connection connection);
    
    /**
     * Its payload is a VINSyncStatus rather than Void, so this update reports a status through the
     * wrappers.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    GenericPsdzResult<GenericFailureResponse<VINSyncStatus>> updateVINFromMaster(@Nonnull Connection connection);
    

}
