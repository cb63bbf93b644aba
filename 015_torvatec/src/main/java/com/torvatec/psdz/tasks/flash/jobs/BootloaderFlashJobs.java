/*
 * Drives the bootloader update jobs on a single ECU through the vehicle connection layer. Each
 * public operation gets a wrapper from the job factory, tagged with a job name, the BL_FLASH
 * category and a programming status, then fills request parameters, executes it and closes it in a
 * finally block, so no wrapper outlives its call. Only preparation reads response values back
 * (seed and extended auth value), and only finalization reads the ECU's SVK to check the new
 * bootloader and flash loaders. The SAD service supplies the tester ID and the programming
 * authentication level, and the class keeps no state between calls.
 */
package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVKVersion;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.data.AuthenticationLevelEnum;
import com.torvatec.psdz.tasks.util.FlashHelperUtilities;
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
import java.util.Map;

import org.apache.log4j.Logger;

public class BootloaderFlashJobs implements BootloaderFlashJobsBCI {
    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * Creates every job wrapper used here; each wrapper is closed by the method that created it.
     */
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;
    /**
     * Used only by finalizeECUBLUpdate, to read the ECU's current SVK after a successful install.
     */
    private final VehicleConfigurationJobsBCI mVehicleConfigJobs;
    /**
     * Source of the tester ID sent with the seed request and of the programming authentication
     * level.
     */
    private final SadBCI mSadBCI;

    public BootloaderFlashJobs(JobWrapperFactoryInternalBCI pJobWrapperFactory, VehicleConfigurationJobsBCI pVehicleConfigJobs, SadBCI pSadBCI) {
        this.mJobWrapperFactory = pJobWrapperFactory;
        this.mVehicleConfigJobs = pVehicleConfigJobs;
        this.mSadBCI = pSadBCI;
    }

    @Override
    public ECUPreparationResultWrapper prepareECUforBLUpdate(ECUIdentifier pEcuIdentifier, boolean pUseFlaMode, boolean pCheckProgrammingCounter) {
        S_LOGGER.trace("prepareECUforBLUpdate started");
        ECUPreparationResultWrapper result = new ECUPreparationResultWrapper();
        // This preset is always replaced by the job's own result, because the only return comes
        // after execute.
        result.setTAResult(new TAResult(TAReturnCode.SUCCESS));
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "PREPARE_ECU_FOR_BL_UPDATE", TACategories.BL_FLASH, PSdZProgrammingStatus.prepareECUforBLUpdate);
        try {
            job.setRequestParameter("SEEDTYPE", "requestSeed_11");
            // getTesterId throws a PSdZStateException when SAD has no tester ID; since the call
            // sits inside the try, the wrapper is still closed.
            job.setRequestParameter("TESTERID", getTesterId());
            job.setRequestParameter("FLAMODE", Boolean.valueOf(pUseFlaMode));
            job.setRequestParameter("CPC", Boolean.valueOf(pCheckProgrammingCounter));
            TAResult taResult = job.execute();
            result.setTAResult(taResult);
            // Seed and extended auth value are read only when the job did not fail; on error the
            // wrapper is returned without them, so callers must check the TAResult first.
            if (!taResult.isError()) {
                result.setSeed(job.getResponseParameter("SEED", ParameterConversions.asBytes()));
                result.setExtendedAuthValue(job.getResponseParameter("EAV", ParameterConversions.asBytes()));
            }
            return result;
        } finally {
            // Runs on both normal return and exception, which releases the wrapper even when a
            // parameter setter or execute throws.
            job.close();
            S_LOGGER.trace("prepareECUforBLUpdate finished");
        }
    }

    @Override
    public TAResult installECUBL(ECUIdentifier pEcuIdentifier, boolean pWroteAllSuccessfully) {
        S_LOGGER.trace("installECUBL started");
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pEcuIdentifier, "INSTALL_ECU_BL", TACategories.BL_FLASH, PSdZProgrammingStatus.installECUBL);
        try {
            // The flag tells the ECU whether all bootloader data was written without error.
            job.setRequestParameter("WAF", Boolean.valueOf(pWroteAllSuccessfully));
            return job.execute();
        } finally {
            job.close();
            S_LOGGER.trace("installECUBL finished");
        }
    }

    @Override
    public TAResult performECUFlashBL(ECUIdentifier pToFlash, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSWEUnit, boolean pRepetition, int pBlockSizeLimitImposedByGateways) {
        S_LOGGER.trace("performECUFlashBL started");
        // Checked before the file name prefix is built, because getAsFileNamePrefix dereferences
        // the SWE ID; only the first element of the prefix array is used as the SWE name.
        Precondition.notNull(pSWEUnit, "pSWEUnit");
        String sweName = SgbmIDs.getAsFileNamePrefix(pSWEUnit)[0];
        // The parameter map is built before the wrapper exists, so a failure here leaves nothing
        // to close.
        Map<String, String> inputParameterMap = FlashHelperUtilities.evaluateInputParameterForUDSFlashJobs(pEraseRoutine, pFlashRoutine, pSWEUnit, sweName);
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pToFlash, "PERFORM_ECU_FLASH_BL", TACategories.BL_FLASH, PSdZProgrammingStatus.performECUBLUpdate);
        try {
            FlashHelperUtilities.setRequestParameterForUDSFlashJobs(job, pSWEUnit, inputParameterMap, pRepetition, pBlockSizeLimitImposedByGateways);
            return job.execute();
        } finally {
            job.close();
            S_LOGGER.trace("performECUFlashBL finished");
        }
    }

    @Override
    public TAResult performECUFlashBLWithSignature(ECUIdentifier pToFlash, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSWEUnit, boolean pRepetition, int pBlockSizeLimitImposedByGateways, byte[] pSignature) {
        S_LOGGER.trace("performECUFlashBLWithSignature started");
        Precondition.notNull(pSWEUnit, "pSWEUnit");
        String sweName = SgbmIDs.getAsFileNamePrefix(pSWEUnit)[0];
        Map<String, String> inputParameterMap = FlashHelperUtilities.evaluateInputParameterForUDSFlashJobs(pEraseRoutine, pFlashRoutine, pSWEUnit, sweName);
        // Differs from performECUFlashBL only in job name, progress status and the extra signature
        // bytes handed to the parameter helper.
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pToFlash, "PERFORM_ECU_FLASH_BL_MS", TACategories.BL_FLASH, PSdZProgrammingStatus.performECUBLUpdateWithSignature);
        try {
            FlashHelperUtilities.setRequestParameterForUDSFlashJobs(job, pSWEUnit, inputParameterMap, pRepetition, pBlockSizeLimitImposedByGateways, pSignature);
            return job.execute();
        } finally {
            job.close();
            S_LOGGER.trace("performECUFlashBLWithSignature finished");
        }
    }

    @Override
    public TAResult finalizeECUBLUpdate(ECUIdentifier pECUIdentifier, Collection<SGBMID> pInstalledSGBMIDs, boolean pInstallECUBLSucceeded, int pModeChangeParameter) {
        S_LOGGER.trace("finalizeECUBLUpdate started");
        // The bootloader picked from the installed set may be null; the SVK comparison below runs
        // only when one was found.
        SGBMID recentlyInstalledBootloader = ProgrammerUtilities.findBootloader(pInstalledSGBMIDs);
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "FINALIZE_ECU_BL_UPDATE", TACategories.BL_FLASH, PSdZProgrammingStatus.finalizeECUBLUpdate);
        job.setSgbmId(recentlyInstalledBootloader);
        try {
            // Sent as the string "true" or "false", unlike the other flags in this class, which
            // are passed as Boolean objects.
            job.setRequestParameter("IECUBLS", Boolean.toString(pInstallECUBLSucceeded));
            TAResult taResult = job.execute(false);
            if (!taResult.isError()) {
                // Mode change parameters 1, 2 and 3 postpone the reset and skip the SVK check; 0,
                // 4 or any value outside that range keeps it, e.g. 2 skips and 5 checks.
                boolean lateReset = isSkipOfConsistencyNeeded(pModeChangeParameter);
                if (pInstallECUBLSucceeded && !lateReset) {
                    // The SVK is read only after a successful job, a successful install and no
                    // late reset; failures below throw instead of returning the TAResult, while
                    // the finally block still closes the job.
                    StandardSVK svk = this.mVehicleConfigJobs.requestSVKfromECU(pECUIdentifier, SVKVersion.CURRENT, recentlyInstalledBootloader);
                    if (recentlyInstalledBootloader != null) {
                        // Only the first PC_BTLD entry from the ECU is compared; a missing list,
                        // an empty list or a null first entry all raise
                        // NO_BOOTLOADER_FOUND_IN_SVK.
                        List<SGBMID> sgbmidsForBtld = svk.getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
                        if (sgbmidsForBtld == null || sgbmidsForBtld.isEmpty()) {
                            throw new PSdZArgumentException(PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK);
                        }
                        SGBMID btldSgbmIdFromECU = sgbmidsForBtld.get(0);
                        if (btldSgbmIdFromECU == null) {
                            throw new PSdZArgumentException(PSdZErrorCodes.NO_BOOTLOADER_FOUND_IN_SVK);
                        } else if (!recentlyInstalledBootloader.equals(btldSgbmIdFromECU)) {
                            throw new PSdZCommunicationException(PSdZErrorCodes.BTLD_ID__DIFFERS_FROM_ECU_BTLD_ID__, new Object[]{recentlyInstalledBootloader.toString(), btldSgbmIdFromECU.toString()});
                        }
                    }
                    // Every installed flash loader must appear in the ECU's PC_FLSL list; all
                    // missing ones are collected first, so one exception names them all.
                    Collection<SGBMID> flsls = ProgrammerUtilities.findSGBMIDByProcessclass(pInstalledSGBMIDs, ProcessClass.PC_FLSL);
                    Collection<SGBMID> missingFLSLs = new ArrayList<>();
                    List<SGBMID> flslsFromECU = svk.getSGBMIDsByProcessClass(ProcessClass.PC_FLSL);
                    for (SGBMID flsl : flsls) {
                        if (!flslsFromECU.contains(flsl)) {
                            missingFLSLs.add(flsl);
                        }
                    }
                    if (!missingFLSLs.isEmpty()) {
                        throw new PSdZCommunicationException(PSdZErrorCodes.NOT_ALL_PREVIOUSLY_INSTALLED_FLSLS_ARE_CONTAIND_IN_THE_ECUS__SVK_MISSING_FLSLS__, new Object[]{pECUIdentifier, missingFLSLs});
                    }
                } else if (pInstallECUBLSucceeded) {
                    // Reached when the install succeeded but the mode change parameter deferred
                    // the check.
                    S_LOGGER.warn("BTLD/FLSL consistency check during finalizeECUBLUpdate was skipped for: " + pECUIdentifier);
                } else {
                    // Reached when the install itself failed, so there is no new bootloader to
                    // verify.
                    S_LOGGER.warn("BL update failed; skip check of installed recentlyInstalledBootloader");
                }
            }
            return taResult;
        } finally {
            job.close();
            S_LOGGER.trace("finalizeECUBLUpdate finished");
        }
    }

    @Override
    public TAResult authenticateECUforBLUpdate(ECUIdentifier pECUIdentifier, byte[] pKey, int pMileage) {
        S_LOGGER.trace("authenticateECUforBLUpdate started");
        JobWrapperFactory.JobWrapper job = this.mJobWrapperFactory.createJobWrapper(pECUIdentifier, "AUTH_ECU_FOR_BL_UPDATE", TACategories.BL_FLASH, PSdZProgrammingStatus.authenticateECUforBLUpdate);
        // The fingerprint is built from the mileage alone, with null as the second argument.
        byte[] fingerprint = FingerprintHelper.createFingerprint(pMileage, null);
        try {
            job.setRequestParameter("KEY", pKey);
            job.setRequestParameter("FP", fingerprint);
            return job.execute();
        } finally {
            job.close();
            S_LOGGER.trace("authenticateECUforBLUpdate finished");
        }
    }

    /**
     * Brackets the SAD call with SEC_TIMING log entries, then returns a non-null ID or throws
     * TESTER_ID_FROM_AU_SSECURITY_IS_NULL.
     */
    private byte[] getTesterId() {
        S_LOGGER.log(LogLevel.SEC_TIMING, "getTesterID started");
        byte[] result = this.mSadBCI.getTesterID();
        S_LOGGER.log(LogLevel.SEC_TIMING, "getTesterID finished");
        if (result != null) {
            return result;
        }
        throw new PSdZStateException(PSdZErrorCodes.TESTER_ID_FROM_AU_SSECURITY_IS_NULL);
    }

    /**
     * True only for values strictly between 0 and 4, i.e. 1 to 3.
     */
    private boolean isSkipOfConsistencyNeeded(int pModeChangeProgrammingPriority) {
        if (pModeChangeProgrammingPriority <= 0 || pModeChangeProgrammingPriority >= 4) {
            return false;
        }
        return true;
    }

    @Override
    public AuthenticationLevelEnum getAuthenticationLevelProg() {
        return this.mSadBCI.getAuthenticationLevelProg();
    }
}
