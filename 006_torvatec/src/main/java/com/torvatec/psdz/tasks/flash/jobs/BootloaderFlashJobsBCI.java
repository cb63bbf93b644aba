/*
 * Declares the bootloader-flash job operations on a single ECU. The registry annotation binds
 * BootloaderFlashJobs as their implementor with SESSION scope.
 */
package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

import java.util.Collection;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = BootloaderFlashJobs.class)
public interface BootloaderFlashJobsBCI {
    /**
     * When preparation succeeds, returns the ECU's seed and extended authentication value together
     * with the job result.
     */
    ECUPreparationResultWrapper prepareECUforBLUpdate(final ECUIdentifier pEcuIdentifier,
                                                      final boolean pUseFlaMode, final boolean pCheckProgrammingCounter);

    TAResult installECUBL(final ECUIdentifier pEcuIdentifier, final boolean pWroteAllSuccessfully);

    TAResult performECUFlashBL(final ECUIdentifier pToFlash, final SGBMID pEraseRoutine,
                               final SGBMID pFlashRoutine, final SGBMID pSWEUnit, boolean pRepetition,
                               final int pBlockSizeLimitImposedByGateways);

    /**
     * Besides returning the job result, the implementation throws when the ECU's SVK disagrees
     * with the installed bootloader or FLSL IDs.
     */
    TAResult finalizeECUBLUpdate(final ECUIdentifier pECUIdentifier, final Collection<SGBMID> pInstalledSGBMIDs,
                                 final boolean pInstallECUBLSucceeded);

    TAResult authenticateECUforBLUpdate(final ECUIdentifier pECUIdentifier, final byte[] pKey,
                                        final int pMileage);
}
