package com.torvatec.psdz.programmer;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.GWSZ;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMF310Result;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMResultF40;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.FSCBackupTA;
import com.torvatec.psdz.api.data.tal.IDBackupLightTA;
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.IDDeleteTA;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.backupdata.idr.ListEntryResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.data.FinalizeCodingResult;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.authentication.ExtendedAuthValue;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.bci.DServerBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.api.data.mvb.IStufeReferences;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Interface offering programming functionalities for vehicles. Each method in
 * this interface represents one abstract step of a whole programming sequence
 * (e.g. the embedding of a new TAL or the retrieval of a FA).
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ProgrammerImpl.class)
public interface Programmer {

    /**
     * Executes an ASAM job for a given ECU.
     * 
     * @param pECUID          identifies the ECU for which the job will be
     *                        executed.
     * @param pJobName        is the name of the job.
     * @param pJobParameters  is a collection of job parameters.
     * @param forceExecuteJob if set to {@code true} the job will be executed
     *                        regardless of the parameter values.
     * @return the job result.
     */
    Map<String, Object> executeASAMJob(ECUIdentifier pECUID, String pJobName, final Map<String, ?> pJobParameters,
            boolean forceExecuteJob);

    /**
     * Requests coding data from an ECU.
     * 
     * @param pECUID     the target ECU for requesting coding data.
     * @param pNCD       an NCD header object used for loading the coding data.
     * @param pForceRead controls whether the coding data is read from the target
     *                   ECU.
     * @return an instance of NCD.
     */
    NCD requestNCDfromECU(ECUIdentifier pECUID, NCD pNCD, boolean pForceRead);

    /**
     * Requests a standard Vehicle FA object from the ConfigECU.
     * 
     * @return the FA.
     */
    StandardFA systemFunction_requestFAFromConfigECU();

    /**
     * Requests the I-Stufen from the VCM backup.
     * 
     * @return the I-Stufen.
     */
    IStufenTriple systemFunction_requestIStufenFromVCMBackup();

    /**
     * Requests the I-Stufe from the ConfigECU.
     * 
     * @return the I-Stufe.
     */
    IStufeReferences systemFunction_requestIStufeFromConfigECU();

    /**
     * Requests the VIN from the master ECU.
     * 
     * @return the VIN.
     */
    String systemFunction_requestVINfromMaster();

    /**
     * Requests the VIN from the backup.
     * 
     * @return the VIN.
     */
    String systemFunction_requestVINfromBackup();

    /**
     * Stores the given FA at the VCM.
     * 
     * @param pStandardFA the FA.
     */
    void systemFunction_writeFAtoVCM(StandardFA pStandardFA);

    /**
     * Writes the FP to the VCM.
     * 
     * @param pStandardFP the FP.
     */
    void systemFunction_writeFPtoVCM(StandardFP pStandardFP);

    /**
     * Writes the MVT to the VCM.
     * 
     * @param pMVT
     * @param pActivateVCM
     * @param pSytemImmediately
     * @param pAggregate
     */
    void systemFunction_writeMVTtoVCM(MVT pMVT, boolean pActivateVCM, int pSytemImmediately, boolean pAggregate);

    /**
     * Requests the version of the SVT backup supported by the VCM.
     * 
     * @return the supported SVT version, 0 if none is supported.
     */
    int systemFunction_requestSupportedSVTVersionFromVCM();

    /**
     * Writes the FA(new) and VIN(new) to the ConfigECU.
     * 
     * @param paStandardFA
     * @param pVehicleIdentNumberNew
     */
    void systemFunction_writeFAToConfigECU(StandardFA paStandardFA, String pVehicleIdentNumberNew);

    /**
     * Writes new IStufe to VCM
     * 
     * @param pIStufeType
     * @param pVehicleIdentNumber
     */
    void systemFunction_writeIStufetoVCM(IStufeType pIStufeType, String pVehicleIdentNumber);

    /**
     * Writes three I-Stufen to the VCM. Unlike writeIStufetoConfigECU, it takes no fourth value.
     */
    void systemFunction_writeIStufenToVCM(String pIStufeI, String pIStufeII, String pIStufeIII);

    /**
     * Writes the I-Stufen to the ConfigECU.
     * 
     * @param pIStufeI   The new I Stufe I to be written
     * @param pIStufeII  The new I Stufe II to be written
     * @param pIStufeIII The new I Stufe III to be written
     * @param pIStufeIV  The new I Stufe IV to be written
     */
    void systemFunction_writeIStufetoConfigECU(String pIStufeI, String pIStufeII, String pIStufeIII, String pIStufeIV);

    /**
     * Declared to throw IllegalStateException, an unchecked exception, so callers are not forced
     * to catch it. Counterpart of unlockProgrammingTarget.
     */
    void lockProgrammingTarget() throws IllegalStateException;

    /**
     * Counterpart of lockProgrammingTarget. It declares no exception.
     */
    void unlockProgrammingTarget();

    /**
     * Opens an ECU Connection by a given {@code ECUIdentifier}.
     *
     * @param pECU A {@code ECUIdentifier} which identifies the ECU to open the
     *             connection to.
     * @return {@link Link} interface to handle the connection to the ECU.
     */
    Link openECUConnection(ECUIdentifier pECU);

    /**
     * Overload of openECUConnection(ECUIdentifier) that adds the pSetIfSameIdentifier flag.
     */
    Link openECUConnection(ECUIdentifier pFixedIdentifier, boolean pSetIfSameIdentifier);

    /**
     * Closes the given Link.
     * 
     * @param pLink the link to close
     */
    void closeECUConnection(Link pLink) throws PSdZCommunicationException;

    /**
     * Sends the FSC authentication data to the ECU.
     * 
     * @param pLink            the connection to the ECU
     * @param pFixedIdentifier the ECU which the fsc data will be distributed to
     * @param pAuthData        The FSC authentication data
     * @return a {@link TAResult} which reflects the result of this TA.
     */
    TAResult authenticateECUforFSCDeploy(Link pLink, ECUIdentifier pFixedIdentifier, byte[] pAuthData);

    /**
     * switch the session to coding and request a seed for the authorization
     * process.
     *
     * @param pLink            the connection to the ECU
     * @param pFixedIdentifier the id of the ecu which should be prepared.
     * @param pEcuPrepWrapper  the ECU preparation result
     * @return {@link TAResult} of the TA.
     */
    TAResult switchToCodingSessionAndRequestSeedForAuthentication(Link pLink, ECUIdentifier pFixedIdentifier,
            ECUPreparationResultWrapper pEcuPrepWrapper);

    /**
     * Distribute coding data to an ECU.
     *
     * @param pLink            the connection to the ECU
     * @param pFixedIdentifier the target ECU.
     * @param pNCData          coding data to distribute.
     * @param pFingerPrint     the fingerprint
     * @param useCDID
     * @return Instance of FinalizeCodingResult
     */
    FinalizeCodingResult finalizeECUCoding(Link pLink, ECUIdentifier pFixedIdentifier, final byte[] pNCData,
            final byte[] pFingerPrint, boolean useCDID);

    /**
     * Requests the SWT status for an ECU.
     * 
     * @param pECUID                the ecuId of the ECU
     * @param pSWTApplicationID     the applicationID
     * @param pReadNecessarySgbmids
     * @param pKfwUpdate
     * @return the SWT status of the ECU
     */
    SWTECU requestSWTStatusForECU(ECUIdentifier pECUID, SWTApplicationID pSWTApplicationID,
            boolean pReadNecessarySgbmids, boolean pKfwUpdate);

    /**
     * Prepares the ECU for the FSC deployment.
     *
     * @param pLink            the connection to the ECU
     * @param pFixedIdentifier the ECU which the fsc data will be distributed to
     * @param pSeed            the {@link Seed}
     * @return a {@link TAResult} which reflects the result of this TA.
     */
    TAResult prepareECUforFSCDeploy(Link pLink, ECUIdentifier pFixedIdentifier, Seed pSeed);

    /**
     * Activates the FSCs on the ecu
     * 
     * @param pLink            the connection to the ECU
     * @param pFixedIdentifier the ECU which the fsc data will be distributed to
     * @return a {@link TAResult} which reflects the result of this TA.
     */
    TAResult finalizeECUFSCDeploy(Link pLink, ECUIdentifier pFixedIdentifier);

    /**
     * Takes both a source SVT and the current SVT. The return type is void, so failures can only
     * surface as exceptions or side effects.
     */
    void msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(boolean pConnectToVehicle,
            SVT pStandardSVTSource, SVT pCurrentStandardSVT);

    /**
     * Read and return the SerialNumber from the target ECU.
     *
     * @param pECUID
     * @return an object representing the serial number.
     */
    byte[] requestECUSerialNumber(ECUIdentifier pECUID);

    /**
     * Read and return the SGBDID from the target ECU.
     *
     * @param pECUID
     * @return an object representing the SGBDID.
     */
    byte[] requestECUSGBDID(ECUIdentifier pECUID);

    /**
     * Executes the SWT reading step
     * 
     * @param pLink            the connection to the ECU
     * @param pFixedIdentifier the ECU to read
     * @return the read status
     */
    StatusLesenResult requestSWTStatus(Link pLink, ECUIdentifier pFixedIdentifier);

    /**
     * Finalizes the ID backup, restore or delete on the ECU.
     * 
     * @param pLink            the connection to the ECU
     * @param pFixedIdentifier the ECU
     * @return {@link TAResult} of the TA
     */
    TAResult finalizeECUIdBackupRestoreDelete(Link pLink, ECUIdentifier pFixedIdentifier);

    /**
     * Prepares the ECU for an ID backup, restore or delete.
     * 
     * @param pLink            the connection to the ECU
     * @param pFixedIdentifier the ECU
     * @return {@link TAResult} of the TA
     */
    TAResult prepareECUIdBackupRestoreDelete(Link pLink, ECUIdentifier pFixedIdentifier);

    /**
     * Checks the SW/MVT status of the online FsCSMs and writes the TSL to all
     * CSMs.
     * 
     * @return MSMResult object
     */
    MSMResult msm_F310_checkStoreTSL();

    /**
     * Distributes the communication keys to all CSMs and initializes the
     * fingerprint of them
     * 
     * @param pStandardSVTSource the system schedule
     */
    void msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(StandardSVT pStandardSVTSource);

    /**
     * Generates and stores the TSL.
     * 
     * @param pStandardSVTSource
     * 
     * @return the F310 result
     */
    MSMF310Result msm_F310_generateAndStoreTSL(StandardSVT pStandardSVTSource);

    /**
     * Generates the SVT ist.
     */
    void systemFunction_generateSVTist();

    /**
     * @return whether the vehicle has a VCM
     */
    boolean hasVCM();

    /**
     * Requests the application data list of an ECU.
     * 
     * @param pECU
     * @param pIgnoreMissingEcus
     */
    List<ListEntryResult> requestApplicationDataList(ECUIdentifier pECU, boolean pIgnoreMissingEcus);

    /**
     * Initializes and checks the fingerprints.
     * 
     * @param pStandardSVTSource
     * 
     * @return the F40 result
     */
    MSMResultF40 msm_F40_initializeAndCheckFingerprints(StandardSVT pStandardSVTSource);

    /**
     * Signs a challenge.
     * 
     * @param pLink
     * @param pSGBMID
     * @param pSeed
     * @param pExtendedAuthValue
     * @param pCi
     * @return the signature
     */
    byte[] signChallenge(Link pLink, SGBMID pSGBMID, Seed pSeed, ExtendedAuthValue pExtendedAuthValue, int pCi);

    /**
     * Signs a challenge.
     *
     * @param pLink
     * @param pECU
     * @param pECUSeed
     * @param pExtendedAuthValue
     * @param pChallengeIndex
     * @return the signature
     */
    byte[] signChallenge(Link pLink, ECUIdentifier pECU, Seed pECUSeed, ExtendedAuthValue pExtendedAuthValue,
            int pChallengeIndex);

    /**
     * Writes the given FA to the VCM backup.
     * 
     * @param pStandardFA which is written
     */
    void systemFunction_writeFAtoVCMBackup(StandardFA pStandardFA);

    /**
     * Writes a new I-Stufe to the VCM backup
     * 
     * @param pNewVehicleIdentNumber
     * @param pIStufeType
     */
    void systemFunction_writeIStufetoVCMBackup(String pNewVehicleIdentNumber, IStufeType pIStufeType);

    /**
     * Writes the I-Stufen to the VCM backup.
     * 
     * @param pIStufeI
     * @param pIStufeII
     * @param pIStufeIII
     */
    void systemFunction_writeIStufenToVCMBackup(String pIStufeI, String pIStufeII, String pIStufeIII);

    /**
     * Updates the VIN from the master ECU.
     */
    VINSyncStatus systemFunction_updateVINFromMaster();

    /**
     * Read and return the ECU variant name from the target ECU.
     * 
     * @return an object representing the ECU variant name.
     */
    String requestECUVariantName(ECUIdentifier pFixedIdentifier);

    /**
     * Read and return the ECU variant name from the target ECU.
     *
     * @return an object representing the ECU variant name.
     */
    String requestECUVariantName(Link pLink, ECUIdentifier pFixedIdentifier, boolean pIsReadOut);

    /**
     * Requests development related information from the ECU.
     * 
     * @param pFixedIdentifier The ECUIdentifier to request the information from.
     * @param pSGBMID          The sgbmId
     * @return a byte array which represents the content of the requested Development
     *         Info Object
     */
    byte[] requestDevelopmentInfo(ECUIdentifier pFixedIdentifier, SGBMID pSGBMID);

    /**
     * Takes no ECU argument, like the other systemFunction_ requests.
     */
    GWSZ systemFunction_requestGWSZ();

    /**
     * Gets the API for all D-Server specific functions.
     * 
     * @return the D-Server interface
     */
    DServerBCI getDServer();

    /**
     * Requests context information for the given ECUs from the vehicle.
     * 
     * @param pFixedIdentifiers   the ECUs
     * @param pContextItemsToRead the context items to read
     * @return the context information
     */
    List<ECUContextInfo> requestContextInfoFromVehicle(List<ECUIdentifier> pFixedIdentifiers,
            List<ECUContextItem> pContextItemsToRead);

    /**
     * Clears all caches used in the BCI.
     */
    void resetCaches();

    /**
     * Returns the PIA master ECU.
     * 
     * @deprecated Please use {@link #msm_F11_readStatus()} instead.
     * @return the master ECU
     */
    @Deprecated
    ECUIdentifier getPIAMasterECUId();

    /**
     * Executes an FSC backup.
     *
     * @param pTA              the TA
     * @param pFixedIdentifier identifies the ECU for which the backup will be
     *                         executed.
     * @return TAResult which reflects the result of this TA
     */
    TAResult executeFSCBackup(FSCBackupTA pTA, ECUIdentifier pFixedIdentifier);

    /**
     * Executes an ID backup of the ECU and saves it to a file.
     * 
     * @param pEctIdBackupRestore the TA
     * @param pLink               the connection to the ECU
     * @param pFixedIdentifier    The ecuIdentifier which will be backed up.
     * @param pSaveFile           the file the backup is stored to
     * @return TAResult which reflects the result of this TA
     */
    TAResult executeIDBackup(IDBackupTA pEctIdBackupRestore, Link pLink, ECUIdentifier pFixedIdentifier, File pSaveFile);

    /**
     * Executes an ID backup light.
     *
     * @param pEctIdBackupRestore the TA
     * @param pLink               the connection to the ECU
     * @param pFixedIdentifier    identifies the ECU for which the backup will be
     *                            executed.
     * @return TAResult which reflects the result of this TA
     */
    TAResult executeIDBackupLight(IDBackupLightTA pEctIdBackupRestore, Link pLink, ECUIdentifier pFixedIdentifier);

    /**
     * Executes an ID delete.
     *
     * @param pTAL             the TA
     * @param pLink            the connection to the ECU
     * @param pFixedIdentifier identifies the ECU for which the delete will be
     *                         executed
     * @return TAResult which reflects the result of this TA
     */
    TAResult executeIDDelete(IDDeleteTA pTAL, Link pLink, ECUIdentifier pFixedIdentifier);

    /**
     * Executes a restore of an ECU from an earlier ID backup
     * 
     * @param pTAL             the TA with the backup to restore
     * @param pLink            the connection to the ECU
     * @param pFixedIdentifier the ecuIdentifier which will receive the backup
     * @param pFlags           restore flags
     * @throws MCDException
     * @return TAResult which reflects the result of this TA
     */
    TAResult executeIDRestore(IDRestoreTA pTAL, Link pLink, ECUIdentifier pFixedIdentifier, int pFlags)
            throws MCDException;

    /**
     * Light variant of executeIDRestore. Unlike the IDRestoreTA overload, it takes no restore
     * flags and declares no MCDException.
     */
    TAResult executeIDRestore(IDRestoreLightTA pTAL, Link pLink, ECUIdentifier pFixedIdentifier);

    /**
     * Checks the MSM system initialisation of the online FsCSMs.
     * 
     * @param pPIAsInVOrder      may be {@code null}.
     * @param pStandardSVTSource the system schedule
     *
     * @return the F25 result.
     */
    F25SignalKeyVerificationResult msm_F25_checkMsmSystemInitialisation(@Nullable List<DiagAddress> pPIAsInVOrder,
            StandardSVT pStandardSVTSource);

    /**
     * Distributes the vehicle key.
     *
     * @return the F50 result
     */
    F50SignalKeyDeployResult msm_F50_distributeVehicleKey();

    /**
     * Reads out the status of the FsCSMs.
     * 
     * @return the F11 result
     */
    MSMResultF11 msm_F11_readStatus();

    /**
     * Runs a CDDeploy TA over a Link supplied by the caller. Like the other execute methods, it
     * reports the outcome as a TAResult.
     */
    TAResult executeCDDeploy(CDDeployTA pTAL, Link pLink, ECUIdentifier pFixedIdentifier);

    /**
     * Unlike closeECUConnection, this declares no PSdZCommunicationException.
     */
    void closeAllLinks();

}
