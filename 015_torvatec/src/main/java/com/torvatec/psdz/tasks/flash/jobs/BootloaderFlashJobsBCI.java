/*
 * Declares the bootloader update operations for one ECU; the registry annotation binds the
 * interface to BootloaderFlashJobs with one instance per session.
 */
package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.sad.data.AuthenticationLevelEnum;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.Collection;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = BootloaderFlashJobs.class)
public interface BootloaderFlashJobsBCI {
    /**
     * Sends the computed key together with a fingerprint derived from the given mileage.
     */
    TAResult authenticateECUforBLUpdate(ECUIdentifier pECUIdentifier, byte[] pKey, int pMileage);

    AuthenticationLevelEnum getAuthenticationLevelProg();

    /**
     * pWroteAllSuccessfully reports whether every bootloader block was written.
     */
    TAResult installECUBL(ECUIdentifier pEcuIdentifier, boolean pWroteAllSuccessfully);

    TAResult performECUFlashBL(ECUIdentifier pToFlash, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSWEUnit, boolean pRepetition, int pBlockSizeLimitImposedByGateways);

    /**
     * Same inputs as performECUFlashBL plus the signature bytes passed to the ECU with the flash
     * data.
     */
    TAResult performECUFlashBLWithSignature(ECUIdentifier pToFlash, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSWEUnit, boolean pRepetition, int pBlockSizeLimitImposedByGateways, byte[] pSignature);

    /**
     * The returned wrapper carries the job result and, when it succeeded, the seed and extended
     * auth value.
     */
    ECUPreparationResultWrapper prepareECUforBLUpdate(ECUIdentifier pEcuIdentifier, boolean pUseFlaMode, boolean pCheckProgrammingCounter);

    /**
     * pModeChangeParameter decides whether the bootloader and flash loader consistency check runs
     * or is skipped.
     */
    TAResult finalizeECUBLUpdate(ECUIdentifier pECUIdentifier, Collection<SGBMID> pInstalledSGBMIDs, boolean pInstallECUBLSucceeded,
            int pModeChangeParameter);
}
