/*
 * Runs diagnostic jobs that read and write vehicle configuration data: FA, FP, I-Stufen, MVT, VIN,
 * coding data and per-ECU context values, held by the VCM, the VCM backup, the config ECU, the VIN
 * master and backup, GWSZ and individual ECUs. Most methods follow one pattern: optionally lock
 * the programming target, open an ECU or system-function link, prepare a LegacyJobWrapper with a
 * job name, set request parameters, execute, call terminateOnError and read response parameters,
 * then close job and link and release the lock in a finally block. An MCDException is turned into
 * a PSdZ MCD error exception that carries the wrapper's execution context. Methods that take a
 * Link parameter work on a link the caller opened and close only their own job. The field mLink is
 * state shared between executeVCMJob and its callers, and context-info reads run in two passes so
 * that the reads that release the lock come last.
 */
package com.torvatec.psdz.programmer.facade;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.programmer.spec.to.GwszETO;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.NCDEntry;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.data.tal.IDBackupLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZVehicleResponseWrongException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.core.common.data.iba.FpUpdater;
import com.torvatec.psdz.core.common.data.iba.IbaFpInspector;
import com.torvatec.psdz.core.common.encoding.PsdzEncoding;
import com.torvatec.psdz.util.progutil.IStufeHelper;
import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.vehicle.connection.data.FinalizeCodingResult;
import com.torvatec.psdz.programmer.Postconditions;
import com.torvatec.psdz.programmer.helper.ExtractECUContextInfoFromResponseStrategy;
import com.torvatec.psdz.programmer.helper.PSdZCommunicationExceptionFactory;
import com.torvatec.psdz.tasks.base.VehicleConfigJobs;
import com.torvatec.psdz.coding.coding1.ba.impl.NcdJobs;
import com.torvatec.psdz.util.SWTRequestParam;
import com.torvatec.psdz.vehicle.base.ecu.ECUIdentifierConstant;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.configuration.bci.VCMJobsBCI;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.authentication.Seed;
import com.torvatec.psdz.vehicle.connection.bci.FlashJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.ProgrammingPreconditionBCI;
import com.torvatec.psdz.vehicle.connection.data.ProgrammingCounter;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.BfMVT;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.BfSVTHeader;
import com.torvatec.psdz.api.data.mvb.IStufeReferences;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;

import com.torvatec.psdz.programmer.behavior.CodingBA;
import org.w3c.dom.Document;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implements the vehicle-config and NCD job interfaces on top of AbstractProgrammer, which
 * supplies the connection, link opening, target locking, VCM signing, tester id and event members
 * used throughout.
 */
public class ProgrammerImpl extends AbstractProgrammer implements VehicleConfigJobs, NcdJobs {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Name of the non-functional I-Stufe read job. It serves both reading the I-Stufen triple from
     * the VCM backup and reading the stored I-Stufe data before a single I-Stufe is written.
     */
    private static final String READ_ISTUFE_FROM_VCM = "READ_ISTUFE_FROM_VCM";

    /**
     * Name of the functional I-Stufe read job, sent over a multi-ECU link with the master gateway
     * bus name rather than over a system-function link.
     */
    private static final String READ_ISTUFEN_FROM_VCM_FUNCTIONAL = "READ_ISTUFEN_FROM_VCM_FUNCTIONAL";

    /**
     * Holds only the link most recently opened by executeVCMJob; callers of executeVCMJob pass it
     * to closeJobAndLinkAndUnlockIfNecessary in their finally blocks, because the wrapper they get
     * back does not carry the link.
     */
    private SystemFunctionLink mLink;

    /**
     * Used only in the second context-info pass, to read the programming counter of an ECU whose
     * counter the functional response left missing.
     */
    private final ProgrammingPreconditionBCI mProgrammingPreconditionBCI;

    /**
     * Used only in the second context-info pass, to read flash timing parameters of an ECU whose
     * authentication time the functional response left at -1.
     */
    private final FlashJobsBCI mFlashJobsBCI;

    /**
     * Value of the VCM_BACKUP_RESOLVEABLE response parameter that marks the backup as not
     * resolvable; any other value counts as resolvable.
     */
    private static final int BACKUP_UNRESOLVABLE = 0;

    /**
     * The connection goes to the superclass; both collaborators are kept only for filling in
     * context values after the functional context-info request.
     */
    public ProgrammerImpl(ConnectionInternal pConnectionInternal, ProgrammingPreconditionBCI pProgrammingPreconditionBCI, FlashJobsBCI pFlashJobsBCI) {
        super(pConnectionInternal);
        mProgrammingPreconditionBCI = pProgrammingPreconditionBCI;
        mFlashJobsBCI = pFlashJobsBCI;
    }
    
    /** Reads the coding data of a coding-2 ECU for the given (prepared) NCD. */
    @Override
    public NCD requestNCDfromECU2(ECUIdentifier pECUIdentifier, NCD pNcdPrepared) {
        // The coding behaviour is looked up from the registry for this connection's session data
        // on each call; this class opens no link and takes no lock for coding-2 reads.
        return Registry.getInstance().get(CodingBA.class, getConnection().getConnectionSessionData())
                .requestNCDfromECU2(pECUIdentifier, pNcdPrepared);
    }

    /** Reads the coding data of a coding-2 ECU for the CAF. */
    @Override
    public NCD requestNCDfromECU2(ECUIdentifier pECUIdentifier, Document pCafId) {
        // Same delegation as the NCD overload, with the CAF document passed through unchanged to
        // the coding behaviour.
        return Registry.getInstance().get(CodingBA.class, getConnection().getConnectionSessionData())
                .requestNCDfromECU2(pECUIdentifier, pCafId);
    }

    /**
     * Reads each coding block of the prepared coding-1 NCD from the ECU into it. pTargetLocked: the
     * caller holds the lock on the programming target already.
     */
    @Override
    public NCD requestNCDfromECU1(ECUIdentifier pECUIdentifier, NCD pNCDPrepared, boolean pTargetLocked) {
        sLogger.trace("requestNCDfromECU started for " + pECUIdentifier.getBaseVariant());
        Link logicalLink = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            // With pTargetLocked true the lock is not taken, and the finally block passes false
            // for the unlock, so a lock the caller holds is neither taken again nor released here.
            if (!pTargetLocked) {
                lockProgrammingTarget();
            }
            // The wrapper exists before the link is opened, so the MCDException handler always has
            // a context to report, even when opening the link fails.
            jobWrapper = new LegacyJobWrapper(getConnection(), pECUIdentifier, ContextCategory.VEHICLE);
            logicalLink = openECUConnection(pECUIdentifier);
            // One prepared job is reused for every coding block; only the BA request parameter
            // changes between executions, and each execution is checked with terminateOnError
            // before DATA is read.
            jobWrapper.prepare(logicalLink, "READ_NCD_FROM_ECU");
            for (NCD.Coding1NcdEntry element : pNCDPrepared.getUserDataCoding1()) {
                int blockAddress = element.getBlockAddress();
                jobWrapper.setJobRequestParameter("BA", blockAddress);
                jobWrapper.execute();
                jobWrapper.terminateOnError();
                byte[] dataFromECU = (byte[]) jobWrapper.getResponseParameterValue("DATA");
                // The length the ECU returns for this block address is checked against the
                // prepared entry's user data length before it replaces the prepared bytes; e.g. a
                // prepared entry of 16 bytes is compared with the length of the DATA array read
                // back for its address.
                Postconditions.checkExpectedCodingDataLength(blockAddress, element.getUserData().length,
                        dataFromECU.length);
                element.setUserData(dataFromECU);
            }
            // The prepared NCD is filled in place and the same object is returned; entries keep
            // their block addresses and only their user data is replaced.
            return pNCDPrepared;
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            // Job, link and, only when this method took it, the lock are released in finally, so
            // an exception in any block still frees them.
            closeJobAndLinkAndUnlockIfNecessary(logicalLink, jobWrapper, !pTargetLocked);
            sLogger.trace("requestNCDfromECU finished for " + pECUIdentifier.getBaseVariant());
        }
    }

    /**
     * Null job or link are skipped, so the method can follow a failure that happened before either
     * was created. The job is closed before its link, and the unlock sits in a finally so it runs
     * even when closing job or link throws.
     */
    private void closeJobAndLinkAndUnlockIfNecessary(Link pLogicalLink, LegacyJobWrapper pJobWrapper, boolean pUnlockProgrammingTarget) {
        try {
            if (pJobWrapper != null) {
                pJobWrapper.close();
            }
            if (pLogicalLink != null) {
                closeECUConnection(pLogicalLink);
            }
        } finally {
            if (pUnlockProgrammingTarget) {
                unlockProgrammingTarget();
            }
        }
    }

    /**
     * Reads the FA from the config ECU. The FA is delivered in a byte[]
     * representation and parsed.
     */
    @Override
    public StandardFA systemFunction_requestFAFromConfigECU() {
        sLogger.trace("systemFunction_requestFAFromConfigECU started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        StandardFA standardFA = null;
        // Starts as an empty array so the error message below shows "[]" when the failure happened
        // before the FA response was read.
        byte[] faBytes = new byte[0];
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.CONFIG_ECU);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            jobWrapper.prepare(link, "READ_FA_FROM_CONFIG_ECU");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            // The raw FA bytes go straight into StandardFA.parseStream; any non-PSdZ exception
            // from the parse lands in the general Exception handler below.
            faBytes = (byte[]) jobWrapper.getResponseParameterValue("FA");
            standardFA = new StandardFA();
            standardFA.parseStream(faBytes);
            return standardFA;
        } catch(MCDException e){
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } catch (PSdZRuntimeException psdzRuntimeException) {
            throw psdzRuntimeException;
        } catch (Exception exception) {
            // Any other exception, such as a failed FA parse, becomes a communication exception
            // naming the job, the CONFIG_ECU system function and the received bytes in
            // Arrays.toString form, e.g. "[1, 2, 3]"; the context is null when the wrapper was
            // never created.
            ExecutionContext executionContext;
            if (jobWrapper != null) {
                executionContext = jobWrapper.getContext();
            } else {
                executionContext = null;
            }
            throw new PSdZCommunicationException(null, PSdZErrorCodes.ERROR_ON_PARSING_FA_FROM__LOGICAL_LINK__DATA_RECEIVED__,
                    executionContext, exception, new Object[] { "READ_FA_FROM_CONFIG_ECU",
                            SystemFunction.CONFIG_ECU.toString(), Arrays.toString(faBytes) });
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_requestFAFromConfigECU finished");
        }
    }

    /**
     * Opens the system function, stores its link in mLink (replacing any earlier value), and
     * returns a wrapper whose job has executed and passed terminateOnError. The caller reads
     * responses from the wrapper and must close both the wrapper and mLink; when the job fails
     * here, the link already stored in mLink is still left for the caller's finally block to
     * close.
     */
    private LegacyJobWrapper executeVCMJob(SystemFunction pSystemFunctionType, String pJobName)
            throws MCDException {
        mLink = openSystemFunction(pSystemFunctionType);
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), mLink.getECUIdentifier(),
                ContextCategory.VCM);
        jobWrapper.prepare(mLink, pJobName);
        jobWrapper.execute();
        jobWrapper.terminateOnError();
        return jobWrapper;
    }

    /**
     * Reads the I-Stufen from the VCM backup. If Baureihe or Bau-I-Stufe are
     * set, the old job READ_ISTUFE_FROM_VCM is tried first; otherwise or if it
     * fails, the functional job is used via readIstufenFromVCMBackup().
     *
     * @return IStufenTriple
     * @throws PSdZVehicleResponseWrongException
     *             if the VCM backup is not resolvable
     */
    @Override
    public IStufenTriple systemFunction_requestIStufenFromVCMBackup() throws PSdZVehicleResponseWrongException {
        sLogger.trace("systemFunction_requestIStufenFromVCMBackup started");
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            // Records whether the non-functional job was tried, so readIstufenFromVCMBackup
            // neither repeats it as a fallback nor hides a failure of the functional job.
            boolean oldJobCalled = false;
            // The non-functional job is tried first only when the connection carries a Baureihe or
            // a Bau-I-Stufe; otherwise control goes straight to the functional job with
            // oldJobCalled false.
            if (getConnection().getBaureihe() != null || getConnection().getBauIStufe()!= null) {
                oldJobCalled = true;
                try {
                    jobWrapper = executeVCMJob(SystemFunction.VCM_BACKUP, READ_ISTUFE_FROM_VCM);
                    return readIstufeFromResponseParameterAndCreateIstufenTriple(jobWrapper);
                } catch (PSdZRuntimeException e) {
                    sLogger.warn("Job READ_ISTUFE_FROM_VCM with invalid response: ", e);
                } catch (MCDException e) {
                    sLogger.warn("Job READ_ISTUFE_FROM_VCM failed cause: ", e);
                }
                // The failed wrapper is closed here because the variable is reassigned below; the
                // link of the failed job stays in mLink and is closed by the finally block.
                if (jobWrapper != null) {
                    jobWrapper.close();
                }
            }
            // Passing true means a failure of the functional job is thrown instead of falling back
            // to the job that has just failed.
            jobWrapper = readIstufenFromVCMBackup(oldJobCalled);
            return readIstufeFromResponseParameterAndCreateIstufenTriple(jobWrapper);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            // mLink holds the link of the non-functional job when that job ran on either path; the
            // functional job's multi-ECU link is closed inside readIstufenFromVCMBackup.
            closeJobAndLinkAndUnlockIfNecessary(mLink, jobWrapper, true);
            sLogger.trace("systemFunction_requestIStufenFromVCMBackup finished");
        }
    }

    /**
     * Reads the ISTUFE response once and extracts all three versions from the same bytes. The
     * triple receives them in shipment, last, current order, and an invalid value in any one of
     * them aborts the read with PSdZRuntimeException.
     */
    private static IStufenTriple readIstufeFromResponseParameterAndCreateIstufenTriple(LegacyJobWrapper jobWrapper) throws MCDException, PSdZRuntimeException {
        byte[] data = (byte[]) jobWrapper.getResponseParameterValue("ISTUFE");
        return new IStufenTriple(parseIStufeFromResponse(IStufeVersion.ISTUFE_SHIPMENT, data),
                                 parseIStufeFromResponse(IStufeVersion.ISTUFE_LAST, data),
                                 parseIStufeFromResponse(IStufeVersion.ISTUFE_CURRENT, data));
    }

    /**
     * Example: a response value of 0 returns true and makes the caller throw
     * VCM_BACKUP_NOT_RESOLVABLE; 1 or any other value returns false. A missing response parameter
     * surfaces as MCDException.
     */
    private static boolean isBackupUnResolvable(LegacyJobWrapper pJobWrapper) throws PSdZCommunicationException, MCDException {
        int backupResolvable = pJobWrapper.getResponseParameterValueAsInt("VCM_BACKUP_RESOLVEABLE");
        if (backupResolvable == BACKUP_UNRESOLVABLE){
            return true;
        }
        return false;
    }

    /**
     * Executes the functional job 'READ_ISTUFEN_FROM_VCM_FUNCTIONAL' on the
     * master gateway. If the job is not available and the old job has not been
     * called yet, the old job 'READ_ISTUFE_FROM_VCM' is used via
     * {@link #executeVCMJob}.
     * 
     * @return the job wrapper holding the result of the job execution
     * @throws MCDException all the exceptions of the execution of the jobs
     * @throws PSdZVehicleResponseWrongException if the VCM backup is not resolvable
     */
    private LegacyJobWrapper readIstufenFromVCMBackup(boolean pOldJobWasCalled) throws MCDException, PSdZVehicleResponseWrongException, PSdZMCDErrorException {
        LegacyJobWrapper jobWrapper = null;
        boolean newJobIsAvailable = true;
        Link logicalLink = null;

        // The functional job addresses no single ECU, so the wrapper uses the dummy identifier and
        // the request carries the ECU list instead.
        jobWrapper = new LegacyJobWrapper(getConnection(), ECUIdentifierConstant.DUMMY, ContextCategory.VCM);
        try {
            // If the multi-ECU link cannot be opened, the wrapper is closed here (an error while
            // closing is only logged), and the original MCD failure is thrown without trying the
            // non-functional job.
            logicalLink = openMultipleEcuConnection();
        } catch (MCDException e) {
            try {
                jobWrapper.close();
            } catch (Exception ignored) {
                sLogger.info("follow up exception after problems with link creation", ignored);
            }
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        }

        try {
            jobWrapper.prepare(logicalLink, READ_ISTUFEN_FROM_VCM_FUNCTIONAL);
            // The functional request needs the master gateway access bus, the default
            // communication parameters and an IEL ECU list, which is empty for this read.
            jobWrapper.setJobRequestParameter("BUSNAME", getConnection().getMasterGatewayAccessBus().toString());
            setJobParamDefaultComParams(jobWrapper.getRequestParameters(), getConnection());
            setJobParamEcuIdList(jobWrapper.getRequestParameters(), "IEL", Collections.emptyList());
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            
            // The resolvability flag is read only after the functional job ran without error; a
            // value of BACKUP_UNRESOLVABLE ends the read with VCM_BACKUP_NOT_RESOLVABLE.
            if (ProgrammerImpl.isBackupUnResolvable(jobWrapper)) {
                throw new PSdZVehicleResponseWrongException(PSdZErrorCodes.VCM_BACKUP_NOT_RESOLVABLE);
            }
        } catch (MCDException e) {
            // Any MCD failure of the functional job, including a missing VCM_BACKUP_RESOLVEABLE
            // parameter, is treated as the job being unavailable.
            newJobIsAvailable = false;
            // When the non-functional job already failed in the caller, nothing is left to fall
            // back to, so this failure is thrown.
            if (pOldJobWasCalled) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
            }
        } finally {
            // Only the job and the multi-ECU link are released; the programming target lock
            // belongs to the caller and stays held.
            closeJobAndLinkAndUnlockIfNecessary(logicalLink, jobWrapper, false);
        }
        // Fallback case: the functional job failed and the non-functional job was never tried,
        // e.g. a connection without Baureihe and Bau-I-Stufe whose functional read fails with an
        // MCD error.
        if (!newJobIsAvailable && !pOldJobWasCalled) {
            //executeVCMJob()-call prepares this.mLink to be closed by closeJobAndLinkAndUnlockIfNecessary();
            jobWrapper = executeVCMJob(SystemFunction.VCM_BACKUP, READ_ISTUFE_FROM_VCM);
        }
        // Without the fallback this is the wrapper of the functional job; after the fallback it is
        // the new wrapper from executeVCMJob, whose link is in mLink for the caller to close.
        return jobWrapper;
    }

    /**
     * IStufeHelper selects the bytes of the requested version and renders them as a string.
     * IStufe.valueOf must then match a constant exactly, and a mismatch becomes
     * PSdZRuntimeException carrying the offending string.
     */
    private static IStufe parseIStufeFromResponse(IStufeVersion pIStufeVersion, byte[] pData) throws PSdZRuntimeException {
        String istufeAsString = IStufeHelper.getIStufeAsString(pData, pIStufeVersion);
        try {
            return IStufe.valueOf(istufeAsString);
        } catch (IllegalArgumentException e) {
            throw new PSdZRuntimeException(PSdZErrorCodes.VEHICLE_RETURNED_INVALID_ISTUFE__, new Object[] { istufeAsString });
        }
    }

    /**
     * Reads the three I-Stufen from the config ECU as plain strings, without parsing them into
     * IStufe values, and returns them in current, last, shipment order. The link comes from
     * executeVCMJob and is closed through mLink.
     */
    @Override
    public IStufeReferences systemFunction_requestIStufeFromConfigECU() {
        sLogger.trace("requestIStufefromConfigECU started");
        LegacyJobWrapper jobWrapper = null;
        String istufeCurrent;
        String istufeLast;
        String istufeShip;
        try {
            lockProgrammingTarget();
            jobWrapper = executeVCMJob(SystemFunction.CONFIG_ECU, "READ_ISTUFE_FROM_CONFIG_ECU");
            istufeCurrent = (String) jobWrapper.getResponseParameterValue("IS_CU");
            istufeLast = (String) jobWrapper.getResponseParameterValue("IS_LA");
            istufeShip = (String) jobWrapper.getResponseParameterValue("IS_SH");
            return new IStufeReferences(istufeCurrent, istufeLast, istufeShip);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(mLink, jobWrapper, true);
            sLogger.trace("systemFunction_requestIStufeFromConfigECU finished");
        }
    }

    /**
     * Shared by the master and the backup VIN requests, which differ only in the system function;
     * the VIN bytes are decoded with the PSdZ character set, and lock, link and job are released
     * in finally.
     */
    private String systemFunction_readVIN(SystemFunction pVINFunction) {
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(pVINFunction);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VEHICLE);
            jobWrapper.prepare(link, "READ_VIN");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            byte[] vinBytes = (byte[]) jobWrapper.getResponseParameterValue("VIN");
            return new String(vinBytes, PsdzEncoding.PSDZ_CHAR_SET);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
        }
    }

    @Override
    public String systemFunction_requestVINfromMaster() {
        sLogger.trace("systemFunction_requestVINfromMaster started");
        String vin = systemFunction_readVIN(SystemFunction.VIN_MASTER);
        sLogger.trace("systemFunction_requestVINfromMaster finished");
        return vin;
    }

    @Override
    public String systemFunction_requestVINfromBackup() {
        sLogger.trace("systemFunction_requestVINfromBackup started");
        String vin = systemFunction_readVIN(SystemFunction.VIN_BACKUP);
        sLogger.trace("systemFunction_requestVINfromBackup finished");
        return vin;
    }

    /**
     * This function can be used to write the FA to the VCM. The FA is provided
     * in a byte[] representation together with its signature. If an exception
     * occurs while writing FA an exception is thrown.
     */
    @Override
    public void systemFunction_writeFAtoVCM(StandardFA pFA) {
        sLogger.trace("systemFunction_writeFAtoVCM started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        byte[] data;
        byte[] signature;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            // The FA is serialized once and the same bytes are both signed and sent, so the
            // signature covers exactly the written data.
            data = pFA.getAsStream();
            // Signing happens before the job is prepared and uses the ECU identifier of the VCM
            // link.
            signature = signVCMData(link.getECUIdentifier(), data);
            jobWrapper.prepare(link, "WRITE_FA_TO_VCM");
            jobWrapper.setJobRequestParameter("FA", data);
            jobWrapper.setJobRequestParameter("SIGNATURE", signature);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_writeFAtoVCM finished");
        }
    }

    /**
     * This function can be used to write the FA and the VIN to the config ECU.
     * The FA is provided in a byte[] representation. If an exception occurs
     * while writing FA to config ECU an exception is thrown.
     */
    @Override
    public void systemFunction_writeFAToConfigECU(StandardFA pFA, String pVIN) {
        sLogger.trace("systemFunction_writeFAToConfigECU started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.CONFIG_ECU);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            jobWrapper.prepare(link, "WRITE_FA_TO_CONFIG_ECU");
            // Unlike the VCM write, no signature is computed or sent; the FA stream and the VIN go
            // to the config ECU in one job.
            jobWrapper.setJobRequestParameter("FA", pFA.getAsStream());
            jobWrapper.setJobRequestParameter("VIN", pVIN);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_writeFAToConfigECU finished");
        }
    }

    /**
     * This function can be used to write the FP to the VCM. If the FP belongs
     * to a Baureihenverbund affected by IBA, the adjusted FP is written
     * instead. The FP is written as a signed byte stream to the VCM.
     */
    @Override
    public void systemFunction_writeFPtoVCM(StandardFP pFP) {
        sLogger.trace("systemFunction_writeFPtoVCM started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            FP modifiedForIba = null;
            // A non-null result is an IBA-adjusted copy that is written instead of pFP; null means
            // pFP's own stream is written.
            modifiedForIba = modifyIfNecessary(pFP);
            byte[] data = null;
            if (modifiedForIba != null) {
                data = modifiedForIba.getAsStream();
            } else {
                data = pFP.getAsStream();
            }
            // The signature is computed over whichever stream is written, so an adjusted FP is
            // signed in its adjusted form.
            byte[] signature = signVCMData(link.getECUIdentifier(), data);
            jobWrapper.prepare(link, "WRITE_FP_TO_VCM");
            jobWrapper.setJobRequestParameter("FP", data);
            jobWrapper.setJobRequestParameter("SIGNATURE", signature);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
        } catch (MCDException mcdException) {
            throw MCDErrorHandling.createPSdZMCDErrorException(mcdException, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_writeFPtoVCM finished");
        }
    }

    // returns an IBA adjusted copy of the FP, or null if no adjustment applies
    private static FP modifyIfNecessary(StandardFP pFP) {
        // Only an FP carries a Baureihenverbund, so any other StandardFP yields null and is
        // written as given.
        if (pFP instanceof FP) {
            String baureihenVerbundAsString = null;
            FP toBeCheckedForIbaOperations = null;
            // The check works on a copy with the BRV set explicitly, and that copy is what
            // FpUpdater adjusts.
            toBeCheckedForIbaOperations = new FP(pFP);
            toBeCheckedForIbaOperations.setBaureihenverbund(((FP) pFP).getBaureihenverbund());
            baureihenVerbundAsString = toBeCheckedForIbaOperations.getBaureihenverbund(); // get BRV from FP
            Baureihenverbund toBeChecked = null;
            try {
                // A BRV string that matches no Baureihenverbund constant is logged and leaves
                // toBeChecked null, so null is returned and the FP is written without IBA changes.
                toBeChecked = Baureihenverbund.valueOf(baureihenVerbundAsString);
            } catch (IllegalArgumentException illegalArgumentException) {
                sLogger.error("BRV " + baureihenVerbundAsString
                        + " from given FP is not valid. PSdZ will not change the given FP for IBA adjustments.",
                        illegalArgumentException);
            }
            // Only a Baureihenverbund that IbaFpInspector reports as affected reaches FpUpdater;
            // an unaffected one falls through to null.
            if (toBeChecked != null && IbaFpInspector.isBaureihenverbundAffected(toBeChecked))
                return (new FpUpdater(toBeCheckedForIbaOperations).createFpWithIbaAdjustmentsWhenNeeded());
        }
        return null;
    }

    /**
     * This function can be used to write an ISTUFE to the VCM. Unless the
     * shipment ISTUFE is written, the function reads the ISTUFE data from the
     * VCM, verifies its signature and generates new ISTUFE data based on it and
     * the provided ISTUFE. The new signed ISTUFE data is then written into the
     * VCM. In case of errors while reading or writing ISTUFE an exception is
     * thrown.
     */
    @Override
    public void systemFunction_writeIStufetoVCM(IStufeType pIStufeType, String pIStufe) {
        sLogger.trace("systemFunction_writeIStufetoVCM started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            // The I-Stufe type is mapped to the version whose slot is replaced inside the stored
            // triple.
            IStufeVersion iStufeVersion = IStufeVersion.parse(pIStufeType.getType());
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            byte[] newIStufeBytes;
            // For any type except SHIPMENT, the new data is built from the VCM's current data, so
            // the other two slots keep their stored values. Shipment data is built from the given
            // I-Stufe alone, without reading the VCM.
            if (pIStufeType != IStufeType.SHIPMENT) {
                // read ISTUFE from VCM
                jobWrapper.prepare(link, READ_ISTUFE_FROM_VCM);
                jobWrapper.execute();
                jobWrapper.terminateOnError();
                byte[] istufeData = (byte[]) jobWrapper.getResponseParameterValue("ISTUFE");
                byte[] istufeSignature = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
                // The read job is closed before the same wrapper is prepared again for the write
                // job.
                jobWrapper.close();

                // verify signature
                if (istufeSignature.length > 0 && !getVCMJobs().verifyVCMData(link.getECUIdentifier(), istufeData, istufeSignature)) {
                    // Reached only when the stored signature is non-empty and fails verification;
                    // an empty signature skips the check and the write goes on.
                    throw new PSdZCommunicationException(PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, jobWrapper.getContext());
                }
                // The given I-Stufe is transformed and placed into the slot for iStufeVersion
                // within the bytes just read.
                newIStufeBytes = IStufeHelper.createNewIStufe(istufeData, iStufeVersion, IStufeHelper.transformIStufe(pIStufe));
            } else {
                newIStufeBytes = IStufeHelper.createNewIStufeShipment(IStufeHelper.transformIStufe(pIStufe));
            }
            // sign ISTUFE data
            byte[] newSignatureBytes = signVCMData(link.getECUIdentifier(), newIStufeBytes);
            // Both branches arrive here with freshly built bytes that were just signed; the same
            // job name serves the single and the triple write.
            String jobname = "WRITE_ISTUFE_TO_VCM";
            // write new ISTUFE to VCM
            jobWrapper.prepare(link, jobname);
            jobWrapper.setJobRequestParameter("ISTUFE", newIStufeBytes);
            jobWrapper.setJobRequestParameter("SIGNATURE", newSignatureBytes);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            jobWrapper.close();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_writeIStufetoVCM finished");
        }
    }

    /**
     * This function can be used to write the ISTUFEs to the VCM. The function
     * generates new ISTUFE data based on the provided pIStufeShipment, pIStufeLast
     * and pIStufeCurrent. The new signed ISTUFE data is then written into the VCM.
     * In case of errors while writing ISTUFE an exception is thrown.
     */
    @Override
    public void systemFunction_writeIStufenToVCM(String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
        sLogger.trace("systemFunction_writeIStufenToVCM started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            // All three I-Stufen are given, so nothing is read from the VCM first; the triple is
            // built, signed over its exact bytes and written in one job.
            byte[] newIStufenBytes = IStufeHelper.createNewIStufenTriple(pIStufeShipment, pIStufeLast, pIStufeCurrent);
            // sign ISTUFE data
            byte[] newSignatureBytes = signVCMData(link.getECUIdentifier(), newIStufenBytes);
            String jobname = "WRITE_ISTUFE_TO_VCM";
            // write new ISTUFE to VCM
            jobWrapper.prepare(link, jobname);
            jobWrapper.setJobRequestParameter("ISTUFE", newIStufenBytes);
            jobWrapper.setJobRequestParameter("SIGNATURE", newSignatureBytes);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_writeIStufenToVCM finished");
        }
    }

    /**
     * This function can be used to write the ISTUFEs and the VIN to the config
     * ECU.
     */
    @Override
    public void systemFunction_writeIStufetoConfigECU(String pIStufeCurrent, String pIStufeLast, String pIStufeShip,
            String pVIN) {
        sLogger.trace("systemFunction_writeIStufetoConfigECU started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.CONFIG_ECU);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            jobWrapper.prepare(link, "WRITE_ISTUFE_TO_CONFIG_ECU");
            // The three I-Stufen go as unsigned strings in IS_CU, IS_LA and IS_SH together with
            // the VIN, the same parameter names systemFunction_requestIStufeFromConfigECU reads
            // back.
            jobWrapper.setJobRequestParameter("IS_CU", pIStufeCurrent);
            jobWrapper.setJobRequestParameter("IS_LA", pIStufeLast);
            jobWrapper.setJobRequestParameter("IS_SH", pIStufeShip);
            jobWrapper.setJobRequestParameter("VIN", pVIN);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_writeIStufetoConfigECU finished");
        }
    }

    /**
     * Asks the VCM for the supported SVT version.
     *
     * @return the version number of the supported SVT structure as an int.
     */
    @Override
    public int systemFunction_requestSupportedSVTVersionFromVCM() {
        sLogger.trace("systemFunction_requestSupportedSVTVersionFromVCM started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            // No lock is taken and none is released, which lets systemFunction_writeMVTtoVCM call
            // this read while it holds the target and its own VCM link.
            link = openSystemFunction(SystemFunction.VCM);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            jobWrapper.prepare(link, "READ_SVT_VERSION_FROM_VCM");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            // SVT_VERSION arrives as a Long and is narrowed to int.
            return ((Long) jobWrapper.getResponseParameterValue("SVT_VERSION")).intValue();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, false);
            sLogger.trace("systemFunction_requestSupportedSVTVersionFromVCM finished");
        }
    }

    /**
     * Writes the signed MVT to the VCM and optionally lets the VCM generate the
     * list of serial numbers.
     * 
     * @param pMVT
     *            contains the calculated MVT structure.
     * @param pGenerateListOfSerialNo
     *            indicates whether the list of serial numbers should be
     *            generated
     * @param pSupportedSVTVersion
     *            the supported SVT version, or -1 to request it from the VCM
     * @param pIsCalledFromAPI
     *            indicates whether the method has been called by the API
     *            (external caller)
     */
    /**
     * Writes the MVT for the given SVT version (-1: the one the VCM supports); pIsCalledFromAPI: the
     * programming target is locked for the call. No list of serial numbers is generated.
     */
    @Override
    public void systemFunction_writeMVTtoVCM(MVT pMVT, int pSupportedSVTVersion, boolean pIsCalledFromAPI) {
        // Fixes pGenerateListOfSerialNo to false and passes the other arguments through.
        systemFunction_writeMVTtoVCM(pMVT, false, pSupportedSVTVersion, pIsCalledFromAPI);
    }

    /**
     * When pIsCalledFromAPI is false, this method neither locks nor unlocks the target, so the
     * caller is responsible for the lock.
     */
    public void systemFunction_writeMVTtoVCM(MVT pMVT, boolean pGenerateListOfSerialNo, int pSupportedSVTVersion,
            boolean pIsCalledFromAPI) {
        sLogger.trace("systemFunction_writeMVTtoVCM started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            if (pIsCalledFromAPI) {
                lockProgrammingTarget();
            }
            link = openSystemFunction(SystemFunction.VCM);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            // Example: a value of 3 is used as given; -1 asks the VCM, which opens a second VCM
            // link without touching the lock.
            int supportedSVTVersion = (pSupportedSVTVersion != -1) ? pSupportedSVTVersion : systemFunction_requestSupportedSVTVersionFromVCM();
            // A version BfSVTHeader does not support throws
            // INCOMPATIBLE_SVT_STRUCTURES_IN_SVTSOLL_AND_VCM before anything is written; a
            // supported one is stored into pMVT, so the caller's MVT object is changed by this
            // call.
            if (BfSVTHeader.supportsSVTVersion(supportedSVTVersion)) {
                pMVT.setVersion(supportedSVTVersion);
            } else {
                throw new PSdZCommunicationException(PSdZErrorCodes.INCOMPATIBLE_SVT_STRUCTURES_IN_SVTSOLL_AND_VCM, jobWrapper.getContext());
            }
            jobWrapper.prepare(link, "DOWNLOAD_TO_VCM");
            BfMVT bm = new BfMVT(pMVT);
            // The MVT is serialized after its version is set, so the signed bytes carry the chosen
            // SVT version.
            byte[] data = bm.getAsByteField();
            byte[] signature = signVCMData(link.getECUIdentifier(), data);
            // The VERSION job parameter is the constant 1, independent of the SVT version written
            // inside the data.
            jobWrapper.setJobRequestParameter("VERSION", 1);
            jobWrapper.setJobRequestParameter("DATA", data);
            jobWrapper.setJobRequestParameter("SIGNATURE", signature);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            // The download job is closed before the same wrapper is reused for the serial-number
            // job.
            jobWrapper.close();
            if (pGenerateListOfSerialNo) {

                // request list of serial numbers to VCM
                jobWrapper.prepare(link, "GENERATE_LIST_OF_SERIAL_NUMBERS");
                jobWrapper.execute();
                jobWrapper.terminateOnError();
                try {
                    // ES 2 and 3 raise their cancellation errors; any other value is accepted, and
                    // a missing ES is ignored by the handler below.
                    int executionStatus = jobWrapper.getResponseParameterValueAsInt("ES");
                    switch (executionStatus) {
                    case 2:
                        throw new PSdZCommunicationException(PSdZErrorCodes.GENERATION_CANCELLED_WITHOUT_RESULT_AFTER_DEACTIVATION_OF_CLAMP_15, jobWrapper.getContext());
                    case 3:
                        throw new PSdZCommunicationException(PSdZErrorCodes.GENERATION_CANCELLED_WITHOUT_RESULT_AFTER_GENERAL_REJECT_FROM_TAS, jobWrapper.getContext());
                    default:
                        break;
                    }
                } catch (MCDException e) {
                    /*
                     * No execution status received; the ES part of the response
                     * is ignored to stay compatible with VCM jobs that do not provide it.
                     */
                }
                jobWrapper.close();
            }
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            // The unlock flag mirrors the lock taken at the start, so only a call from the API
            // releases the target.
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, pIsCalledFromAPI);
            sLogger.trace("systemFunction_writeMVTtoVCM finished");
        }
    }

    /**
     * Prepares the ECU for coding and stores the received seed and extended
     * authentication value in the preparation result.
     */
    public TAResult switchToCodingSessionAndRequestSeedForAuthentication(Link pLink, ECUIdentifier pECUIdentifier,
            ECUPreparationResultWrapper pPrepResult) {
        sLogger.trace("prepareECUforCoding started");
        // Built with a programming status and a TA category instead of a context category, as are
        // the other jobs here that run on a caller-provided link.
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pECUIdentifier, PSdZProgrammingStatus.prepareECUforCoding,
                TACategories.CD_DEPLOY);
        try {
            jobWrapper.prepare(pLink, "PREPARE_ECU_FOR_CODING");
            // The seed type is fixed to requestSeed_01.
            jobWrapper.setJobRequestParameter("SEEDTYPE", "requestSeed_01");
            byte[] testerId = getTesterId();
            // A missing tester id stops the job before execution. Because that state exception is
            // raised inside the try, it reaches the general handler below and passes through
            // PSdZCommunicationExceptionFactory.
            if (testerId != null) {
                jobWrapper.setJobRequestParameter("TESTERID", testerId);
            } else {
                throw new PSdZStateException(
                        PSdZErrorCodes.TESTER_ID_FROM_AU_SSECURITY_IS_NULL,
                        new ExecutionContext(ContextCategory.SETUP, pECUIdentifier));
            }
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            // Seed and extended authentication value are written into pPrepResult as outputs; the
            // return value only signals success.
            byte[] seed = (byte[]) jobWrapper.getResponseParameterValue("SEED");
            pPrepResult.setSeed(seed);
            byte[] extendedAuthValue = (byte[]) jobWrapper.getResponseParameterValue("EAV");
            pPrepResult.setExtendedAuthValue(extendedAuthValue);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } catch (Exception e) {
        throw PSdZCommunicationExceptionFactory
                    .createPSdZCommunicationException(e, jobWrapper.getContext());
        } finally {
            // Only the job is closed; link and lock belong to the caller.
            jobWrapper.close();
            sLogger.trace("prepareECUforCoding finished");
        }
        // Every path that does not throw returns SUCCESS.
        TAResult result = new TAResult(TAReturnCode.SUCCESS);
        return result;
    }

    /**
     * Finalizes the coding of the ECU by sending the CPS, the coding status and
     * the change index, and determines the reset wait time.
     */
    public FinalizeCodingResult finalizeECUCoding(Link pMCDLogicalLink, ECUIdentifier pECUIdentifier, byte[] pCPS,
            byte[] pChangeIndex, boolean pCodingSuccessfull) {
        sLogger.trace("finalizeECUCoding started");
        FinalizeCodingResult result = new FinalizeCodingResult();
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pECUIdentifier,
                PSdZProgrammingStatus.finalizeECUCoding, TACategories.CD_DEPLOY);
        try {
            jobWrapper.prepare(pMCDLogicalLink, "FINALIZE_ECU_CODING");
            jobWrapper.setJobRequestParameter("CPS", pCPS);
            byte[] changeIndex = new byte[pChangeIndex.length];
            System.arraycopy(pChangeIndex, 0, changeIndex, 0, pChangeIndex.length);
            // The coding outcome is sent in CS as 1 for success and 0 otherwise.
            jobWrapper.setJobRequestParameter("CS", pCodingSuccessfull ? 1 : 0);
            jobWrapper.setJobRequestParameter("CHANGE_IDX", pChangeIndex);
            jobWrapper.execute();
            // terminateOnError has its own handler: a job error here does not fail the
            // finalization and only selects the default wait time.
            try {
                jobWrapper.terminateOnError();
                try {
                    // When RESET_WAITTIME is missing, no wait time is set here and only the log
                    // notes an old job library.
                    Long waitResetTime = (Long) jobWrapper.getResponseParameterValue("RESET_WAITTIME");
                    result.setResetWaitTime(waitResetTime);
                } catch (MCDException e) {
                    sLogger.info("Old job library in use. Proceeding without waiting for reset in kernel.");
                }
            } catch (MCDException e) {
                // The result does not have to be successful, so we don't return an error to the client.
                sLogger.info("Wait time could not be determined. Setting wait time to default of 10 seconds.");
                // 10000 is the ten seconds named in the log message, so the wait time is in
                // milliseconds.
                result.setResetWaitTime(10000L);
            }
        } catch (MCDException e) {
            // Only failures in prepare, parameter setting or execute reach this handler and are
            // thrown.
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            sLogger.trace("finalizeECUCoding finished");
        }
        return result;
    }

    @Override
    public boolean hasVCM() {
        sLogger.trace("hasVCM started");
        // Asks the link pool whether the VCM system function exists; no job runs and no lock is
        // taken.
        boolean hasVCM = mLinkPoolBA.doesSystemFunctionExist(SystemFunction.VCM);
        sLogger.trace("hasVCM finished");
        return hasVCM;
    }

    /**
     * Reads the serial number of the ECU.
     */
    @Override
    public byte[] requestECUSerialNumber(ECUIdentifier pEcuId) {
        sLogger.trace("requestSerialNumber started");
        Link logicalLink = null;
        byte[] serialNumber;
        try {
            // Opens its own link and takes no lock, yet its finally releases the programming
            // target after closing the link, which is why this read belongs to the context-info
            // pass that may unlock.
            logicalLink = openECUConnection(pEcuId);
            serialNumber = requestECUSerialNumber(pEcuId, logicalLink);
        } finally {
            try {
                closeECUConnection(logicalLink);
            } finally {
                unlockProgrammingTarget();
            }
            sLogger.trace("requestSerialNumber finished");
        }
        return serialNumber;
    }

    /**
     * Opens its own link and never throws: the variant comes from the access key of the link's
     * location when that location is an ECU variant (type 258); otherwise, or on any exception, a
     * warning event is fired and null returned.
     */
    @Override
    public String requestECUVariantName(ECUIdentifier pECUIdentifier) {
        sLogger.trace("requestECUVariantName started for " + pECUIdentifier);
        Link logicalLink = null;
        try {
            logicalLink = openECUConnection(pECUIdentifier);
            // The variant comes from the database location of the opened logical link, not from a
            // job sent to the ECU.
            final asam.d.MCDAccessKey accessKey =
                    logicalLink.getMCDLogicalLink().getDbObject().getDbLocation().getAccessKey();
            if (accessKey.getLocationType() == 258) {
                return accessKey.getEcuVariant();
            }
            // Any other location type becomes a communication exception that the handler below
            // catches, so the caller gets the same warning event and null as for a link failure.
            throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
                    PSdZErrorCodes.REQUEST_ECUVARIANT_NAME_FAILED_SINCE_VARIANT_IDENTIFICATION_DID_NOT_WORK_FOR__,
                    new ExecutionContext(ContextCategory.VEHICLE, pECUIdentifier), pECUIdentifier);
        } catch (Exception e) {
            mEventManagerInternal.firePSdZEvent(new com.torvatec.psdz.api.events.PSdZWarnEvent(this, e,
                    PSdZEventCodes.REQUEST_ECUVARIANT_NAME_FAILED_WITH_EXCEPTION_FOR,
                    mEventManagerInternal.getCurrentEventID(), pECUIdentifier));
            return null;
        } finally {
            closeECUConnection(logicalLink);
            sLogger.trace("requestECUVariantName finished");
        }
    }

    /**
     * Reads the serial number of the ECU over an already opened link.
     */
    private byte[] requestECUSerialNumber(ECUIdentifier pEcuId, Link pLogicalLink) {
        // Works on the caller's link and closes only its own job; neither the link nor the lock is
        // touched.
        sLogger.trace("requestSerialNumber started");
        LegacyJobWrapper jobWrapper = null;
        byte[] serialNumber;
        try {
            jobWrapper = new LegacyJobWrapper(getConnection(), pEcuId, ContextCategory.VEHICLE);
            jobWrapper.prepare(pLogicalLink, "EXTRACT_SERIAL_NUMBER");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            serialNumber = (byte[]) jobWrapper.getResponseParameterValue("SN");
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            sLogger.trace("requestSerialNumber finished");
        }
        return serialNumber;
    }

    /**
     * Reads the SGBD-ID of the ECU.
     */
    @Override
    public byte[] requestECUSGBDID(ECUIdentifier pEcuId) {
        sLogger.trace("requestSGBDID started");
        LegacyJobWrapper jobWrapper = null;
        Link logicalLink = null;
        byte[] SGBDID;
        try {
            // The wrapper comes before the link so the error handler has a context; the method
            // opens its own link without locking, but passes true and releases the target in
            // finally.
            jobWrapper = new LegacyJobWrapper(getConnection(), pEcuId, ContextCategory.VEHICLE);
            logicalLink = openECUConnection(pEcuId);
            jobWrapper.prepare(logicalLink, "EXTRACT_SGBDID");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            SGBDID = (byte[]) jobWrapper.getResponseParameterValue("SGBDID");
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(logicalLink, jobWrapper, true);
            sLogger.trace("requestSGBDID finished");
        }
        return SGBDID;
    }

    /**
     * Reads the manufacturer id of the ECU.
     */
    private int requestSupplierId(ECUIdentifier pEcuId) {
        sLogger.trace("requestSupplierId started");
        // The per-ECU readers from here on share one shape: their own wrapper and link, no lock
        // taken or released, and one response value read as int, date or bytes. They serve the
        // first context-info pass.
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pEcuId, ContextCategory.VEHICLE);
        Link logicalLink = null;
        int supplierId;

        try {
            logicalLink = openECUConnection(pEcuId);
            jobWrapper.prepare(logicalLink, "READ_MANUFACTURER");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            supplierId = jobWrapper.getResponseParameterValueAsInt("MANUFACTURER_ID");
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(logicalLink, jobWrapper, false);
            sLogger.trace("requestSupplierId finished");
        }
        return supplierId;
    }

    /**
     * Reads the manufacturing date of the ECU.
     */
    private Date requestManufacturingDate(ECUIdentifier pEcuId) {
        // Read only when the date was requested and the functional context-info response left it
        // null.
        sLogger.trace("requestManufacturingDate started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pEcuId, ContextCategory.VEHICLE);
        Link logicalLink = null;
        String manufacturingDateDDMMYYYY = null;
        Date manufacturingDate;
        try {
            logicalLink = openECUConnection(pEcuId);
            jobWrapper.prepare(logicalLink, "READ_MANUFACTURING_DATE");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            manufacturingDateDDMMYYYY = (String) jobWrapper.getResponseParameterValue("MANUFACTURING_DATE");
            // Expects the day, month and four-digit year as digits without separators.
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over, and only
            // text that cannot be parsed raises ParseException.
            DateFormat dateformat = new SimpleDateFormat("ddMMyyyy");
            manufacturingDate = dateformat.parse(manufacturingDateDDMMYYYY);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } catch (ParseException e) {
            // Unparsable text becomes PSdZRuntimeException carrying the raw string received from
            // the ECU.
            throw new PSdZRuntimeException(
                    PSdZErrorCodes.COULD_NOT_PARSE_MANUFACTURING_DATE__, jobWrapper.getContext(),
                    new Object[] { manufacturingDateDDMMYYYY });
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(logicalLink, jobWrapper, false);
            sLogger.trace("requestManufacturingDate finished");
        }
        return manufacturingDate;
    }

    /**
     * Same job shape and ddMMyyyy parsing as the manufacturing date, for the date of the last
     * programming.
     */
    private Date requestLastProgrammingDate(ECUIdentifier pEcuId) {
        sLogger.trace("requestLastProgrammingDate started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pEcuId, ContextCategory.VEHICLE);
        Link logicalLink = null;
        String lastProgrammingDateDDMMYYYY = null;
        Date lastProgrammingDate;
        try {
            logicalLink = openECUConnection(pEcuId);
            jobWrapper.prepare(logicalLink, "READ_LAST_PROGRAMMING_DATE");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            lastProgrammingDateDDMMYYYY = (String) jobWrapper.getResponseParameterValue("LAST_PROGRAMMING_DATE");
            DateFormat dateformat = new SimpleDateFormat("ddMMyyyy");
            lastProgrammingDate = dateformat.parse(lastProgrammingDateDDMMYYYY);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } catch (ParseException e) {
            throw new PSdZRuntimeException(
                    PSdZErrorCodes.COULD_NOT_PARSE_LAST_PROGRAMMING_DATE__, jobWrapper.getContext(),
                    new Object[] { lastProgrammingDateDDMMYYYY });
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(logicalLink, jobWrapper, false);
            sLogger.trace("requestLastProgrammingDate finished");
        }
        return lastProgrammingDate;
    }

    /**
     * Reads the number of performed flash cycles of the ECU.
     */
    private int requestPerformedFlashCycles(ECUIdentifier pEcuId) {
        // Read only when the count was requested and the functional response left -1.
        sLogger.trace("requestPerformedFlashCycles started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pEcuId, ContextCategory.VEHICLE);
        Link logicalLink = null;
        int performedFlashCycles;
        try {
            logicalLink = openECUConnection(pEcuId);
            jobWrapper.prepare(logicalLink, "READ_PERFORMED_FLASH_CYCLES");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            performedFlashCycles = jobWrapper.getResponseParameterValueAsInt("PERFORMED_FLASH_CYCLES");
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(logicalLink, jobWrapper, false);
            sLogger.trace("requestPerformedFlashCycles finished");
        }
        return performedFlashCycles;
    }

    /**
     * Reads the number of remaining flash cycles of the ECU.
     */
    private int requestRemainingFlashCycles(ECUIdentifier pEcuId) {
        // Read only when the count was requested and the functional response left -1.
        sLogger.trace("requestRemainingFlashCycles started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pEcuId, ContextCategory.VEHICLE);
        Link logicalLink = null;
        int remainingFlashCycles;
        try {
            logicalLink = openECUConnection(pEcuId);
            jobWrapper.prepare(logicalLink, "READ_REMAINING_FLASH_CYCLES");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            remainingFlashCycles = jobWrapper.getResponseParameterValueAsInt("REMAINING_FLASH_CYCLES");
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(logicalLink, jobWrapper, false);
            sLogger.trace("requestRemainingFlashCycles finished");
        }
        return remainingFlashCycles;
    }

    /**
     * Reads the fingerprint with READ_FINGERPRINT_LONG; it is requested only when the functional
     * response left an empty array.
     */
    private byte[] requestFingerPrint(ECUIdentifier pEcuId) {
        sLogger.trace("requestFingerPrint started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pEcuId, ContextCategory.VEHICLE);
        Link logicalLink = null;
        byte[] fingerPrint;
        try {
            logicalLink = openECUConnection(pEcuId);
            jobWrapper.prepare(logicalLink, "READ_FINGERPRINT_LONG");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            fingerPrint = (byte[]) jobWrapper.getResponseParameterValue("FP");
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(logicalLink, jobWrapper, false);
            sLogger.trace("requestFingerPrint finished");
        }
        return fingerPrint;
    }

    @Override
    public TAResult finalizeECUIdBackupRestoreDelete(Link pLogicalLink, ECUIdentifier pECUIdentifier) {
        // Runs on the caller's link and closes only its job; SUCCESS is returned whenever the job
        // passes, and failures arrive as exceptions.
        sLogger.trace("finalizeECUIdBackupRestoreDelete started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pECUIdentifier,
                PSdZProgrammingStatus.finalizeECUIDBackupRestoreDelete, TACategories.ID_BACKUP);
        try {
            jobWrapper.prepare(pLogicalLink, "FINALIZE_ECU_ID_BACKUP_RESTORE_DELETE");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            sLogger.trace("finalizeECUIdBackupRestoreDelete finished");
        }
        return new TAResult(TAReturnCode.SUCCESS);
    }

    @Override
    public TAResult prepareECUIdBackupRestoreDelete(Link pLogicalLink, ECUIdentifier pECUIdentifier) {
        // Counterpart run before the ID backup, restore or delete steps, with the same link
        // ownership and result rule as the finalization.
        sLogger.trace("prepareECUIdBackupRestoreDelete started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pECUIdentifier,
                PSdZProgrammingStatus.prepareECUforIDBackupRestoredDelete, TACategories.ID_BACKUP);
        try {
            jobWrapper.prepare(pLogicalLink, "PREPARE_ECU_ID_BACKUP_RESTORE_DELETE");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            sLogger.trace("prepareECUIdBackupRestoreDelete finished");
        }
        return new TAResult(TAReturnCode.SUCCESS);
    }

    @Override
    public TAResult performECUIDBackupLight(Link pLogicalLink, IDBackupLightTA pIDBackupLightTA,
            ECUIdentifier pEcuId) {
        sLogger.trace("performECUIDBackupLight started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pEcuId,
                PSdZProgrammingStatus.executeASAMJob, TACategories.ID_BACKUP);
        // Set to SUCCESS beforehand so the trace in finally has a value when prepare or execute
        // throws.
        TAResult taResult = new TAResult(TAReturnCode.SUCCESS);
        try {
            jobWrapper.prepare(pLogicalLink, "READ_INDIV_DATA");
            jobWrapper.execute();
            // No terminateOnError here: the job result decides the path, so a failed read comes
            // back as a TAResult rather than an exception.
            taResult = jobWrapper.getJobResult();
            if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
                MCDResponseParameters respParams = jobWrapper.getResponseParameters();
                // DIDS and DRECS are parallel array fields; entry i of DRECS is the record of ID
                // i, e.g. IDs [7, 9] with records [r1, r2] give add(7, r1) and add(9, r2).
                MCDResponseParameters fieldDIDs = respParams.getItemByName("DIDS").getParameters();
                Object[] objectField = ParameterUtil.getResponseParameterFieldValues(fieldDIDs);
                Integer[] dataIDs = new Integer[objectField.length];
                // Copying into Integer[] and byte[][] requires the field values to be Integer and
                // byte[] objects.
                System.arraycopy(objectField, 0, dataIDs, 0, objectField.length);
                MCDResponseParameters fieldDRecs = respParams.getItemByName("DRECS").getParameters();
                objectField = ParameterUtil.getResponseParameterFieldValues(fieldDRecs);
                byte[][] dRecs = new byte[objectField.length][];
                System.arraycopy(objectField, 0, dRecs, 0, objectField.length);
                // The loop runs over the ID count, so DRECS must hold at least as many entries as
                // DIDS.
                for (int i = 0; i < dataIDs.length; i++) {
                    Integer dataID = dataIDs[i];
                    byte[] dRec = dRecs[i];
                    pIDBackupLightTA.add(dataID, dRec);
                }
                return taResult;
            }
            // A non-success result whose ERROR_CODE equals the READ_DATA_BY_ID_IDIDT_NEGRESP
            // description becomes REPEAT; any other code keeps the job's own result.
            String errorCode = (String) jobWrapper.getResponseParameterValue("ERROR_CODE");
            if (JobErrorCode.READ_DATA_BY_ID_IDIDT_NEGRESP.getDescription().equals(errorCode))
                taResult = new TAResult(TAReturnCode.REPEAT);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            sLogger.trace("performECUIDBackupLight finished with " + taResult);
        }
        return taResult;
    }

    @Override
    public TAResult performECUIDRestoreLight(Link pLogicalLink, IDRestoreLightTA pIDRestoreLightTA,
            ECUIdentifier pEcuId) {
        sLogger.trace("performECUIDRestoreLight started");
        Map<Integer, byte[]> dataTable = pIDRestoreLightTA.getDataTable();
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pEcuId,
                PSdZProgrammingStatus.executeASAMJob, TACategories.ID_BACKUP);
        TAResult taResult = new TAResult(TAReturnCode.SUCCESS);
        try {
            jobWrapper.prepare(pLogicalLink, "WRITE_INDIV_DATA");
            // The IDs and records come from the key set and the values of the same table and are
            // sent as the DIDS and DRECS fields.
            jobWrapper.setJobRequestParamFieldValues("DIDS", dataTable.keySet());
            jobWrapper.setJobRequestParamFieldValues("DRECS", dataTable.values());
            jobWrapper.execute();
            taResult = jobWrapper.getJobResult();
            // A negative response is not thrown: it returns the job result, or REPEAT for the
            // matching error code, while any other outcome goes through terminateOnError.
            if (!jobWrapper.isNegativeResponse()) {
                jobWrapper.terminateOnError();
            } else {
                String errorCode = (String) jobWrapper.getResponseParameterValue("ERROR_CODE");
                if (JobErrorCode.READ_DATA_BY_ID_IDIDT_NEGRESP.getDescription().equals(errorCode))
                    taResult = new TAResult(TAReturnCode.REPEAT);
            }
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            sLogger.trace("performECUIDRestoreLight finished");
        }
        return taResult;
    }

    @Override
    public TAResult authenticateECUforFSCDeploy(Link pLogicalLink, ECUIdentifier pECUIdentifier, byte[] pKey) {
        sLogger.trace("authenticateECUforFSCDeploy started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pECUIdentifier,
                PSdZProgrammingStatus.authenticateECUforFSCDeploy, TACategories.FSC_DEPLOY);
        try {
            jobWrapper.prepare(pLogicalLink, "AUTH_ECU_FOR_FSC_DEPLOY");
            jobWrapper.setJobRequestParameter("Key", pKey);
            jobWrapper.execute();
            // The job result is returned as is without terminateOnError, so a rejected key reaches
            // the caller as a TAResult instead of an exception.
            return jobWrapper.getJobResult();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            sLogger.trace("authenticateECUforFSCDeploy finished");
        }
    }

    @Override
    public TAResult prepareECUforFSCDeploy(Link pMCDLogicalLink, ECUIdentifier pECUIdentifier, Seed pSeed) {
        sLogger.trace("prepareECUforFSCDeploy started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pECUIdentifier,
                PSdZProgrammingStatus.prepareECUforFSCDeploy, TACategories.FSC_DEPLOY);
        try {
            jobWrapper.prepare(pMCDLogicalLink, "SWT_PREPARE_ECU");
            byte[] testerId = getTesterId();
            // The tester id goes in the TesterID parameter, and the Seed response is written into
            // pSeed as the output of this step.
            jobWrapper.setJobRequestParameter("TesterID", testerId);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            byte[] seed = (byte[]) jobWrapper.getResponseParameterValue("Seed");
            pSeed.setSeed(seed);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            sLogger.trace("prepareECUforFSCDeploy finished");
        }
        return new TAResult(TAReturnCode.SUCCESS);
    }

    @Override
    public TAResult finalizeECUFSCDeploy(Link pMCDLogicalLink, ECUIdentifier pECUIdentifier) {
        sLogger.trace("finalizeECUFSDeploy started");
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pECUIdentifier,
                PSdZProgrammingStatus.finalizeECUFSCDeploy, TACategories.FSC_DEPLOY);
        try {
            // Runs on the caller's link and closes only its job; SUCCESS is returned when
            // terminateOnError passes.
            jobWrapper.prepare(pMCDLogicalLink, "FINALIZE_ECU_FSC_DEPLOY");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            sLogger.trace("finalizeECUFSCDeploy finished");
        }
        return new TAResult(TAReturnCode.SUCCESS);
    }

    @Override
    public StatusLesenResult requestSWTStatus(Link pLogicalLink, ECUIdentifier pECUIdentifier) {
        sLogger.trace("requestSWTStatus (StatusLesenResult) started");
        // A started event goes out before the job; afterwards a finished event follows on success,
        // or a finished-with-error event on an MCD or runtime failure.
        mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.REQUEST_SWTSTATUS_STARTED,
                ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.requestSWTStatus, pECUIdentifier,
                mEventManagerInternal.getCurrentEventID()));
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(getConnection(), pECUIdentifier,
                PSdZProgrammingStatus.requestSWTStatus, TACategories.UNKNOWN);
        StatusLesenResult slr;
        try {
            jobWrapper.prepare(pLogicalLink, "REQUEST_SWT_STATUS");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            String slrString = (String) jobWrapper.getResponseParameterValue("SLR");
            // The SLR string is parsed together with the ECU identifier into the status result.
            slr = SWTRequestParam.parseStatusLesenResult(slrString, pECUIdentifier);
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.REQUEST_SWTSTATUS_FINISHED,
                    ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.requestSWTStatus,
                    mEventManagerInternal.getCurrentEventID()));
        } catch (MCDException e) {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.REQUEST_SWTSTATUS_FINISHED_WITH_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                    PSdZProgrammingStatus.requestSWTStatus, mEventManagerInternal.getCurrentEventID()));
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } catch (RuntimeException e) {
            mEventManagerInternal.firePSdZEvent(new PSdZProgressEvent(this,
                    PSdZEventCodes.REQUEST_SWTSTATUS_FINISHED_WITH_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR,
                    PSdZProgrammingStatus.requestSWTStatus, mEventManagerInternal.getCurrentEventID()));
            throw e;
        } finally {
            jobWrapper.close();
            sLogger.trace("requestSWTStatus finished");
        }
        return slr;
    }

    /**
     * Lets the VCM generate the SVT_IST by performing the identity check and
     * evaluates the returned execution status.
     */
    @Override
    public void systemFunction_generateSVTist() {
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            jobWrapper.prepare(link, "PERFORM_IDENTITY_CHECK_IN_VCM");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            // After the job passes, ES decides: 2, 3 and -1 throw their specific errors, and every
            // other value, 0 and 1 included, is accepted.
            int executionStatus = jobWrapper.getResponseParameterValueAsInt("ES");
            switch (executionStatus) {
            case 2:
                throw new PSdZCommunicationException(PSdZErrorCodes.VCM_CANCELED_SVTIST_GENERATION_AFTER_DEACTIVATION_OF_CLAMP_15, jobWrapper.getContext());
            case 3:
                throw new PSdZCommunicationException(PSdZErrorCodes.VCM_CANCELED_SVTIST_GENERATION_AFTER_GENERAL_REJECT_FROM_TAS, jobWrapper.getContext());
            case -1:
                throw new PSdZCommunicationException(PSdZErrorCodes.SVTIST_GENERATION_FAILED_BECAUSE_OF_MISSING_EXECUTION_STATUS, jobWrapper.getContext());
            default:
                //Do nothing with other execution status codes
                break;
            }
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
        }
    }

    @Override
    public void systemFunction_writeFAtoVCMBackup(StandardFA pFA) {
        sLogger.trace("systemFunction_writeFAtoVCMBackup started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM_BACKUP);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            // splitFA must return at least two parts; the first two go into FA1 and FA2, and
            // unlike the VCM write, nothing is signed.
            byte[][] faParts = splitFA(pFA);

            byte[]faPart1= faParts[0];
            byte[]faPart2= faParts[1];
            jobWrapper.prepare(link, "WRITE_FA_TO_VCMBACKUP");
            jobWrapper.setJobRequestParameter("FA1", faPart1);
            jobWrapper.setJobRequestParameter("FA2", faPart2);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_writeFAtoVCMBackup finished");
        }
    }

    @Override
    public void systemFunction_writeIStufetoVCMBackup(String pIStufe, IStufeType pIStufeType) {
        sLogger.trace("systemFunction_writeIStufetoVCMBackup started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            IStufeVersion iStufeVersion = IStufeVersion.parse(pIStufeType.getType());
            link = openSystemFunction(SystemFunction.VCM_BACKUP);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            byte[] newIStufeBytes;
            // Same merge as systemFunction_writeIStufetoVCM, but on the backup link: the stored
            // data is read without its signature and is not verified.
            if (pIStufeType != IStufeType.SHIPMENT) {
                // read ISTUFE from VCM
                jobWrapper.prepare(link, READ_ISTUFE_FROM_VCM);
                jobWrapper.execute();
                jobWrapper.terminateOnError();
                byte[] istufeData = (byte[]) jobWrapper.getResponseParameterValue("ISTUFE");
                newIStufeBytes = IStufeHelper.createNewIStufe(istufeData, iStufeVersion,
                        IStufeHelper.transformIStufe(pIStufe));
                jobWrapper.close();
            } else {
                newIStufeBytes = IStufeHelper.createNewIStufeShipment(IStufeHelper.transformIStufe(pIStufe));
            }
            String jobname = "WRITE_ISTUFE_TO_VCM";
            // write new ISTUFE to VCM
            jobWrapper.prepare(link, jobname);
            jobWrapper.setJobRequestParameter("ISTUFE", newIStufeBytes);
            // The backup write sends an empty signature instead of signing the data.
            jobWrapper.setJobRequestParameter("SIGNATURE", new byte[0]);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            jobWrapper.close();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_writeIStufetoVCMBackup finished");
        }
    }

    @Override
    public void systemFunction_writeIStufenToVCMBackup(String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
        sLogger.trace("systemFunction_writeIStufenToVCMBackup started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            link = openSystemFunction(SystemFunction.VCM_BACKUP);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            // The triple is built from the three given values, with nothing read first, and
            // written with an empty signature.
            byte[] newIStufeBytes = IStufeHelper.createNewIStufenTriple(pIStufeShipment, pIStufeLast, pIStufeCurrent);
            String jobname = "WRITE_ISTUFE_TO_VCM";
            // write new ISTUFE to VCM
            jobWrapper.prepare(link, jobname);
            jobWrapper.setJobRequestParameter("ISTUFE", newIStufeBytes);
            jobWrapper.setJobRequestParameter("SIGNATURE", new byte[0]);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_writeIStufenToVCMBackup finished");
        }
    }

    @Override
    public VINSyncStatus systemFunction_updateVINFromMaster() {
        sLogger.trace("systemFunction_updateVINFromMaster started");
        SystemFunctionLink link = null;
        VINSyncStatus retVal = null;
        LegacyJobWrapper jobWrapper = null;
        try {
            lockProgrammingTarget();
            // The job runs on the VIN backup system function; VINSS is a number that
            // VINSyncStatus.parse maps to the returned sync status.
            link = openSystemFunction(SystemFunction.VIN_BACKUP);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VEHICLE);
            jobWrapper.prepare(link, "UPDATE_VIN_FROM_MASTER");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            int vinSyncNum = jobWrapper.getResponseParameterValueAsInt("VINSS");
            retVal = VINSyncStatus.parse(vinSyncNum);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_updateVINFromMaster finished");
        }
        return retVal;
    }

    @Override
    public byte[] requestDevelopmentInfo(ECUIdentifier pECUID, SGBMID pSGBMID) {
        sLogger.trace("requestDevelopmentInfo started");
        LegacyJobWrapper jobWrapper = null;
        Link link = null;
        byte[] retVal;
        try {
            // The wrapper is created before lock and link so that the BN2000 rejection below can
            // carry its context.
            jobWrapper = new LegacyJobWrapper(getConnection(), pECUID, ContextCategory.VEHICLE);
            lockProgrammingTarget();
            link = openECUConnection(pECUID);
            // ECUs reached over a BN2000 link are rejected before any job is prepared; the finally
            // block still closes the link and releases the lock.
            if (link.isBN2000()) {
                throw new PSdZCommunicationException(PSdZErrorCodes.DEVELOPMENT_INFO_NOT_READABLE_FOR_BN2000_ECUS, jobWrapper.getContext());
            }
            jobWrapper.prepare(link, "READ_DEVELOPMENT_INFO");
            // The SGBMID is sent in five parts: process class id, the ID as long, and main, sub
            // and patch versions as ints.
            jobWrapper.setJobRequestParameter("SGBMID_PRC", pSGBMID.getProcessClass().getId());
            jobWrapper.setJobRequestParameter("SGBMID_ID", pSGBMID.getIDAsLong());
            jobWrapper.setJobRequestParameter("SGBMID_MV", pSGBMID.getMainVersionAsInt());
            jobWrapper.setJobRequestParameter("SGBMID_SV", pSGBMID.getSubVersionAsInt());
            jobWrapper.setJobRequestParameter("SGBMID_PV", pSGBMID.getPatchVersionAsInt());
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            retVal = (byte[]) jobWrapper.getResponseParameterValue("DI");
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("requestDevelopmentInfo finished");
        }
        return retVal;
    }

    @Override
    public GwszETO systemFunction_requestGWSZ(){
        sLogger.trace("systemFunction_requestGWSZ started");
        SystemFunctionLink link = null;
        LegacyJobWrapper jobWrapper = null;
        GwszETO gwsz;
        try {
            link = openSystemFunction(SystemFunction.GWSZ);
            jobWrapper = new LegacyJobWrapper(getConnection(), link.getECUIdentifier(), ContextCategory.VCM);
            lockProgrammingTarget();
            jobWrapper.prepare(link, "REQUEST_GWSZ");
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            // The three int response values go into GwszETO in RAM, EEPROM, offset order.
            int gwszAbsRAM = jobWrapper.getResponseParameterValueAsInt("GWZ_ABS_RAM");
            int gwszAbsEEPROM = jobWrapper.getResponseParameterValueAsInt("GWZ_ABS_EEPROM");
            int gwszOffset = jobWrapper.getResponseParameterValueAsInt("GWZ_OFFSET");
            gwsz = new GwszETO(gwszAbsRAM, gwszAbsEEPROM, gwszOffset);
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
            sLogger.trace("systemFunction_requestGWSZ finished");
        }
        return gwsz;
    }

    @Override
    public List<ECUContextInfo> requestContextInfoFromVehicle(List<ECUIdentifier> pInstalledECUList,
            List<ECUContextItem> pContextItems) {
        sLogger.trace("requestcontextInfoFromVehicle started");
        List<ECUContextInfo> ecuContextInfos = new ArrayList<ECUContextInfo>();
        // Each requested item becomes a flag; duplicates in pContextItems make no difference
        // because only contains is asked.
        boolean doFTP = pContextItems.contains(ECUContextItem.FLASH_TIMING_PARAMETER);
        boolean doProgC = pContextItems.contains(ECUContextItem.PROGRAMMING_COUNTER);
        boolean doSerialN = pContextItems.contains(ECUContextItem.SERIAL_NUMBER);
        boolean doSGBDID = pContextItems.contains(ECUContextItem.SGBDID);
        boolean doSupplierId = pContextItems.contains(ECUContextItem.SUPPLIER_ID);
        boolean doManufacturingDate = pContextItems.contains(ECUContextItem.MANUFACTURING_DATE);
        boolean doLastProgrammingDate = pContextItems.contains(ECUContextItem.LAST_PROGRAMMING_DATE);
        boolean doPerformedFlashCycles = pContextItems.contains(ECUContextItem.PERFORMED_FLASH_CYCLES);
        boolean doRemainingFlashCycles = pContextItems.contains(ECUContextItem.REMAINING_FLASH_CYCLES);
        boolean doFingerPrint = pContextItems.contains(ECUContextItem.FINGER_PRINT);

        LegacyJobWrapper jobWrapper = null;
        Link logicalLink = null;
        try {
            lockProgrammingTarget();
            // The functional request addresses no single ECU, so the wrapper uses the dummy
            // identifier and the ECUs travel in the IEL list.
            jobWrapper = new LegacyJobWrapper(getConnection(), ECUIdentifierConstant.DUMMY,
                    PSdZProgrammingStatus.requestContextInfoFromVehicle, TACategories.UNKNOWN);
            logicalLink = openMultipleEcuConnection();
            jobWrapper.prepare(logicalLink, "REQUEST_CONTEXT_INFO_FROM_VEHICLE");
            jobWrapper.setJobRequestParameter("BUSNAME", getConnection().getMasterGatewayAccessBus().toString());
            setJobParamDefaultComParams(jobWrapper.getRequestParameters(), getConnection());
            // Unlike the functional I-Stufe read, the IEL list here is the caller's installed
            // ECUs.
            setJobParamEcuIdList(jobWrapper.getRequestParameters(), "IEL", pInstalledECUList);
            // Each flag is sent as 1 or 0; e.g. a list holding only SERIAL_NUMBER sets
            // CONTEXTINFO_SERIAL_NUMBER to 1 and the other nine to 0.
            jobWrapper.setJobRequestParameter("CONTEXTINFO_FTP", doFTP ? 1 : 0);
            jobWrapper.setJobRequestParameter("CONTEXTINFO_PROG_COUNTER", doProgC ? 1 : 0);
            jobWrapper.setJobRequestParameter("CONTEXTINFO_SERIAL_NUMBER", doSerialN ? 1 : 0);
            jobWrapper.setJobRequestParameter("CONTEXTINFO_SGBDID", doSGBDID ? 1 : 0);
            jobWrapper.setJobRequestParameter("CONTEXTINFO_MANUFACTURER", doSupplierId ? 1 : 0);
            jobWrapper.setJobRequestParameter("CONTEXTINFO_MANUFACTURING_DATE", doManufacturingDate ? 1 : 0);
            jobWrapper.setJobRequestParameter("CONTEXTINFO_LAST_PROGRAMMING_DATE", doLastProgrammingDate ? 1 : 0);
            jobWrapper.setJobRequestParameter("CONTEXTINFO_PERFORMED_FLASH_CYCLES", doPerformedFlashCycles ? 1 : 0);
            jobWrapper.setJobRequestParameter("CONTEXTINFO_REMAINING_FLASH_CYCLES", doRemainingFlashCycles ? 1 : 0);
            jobWrapper.setJobRequestParameter("CONTEXTINFO_FINGERPRINT", doFingerPrint ? 1 : 0);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            // parsed results, but some values like programming counter can be missing now
            ExtractECUContextInfoFromResponseStrategy extractStrategy = new ExtractECUContextInfoFromResponseStrategy();
            // The extracted list replaces the empty one; values the functional response lacked
            // keep their sentinels for the two passes below.
            ecuContextInfos = extractStrategy.extract(jobWrapper.getResponse());
            sLogger.trace("requestcontextInfoFromVehicle functional requests done, checking missing info");
            // First pass, while the target is still locked: reads that open their own links but
            // leave the lock alone.
            for (ECUContextInfo item : ecuContextInfos) {
                requestMissingContextInfoFromVehicle(item, pContextItems);
            }

            // Second pass, run only after every ECU had its first pass, because these reads may
            // release the programming target.
            for (ECUContextInfo item : ecuContextInfos) {
                requestMissingContextInfoFromVehicleTargetUnlock(item, pContextItems);
            }
            return ecuContextInfos;
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            // The wrapper is closed and the lock released even if closing throws; the multi-ECU
            // link is then closed silently.
            try {
                if (jobWrapper != null) {
                    jobWrapper.close();
                }
            } finally {
                unlockProgrammingTarget();
            }
            mLinkPoolBA.closeSilently(logicalLink);
            sLogger.trace("requestcontextInfoFromVehicle finished");
        }
    }

    /**
     * Reads missing values of the ECU context; only requests values if they are
     * requested and missing. The programming target is not unlocked by these
     * requests.
     */
    private void requestMissingContextInfoFromVehicle(ECUContextInfo pECUContextInfo, List<ECUContextItem> pContextItems) {
        // Only the six items read per ECU without touching the lock are checked here; the other
        // four belong to the second pass.
        boolean doSupplierId = pContextItems.contains(ECUContextItem.SUPPLIER_ID);
        boolean doManufacturingDate = pContextItems.contains(ECUContextItem.MANUFACTURING_DATE);
        boolean doLastProgrammingDate = pContextItems.contains(ECUContextItem.LAST_PROGRAMMING_DATE);
        boolean doPerformedFlashCycles = pContextItems.contains(ECUContextItem.PERFORMED_FLASH_CYCLES);
        boolean doRemainingFlashCycles = pContextItems.contains(ECUContextItem.REMAINING_FLASH_CYCLES);
        boolean doFingerPrint = pContextItems.contains(ECUContextItem.FINGER_PRINT);

        ECUIdentifier ecuid = pECUContextInfo.getECUID();
        // -1, null and empty arrays mark missing data
        if (doSupplierId && pECUContextInfo.getSupplierId() == -1) {// no result in previous request for this addr.
            sLogger.log(LogLevel.DEEP_TRACE,
                    "found missing info: supplier id for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: " + ecuid
                            .getBaseVariant());
            // Each read is independent: a failure is logged at trace level and the value keeps its
            // sentinel, so the caller still receives the partial result.
            try {
                // Example: SUPPLIER_ID requested and -1 from the functional response opens a link
                // to this ECU, runs READ_MANUFACTURER and stores the returned id.
                pECUContextInfo.setSupplierId(requestSupplierId(ecuid));
            } catch (Exception e) {
                sLogger.trace(
                        "could not extract supplier id for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: " + ecuid
                                .getBaseVariant(), e);
            }
        }

        if (doManufacturingDate && pECUContextInfo.getManufacturingDate() == null) {// no result in previous request for
            // this addr.
            sLogger.log(LogLevel.DEEP_TRACE,
                    "found missing info: manufacturing date for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: " + ecuid
                            .getBaseVariant());
            try {
                pECUContextInfo.setManufacturingDate(requestManufacturingDate(ecuid));
            } catch (Exception e) {
                sLogger.trace("could not extract manufacturing date for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: "
                        + ecuid.getBaseVariant(), e);
            }
        }

        if (doLastProgrammingDate && pECUContextInfo.getLastProgrammingDate() == null) {// no result in previous request
            // for this addr.
            sLogger.log(LogLevel.DEEP_TRACE,
                    "found missing info: last programming date for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: "
                            + ecuid.getBaseVariant());
            try {
                pECUContextInfo.setLastProgrammingDate(requestLastProgrammingDate(ecuid));
            } catch (Exception e) {
                sLogger.trace(
                        "could not extract last programming date for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: "
                                + ecuid.getBaseVariant(), e);
            }
        }

        if (doPerformedFlashCycles && pECUContextInfo.getPerformedFlashCycles() == -1) {// no result in previous request for
            // this addr.
            sLogger.log(LogLevel.DEEP_TRACE,
                    "found missing info: performed flash cycles for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: " + ecuid
                            .getBaseVariant());
            try {
                pECUContextInfo.setPerformedFlashCycles(requestPerformedFlashCycles(ecuid));
            } catch (Exception e) {
                sLogger.trace(
                        "could not extract performed flash cycles for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: "
                                + ecuid.getBaseVariant(), e);
            }
        }

        if (doRemainingFlashCycles && pECUContextInfo.getRemainingFlashCycles() == -1) {// no result in previous request
            // for this addr.
            sLogger.log(LogLevel.DEEP_TRACE,
                    "found missing info: remaining flash cycles for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: "
                            + ecuid.getBaseVariant());
            try {
                pECUContextInfo.setRemainingFlashCycles(requestRemainingFlashCycles(ecuid));
            } catch (Exception e) {
                sLogger.trace(
                        "could not extract remaining flash cycles for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: "
                                + ecuid.getBaseVariant(), e);
            }
        }

        // A fingerprint counts as missing when its array is empty, not when it is null.
        if (doFingerPrint && pECUContextInfo.getFingerPrint().length == 0) {// no result in previous request for this
            // addr.
            sLogger.log(LogLevel.DEEP_TRACE,
                    "found missing info: finger print for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: " + ecuid
                            .getBaseVariant());
            try {
                pECUContextInfo.setFingerPrint(requestFingerPrint(ecuid));
            } catch (Exception e) {
                sLogger.trace(
                        "could not extract finger print for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: " + ecuid
                                .getBaseVariant(), e);
            }
        }
    }

    /**
     * Reads missing values of the ECU context; only requests values if they are
     * requested and missing. Some of these requests unlock the programming
     * target afterwards.
     */
    private void requestMissingContextInfoFromVehicleTargetUnlock(ECUContextInfo pECUContextInfo,
            List<ECUContextItem> pContextItems) {
        boolean doFTP = pContextItems.contains(ECUContextItem.FLASH_TIMING_PARAMETER);
        boolean doProgC = pContextItems.contains(ECUContextItem.PROGRAMMING_COUNTER);
        boolean doSerialN = pContextItems.contains(ECUContextItem.SERIAL_NUMBER);
        boolean doSGBDID = pContextItems.contains(ECUContextItem.SGBDID);

        ECUIdentifier ecuid = pECUContextInfo.getECUID();
        // The counter is cast to byte before the -1 test, so both -1 and 255 count as missing,
        // since (byte) 255 equals -1.
        if (doProgC && (byte) pECUContextInfo.getProgCounter() == -1) {// no result in previous request for this addr.
            sLogger.log(LogLevel.DEEP_TRACE,
                    "found missing info: programming counter for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: " + ecuid
                            .getBaseVariant());
            try {
                // without prepared target
                ProgrammingCounter programmingCounter = mProgrammingPreconditionBCI.requestProgrammingCounter(ecuid);
                pECUContextInfo.setProgCounter(programmingCounter.getCounter());
            } catch (Exception e) {
                sLogger.trace("could not extract programming counter for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: "
                        + ecuid.getBaseVariant(), e);
            }
        }

        // Uses the public serial-number read, which opens its own link and releases the target
        // when done.
        if (doSerialN && pECUContextInfo.getSerialNumber().length == 0) {// no result in previous request for this addr.
            sLogger.log(LogLevel.DEEP_TRACE,
                    "found missing info: serial number for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: " + ecuid
                            .getBaseVariant());
            try {
                // without prepared target
                pECUContextInfo.setSerialNumber(requestECUSerialNumber(ecuid));
            } catch (Exception e) {
                sLogger.trace("could not extract serial number for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: "
                        + ecuid.getBaseVariant(), e);
            }
        }

        if (doSGBDID && pECUContextInfo.getSGBDID().length == 0) {// no result in previous request for this addr.
            sLogger.log(LogLevel.DEEP_TRACE,
                    "found missing info: sgbdid for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: " + ecuid
                            .getBaseVariant());
            // requestECUSGBDID opens its own link and releases the target in its finally block.
            try {
                // without prepared target
                pECUContextInfo.setSGBDID(requestECUSGBDID(ecuid));
            } catch (Exception e) {
                sLogger.trace(
                        "could not extract sgbdid for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: " + ecuid
                                .getBaseVariant(), e);
            }
        }

        // Flash timing counts as missing when its authentication time is -1; the whole parameter
        // set is then replaced by what the flash jobs BCI reads.
        if (doFTP && pECUContextInfo.getFTParams().getAuthenticationTime() == -1) {// no result in previous request for
            // this addr.
            sLogger.log(LogLevel.DEEP_TRACE,
                    "found missing info: flash timing params for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: " + ecuid
                            .getBaseVariant());
            try {
                // without prepared target
                pECUContextInfo.setFTParams(mFlashJobsBCI.getECUFlashTiming(ecuid));
            } catch (Exception e) {
                sLogger.trace(
                        "could not extract flash timing params for ECU: diagAdd " + ecuid.getDiagAddress() + " bv: "
                                + ecuid.getBaseVariant(), e);
            }
        }
    }

    public MVT systemFunction_requestMVTfromVCM(SVTVersion pVersion) {
        // Delegates to the VCM jobs behaviour; this class handles no lock or link for the MVT
        // read.
        return getVCMJobs().requestMVTfromVCM(pVersion);
    }

    private VCMJobsBCI getVCMJobs() {
        // Looked up from the registry with this connection's session data on each call.
        return Registry.getInstance().get(VCMJobsBCI.class, getConnection().getConnectionSessionData());
    }

    @Override
    public void closeAllLinks() {
        // Delegates to the link pool, which closes all of its links.
        mLinkPoolBA.closeAllLinks();
    }
}
