package com.torvatec.psdz.pam.programmer;

import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.ApprovalChargingState;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.InterfaceType;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.MVT;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardMVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUMemoryLayout;
import com.torvatec.psdz.api.data.mvb.IStufeReferences;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.IDDeleteTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.pam.ECUInformation;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.util.secutil.ExtendedAuthValue;
import com.torvatec.psdz.util.secutil.Seed;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Base class for all ECU programmers. Defines methods to be implemented for
 * Flash, Coding and Diagnostic operation in ECUs.
 * 
 */
public abstract interface Programmer
{
	/**
	 * Execute an ASAM job on an ECU.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecuIdentifier
	 *            the ECU identifier
	 * @param jobName
	 *            the name of the job
	 * @param jobParameters
	 *            the job parameters
	 * @return the result
	 */
	abstract Map executeASAMJob(Connection connection, ECUIdentifier ecuIdentifier, String jobName, Map jobParameters);

	/**
	 * Request an NCD from the ECU.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecu
	 *            the ECU identifier
	 * @param oldNCD
	 *            the old NCD
	 * @param flag
	 *            additional request option
	 * @return the NCD
	 */
	abstract NCD requestNCDfromECU(Connection connection, ECUIdentifier ecu, NCD oldNCD, boolean flag);

	/**
	 * Request the content of the Customer Parameter Set (CPS) from an ECU.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecu
	 *            the ECU identifier
	 * @return CPS file represented as a byte array
	 */
	abstract byte[] requestCPSfromECU(Connection connection, ECUIdentifier ecu);

	/**
	 * Any implementation must supply a non-null detail info, diag address and bus name, or the
	 * ECUInformation constructor throws PSdZArgumentException.
	 */
	abstract ECUInformation requestECUInformationFromODX(Connection connection, ECUIdentifier ecuIdentifier);

	abstract ECUMemoryLayout requestECUMemoryLayout(Connection connection, ECUIdentifier ecuIdentifier);

	/**
	 * Reads the VCM copy; the backup copy comes from requestFAfromVCMBackup, a separate call.
	 */
	abstract StandardFA requestFAfromVCM(Connection connection);

	/**
	 * Backup counterpart of requestFAfromVCM; PAM exposes it as requestFAFromVCMBackup, so the
	 * case differs between the two interfaces.
	 */
	abstract StandardFA requestFAfromVCMBackup(Connection connection);

	/**
	 * FP has only this VCM read here, with no backup or configuration ECU variant.
	 */
	abstract StandardFP requestFPfromVCM(Connection connection);

	/**
	 * Spelled with "From" here but "from" in PAM.requestFAfromConfigECU; implementations must
	 * match this spelling exactly.
	 */
	abstract StandardFA requestFAFromConfigECU(Connection connection);

	/**
	 * Reads the one I-stufe chosen by iStufe; requestIStufenFromVCM returns all three at once.
	 */
	abstract String requestIStufefromVCM(Connection connection, IStufeVersion iStufe);

	abstract IStufenTriple requestIStufenFromVCM(Connection connection);

	/**
	 * Backup counterpart of requestIStufenFromVCM, with the same IStufenTriple result.
	 */
	abstract IStufenTriple requestIStufenFromVCMBackup(Connection connection);

	/**
	 * PAM names this requestIStufeFromBackup; the arguments are the same.
	 */
	abstract String requestIStufefromVCMBackup(Connection connection, IStufeVersion iStufe);

	/**
	 * Returns IStufeReferences, not the IStufenTriple that the VCM reads return.
	 */
	abstract IStufeReferences requestIStufeFromConfigECU(Connection connection);

	/**
	 * The only VCM read in this interface that takes an SVTVersion argument.
	 */
	abstract MVT requestMVTfromVCM(Connection connection, SVTVersion svtVersion);

	/**
	 * Three VIN sources exist: master, backup and configuration ECU. Each returns a plain String.
	 */
	abstract String requestVINfromMaster(Connection connection);

	abstract String requestVINfromBackup(Connection connection);

	/**
	 * Spelled with "From" here but "from" in PAM.requestVINfromConfigECU.
	 */
	abstract String requestVINFromConfigECU(Connection connection);

	/**
	 * The FA and FP writes take StandardFA and StandardFP, not the FA and FP types that
	 * PAM.executeTALSync accepts.
	 */
	abstract void writeFAtoVCM(Connection connection, StandardFA faForWriteToVCM);

	abstract void writeFPtoVCM(Connection connection, StandardFP fpForWriteToVCM);

	/**
	 * Write MVT to VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @param mvtForWriteToVCM
	 *            data to be written
	 * @param isInternal
	 *            true if called internally
	 */
	abstract void writeMVTtoVCM(Connection connection, MVT mvtForWriteToVCM, boolean isInternal);

	/**
	 * Unlike writeFAtoVCM, this write also takes the VIN as a String. PAM spells it
	 * writeFAtoConfigECU.
	 */
	abstract void writeFAToConfigECU(Connection connection, StandardFA fa, String vin);

	/**
	 * The version comes before the value, the same order as PAM.writeIStufetoVCM.
	 */
	abstract void writeIStufetoVCM(Connection connection, IStufeVersion iStufeVer, String iStufeForWriteToVCM);

	/**
	 * The order is production, shipment, current. All three are Strings, so the compiler does not
	 * catch swapped arguments.
	 */
	abstract void writeIStufenToVCM(Connection connection, String production, String shipment, String current);

	/**
	 * Uses the same production, shipment, current order as writeIStufenToVCM, with the VIN last.
	 * PAM names this writeIStufeToConfigECU.
	 */
	abstract void writeIStufetoConfigECU(Connection connection, String iStufeProduction, String iStufeShipment,
			String iStufeCurrent, String vin);

	/**
	 * Selects the programming target for the given interface type.
	 * 
	 * @param targetSelector
	 *            the target selector
	 * @param interfaceType
	 *            the interface type
	 */
	abstract void selectProgrammingTarget(TargetSelector targetSelector, InterfaceType interfaceType)
			throws PSdZCommunicationException;

	/**
	 * Counterpart of selectProgrammingTarget. It takes no interface type.
	 */
	abstract void deselectProgrammingTarget(TargetSelector targetSelector) throws PSdZCommunicationException;

	/**
	 * Returns a raw List, so the element type is not fixed by this signature.
	 */
	abstract List requestComParamList(Connection connection, ECUIdentifier ecu);

	abstract String requestComParamValue(Connection connection, ECUIdentifier ecu, String comParamName);

	/**
	 * Names and values are Strings for both the read and the write, so values are not type checked
	 * here.
	 */
	abstract void setComParamValue(Connection connection, ECUIdentifier ecu, String comParamName,
			String comParamValue);

	abstract void resetComParamsToDefaultValues(Connection connection, ECUIdentifier ecu);

	/**
	 * This overload has no ECU argument. PAM describes the same call as resetting all ECUs of the
	 * connection's target selector.
	 */
	abstract void resetComParamsToDefaultValues(Connection connection);

	/**
	 * Executes a single TA on an ECU.
	 * 
	 * @param ta
	 *            the TA to be executed
	 * @param link
	 *            the link
	 * @param flag
	 *            execution option
	 * @param ecuIdentifier
	 *            the ECU identifier
	 * @param vin
	 *            the VIN
	 * @param tal
	 *            the TAL
	 * @param talLine
	 *            the TAL line
	 * @param statusLesenResult
	 *            the SWT status
	 * @param svk
	 *            the SVK
	 * @param workLocation
	 *            the work location
	 * @return the TA return code
	 */
	abstract TAReturnCode executeTA(TA ta, MCDLogicalLink link, boolean flag, ECUIdentifier ecuIdentifier,
			String vin, TAL tal, TALLine talLine, StatusLesenResult statusLesenResult, StandardSVK svk,
			File workLocation);

	/**
	 * Returns an ApprovalChargingState rather than a boolean; value is a raw int.
	 */
	abstract ApprovalChargingState checkProgrammingPower(Connection connection, int value);

	/**
	 * IllegalStateException is unchecked, so this throws clause documents the failure but does not
	 * force callers to handle it.
	 */
	abstract void lockProgrammingTarget(TargetSelector targetSelector) throws IllegalStateException;

	abstract void unlockProgrammingTarget(TargetSelector targetSelector);

	/**
	 * Query that pairs with lockProgrammingTarget and unlockProgrammingTarget.
	 */
	abstract boolean programmingTargetLocked(TargetSelector targetSelector);

	/**
	 * Works from an open MCDLogicalLink, not from an ECUIdentifier as isAEPECU does.
	 */
	abstract boolean isGateway(MCDLogicalLink link);

	/**
	 * Does the preflash tasks on the vehicle, e.g. switching on flux and some
	 * special handling of gateways for flashing. Assumes that PrepareFlashECU
	 * has already been executed
	 * 
	 * @param connection
	 *            the connection
	 * @param links
	 *            the links
	 * @param prepareForFlash
	 *            the prepare for flash
	 * @param xgwPTCANWakeup
	 *            wake up the PTCAN via XGW after flash preparation (should be
	 *            used only when previously called with prepareForFlash == false
	 *            to preserve flux)
	 */
	abstract void prepareVehicleforFlash(Connection connection, List links, boolean prepareForFlash, boolean xgwPTCANWakeup);

	/**
	 * Do the post flash tasks of the vehicle, e.g. switching off flux, some
	 * special handling of gateways for flashing
	 * 
	 * @param connection
	 *            the connection
	 * @param links
	 *            the links
	 * @param linksBackup
	 *            ECUs for backup of resources
	 * @param finalizeForFlash
	 *            with finalize
	 * @param xgwPTCANWakeup
	 *            wake up the PTCAN via XGW
	 */
	abstract void finalizeVehicleFlash(Connection connection, List links, List linksBackup, boolean finalizeForFlash, boolean xgwPTCANWakeup);

	/**
	 * Does the pre coding tasks on the vehicle, e.g. switching on flux and some
	 * special handling of gateways for coding. Assumes that
	 * prepareCodingECU/startFlashSessionCoding has already been executed
	 * 
	 * @param connection
	 *            the connection
	 */
	abstract void prepareVehicleCoding(Connection connection);

	/**
	 * Does the required ECU preparations for TAL Execution
	 * 
	 * @param connection
	 *            the connection
	 * @param ecusOfTal
	 *            the ECUs to be prepared
	 */
	abstract void prepareTALExecution(Connection connection, List ecusOfTal);

	/**
	 * Do the post coding tasks of the vehicle, e.g. switching on flux, some
	 * special handling of gateways for flashing. Assumes that finalize has
	 * already been executed.
	 * 
	 * @param connection
	 *            the connection
	 */
	abstract void finalizeVehicleCoding(Connection connection);

	/**
	 * Do the post execution tasks for an TAL.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecusOfTA
	 *            the ECUs of the TAL
	 */
	abstract void finalizeTALExecution(Connection connection, List ecusOfTA);

	/**
	 * Open an asynchronous diag connection to a given ECU.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecuIdentifier
	 *            the ECU to be connected to
	 * @return the connection handle
	 */
	abstract MCDLogicalLink openECUConnection(Connection connection, ECUIdentifier ecuIdentifier);

	/**
	 * Releases and closes the diagnostic connection to the ECU.
	 * 
	 * @param connection
	 *            the diagnostic connection to be closed
	 */
	abstract void closeECUConnection(MCDLogicalLink connection) throws PSdZCommunicationException;

	/**
	 * Authorizes the diag communication for an ECU. Only necessary for FBL
	 * cases.
	 * 
	 * @param links
	 *            the links
	 * @param aks
	 *            AKS used only for VMXX ECU
	 */
	abstract void authenticateECUforBLUpdate(MCDLogicalLink links, byte[] aks);

	/**
	 * Authorizes the diag communication for an ECU. For SE ECUs this
	 * established a secure tunnel automatically.
	 * 
	 * @param links
	 *            the links
	 * @param aks
	 *            AKS used Only for VM ECU
	 */
	abstract void authenticateECUforFlash(MCDLogicalLink links, byte[] aks);

	/**
	 * Authorizes for FSC coding purposes.
	 * 
	 * @param links
	 *            the links
	 * @param aks
	 *            AKS if vm ecu
	 */
	abstract void authenticateECUforCoding(MCDLogicalLink links, byte[] aks);

	/**
	 * Authenticates the ECU for FSC backup task.
	 * 
	 * @param links
	 *            the links
	 * @param aks
	 *            the AKS
	 */
	abstract void authenticateECUforFSCBackup(MCDLogicalLink links, byte[] aks);

	/**
	 * Authenticates the ECU for FSC deploy task.
	 * 
	 * @param links
	 *            the links
	 * @param aks
	 *            the aks
	 */
	abstract void authenticateECUforFSCDeploy(MCDLogicalLink links, byte[] aks);

	/**
	 * Authenticates the ECU for TSL distribution task.
	 * 
	 * @param links
	 *            the links
	 * @param aks
	 *            AKS for vmxx ecu
	 */
	abstract void authenticateECUforTSL(MCDLogicalLink links, byte[] aks);

	/**
	 * Sets the ECUs to flash session with fingerprint and performs the
	 * preFlashSession according to APDU tasks (flash preparations are done by
	 * PrepareVehicleFlash).
	 * 
	 * @param link
	 *            the link
	 * @param seed
	 *            the seed
	 * @param extAuthValue
	 *            the ext auth value
	 * @param programmingTaskFingerprintBackup
	 *            is Backup needed
	 * @param programmingTaskFingerprintRestore
	 *            is restore needed
	 * @return the preparation result
	 */
	abstract boolean prepareECUforFlash(MCDLogicalLink link, Seed seed, ExtendedAuthValue extAuthValue,
			boolean programmingTaskFingerprintBackup, boolean programmingTaskFingerprintRestore);

	/**
	 * Performs the ECU flash according to APDU tasks.
	 * 
	 * @param link
	 *            the link
	 * @param flashSGBM1
	 *            the flash SGBM1
	 * @param flashSGBM2
	 *            the flash SGBM2
	 * @param flashSGBM3
	 *            the flash SGBM3
	 * @param flc_values
	 *            the FLC values
	 * @param flc_mask_values
	 *            the FLC mask values
	 */
	abstract void performECUFlash(MCDLogicalLink link, SGBMID flashSGBM1, SGBMID flashSGBM2, SGBMID flashSGBM3,
			long[] flc_values, long[] flc_mask_values);

	/**
	 * Finalizes the ECU flash updates according to APDU tasks followed by the
	 * ECU reset.
	 * 
	 * @param link
	 *            the link
	 * @param clearFlc
	 *            the clear FLC flag
	 * @param hasFscBackup
	 *            true if an FSC backup exists
	 * @param mode
	 *            the mode (partial/complete)
	 * @param tls
	 *            the TLs
	 * @param sigs
	 *            the sigs
	 * @param authv
	 *            the authv
	 * @param reactivatedTLs
	 *            the reactivated TLs
	 * @param customerPSMapSiteOrders
	 *            the customer PS map site orders
	 * @param checkPSMapSiteOrderOnEcus
	 *            the check PS map site order on ECUs
	 * @param checkPSMapCheckSum
	 *            the check PS map check sum
	 * @param fscThreadName
	 *            the FSC thread name
	 * @param vin
	 *            the VIN
	 * @param coding
	 *            the coding
	 * @param btld
	 *            the BTLD
	 */
	abstract void finalizeECUFlash(MCDLogicalLink link, boolean clearFlc, boolean hasFscBackup, String mode, long tls,
			long sigs, long authv, byte[] reactivatedTLs, byte[] customerPSMapSiteOrders,
			byte[] checkPSMapSiteOrderOnEcus, long checkPSMapCheckSum,
			String fscThreadName, String vin, int coding, String btld);

	/**
	 * Prepares the ECU for coding task (both partial and complete) according to
	 * APDU tasks.
	 * 
	 * @param link
	 *            the link
	 * @param seed
	 *            the seed
	 * @param extAuthValue
	 *            the ext auth value
	 */
	abstract void prepareECUforCoding(MCDLogicalLink link, Seed seed, ExtendedAuthValue extAuthValue);

	/**
	 * Performs the ECU coding according to APDU tasks.
	 * 
	 * @param link
	 *            the link
	 * @param ncd
	 *            the NCD to be coded
	 */
	abstract void performECUCoding(MCDLogicalLink link, NCD ncd);

	/**
	 * Finalizes the ECU coding according to APDU tasks.
	 * 
	 * @param link
	 *            the link
	 * @param cpsBackup
	 *            the CPS file
	 * @param dpsBackup
	 *            the DPS file
	 */
	abstract void finalizeECUCoding(MCDLogicalLink link, byte[] cpsBackup,
			byte[] dpsBackup);

	/**
	 * Installs the ECU bootloader.
	 * 
	 * @param link
	 *            the link
	 * @param cFlc
	 *            the clear flc
	 */
	abstract void installECUBL(MCDLogicalLink link, boolean cFlc);

	/**
	 * Prepares the ECU for flash boot loader according to APDU tasks.
	 * 
	 * @param blLink
	 *            the FBL link
	 * @param seed
	 *            the seed
	 * @param extAuthValue
	 *            the ext auth value
	 * @param cancelAndResume
	 *            the cancel and resume is allowed
	 * @param fingerPrintBackup
	 *            is Backup needed
	 */
	abstract void prepareECUforBLUpdate(MCDLogicalLink blLink, Seed seed, ExtendedAuthValue extAuthValue,
			boolean cancelAndResume, boolean fingerPrintBackup);

	/**
	 * Performs the FBL ECU flash according to APDU tasks.
	 * 
	 * @param blLink
	 *            the FBL link
	 * @param flashSGBM1
	 *            the flash SGBM1
	 * @param flashSGBM2
	 *            the flash SGBM2
	 * @param flashSGBM3
	 *            the flash SGBM3
	 */
	abstract void performECUFlashBL(MCDLogicalLink blLink, SGBMID flashSGBM1, SGBMID flashSGBM2, SGBMID flashSGBM3);

	/**
	 * Finalizes the ECU flash for boot loader updates according to APDU tasks
	 * followed by the ECU reset.
	 * 
	 * @param blLink
	 *            the FBL link
	 * @param flashSGBM1
	 *            the flash SGBM1
	 * @param taCancelAndResume
	 *            the ta cancel and resume
	 * @param forcePreflash
	 *            the force preflash flag
	 */
	abstract void finalizeECUBLUpdate(MCDLogicalLink blLink, SGBMID flashSGBM1, boolean taCancelAndResume, boolean forcePreflash);

	/**
	 * Reads the SVK for an ECU.
	 * 
	 * @param link
	 *            MCDLogicalLink of ECU
	 * @return the SVK
	 */
	abstract StandardSVK requestSVKfromECU(MCDLogicalLink link);

	/**
	 * Requests the SWT status of an ECU specified by the SWT ECU ID.
	 * 
	 * @param connection
	 *            the connection
	 * @param swtECUID
	 *            the SWT ECU ID, which consists of VIN, ECU and base variant
	 * @param applicationID
	 *            the SWT application ID, which consists of the user ID and ECU
	 *            logistical address
	 * @param isAfterProgramming
	 *            true if ECU status is requested after programming
	 * @return the SWT status for ECU
	 */
	abstract SWTECU requestSWTStatusForECU(Connection connection, ECUIdentifier swtECUID,
			SWTApplicationID applicationID, boolean isAfterProgramming);

	/**
	 * Prepares ECU for FSC deployment.
	 * 
	 * @param link
	 *            link for ECU with FSC deploy task
	 * @param seed
	 *            the seed
	 */
	abstract void prepareECUforFSCDeploy(MCDLogicalLink link, Seed seed);

	/**
	 * Finalizes FSC deploy task on ECUs.
	 * 
	 * @param link
	 *            the link
	 */
	abstract void finalizeECUFSCDeploy(MCDLogicalLink link);

	/**
	 * Execute SWT diag job on an ECU.
	 * 
	 * @param connection
	 *            the connection
	 * @param swtECUID
	 *            the SWT ECU ID, which consists of VIN, ECU and base variant
	 * @param serviceType
	 *            the diag service name
	 * @param params
	 *            the parameters
	 */
	abstract SWTDiagServiceResult callSWTDiagService(Connection connection, ECUIdentifier swtECUID,
			SWTDiagServices serviceType, Map params);

	/**
	 * Update TSL in a vehicle
	 * 
	 * @param connection
	 *            the connection
	 * @param requestBNTNVersionUpdate
	 *            the request BNTN version update
	 * @param svtIst
	 *            the SVT ist
	 * @param distributionSVT
	 *            the SVT after distribution
	 */
	abstract void tslUpdate(Connection connection, boolean requestBNTNVersionUpdate, SVT svtIst, SVT distributionSVT);

	/**
	 * Reads the programming counters for an ECU.
	 * 
	 * @param connection
	 *            the Connection
	 * @param ecuIdentifier
	 *            the ECUIdentifier of ECU
	 * @return the programming counters
	 */
	abstract int requestProgrammingCounter(Connection connection, ECUIdentifier ecuIdentifier);

	/**
	 * Reads the SWT status for an ECU.
	 * 
	 * @param link
	 *            the link
	 * @return the SWT status
	 */
	abstract StatusLesenResult requestSWTStatus(MCDLogicalLink link);

	/**
	 * Prepares an ECU for FSC backup request.
	 * 
	 * @param link
	 *            link of ECU for which FSC has to be backed up
	 * @param seed
	 *            the seed
	 */
	abstract void prepareECUforFSCBackup(MCDLogicalLink link, Seed seed);

	/**
	 * Finalizes an ECU after FSC backup request.
	 * 
	 * @param link
	 *            ECU link
	 */
	abstract void finalizeECUFSCBackup(MCDLogicalLink link);

	/**
	 * Finalize ECU ID backup
	 * 
	 * @param link
	 *            ECU link
	 */
	abstract void finalizeECUIdBackupRestoreDelete(MCDLogicalLink link);

	/**
	 * Prepare ECU for ID backup
	 * 
	 * @param link
	 *            ECU link
	 */
	abstract void prepareECUIdBackupRestoreDelete(MCDLogicalLink link);

	/**
	 * Check decryption of TSL by each TAL ECU.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecusOfTal
	 *            the ECUs of the TAL
	 * @return the result of the check
	 */
	abstract MSMResult checkTSLDecryption(Connection connection, List ecusOfTal);

	/**
	 * Distribute TSL to the given ECUs.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecusOfTal
	 *            the ECUs of the TAL
	 */
	abstract void distributeTSL(Connection connection, List ecusOfTal);

	/**
	 * Goes the reverse way from openECUConnection: from an open link back to the ECU's diag
	 * address.
	 */
	abstract DiagAddress extractDiagAddressFromLogicalLink(MCDLogicalLink link);

	/**
	 * Generate and save new TSL.
	 * 
	 * @param connection
	 *            the connection
	 * @param genAndStoreTSLSvt
	 *            the gen and store TSL SVT
	 */
	abstract void generateAndStoreTSL(Connection connection, StandardSVT genAndStoreTSLSvt);

	/**
	 * Generates a StandardMVT for written ECUs during vehicle production
	 *
	 * @param connection
	 *            the connection
	 * @param ecusToBeWritten
	 *            list of ECUIdentifier to be written
	 * @return StandardMVT with entries containing data of ECUs which were
	 *         written, remaining data will be set to NOT_WRITTEN
	 */
	abstract StandardMVT generateConfigFromVehicle(Connection connection, List ecusToBeWritten);

	/**
	 * Generates SVT ist.
	 *
	 * @param connection
	 *            the connection
	 * @return the generated list
	 */
	abstract List generateSVTist(Connection connection);

	/**
	 * Gets the ECU's which are added to the SVT ist.
	 *
	 * @param connection
	 *            the connection
	 * @return the added ECU list
	 */
	abstract List getAddedECUList(Connection connection);

	/**
	 * Returns void, so results can only come back through the busNames and diagAddr lists the
	 * caller passes in. Pass mutable lists.
	 */
	void getECUBusInformationFromODX(TargetSelector targetSelector, ECUIdentifier ecu, List busNames, List diagAddr);

	/**
	 * Returns a raw Map; the key and value types are not fixed by this signature. ECUInformation
	 * stores bus channels as a long.
	 */
	abstract Map getBusChannelNumbersFromODX(Connection connection);

	/**
	 * Gets the ECU's which are exchanged.
	 *
	 * @param connection
	 *            the connection
	 * @return the exchanged ECU list
	 */
	abstract List getExchangedECUList(Connection connection);

	/**
	 * Takes only the connection; isAEPECU asks about a single ECU.
	 */
	abstract boolean hasAEP(Connection connection);

	/**
	 * PAM documents the same call as true only when a VCM is detected and ready for use.
	 */
	abstract boolean hasVCM(Connection connection);

	/**
	 * Checks if is BN 2000 ECU.
	 * 
	 * @param link
	 *            the link
	 * @return true, if is BN 2000 ECU
	 */
	boolean isBN2000ECU(MCDLogicalLink link);

	/**
	 * Checks if is AEP ECU.
	 *
	 * @param connection
	 *            the connection
	 * @param ecuIdentifier
	 *            the ECU identifier
	 * @return true, if is AEP ECU
	 */
	abstract boolean isAEPECU(Connection connection, ECUIdentifier ecuIdentifier);

	/**
	 * Of the three ID calls, only backup takes a work location. Delete takes no ECU identifier.
	 */
	abstract void performECUIDBackup(MCDLogicalLink link, IDBackupTA programmingTask, ECUIdentifier ecuIdentifier, File workLocation);

	abstract void performECUIDDelete(MCDLogicalLink link, IDDeleteTA programmingTask);

	abstract void performECUIDRestore(MCDLogicalLink link, IDRestoreTA programmingTask, ECUIdentifier ecuIdentifier);

	/**
	 * Takes a Seed but no ExtendedAuthValue, like the FSC prepare calls and unlike
	 * prepareECUforFlash and prepareECUforCoding.
	 */
	abstract void prepareECUforTSL(MCDLogicalLink link, Seed seed);

	/**
	 * Request application data list.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecuIdentifier
	 *            the ECU identifier
	 * @return List of ApplicationData
	 */
	abstract List requestApplicationDataList(Connection connection, ECUIdentifier ecuIdentifier);

	/**
	 * Verifies the vehicle security parameters
	 *
	 * @param connection
	 *            the connection
	 * @param targetData
	 *            the target data
	 * @param ecusOfTargetSelector
	 *            list of ECUs for checking TSL
	 * @return result of MSM operation
	 */
	abstract MSMResult verifyVehicleSecurity(Connection connection, SVT targetData, List ecusOfTargetSelector);

	/**
	 * The algorithm is chosen by a raw int, so the compiler does not catch an out-of-range value.
	 * The missing abstract keyword changes nothing in an interface.
	 */
	byte[] signChallenge(MCDLogicalLink link, AuSSecurity ausSecurityClient, Seed seed,
			ExtendedAuthValue extAuthValue, int algoEnumValue);

	/**
	 * Get the programming timing parameters
	 * 
	 * @param connection
	 *            the connection
	 * @param ecuIdentifier
	 *            the ECU identifier
	 * @return the flash timing parameters
	 */
	abstract FlashTimingParameters getECUFlashTiming(Connection connection, ECUIdentifier ecuIdentifier);

	/**
	 * Write FA to VCM backup.
	 *
	 * @param connection
	 *            the connection
	 * @param faForWriteToVCM
	 *            the fa for write to VCM
	 */
	abstract void writeFAtoVCMBackup(Connection connection, StandardFA faForWriteToVCM);

	/**
	 * Write IStufe to VCM backup.
	 *
	 * @param connection
	 *            the connection
	 * @param iStufeToBeWritten
	 *            the iStufe to be written
	 * @param iStufe
	 *            the iStufe version
	 */
	abstract void writeIStufetoVCMBackup(Connection connection, String iStufeToBeWritten, IStufeVersion iStufe);

	/**
	 * Uses the same production, shipment, current order as writeIStufenToVCM.
	 * writeIStufetoVCMBackup above takes the value before the version, the reverse of
	 * writeIStufetoVCM.
	 */
	abstract void writeIStufenToVCMBackup(Connection connection, String production, String shipment, String current);

	/**
	 * Update iVIN of ECUs with the best available VIN
	 *
	 * @param connection
	 *            the connection
	 */
	VINSyncStatus updateVINFromMaster(Connection connection);

	/**
	 * Returns a boolean; PAM.checkConnection has the same signature.
	 */
	abstract boolean checkConnection(Connection connection);

	/**
	 * Takes no connection or ECU, so it can only act on state held by the implementation.
	 */
	abstract void resetTransactionCounters();

	/**
	 * Returns nothing, so callers get no result from this call.
	 */
	void generateListOfSerialNoInVCM(Connection connection);

}
