/*
 * Declares the session-scoped programmer facade that the registry binds to ProgrammerImpl. It
 * gathers job execution, coding-data reads, challenge signing, system functions, msm_ steps,
 * backup and restore actions and link handling behind one interface. Callers such as
 * TaskExecutorBF bracket vehicle work with lockProgrammingTarget and unlockProgrammingTarget. Some
 * action methods take an already open Link, while others take only an ECUIdentifier.
 */
package com.torvatec.psdz.programmer.spec;

import asam.d.MCDException;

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
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.data.tal.FSCBackupTA;
import com.torvatec.psdz.api.data.tal.IDBackupLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.backupdata.idr.ListEntryResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.facade.ProgrammerImpl;
import com.torvatec.psdz.programmer.spec.to.GwszETO;
import com.torvatec.psdz.vehicle.connection.authentication.ExtendedAuthValue;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.bci.DServerBCI;
import com.torvatec.psdz.vehicle.connection.bci.to.RequestSWTStatusCTO;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.api.data.mvb.IStufeReferences;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.w3c.dom.Document;

/**
 * commons fasade.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ProgrammerImpl.class)
public interface Programmer {

    /**
     * Runs a named job on one ECU with a map of request parameters and returns a String-keyed map;
     * the next method does the same without an ECU identifier.
     */
    Map<String, Object> executeASAMJob(ECUIdentifier ecuIdentifier, String pJobName,
            Map<String, ?> pParameter, boolean pTerminateOnError);

    Map<String, Object> executeAsamJobForMultipleEcus(String pJobName, Map<String, ?> pParameter,
            boolean pTerminateOnError);

    /**
     * Unlike the two overloads below, this read takes a prepared NCD together with a
     * readShadowData flag.
     */
    NCD requestNCDfromECU1(ECUIdentifier ecuIdentifier, NCD caf, boolean readShadowData);

    /**
     * Despite its name, pCafId is a whole CAF Document. This overload and the next have the same
     * parameter forms as CodingBA.requestNCDfromECU2.
     */
    NCD requestNCDfromECU2(ECUIdentifier pEcuIdentifier, Document pCafId);

    NCD requestNCDfromECU2(ECUIdentifier pEcuIdentifier, NCD pNcdPrepared);

    /**
     * None of the systemFunction_ methods takes an ECUIdentifier; the writes that target a config
     * ECU by name take it as a String.
     */
    StandardFA systemFunction_requestFAFromConfigECU();

    IStufenTriple systemFunction_requestIStufenFromVCMBackup();

    IStufeReferences systemFunction_requestIStufeFromConfigECU();

    String systemFunction_requestVINfromMaster();

    String systemFunction_requestVINfromBackup();

    /**
     * Both signChallenge overloads take an open link, a Seed and a TA id as int, and return bytes.
     * This one selects by SGBMID, the next by ECUIdentifier.
     */
    byte[] signChallenge(Link pLogicalLink, SGBMID pSGBMID, Seed pSeed, ExtendedAuthValue pTACategory,
            int pTAID);

    byte[] signChallenge(Link pLinkLogical, ECUIdentifier pIdentifier, Seed pSeed,
            ExtendedAuthValue pExtendedAuthValue, int pTAId);

    void systemFunction_writeFAtoVCM(StandardFA pStdFA);

    void systemFunction_writeFPtoVCM(StandardFP pFP);

    void systemFunction_writeMVTtoVCM(MVT pMVT, int pTransferMode, boolean pWriteRawBytes);

    int systemFunction_requestSupportedSVTVersionFromVCM();

    void systemFunction_writeFAToConfigECU(StandardFA pStdFA, String pExpectedVin);

    void systemFunction_writeIStufetoVCM(IStufeType pIStufeType, String pExpectedVin);

    void systemFunction_writeIStufenToVCM(String pIStufeSOLL, String pIstufeIST, String pExpectedVin);

    void systemFunction_writeIStufetoConfigECU(String pIStufeSOLL, String pIStufeIST, String pExpectedVin,
            String pLogicalEcuName);

    /**
     * @throws IllegalStateException If the target is already locked.
     */
    void lockProgrammingTarget() throws IllegalStateException;

    /**
     * The counterpart of lockProgrammingTarget. TaskExecutorBF calls it in a finally block, and
     * only after locking has succeeded.
     */
    void unlockProgrammingTarget();

    Link openECUConnection(ECUIdentifier identifier);

    /**
     * The one-argument overload above has no pForceConnectIdent flag.
     */
    Link openECUConnection(ECUIdentifier pEcuIdentifier, boolean pForceConnectIdent);

    /**
     * The only method in this interface that declares PSdZCommunicationException.
     */
    void closeECUConnection(Link pLogicalLink) throws PSdZCommunicationException;

    /**
     * The FSC deploy prepare, authenticate and finalize methods each take an open Link and the ECU
     * and return a TAResult. Prepare also takes the Seed, and authenticate takes the key bytes.
     */
    TAResult authenticateECUforFSCDeploy(Link pLogicalLink, ECUIdentifier pECUIdentifier, byte[] pKey);

    /**
     * Returns a transfer object rather than a TAResult, and takes no Link.
     */
    RequestSWTStatusCTO requestSWTStatusForECU(ECUIdentifier pECUIdentifier, SWTApplicationID pSWTApplicationID,
            boolean pIsVolatile, boolean pIsMessagesEnabled);

    TAResult prepareECUforFSCDeploy(Link pLogicalLink, ECUIdentifier pECUIdentifier, Seed pSeed);

    TAResult finalizeECUFSCDeploy(Link pLogicalLink, ECUIdentifier pECUIdentifier);

    void msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(boolean pTestModuleFamily, SVT pSVTTarget,
            SVT pSVTActual);

    byte[] requestECUSerialNumber(ECUIdentifier pECUIdentifier);

    /**
     * Reads the variant name that variant identification found for the ECU; null (with a warning
     * event) when it cannot be read.
     */
    String requestECUVariantName(ECUIdentifier pECUIdentifier);

    byte[] requestECUSGBDID(ECUIdentifier pECUIdentifier);

    StatusLesenResult requestSWTStatus(Link pLogicalLink, ECUIdentifier pECUIdentifier);

    /**
     * The prepare and finalize steps for ID backup, restore and delete both need an open Link and
     * report through a TAResult.
     */
    TAResult finalizeECUIdBackupRestoreDelete(Link pLogicalLink, ECUIdentifier pECUIdentifier);

    TAResult prepareECUIdBackupRestoreDelete(Link pLogicalLink, ECUIdentifier pECUIdentifier);

    MSMResult msm_F310_checkStoreTSL();

    void msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(StandardSVT pSVT);

    void msm_F310_generateAndStoreTSL(StandardSVT pSVT);

    void systemFunction_generateSVTist();

    boolean hasVCM();

    List<ListEntryResult> requestApplicationDataList(ECUIdentifier pECUIdentifier, boolean pVcmUpdateBackup);

    void systemFunction_writeFAtoVCMBackup(StandardFA pStdFA);

    void systemFunction_writeIStufetoVCMBackup(String pExpectedVin, IStufeType pIStufeType);

    void systemFunction_writeIStufenToVCMBackup(String pIStufeSOLL, String pIStufeIST, String pExpectedVin);

    VINSyncStatus systemFunction_updateVINFromMaster();

    byte[] requestDevelopmentInfo(ECUIdentifier pECUIdentifier, SGBMID pSGBMID);

    GwszETO systemFunction_requestGWSZ();

    DServerBCI getDServer();

    List<ECUContextInfo> requestContextInfoFromVehicle(List<ECUIdentifier> pEcuIdentifiers,
            List<ECUContextItem> pContextItems);

    /**
     * resets caches related stuff.
     */
    void resetCaches();

    TAResult executeFSCBackup(FSCBackupTA pCTO, ECUIdentifier pECUIdentifier);

    /**
     * executeIDBackup takes a master template File, and the Light variants take an open Link.
     * executeIDRestore is the only method here that declares MCDException.
     */
    TAResult executeIDBackup(ECUIdentifier pECUIdentifier, File masterTemplateXML);

    TAResult executeIDBackupLight(IDBackupLightTA pBackupTa, Link pLink, ECUIdentifier pECUIdentifier);

    TAResult executeIDRestore(IDRestoreTA pIDRestoreTA, ECUIdentifier pECUIdentifier) throws MCDException;

    TAResult executeIDRestoreLight(IDRestoreLightTA pIDRestoreLightTA, Link pLink, ECUIdentifier pECUIdentifier);

    /**
     * Deletes the individual data object of the TA in the ECU; a failure gives REPEAT with the
     * exception.
     */
    TAResult executeIDDelete(com.torvatec.psdz.api.data.tal.IDDeleteTA pIDDeleteTA, Link pLink, ECUIdentifier pECUIdentifier);

    F25SignalKeyVerificationResult msm_F25_checkMsmSystemInitialisation(
            @Nullable List<DiagAddress> pECUIdentifier, StandardSVT pStandardSvt);

    F50SignalKeyDeployResult msm_F50_distributeVehicleKey();

    MSMResultF11 msm_F11_readStatus();

    /**
     * Closes all established {@link Link links}.
     * 
     */
    public void closeAllLinks();
}
