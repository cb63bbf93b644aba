package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VINSyncStatus;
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
 * Same registry pattern as the other services: one shared instance, with the implementor resolved
 * from a class-name string.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.VCMBF")
public interface VCM extends Service {
    
    // FAs
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    StandardFA requestFA(@Nonnull Connection connection);
    
    /**
     * The FromBackup and ToBackup methods read and write the backup copy of the same data the
     * plain methods handle.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    StandardFA requestFAFromBackup(@Nonnull Connection connection);

    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, 
                 PsdzCallerConstants.ISTA})
    void writeFA(@Nonnull Connection connection, @Nonnull StandardFA fa);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, 
                 PsdzCallerConstants.ISTA})
    void writeFAToBackup(@Nonnull Connection connection, @Nonnull StandardFA fa);
    
    // FPs
    
    @PsdzCaller(PsdzCallerConstants.ESYS)
    StandardFP requestFP(@Nonnull Connection connection);

    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, 
                 PsdzCallerConstants.ISTA})
    void writeFP(@Nonnull Connection connection, @Nonnull StandardFP newFP);
    
    // IStufe
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    String requestIStufe(@Nonnull Connection connection, @Nonnull IStufeType type);
    
    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    IStufenTriple requestIStufen(@Nonnull Connection connection);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    String requestIStufeFromBackup(@Nonnull Connection connection, @Nonnull IStufeType type);
    
    /**
     * This is the only method in this interface with a throws clause.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    IStufenTriple requestIStufenFromBackup(@Nonnull Connection connection)
        throws PSdZVehicleResponseWrongException;

    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    void writeIStufe(@Nonnull Connection connection, @Nonnull IStufeType type, @Nonnull String newIStufe);
    
    /**
     * All three IStufen are plain Strings in the order last, current, next. Swapped arguments
     * still compile, so the order must be kept by hand.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, 
                 PsdzCallerConstants.ISTA})
    void writeIStufen(@Nonnull Connection connection, @Nonnull String istufeLast, @Nonnull String istufeCur,
                      @Nonnull String istufeNext);

    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    void writeIStufeToBackup(@Nonnull Connection connection, @Nonnull IStufeType type, @Nonnull String newIStufe);
    
    /**
     * Uses the same last, current, next order as writeIStufen, but writes to the backup.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, 
                 PsdzCallerConstants.ISTA})
    void writeIStufenToBackup(@Nonnull Connection connection, @Nonnull String istufeLast, @Nonnull String istufeCur,
                              @Nonnull String istufeNext);
    
    // SVTs
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    StandardSVT requestSVT(@Nonnull Connection connection, @Nonnull SVTVersion version);

    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, 
                 PsdzCallerConstants.ISTA})
    void writeSVT(@Nonnull Connection connection, @Nonnull StandardSVT svt, boolean writeIStufen);
    
    // VIN
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    String requestVINFromMaster(@Nonnull Connection connection);
    
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    String requestVINFromBackup(@Nonnull Connection connection);
    
    // SVT management
    
    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    void generateSVTIst(@Nonnull Connection connection);
    
    /**
     * This method, generateListOfSerialNoInVCM and clearSVTSoll carry no caller annotation.
     */
    List<DiagAddress> getAddedECUList(@Nonnull Connection connection);

    @PsdzCaller(PsdzCallerConstants.ESYS)
    List<DiagAddress> getExchangedECUList(@Nonnull Connection connection);
    
    void generateListOfSerialNoInVCM(@Nonnull Connection connection);
    
    /**
     * Returns a VINSyncStatus, unlike the void write methods, so the outcome is read from the
     * result.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    VINSyncStatus updateVINFromMaster(@Nonnull Connection connection);
    
    void clearSVTSoll(@Nonnull Connection connection);

}
