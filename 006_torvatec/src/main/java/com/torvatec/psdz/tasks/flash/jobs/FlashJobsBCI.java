package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.AIFContents;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.jobs.kwp2000.ProgrammingState;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

/**
 * Library which contains the calls to the flash jobs.<br>
 *
 * @class FlashJobsBCI
 */
@RegistryTypeInternal(implementor = FlashJobs.class, scope = ServiceConfiguration.ServiceScope.SESSION)
public interface FlashJobsBCI {

	/**
	 * checks, if a http connection can be established with remote flash server.<br>
	 * this method is to be called before performing flash.
	 * 
	 * @param pECUIdentifier
	 */
	boolean checkHttpConnection(final ECUIdentifier pECUIdentifier);

	/**
	 * requests the current programming state of the gateway.<br>
	 * only valid for BN2000 ECUs.<br>
	 * 
	 * @param pECUIdentifier
	 */
	ProgrammingState requestProgrammingState(final ECUIdentifier pECUIdentifier);

	/**
	 * executes the job PERFORM_DELETE_SWE
	 * 
	 * @param pECUIdentifier
	 * @param pSgbmId
	 */
	TAResult deleteSWE(final ECUIdentifier pECUIdentifier, final SGBMID pSgbmId);

	/**
	 * prepares a single ecu for flash<br>
	 * calls the job PREPARE_ECU_FOR_FLASH
	 **/
	ECUPreparationResultWrapper prepareEcuforFlash(final ECUIdentifier pECUIdentifier, boolean pFlaMode,
			boolean pCheckProgrammingCounter);

	/**
	 * executes job REQUEST_PREFERRED_PROTOCOL, and handles result.<br>
	 * In case of success, PROTOCOL is returned, in case of any other result, UDS
	 * value is returned (simply all non-success results).
	 * 
	 * @param pECUIdentifier
	 * @param pSgbmId        the sgbm id of the SW que to be flashed
	 **/
	Protocol requestPreferredFlashProtocol(final ECUIdentifier pECUIdentifier, SGBMID pSgbmId);

	/**
	 * performs the flash data transfer of the given uds SWE.
	 * 
	 * @param pToFlash
	 * @param pEraseRoutine
	 * @param pFlashRoutine
	 * @param pSWEUnit
	 * @param pRepetition
	 * @param pBlockSizeLimitImposedByGateways
	 * 
	 * @return Information on the translation of a flash result as well as some
	 *         response data of the executed job.
	 */
	TAResult performEcuFlashUDS(final ECUIdentifier pToFlash, final SGBMID pEraseRoutine,
			final SGBMID pFlashRoutine, final SGBMID pSWEUnit, boolean pRepetition,
			int pBlockSizeLimitImposedByGateways);

	/**
	 * Only builds the HTTP flash wrapper with SGBMID and URL set and does not execute it. The
	 * caller owns the returned wrapper and must execute and close it. Its job category is
	 * IBA_DEPLOY for process class PC_IBAD and SW_DEPLOY otherwise.
	 */
	JobWrapperFactory.JobWrapper createHttpFlashJobWrapper(ECUIdentifier pECUIdentifier, SGBMID pSwe);

	/**
	 * This method cleans up the gateway to remove the special programming status.
	 *
	 * @param pECUIdentifier  : ECUIdentifier of the gateway
	 * @param pUseFlaMode     boolean flag: flash mode true if flash was done in
	 *                        FlaMode
	 * @param pWroteAllSess   boolean flag: true if all ECUs were successully fllashed
	 * @param pVIN
	 * @param pAifContents
	 **/
	TAResult finalizeECUFlash(final ECUIdentifier pECUIdentifier, boolean pUseFlaMode, boolean pWroteAllSess, String pVIN, AIFContents pAifContents);

	/**
	 * executes the job AUTH_ECU_FOR_FLASH for security authentication.
	 *
	 * @param pECUIdentifier
	 * @param pKey authentication key for the ecu
	 * @param pMileage mileage used for the fingerprint
	 *
	 * @return result of the job execution
	 *
	 **/
	TAResult authenticateEcuForFlash(final ECUIdentifier pECUIdentifier, final byte[] pKey, final int pMileage);

}
