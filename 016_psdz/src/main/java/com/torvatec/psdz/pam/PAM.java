package com.torvatec.psdz.pam;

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

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Defines the methods to get/write data from/to an ECU.
 */
public interface PAM {
	
	/**
	 * Executes TAL in synchronous mode using the same thread that is used for
	 * method invocation.
	 * 
	 * @param connection
	 *            Connection to be used for communication with vehicle
	 * @param tal
	 *            TAL to be executed
	 * @param fa
	 *            StandardFA information of the vehicle
	 * @param fp
	 *            Vehicle Configuration of the vehicle
	 * @param prepareFlash
	 *            true if ECUs should be prepared for flash
	 * @param finalizeFlash
	 *            true if ECUs should be finalized after flash
	 * @param prepareCoding
	 *            true if vehicle should be prepared for coding
	 * @param finalizeCoding
	 *            true if vehicle should be finalized after coding
	 * @param talExecutionMode
	 *            the TAL execution mode according to
	 *            ExecuteTALModes
	 * @param withBackup
	 *            true when backup of FSC should be performed
	 * @param verifyFSC
	 *            true when FSC should be verified before coding
	 * @param verifyTSL
	 *            true when TSL should be verified before flash
	 * @param withTSLDistribution
	 *            true when TSL should be distributed to ECUs
	 * @param withRestore
	 *            true when ECU Info Object backup should be performed
	 * @param vin
	 *            the VIN where the TAL is executed
	 * @return TAL that was executed
	 */
	public TAL executeTALSync(Connection connection, TAL tal, FA fa, FP fp, boolean prepareFlash, boolean finalizeFlash, 
			boolean prepareCoding, boolean finalizeCoding, int talExecutionMode, boolean withBackup, boolean verifyFSC, 
			boolean verifyTSL, boolean withTSLDistribution, boolean withRestore, VIN vin);

	/**
	 * Executes TAL in asynchronous mode using an additional thread.
	 * An additional thread is started for the TAL execution.
	 * 
	 * @param connection
	 *            Connection to be used for communication with vehicle
	 * @param tal
	 *            TAL to be executed
	 * @param fa
	 *            StandardFA information of the vehicle
	 * @param fp
	 *            Vehicle Configuration of the vehicle
	 * @param prepareFlash
	 *            true if ECUs should be prepared for flash
	 * @param finalizeFlash
	 *            true if ECUs should be finalized after flash
	 * @param prepareCoding
	 *            true if vehicle should be prepared for coding
	 * @param finalizeCoding
	 *            true if vehicle should be finalized after coding
	 * @param talExecutionMode
	 *            the TAL execution mode according to
	 *            ExecuteTALModes
	 * @param withBackup
	 *            true when backup of FSC should be performed
	 * @param verifyFSC
	 *            true when FSC should be verified before coding
	 * @param verifyTSL
	 *            true when TSL should be verified before flash
	 * @param withTSLDistribution
	 *            true when TSL should be distributed to ECUs
	 * @param withRestore
	 *            true when ECU Info Object backup should be performed
	 * @param vin
	 *            the VIN where the TAL is executed
	 * @return the ID of the executed TAL
	 */
	public String executeTALAsync(Connection connection, TAL tal, FA fa, FP fp, boolean prepareFlash, boolean finalizeFlash, 
			boolean prepareCoding, boolean finalizeCoding, int talExecutionMode, boolean withBackup, boolean verifyFSC, 
			boolean verifyTSL, boolean withTSLDistribution, boolean withRestore, VIN vin);

	/**
	 * Request the current TAL execution status for an executing TAL.
	 * 
	 * @param talId
	 *            the id of the executing TAL
	 * @return the current TAL execution status
	 */
	public TAL requestTALExecutionStatus(String talId);

	/**
	 * Cancels a TAL execution that is in progress.
	 * 
	 * @param talId
	 *            the id of the executing TAL
	 * @return the current TAL execution status
	 */
	public TAL cancelTAL(String talId);

	/**
	 * Suspends execution of a TAL which is in progress.
	 * 
	 * @param talId
	 *            the id of the executing TAL
	 */
	public void suspendTAL(String talId);

	/**
	 * Resumes execution of a TAL which is suspended.
	 * 
	 * @param talId
	 *            the id of the executing TAL
	 */
	public void resumeTAL(String talId);

	/**
	 * Waits until the TAL execution is finished and returns the current TAL
	 * execution status.
	 * 
	 * @param talId
	 *            the id of the executing TAL
	 * @return the TAL execution status
	 */
	public TAL joinTAL(String talId);

	/**
	 * Waits until the TAL execution is finished or the timeout is reached and
	 * returns the current estimated execution status.
	 * 
	 * @param talId
	 *            the id of the executing TAL
	 * @param timeout
	 *            milliseconds to wait
	 * @return the current estimated TAL execution status
	 */
	public TAL joinTAL(String talId, long timeout);

	/**
	 * @param talId
	 *            remove TAL with TALID
	 */
	public void releaseTAL(String talId);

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
	public Map executeASAMJob(Connection connection, ECUIdentifier ecuIdentifier, String jobName, Map jobParameters);

	/**
	 * Initiates generation of SVT ist.
	 * 
	 * @param connection
	 *            the connection
	 * @return the generated list
	 */
	public List generateSVTIst(Connection connection);

	/**
	 * Request an NCD from the ECU (dissect data directly from the ECU).
	 * 
	 * @param connection
	 *            the connection
	 * @param ecu
	 *            the ECU identifier
	 * @param oldNCD
	 *            the old NCD
	 * @return the NCD
	 */
	public NCD requestNCDfromECU(Connection connection, ECUIdentifier ecu,
			NCD oldNCD);

	/**
	 * Request the content of the Customer Parameter Set (CPS) from an ECU.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecu
	 *            the ECU identifier
	 * @return CPS file represented as a byte array
	 */
	public byte[] requestCPSfromECU(Connection connection, ECUIdentifier ecu);

	/**
	 * Requests ECU information based on the provided ECU Identifier.
	 * 
	 * @param connection
	 *            the connection where the ECU is located
	 * @param ecuIdentifier
	 *            Identifier of the ECU to be queried
	 * @return the information about the ECU
	 */
	public ECUInformation requestECUInformationFromODX(Connection connection, ECUIdentifier ecuIdentifier);

	/**
	 * Gets the memory layout of an ECU.
	 * 
	 * @param connection
	 *            the connection to the vehicle
	 * @param ecuId
	 *            the identifier of the ECU for which memory is requested
	 * @return the memory layout of the ECU
	 */
	public ECUMemoryLayout requestECUMemoryLayout(Connection connection, ECUIdentifier ecuId);

	/**
	 * Read FA from VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @return the standard FA
	 */
	public StandardFA requestFAfromVCM(Connection connection);

	/**
	 * Read FA from the Configuration ECU installed in the vehicle.
	 * 
	 * @param connection
	 *            the connection
	 * @return the standard FA
	 */
	public StandardFA requestFAfromConfigECU(Connection connection);

	/**
	 * Read FP from VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @return the standard FP
	 */
	public StandardFP requestFPfromVCM(Connection connection);

	/**
	 * Read an I-stufe from VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @param iStufe
	 *            the I-stufe version
	 * @return the I-stufe
	 */
	public String requestIStufefromVCM(Connection connection, IStufeVersion iStufe);

	/**
	 * Read IStufen from VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @return the I stufen triple
	 */
	public IStufenTriple requestIStufenFromVCM(Connection connection);

	/**
	 * Request I-stufe from configuration ECU.
	 *
	 * @param connection the connection
	 * @return the I-stufe references
	 */
	public IStufeReferences requestIStufefromConfigECU(Connection connection);

	/**
	 * Request MVT from VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @param svtVersion
	 *            the SVT version
	 * @return the MVT
	 */
	public MVT requestMVTfromVCM(Connection connection, SVTVersion svtVersion);

	/**
	 * Request vin from VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @return vin
	 */
	public String requestVINfromVCM(Connection connection);

	/**
	 * Request VIN from configuration ECU object
	 * 
	 * @param connection
	 *            the connection
	 * @return the VIN
	 */
	public String requestVINfromConfigECU(Connection connection);

	/**
	 * Write FA to VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @param faForWriteToVCM
	 *            data to be written
	 */
	public void writeFAtoVCM(Connection connection, StandardFA faForWriteToVCM);

	/**
	 * Write FA to configuration ECU object
	 * 
	 * @param connection
	 *            the connection
	 * @param fa
	 *            FA to be written
	 * @param vin
	 *            the VIN
	 */
	public void writeFAtoConfigECU(Connection connection, StandardFA fa, String vin);

	/**
	 * Write FP to VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @param fpForWriteToVCM
	 *            data to be written
	 */
	public void writeFPtoVCM(Connection connection, StandardFP fpForWriteToVCM);

	/**
	 * Write an I-stufe to VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @param iStufeVer
	 *            the I-stufe version
	 * @param iStufeForWriteToVCM
	 *            the I-stufe to be written
	 */
	public void writeIStufetoVCM(Connection connection, IStufeVersion iStufeVer, String iStufeForWriteToVCM);

	/**
	 * Write I-stufen to VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @param production
	 *            the production
	 * @param shipment
	 *            the shipment
	 * @param current
	 *            the current
	 */
	public void writeIStufenToVCM(Connection connection,
			String production, String shipment, String current);

	/**
	 * Writes I-stufen into configuration ECU object
	 *
	 * @param connection the connection
	 * @param iStufeProduction the i stufe production
	 * @param iStufeShipment the i stufe shipment
	 * @param iStufeCurrent the i stufe current
	 * @param vin the VIN
	 */
	public void writeIStufeToConfigECU(Connection connection, String iStufeProduction, String iStufeShipment,
			String iStufeCurrent, String vin);

	/**
	 * Write MVT to VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @param mvtForWriteToVCM
	 *            data to be written
	 * @param isInternal
	 *            true if called internally by PAM
	 */
	public void writeMVTtoVCM(Connection connection, MVT mvtForWriteToVCM, boolean isInternal);

	/**
	 * get a list of available TargetSelectors.
	 * 
	 * @return a TargetSelector[]
	 */
	public TargetSelector[] getTargetSelectors();

	/**
	 * Request a List of CoMParams
	 * 
	 * @param connection
	 *            the connection
	 * @param ecu
	 *            the ecu
	 * @return list of COMParams
	 */
	public List requestComParamList(Connection connection, ECUIdentifier ecu);

	/**
	 * Read CoMParam value in the diag server.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecu
	 *            the ecu
	 * @param comParamName
	 *            the com param name
	 * @return com param value
	 */
	public String requestComParamValue(Connection connection, ECUIdentifier ecu, String comParamName);

	/**
	 * Set CoMParam value in the diag server.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecu
	 *            the ecu
	 * @param comParamName
	 *            the com param name
	 * @param comParamValue
	 *            the com param value
	 */
	public void setComParamValue(Connection connection, ECUIdentifier ecu, String comParamName,
			String comParamValue);

	/**
	 * Reset CoMParams of an ECU in the diag server.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecu
	 *            the ecu
	 */
	public void resetComParamsToDefaultValues(Connection connection, ECUIdentifier ecu);

	/**
	 * Reset CoMParams of all ECUs connected to the corresponding target
	 * selector in the diag server.
	 * 
	 * @param connection
	 *            the connection
	 */
	public void resetComParamsToDefaultValues(Connection connection);

	/**
	 * Requests the SWT status of an ECU specified by the SWT ECU ID.
	 * 
	 * @param connection
	 *            the connection
	 * @param swtECUID
	 *            the SWT ECU ID, which consists of the VIN, ECU and base
	 *            variant
	 * @param applicationID
	 *            the SWT application ID, which consists of the user ID and ECU
	 *            logistical address
	 * @param isAfterProgrammingRequired
	 *            true if ECU status is requested after programming
	 * @return the SWT status for ECU
	 */
	public SWTECU requestSWTStatusForECU(Connection connection, ECUIdentifier swtECUID,
			SWTApplicationID applicationID, boolean isAfterProgrammingRequired);

	/**
	 * Call a SWT diag service.
	 * 
	 * @param connection
	 *            the connection
	 * @param swtECUID
	 *            the SWT ECU ID, which consists of the VIN, ECU and base
	 *            variant
	 * @param serviceType
	 *            the SWT diag service type
	 * @param params
	 *            the parameters
	 * @return the SWT diag service result
	 */
	public SWTDiagServiceResult callSWTDiagService(Connection connection, ECUIdentifier swtECUID,
			SWTDiagServices serviceType, Map params);

	/**
	 * Update a TSL in a vehicle.
	 * 
	 * @param connection
	 *            the connection
	 * @param requestBNTNVersionUpdate
	 *            the request BNTN version update
	 * @param svtIst
	 *            the SVT ist
	 * @param distributeCertVersion
	 *            the SVT after distribution
	 */
	public void tslUpdate(Connection connection, boolean requestBNTNVersionUpdate, SVT svtIst, SVT distributeCertVersion);

	/**
	 * Requests the application data list of the ECU specified by the SWT ECU ID.
	 * 
	 * @param connection
	 *            the connection
	 * @param swtECUID
	 *            the SWT ECU ID, which consists of the VIN, ECU and base
	 *            variant
	 *            
	 * @return the application data list
	 */
	public List requestApplicationDataList(Connection connection, ECUIdentifier swtECUID);

	/**
	 * Requests a backup of managed data from VCM and stores it to a file.
	 * 
	 * @param vin
	 *            the VIN
	 * @param file
	 *            the file
	 */
	public void requestBackupdata(String vin, File file);

	/**
	 * Checks whether vehicle has VCM.
	 * 
	 * @param connection
	 *            the connection
	 * @return true if VCM is detected and ready for use, false otherwise
	 */
	public boolean hasVCM(Connection connection);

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
	public StandardMVT generateConfigFromVehicle(Connection connection, List ecusToBeWritten);

	/**
	 * Gets the ECUs which are added.
	 * 
	 * @param connection
	 *            the connection
	 * @return the added ECU list
	 */
	public List getAddedECUList(Connection connection);

	/**
	 * Gets the ECUs which are exchanged.
	 * 
	 * @param connection
	 *            the connection
	 * @return the exchanged ECU list
	 */
	public List getExchangedECUList(Connection connection);

	/**
	 * get eco vcm data from vcm backup
	 * 
	 * @param connection
	 *            the connection
	 * @return the FA
	 */
	public StandardFA requestFAFromBackup(Connection connection);

	/**
	 * get IStufe from vcm backup
	 * 
	 * @param connection
	 *            the connection
	 * @param iStufe
	 *            the I stufe version
	 * @return istufe
	 */
	public String requestIStufeFromBackup(Connection connection, IStufeVersion iStufe);

	/**
	 * Read IStufen from VCM backup
	 * 
	 * @param connection
	 *            the connection
	 * @return the I stufen triple
	 */
	public IStufenTriple requestIStufenFromVCMBackup(Connection connection);

	/**
	 * Request vin from VCM backup.
	 * 
	 * @param connection
	 *            the connection
	 * @return vin.
	 */
	public String requestVINFromBackup(Connection connection);

	/**
	 * get vin from vcm master
	 * 
	 * @param connection
	 *            the connection
	 * @return vin
	 */
	public String requestVINfromMaster(Connection connection);

	/**
	 * write FA to vcm backup
	 * 
	 * @param connection
	 *            the connection
	 * @param faForWriteToVCMBackup
	 *            the FA to write
	 */
	public void writeFAToVCMBackup(Connection connection, StandardFA faForWriteToVCMBackup);

	/**
	 * get FA from vcm backup
	 * 
	 * @param connection
	 *            the connection
	 * @return FA
	 */
	public StandardFA requestFAFromVCMBackup(Connection connection);

	/**
	 * write I-Stufe to vcm backup
	 * 
	 * @param connection
	 *            the connection
	 * @param iStufe
	 *            the I-stufe version
	 * @param iStufeToBeWritten
	 *            the I-stufe to write
	 */
	public void writeIStufetoVCMBackup(Connection connection, IStufeVersion iStufe,
			String iStufeToBeWritten);

	/**
	 * Write I-stufen to VCM backup.
	 * 
	 * @param connection
	 *            the connection
	 * @param production
	 *            the production
	 * @param shipment
	 *            the shipment
	 * @param current
	 *            the current
	 */
	public void writeIStufenToVCMBackup(Connection connection,
			String production, String shipment, String current);

	/**
	 * Check Connection
	 * 
	 * @param connection
	 *            the connection
	 */
	public boolean checkConnection(Connection connection);

	/**
	 * Verifies the vehicle security parameters
	 * 
	 * @param connection
	 *            the connection
	 * @param certVer4dist
	 *            the SVT after distribution
	 * @param ecusOfTargetSelector
	 *            list of ECUs for checking TSL
	 * @return result of MSM operation
	 */
	public MSMResult verifyVehicleSecurity(Connection connection, SVT certVer4dist,
			List ecusOfTargetSelector);

	/**
	 * Distributes TSLs to the given ECUs.
	 * 
	 * @param connection
	 *            the connection
	 * @param ecusOfTargetSelector
	 *            the ECUs of the target selector
	 */
	public void distributeTSLs(Connection connection, List ecusOfTargetSelector);

	/**
	 * Generates and stores a TSL.
	 * 
	 * @param connection
	 *            the connection
	 * @param svtForTSLDistribution
	 *            the svt for TSL distribution
	 */
	public void generateAndStoreTSL(Connection connection, StandardSVT svtForTSLDistribution);

	/**
	 * Get the estimated time for TAL execution, netto/brutto return time on
	 * request
	 * 
	 * @param connection
	 *            the connection
	 * @param tal
	 *            the TAL
	 * @param showPrePostProcessingTime
	 *            true if pre/post processing time should be added
	 * @return the execution time estimate for TAL
	 */
	public TAL getExecutionTimeEstimate(Connection connection, TAL tal,
			boolean showPrePostProcessingTime);

	/**
	 * Check TSL decryption for set of ECUs
	 * 
	 * @param connection
	 *            the connection
	 * @param ecusForCheckingTSL
	 *            the ECU Identifiers to check
	 * @return the result of the check
	 */
	public MSMResult checkTSLDecryption(Connection connection, List ecusForCheckingTSL);

	/**
	 * Update the VIN in ECUs from the master VIN.
	 * 
	 * @param connection
	 *            the connection
	 * @return VIN Synchronization Status
	 */
	public VINSyncStatus updateVINFromMaster(Connection connection);

	/**
	 * Generates the list of serial numbers in VCM.
	 * 
	 * @param connection
	 *            the connection
	 */
	public void generateListOfSerialNoInVCM(Connection connection);

}
