/*
 * Declares the programming service, which runs a TAL against a vehicle connection, queries and
 * steers the run by job ID, reads SWT status, runs the numbered MSM steps and checks ECUs before
 * programming. The executeAsync overloads, executeAsyncNcdProvided and executeHDDUpdate return a
 * String. requestExecutionStatus, requestHDDUpdateStatus, cancel, both join overloads, release and
 * requestBackupdata each take a String jobID, so those calls are tied together only by that
 * string. Most methods carry PsdzCaller constants, and the registry annotation binds the interface
 * to one implementor.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.BatHafSwitch1StatusCto;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.ProgrammingPreConditionCto;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMResultF40;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.documentation.PsdzCaller;
import com.torvatec.psdz.api.documentation.PsdzCallerConstants;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Singleton scope per the registry annotation. The implementor is given only as a class-name
 * string, so the compiler will not catch a rename or move of that class.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.facade.ProgrammingBF")
public interface Programming extends Service {
    
    /**
     * Only connection, tal and config must be non-null. SVT, FA, FDL and VIN may all be passed as
     * null.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.FAT, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    String executeAsync(@Nonnull Connection connection, @Nonnull TAL tal,
                        @Nullable SVT svt, @Nullable FA fa,
                        @Nullable FDL fdl, @Nullable VIN vin,
                        @Nonnull TALExecutionConfig config);
    
    /**
     * Takes NCDs keyed by SGBMID instead of FA and FDL. The map is non-null, so pass an empty map
     * rather than null when there are none.
     */
    @PsdzCaller(PsdzCallerConstants.VIPR)
    String executeAsync(@Nonnull Connection connection, @Nonnull TAL tal,
                        @Nullable SVT svt, @Nullable VIN vin,
                        @Nonnull Map<SGBMID, NCD> ncds, @Nonnull TALExecutionConfig config);

    /**
     * Looks the TAL up by job ID alone; no connection is passed.
     */
    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    TAL requestExecutionStatus(@Nonnull String jobID);

    /**
     * Cancelling also hands back a TAL rather than nothing.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    TAL cancel(@Nonnull String jobID);
    
    /**
     * Has no time limit parameter. The overload below adds one and is tagged for a different set
     * of caller constants.
     */
    @PsdzCaller({PsdzCallerConstants.FAT, PsdzCallerConstants.VIPR})
    TAL join(@Nonnull String jobID);

    @PsdzCaller(PsdzCallerConstants.CASCADE)
    TAL join(@Nonnull String jobID, long timeoutMsec);

    /**
     * Returns nothing, unlike cancel and join, which both yield a TAL.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    void release(@Nonnull String jobID);

    /**
     * The wildcard value type lets a map with any value type be passed. Results come back as
     * Object values keyed by String, so the caller must cast them.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    @SuppressWarnings("boxing")
    Map<String, Object> executeASAMJob(@Nonnull Connection connection, @Nonnull ECUIdentifier ecu,
                                       @Nonnull String diagJob, @Nonnull Map<String, ?> parameter);

    /**
     * This is the first of four requestSWTStatus overloads. This one targets a single ECU, the
     * next two target an SVT, and the last takes only a reset flag; the first three accept a null
     * id.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    SWTAction requestSWTStatus(@Nonnull Connection connection, @Nonnull ECUIdentifier ecu,
                               @Nullable SWTApplicationID id, boolean includeSubComponents);

    SWTAction requestSWTStatus(@Nonnull Connection connection, @Nonnull SVT targetSVT, @Nullable SWTApplicationID id,
                               boolean includeSubComponents);

    /**
     * Same as the overload above plus resetSWTStatus. Of the two SVT-based overloads, only this
     * one carries a PsdzCaller tag.
     */
    @PsdzCaller(PsdzCallerConstants.CASCADE)
    SWTAction requestSWTStatus(@Nonnull Connection connection, @Nonnull SVT targetSVT, @Nullable SWTApplicationID id,
                               boolean includeSubComponents, boolean resetSWTStatus);

    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.VIPR, PsdzCallerConstants.ISTA})
    SWTAction requestSWTStatus(@Nonnull Connection connection, boolean resetSWTStatus);

    /**
     * Connection is nullable here, unlike the single-step MSM methods below, and both svtSoll and
     * svtIst must be given.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    void msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(@Nullable Connection connection,
                                                             boolean permissionToStore, @Nonnull SVT svtSoll,
                                                             @Nonnull SVT svtIst);
    
    @PsdzCaller(PsdzCallerConstants.CASCADE)
    void msm_F310_generateAndStoreTSL(@Nonnull Connection connection, @Nonnull StandardSVT svtTarget);

    @PsdzCaller(PsdzCallerConstants.CASCADE)
    void msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(@Nonnull Connection connection,
                                                                           @Nonnull StandardSVT svtTarget);

    @PsdzCaller(PsdzCallerConstants.CASCADE)
    MSMResultF40 msm_F40_ExchangeAndCheckFingerprints(@Nonnull Connection connection, @Nonnull StandardSVT svtTarget);

    /**
     * The excluded ECU list has no nullness annotation, unlike the connection and the target SVT.
     */
    @PsdzCaller(PsdzCallerConstants.CASCADE)
    F25SignalKeyVerificationResult msm_F25_checkMsmSystemInitialisation(@Nonnull Connection conn,
                                                                        List<DiagAddress> excludedECUsDueMissingVersionInformation,
                                                                        @Nonnull StandardSVT svtTarget);

    @PsdzCaller(PsdzCallerConstants.CASCADE)
    F50SignalKeyDeployResult msm_F50_distributeVehicleKey(@Nonnull Connection connection);

    /**
     * This is the only method in this interface that declares an exception in its signature.
     */
    @PsdzCaller({PsdzCallerConstants.CASCADE, PsdzCallerConstants.ESYS})
    MSMResultF11 msm_F11_readStatus(@Nonnull Connection connection)
        throws PSdZRuntimeException;

    @PsdzCaller(PsdzCallerConstants.CASCADE)
    MSMResult msm_F310_checkStoreTSL(@Nonnull Connection connection);

    /**
     * Connection may be null. Parameters are keyed by SWTDiagServiceParams with values of any
     * type.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    SWTDiagServiceResult callSWTDiagService(@Nullable Connection connection, @Nonnull ECUIdentifier ecu,
                                            @Nonnull SWTDiagServices diagService,
                                            @Nonnull Map<SWTDiagServiceParams, ?> parameters);

    /**
     * Has no PsdzCaller tag, and neither do the SVT-based requestSWTStatus overload without reset,
     * checkProgrammingCounter, checkProgrammingPower or checkProgrammingPreConditions.
     */
    TAL getExecutionTimeEstimate(@Nonnull Connection connection, @Nonnull TAL tal, boolean includeRetiredECUs);

    /**
     * Returns nothing. It takes a job ID and the File to use for the backup data.
     */
    @PsdzCaller({PsdzCallerConstants.ESYS, PsdzCallerConstants.ISTA})
    void requestBackupdata(@Nonnull String jobID, @Nonnull File backupData);

    /**
     * Unlike the first executeAsync it takes no SVT and no FDL. Its String result is the same type
     * that requestHDDUpdateStatus takes as jobID.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    String executeHDDUpdate(@Nonnull Connection conn, @Nonnull TAL tal, @Nullable FA fa, @Nullable VIN vin,
                            @Nonnull TALExecutionConfig config);

    @PsdzCaller(PsdzCallerConstants.ESYS)
    TAL requestHDDUpdateStatus(@Nonnull String jobID);
    
    List<ECUIdentifier> checkProgrammingCounter(@Nonnull Connection connection, @Nonnull TAL tal);
    
    @SuppressWarnings("boxing")
    boolean checkProgrammingPower(@Nonnull Connection connection, @Nonnull TAL tal, boolean includeRetiredECUs);
    
    /**
     * Returns raw byte arrays per DiagAddress, not the SWTAction objects that requestSWTStatus
     * returns.
     */
    @PsdzCaller(PsdzCallerConstants.VIPR)
    Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(@Nonnull Connection connection, @Nonnull List<ECUIdentifier> ecuIdentifier);
    
    /**
     * Maps each ECU to a list, so one ECU can have several precondition results.
     */
    Map<ECUIdentifier, List<ProgrammingPreConditionCto>> checkProgrammingPreConditions(@Nonnull Connection connection, 
                                                                                       @Nonnull List<ECUIdentifier> ecuList);

    /**
     * Runs the TAL with the NCDs given per request (CAFD and BTLD) instead of FA and FDL. The
     * coding type of the config must be NCD_PROVIDED.
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    String executeAsyncNcdProvided(@Nonnull Connection connection, @Nonnull TAL tal, @Nullable SVT svt,
                                   @Nullable VIN vin, @Nonnull Map<RequestNcdEto, NCD> ncds,
                                   @Nonnull TALExecutionConfig config);

    /**
     * Reads the switch 1 status of the BAT HAF ECU of the SVT (the ECU whose base variant contains
     * "BAT").
     */
    @PsdzCaller(PsdzCallerConstants.ESYS)
    GenericPsdzResult<BatHafSwitch1StatusCto> requestBatHafSwitch1Status(@Nonnull Connection connection, @Nonnull SVT svt);
}
