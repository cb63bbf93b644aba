/*
 * Runs the shared work of an ECU programmer over one diagnostic connection. It runs named
 * diagnostic jobs through a job-wrapper factory, and it backs up, restores and deletes
 * individual-data memory objects by way of ECU list entries and their pre- and post-processing
 * routines. It also deploys signed coding data, signs authentication challenges, and drives the
 * multi-step MSM workflows that build the TSL and distribute keys. Entry points that open their
 * own link usually lock the programming target, open a link from the link pool, do the work, then
 * close the link and unlock in nested finally blocks, so the unlock runs even when closing fails.
 * List entries read from an ECU sit in one cache keyed by link short name; backup, restore, delete
 * and the list request all share it until resetCaches clears it. Failures come back either as
 * TAResult codes for transaction steps or as runtime exceptions that carry an execution context.
 */
package com.torvatec.psdz.programmer;

import asam.d.MCDAccessKey;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResult;

import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.ReturnCode;
import com.torvatec.psdz.api.data.ReturnValue;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVKVersion;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.NCDEntry;
import com.torvatec.psdz.api.data.dspar.MSMError;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMF310Result;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMResultF40;
import com.torvatec.psdz.api.data.msm.MSMVersion;
import com.torvatec.psdz.api.data.msm.MsmFunctionResult;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.FSCBackupTA;
import com.torvatec.psdz.api.data.tal.IDBackupLightTA;
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.IDDeleteTA;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.backupdata.idr.IDRListEntryCache;
import com.torvatec.psdz.backupdata.idr.ListEntryResult;
import com.torvatec.psdz.backupdata.idr.StatusOfEntry;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.collections.Maps;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.caf.NCDManager;
import com.torvatec.psdz.core.common.data.ecu.DiagAddresses;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.util.progutil.DataConversionHelper;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.msm.bci.MsmBCI;
import com.torvatec.psdz.msm.data.FsCsmF11Result;
import com.torvatec.psdz.msm.data.MsmInternalF310Result;
import com.torvatec.psdz.programmer.helper.PSdZCommunicationExceptionFactory;
import com.torvatec.psdz.programmer.services.ApplicationDataProcessingType;
import com.torvatec.psdz.programmer.services.PSdZUDSServices;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.security.api.data.NcdSecurityParams;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;
import com.torvatec.psdz.tal.SVTDiff;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationJobsBCI;
import com.torvatec.psdz.vehicle.connection.authentication.ExtendedAuthValue;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.bci.DServerBCI;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.MsmJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.SwtJobsBCI;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.util.ResultUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;
import com.google.common.annotations.VisibleForTesting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Subclasses must supply the light ID backup and light ID restore steps, which
 * executeIDBackupLight and executeIDRestore(IDRestoreLightTA, ...) wrap. Every helper the class
 * needs comes from the Registry, most of them bound to this connection's session data. So two
 * programmers on different connections get separate MSM, link-pool and job-factory helpers, while
 * the SAD helper and the event manager are looked up without session data.
 */
public abstract class AbstractProgrammer implements Programmer {
    private static final Logger sLogger = LoggerFactory.create();
    private static final Logger sPsdZMonitorLogger = PSdZMonitorLogger.getLogger();
    /**
     * The connection is the single source for the programming-target lock, the session data used
     * for registry lookups, and vehicle attributes such as the Baureihe and BauIStufe sent with
     * list-entry requests.
     */
    private final ConnectionInternal mConnectionInternal;
    /**
     * Used to fire warning events when a variant-name or SWT-status request fails. Those methods
     * return null in that case and do not throw.
     */
    protected final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    /**
     * Protected so subclasses can open and close links through the same pool that the MSM
     * workflows and ECU connections in this class use.
     */
    protected final LinkPoolBCI mLinkPool;

    private final DServerBCI mDServer;

    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    /**
     * Created fresh for each programmer, so cached list entries are never shared between
     * instances. Entries are stored per link short name, and single entries are looked up by short
     * name plus memory object identifier.
     */
    private final IDRListEntryCache mIDRListEntryCache;

    /**
     * Captured once at construction and used by signChallenge(ECUIdentifier ...) and signVCMData.
     * performECUCoding instead asks the registry again through getVehicleConfigurationJobs on each
     * call.
     */
    private final VehicleConfigurationJobsBCI mVehicleConfigurationJobs;

    private final SadBCI mSadBCI;

    private final MsmBCI mMsmBCI;

    private final MsmJobsBCI mMsmJobsBCI;

    /**
     * Package-private, so only classes in this package can construct a programmer. A null
     * connection is rejected through Precondition.notNull before any registry lookup, because the
     * session-scoped lookups below all dereference it.
     */
    AbstractProgrammer(ConnectionInternal pConnectionInternal) {
        Precondition.notNull(pConnectionInternal, "Connection");
        this.mConnectionInternal = pConnectionInternal;
        this.mSadBCI = Registry.getInstance().get(SadBCI.class);
        this.mMsmBCI = Registry.getInstance().get(MsmBCI.class, pConnectionInternal.getConnectionSessionData());
        this.mMsmJobsBCI = Registry.getInstance().get(MsmJobsBCI.class, pConnectionInternal.getConnectionSessionData());
        this.mDServer = Registry.getInstance().get(DServerBCI.class, pConnectionInternal.getConnectionSessionData());
        this.mLinkPool = Registry.getInstance().get(LinkPoolBCI.class, pConnectionInternal.getConnectionSessionData());
        Registry.getInstance().get(LogInternal.class);
        this.mVehicleConfigurationJobs = Registry.getInstance().get(VehicleConfigurationJobsBCI.class, pConnectionInternal.getConnectionSessionData());
        this.mIDRListEntryCache = new IDRListEntryCache();
        this.mJobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class, pConnectionInternal.getConnectionSessionData());
    }

    /**
     * Gathers the outcome of the F310, F30, F40, F50 and F25 steps and throws one
     * PSdZCommunicationException in the TSL context if any of them reported an error. Each error
     * becomes one line in an MsmExceptionMessageBuilder. When no step reported an error the method
     * returns without effect, so callers can run it unconditionally after their workflow.
     */
    private static void msmAnalyseTSLUpdate(SystemFunctionLink link, String pMissingFsCSMsFromTSL, Map<DiagAddress, String> pKeyExchangeErrors, Map<DiagAddress, String> pFingerprintExchangeErrors, MsmFunctionResult f50result, F25SignalKeyVerificationResult f25Result) {
        // A non-null string counts as an F310 error. The batch caller passes null when no FsCSM
        // was missing from the TSL, and the F30/F40 caller always passes null here.
        boolean f310HasError = pMissingFsCSMsFromTSL != null;
        boolean f30OrF40hasError = !Maps.isEmpty(pKeyExchangeErrors, pFingerprintExchangeErrors);
        boolean f50HasError = f50result != null && f50result.containsError();
        boolean f25HasError = f25Result != null && f25Result.containsError();
        boolean hasError = f310HasError | f30OrF40hasError | f50HasError | f25HasError;
        if (hasError) {
            MsmExceptionMessageBuilder messageBuilder = new MsmExceptionMessageBuilder();
            if (f310HasError) {
                messageBuilder.addMessage(pMissingFsCSMsFromTSL);
            }
            // The key-exchange and fingerprint maps are iterated without null checks, so callers
            // must pass maps, possibly empty, never null. Each entry adds its text with a suffix
            // naming the step, for example "timeout (F30 key exchange)".
            for (DiagAddress addr : pKeyExchangeErrors.keySet()) {
                messageBuilder.addMessage(addr, pKeyExchangeErrors.get(addr) + " (F30 key exchange)");
            }
            for (DiagAddress addr2 : pFingerprintExchangeErrors.keySet()) {
                messageBuilder.addMessage(addr2, pFingerprintExchangeErrors.get(addr2) + " (F40 fingerprint exchange)");
            }
            // The F50 result contributes up to two kinds of lines: one MSM-level line when its
            // return code is not OK, and one line per FsCSM error with the address formatted in
            // hex.
            if (f50result != null) {
                ReturnValue msmReturnValue = f50result.getMSMReturnValue();
                if (!msmReturnValue.getReturnCode().equals(ReturnCode.OK)) {
                    messageBuilder.addMessage("error from MSM for F50: " + msmReturnValue.getLocalizedMessageInDefaultLanguage());
                }
                for (DiagAddress addr3 : f50result.getFsCsmErrorMessages(null).keySet()) {
                    messageBuilder.addMessage("FsCSM with diagnostic address " + DiagAddresses.formatHexString(addr3) + " reports error: " + f50result.getFsCsmErrorMessages(null).get(addr3) + " (F50 distribute vehicle key)");
                }
            }
            if (f25Result != null) {
                ReturnValue msmReturnValue2 = f25Result.getMSMReturnValue();
                if (!msmReturnValue2.getReturnCode().equals(ReturnCode.OK)) {
                    messageBuilder.addMessage("error from MSM for F25: " + msmReturnValue2.getLocalizedMessageInDefaultLanguage());
                }
                for (DiagAddress addr4 : f25Result.getFsCsmErrorMessages(null).keySet()) {
                    messageBuilder.addMessage("FsCSM with diagnostic address " + DiagAddresses.formatHexString(addr4) + " reports error: " + f25Result.getFsCsmErrorMessages(null).get(addr4) + " (F25 check msm system initialisation)");
                }
                // Each FsCSM that F25 reports as missing from the TSL adds the localized text of a
                // warning event. The event object only supplies that text and is not fired through
                // the event manager here.
                for (DiagAddress diagAddress : f25Result.getFsCSMMissingFromTSL()) {
                    PSdZWarnEvent warnEvent = new PSdZWarnEvent(PSdZEventCodes.FS_CSM_FROM_SVT_MISSING__, PSdZEventCodes.FS_CSM_FROM_SVT_MISSING__, new Object[]{diagAddress});
                    String message = warnEvent.getLocalizedMessageInDefaultLanguage();
                    messageBuilder.addMessage(message);
                }
            }
            // Every collected line travels in the single message argument, and the context names
            // the MSM link's ECU. Callers therefore see all failures of the workflow at once
            // instead of only the first.
            throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.ERRORS__, new ExecutionContext(ContextCategory.TSL, link.getECUIdentifier()), new Object[]{messageBuilder.getMessage()});
        }
    }

    @Override
    public void closeECUConnection(Link pLogicalLink) {
        this.mLinkPool.close(pLogicalLink);
    }

    /**
     * Writes a backup file back into an ECU memory object in up to four job runs: fetch the list
     * entry on a cache miss, optional download pre-processing, PERFORM_DOWNLOAD_IDR with the file
     * path, and optional download post-processing. Any failed step returns CANCEL at once and
     * skips the later steps; performECUIDRestore turns CANCEL into an exception. MCDExceptions
     * from the wrappers propagate to the caller.
     */
    private TAResult downloadIDRestore(Link pLogicalLink, ECUIdentifier pECUIdentifier, byte[] pMemObjId, long pMemSize, int pBlockSizeLimitImposedByGateways, String pFilePath) throws MCDException {
        // A cache hit skips the REQUEST_LISTENTRY_BY_OBJECT_ID round trip, for example when
        // requestApplicationDataList or an earlier backup on the same link already read this
        // entry.
        ListEntryResult listEntryResult = this.mIDRListEntryCache.get(pLogicalLink.getShortName(), pMemObjId);
        if (listEntryResult == null) {
            JobWrapperFactory.JobWrapper jobWrapperRequestListEntryByObjectId = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "REQUEST_LISTENTRY_BY_OBJECT_ID");
            jobWrapperRequestListEntryByObjectId.setOptionalRequestParameter("CONTROL_ID", pMemObjId);
            TAResult executed = jobWrapperRequestListEntryByObjectId.execute();
            if (executed.getTAReturnCode() != TAReturnCode.SUCCESS) {
                return new TAResult(TAReturnCode.CANCEL);
            }
            ListEntryResult listEntryResult2 = PSdZUDSServices.createListEntryResult(jobWrapperRequestListEntryByObjectId);
            listEntryResult = listEntryResult2;
            // The freshly read entry is cached under the link's short name so later backup, delete
            // or restore steps on the same link reuse it.
            this.mIDRListEntryCache.put(pLogicalLink.getShortName(), listEntryResult2);
        }
        // a processing time of 0xFFFF means no pre-processing step is required
        if (listEntryResult.getDownloadPreProcessingTime() < 65535) {
            sLogger.debug("downloadIDRestore: list entry with DownloadPPTime < FFFF found -> trigger downloadpreprocessing");
            JobWrapperFactory.JobWrapper jobWrapperProcessApplicationData = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "PROCESS_APPLICATION_DATA");
            jobWrapperProcessApplicationData.setOptionalRequestParameter("DATA_PROCESSING_TYPE", ApplicationDataProcessingType.DOWNLOAD_PRE_PROCESSING.getName());
            jobWrapperProcessApplicationData.setOptionalRequestParameter("MEMORY_OBJ_IDENTIFIER_AFID", Integer.valueOf(48));
            jobWrapperProcessApplicationData.setOptionalRequestParameter("APPLICATION_SPECIFIC_PARAMETER", listEntryResult.getApplicationSpecificParameter());
            jobWrapperProcessApplicationData.setOptionalRequestParameter("CONTROL_ID", pMemObjId);
            // The list entry's processing time is multiplied by 100 to form MAX_EXECUTION_TIME, so
            // a stored time of 30 is sent as 3000. Since this branch only runs for times below
            // 65535, the product stays below 6,553,500 and fits an int.
            jobWrapperProcessApplicationData.setOptionalRequestParameter("MAX_EXECUTION_TIME", Integer.valueOf(listEntryResult.getDownloadPreProcessingTime() * 100));
            TAResult executed2 = jobWrapperProcessApplicationData.execute();
            // A step counts as failed both when the job itself does not succeed and when the ECU
            // answered with a negative response, so a transported but refused request also cancels
            // the restore.
            if (executed2.getTAReturnCode() != TAReturnCode.SUCCESS || PSdZUDSServices.isResponseNOK(jobWrapperProcessApplicationData)) {
                return new TAResult(TAReturnCode.CANCEL);
            }
        }
        JobWrapperFactory.JobWrapper jobWrapperPerformDownloadIdr = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "PERFORM_DOWNLOAD_IDR");
        // LENGTH_FORMAT_IDENTIFIER and the width of the MEMORY_SIZE byte field both come from
        // getByteCount of the same size, so the announced length format always matches the encoded
        // size.
        jobWrapperPerformDownloadIdr.setRequestParameter("LENGTH_FORMAT_IDENTIFIER", Integer.valueOf(DataConversionHelper.getByteCount(pMemSize)));
        jobWrapperPerformDownloadIdr.setRequestParameter("CONTROL_ID", pMemObjId);
        jobWrapperPerformDownloadIdr.setRequestParameter("MEMORY_SIZE", DataConversionHelper.longToByteField(pMemSize, DataConversionHelper.getByteCount(pMemSize)));
        jobWrapperPerformDownloadIdr.setRequestParameter("FILE_PATH", pFilePath);
        jobWrapperPerformDownloadIdr.setRequestParameter("TRANSFER_REQUEST_PARAMETER_RECORD", new byte[0]);
        jobWrapperPerformDownloadIdr.setRequestParameter("BLOCK_SIZE_LIMIT_BY_GATEWAY", Integer.valueOf(pBlockSizeLimitImposedByGateways));
        TAResult executed3 = jobWrapperPerformDownloadIdr.execute();
        if (executed3.getTAReturnCode() != TAReturnCode.SUCCESS) {
            // The error code is only inspected to log the file path when the job reports an IDR
            // file access failure. Every other failure code cancels without a warning.
            String error = jobWrapperPerformDownloadIdr.getResponseParameter("ERROR_CODE", ParameterConversions.asString());
            if (error.equals(JobErrorCode.IDR_FILE_ACCESS_FAILED.getDescription())) {
                Logger logger = sLogger;
                logger.warn(String.valueOf(error) + ": " + pFilePath);
            }
            return new TAResult(TAReturnCode.CANCEL);
        }
        // Post-processing runs only after a successful download, and its failure still cancels
        // even though the data has already been transferred.
        if (listEntryResult.getDownloadPostProcessingTime() < 65535) {
            sLogger.debug("downloadIDRestore: list entry with DownloadPostPTime < FFFF found -> trigger downloadpostprocessing");
            JobWrapperFactory.JobWrapper jobWrapperProcessApplicationData2 = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "PROCESS_APPLICATION_DATA");
            jobWrapperProcessApplicationData2.setOptionalRequestParameter("DATA_PROCESSING_TYPE", ApplicationDataProcessingType.DOWNLOAD_POST_PROCESSING.getName());
            jobWrapperProcessApplicationData2.setOptionalRequestParameter("MEMORY_OBJ_IDENTIFIER_AFID", Integer.valueOf(48));
            jobWrapperProcessApplicationData2.setOptionalRequestParameter("APPLICATION_SPECIFIC_PARAMETER", listEntryResult.getApplicationSpecificParameter());
            jobWrapperProcessApplicationData2.setOptionalRequestParameter("CONTROL_ID", pMemObjId);
            jobWrapperProcessApplicationData2.setOptionalRequestParameter("MAX_EXECUTION_TIME", Integer.valueOf(listEntryResult.getDownloadPostProcessingTime() * 100));
            TAResult executed4 = jobWrapperProcessApplicationData2.execute();
            if (executed4.getTAReturnCode() != TAReturnCode.SUCCESS || PSdZUDSServices.isResponseNOK(jobWrapperProcessApplicationData2)) {
                return new TAResult(TAReturnCode.CANCEL);
            }
        }
        return new TAResult(TAReturnCode.SUCCESS);
    }

    @Override
    public Map<String, Object> executeASAMJob(ECUIdentifier pECUIdentifier, String pJobID, Map<String, ?> pInputParameter, boolean pIsAPICall) {
        sLogger.trace("executeASAMJob started for " + pECUIdentifier.getBaseVariant() + ", Job=" + pJobID);
        ExecutionContext ec = new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier);
        if (pIsAPICall) {
            lockProgrammingTarget();
        }
        JobWrapperFactory.JobWrapper jobWrapper = null;
        Link logicalLink = null;
        Map<String, Object> outputParameter;
        try {
            jobWrapper = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, pJobID);
            if (pInputParameter != null) {
                jobWrapper.setJobRequestParameters(pInputParameter);
            }
            jobWrapper.execute();
            // The response map is read only if terminateOnError returns normally, so a job that
            // ended in error does not hand back its partial output.
            jobWrapper.terminateOnError();
            outputParameter = jobWrapper.getResponseParameterMap();
        } catch (MCDException e) {
            // MCD errors are converted into the runtime exception type used by this API, with a
            // vehicle context naming the target ECU.
            throw MCDErrorHandling.createPSdZMCDErrorException(e, ec);
        } finally {
            // Closing is nested inside a try so that the unlock in the inner finally runs even
            // when closing the wrapper or the link throws; otherwise a failing close would leave
            // the programming target locked.
            try {
                if (jobWrapper != null) {
                    jobWrapper.close();
                }
                closeECUConnection(logicalLink);
            } finally {
                if (pIsAPICall) {
                    unlockProgrammingTarget();
                }
            }
            sLogger.trace("executeASAMJob finished for " + pECUIdentifier.getBaseVariant() + ", ASAMJob=" + pJobID);
        }
        // Logged to the monitor logger only on success, because the exception path leaves the
        // method before this line.
        sPsdZMonitorLogger.info("Job=" + pJobID + " returned following parameters: " + outputParameter);
        return outputParameter;
    }

    @Override
    public TAResult executeFSCBackup(FSCBackupTA pFSCBackupTA, ECUIdentifier pEcuId) {
        SWTECU swtECU = requestSWTStatusForECUInternal(pEcuId, pFSCBackupTA.getApplicationID(), false, true);
        SWTApplicationID swtAppID = pFSCBackupTA.getApplicationID();
        List<SWTApplication> swtApps = swtECU.getSWTApplications();
        for (SWTApplication swtApp : swtApps) {
            if (swtAppID.equals(swtApp.getSWTApplicationID())) {
                byte[] fsc = swtApp.getFSC();
                if (fsc == null) {
                    // An application that matches but has no FSC is a vehicle state error, since
                    // there is nothing to back up.
                    throw new PSdZStateException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.FSC_IS_NULL_AND_CANNOT_BE_BACKUPED, new ExecutionContext(ContextCategory.VEHICLE, pEcuId));
                }
                // The bytes are copied so the TA does not share an array with the SWT status
                // object.
                byte[] fscCopy = new byte[fsc.length];
                System.arraycopy(fsc, 0, fscCopy, 0, fsc.length);
                pFSCBackupTA.setFSC(fscCopy);
                byte[] fscCert = swtApp.getFSCCert();
                // A certificate is optional: null and empty arrays both leave the TA's certificate
                // unset.
                if (fscCert != null && fscCert.length > 0) {
                    byte[] fscCertCopy = new byte[fscCert.length];
                    System.arraycopy(fscCert, 0, fscCertCopy, 0, fscCert.length);
                    pFSCBackupTA.setFSCCert(fscCertCopy);
                }
            }
        }
        return new TAResult(TAReturnCode.SUCCESS);
    }

    @Override
    public TAResult executeIDBackup(IDBackupTA pIDBackupTA, Link pLogicalLink, ECUIdentifier pEcuId, File pTempDir) {
        TAResult input;
        try {
            performECUIDBackup(pLogicalLink, pIDBackupTA, pEcuId, pTempDir);
            input = new TAResult(TAReturnCode.SUCCESS);
        } catch (PSdZRuntimeException e) {
            input = new TAResult(TAReturnCode.REPEAT, e);
        }
        return input;
    }

    @Override
    public TAResult executeIDBackupLight(IDBackupLightTA pIDBackupLightTA, Link pLogicalLink, ECUIdentifier pEcuId) {
        TAResult result;
        try {
            TAResult backupResult = performECUIDBackupLight(pLogicalLink, pIDBackupLightTA, pEcuId);
            result = backupResult;
        } catch (PSdZRuntimeException e) {
            result = new TAResult(TAReturnCode.REPEAT, e);
        }
        return result;
    }

    @Override
    public TAResult executeIDDelete(IDDeleteTA pIDDeleteTA, Link pLogicalLink, ECUIdentifier pECUIdentifier) {
        TAResult input;
        try {
            performECUIDDelete(pLogicalLink, pIDDeleteTA, pECUIdentifier);
            input = new TAResult(TAReturnCode.SUCCESS);
        } catch (PSdZRuntimeException e) {
            input = new TAResult(TAReturnCode.REPEAT, e);
        }
        return input;
    }

    @Override
    public TAResult executeIDRestore(IDRestoreLightTA pIDRestoreLightTA, Link pLogicalLink, ECUIdentifier pECUIdentifier) {
        TAResult input;
        try {
            TAResult processDataLight = performECUIDRestoreLight(pLogicalLink, pIDRestoreLightTA, pECUIdentifier);
            input = processDataLight;
        } catch (PSdZRuntimeException e) {
            input = new TAResult(TAReturnCode.CANCEL, e);
        }
        return input;
    }

    @Override
    public TAResult executeIDRestore(IDRestoreTA pTA, Link pLogicalLink, ECUIdentifier pEcuId, int blockSizeLimitImposedByGateways) throws MCDException {
        TAResult input;
        try {
            TAResult tAResult = performECUIDRestore(pLogicalLink, pTA, pEcuId, blockSizeLimitImposedByGateways);
            input = tAResult;
        } catch (PSdZRuntimeException pPSdZRuntimeException) {
            input = new TAResult(TAReturnCode.CANCEL, pPSdZRuntimeException);
        }
        return input;
    }

    /**
     * Cuts the coding data out of an NCD entry's byte array, from the first address through the
     * last address inclusive. For first address 0x10 and last address 0x1F the length is 0x1F -
     * 0x10 + 1 = 16, so bytes 16 to 31 of the entry's array are returned.
     */
    private static byte[] extractCodingDataFromNCDEntry(NCDEntry pNCDEntry) {
        int codingStartAddress = pNCDEntry.getFirstAddress();
        int codingDataLength = (pNCDEntry.getLastAddress() - codingStartAddress) + 1;
        byte[] ncdEntryByteArray = pNCDEntry.getByteArray();
        // A last address below the first address gives a negative length, and a length larger than
        // the whole entry array cannot be satisfied. Both cases, and a negative start, raise an
        // exception naming the block, first and last addresses.
        if (codingDataLength < 0 || codingDataLength > ncdEntryByteArray.length || codingStartAddress < 0) {
            throw new PSdZRuntimeException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.NCDENTRY_BLOCK_ADDRESS__INVALID_FOR_FIRST_ADDRESS__LAST_ADDRESS__, new Object[]{Integer.valueOf(pNCDEntry.getBlockAddress()), Integer.valueOf(pNCDEntry.getFirstAddress()), Integer.valueOf(pNCDEntry.getLastAddress())});
        }
        byte[] codingData = new byte[codingDataLength];
        System.arraycopy(ncdEntryByteArray, codingStartAddress, codingData, 0, codingDataLength);
        return codingData;
    }

    @Override
    public DServerBCI getDServer() {
        return this.mDServer;
    }

    @Override
    @Deprecated
    public ECUIdentifier getPIAMasterECUId() {
        // Resolves the PIA master ECU through the link pool's system-function lookup; no link is
        // opened.
        return this.mLinkPool.getSystemFunctionECUId(SystemFunction.PIA_MASTER);
    }

    @Override
    public synchronized void lockProgrammingTarget() {
        getConnection().lockProgrammingTarget();
    }

    @Override
    public MSMResult msm_F310_checkStoreTSL() {
        SystemFunctionLink link = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.MSM);
            getMsmBCI().authentication();
            MSMResult finishF310 = getMsmBCI().finishF310();
            getMsmBCI().endAuthentication(false);
            return finishF310;
        } finally {
            try {
                closeECUConnection(link);
            } finally {
                unlockProgrammingTarget();
            }
        }
    }

    @Override
    public void msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(StandardSVT pSVTSoll) {
        SystemFunctionLink link = null;
        try {
            lockProgrammingTarget();
            SystemFunctionLink mSMLink = openSystemFunction(SystemFunction.MSM);
            link = mSMLink;
            getMsmBCI().authentication();
            List<DiagAddress> fsCSMList = DiagAddresses.getFsCSMAddrsFromSVT(pSVTSoll);
            Map<DiagAddress, String> keyExchangeErrors = getMsmBCI().executeF30(fsCSMList, pSVTSoll);
            // Removing the F30 failures means F40 is attempted only for FsCSMs that already hold a
            // communication key. The list returned by getFsCSMAddrsFromSVT must therefore be
            // modifiable.
            fsCSMList.removeAll(keyExchangeErrors.keySet());
            Map<DiagAddress, String> performTSLFingerprintExchange = performTSLFingerprintExchange(fsCSMList);
            getMsmBCI().endAuthentication(true);
            msmAnalyseTSLUpdate(mSMLink, null, keyExchangeErrors, performTSLFingerprintExchange, null, null);
        } finally {
            try {
                closeECUConnection(link);
            } finally {
                unlockProgrammingTarget();
            }
        }
    }

    @Override
    public MSMF310Result msm_F310_generateAndStoreTSL(StandardSVT pSVTSoll) {
        SystemFunctionLink msmSystemFunctionLink = null;
        try {
            lockProgrammingTarget();
            msmSystemFunctionLink = openSystemFunction(SystemFunction.MSM);
            return msmStartF310(pSVTSoll, msmSystemFunctionLink, true).getMSMResult();
        } finally {
            try {
                closeECUConnection(msmSystemFunctionLink);
            } finally {
                unlockProgrammingTarget();
            }
        }
    }

    /**
     * Builds and stores the TSL: it reads the MSM version with F11, asks the FsCSMs via F11 which
     * are missing, authenticates, reads the MSM certificate, optionally checks it, then calculates
     * and stores the TSL. The authentication started here is not ended in this method; the batch
     * caller ends it. The returned object is built before the TSL is stored, so it reports the
     * missing FsCSMs and the MSM version, not the storing outcome.
     */
    private MsmInternalF310Result msmStartF310(StandardSVT pSVTSoll, SystemFunctionLink pMSMLink, boolean pCheckMsmCertificate) {
        MSMVersion msmVersion = MSMVersion.UNKNOWN;
        FsCsmF11Result fsCsmF11Result = null;
        msmVersion = getMsmBCI().executeF11ReadStatus().getMsmVersion();
        fsCsmF11Result = getMsmBCI().executeFsCSMF11(pSVTSoll);
        MSMF310Result msmF310Result = new MSMF310Result(fsCsmF11Result.getMissingCsms());
        MsmInternalF310Result result = new MsmInternalF310Result(msmVersion, msmF310Result);
        getMsmBCI().authentication();
        byte[] msmCertificate = getMsmJobsBCI().readMsmCertificate();
        if (pCheckMsmCertificate) {
            // When the check is requested, a false result from vC for the certificate bytes stops
            // the workflow with a certificate verification error before anything is stored.
            boolean verified = getSadBCI().vC(msmCertificate);
            if (!verified) {
                throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.VERIFICATION_OF_CERTIFICATE_FAILED, new ExecutionContext(ContextCategory.VEHICLE, pMSMLink.getECUIdentifier()));
            }
        }
        getMsmBCI().calculateAndStoreTSL(msmVersion, msmCertificate, fsCsmF11Result, pSVTSoll);
        return result;
    }

    @Override
    public void msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(boolean pComplete, SVT pSVTIst, SVT pSVTSoll) {
        sLogger.trace("tslUpdate started");
        SystemFunctionLink msmSystemFunctionLink = null;
        // Stays false until authentication has been ended normally. The finally block uses it to
        // decide whether the ECU-side security access must be closed explicitly.
        boolean correctFlow = false;
        try {
            lockProgrammingTarget();
            SystemFunctionLink mSMLink = openSystemFunction(SystemFunction.MSM);
            msmSystemFunctionLink = mSMLink;
            MsmInternalF310Result resultF310 = msmStartF310(pSVTSoll, mSMLink, false);
            String f310ErrorString = null;
            Set<DiagAddress> missingFsCSMsFromTSL = resultF310.getMSMResult().getFsCSMMissingFromTSL();
            if (!missingFsCSMsFromTSL.isEmpty()) {
                // Missing FsCSMs do not stop the workflow. They are reported at the end, for
                // example "...did not respond: " followed by their hex-formatted addresses.
                f310ErrorString = "The following ECUs are missing from the TSL because they did not respond: " + DiagAddresses.formatHexString(missingFsCSMsFromTSL);
            }
            MSMResult resultF310PollingForFinish = getMsmBCI().finishF310();
            // Any result from the F310 polling other than MSM_NO_ERROR aborts at once. The thrown
            // exception leaves correctFlow false, so the finally block runs the
            // end-security-access routine.
            if (!((Object) resultF310PollingForFinish).equals(MSMResult.MSM_NO_ERROR)) {
                throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.ERRORS__, new ExecutionContext(ContextCategory.TSL, msmSystemFunctionLink.getECUIdentifier()), new Object[]{"Got error result from MSM while waiting for F310 to finish: " + resultF310PollingForFinish.getDescription()});
            }
            Set<DiagAddress> fsCsmDiagAdrs = extractCsmsForF30(pComplete, pSVTIst, pSVTSoll);
            // FsCSMs missing from the TSL are removed from the F30 targets, so keys are only
            // distributed to units the TSL contains.
            fsCsmDiagAdrs.removeAll(missingFsCSMsFromTSL);
            Map<DiagAddress, String> keyExchangeErrors = getMsmBCI().executeF30(fsCsmDiagAdrs, pSVTSoll);
            // F40 receives the same set as F30, including units whose F30 step reported an error,
            // unlike msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint.
            Map<DiagAddress, String> fingerprintExchangeErrors = performTSLFingerprintExchange(fsCsmDiagAdrs);
            F50SignalKeyDeployResult result = null;
            F25SignalKeyVerificationResult f25Result = null;
            // For any MSM version other than ELEVEN, both results stay null and
            // msmAnalyseTSLUpdate skips their sections.
            if (resultF310.getMsmVersion().equals(MSMVersion.ELEVEN)) {
                MSMResultF11 resultF11 = getMsmBCI().executeF11ReadStatus();
                result = getMsmBCI().executeF50DistributeVehicleKey(resultF11);
                // F25 is given an empty list of CSM ECUs here, while
                // msm_F25_checkMsmSystemInitialisation passes its caller's list.
                f25Result = getMsmBCI().executeF25CheckMsmSystemInitialisation(resultF11, Collections.EMPTY_LIST, pSVTSoll);
            }
            getMsmBCI().endAuthentication(true);
            // Set before the analysis, so an exception thrown by msmAnalyseTSLUpdate does not
            // trigger the end-security-access routine; authentication was already ended on this
            // path.
            correctFlow = true;
            msmAnalyseTSLUpdate(msmSystemFunctionLink, f310ErrorString, keyExchangeErrors, fingerprintExchangeErrors, (MsmFunctionResult) (Object) result, f25Result);
        } finally {
            // On an aborted flow, the security access is ended with a direct routine-control
            // request. Any exception from that attempt is discarded so that the original failure
            // reaches the caller.
            if (!correctFlow) {
                try {
                    PSdZUDSServices udsServices = new PSdZUDSServices(sLogger, getConnection());
                    udsServices.routineControlEndSecurityAccess(msmSystemFunctionLink);
                } catch (Exception ex) {
                }
            }
            try {
                closeECUConnection(msmSystemFunctionLink);
            } finally {
                unlockProgrammingTarget();
            }
            sLogger.trace("tslUpdate finished");
        }
    }

    /**
     * Chooses the FsCSMs that need a new communication key, always using each ECU's first
     * diagnostic address, so each chosen ECU needs at least one. With pComplete, every
     * security-enabled ECU of pSVTSoll is chosen. Otherwise the set holds two groups. The first is
     * security-enabled ECUs of pSVTIst with status info that either changed, or are absent from
     * pSVTSoll and answered the SVK read. The second is security-enabled pSVTSoll ECUs that gain a
     * bootloader. The set removes duplicates when an ECU falls into both groups.
     */
    private static Set<DiagAddress> extractCsmsForF30(boolean pComplete, SVT pSVTIst, SVT pSVTSoll) {
        Set<DiagAddress> diagAdrs = new HashSet<>();
        if (!pComplete) {
            for (ECU ecu : pSVTIst.getECUs()) {
                if (ecu.isSecurityEnabled() && ecu.getStatusInfo() != null && (ecu.getStatusInfo().isECUChanged() || (!ecu.getStatusInfo().isInSVTSoll() && ecu.getStatusInfo().isSVKReadAnswered()))) {
                    diagAdrs.add((DiagAddress) ecu.getDiagAddresses().get(0));
                }
            }
            for (ECU ecu2 : pSVTSoll.getECUs()) {
                // A new SVTDiff of the same two SVTs is built for each pSVTSoll ECU, and only the
                // SGBMIDs it reports for that ECU are examined.
                SVTDiff diff = new SVTDiff(pSVTIst, pSVTSoll);
                if (ecu2.isSecurityEnabled()) {
                    List<SGBMID> ids = diff.getSGBMIDs(ecu2);
                    int m = ids.size();
                    for (int j = 0; j < m; j++) {
                        SGBMID id = ids.get(j);
                        // a newly added bootloader requires a new communication key
                        if (id.getProcessClass() == ProcessClass.PC_BTLD && diff.isInSVTSoll(ecu2, id) && !diff.isInSVTIst(ecu2, id)) {
                            diagAdrs.add((DiagAddress) ecu2.getDiagAddresses().get(0));
                            // One new bootloader is enough to select the ECU, so the scan of its
                            // remaining SGBMIDs stops here.
                            break;
                        }
                    }
                }
            }
        } else {
            for (ECU ecu3 : pSVTSoll.getECUs()) {
                if (ecu3.isSecurityEnabled()) {
                    diagAdrs.add((DiagAddress) ecu3.getDiagAddresses().get(0));
                }
            }
        }
        return diagAdrs;
    }

    @Override
    public MSMResultF11 msm_F11_readStatus() {
        SystemFunctionLink link = null;
        MSMResultF11 executeF11ReadStatus;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.MSM);
            executeF11ReadStatus = getMsmBCI().executeF11ReadStatus();
        } finally {
            try {
                closeECUConnection(link);
            } finally {
                unlockProgrammingTarget();
            }
        }
        return executeF11ReadStatus;
    }

    @Override
    public F25SignalKeyVerificationResult msm_F25_checkMsmSystemInitialisation(List<DiagAddress> csmECUs, StandardSVT pSVTSoll) {
        try {
            if (!getMsmBCI().asamJobsSupportF25AndF50()) {
                return getMsmBCI().getF25ReturnObjectForVersionNotSupported();
            }
            lockProgrammingTarget();
            MSMResultF11 executeF11ReadStatus = getMsmBCI().executeF11ReadStatus();
            if (executeF11ReadStatus.getMsmVersion() == MSMVersion.UNKNOWN) {
                return getMsmBCI().getF25ReturnObjectForMsmNotSupported();
            }
            F25SignalKeyVerificationResult executeF25CheckMsmSystemInitialisation = getMsmBCI().executeF25CheckMsmSystemInitialisation(executeF11ReadStatus, csmECUs, pSVTSoll);
            Logger logger = sLogger;
            logger.info("F25 executed with result: " + executeF25CheckMsmSystemInitialisation);
            return executeF25CheckMsmSystemInitialisation;
        } finally {
            unlockProgrammingTarget();
        }
    }

    @Override
    public MSMResultF40 msm_F40_initializeAndCheckFingerprints(StandardSVT pSVTSoll) {
        sLogger.trace("msm_F40_initializeAndCheckFingerprints started");
        SystemFunctionLink link = null;
        MSMResultF40 executeF40CheckFingerprints;
        try {
            LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
            DiagAddress[] emptyArray = new DiagAddress[0];
            Collection<DiagAddress> csmECUs = logic.getFsCSMDiagAddresses(pSVTSoll.getECUs(), emptyArray, emptyArray, emptyArray);
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.MSM);
            getMsmBCI().authentication();
            executeF40CheckFingerprints = getMsmBCI().executeF40CheckFingerprints(sLogger, csmECUs);
            getMsmBCI().endAuthentication(true);
        } finally {
            try {
                closeECUConnection(link);
            } finally {
                unlockProgrammingTarget();
            }
            sLogger.trace("msm_F40_ExchangeAndCheckFingerprints finished");
        }
        return executeF40CheckFingerprints;
    }

    @Override
    public F50SignalKeyDeployResult msm_F50_distributeVehicleKey() {
        SystemFunctionLink link = null;
        F50SignalKeyDeployResult executeF50DistributeVehicleKey;
        try {
            if (!getMsmBCI().asamJobsSupportF25AndF50()) {
                return getMsmBCI().getF50ReturnObjectForVersionNotSupported();
            }
            lockProgrammingTarget();
            SystemFunctionLink mSMLink = openSystemFunction(SystemFunction.MSM);
            link = mSMLink;
            MSMResultF11 executeF11ReadStatus = getMsmBCI().executeF11ReadStatus();
            if (executeF11ReadStatus.getMsmVersion() == MSMVersion.UNKNOWN) {
                return getMsmBCI().getF50ReturnObjectForMsmNotSupported();
            }
            getMsmBCI().authentication();
            executeF50DistributeVehicleKey = getMsmBCI().executeF50DistributeVehicleKey(executeF11ReadStatus);
            getMsmBCI().endAuthentication(false);
        } finally {
            try {
                closeECUConnection(link);
            } finally {
                unlockProgrammingTarget();
            }
            sLogger.trace("msm_F50_distributeVehicleKey finished");
        }
        return executeF50DistributeVehicleKey;
    }

    @Override
    public Link openECUConnection(ECUIdentifier pECUIdentifier) {
        return openECUConnection(pECUIdentifier, true);
    }

    @Override
    public Link openECUConnection(ECUIdentifier pECUIdentifier, boolean pDoVariantIdentification) {
        return this.mLinkPool.openLink(pECUIdentifier, pDoVariantIdentification);
    }

    /**
     * Package-private access to a link addressing several ECUs at once; unlike the other open
     * methods it passes the checked MCDException on.
     */
    Link openMultipleEcuConnection() throws MCDException {
        return this.mLinkPool.openMultipleEcuLink();
    }

    /**
     * Opens the link that stands for a vehicle system function such as the MSM. All MSM workflows
     * here use it, so subclasses can change how that link is obtained by overriding it.
     */
    protected SystemFunctionLink openSystemFunction(SystemFunction pToOpen) {
        return this.mLinkPool.openLink(pToOpen);
    }

    /**
     * Uploads one memory object into a file in pTempDir and records the file's absolute path and
     * size in the TA. The file name is base variant, diagnostic offset in hex and memory object ID
     * in hex, joined by underscores. For base variant "ECU1", offset hex "63" and an ID that
     * converts to 0x2A, the file is "ECU1_63_2a.idr".
     */
    TAResult performECUIDBackup(Link pLogicalLink, IDBackupTA pIDBackupTA, ECUIdentifier pEcuId, File pTempDir) {
        sLogger.trace("performECUIDBackup started");
        byte[] memObjId = pIDBackupTA.getMemoryObjectIdentifier();
        // Long.toHexString gives lowercase hex without leading zeros, so IDs whose bytes convert
        // to the same number share a file name.
        String memObjIdString = Long.toHexString(DataConversionHelper.byteFieldToLong(memObjId));
        String filename = new StringBuilder().append(pEcuId.getBaseVariant()).append('_').append(pEcuId.getDiagAddress().getOffsetAsHex()).append('_').append(memObjIdString).append(".idr").toString();
        Logger logger = sLogger;
        logger.info("write backup to " + pTempDir.getPath() + '/' + filename);
        try {
            File backupFile = new File(pTempDir, filename);
            // Opening the stream creates the file, or truncates an existing one, before any ECU
            // traffic, so a failed upload leaves a file that is deleted below.
            FileOutputStream outputStream = new FileOutputStream(backupFile);
            TAResult success;
            try {
                success = uploadIDBackup(pLogicalLink, memObjId, outputStream, pEcuId, backupFile.getPath());
            } finally {
                // The stream is closed before the result is examined, so the file can be deleted
                // on failure and its length read on success.
                outputStream.close();
            }
            if (success.getTAReturnCode() != TAReturnCode.SUCCESS) {
                // A failed upload must not leave a partial backup file for a later restore to pick
                // up, so the file is deleted before the exception is thrown.
                Files.delete(backupFile);
                throw new PSdZRuntimeException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.UPLOAD_OF_ID_BACKUP_DATA_FAILED, new ExecutionContext(ContextCategory.VEHICLE, pEcuId));
            }
            pIDBackupTA.setSavedToFile(backupFile.getAbsolutePath());
            // The size recorded is the length of the file on disk, not the memory size reported in
            // the list entry.
            pIDBackupTA.setMemorySize(backupFile.length());
        } catch (IOException e) {
            throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.IOERROR_IN_ID_BACKUP, new ExecutionContext(ContextCategory.VEHICLE, pEcuId), e);
        } catch (MCDException e2) {
            Logger logger2 = sLogger;
            logger2.trace("MCDException: " + e2.toString());
            // The MCD error is converted with the ECU's diagnostic offset and base variant so the
            // failure can be traced to the ECU.
            throw MCDErrorHandling.createPSdZMCDErrorException(e2, pEcuId.getDiagAddress().getOffsetAsInt(), pEcuId.getBaseVariant());
        }
        sLogger.trace("performECUIDBackup finished");
        return new TAResult(TAReturnCode.SUCCESS);
    }

    /**
     * Supplied by subclasses. executeIDBackupLight turns a runtime exception thrown here into
     * REPEAT.
     */
    protected abstract TAResult performECUIDBackupLight(Link link, IDBackupLightTA iDBackupLightTA, ECUIdentifier eCUIdentifier);

    /**
     * Prepares deleting a memory object: it makes sure the list entry is known, reading and
     * caching it on a miss, and runs download pre-processing when the entry asks for it. Unlike
     * the upload and download helpers, failures throw PSdZCommunicationException instead of
     * returning CANCEL, and executeIDDelete maps them to REPEAT.
     */
    void performECUIDDelete(Link pLink, IDDeleteTA pIDDeleteTA, ECUIdentifier pEcuIdentifier) {
        sLogger.trace("performECUIDDelete started");
        try {
            byte[] memObjId = pIDDeleteTA.getMemoryObjectIdentifier();
            ListEntryResult listEntryResult = this.mIDRListEntryCache.get(pLink.getShortName(), memObjId);
            if (listEntryResult == null) {
                JobWrapperFactory.JobWrapper jobWrapperRequestListEntryByObjectId = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "REQUEST_LISTENTRY_BY_OBJECT_ID");
                jobWrapperRequestListEntryByObjectId.setOptionalRequestParameter("CONTROL_ID", memObjId);
                TAResult executed = jobWrapperRequestListEntryByObjectId.execute();
                if (executed.getTAReturnCode() != TAReturnCode.SUCCESS) {
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.ERROR_IN_ROUTINE_CONTROL_REQUEST_LIST_ENTRY, new ExecutionContext(ContextCategory.VEHICLE, pEcuIdentifier.getDiagAddress().getOffsetAsInt(), pEcuIdentifier.getBaseVariant()));
                }
                ListEntryResult listEntryResult2 = PSdZUDSServices.createListEntryResult(jobWrapperRequestListEntryByObjectId);
                listEntryResult = listEntryResult2;
                this.mIDRListEntryCache.put(pLink.getShortName(), listEntryResult2);
            }
            // Deletion uses the download pre-processing time and type, the same values a restore
            // uses, with no step for post-processing.
            if (listEntryResult.getDownloadPreProcessingTime() < 65535) {
                JobWrapperFactory.JobWrapper jobWrapperProcessApplicationData = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "PROCESS_APPLICATION_DATA");
                jobWrapperProcessApplicationData.setOptionalRequestParameter("DATA_PROCESSING_TYPE", ApplicationDataProcessingType.DOWNLOAD_PRE_PROCESSING.getName());
                jobWrapperProcessApplicationData.setOptionalRequestParameter("MEMORY_OBJ_IDENTIFIER_AFID", Integer.valueOf(48));
                jobWrapperProcessApplicationData.setOptionalRequestParameter("APPLICATION_SPECIFIC_PARAMETER", listEntryResult.getApplicationSpecificParameter());
                jobWrapperProcessApplicationData.setOptionalRequestParameter("CONTROL_ID", memObjId);
                jobWrapperProcessApplicationData.setOptionalRequestParameter("MAX_EXECUTION_TIME", Integer.valueOf(listEntryResult.getDownloadPreProcessingTime() * 100));
                TAResult executed2 = jobWrapperProcessApplicationData.execute();
                if (executed2.getTAReturnCode() != TAReturnCode.SUCCESS || PSdZUDSServices.isResponseNOK(jobWrapperProcessApplicationData)) {
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.ERROR_IN_ROUTINE_CONTROL_PROCESSING_APPLICATION_DATA_IDR, new ExecutionContext(ContextCategory.VEHICLE, pEcuIdentifier.getDiagAddress().getOffsetAsInt(), pEcuIdentifier.getBaseVariant()));
                }
            }
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, pEcuIdentifier.getDiagAddress().getOffsetAsInt(), pEcuIdentifier.getBaseVariant());
        }
        sLogger.trace("performECUIDDelete finished");
    }

    /**
     * Restores a memory object from the backup file named in the TA. Without a file path the
     * result is FAILED. A file of length zero, which File.length also returns for a missing file,
     * gives SUCCESS without any ECU traffic. Otherwise the download result decides: REPEAT is
     * returned as is, CANCEL becomes an exception, and SUCCESS falls through.
     */
    TAResult performECUIDRestore(Link pLogicalLink, IDRestoreTA pIDRestoreTA, ECUIdentifier pEcuId, int blockSizeLimitImposedByGateways) throws PSdZRuntimeException, MCDException {
        sLogger.trace("performECUIDRestore started");
        String pathOfRestoreTransaction = pIDRestoreTA.getLoadFromFile();
        TAResult success = new TAResult(TAReturnCode.FAILED);
        if (pathOfRestoreTransaction != null) {
            File backupFile = new File(pathOfRestoreTransaction);
            success = new TAResult(TAReturnCode.SUCCESS);
            long fileSize = backupFile.length();
            if (fileSize > 0) {
                try {
                    FileInputStream inputStream = new FileInputStream(backupFile);
                    try {
                        // The size passed to the download is the current file length, so the ECU
                        // is told exactly how many bytes the file holds.
                        success = downloadIDRestore(pLogicalLink, pEcuId, pIDRestoreTA.getMemoryObjectIdentifier(), backupFile.length(), blockSizeLimitImposedByGateways, backupFile.getPath());
                    } finally {
                        inputStream.close();
                    }
                    if (success.getTAReturnCode() == TAReturnCode.REPEAT) {
                        sLogger.trace("performECUIDRestore timeout - repeat TA requested");
                        return success;
                    }
                    if (success.getTAReturnCode() == TAReturnCode.CANCEL) {
                        throw new PSdZRuntimeException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.DOWNLOAD_OF_ID_BACKUP_DATA_FAILED, new ExecutionContext(ContextCategory.VEHICLE, pEcuId));
                    }
                } catch (IOException ioException) {
                    throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.IOERROR_IN_ID_RESTORE, new ExecutionContext(ContextCategory.VEHICLE, pEcuId), ioException);
                } catch (MCDException mcdException) {
                    throw MCDErrorHandling.createPSdZMCDErrorException(mcdException, pEcuId.getDiagAddress().getOffsetAsInt(), pEcuId.getBaseVariant());
                }
            }
        }
        sLogger.trace("performECUIDRestore finished");
        return success;
    }

    /**
     * Supplied by subclasses. The executeIDRestore overload for light TAs turns a runtime
     * exception thrown here into CANCEL.
     */
    protected abstract TAResult performECUIDRestoreLight(Link link, IDRestoreLightTA iDRestoreLightTA, ECUIdentifier eCUIdentifier);

    @VisibleForTesting
    Map<DiagAddress, String> performTSLFingerprintExchange(Collection<DiagAddress> pDiagAddrs) {
        sLogger.info("performTSLFingerprintExchange started");
        MSMResultF40 executeF40CheckFingerprints = getMsmBCI().executeF40CheckFingerprints(sLogger, pDiagAddrs);
        Map<DiagAddress, String> hashMap = new HashMap<>();
        for (MSMError msmError : executeF40CheckFingerprints.getFsCSMErrors()) {
            hashMap.put(msmError.getDiagAddress(), msmError.getMSMErrorCode().getDescription());
        }
        sLogger.info("performTSLFingerprintExchange finished");
        return hashMap;
    }

    @Override
    public List<ListEntryResult> requestApplicationDataList(ECUIdentifier pEcuId, boolean pUseCachedValues) {
        sLogger.trace("requestApplicationDataList started");
        Link logicalLink = null;
        List<ListEntryResult> listEntryResults = null;
        try {
            lockProgrammingTarget();
            Link openECUConnection = openECUConnection(pEcuId);
            logicalLink = openECUConnection;
            if (pUseCachedValues) {
                listEntryResults = this.mIDRListEntryCache.get(logicalLink.getShortName());
            }
            if (listEntryResults == null) {
                PSdZUDSServices udsServices = new PSdZUDSServices(sLogger, getConnection());
                MCDResult serviceResult = udsServices.diagnosticSessionControl(logicalLink, "extendedDiagnosticSession");
                // Only the first response of the session-control result is checked for a negative
                // response, alongside the result's own error flag.
                if (serviceResult.hasError() || ResultUtil.isNegativeResponse(serviceResult.getResponses().getItemByIndex(0L))) {
                    this.mIDRListEntryCache.put(logicalLink.getShortName(), new ArrayList());
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.ERROR_WHILE_SWITCHING_TO_EXTENDED_DIAGNOSTIC_SESSION, new ExecutionContext(ContextCategory.VEHICLE, pEcuId));
                }
                listEntryResults = new ArrayList<>();
                int index = 0;
                boolean finished = false;
                // One wrapper is reused for every index; each pass overwrites INDEX_OF_ENTRY and
                // the optional vehicle parameters before executing again.
                JobWrapperFactory.JobWrapper jobWrapperRequestListEntryByIndex = this.mJobWrapperFactory.createJobWrapper(pEcuId, "REQUEST_LISTENTRY_BY_INDEX");
                while (!finished) {
                    jobWrapperRequestListEntryByIndex.setRequestParameter("INDEX_OF_ENTRY", Integer.valueOf(index));
                    // The counter is raised before the request runs, so the index in the error
                    // below is one past the entry that failed: a failure on entry 0 reports 1.
                    index++;
                    if (getConnection().getBaureihe() != null) {
                        jobWrapperRequestListEntryByIndex.setOptionalRequestParameter("EBR", getConnection().getBaureihe().toString());
                    }
                    if (getConnection().getBauIStufe() != null) {
                        jobWrapperRequestListEntryByIndex.setOptionalRequestParameter("BAUISTUFE", getConnection().getBauIStufe().toString());
                    }
                    TAResult executed = jobWrapperRequestListEntryByIndex.execute();
                    if (executed.getTAReturnCode() != TAReturnCode.SUCCESS) {
                        // A failed request ends the list normally once at least one entry was
                        // read; only a failure on the very first entry is an error.
                        if (listEntryResults.isEmpty()) {
                            this.mIDRListEntryCache.put(logicalLink.getShortName(), new ArrayList());
                            throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.ERROR_WHILE_READING_LIST_ENTRY_AT_INDEX__, new ExecutionContext(ContextCategory.VEHICLE, pEcuId), new Object[]{Integer.valueOf(index)});
                        }
                        finished = true;
                    } else {
                        ListEntryResult listEntryResult = PSdZUDSServices.createListEntryResult(jobWrapperRequestListEntryByIndex);
                        listEntryResults.add(listEntryResult);
                        // An entry whose status is VALIDFINAL is the last one. If no entry reports
                        // it, the loop runs until a request fails.
                        finished = listEntryResult.getStatusOfEntry() == StatusOfEntry.VALIDFINAL;
                    }
                }
                // The list is cached before switching back to the default session, so a failure of
                // that switch still leaves the complete list cached.
                this.mIDRListEntryCache.put(logicalLink.getShortName(), listEntryResults);
                MCDResult serviceResult2 = udsServices.diagnosticSessionControl(logicalLink, "defaultSession");
                if (serviceResult2.hasError() || ResultUtil.isNegativeResponse(serviceResult2.getResponses().getItemByIndex(0L))) {
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.ERROR_WHILE_SWITCHING_TO_DEFAULT_SESSION, new ExecutionContext(ContextCategory.VEHICLE, pEcuId));
                }
            }
        } catch (MCDException e) {
            // An MCD error anywhere in the sequence also caches an empty list for the link before
            // the converted exception is thrown.
            this.mIDRListEntryCache.put(logicalLink.getShortName(), new ArrayList());
            throw MCDErrorHandling.createPSdZMCDErrorException(e, pEcuId.getDiagAddress().getOffsetAsInt(), pEcuId.getBaseVariant());
        } finally {
            try {
                closeECUConnection(logicalLink);
            } finally {
                unlockProgrammingTarget();
            }
            sLogger.trace("requestApplicationDataList finished");
        }
        return listEntryResults;
    }

    @Override
    public String requestECUVariantName(ECUIdentifier pECUIdentifier) {
        Logger logger = sLogger;
        logger.trace("requestECUVariantName started for " + pECUIdentifier);
        String name = null;
        Link logicalLink = null;
        try {
            Link link = openECUConnection(pECUIdentifier);
            logicalLink = link;
            name = requestECUVariantName(link, pECUIdentifier, true);
        } catch (Exception e) {
            this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZEventCodes.REQUEST_ECUVARIANT_NAME_FAILED_WITH_EXCEPTION_FOR, new Object[]{pECUIdentifier}));
            return name;
        } finally {
            closeECUConnection(logicalLink);
            Logger logger2 = sLogger;
            logger2.trace("requestECUVariantName finished with variant name " + name);
        }
        return name;
    }

    @Override
    public String requestECUVariantName(Link pLogicalLink, ECUIdentifier pECUIdentifier, boolean pFailOnError) {
        try {
            MCDAccessKey accessKey = pLogicalLink.getMCDLogicalLink().getDbObject().getDbLocation().getAccessKey();
            if (accessKey.getLocationType() == 258) {
                return accessKey.getEcuVariant();
            }
            PSdZCommunicationException exn = new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.REQUEST_ECUVARIANT_NAME_FAILED_SINCE_VARIANT_IDENTIFICATION_DID_NOT_WORK_FOR__, new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier), null, new Object[]{pECUIdentifier});
            if (pFailOnError) {
                throw exn;
            } else {
                this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this, exn, PSdZEventCodes.COULD_NOT_EXTRACT_ECU_VARIANT_FOR__, new Object[]{pECUIdentifier}));
                return null;
            }
        } catch (MCDException e) {
            if (pFailOnError) {
                throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.REQUEST_ECUVARIANT_NAME_FAILED_SINCE_VARIANT_IDENTIFICATION_DID_NOT_WORK_FOR__, new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier), null, new Object[]{pECUIdentifier});
            }
            return null;
        }
    }

    /**
     * Fetches the SWT status through the session's SwtJobsBCI without locking or opening a link;
     * callers supply both where needed.
     */
    private SWTECU requestSWTStatusForECUInternal(ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck, boolean pFSCGetEnabled) {
        SwtJobsBCI swtJobsBCI = Registry.getInstance().get(SwtJobsBCI.class, getConnection().getConnectionSessionData());
        SWTECU swtECU = swtJobsBCI.getSWTSatusForECU(pECU, pSWID, pPeriodicalCheck, pFSCGetEnabled);
        return swtECU;
    }

    @Override
    public SWTECU requestSWTStatusForECU(ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck, boolean pFSCReadEnabled) {
        sLogger.trace("requestSWTStatusForECU started");
        Link logicalLink = null;
        SWTECU swtecu = null;
        try {
            lockProgrammingTarget();
            Link openECUConnection = openECUConnection(pECU);
            logicalLink = openECUConnection;
            swtecu = requestSWTStatusForECUInternal(pECU, pSWID, pPeriodicalCheck, pFSCReadEnabled);
        } catch (PSdZCommunicationException pce) {
            PSdZWarnEvent warning = new PSdZWarnEvent(this, pce, PSdZEventCodes.REQUEST_SWTSTATUS_FOR_ECU_FAILED_FOR, new Object[]{pECU});
            this.mEventManager.firePSdZEvent(warning);
            return swtecu;
        } finally {
            try {
                closeECUConnection(logicalLink);
            } finally {
                unlockProgrammingTarget();
            }
            sLogger.trace("requestSWTStatusForECU finished");
        }
        return swtecu;
    }

    @Override
    public void resetCaches() {
        this.mIDRListEntryCache.clear();
    }

    /**
     * Kept as a package-level entry point that forwards unchanged to ParameterUtil.
     */
    static void setJobParamDefaultComParams(MCDRequestParameters pRequest, ConnectionInternal pConnection) throws MCDException {
        ParameterUtil.setJobParamDefaultComParams(pRequest, pConnection);
    }

    static void setJobParamEcuIdList(MCDRequestParameters pRequest, String pKey, List<ECUIdentifier> pEcuIdList) throws MCDException {
        ParameterUtil.setJobParamEcuIdList(pRequest, pKey, pEcuIdList);
    }

    @Override
    public byte[] signChallenge(Link pLogicalLink, ECUIdentifier pECUIdentifier, Seed pSeed, ExtendedAuthValue pExtendedAuthValue, int pAuthenticationLevel) {
        StandardSVK svk = this.mVehicleConfigurationJobs.requestSVKfromECU(pECUIdentifier, SVKVersion.CURRENT);
        return signChallenge(pLogicalLink, svk, pSeed, pExtendedAuthValue, pAuthenticationLevel);
    }

    @Override
    public byte[] signChallenge(Link pLogicalLink, SGBMID pBLID, Seed pSeed, ExtendedAuthValue pExtendedAuthValue, int pAuthenticationLevel) {
        byte[] bArr;
        Logger logger = sLogger;
        logger.trace("sign challenge started with pAuthenticationLevel=" + pAuthenticationLevel);
        Logger logger2 = sLogger;
        logger2.trace("sign challenge found ID=" + pBLID.toString());
        Logger logger3 = sLogger;
        logger3.log(LogLevel.SEC_TIMING, "diagnosticID2AuthLevel started");
        int auth_lev = getSadBCI().diagnosticID2AuthLevel(pAuthenticationLevel);
        Logger logger4 = sLogger;
        logger4.log(LogLevel.SEC_TIMING, "diagnosticID2AuthLevel finished");
        if (pLogicalLink.isBN2000()) {
            Logger logger5 = sLogger;
            logger5.log(LogLevel.SEC_TIMING, "signChallengeECU started");
            bArr = getSadBCI().signChallengeECU(auth_lev, pSeed.getBytes(), pBLID, pExtendedAuthValue.getExtendedAuthValue());
            Logger logger6 = sLogger;
            logger6.log(LogLevel.SEC_TIMING, "signChallengeECU finished");
        } else {
            Logger logger7 = sLogger;
            logger7.log(LogLevel.SEC_TIMING, "signChallengeECU started");
            bArr = getSadBCI().signChallengeECU(auth_lev, pSeed.getBytes(), pBLID);
            Logger logger8 = sLogger;
            logger8.log(LogLevel.SEC_TIMING, "signChallengeECU finished");
        }
        byte[] challenge = bArr;
        Logger logger9 = sLogger;
        logger9.trace("sign challenge finished with response " + ByteUtil.toHexString(challenge));
        return challenge;
    }

    /**
     * Same signing as the SGBMID overload, but the bootloader ID is taken from the SVK. The SVK
     * must list exactly one PC_BTLD SGBMID; zero or two IDs stop with an argument exception whose
     * message carries the count, for example 2.
     */
    byte[] signChallenge(Link pLink, StandardSVK pSVK, Seed pSeed, ExtendedAuthValue pExtendedAuthValue, int pAuthenticationLevel) {
        byte[] bArr;
        Logger logger = sLogger;
        logger.trace("sign challenge started with pAuthenticationLevel=" + pAuthenticationLevel);
        List<SGBMID> sgbmIds = pSVK.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
        if (sgbmIds.size() != 1) {
            int diagAddress = pLink.getDiagnosticAddress();
            String basevariant = pLink.getBaseVariant();
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.EXPECTED_EXACTLY_ONE_BOOTLOADER_ID_IN_SVK_BUT_GOT__, new ExecutionContext(ContextCategory.VEHICLE, diagAddress, basevariant), new Object[]{Integer.valueOf(sgbmIds.size())});
        }
        SGBMID bootloaderID = sgbmIds.get(0);
        Logger logger2 = sLogger;
        logger2.trace("sign challenge found ID=" + bootloaderID.toString());
        Logger logger3 = sLogger;
        logger3.log(LogLevel.SEC_TIMING, "diagnosticID2AuthLevel started");
        int auth_lev = getSadBCI().diagnosticID2AuthLevel(pAuthenticationLevel);
        Logger logger4 = sLogger;
        logger4.log(LogLevel.SEC_TIMING, "diagnosticID2AuthLevel finished");
        if (pLink.isBN2000()) {
            Logger logger5 = sLogger;
            logger5.log(LogLevel.SEC_TIMING, "signChallengeECU for BN2000 started");
            bArr = getSadBCI().signChallengeECU(auth_lev, pSeed.getBytes(), bootloaderID, pExtendedAuthValue.getExtendedAuthValue());
            Logger logger6 = sLogger;
            logger6.log(LogLevel.SEC_TIMING, "signChallengeECU for BN2000 finished");
        } else {
            Logger logger7 = sLogger;
            logger7.log(LogLevel.SEC_TIMING, "signChallengeECU started");
            bArr = getSadBCI().signChallengeECU(auth_lev, pSeed.getBytes(), bootloaderID);
            Logger logger8 = sLogger;
            logger8.log(LogLevel.SEC_TIMING, "signChallengeECU finished");
        }
        byte[] challenge = bArr;
        Logger logger9 = sLogger;
        logger9.trace("sign challenge finished with response " + ByteUtil.toHexString(challenge));
        return challenge;
    }

    /**
     * Signs a seed for the MSM through the SAD helper, with timing log lines around the call.
     */
    private byte[] signChallengeMSM(Seed pSeed) {
        sLogger.log(LogLevel.SEC_TIMING, "signChallengeMSM started");
        byte[] signedSeed = getSadBCI().signChallengeMSM(pSeed.getBytes());
        sLogger.log(LogLevel.SEC_TIMING, "signChallengeMSM finished");
        return signedSeed;
    }

    /**
     * Signs VCM data with the first bootloader ID from the ECU's current SVK. An SVK without a
     * bootloader, or whose first bootloader entry is null, raises the same
     * NO_BOOTLOADER_FOUND_IN_SVK error.
     */
    byte[] signVCMData(ECUIdentifier pECUIdentifier, byte[] pData) {
        sLogger.trace("signVCMData started");
        StandardSVK svk = this.mVehicleConfigurationJobs.requestSVKfromECU(pECUIdentifier, SVKVersion.CURRENT);
        List<SGBMID> blids = svk.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
        if (!blids.isEmpty()) {
            SGBMID blid = blids.get(0);
            if (blid == null) {
                throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK, new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier));
            }
            sLogger.log(LogLevel.SEC_TIMING, "signVCMData started");
            byte[] result = getSadBCI().signVCMData(pData, blid);
            sLogger.log(LogLevel.SEC_TIMING, "signVCMData finished");
            sLogger.trace("signVCMData finished");
            return result;
        }
        throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK, new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier));
    }

    /**
     * Splits the FA byte stream into two zero-padded 160-byte parts. A 200-byte stream fills part
     * one with bytes 0 to 159 and part two with bytes 160 to 199 followed by 120 zeros. A stream
     * of exactly 160 bytes leaves part two all zeros, and a stream over 320 bytes makes the second
     * copy throw IndexOutOfBoundsException.
     */
    byte[][] splitFA(StandardFA pFA) {
        byte[] faPart1 = new byte[160];
        byte[] faPart2 = new byte[160];
        byte[] faBytes = pFA.getAsStream();
        int faLength = faBytes.length;
        if (faLength < 160) {
            System.arraycopy(faBytes, 0, faPart1, 0, faLength);
        } else {
            System.arraycopy(faBytes, 0, faPart1, 0, 160);
            int numberOfRemainingBytes = faLength - 160;
            if (numberOfRemainingBytes > 0) {
                System.arraycopy(faBytes, 160, faPart2, 0, numberOfRemainingBytes);
            }
        }
        return new byte[][]{faPart1, faPart2};
    }

    @Override
    public synchronized void unlockProgrammingTarget() {
        getConnection().unlockProgrammingTarget();
    }

    /**
     * Reads a memory object from the ECU into the file at pFilePath: it fetches the list entry on
     * a cache miss, optionally runs upload pre-processing and re-reads the entry, uploads when the
     * memory size is positive, then optionally runs upload post-processing. Each failed step
     * returns CANCEL and skips the rest. The output stream is not written here; the upload job
     * receives the file path.
     */
    private TAResult uploadIDBackup(Link pLogicalLink, byte[] pMemObjId, FileOutputStream pOutputStream, ECUIdentifier pEcuIdentifier, String pFilePath) throws MCDException {
        ListEntryResult listEntryResult = this.mIDRListEntryCache.get(pLogicalLink.getShortName(), pMemObjId);
        if (listEntryResult == null) {
            JobWrapperFactory.JobWrapper jobWrapperRequestListEntryByObjectId = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "REQUEST_LISTENTRY_BY_OBJECT_ID");
            jobWrapperRequestListEntryByObjectId.setOptionalRequestParameter("CONTROL_ID", pMemObjId);
            TAResult executed = jobWrapperRequestListEntryByObjectId.execute();
            if (executed.getTAReturnCode() != TAReturnCode.SUCCESS) {
                return new TAResult(TAReturnCode.CANCEL);
            }
            ListEntryResult listEntryResult2 = PSdZUDSServices.createListEntryResult(jobWrapperRequestListEntryByObjectId);
            listEntryResult = listEntryResult2;
            this.mIDRListEntryCache.put(pLogicalLink.getShortName(), listEntryResult2);
        }
        if (listEntryResult.getUploadPreProcessingTime() < 65535) {
            sLogger.debug("uploadIDBackup: list entry with UploadPPTime < FFFF found -> trigger uploadpreprocessing");
            JobWrapperFactory.JobWrapper jobWrapperProcessApplicationData = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "PROCESS_APPLICATION_DATA");
            jobWrapperProcessApplicationData.setOptionalRequestParameter("DATA_PROCESSING_TYPE", ApplicationDataProcessingType.UPLOAD_PRE_PROCESSING.getName());
            jobWrapperProcessApplicationData.setOptionalRequestParameter("MEMORY_OBJ_IDENTIFIER_AFID", Integer.valueOf(48));
            jobWrapperProcessApplicationData.setOptionalRequestParameter("APPLICATION_SPECIFIC_PARAMETER", listEntryResult.getApplicationSpecificParameter());
            jobWrapperProcessApplicationData.setOptionalRequestParameter("CONTROL_ID", pMemObjId);
            jobWrapperProcessApplicationData.setOptionalRequestParameter("MAX_EXECUTION_TIME", Integer.valueOf(listEntryResult.getUploadPreProcessingTime() * 100));
            TAResult executed2 = jobWrapperProcessApplicationData.execute();
            if (executed2.getTAReturnCode() != TAReturnCode.SUCCESS || PSdZUDSServices.isResponseNOK(jobWrapperProcessApplicationData)) {
                return new TAResult(TAReturnCode.CANCEL);
            }
            // After pre-processing, the entry is read again and its memory size decides whether
            // and how much to upload. The fresh entry is used for the rest of this call but not
            // put into the cache, which keeps the earlier entry.
            sLogger.debug("uploadIDBackup: re-request list entry after uploadpreprocessing");
            JobWrapperFactory.JobWrapper jobWrapperRequestListEntryByObjectId2 = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "REQUEST_LISTENTRY_BY_OBJECT_ID");
            jobWrapperRequestListEntryByObjectId2.setOptionalRequestParameter("CONTROL_ID", pMemObjId);
            TAResult executed3 = jobWrapperRequestListEntryByObjectId2.execute();
            if (executed3.getTAReturnCode() != TAReturnCode.SUCCESS) {
                return new TAResult(TAReturnCode.CANCEL);
            }
            ListEntryResult listEntryResult3 = PSdZUDSServices.createListEntryResult(jobWrapperRequestListEntryByObjectId2);
            listEntryResult = listEntryResult3;
            // A memory size of -1 in the re-read entry cancels the backup.
            if (listEntryResult3.getMemorySize() == -1L) {
                return new TAResult(TAReturnCode.CANCEL);
            }
        }
        // A memory size of zero skips the upload but still runs post-processing and reports
        // SUCCESS, so the backup file stays empty.
        if (listEntryResult.getMemorySize() > 0L) {
            sLogger.debug("uploadIDBackup: list entry memorysize is >0");
            JobWrapperFactory.JobWrapper jobWrapperPerformUploadIdr = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "PERFORM_UPLOAD_IDR");
            // The entry's memory-size length divided by 8 gives the byte width: a length of 32
            // gives 4, and the memory size is packed into that many bytes. Integer division means
            // a length of 12 gives 1.
            jobWrapperPerformUploadIdr.setRequestParameter("LENGTH_FORMAT_IDENTIFIER", Integer.valueOf(listEntryResult.getMemorySizeLength() / 8));
            jobWrapperPerformUploadIdr.setRequestParameter("CONTROL_ID", pMemObjId);
            jobWrapperPerformUploadIdr.setRequestParameter("MEMORY_SIZE", DataConversionHelper.longToByteField(listEntryResult.getMemorySize(), listEntryResult.getMemorySizeLength() / 8));
            jobWrapperPerformUploadIdr.setRequestParameter("FILE_PATH", pFilePath);
            jobWrapperPerformUploadIdr.setRequestParameter("TRANSFER_REQUEST_PARAMETER_RECORD", new byte[0]);
            TAResult executed4 = jobWrapperPerformUploadIdr.execute();
            if (executed4.getTAReturnCode() != TAReturnCode.SUCCESS) {
                String error = jobWrapperPerformUploadIdr.getResponseParameter("ERROR_CODE", ParameterConversions.asString());
                if (error.equals(JobErrorCode.IDR_FILE_ACCESS_FAILED.getDescription())) {
                    Logger logger = sLogger;
                    logger.warn(String.valueOf(error) + ": " + pFilePath);
                } else {
                    sLogger.debug("uploadIDBackup: requestUploadIDR returned neg response or error");
                }
                return new TAResult(TAReturnCode.CANCEL);
            }
        }
        if (listEntryResult.getUploadPostProcessingTime() < 65535) {
            JobWrapperFactory.JobWrapper jobWrapperProcessApplicationData2 = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "PROCESS_APPLICATION_DATA");
            jobWrapperProcessApplicationData2.setOptionalRequestParameter("DATA_PROCESSING_TYPE", ApplicationDataProcessingType.UPLOAD_POST_PROCESSING.getName());
            jobWrapperProcessApplicationData2.setOptionalRequestParameter("MEMORY_OBJ_IDENTIFIER_AFID", Integer.valueOf(48));
            jobWrapperProcessApplicationData2.setOptionalRequestParameter("APPLICATION_SPECIFIC_PARAMETER", listEntryResult.getApplicationSpecificParameter());
            jobWrapperProcessApplicationData2.setOptionalRequestParameter("CONTROL_ID", pMemObjId);
            jobWrapperProcessApplicationData2.setOptionalRequestParameter("MAX_EXECUTION_TIME", Integer.valueOf(listEntryResult.getUploadPostProcessingTime() * 100));
            TAResult executed5 = jobWrapperProcessApplicationData2.execute();
            if (executed5.getTAReturnCode() != TAReturnCode.SUCCESS || PSdZUDSServices.isResponseNOK(jobWrapperProcessApplicationData2)) {
                return new TAResult(TAReturnCode.CANCEL);
            }
        }
        return new TAResult(TAReturnCode.SUCCESS);
    }

    /**
     * Obtains the tester ID from the SAD helper with timing log lines. It is protected for use by
     * subclasses.
     */
    protected byte[] getTesterId() {
        sLogger.log(LogLevel.SEC_TIMING, "getTesterID started");
        byte[] id = getSadBCI().getTesterID();
        sLogger.log(LogLevel.SEC_TIMING, "getTesterID finished");
        return id;
    }

    /**
     * Asks the registry on every call instead of using the field captured in the constructor, so
     * it always reflects the current session data of the connection.
     */
    VehicleConfigurationJobsBCI getVehicleConfigurationJobs() {
        return Registry.getInstance().get(VehicleConfigurationJobsBCI.class, getConnection().getConnectionSessionData());
    }

    /**
     * Fills the two lists in step: for each NCD entry marked for writing, the coding data goes
     * into pCodingDataList and its block address into pBlockAddressList at the same index.
     * performECUCoding relies on that pairing when it builds the job records. Both lists are
     * appended to and not cleared first.
     */
    void prepareNcdDataForEcu(NCD pNCD, NCDEntry[] pNcdEntries, List<byte[]> pCodingDataList, List<Integer> pBlockAddressList) {
        NCDEntry[] entries = pNcdEntries;
        for (NCDEntry ncdEntry : entries) {
            // the signature block itself is not written as coding data
            if (ncdEntry.getWrite() && ncdEntry.getBlockAddress() != pNCD.getSignatureAddress()) {
                byte[] codingData = extractCodingDataFromNCDEntry(ncdEntry);
                pCodingDataList.add(codingData);
                pBlockAddressList.add(Integer.valueOf(ncdEntry.getBlockAddress()));
            }
        }
    }

    @Override
    public TAResult executeCDDeploy(CDDeployTA pTA, Link pLogicalLink, ECUIdentifier pECUIdentifier) {
        String baseVariant = pECUIdentifier.getBaseVariant();
        Logger logger = sLogger;
        logger.debug("executeCDDeploy started for " + baseVariant);
        SGBMID sweUnit = pTA.getSGBMID();
        TAResult taResult = null;
        try {
            Logger logger2 = sLogger;
            logger2.debug("executeCDDeploy: performECUCoding started for " + baseVariant + ", SWE=" + sweUnit.toString());
            taResult = performECUCoding(pLogicalLink, pTA.getNCD(), pECUIdentifier);
            Logger logger3 = sLogger;
            logger3.debug("executeCDDeploy: performECUCoding finished (result: " + taResult + ") for " + baseVariant + ", SWE=" + sweUnit.toString());
        } catch (PSdZRuntimeException e) {
            String message = "executeCDDeploy for " + baseVariant + " has error in performECUCoding (result: " + TAReturnCode.CANCEL + "): " + e;
            taResult = new TAResult(TAReturnCode.CANCEL, e);
            sLogger.warn(message);
        }
        Logger logger4 = sLogger;
        logger4.debug("executeCDDeploy finished (result: " + taResult + ") for " + baseVariant);
        return taResult;
    }

    /**
     * Writes an NCD to an ECU with the PERFORM_ECU_CODING job. For non-BN2000 links, the coding
     * data is first signed with the ECU's first bootloader ID and the signature is sent as SD;
     * BN2000 links send an empty SD. The write-enabled, non-signature entries become one
     * NCDENTRIES record each, holding block address NCDEBA and data NCDED.
     */
    public TAResult performECUCoding(Link pMCDLogicalLink, NCD pNCD, ECUIdentifier pECUIdentifier) {
        Logger logger = sLogger;
        logger.trace("performECUCoding started with NCD: \n" + pNCD.getAsMotorolaSString());
        NCDEntry[] ncdEntries = NCDManager.extractNCDEntriesFromNCD(pNCD);
        NcdSecurityValues ncdSecValues = null;
        NcdSecurityParams ncdSecParams = new NcdSecurityParams();
        if (!pMCDLogicalLink.isBN2000()) {
            StandardSVK svk = getVehicleConfigurationJobs().requestSVKfromECU(pECUIdentifier, SVKVersion.CURRENT);
            // Only the first PC_BTLD SGBMID of the current SVK is used for signing; an SVK with
            // more than one bootloader is not rejected here, unlike in signChallenge.
            SGBMID bootloaderID = svk.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD).get(0);
            if (bootloaderID == null) {
                throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK, new ExecutionContext(ContextCategory.TAL, pECUIdentifier));
            }
            ConfigurationInternal config = Registry.getInstance().get(ConfigurationInternal.class);
            Logger logger2 = sLogger;
            logger2.log(LogLevel.SEC_TIMING, "signCodingData started");
            configureNcdSecurityParams(pNCD, ncdSecParams);
            // The byte order passed to signing comes from the configuration entry for this
            // bootloader ID.
            ncdSecValues = getSadBCI().signCodingData(ncdEntries, ncdSecParams, bootloaderID, config.isLittleEndian(bootloaderID));
            Logger logger3 = sLogger;
            logger3.log(LogLevel.SEC_TIMING, "signCodingData finished");
            // A signature equal to a one-element array holding a zero byte is treated as missing,
            // and the coding stops before any job is sent.
            if (Arrays.equals(ncdSecValues.getNCDsignature(), new byte[1])) {
                throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.SIGNATURE_FROM_AU_SSECURITY_IS_NULL, new ExecutionContext(ContextCategory.TAL, pECUIdentifier));
            }
        }
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pECUIdentifier, PSdZProgrammingStatus.performECUCoding, TACategories.CD_DEPLOY);
        try {
            jobWrapper.prepare(pMCDLogicalLink, "PERFORM_ECU_CODING");
            // SBA carries the NCD's signature block address on every link type.
            jobWrapper.setJobRequestParameter("SBA", pNCD.getSignatureAddress());
            if (ncdSecValues != null) {
                jobWrapper.setJobRequestParameter("SD", ncdSecValues.getNCDsignature());
            } else {
                jobWrapper.setJobRequestParameter("SD", new byte[0]);
            }
            List<byte[]> codingDataList = new ArrayList<>();
            List<Integer> blockAddressList = new ArrayList<>();
            prepareNcdDataForEcu(pNCD, ncdEntries, codingDataList, blockAddressList);
            int codingDataListSize = codingDataList.size();
            MCDRequestParameter ncdEntriesParam = jobWrapper.getRequestParameters().getItemByName("NCDENTRIES");
            // The NCDENTRIES parameter is grown to exactly as many records as there are coding
            // blocks, so the loop below can address records 0 to size - 1 by index.
            ncdEntriesParam.addParameters(codingDataListSize);
            MCDRequestParameters ncdEntryParams = ncdEntriesParam.getParameters();
            for (int i = 0; i < codingDataListSize; i++) {
                int blockAddress = blockAddressList.get(i).intValue();
                byte[] codingData = codingDataList.get(i);
                MCDRequestParameter record = ncdEntryParams.getItemByIndex(i);
                MCDRequestParameter blockAddressParam = record.getParameters().getItemByName("NCDEBA");
                blockAddressParam.createValue().setInt32(blockAddress);
                MCDRequestParameter codingDataParam = record.getParameters().getItemByName("NCDED");
                codingDataParam.createValue().setBytefield(codingData);
            }
            jobWrapper.execute();
            return jobWrapper.getJobResult();
        } catch (Exception e) {
            throw PSdZCommunicationExceptionFactory.createPSdZCommunicationException(e, jobWrapper.getContext());
        } finally {
            // The wrapper is closed whether the job succeeded or failed.
            jobWrapper.close();
            sLogger.trace("performECUCoding finished");
        }
    }

    /**
     * A TLID of 0 leaves the TLID block address unset in the security parameters; the signature
     * block address is always set.
     */
    private void configureNcdSecurityParams(NCD pNCD, NcdSecurityParams pNcdSecParams) {
        if (pNCD.getTlid() != 0) {
            pNcdSecParams.setTLIDblockAddr(pNCD.getTlid());
        }
        pNcdSecParams.setSignatureBlockAddr(pNCD.getSignatureAddress());
    }

    @VisibleForTesting
    public ConnectionInternal getConnection() {
        return this.mConnectionInternal;
    }

    /**
     * Every MSM call in this class goes through this getter instead of the field, so overriding it
     * replaces the MSM helper for all the workflows.
     */
    @VisibleForTesting
    public MsmBCI getMsmBCI() {
        return this.mMsmBCI;
    }

    /**
     * All SAD calls, including signing and the certificate check, go through this getter, so
     * overriding it replaces the SAD helper throughout.
     */
    @VisibleForTesting
    public SadBCI getSadBCI() {
        return this.mSadBCI;
    }

    @VisibleForTesting
    public MsmJobsBCI getMsmJobsBCI() {
        return this.mMsmJobsBCI;
    }
}
