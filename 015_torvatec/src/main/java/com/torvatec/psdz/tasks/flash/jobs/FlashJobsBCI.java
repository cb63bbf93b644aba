/*
 * Declares the flash operations for one ECU; the registry annotation binds the interface to
 * FlashJobs with one instance per session. The methods cover preparation and authentication, UDS
 * flashing in plain, signed and file-based forms, finalization with optional AIF update, deleting
 * an SWE, querying protocol and programming state, and a three-step mirror flash.
 */
package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.AIFContents;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.jobs.kwp2000.ProgrammingState;
import com.torvatec.psdz.sad.data.AuthenticationLevelEnum;
import com.torvatec.psdz.tasks.flash.MirrorFlashResult;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = FlashJobs.class)
public interface FlashJobsBCI {
    /**
     * Takes a key and a mileage, the same inputs as the bootloader authentication method.
     */
    TAResult authenticateEcuForFlash(ECUIdentifier pEcuIdentifier, byte[] pKey, int pMileage);

    TAResult deleteSWE(ECUIdentifier pEcuIdentifier, SGBMID pSwe);

    /**
     * pUpdateAif controls whether the AIF text and contents are written; pModeChangeParameter has
     * the same role as in bootloader finalization.
     */
    TAResult finalizeECUFlash(ECUIdentifier pEcuIdentifier, boolean pFlashSucceeded, boolean pUpdateAif, String pAifText, AIFContents pAifContents, int pModeChangeParameter);

    TAResult performEcuFlashUDS(ECUIdentifier pToFlash, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSWEUnit, boolean pRepetition, int pBlockSizeLimitImposedByGateways);

    /**
     * Same inputs as performEcuFlashUDS plus signature bytes.
     */
    TAResult performEcuFlashUDSWithSignature(ECUIdentifier pToFlash, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSWEUnit, boolean pRepetition, int pBlockSizeLimitImposedByGateways, byte[] pSignature);

    /**
     * Same inputs as performEcuFlashUDS plus a file path for the flash data.
     */
    TAResult performFilebasedEcuFlashUDS(ECUIdentifier pToFlash, SGBMID pEraseRoutine, SGBMID pFlashRoutine, SGBMID pSWEUnit, boolean pRepetition, int pBlockSizeLimitImposedByGateways, String pFilePath);

    ECUPreparationResultWrapper prepareEcuforFlash(ECUIdentifier pEcuIdentifier, boolean pUseFlaMode, boolean pCheckProgrammingCounter);

    /**
     * Asks the ECU which protocol it prefers for flashing the given SWE.
     */
    Protocol requestPreferredFlashProtocol(ECUIdentifier pEcuIdentifier, SGBMID pSwe);

    ProgrammingState requestProgrammingState(ECUIdentifier pEcuIdentifier);

    AuthenticationLevelEnum getAuthenticationLevelProg();

    /**
     * First of the three mirror flash steps; the mode is a boxed Integer, not an int.
     */
    MirrorFlashResult prepareEcuForMirrorFlash(ECUIdentifier pEcuIdentifier, Integer pMirrorFlashMode, byte[] pData);

    /**
     * Carries four data blocks and the SWE ID; the mode matches the one passed to the preparation
     * step.
     */
    MirrorFlashResult performEcuMirrorFlash(ECUIdentifier pEcuIdentifier, Integer pMirrorFlashMode, byte[] pFirstBlock, byte[] pSecondBlock, byte[] pThirdBlock, byte[] pFourthBlock, SGBMID pSwe);

    /**
     * Final mirror flash step, taking the same mode and a data array like the preparation step.
     */
    MirrorFlashResult finalizeEcuMirrorFlash(ECUIdentifier pEcuIdentifier, Integer pMirrorFlashMode, byte[] pData);
}
