/*
 * Checks arguments and forwards each vehicle programming request to one of two back ends. Requests
 * to run, query, cancel, suspend, resume, join and release a TAL go to a Scheduler. So do
 * backup-data requests and time estimates. That Scheduler is looked up once from the Registry.
 * Each other call except getTargetSelectors casts the given Connection to ConnectionInternal and
 * forwards to the Programmer that connection returns, so per-connection state lives behind the
 * connection, not in this class. Most methods reject a null connection or a required argument with
 * a PSdZArgumentException before any cast, carrying the ECU's diagnostic address offset when an
 * ECU is known and -1 otherwise. getTargetSelectors instead walks the MCD system's project and
 * vehicle-information databases and returns them as TargetSelector pairs.
 */
package com.torvatec.psdz.pam;

import asam.d.MCDDbProject;
import asam.d.MCDDbProjectConfiguration;
import asam.d.MCDDbProjectDescription;
import asam.d.MCDDbProjectDescriptions;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDDbVehicleInformations;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDSystem;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.MVT;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardMVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUMemoryLayout;
import com.torvatec.psdz.api.data.mvb.IStufeReferences;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.pam.scheduler.Scheduler;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;
import com.torvatec.psdz.util.progutil.IStufeHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class PAMImpl implements PAM {
    /**
     * Shared by all instances; only getTargetSelectors writes to it, at DEBUG, INFO and TRACE
     * levels through the Appender constants.
     */
    private static final Logger sLogger = Logger.getLogger(PAMImpl.class);
    /**
     * Resolved once, during construction, through the field initializer, so every TAL-related call
     * on this instance uses the same scheduler. The registry must already hold a Scheduler entry
     * when a PAMImpl is created, because no later lookup is made.
     */
    private Scheduler mScheduler = (Scheduler) Registry.getInstance().get(Scheduler.class);
    /**
     * Exact character count required for VIN strings by writeFAtoConfigECU and
     * writeIStufeToConfigECU. A VIN of 16 or 18 characters is refused with P_2_2 and code 347
     * before anything reaches the programmer.
     */
    private final int VIN_LENGTH = 17;

    /**
     * Has no body of its own; the scheduler lookup in the field initializer above is the only work
     * done when an instance is built.
     */
    public PAMImpl() {
    }

    /**
     * Passes all fifteen arguments unchanged and in the same order to the scheduler and returns
     * its TAL. Nothing is checked here, so how a null TAL, connection or VIN is treated depends
     * entirely on the scheduler.
     */
    public TAL executeTALSync(
            Connection pConnection,
            TAL pTAL,
            FA pFA,
            FP pFP,
            boolean pDebugMode,
            boolean pParallel,
            boolean pStopOnError,
            boolean pDifferentialMode,
            int pTAMaxRepeat,
            boolean pStep,
            boolean pUseFlaMode,
            boolean pCheckProgrammingCounter,
            boolean pIgnoreErrors,
            boolean pUseAEP,
            VIN pVIN) {

        return this.mScheduler.executeTALSync(pConnection, pTAL, pFA, pFP,
                pDebugMode, pParallel, pStopOnError, pDifferentialMode, pTAMaxRepeat, pStep,
                pUseFlaMode, pCheckProgrammingCounter, pIgnoreErrors, pUseAEP, pVIN);
    }

    /**
     * Same forwarding as executeTALSync, but returns the scheduler's string result instead of a
     * TAL. The id-taking methods below hand their string to this same scheduler instance.
     */
    public String executeTALAsync(
            Connection pConnection,
            TAL pTAL,
            FA pFA,
            FP pFP,
            boolean pDebugMode,
            boolean pParallel,
            boolean pStopOnError,
            boolean pDifferentialMode,
            int pTAMaxRepeat,
            boolean pStep,
            boolean pUseFlaMode,
            boolean pCheckProgrammingCounter,
            boolean pIgnoreErrors,
            boolean pUseAEP,
            VIN pVIN) {

        return this.mScheduler.executeTALAsync(pConnection, pTAL, pFA, pFP,
                pDebugMode, pParallel, pStopOnError, pDifferentialMode, pTAMaxRepeat, pStep,
                pUseFlaMode, pCheckProgrammingCounter, pIgnoreErrors, pUseAEP, pVIN);
    }

    /**
     * Forwards the execution id and returns the scheduler's TAL as is. The id is not checked here
     * for null or emptiness.
     */
    public TAL requestTALExecutionStatus(String pTALExecutionId) {
        return this.mScheduler.requestTALExecutionStatus(pTALExecutionId);
    }

    /**
     * Pure forwarding; whatever TAL the scheduler returns for the cancelled execution is handed
     * back unchanged.
     */
    public TAL cancelTAL(String pTALExecutionId) {
        return this.mScheduler.cancelTAL(pTALExecutionId);
    }

    /**
     * No return value and no checks. Any rule about which executions may be suspended, and in
     * which state, is enforced only by the scheduler.
     */
    public void suspendTAL(String pTALExecutionId) {
        this.mScheduler.suspendTAL(pTALExecutionId);
    }

    /**
     * Counterpart of suspendTAL, forwarded the same way; any required pairing of suspend before
     * resume is left to the scheduler.
     */
    public void resumeTAL(String pTALExecutionId) {
        this.mScheduler.resumeTAL(pTALExecutionId);
    }

    /**
     * Waits through the scheduler with no time limit given from here. The overload below adds a
     * wait time in milliseconds.
     */
    public TAL joinTAL(String pTALExecutionId) {
        return this.mScheduler.joinTAL(pTALExecutionId);
    }

    /**
     * pWaitMillis is passed through unchanged, so a zero or negative wait means whatever the
     * scheduler makes of it.
     */
    public TAL joinTAL(String pTALExecutionId, long pWaitMillis) {
        return this.mScheduler.joinTAL(pTALExecutionId, pWaitMillis);
    }

    /**
     * Forwards without checks; after release, further use of the same id is governed by the
     * scheduler.
     */
    public void releaseTAL(String pTALExecutionId) {
        this.mScheduler.releaseTAL(pTALExecutionId);
    }

    /**
     * Checks connection, ECU identifier, job id and input map in that order, so when several are
     * null the first in this order decides the error code. Only then is the job handed to the
     * connection's programmer.
     */
    public Map executeASAMJob(
            Connection pConnection,
            ECUIdentifier pECUIdentifier,
            String pJobID,
            Map pInputParameter) {

        if (pConnection == null) {
            // The ECU has not been checked yet, so its offset is read only when it is present. For
            // example, a null connection and a null ECU together give code 339 with offset -1.
            int offset = pECUIdentifier == null ? -1 : pECUIdentifier.getDiagAddress().getOffsetAsInt();
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", offset);
        }

        if (pECUIdentifier == null) {
            throw new PSdZArgumentException("P_2_1", 256, "ECUIdentifier must not be null", -1);
        }

        // From here the ECU is known to be non-null, so the remaining errors always carry its
        // diagnostic address offset.
        if (pJobID == null) {
            throw new PSdZArgumentException("P_2_1", 340, "JobID must not be null",
                    pECUIdentifier.getDiagAddress().getOffsetAsInt());
        }

        if (pInputParameter == null) {
            throw new PSdZArgumentException("P_2_1", 341, "InputParameter must not be null",
                    pECUIdentifier.getDiagAddress().getOffsetAsInt());
        }

        // The cast requires a ConnectionInternal. A Connection of any other class fails here with
        // ClassCastException, not with a PSdZArgumentException. The same holds in every method
        // below that casts.
        Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
        return programmer.executeASAMJob(pConnection, pECUIdentifier, pJobID, pInputParameter);
    }

    /**
     * Only the connection is checked. With no ECU involved, the offset is always -1, and the list
     * comes straight from the programmer's generateSVTist.
     */
    public List generateSVTIst(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        }

        Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
        return programmer.generateSVTist(pConnection);
    }

    /**
     * Uses the same connection-then-ECU check order as executeASAMJob, then also requires the
     * prepared NCD, reporting code 342 with the ECU's offset.
     */
    public NCD requestNCDfromECU(
            Connection pConnection,
            ECUIdentifier pECUIdentifier,
            NCD pNCDPrepared) {

        if (pConnection == null) {
            int offset = pECUIdentifier == null ? -1 : pECUIdentifier.getDiagAddress().getOffsetAsInt();
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", offset);
        }

        if (pECUIdentifier == null) {
            throw new PSdZArgumentException("P_2_1", 256, "ECUIdentifier must not be null", -1);
        }

        if (pNCDPrepared == null) {
            throw new PSdZArgumentException("P_2_1", 342, "NCDPrepared must not be null",
                    pECUIdentifier.getDiagAddress().getOffsetAsInt());
        }

        Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
        // The trailing flag is fixed to false on this path, so callers of this method cannot
        // select the other behaviour of the programmer call.
        return programmer.requestNCDfromECU(pConnection, pECUIdentifier, pNCDPrepared, false);
    }

    /**
     * After the connection and ECU checks, the programmer's byte array is returned unchanged.
     */
    public byte[] requestCPSfromECU(
            Connection pConnection,
            ECUIdentifier pECUIdentifier) {

        if (pConnection == null) {
            int offset = pECUIdentifier == null ? -1 : pECUIdentifier.getDiagAddress().getOffsetAsInt();
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", offset);
        }

        if (pECUIdentifier == null) {
            throw new PSdZArgumentException("P_2_1", 256, "ECUIdentifier must not be null", -1);
        }

        Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
        return programmer.requestCPSfromECU(pConnection, pECUIdentifier);
    }

    /**
     * Uses the same two checks and offset rules as requestCPSfromECU; only the programmer call
     * differs.
     */
    public ECUInformation requestECUInformationFromODX(
            Connection pConnection,
            ECUIdentifier pECUIdentifier) {

        if (pConnection == null) {
            int offset = pECUIdentifier == null ? -1 : pECUIdentifier.getDiagAddress().getOffsetAsInt();
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", offset);
        }

        if (pECUIdentifier == null) {
            throw new PSdZArgumentException("P_2_1", 256, "ECUIdentifier must not be null", -1);
        }

        Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
        return programmer.requestECUInformationFromODX(pConnection, pECUIdentifier);
    }

    /**
     * Uses the same two checks and offset rules as requestCPSfromECU; the layout object comes from
     * the programmer as is.
     */
    public ECUMemoryLayout requestECUMemoryLayout(
            Connection pConnection,
            ECUIdentifier pECUIdentifier) {

        if (pConnection == null) {
            int offset = pECUIdentifier == null ? -1 : pECUIdentifier.getDiagAddress().getOffsetAsInt();
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", offset);
        }

        if (pECUIdentifier == null) {
            throw new PSdZArgumentException("P_2_1", 256, "ECUIdentifier must not be null", -1);
        }

        Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
        return programmer.requestECUMemoryLayout(pConnection, pECUIdentifier);
    }

    /**
     * Only the connection is checked, with offset -1, because no ECU is named.
     */
    public StandardFA requestFAfromVCM(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        }

        Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
        return programmer.requestFAfromVCM(pConnection);
    }

    /**
     * Mirrors requestFAfromVCM but calls the programmer's config-ECU variant, spelled
     * requestFAFromConfigECU.
     */
    public StandardFA requestFAfromConfigECU(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        }

        Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
        return programmer.requestFAFromConfigECU(pConnection);
    }

    /**
     * Same single check as requestFAfromVCM; the FP is returned as the programmer builds it.
     */
    public StandardFP requestFPfromVCM(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        }

        Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
        return programmer.requestFPfromVCM(pConnection);
    }

    /**
     * Besides null, the sentinel ISTUFE_UNKNOWN is refused with code 344. Only a concrete version
     * ever reaches the programmer.
     */
    public String requestIStufefromVCM(Connection pConnection, IStufeVersion pIStufeVersion) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pIStufeVersion == null) {
            throw new PSdZArgumentException("P_2_1", 343, "IStufeVersion must not be null", -1);
        } else if (pIStufeVersion == IStufeVersion.ISTUFE_UNKNOWN) {
            throw new PSdZArgumentException("P_2_1", 344, "IStufeVersion must not be unknown", -1);
        } else {
            Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
            return programmer.requestIStufefromVCM(pConnection, pIStufeVersion);
        }
    }

    /**
     * Takes no version argument, so the connection is the only check.
     */
    public IStufeReferences requestIStufefromConfigECU(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
            return programmer.requestIStufeFromConfigECU(pConnection);
        }
    }

    /**
     * Like the IStufe read, a null version and SVT_UNKNOWN are each refused with their own codes,
     * 345 and 346.
     */
    public MVT requestMVTfromVCM(Connection pConnection, SVTVersion pSVTVersion) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pSVTVersion == null) {
            throw new PSdZArgumentException("P_2_1", 345, "SVTVersion must not be null", -1);
        } else if (pSVTVersion == SVTVersion.SVT_UNKNOWN) {
            throw new PSdZArgumentException("P_2_1", 346, "SVTVersion must not be unknown", -1);
        } else {
            Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
            return programmer.requestMVTfromVCM(pConnection, pSVTVersion);
        }
    }

    /**
     * Delegates to the programmer's requestVINfromMaster, the same programmer call that
     * requestVINfromMaster in this class makes.
     */
    public String requestVINfromVCM(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
            return programmer.requestVINfromMaster(pConnection);
        }
    }

    /**
     * Forwards to the programmer's requestVINFromConfigECU after the usual connection check.
     */
    public String requestVINfromConfigECU(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
            return programmer.requestVINFromConfigECU(pConnection);
        }
    }

    /**
     * The FA is required, with code 288. Its content is not inspected here.
     */
    public void writeFAtoVCM(Connection pConnection, StandardFA pFA) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pFA == null) {
            throw new PSdZArgumentException("P_2_1", 288, "FA must not be null", -1);
        } else {
            Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
            programmer.writeFAtoVCM(pConnection, pFA);
        }
    }

    /**
     * The checks run null before length, so a null VIN gives code 289 and never a length error.
     * The length test counts characters only and does not look at their content.
     */
    public void writeFAtoConfigECU(Connection pConnection, StandardFA pFA, String pVIN) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pFA == null) {
            throw new PSdZArgumentException("P_2_1", 288, "FA must not be null", -1);
        } else if (pVIN == null) {
            throw new PSdZArgumentException("P_2_1", 289, "VIN must not be null", -1);
        } else if (pVIN.length() != this.VIN_LENGTH) {
            throw new PSdZArgumentException("P_2_2", 347, "VIN length must be 17", -1);
        } else {
            Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
            programmer.writeFAToConfigECU(pConnection, pFA, pVIN);
        }
    }

    /**
     * The FP is required, with code 217; otherwise it is forwarded untouched.
     */
    public void writeFPtoVCM(Connection pConnection, StandardFP pFP) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pFP == null) {
            throw new PSdZArgumentException("P_2_1", 217, "FP must not be null", -1);
        } else {
            Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
            programmer.writeFPtoVCM(pConnection, pFP);
        }
    }

    /**
     * The version is checked as in requestIStufefromVCM, then the IStufe string must be present
     * and well formed before the write is forwarded.
     */
    public void writeIStufetoVCM(Connection pConnection, IStufeVersion pIStufeVersion, String pIStufe) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pIStufeVersion == null) {
            throw new PSdZArgumentException("P_2_1", 343, "IStufeVersion must not be null", -1);
        } else if (pIStufeVersion == IStufeVersion.ISTUFE_UNKNOWN) {
            throw new PSdZArgumentException("P_2_1", 344, "IStufeVersion must not be unknown", -1);
        } else if (pIStufe == null) {
            throw new PSdZArgumentException("P_2_1", 334, "IStufe must not be null", -1);
        } else if (!IStufeHelper.isValidIStufe(pIStufe)) {
            throw new PSdZArgumentException("P_2_2", 348, "format of the IStufe must be abcd-ef-gh-ijk", -1);
        } else {
            Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
            programmer.writeIStufetoVCM(pConnection, pIStufeVersion, pIStufe);
        }
    }

    /**
     * Runs the same five checks as writeIStufetoVCM and then writes through the programmer's
     * backup method.
     */
    public void writeIStufetoVCMBackup(Connection pConnection, IStufeVersion pIStufeVersion, String pIStufe) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pIStufeVersion == null) {
            throw new PSdZArgumentException("P_2_1", 343, "IStufeVersion must not be null", -1);
        } else if (pIStufeVersion == IStufeVersion.ISTUFE_UNKNOWN) {
            throw new PSdZArgumentException("P_2_1", 344, "IStufeVersion must not be unknown", -1);
        } else if (pIStufe == null) {
            throw new PSdZArgumentException("P_2_1", 334, "IStufe must not be null", -1);
        } else if (!IStufeHelper.isValidIStufe(pIStufe)) {
            throw new PSdZArgumentException("P_2_2", 348, "format of the IStufe must be abcd-ef-gh-ijk", -1);
        } else {
            Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
            // The programmer's backup method takes the IStufe string before the version, the
            // reverse of writeIStufetoVCM, so the arguments are swapped here to match.
            programmer.writeIStufetoVCMBackup(pConnection, pIStufe, pIStufeVersion);
        }
    }

    /**
     * The three IStufe strings share code 334 and one message, so the error alone does not say
     * which of them was null. The VIN rules match writeFAtoConfigECU.
     */
    public void writeIStufeToConfigECU(Connection pConnection, String pIStufeCurrent, String pIStufeLast, String pIStufeShip, String pVIN) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pIStufeCurrent == null) {
            throw new PSdZArgumentException("P_2_1", 334, "IStufe must not be null", -1);
        } else if (pIStufeLast == null) {
            throw new PSdZArgumentException("P_2_1", 334, "IStufe must not be null", -1);
        } else if (pIStufeShip == null) {
            throw new PSdZArgumentException("P_2_1", 334, "IStufe must not be null", -1);
        } else if (pVIN == null) {
            throw new PSdZArgumentException("P_2_1", 289, "VIN must not be null", -1);
        } else if (pVIN.length() != this.VIN_LENGTH) {
            throw new PSdZArgumentException("P_2_2", 347, "VIN length must be 17", -1);
        } else {
            Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
            // Current, last and ship IStufen reach the programmer in the same order as this
            // method's parameters, followed by the VIN.
            programmer.writeIStufetoConfigECU(pConnection, pIStufeCurrent, pIStufeLast, pIStufeShip, pVIN);
        }
    }

    /**
     * The MVT is required, with code 820. pGenerateListOfSerialNo is passed through unchanged.
     */
    public void writeMVTtoVCM(Connection pConnection, MVT pMVT, boolean pGenerateListOfSerialNo) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pMVT == null) {
            throw new PSdZArgumentException("P_2_1", 820, "MVT must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            programmer.writeMVTtoVCM(pConnection, pMVT, pGenerateListOfSerialNo);
        }
    }

    /**
     * This method and the following com-parameter, SWT and tslUpdate methods skip argument checks.
     * A null connection casts without error and then fails with NullPointerException at
     * getProgrammer, while null ECUs, names or values reach the programmer as given.
     */
    public List requestComParamList(Connection pConnection, ECUIdentifier pECU) {
        ConnectionInternal connection = (ConnectionInternal) pConnection;
        Programmer programmer = connection.getProgrammer();
        return programmer.requestComParamList(pConnection, pECU);
    }

    /**
     * Returns the programmer's string for the named parameter of the given ECU, with no checks
     * made here.
     */
    public String requestComParamValue(Connection pConnection, ECUIdentifier pEcu, String pShortName) {
        ConnectionInternal connection = (ConnectionInternal) pConnection;
        Programmer programmer = connection.getProgrammer();
        return programmer.requestComParamValue(pConnection, pEcu, pShortName);
    }

    /**
     * Forwards ECU, short name and new value unchanged, so validation of the value happens only in
     * the programmer.
     */
    public void setComParamValue(Connection pConnection, ECUIdentifier pEcu, String pShortName, String pValue) {
        ConnectionInternal connection = (ConnectionInternal) pConnection;
        Programmer programmer = connection.getProgrammer();
        programmer.setComParamValue(pConnection, pEcu, pShortName, pValue);
    }

    /**
     * This overload limits the reset to one ECU; the overload below passes only the connection.
     */
    public void resetComParamsToDefaultValues(Connection pConnection, ECUIdentifier pEcu) {
        ConnectionInternal connection = (ConnectionInternal) pConnection;
        Programmer programmer = connection.getProgrammer();
        programmer.resetComParamsToDefaultValues(pConnection, pEcu);
    }

    /**
     * Resets without naming an ECU, leaving the scope of the reset to the programmer.
     */
    public void resetComParamsToDefaultValues(Connection pConnection) {
        ConnectionInternal connection = (ConnectionInternal) pConnection;
        Programmer programmer = connection.getProgrammer();
        programmer.resetComParamsToDefaultValues(pConnection);
    }

    /**
     * pPeriodicalCheck and the application id are forwarded as is; the SWT status object is
     * returned unchanged.
     */
    public SWTECU requestSWTStatusForECU(Connection pConnection, ECUIdentifier pECU, SWTApplicationID pSWID, boolean pPeriodicalCheck) {
        ConnectionInternal connection = (ConnectionInternal) pConnection;
        Programmer programmer = connection.getProgrammer();
        return programmer.requestSWTStatusForECU(pConnection, pECU, pSWID, pPeriodicalCheck);
    }

    /**
     * The service and parameter map go to the programmer without checks, and its result object is
     * returned directly.
     */
    public SWTDiagServiceResult callSWTDiagService(Connection pConnection, ECUIdentifier pECUIdentifier, SWTDiagServices pService, Map pParams) {
        ConnectionInternal connection = (ConnectionInternal) pConnection;
        Programmer programmer = connection.getProgrammer();
        return programmer.callSWTDiagService(pConnection, pECUIdentifier, pService, pParams);
    }

    /**
     * Both SVTs and the pComplete flag are forwarded unchecked; nothing is returned.
     */
    public void tslUpdate(Connection pConnection, boolean pComplete, SVT pSVTIst, SVT pSVTSoll) {
        ConnectionInternal connection = (ConnectionInternal) pConnection;
        Programmer programmer = connection.getProgrammer();
        programmer.tslUpdate(pConnection, pComplete, pSVTIst, pSVTSoll);
    }

    /**
     * The boolean is whatever the programmer reports; only a null connection raises here.
     */
    public boolean hasVCM(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.hasVCM(pConnection);
        }
    }

    /**
     * The list is checked only for null, with code 799. An empty list is forwarded as is.
     */
    public StandardMVT generateConfigFromVehicle(Connection pConnection, List pInstalledECUs) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pInstalledECUs == null) {
            throw new PSdZArgumentException("P_2_1", 799, "list must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.generateConfigFromVehicle(pConnection, pInstalledECUs);
        }
    }

    /**
     * Checks the ECU before the connection, the reverse of the other ECU methods. A missing
     * connection therefore always reports the ECU's offset, never -1, while a missing ECU reports
     * -1.
     */
    public List requestApplicationDataList(Connection pConnection, ECUIdentifier pEcu) {
        if (pEcu == null) {
            throw new PSdZArgumentException("P_2_1", 353, "Ecu must not be null", -1);
        } else if (pConnection == null) {
            int offset = pEcu.getDiagAddress().getOffsetAsInt();
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", offset);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.requestApplicationDataList(pConnection, pEcu);
        }
    }

    /**
     * Forwards id and target directory to the scheduler without checking either, so a missing or
     * unwritable directory is handled there.
     */
    public void requestBackupdata(String pTALExecutionID, File pTargetDir) {
        this.mScheduler.requestBackupdata(pTALExecutionID, pTargetDir);
    }

    /**
     * Only the connection is checked; the list is the programmer's own result.
     */
    public List getAddedECUList(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.getAddedECUList(pConnection);
        }
    }

    /**
     * Same pattern as getAddedECUList, using the programmer's exchanged-ECU list.
     */
    public List getExchangedECUList(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.getExchangedECUList(pConnection);
        }
    }

    /**
     * Calls the same programmer method as requestFAFromVCMBackup below, so both give callers the
     * same data for one connection.
     */
    public StandardFA requestFAFromBackup(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.requestFAfromVCMBackup(pConnection);
        }
    }

    /**
     * Refuses a null version, but unlike requestIStufefromVCM, ISTUFE_UNKNOWN is not refused here
     * and reaches the programmer.
     */
    public String requestIStufeFromBackup(Connection pConnection, IStufeVersion pIStufeVersion) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pIStufeVersion == null) {
            throw new PSdZArgumentException("P_2_1", 343, "IStufeVersion must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.requestIStufefromVCMBackup(pConnection, pIStufeVersion);
        }
    }

    /**
     * Forwards to the programmer's requestVINfromBackup after the connection check.
     */
    public String requestVINFromBackup(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.requestVINfromBackup(pConnection);
        }
    }

    /**
     * Same programmer call as requestVINfromVCM; only the name of this entry point differs.
     */
    public String requestVINfromMaster(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.requestVINfromMaster(pConnection);
        }
    }

    /**
     * The FA is required, with code 288, as in writeFAtoVCM; the programmer's backup variant does
     * the write.
     */
    public void writeFAToVCMBackup(Connection pConnection, StandardFA pFA) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pFA == null) {
            throw new PSdZArgumentException("P_2_1", 288, "FA must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            programmer.writeFAtoVCMBackup(pConnection, pFA);
        }
    }

    /**
     * Identical in checks and delegation to requestFAFromBackup.
     */
    public StandardFA requestFAFromVCMBackup(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.requestFAfromVCMBackup(pConnection);
        }
    }

    /**
     * Only a null connection raises here; any other outcome, true or false, is the programmer's
     * answer.
     */
    public boolean checkConnection(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.checkConnection(pConnection);
        }
    }

    /**
     * The SVT is required, but pRetMSMErrors is not checked and is passed on as given, null
     * included.
     */
    public MSMResult verifyVehicleSecurity(Connection pConnection, SVT pSVT, List pRetMSMErrors) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pSVT == null) {
            throw new PSdZArgumentException("P_2_1", 4711, "SVT must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.verifyVehicleSecurity(pConnection, pSVT, pRetMSMErrors);
        }
    }

    /**
     * Forwards to the programmer's distributeTSL. The address list is not checked, so a null or
     * empty list goes through.
     */
    public void distributeTSLs(Connection pConnection, List pDiagAdrs) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            programmer.distributeTSL(pConnection, pDiagAdrs);
        }
    }

    /**
     * Uses the same connection and SVT checks as verifyVehicleSecurity, with code 4711 for a
     * missing SVT.
     */
    public void generateAndStoreTSL(Connection pConnection, StandardSVT pSVT) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pSVT == null) {
            throw new PSdZArgumentException("P_2_1", 4711, "SVT must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            programmer.generateAndStoreTSL(pConnection, pSVT);
        }
    }

    /**
     * Unlike the other scheduler calls in this class, this one checks connection and TAL first.
     * pParallel passes through unchanged.
     */
    public TAL getExecutionTimeEstimate(Connection pConnection, TAL pTAL, boolean pParallel) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pTAL == null) {
            throw new PSdZArgumentException("P_2_1", 5, "TAL must not be null", -1);
        } else {
            return this.mScheduler.getExecutionTimeEstimate(pConnection, pTAL, pParallel);
        }
    }

    /**
     * Here the error list is required, in contrast to verifyVehicleSecurity, which forwards a null
     * list.
     */
    public MSMResult checkTSLDecryption(Connection pConnection, List pRetMSMErrors) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pRetMSMErrors == null) {
            throw new PSdZArgumentException("P_2_1", 339, "RetMSMErrors must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.checkTSLDecryption(pConnection, pRetMSMErrors);
        }
    }

    /**
     * Returns the programmer's VINSyncStatus after the connection check.
     */
    public VINSyncStatus updateVINFromMaster(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.updateVINFromMaster(pConnection);
        }
    }

    /**
     * Runs the serial-number step on its own, apart from writeMVTtoVCM's flag; the connection is
     * the only check.
     */
    public void generateListOfSerialNoInVCM(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            programmer.generateListOfSerialNoInVCM(pConnection);
        }
    }

    /**
     * Reads all three IStufen in one call and returns the programmer's triple.
     */
    public IStufenTriple requestIStufenFromVCM(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.requestIStufenFromVCM(pConnection);
        }
    }

    /**
     * Checks shipment, last and current in parameter order. All three share code 4711 and differ
     * only in message, and their format is not checked here.
     */
    public void writeIStufenToVCM(Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pIStufeShipment == null) {
            throw new PSdZArgumentException("P_2_1", 4711, "IStufeShipment must not be null", -1);
        } else if (pIStufeLast == null) {
            throw new PSdZArgumentException("P_2_1", 4711, "IStufeLast must not be null", -1);
        } else if (pIStufeCurrent == null) {
            throw new PSdZArgumentException("P_2_1", 4711, "IStufeCurrent must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            programmer.writeIStufenToVCM(pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent);
        }
    }

    /**
     * Backup counterpart of requestIStufenFromVCM with the same single check.
     */
    public IStufenTriple requestIStufenFromVCMBackup(Connection pConnection) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            return programmer.requestIStufenFromVCMBackup(pConnection);
        }
    }

    /**
     * Same checks and argument order as writeIStufenToVCM, writing through the programmer's backup
     * method.
     */
    public void writeIStufenToVCMBackup(Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 339, "Connection must not be null", -1);
        } else if (pIStufeShipment == null) {
            throw new PSdZArgumentException("P_2_1", 4711, "IStufeShipment must not be null", -1);
        } else if (pIStufeLast == null) {
            throw new PSdZArgumentException("P_2_1", 4711, "IStufeLast must not be null", -1);
        } else if (pIStufeCurrent == null) {
            throw new PSdZArgumentException("P_2_1", 4711, "IStufeCurrent must not be null", -1);
        } else {
            ConnectionInternal connection = (ConnectionInternal) pConnection;
            Programmer programmer = connection.getProgrammer();
            programmer.writeIStufenToVCMBackup(pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent);
        }
    }

    /**
     * Builds one TargetSelector for each pair of project and non-default vehicle information found
     * in the MCD system, and returns them as an array. Any exception during the walk aborts the
     * whole call.
     */
    @Override
    public TargetSelector[] getTargetSelectors() {
        sLogger.log(Appender.DEBUG, "getTargetSelectors started");
        List<TargetSelector> targetSelectors = new ArrayList<>();
        targetSelectors.clear();

        try {
            // The MCD system comes from the same registry as the scheduler, but it is looked up on
            // each call rather than once.
            MCDSystem mcdSystem = (MCDSystem) Registry.getInstance().get(MCDSystem.class);

            MCDDbProjectDescriptions dbpDescriptions = mcdSystem.getDbProjectDescriptions();
            MCDDbProjectConfiguration dbpConfiguration = mcdSystem.getDbProjectConfiguration();
            // The indexes are longs because the MCD collections report their counts and take
            // indexes as long.
            for (long ip = 0; ip < dbpDescriptions.getCount(); ++ip) {
                MCDDbProjectDescription dbpDescription = dbpDescriptions.getItemByIndex(ip);

                String projectName = dbpDescription.getShortName();
                // prepareInterface runs before the inner try. If it throws, the finally below is
                // skipped for this project; once it succeeds, the finally always runs.
                mcdSystem.prepareInterface();
                try {
                MCDDbProject dbProject = dbpConfiguration.load(projectName);
                MCDDbVehicleInformations dbvInfos = dbProject.getDbVehicleInformations();
                for (long iv = 0; iv < dbvInfos.getCount(); ++iv) {
                    MCDDbVehicleInformation dbvInfo = dbvInfos.getItemByIndex(iv);

                    String vehicleInfoName = dbvInfo.getShortName();
                    // Vehicle information named exactly DEFAULT is left out, with a case-sensitive
                    // match. For example, project P holding DEFAULT and V1 yields only the
                    // selector (P, V1).
                    if (vehicleInfoName.equals("DEFAULT")) {
                        sLogger.log(Appender.INFO, "skip default vehicle information");
                    } else {
                        TargetSelector ts = new TargetSelector(projectName, vehicleInfoName);
                        sLogger.log(Appender.TRACE, new StringBuffer().append("initTargetSelectorList with ").append(ts).toString());
                        targetSelectors.add(ts);
                    }
                }
                } finally {
                    // Runs once per project, pairing each successful prepareInterface with
                    // unprepareInterface and then closing the configuration, even when load or
                    // iteration throws.
                    mcdSystem.unprepareInterface();
                    dbpConfiguration.close();
                }
            }
        } catch (MCDException e) {
            // MCD errors become a PSdZCommunicationException whose message comes from
            // getMCDErrorMessage, so the caller sees both the standard and the vendor codes. No
            // partial list is returned.
            String message = getMCDErrorMessage(e.getError());
            throw new PSdZCommunicationException("P_0_2", 184, message, -1, e, String.valueOf(message));
        } catch (Exception e) {
            // Any other exception, runtime ones included, is wrapped the same way under code 184,
            // with its toString as the message.
            throw new PSdZCommunicationException("P_0_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
        }

        sLogger.log(Appender.DEBUG, "initTargetSelectorList finished");

        // Copies in list order, so the array keeps the project order and, within each project, the
        // vehicle-information order.
        TargetSelector[] tsArray = new TargetSelector[targetSelectors.size()];
        for (int i = 0; i < targetSelectors.size(); ++i) {
            tsArray[i] = targetSelectors.get(i);
        }

        return tsArray;
    }

    /**
     * Joins the error's code and vendor code with their descriptions. For example, code 5 with
     * description X and vendor code 7 with description Y gives "(5) X - (7) Y". It is protected,
     * so subclasses can reuse or override the format.
     */
    protected String getMCDErrorMessage(MCDError pE) {
        return new StringBuffer().append("(").append(pE.getCode()).append(") ").append(pE.getCodeDescription())
                .append(" - ")
                .append("(").append(pE.getVendorCode()).append(") ").append(pE.getVendorCodeDescription())
                .toString();
    }
}
