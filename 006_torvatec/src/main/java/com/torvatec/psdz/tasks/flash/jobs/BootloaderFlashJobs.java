/*
 * Drives the bootloader-flash jobs on one ECU. Each public method gets a new job wrapper from the
 * factory under the BL_FLASH category, with its own job name and programming status. It then sets
 * the request parameters, executes the job and closes the wrapper in a finally block. The security
 * service supplies the tester ID for the prepare step. The vehicle configuration jobs read back
 * the ECU's current SVK during finalize, so the installed bootloader and FLSL entries can be
 * verified there.
 */
package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVKVersion;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.vehicle.configuration.bci.VehicleConfigurationJobsBCI;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

public class BootloaderFlashJobs implements BootloaderFlashJobsBCI {
    private static final Logger sLogger = LoggerFactory.create();
    /**
     * Each method creates its own wrapper from this factory and closes it in its finally block, so
     * no wrapper is shared between calls.
     */
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
    /**
     * Read only by getTesterId, which supplies the tester ID sent with the prepare job.
     */
    private final AuSSecurity mAuSSecurity;
    /**
     * Used only by finalizeECUBLUpdate to read back the ECU's current SVK after a bootloader
     * install.
     */
    private final VehicleConfigurationJobsBCI mVehicleConfigJobs;

    public BootloaderFlashJobs(final JobWrapperFactoryInternalBCI pJobWrapperFactory,
                               final AuSSecurity pAuSSecurity, final VehicleConfigurationJobsBCI pVehicleConfigJobs) {
        this.mJobWrapperFactory = pJobWrapperFactory;
        this.mAuSSecurity = pAuSSecurity;
        this.mVehicleConfigJobs = pVehicleConfigJobs;
    }

    /**
     * Sends the seed type, tester ID, FLA mode and programming-counter flag. On success it copies
     * the SEED and EAV response bytes into the wrapper next to the job result. On an error result
     * neither value is read, so the wrapper carries only the failing TAResult.
     */
    @Override
    public ECUPreparationResultWrapper prepareECUforBLUpdate(final ECUIdentifier pEcuIdentifier,
                                                             final boolean pUseFlaMode, final boolean pCheckProgrammingCounter) {

        sLogger.trace("prepareECUforBLUpdate started");
        ECUPreparationResultWrapper result = new ECUPreparationResultWrapper();
        result.setTAResult(new TAResult(TAReturnCode.SUCCESS));
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory
                .createJobWrapper(pEcuIdentifier, "PREPARE_ECU_FOR_BL_UPDATE", TACategories.BL_FLASH,
                        PSdZProgrammingStatus.prepareECUforBLUpdate);
        try {
            job.setRequestParameter("SEEDTYPE", "requestSeed_11");
            // getTesterId runs inside the try, so when a null tester ID throws, the finally block
            // still closes the job.
            job.setRequestParameter("TESTERID", getTesterId());
            job.setRequestParameter("FLAMODE", pUseFlaMode);
            job.setRequestParameter("CPC", pCheckProgrammingCounter);
            TAResult taResult = job.execute();
            result.setTAResult(taResult);
            if (taResult.isError()) {
                return result;
            }
            // Read only after a non-error result, and both values are converted to byte arrays.
            result.setSeed(job.getResponseParameter("SEED", ParameterConversions.asBytes()));
            result.setExtendedAuthValue(job.getResponseParameter("EAV", ParameterConversions.asBytes()));

            return result;
        } finally {
            job.close();
            sLogger.trace("prepareECUforBLUpdate finished");
        }
    }


    /**
     * The WAF flag reports whether all writes succeeded, and the job's result is returned
     * unchanged.
     */
    @Override
    public TAResult installECUBL(final ECUIdentifier pEcuIdentifier, final boolean pWroteAllSuccessfully) {

        sLogger.trace("installECUBL started");
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "INSTALL_ECU_BL",
                TACategories.BL_FLASH, PSdZProgrammingStatus.installECUBL);
        try {
            job.setRequestParameter("WAF", pWroteAllSuccessfully);
            return job.execute();
        } finally {
            job.close();
            sLogger.trace("installECUBL finished");
        }
    }


    /**
     * Flashes one software unit. The erase and flash routines are optional, but pSWEUnit must be
     * non-null, and Precondition rejects a null before any job is created.
     */
    @Override
    public TAResult performECUFlashBL(final ECUIdentifier pToFlash, final SGBMID pEraseRoutine,
                                      final SGBMID pFlashRoutine, final SGBMID pSWEUnit, boolean pRepetition,
                                      final int pBlockSizeLimitImposedByGateways) {
        sLogger.trace("performECUFlashBL started");
        Precondition.notNull(pSWEUnit, "pSWEUnit");

        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pToFlash, "PERFORM_ECU_FLASH_BL",
                TACategories.BL_FLASH, PSdZProgrammingStatus.performECUBLUpdate);
        job.setSgbmId(pSWEUnit);
        // An absent routine is sent as empty name and version strings instead of being left out,
        // because ERN, ERV, PRN and PRV are set as required parameters below.
        String eraseRoutineName = "";
        String eraseRoutineVersion = "";
        if (pEraseRoutine != null) {
            // getAsFileNamePrefix gives the name at index 0 and the version at index 1. The same
            // split is applied to all three SGBM IDs.
            eraseRoutineName = SgbmIDs.getAsFileNamePrefix(pEraseRoutine)[0];
            eraseRoutineVersion = SgbmIDs.getAsFileNamePrefix(pEraseRoutine)[1];
        }
        String progRoutineName = "";
        String progRoutineVersion = "";
        if (pFlashRoutine != null) {
            progRoutineName = SgbmIDs.getAsFileNamePrefix(pFlashRoutine)[0];
            progRoutineVersion = SgbmIDs.getAsFileNamePrefix(pFlashRoutine)[1];
        }
        String SWEName = SgbmIDs.getAsFileNamePrefix(pSWEUnit)[0];
        String SWEVersion = SgbmIDs.getAsFileNamePrefix(pSWEUnit)[1];
        try {
            job.setRequestParameter("ERN", eraseRoutineName);
            job.setRequestParameter("ERV", eraseRoutineVersion);
            job.setRequestParameter("PRN", progRoutineName);
            job.setRequestParameter("PRV", progRoutineVersion);
            job.setRequestParameter("SWENAME", SWEName);
            job.setRequestParameter("SWEVERSION", SWEVersion);
            // These two go through setOptionalRequestParameter, unlike the routine and SWE values,
            // which are always set as required.
            job.setOptionalRequestParameter("IS_TA_REPETITION", pRepetition);
            job.setOptionalRequestParameter("MAX_BLOCKSIZE", pBlockSizeLimitImposedByGateways);
            return job.execute();
        } finally {
            job.close();
            sLogger.trace("performECUFlashBL finished");
        }
    }


    /**
     * Runs the finalize job. Only when the job did not fail and the install is reported as
     * successful does it check the ECU's current SVK against what was installed. A mismatch is
     * thrown as an exception instead of being returned in the TAResult.
     */
    @Override
    public TAResult finalizeECUBLUpdate(final ECUIdentifier pECUIdentifier,
                                        final Collection<SGBMID> pInstalledSGBMIDs, final boolean pInstallECUBLSucceeded) {
        sLogger.trace("finalizeECUBLUpdate started");
        // May be null, and then the bootloader comparison below is skipped while the FLSL check
        // still runs.
        SGBMID recentlyInstalledBootloader = ProgrammerUtilities.findBootloader(pInstalledSGBMIDs);
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier,
                "FINALIZE_ECU_BL_UPDATE", TACategories.BL_FLASH, PSdZProgrammingStatus.finalizeECUBLUpdate);
        job.setSgbmId(recentlyInstalledBootloader);
        TAResult taResult;
        try {
            job.setRequestParameter("IECUBLS", Boolean.toString(pInstallECUBLSucceeded));
            taResult = job.execute(false);
            // An error result returns at once, so no SVK is requested from the ECU.
            if (taResult.isError()) {
                return taResult;
            }

            if (pInstallECUBLSucceeded) {
                final StandardSVK svk = mVehicleConfigJobs.requestSVKfromECU(pECUIdentifier, SVKVersion.CURRENT,
                        recentlyInstalledBootloader);

                if (recentlyInstalledBootloader != null) {
                       // Only the first PC_BTLD entry the ECU reports is compared. An empty list
                       // counts as no bootloader found and throws.
                       final List<SGBMID> btldsFromECU = svk.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
                       final SGBMID btldSgbmIdFromECU = btldsFromECU.isEmpty() ? null : btldsFromECU.get(0);

                    if (btldSgbmIdFromECU == null)
                        throw new PSdZArgumentException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK);

                    if (!recentlyInstalledBootloader.equals(btldSgbmIdFromECU)) {
                        throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
                                PSdZErrorCodes.BTLD_ID__DIFFERS_FROM_ECU_BTLD_ID__, recentlyInstalledBootloader.toString(), btldSgbmIdFromECU.toString());
                    }
                }
                // Every installed FLSL must appear in the ECU's FLSL list. For example, installed
                // {A, B} against ECU {A} leaves {B} missing, and the exception below names B
                // together with the ECU identifier.
                final Collection<SGBMID> flsls = ProgrammerUtilities.findSGBMIDByProcessclass(pInstalledSGBMIDs,
                        ProcessClass.PC_FLSL);
                final Collection<SGBMID> missingFLSLs = new ArrayList<>();
                final List<SGBMID> flslsFromECU = svk.getSGBMIDsByProcessClass(ProcessClass.PC_FLSL);
                for (SGBMID flsl : flsls) {
                    if (!flslsFromECU.contains(flsl)) {
                        missingFLSLs.add(flsl);
                    }
                }

                if (!missingFLSLs.isEmpty()) {
                    throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR,
                            PSdZErrorCodes.NOT_ALL_PREVIOUSLY_INSTALLED_FLSLS_ARE_CONTAIND_IN_THE_ECUS__SVK_MISSING_FLSLS__,
                            pECUIdentifier, missingFLSLs);
                }
            } else {
                // When the install failed, the verification is skipped and the finalize job's own
                // result is returned.
                sLogger.warn("BL update failed; skip check of installed recentlyInstalledBootloader");
            }
        } finally {
            job.close();
            sLogger.trace("finalizeECUBLUpdate finished");
        }
        return taResult;
    }


    /**
     * Builds the fingerprint from the mileage alone, passing null as the second argument. It sends
     * the fingerprint with the caller's key and returns the job result as is.
     */
    @Override
    public TAResult authenticateECUforBLUpdate(final ECUIdentifier pECUIdentifier, final byte[] pKey,
                                               final int pMileage) {
        sLogger.trace("authenticateECUforBLUpdate started");
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier,
                "AUTH_ECU_FOR_BL_UPDATE", TACategories.BL_FLASH, PSdZProgrammingStatus.authenticateECUforBLUpdate);
        byte[] fingerprint = FingerprintHelper.createFingerprint(pMileage, null);
        try {
            job.setRequestParameter("KEY", pKey);
            job.setRequestParameter("FP", fingerprint);
            return job.execute();
        } finally {
            job.close();
            sLogger.trace("authenticateECUforBLUpdate finished");
        }
    }

    /**
     * Fetches the tester ID from the security service and logs the call's timing under SEC_TIMING.
     * A null ID becomes a PSdZStateException with a system error category, so null is never sent
     * as a request parameter.
     */
    private byte[] getTesterId() {
        sLogger.log(LogLevel.SEC_TIMING, "getTesterID started");
        byte[] id = mAuSSecurity.getTesterID();
        sLogger.log(LogLevel.SEC_TIMING, "getTesterID finished");
        if (id == null) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.TESTER_ID_FROM_AU_SSECURITY_IS_NULL);
        }
        return id;
    }

}
