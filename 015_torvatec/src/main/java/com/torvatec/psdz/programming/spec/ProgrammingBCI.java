/*
 * Declares the programming service contract that callers reach through the registry. It covers
 * executing a TAL on a connection and following or ending that execution, running ASAM jobs,
 * reading SWT status, running MSM steps, and checking power and programming counters. The
 * executeAsync overloads and executeHDDUpdate return a String. Status, cancel, join, release,
 * requestBackupdata and requestHDDUpdateStatus each take a String jobId. The @Nonnull and
 * @Nullable markers state which arguments callers may leave null.
 */
package com.torvatec.psdz.programming.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.MSMResult;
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
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programming.facade.ProgrammingBF;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Registered as a single shared instance, with ProgrammingBF as the implementing class.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ProgrammingBF.class)
public interface ProgrammingBCI {
   /**
    * Starts a TAL execution; the SVT, FA, FDL and VIN may be null, while the connection, TAL and
    * execution config are required.
    */
   String executeAsync(@Nonnull ConnectionInternal connection, @Nonnull TAL tal, @Nullable SVT svt,
         @Nullable FA fa, @Nullable FDL fdl, @Nullable VIN vin, @Nonnull TALExecutionConfig config);

   /**
    * Variant that passes a required map from RequestNcd to NCD in place of the FA and FDL.
    */
   String executeAsync(@Nonnull ConnectionInternal connection, @Nonnull TAL tal, @Nullable SVT svt, @Nullable VIN vin,
         @Nonnull Map<RequestNcd, NCD> ecuNcdMap, @Nonnull TALExecutionConfig config);

   TAL requestExecutionStatus(@Nonnull String jobId);

   TAL cancel(@Nonnull String jobId);

   TAL join(@Nonnull String jobId);

   /**
    * Same as join(String) but bounded by a timeout given as a long in milliseconds.
    */
   TAL join(@Nonnull String jobId, long timeoutMillis);

   void release(@Nonnull String jobId);

   Map<String, Object> executeASAMJob(@Nonnull ConnectionInternal connection,
         @Nonnull ECUIdentifier ecuIdentifier, @Nonnull String jobName,
         @Nonnull Map<String, ?> params);

   /**
    * Unlike executeASAMJob, which targets one ECUIdentifier with a named job, this takes a String
    * bnTypeWithUnit and carries no nullness markers on its parameters.
    */
   Map<String, Object> executeAsamJobForMultipleEcus(ConnectionInternal connection,
         String bnTypeWithUnit, Map<String, ?> params);

   /**
    * There are three requestSWTStatus overloads: one ECU with an optional application ID, an
    * actual SVT with an optional application ID and a flag to build a filled request, and a
    * soft-reset flag alone.
    */
   SWTAction requestSWTStatus(@Nonnull ConnectionInternal connection,
         @Nonnull ECUIdentifier ecuIdentifier, @Nullable SWTApplicationID applicationId,
         boolean readReinitData);

   SWTAction requestSWTStatus(@Nonnull ConnectionInternal connection, @Nonnull SVT svtIst,
         @Nullable SWTApplicationID swtApplicationId, boolean buildFilledRequest,
         boolean readReinitData);

   SWTAction requestSWTStatus(@Nonnull ConnectionInternal connection, boolean isSoftReset);

   void msmBatchUpdateGenerateAndStoreTSLAndDistributeKeys(@Nullable ConnectionInternal connection,
         boolean triggerUpdate, @Nonnull SVT svtIst, @Nonnull SVT svtSoll);

   void msmF310GenerateAndStoreTSL(@Nonnull ConnectionInternal connection,
         @Nonnull StandardSVT svtSoll);

   void msmF30DistributeCommunicationKeyAlsoF40InitializeFingerprint(
         @Nonnull ConnectionInternal connection, @Nonnull StandardSVT svtSoll);

   /**
    * The address list carries no nullness marker, unlike the connection and target SVT.
    */
   F25SignalKeyVerificationResult msmF25CheckMsmSystemInitialisation(
         @Nonnull ConnectionInternal connection, List<DiagAddress> addressList,
         @Nonnull StandardSVT svtSoll);

   F50SignalKeyDeployResult msmF50DistributeVehicleKey(@Nonnull ConnectionInternal connection);

   MSMResultF11 msmF11ReadStatus(@Nonnull ConnectionInternal connection)
         throws PSdZRuntimeException;

   MSMResult msmF310CheckStoreTSL(@Nonnull ConnectionInternal connection);

   TAL getExecutionTimeEstimate(@Nonnull ConnectionInternal connection, @Nonnull TAL tal, boolean ignoreMirror);

   void requestBackupdata(@Nonnull String jobId, @Nonnull File targetFile);

   String executeHDDUpdate(@Nonnull ConnectionInternal connection, @Nonnull TAL tal, @Nullable FA fa,
         @Nullable VIN vin, @Nonnull TALExecutionConfig config);
   
   TAL requestHDDUpdateStatus(@Nonnull String jobId);

   MSMResultF40 msmF40ExchangeAndCheckFingerprints(@Nonnull ConnectionInternal connection, @Nonnull StandardSVT referenceSVT);

   boolean checkProgrammingPower(@Nonnull ConnectionInternal connection, @Nonnull TAL tal, boolean isLocalConnection);

   List<ECUIdentifier> checkProgrammingCounter(@Nonnull ConnectionInternal connection,
         @Nonnull TAL tal);
   
   /**
    * Shortest executeAsync overload, taking only the connection and the TAL.
    */
   public String executeAsync(@Nonnull ConnectionInternal connection,
			@Nonnull TAL tal) throws PSdZRuntimeException;
   
   /**
    * Returns one byte array per listed ECU, keyed by its DiagAddress; neither parameter carries a
    * nullness marker.
    */
   public Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(ConnectionInternal connection, List<ECUIdentifier> ecus);
}
