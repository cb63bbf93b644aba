/*
 * Declares the programming service as a set of operations on a vehicle connection: starting TAL
 * executions, following and ending them, reading SWT status, running MSM key and TSL steps, and
 * checking preconditions before programming. The executeAsync and executeHDDUpdate methods return
 * a String, and the follow-up methods take a String jobId and, apart from release and
 * requestBackupdata, return a TAL. Nearly every other operation takes a ConnectionInternal and
 * works on it directly.
 */
package com.torvatec.psdz.programming.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.MSMResult;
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
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programming.facade.ProgrammingBF;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Registers ProgrammingBF in the service registry as the implementor of this interface, with
 * singleton scope, so all callers share one instance.
 */
@RegistryTypeInternal(implementor = ProgrammingBF.class, scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface ProgrammingBCI {
	
	/**
	 * The most general execution overload: only the connection, the TAL and the execution config
	 * are required, and the SVT, FA, FDL and VIN may each be null.
	 */
	public String executeAsync(@Nonnull ConnectionInternal connection, @Nonnull TAL tal, @Nullable SVT instanceSVT, @Nullable FA instanceFA, @Nullable FDL instanceFDL, @Nullable VIN instanceVIN, @Nonnull TALExecutionConfig executionConfig);

	/**
	 * Takes a map from SGBMID to NCD in place of the FA and FDL of the overload above, and this
	 * map must not be null.
	 */
	public String executeAsync(@Nonnull ConnectionInternal connection, @Nonnull TAL tal, @Nullable SVT instanceSVT, @Nullable VIN instanceVIN, @Nonnull Map<SGBMID, NCD> ncdList, @Nonnull TALExecutionConfig executionConfig);
	
	
	/**
	 * Polls the job named by jobId and gets back its state as a TAL, in contrast to join, which
	 * appears in the same group.
	 */
	public TAL requestExecutionStatus(@Nonnull String jobId);
	
	public TAL cancel(@Nonnull String jobId);
	
	public TAL join(@Nonnull String jobId);
	
	/**
	 * The unit of timeout is not fixed by this interface, so check the implementor before passing
	 * a value.
	 */
	public TAL join(@Nonnull  String jobId, long timeout);
	
	/**
	 * Returns nothing, so after this call the caller has no TAL for the job.
	 */
	public void release(@Nonnull  String jobId);
	
	/**
	 * Parameter values are typed as wildcards and results as Object, so callers must cast the
	 * values they read from the result map.
	 */
	public Map<String, Object> executeASAMJob(@Nonnull ConnectionInternal connection, @Nonnull ECUIdentifier ecuIdentifier, @Nonnull String jobName, @Nonnull Map<String, ?> jobParameters);
	
	/**
	 * The four requestSWTStatus overloads select ECUs by identifier, by SVT, by SVT with a forced
	 * refresh, or by connection alone. In every overload the application ID may be null.
	 */
	public SWTAction requestSWTStatus(@Nonnull ConnectionInternal connection, @Nonnull ECUIdentifier ecuIdentifier, @Nullable SWTApplicationID applicationID, boolean withCSU);

	public SWTAction requestSWTStatus(@Nonnull ConnectionInternal connection, @Nonnull SVT svt, @Nullable SWTApplicationID applicationID, boolean withCSU);

	public SWTAction requestSWTStatus(@Nonnull ConnectionInternal connection, @Nonnull SVT svt, @Nullable SWTApplicationID applicationID, boolean withCSU, boolean forceSwtStatusRefresh);
	
	public SWTAction requestSWTStatus(@Nonnull ConnectionInternal connection, boolean withCSU);
	
	/**
	 * Unlike the other MSM methods, the connection is annotated nullable here, while both SVTs are
	 * required.
	 */
	public void msmBatchUpdateGenerateAndStoreTSLAndDistributeKeys(@Nullable ConnectionInternal connection, boolean doDirectFingerprintCheck, @Nonnull SVT svt, @Nonnull SVT networkTopology);
	
	/**
	 * Generates a TSL and stores it in the ECUs
	 * */
	public void msmF310GenerateAndStoreTSL(@Nonnull ConnectionInternal connection, @Nonnull StandardSVT referenceSVT);
	
	/**
	 * Distributes the communication key and initializes the fingerprint
	 * */
	public void msmF30DistributeCommunicationKeyAlsoF40InitializeFingerprint(@Nonnull ConnectionInternal connection, @Nonnull StandardSVT referenceSVT);
	
	
	/***
	 * Exchanges and checks fingerprints
	 * */
	public MSMResultF40 msmF40ExchangeAndCheckFingerprints(@Nonnull ConnectionInternal connection, @Nonnull StandardSVT referenceSVT);
	
	/***
	 * Checks the MSM system initialisation status.
	 * */
	public F25SignalKeyVerificationResult msmF25CheckMsmSystemInitialisation(@Nonnull ConnectionInternal connection, List<DiagAddress> diagAddresses, @Nonnull StandardSVT referenceSVT);
	
	/*** 
	 * Distributes the vehicle key
	 * */
	public F50SignalKeyDeployResult msmF50DistributeVehicleKey(@Nonnull ConnectionInternal connection);
	
	/**
	 * The only MSM method that lists PSdZRuntimeException in its throws clause.
	 */
	public MSMResultF11 msmF11ReadStatus(@Nonnull ConnectionInternal connection) throws PSdZRuntimeException;
	
	public MSMResult msmF310CheckStoreTSL(@Nonnull ConnectionInternal connection);

	
	/**
	 * Returns a TAL rather than a number, so callers get the estimate back in the TAL itself.
	 */
	public TAL getExecutionTimeEstimate(@Nonnull final ConnectionInternal connection,@Nonnull final TAL tal, boolean withEcuUpdates);
	
	/**
	 * Ties a job identifier to a target file and returns nothing.
	 */
	public void requestBackupdata(@Nonnull String jobId, @Nonnull File destinationFile);
	
	/**
	 * Takes no SVT or FDL, unlike the executeAsync overload at the top of the interface.
	 */
	public String executeHDDUpdate(@Nonnull ConnectionInternal connection,@Nonnull TAL tal, @Nullable FA instanceFA, @Nullable VIN instanceVIN, @Nonnull TALExecutionConfig executionConfig);
	
	public TAL requestHDDUpdateStatus(@Nonnull String jobId);
	
	public List<ECUIdentifier> checkProgrammingCounter(@Nonnull ConnectionInternal connection,@Nonnull TAL tal);
	
	/**
	 * performs a check of programming power state
	 * @param connection
	 *            involved connection
	 * @param tal
	 *            executed TAL
	 * @param isLocalConnection
	 *            <code>true</code> if connection to PSdZ is
	 *            established via localhost, <code>false</code> if connection is
	 *            established from remote
	 * @return <code>true</code> if programming power state is ok
	 */
	public boolean checkProgrammingPower(@Nonnull ConnectionInternal connection,@Nonnull TAL tal, boolean isLocalConnection);
	
	/**
	 * The shortest execution overload: it has no SVT, FA, VIN or config parameters and declares
	 * PSdZRuntimeException.
	 */
	public String executeAsync(@Nonnull ConnectionInternal connection,@Nonnull TAL tal) throws PSdZRuntimeException;
	
	/**
	 * Neither parameter carries a null annotation, and the result is keyed by diagnostic address.
	 */
	public Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(ConnectionInternal connection, final List<ECUIdentifier> ecuIdentifierList);
}
