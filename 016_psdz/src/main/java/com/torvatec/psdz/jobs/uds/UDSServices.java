/*
 * Wraps diagnostic services of an ASAM MCD-3 D logical link as one method per service, plus
 * helpers that read values back out of responses and results. Each service method creates a
 * primitive on the caller's link by its short name and fills named request parameters with text,
 * unsigned numbers or byte fields, some of them fixed. It then runs the primitive with
 * executeSync, passes result and primitive to the job's logService (all but setComParam do this),
 * removes the primitive from the link and returns the raw result. The only shared state is the job
 * from the constructor; the link comes with every call, so the caller owns it and decides the
 * order of services. Address, size and block number fields are sized from AFID and LFID format
 * values, which the code treats as bit counts.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDDbProtocolParameterSet;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProtocolParameterSet;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.dspar.ListEntryResult;
import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.ApplicationDataProcessingType;
import com.torvatec.psdz.jobs.LongWrapper;
import com.torvatec.psdz.util.progutil.DataConversionHelper;

public class UDSServices
{
	/**
	 * Receives every executed primitive with its result through logService; set once in the
	 * constructor and used by all service methods except setComParam.
	 */
	private AbstractJob		mJob;

	/**
	 * Stores only the job; no link is kept, so one instance can drive services on whichever link
	 * each call passes in.
	 */
	public UDSServices(AbstractJob pJob)
	{
		this.mJob = pJob;
	}

	public final int	TD_HEADER_LEN								= 2;

	/**
	 * Converts between the AFID/LFID format values, which count bits, and the byte lengths of the
	 * address, size and block number fields: a format value of 32 means a 4-byte field, and a byte
	 * length of 3 is written as 24.
	 */
	public final int	BITS_PER_BYTE								= 8;

	/**
	 * Length of the ISTUFE.
	 */
	private static final int		ISTUFE_LENGTH								= 14;

	/**
	 * Clears trouble code information with CDTCI_GODTC always set to the fixed text allGroups, so
	 * this method offers no way to clear a single group.
	 */
	public MCDResult clearDiagnosticTroubleCodeInformation(MCDLogicalLink pLogicalLink) throws MCDException
	{
		MCDDiagComPrimitive clearDiagnosticTroubleCodeInformationService =
			pLogicalLink.createDiagComPrimitiveByName("CDTCI");

		// Example for setting value of request parameter 1
		MCDRequestParameter param_CDTCI_GODTC =
			clearDiagnosticTroubleCodeInformationService.getRequest().getRequestParameters().getItemByName(
				"CDTCI_GODTC");
		MCDValue recordDataIdentifier = param_CDTCI_GODTC.createValue();
		recordDataIdentifier.setUnicode2string("allGroups");

		// Execute service
		MCDResult result = clearDiagnosticTroubleCodeInformationService.executeSync();
		// log service
		this.mJob.logService(result, clearDiagnosticTroubleCodeInformationService);
		// release service
		pLogicalLink.removeDiagComPrimitive(clearDiagnosticTroubleCodeInformationService);

		// The raw result goes back unread; a negative answer can arrive as a result whose hasError
		// is set rather than as an exception, which is how poll tests success.
		return result;
	}

	/**
	 * Only the control type comes from the caller and is passed through as a text name; the
	 * communication type is fixed below.
	 */
	public MCDResult communicationControl(MCDLogicalLink pLogicalLink, String pType) throws MCDException
	{
		MCDDiagComPrimitive communicationControlService = pLogicalLink.createDiagComPrimitiveByName("CC");

		// Example for setting value of request parameter 1
		MCDRequestParameter param_controlType =
			communicationControlService.getRequest().getRequestParameters().getItemByName("CC_LEV_CTRLTP");
		MCDValue controlType = param_controlType.createValue();
		controlType.setUnicode2string(pType);
		// Example for setting value of request parameter 2
		MCDRequestParameter param_communicationType =
			communicationControlService.getRequest().getRequestParameters().getItemByName("CC_CTP_NCM");
		MCDValue communicationType = param_communicationType.createValue();
		// Fixed value with no parameter feeding it, so a different communication type needs a
		// change here.
		communicationType.setUnicode2string("disable_1");

		// Execute service
		MCDResult result = communicationControlService.executeSync();
		// log service
		this.mJob.logService(result, communicationControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(communicationControlService);

		return result;
	}

	/**
	 * pType goes into CDTCS_LEV_DTCSTP as a text name without any check here; the names accepted
	 * are those the service parameter defines.
	 */
	public MCDResult controlDTCSetting(MCDLogicalLink pLogicalLink, String pType) throws MCDException
	{
		MCDDiagComPrimitive controlDTCSettingService = pLogicalLink.createDiagComPrimitiveByName("CDTCS");

		// Example for setting value of request parameter 1
		MCDRequestParameter param_DTCSettingType =
			controlDTCSettingService.getRequest().getRequestParameters().getItemByName("CDTCS_LEV_DTCSTP");
		MCDValue dtcSettingType = param_DTCSettingType.createValue();
		dtcSettingType.setUnicode2string(pType);

		// Execute service
		MCDResult result = controlDTCSettingService.executeSync();
		// log service
		this.mJob.logService(result, controlDTCSettingService);
		// release service
		pLogicalLink.removeDiagComPrimitive(controlDTCSettingService);

		return result;
	}

	/**
	 * Passes pSessionType unchanged as the text value of DSC_LEV_DS; no session state is kept by
	 * this class, so the caller tracks which session is active.
	 */
	public MCDResult diagnosticSessionControl(MCDLogicalLink pLogicalLink, String pSessionType) throws MCDException
	{
		MCDDiagComPrimitive diagnosticSessionControlService = pLogicalLink.createDiagComPrimitiveByName("DSC");

		// Example for setting value of request parameter 1
		MCDRequestParameter param_diagnosticSessionType =
			diagnosticSessionControlService.getRequest().getRequestParameters().getItemByName("DSC_LEV_DS");
		MCDValue diagnosticSessionType = param_diagnosticSessionType.createValue();
		diagnosticSessionType.setUnicode2string(pSessionType);

		// Execute service
		MCDResult result = diagnosticSessionControlService.executeSync();
		// log service
		this.mJob.logService(result, diagnosticSessionControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(diagnosticSessionControlService);

		return result;
	}

	/**
	 * Passes pResetType unchanged as the text value of ER_LEV_RT; nothing in this method waits for
	 * the control unit to come back after the reset.
	 */
	public MCDResult ecuReset(MCDLogicalLink pLogicalLink, String pResetType) throws MCDException
	{
		MCDDiagComPrimitive ecuResetService = pLogicalLink.createDiagComPrimitiveByName("ER");

		// Example for setting value of request parameter 1
		MCDRequestParameter param_resetTypeValue =
			ecuResetService.getRequest().getRequestParameters().getItemByName("ER_LEV_RT");
		MCDValue resetTypeValue = param_resetTypeValue.createValue();
		resetTypeValue.setUnicode2string(pResetType);

		// Execute service
		MCDResult result = ecuResetService.executeSync();
		// log service
		this.mJob.logService(result, ecuResetService);
		// release service
		pLogicalLink.removeDiagComPrimitive(ecuResetService);

		return result;
	}

	/**
	 * Runs RDBI_ADS with no request parameters. The removal sits in a finally block, so the
	 * primitive leaves the link even when executeSync or logService throws; poll depends on this
	 * because it calls this method repeatedly and swallows each MCDException.
	 */
	public MCDResult readDataByIdentifierActDiagSess(MCDLogicalLink pLogicalLink) throws MCDException
	{
		MCDDiagComPrimitive readDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("RDBI_ADS");

		try
		{
			// Execute service
			MCDResult result = readDataByIdentifierService.executeSync();
			// log service
			this.mJob.logService(result, readDataByIdentifierService);

			// Returning inside the try still runs the finally block, so the order is execute, log,
			// remove, then the caller gets the result.
			return result;
		}
		finally
		{
			// release service
			pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
		}
	}

	/**
	 * Reads the record named by the fixed text Codierpruefstempel in RDBI_DID;
	 * writeDataByIdentifierCPS uses the same text for its identifier.
	 */
	public MCDResult readDataByIdentifierCPS(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// create service
		MCDDiagComPrimitive RDBIService = pLogicalLink.createDiagComPrimitiveByName("RDBI_CPS");
		// set parameters
		MCDRequestParameter param_RDBI_DID =
			RDBIService.getRequest().getRequestParameters().getItemByName("RDBI_DID");
		MCDValue RDBI_DID = param_RDBI_DID.createValue();
		RDBI_DID.setUnicode2string("Codierpruefstempel");
		// execute service
		MCDResult result = RDBIService.executeSync();
		// log service
		this.mJob.logService(result, RDBIService);
		// release service
		pLogicalLink.removeDiagComPrimitive(RDBIService);
		// return result
		return result;
	}

	/**
	 * Runs RDBI_FTP with no request parameters. getEraseMemoryTime, getCheckMemoryTime,
	 * getBootloaderInstallationTime, getAuthenticationTime and getResetTime read parameters named
	 * RDBI_DID_FTP_RESP_... from a response that the caller hands them.
	 */
	public MCDResult readDataByIdentifierFlashTimingParameter(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// create service
		MCDDiagComPrimitive RDBIService = pLogicalLink.createDiagComPrimitiveByName("RDBI_FTP");
		// execute service
		MCDResult result = RDBIService.executeSync();
		// log service
		this.mJob.logService(result, RDBIService);
		// release service
		pLogicalLink.removeDiagComPrimitive(RDBIService);
		// return result
		return result;
	}

	/**
	 * Runs RDBI_MST with no request parameters; getMemorySegmentation reads RDBI_MST_ENTRY
	 * structures out of a response passed to it.
	 */
	public MCDResult readDataByIdentifierMemSegTable(MCDLogicalLink pLogicalLink) throws MCDException
	{
		MCDDiagComPrimitive readDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("RDBI_MST");
		// no parameters to set
		// Execute service
		MCDResult result = readDataByIdentifierService.executeSync();
		// log service
		this.mJob.logService(result, readDataByIdentifierService);
		// release service
		pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
		// return result
		return result;
	}

	/**
	 * Unlike the named reads, the identifier is a number: pIdentifier goes into RDBI_PLAIN_DID
	 * through setUint32, so the caller supplies the numeric identifier itself instead of a text
	 * name.
	 */
	public MCDResult readDataByIdentifierPLAIN(MCDLogicalLink pLogicalLink, int pIdentifier) throws MCDException
	{
		MCDDiagComPrimitive readDataByIdentifierPlainService =
			pLogicalLink.createDiagComPrimitiveByName("RDBI_PLAIN");

		MCDRequestParameter param_dataIdentifier =
			readDataByIdentifierPlainService.getRequest().getRequestParameters().getItemByName("RDBI_PLAIN_DID");
		MCDValue dataIdentifier = param_dataIdentifier.createValue();
		// The int widens to long for setUint32, so identifiers are limited to what an int
		// parameter can carry.
		dataIdentifier.setUint32(pIdentifier);

		// Execute service
		MCDResult result = readDataByIdentifierPlainService.executeSync();
		// log service
		this.mJob.logService(result, readDataByIdentifierPlainService);
		// release service
		pLogicalLink.removeDiagComPrimitive(readDataByIdentifierPlainService);
		// return result
		return result;
	}

	/**
	 * Runs RDBI_PC with its preset request values only; any counter value has to be read from the
	 * returned result by the caller.
	 */
	public MCDResult readDataByIdentifierProgCounter(MCDLogicalLink pLogicalLink) throws MCDException
	{
		MCDDiagComPrimitive readDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("RDBI_PC");
		// Execute service
		MCDResult result = readDataByIdentifierService.executeSync();
		// log service
		this.mJob.logService(result, readDataByIdentifierService);
		// release service
		pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
		// return result
		return result;
	}

	/**
	 * The text identifier goes into RDBI_DID of RDBI_VCM; writeDataByIdentifierVCM takes the same
	 * kind of text identifier for its WDBI_DID.
	 */
	public MCDResult readDataByIdentifierVCM(MCDLogicalLink pLogicalLink, String pIdentifier) throws MCDException
	{
		// RDBI Identifier VCM
		MCDDiagComPrimitive readDataByIdentifierService =
			pLogicalLink.createDiagComPrimitiveByName("RDBI_VCM");
		// Example for setting value of request parameter 1
		MCDRequestParameter param_RDBI_DID =
			readDataByIdentifierService.getRequest().getRequestParameters().getItemByName("RDBI_DID");
		MCDValue RDBI_DID_Value = param_RDBI_DID.createValue();
		RDBI_DID_Value.setUnicode2string(pIdentifier);
		// Execute service
		MCDResult result = readDataByIdentifierService.executeSync();
		// log service
		this.mJob.logService(result, readDataByIdentifierService);
		// release service
		pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
		// return result
		return result;
	}

	/**
	 * Runs RDBI_VIN with no request parameters; getVINFromResult turns the RDBI_DID_VIN_RESP_VIN
	 * byte field of a response into a String.
	 */
	public MCDResult readDataByIdentifierVIN(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// get service
		MCDDiagComPrimitive readDataByIdentifierService = pLogicalLink.createDiagComPrimitiveByName("RDBI_VIN");
		// execute service
		MCDResult result = readDataByIdentifierService.executeSync();
		// log service
		this.mJob.logService(result, readDataByIdentifierService);
		// release service
		pLogicalLink.removeDiagComPrimitive(readDataByIdentifierService);
		// return result
		return result;
	}

	/**
	 * Initializes the steps to download the data.
	 * Address and size lengths are taken from the AFID and LFID defaults.
	 * 
	 * @param pLogicalLink
	 * @param pStartAdress
	 * @param pSize
	 * @return
	 * @throws MCDException
	 */
	public MCDResult requestDownload(MCDLogicalLink pLogicalLink, long pStartAdress, long pSize)
		throws MCDException
	{
		// get RD service
		MCDDiagComPrimitive requestDownloadService = pLogicalLink.createDiagComPrimitiveByName("RD");

		// All four parameters are looked up in this one collection, fetched once.
		MCDRequestParameters reqParams = requestDownloadService.getRequest().getRequestParameters();

		MCDRequestParameter param_memoryAddressFormat = reqParams.getItemByName("AFID");
		// getValue instead of createValue: the address format is only read as preset on the
		// request and never written, so the address field width follows the service definition.
		MCDValue memoryAddressFormat = param_memoryAddressFormat.getValue();
		// The cast applies to getUint32 before the division, and integer division drops any
		// remainder: an AFID of 32 gives 4 bytes, 24 gives 3, and 12 gives 1.
		int memoryAddressByteLen = (int) memoryAddressFormat.getUint32() / BITS_PER_BYTE;

		// MemoryAddress
		MCDRequestParameter param_memoryAddress = reqParams.getItemByName("RD_MA");
		MCDValue memoryAddress = param_memoryAddress.createValue();
		// The start address is packed into exactly memoryAddressByteLen bytes, so the RD_MA field
		// length always matches what AFID announces.
		byte[] byteField_addr = DataConversionHelper.longToByteField(pStartAdress, memoryAddressByteLen);
		memoryAddress.setBytefield(byteField_addr);

		MCDRequestParameter param_memorySizeFormat = reqParams.getItemByName("LFID");
		MCDValue memorySizeFormat = param_memorySizeFormat.getValue();
		// Same rule for the size: an LFID of 32 makes RD_MS four bytes long, and pSize is packed
		// into that width below.
		int memorySizeByteLen = (int) memorySizeFormat.getUint32() / BITS_PER_BYTE;

		// MemorySize
		MCDRequestParameter param_memorySize = reqParams.getItemByName("RD_MS");
		MCDValue memorySize = param_memorySize.createValue();
		byte[] byteField_size = DataConversionHelper.longToByteField(pSize, memorySizeByteLen);
		memorySize.setBytefield(byteField_size);
		// execute service
		MCDResult result = requestDownloadService.executeSync();
		// Log service
		this.mJob.logService(result, requestDownloadService);
		// release service
		pLogicalLink.removeDiagComPrimitive(requestDownloadService);
		// return result
		return result;
	}

	/**
	 * Variant on IDR_RD where the address is a caller-built byte field placed in CI, and the size
	 * field width is derived from pMemSize instead of being read from the service. MOI_ARCI and
	 * ASRCI get the same fixed values as in requestUploadIDR, the byte overload of
	 * routineControlRequestListEntry and routineControlProcessingApplicationDataIDR.
	 */
	public MCDResult requestDownloadIDR(MCDLogicalLink pLogicalLink, byte[] pMemAddress, long pMemSize)
		throws MCDException
	{
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("IDR_RD");
		MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
		// This one count feeds both LFID and the RD_MS packing below, which keeps the announced
		// length and the actual field width equal.
		int byteCount = DataConversionHelper.getByteCount(pMemSize);
		// LFID
		reqParams.getItemByName("LFID").createValue().setUint32(byteCount * BITS_PER_BYTE);
		// MOI_ARCI
		reqParams.getItemByName("MOI_ARCI").createValue().setUint32(0x1002L);
		// ASRCI
		reqParams.getItemByName("ASRCI").createValue().setUint32(0x00L);
		// pMemAddress is set exactly as given; its length is not checked against any format here.
		reqParams.getItemByName("CI").createValue().setBytefield(pMemAddress);
		// Packed with the same byteCount that went into LFID: a count of 3 writes LFID 24 and a
		// 3-byte RD_MS.
		reqParams.getItemByName("RD_MS").createValue().setBytefield(
			DataConversionHelper.longToByteField(pMemSize, byteCount));
		// execute service
		MCDResult result = service.executeSync();
		// Log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Initializes the steps to download the data.
	 * Address and size lengths are taken from the AFID and LFID defaults.
	 * 
	 * @param pLogicalLink
	 * @param pDataFormatIdentifier specifies the compression and encryption method.
	 * @param pStartAdress
	 * @param pSize
	 * @return
	 * @throws MCDException
	 */
	public MCDResult requestDownload(MCDLogicalLink pLogicalLink, String pDataFormatIdentifier,
		long pStartAdress, long pSize) throws MCDException
	{
		// get RD service
		MCDDiagComPrimitive requestDownloadService = pLogicalLink.createDiagComPrimitiveByName("RD");

		// Same steps as the three-argument requestDownload with one extra text parameter, RD_DFI;
		// AFID and LFID are again read from their preset values, so only the format identifier
		// changes the request.
		MCDRequestParameters reqParams = requestDownloadService.getRequest().getRequestParameters();

		// RequestDownload_DataFormatIdentifier
		MCDRequestParameter param_dataFormatIdentifier = reqParams.getItemByName("RD_DFI");
		MCDValue dataFormatIdentifier = param_dataFormatIdentifier.createValue();
		dataFormatIdentifier.setUnicode2string(pDataFormatIdentifier);

		MCDRequestParameter param_memoryAddressFormat = reqParams.getItemByName("AFID");
		MCDValue memoryAddressFormat = param_memoryAddressFormat.getValue();
		// As in the other RD variant, the preset AFID divided by eight sets the address width: 32
		// gives a 4-byte RD_MA.
		int memoryAddressByteLen = (int) memoryAddressFormat.getUint32() / BITS_PER_BYTE;

		// MemoryAddress
		MCDRequestParameter param_memoryAddress = reqParams.getItemByName("RD_MA");
		MCDValue memoryAddress = param_memoryAddress.createValue();
		byte[] byteField_addr = DataConversionHelper.longToByteField(pStartAdress, memoryAddressByteLen);
		memoryAddress.setBytefield(byteField_addr);

		MCDRequestParameter param_memorySizeFormat = reqParams.getItemByName("LFID");
		MCDValue memorySizeFormat = param_memorySizeFormat.getValue();
		// The preset LFID sets the size width the same way; for 24 the size is packed into three
		// bytes.
		int memorySizeByteLen = (int) memorySizeFormat.getUint32() / BITS_PER_BYTE;

		// MemorySize
		MCDRequestParameter param_memorySize = reqParams.getItemByName("RD_MS");
		MCDValue memorySize = param_memorySize.createValue();
		byte[] byteField_size = DataConversionHelper.longToByteField(pSize, memorySizeByteLen);
		memorySize.setBytefield(byteField_size);
		// execute service
		MCDResult result = requestDownloadService.executeSync();
		// Log service
		this.mJob.logService(result, requestDownloadService);
		// release service
		pLogicalLink.removeDiagComPrimitive(requestDownloadService);
		// return result
		return result;
	}

	/**
	 * Initializes the steps to download the data with explicitly given address and size lengths.
	 * 
	 * @param pLogicalLink
	 * @param pStartAddressLength length of the memory address in bytes
	 * @param pMemorySizeLength length of the memory size in bytes
	 * @param pStartAdress
	 * @param pSize
	 * @return
	 * @throws MCDException
	 */
	public MCDResult requestDownloadGeneric(MCDLogicalLink pLogicalLink, int pStartAddressLength,
		int pMemorySizeLength, long pStartAdress, long pSize) throws MCDException
	{
		// get RD service
		MCDDiagComPrimitive requestDownloadService = pLogicalLink.createDiagComPrimitiveByName("VCM_RD");

		// Uses VCM_RD and, unlike the RD variants, writes AFID and LFID with createValue, so the
		// caller's lengths replace the service presets. Each byte length is used twice, once times
		// eight for the format and once for packing: lengths 4 and 3 give AFID 32, LFID 24, a
		// 4-byte RD_MA and a 3-byte RD_MS.
		MCDRequestParameters reqParams = requestDownloadService.getRequest().getRequestParameters();

		MCDRequestParameter param_memoryAddressFormat = reqParams.getItemByName("AFID");
		MCDValue memoryAddressFormat = param_memoryAddressFormat.createValue();
		// Byte length stored as bits: pStartAddressLength 4 becomes 32.
		memoryAddressFormat.setUint32(pStartAddressLength * BITS_PER_BYTE);

		MCDRequestParameter param_memorySizeFormat = reqParams.getItemByName("LFID");
		MCDValue memorySizeFormat = param_memorySizeFormat.createValue();
		// pMemorySizeLength 2 becomes 16 here, matching the 2-byte RD_MS built further down.
		memorySizeFormat.setUint32(pMemorySizeLength * BITS_PER_BYTE);

		// MemoryAddress
		MCDRequestParameter param_memoryAddress = reqParams.getItemByName("RD_MA");
		MCDValue memoryAddress = param_memoryAddress.createValue();
		byte[] byteField_addr = DataConversionHelper.longToByteField(pStartAdress, pStartAddressLength);
		memoryAddress.setBytefield(byteField_addr);

		// MemorySize
		MCDRequestParameter param_memorySize = reqParams.getItemByName("RD_MS");
		MCDValue memorySize = param_memorySize.createValue();
		byte[] byteField_size = DataConversionHelper.longToByteField(pSize, pMemorySizeLength);
		memorySize.setBytefield(byteField_size);

		// execute service
		MCDResult result = requestDownloadService.executeSync();
		this.mJob.logService(result, requestDownloadService);
		// release service
		pLogicalLink.removeDiagComPrimitive(requestDownloadService);
		// return result
		return result;
	}

	/**
	 * The caller's bytes go unchanged into RTE_TRPR of the RTE primitive; this method does no
	 * length check of its own.
	 */
	public MCDResult requestTransferExit(MCDLogicalLink pLogicalLink, byte[] pDataRecord) throws MCDException
	{

		MCDDiagComPrimitive transferExitService = pLogicalLink.createDiagComPrimitiveByName("RTE");

		MCDRequestParameter param_transferExitRequestParameterRecord =
			transferExitService.getRequest().getRequestParameters().getItemByName("RTE_TRPR");
		MCDValue transferExitRequestParameterRecord = param_transferExitRequestParameterRecord.createValue();
		transferExitRequestParameterRecord.setBytefield(pDataRecord);

		// Execute service
		MCDResult result = transferExitService.executeSync();
		// log service
		this.mJob.logService(result, transferExitService);
		// release service
		pLogicalLink.removeDiagComPrimitive(transferExitService);

		return result;
	}

	public MCDResult requestUpload(MCDLogicalLink pLogicalLink, long pStartAdress,
		long pUncompressedMemorySize) throws MCDException
	{
		// get RU service
		MCDDiagComPrimitive requestUploadService = pLogicalLink.createDiagComPrimitiveByName("RU");

		// Mirrors the three-argument requestDownload on the RU primitive: AFID and LFID are read
		// from their preset values, divided by eight, and used to size RU_MA and RU_MS.
		MCDRequestParameters reqParams = requestUploadService.getRequest().getRequestParameters();

		// memory address format (bytes)
		MCDRequestParameter param_memoryAddressFormat = reqParams.getItemByName("AFID");
		MCDValue memoryAddressFormat = param_memoryAddressFormat.getValue();
		// An AFID of 32 gives a 4-byte RU_MA; bits left over from the division are dropped.
		int memoryAddressByteLen = (int) memoryAddressFormat.getUint32() / BITS_PER_BYTE;

		// address
		MCDRequestParameter param_memoryAddress = reqParams.getItemByName("RU_MA");
		MCDValue memoryAddress = param_memoryAddress.createValue();
		byte[] byteField_addr = DataConversionHelper.longToByteField(pStartAdress, memoryAddressByteLen);
		memoryAddress.setBytefield(byteField_addr);

		// size format (bytes)
		MCDRequestParameter param_memorySizeFormat = reqParams.getItemByName("LFID");
		MCDValue memorySizeFormat = param_memorySizeFormat.getValue();
		// An LFID of 32 likewise gives a 4-byte RU_MS, into which pUncompressedMemorySize is
		// packed unchanged.
		int memorySizeByteLen = (int) memorySizeFormat.getUint32() / BITS_PER_BYTE;

		// uncompressed size
		MCDRequestParameter param_memorySize = reqParams.getItemByName("RU_MS");
		MCDValue memorySize = param_memorySize.createValue();
		byte[] byteField_size =
			DataConversionHelper.longToByteField(pUncompressedMemorySize, memorySizeByteLen);
		memorySize.setBytefield(byteField_size);

		// execute service
		MCDResult result = requestUploadService.executeSync();
		// Log service
		this.mJob.logService(result, requestUploadService);
		// release service
		pLogicalLink.removeDiagComPrimitive(requestUploadService);
		// return result
		return result;
	}

	/**
	 * Upload counterpart of requestDownloadIDR on IDR_RU: the same CI, MOI_ARCI, ASRCI and LFID
	 * handling, with the size going into RU_MS instead of RD_MS.
	 */
	public MCDResult requestUploadIDR(MCDLogicalLink pLogicalLink, byte[] pMemAddress, long pMemSize)
		throws MCDException
	{
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("IDR_RU");
		MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
		// LFID and RU_MS both use this count, so a count of 2 writes LFID 16 and a 2-byte size
		// field.
		int byteCount = DataConversionHelper.getByteCount(pMemSize);
		// LFID
		reqParams.getItemByName("LFID").createValue().setUint32(byteCount * BITS_PER_BYTE);
		// MOI_ARCI
		reqParams.getItemByName("MOI_ARCI").createValue().setUint32(0x1002L);
		// ASRCI
		reqParams.getItemByName("ASRCI").createValue().setUint32(0x00L);
		reqParams.getItemByName("CI").createValue().setBytefield(pMemAddress);
		reqParams.getItemByName("RU_MS").createValue().setBytefield(
			DataConversionHelper.longToByteField(pMemSize, byteCount));
		// execute service
		MCDResult result = service.executeSync();
		// Log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Initializes the steps to upload the data with explicitly given address and size lengths.
	 * 
	 * @param pLogicalLink
	 * @param pAddressLength length of the memory address in bytes
	 * @param pMemorySize length of the memory size in bytes
	 * @param pStartAdress
	 * @param pUncompressedMemorySize
	 * @return
	 * @throws MCDException
	 */
	public MCDResult requestUploadGeneric(MCDLogicalLink pLogicalLink, int pAddressLength, int pMemorySize,
		long pStartAdress, long pUncompressedMemorySize) throws MCDException
	{
		// get RU service
		MCDDiagComPrimitive requestUploadService = pLogicalLink.createDiagComPrimitiveByName("VCM_RU");

		// Mirrors requestDownloadGeneric on VCM_RU. Going by the code, pMemorySize is the byte
		// length of the size field, not a memory size; the size value itself is
		// pUncompressedMemorySize.
		MCDRequest request = requestUploadService.getRequest();
		MCDRequestParameters reqParams = request.getRequestParameters();

		// memory address format (bytes)
		MCDRequestParameter param_memoryAddressFormat = reqParams.getItemByName("AFID");
		MCDValue memoryAddressFormat = param_memoryAddressFormat.createValue();
		// Byte length stored as bits: pAddressLength 4 writes AFID 32 and the address is packed
		// into 4 bytes below.
		memoryAddressFormat.setUint32(pAddressLength * BITS_PER_BYTE);

		// size format (bytes)
		MCDRequestParameter param_memorySizeFormat = reqParams.getItemByName("LFID");
		MCDValue memorySizeFormat = param_memorySizeFormat.createValue();
		// pMemorySize 4 writes LFID 32 and makes RU_MS four bytes wide.
		memorySizeFormat.setUint32(pMemorySize * BITS_PER_BYTE);

		// address
		MCDRequestParameter param_memoryAddress = reqParams.getItemByName("RU_MA");
		MCDValue memoryAddress = param_memoryAddress.createValue();
		byte[] byteField_addr = DataConversionHelper.longToByteField(pStartAdress, pAddressLength);
		memoryAddress.setBytefield(byteField_addr);

		// uncompressed size
		MCDRequestParameter param_memorySize = reqParams.getItemByName("RU_MS");
		MCDValue memorySize = param_memorySize.createValue();
		byte[] byteField_size =
			DataConversionHelper.longToByteField(pUncompressedMemorySize, pMemorySize);
		memorySize.setBytefield(byteField_size);

		// execute service
		MCDResult result = requestUploadService.executeSync();
		// Log service
		this.mJob.logService(result, requestUploadService);
		// release service
		pLogicalLink.removeDiagComPrimitive(requestUploadService);
		// return result
		return result;
	}

	public MCDResult routineControlChMemIdChVal(MCDLogicalLink pLogicalLink, long pIndex) throws MCDException
	{
		// Runs RC_CM_ICV with one value, a list block number; its field width is read from the
		// preset LFID, so for an LFID of 8 an index of 5 is sent as a single byte.
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_CM_ICV");
		MCDRequestParameters reqParams = routineControlService.getRequest().getRequestParameters();

		// list block number data length format
		MCDRequestParameter param_lbnFormat = reqParams.getItemByName("LFID");
		MCDValue lbnFormat = param_lbnFormat.getValue();
		// Cast first, then integer division, as in the download methods: LFID 16 gives 2 bytes.
		int lbnByteLen = (int) lbnFormat.getUint32() / BITS_PER_BYTE;

		// list block number data
		MCDRequestParameter param_lbn = reqParams.getItemByName("RC_CM_ICV_LBN");
		MCDValue lbn = param_lbn.createValue();
		byte[] byteField_size = DataConversionHelper.longToByteField(pIndex, lbnByteLen);
		lbn.setBytefield(byteField_size);

		MCDResult result = routineControlService.executeSync();
		// log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		return result;
	}

	public MCDResult routineControlSetExtendedMode(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// Runs RC_SEM with its preset request values only; no parameter is set from Java.
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_SEM");
		MCDResult result = routineControlService.executeSync();
		// log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		return result;
	}

	/**
	 * RC_DAFM_AFM here and RC_DAFM_DFM in routineControlDeactivateFlashMode are separate
	 * primitives, each created, run and removed on its own with no parameters set.
	 */
	public MCDResult routineControlActivateFlashMode(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// get service
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_DAFM_AFM");
		// execute service
		MCDResult result = routineControlService.executeSync();
		// log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		// return result
		return result;
	}

	/**
	 * Runs RC_RECU with its preset values only, so the preset routine control type is sent;
	 * routineControlCheckForHWExchangeRequestRoutineResults runs the same primitive with that type
	 * overridden.
	 */
	public MCDResult routineControlCheckForHWExchange(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// get service
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_RECU");
		// execute service
		MCDResult result = routineControlService.executeSync();
		// log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		// return result
		return result;
	}

	public MCDResult routineControlCheckForHWExchangeRequestRoutineResults(MCDLogicalLink pLogicalLink)
		throws MCDException
	{
		// get service
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_RECU");
		MCDRequestParameter reqParam =
			routineControlService.getRequest().getRequestParameters().getItemByName("RC_RECU_RCTP");
		// Setting RC_RECU_RCTP to requestRoutineResults is the only difference from
		// routineControlCheckForHWExchange.
		reqParam.createValue().setUnicode2string("requestRoutineResults");
		// execute service
		MCDResult result = routineControlService.executeSync();
		// log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		// return result
		return result;
	}

	/**
	 * No request parameters are set; the outcome of the check is only in the returned result.
	 */
	public MCDResult routineControlCheckProgrammingDependencies(MCDLogicalLink pLogicalLink) throws MCDException
	{
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_CPD");
		MCDResult result = routineControlService.executeSync();
		// Log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		// return result
		return result;
	}

	/**
	 * Runs RC_CCS with its preset values only; the result is returned unread.
	 */
	public MCDResult routineControlCheckCodingSignature(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// get service
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_CCS");
		// execute service
		MCDResult result = routineControlService.executeSync();
		// log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		// return result
		return result;
	}

	/**
	 * Runs RC_CPP with the caller's duration as an unsigned 32-bit value and the programming
	 * status fixed to the text active; the unit of the duration is defined by the service, not
	 * checked here.
	 */
	public MCDResult routineControlCheckProgPower(MCDLogicalLink pLogicalLink, int pDuration)
		throws MCDException
	{
		// get RC_CPP service
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_CPP");

		// set parameters
		// Duration
		MCDRequestParameter param_Duration =
			routineControlService.getRequest().getRequestParameters().getItemByName("RC_CPP_RSR_DUR");
		MCDValue duration = param_Duration.createValue();
		duration.setUint32(pDuration);
		// ProgrammingStatus
		MCDRequestParameter param_ProgrammingStatus =
			routineControlService.getRequest().getRequestParameters().getItemByName("RC_CPP_RSR_PS");
		MCDValue programmingStatus = param_ProgrammingStatus.createValue();
		programmingStatus.setUnicode2string("active");
		// execute service
		MCDResult result = routineControlService.executeSync();
		// log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		// return result
		return result;
	}

	/**
	 * Runs RC_CPPC with its preset values only; the preconditions reported are left in the
	 * returned result.
	 */
	public MCDResult routineControlCheckProgPreCond(MCDLogicalLink pLogicalLink) throws MCDException
	{
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_CPPC");
		MCDResult result = routineControlService.executeSync();
		// log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		return result;
	}

	/**
	 * Counterpart of routineControlActivateFlashMode on RC_DAFM_DFM, also without parameters.
	 */
	public MCDResult routineControlDeactivateFlashMode(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// get service
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_DAFM_DFM");
		// execute service
		MCDResult result = routineControlService.executeSync();
		// log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		// return result
		return result;
	}

	/**
	 * Erases by address range: the start is packed into an address field sized from the preset
	 * AFID, and the length is computed from the range and packed into a field sized from the
	 * preset LFID.
	 */
	public MCDResult routineControlErMemAddErasing(MCDLogicalLink pLogicalLink, long pStart, long pEnd)
		throws MCDException
	{
		MCDDiagComPrimitive routineControlService =
			pLogicalLink.createDiagComPrimitiveByName("RC_EM_AE");
		MCDRequestParameters reqParams = routineControlService.getRequest().getRequestParameters();

		MCDRequestParameter param_memoryAddressFormat = reqParams.getItemByName("AFID");
		MCDValue memoryAddressFormat = param_memoryAddressFormat.getValue();
		int memoryAddressByteLen = (int) memoryAddressFormat.getUint32() / BITS_PER_BYTE;

		// memory address
		MCDRequestParameter param_memoryAddress = reqParams.getItemByName("RC_EM_AE_MA");
		MCDValue memoryAddress = param_memoryAddress.createValue();
		byte[] byteField_addr = DataConversionHelper.longToByteField(pStart, memoryAddressByteLen);
		memoryAddress.setBytefield(byteField_addr);

		// size
		long size = pEnd - pStart + 1;
		// pEnd counts as the last byte inside the range, hence the +1 just above: start 0x1000 and
		// end 0x1FFF give a size of 0x1000, that is 4096 bytes.
		MCDRequestParameter param_memorySizeFormat = reqParams.getItemByName("LFID");
		MCDValue memorySizeFormat = param_memorySizeFormat.getValue();
		int memorySizeByteLen = (int) memorySizeFormat.getUint32() / BITS_PER_BYTE;
		MCDRequestParameter param_memorySize = reqParams.getItemByName("RC_EM_AE_MS");
		MCDValue memorySize = param_memorySize.createValue();
		byte[] byteField_size = DataConversionHelper.longToByteField(size, memorySizeByteLen);
		memorySize.setBytefield(byteField_size);

		MCDResult result = routineControlService.executeSync();

		this.mJob.logService(result, routineControlService);
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		return result;
	}

	/**
	 * Erases by list block number on RC_EM_IE, sized like routineControlChMemIdChVal: the preset
	 * LFID sets the field width and pIndex is packed into it.
	 */
	public MCDResult routineControlErMemInErasing(MCDLogicalLink pLogicalLink, long pIndex) throws MCDException
	{
		// get service
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_EM_IE");
		MCDRequestParameters reqParams = routineControlService.getRequest().getRequestParameters();

		// list block number data length format
		MCDRequestParameter param_lbnFormat = reqParams.getItemByName("LFID");
		MCDValue lbnFormat = param_lbnFormat.getValue();
		// An LFID of 8 gives one byte, so index 3 is sent as a single-byte field.
		int lbnByteLen = (int) lbnFormat.getUint32() / BITS_PER_BYTE;

		// list block number data
		MCDRequestParameter param_lbn = reqParams.getItemByName("RC_EM_IE_LBN");
		MCDValue lbn = param_lbn.createValue();
		byte[] byteField_size = DataConversionHelper.longToByteField(pIndex, lbnByteLen);
		lbn.setBytefield(byteField_size);

		// execute service
		MCDResult result = routineControlService.executeSync();
		// service log
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		// return result
		return result;
	}

	/**
	 * Returns the raw result of the 'RC_RLE' Service that is invoked with the parameter
	 * 'indexOfEntry'.
	 * 
	 * @param pLogicalLink
	 */
	public MCDResult routineControlRequestListEntry(MCDLogicalLink pLogicalLink, String pType)
		throws MCDException
	{
		// get service
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_RLE");
		// set parameters
		MCDRequestParameter param_indexOfEntry =
			routineControlService.getRequest().getRequestParameters().getItemByName("RC_RLE_IOE");
		// Going by the code, pType is the text value of RC_RLE_IOE;
		// getRoutineControlRequestListEntryResult wraps the first response of a result.
		MCDValue indexOfEntry = param_indexOfEntry.createValue();
		indexOfEntry.setUnicode2string(pType);
		// execute service
		MCDResult result = routineControlService.executeSync();
		// log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		// return result
		return result;
	}

	/**
	 * Same RC_RLE primitive as the String overload, but it addresses the entry by memory object:
	 * RM gets the text memoryObjectIdentifier, the caller's bytes go into CI, and MOI_ARCI and
	 * ASRCI get the fixed values shared with the other CI-based methods. RC_RLE_IOE is not set
	 * here.
	 */
	public MCDResult routineControlRequestListEntry(MCDLogicalLink pLogicalLink,
		byte[] pMemObjectIdentifier) throws MCDException
	{
		// get service
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_RLE");

		MCDRequestParameters reqParams = routineControlService.getRequest().getRequestParameters();

		// RM = memoryObjectIdentifier
		reqParams.getItemByName("RM").createValue().setUnicode2string("memoryObjectIdentifier");

		// CI
		reqParams.getItemByName("CI").createValue().setBytefield(pMemObjectIdentifier);
		// MOI_ARCI
		reqParams.getItemByName("MOI_ARCI").createValue().setUint32(0x1002L);
		// ASRCI
		reqParams.getItemByName("ASRCI").createValue().setUint32(0x00L);

		// execute service
		MCDResult result = routineControlService.executeSync();
		// log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		// return result
		return result;
	}

	/**
	 * A separate primitive, RC_RLEBI, which takes the entry index as a number in IOE instead of a
	 * text value; the int widens to long for setUint32.
	 */
	public MCDResult routineControlRequestListEntryByIndex(MCDLogicalLink pLogicalLink, int pIndex)
		throws MCDException
	{
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_RLEBI");
		// set parameters
		MCDRequestParameter reqParam = service.getRequest().getRequestParameters().getItemByName("IOE");
		reqParam.createValue().setUint32(pIndex);
		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Runs RC_VCM_GEN_SVT without touching RC_VCM_RCTP, so the preset routine control type is
	 * sent; routineControlGenerateSVT and routineControlGenerateSVTRequestRoutineResults run the
	 * same primitive with that type set explicitly.
	 */
	public MCDResult routineControlVCM_Generiere_SVT(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// get service
		MCDDiagComPrimitive routineControlService = pLogicalLink.createDiagComPrimitiveByName("RC_VCM_GEN_SVT");
		// execute service
		MCDResult result = routineControlService.executeSync();
		// log service
		this.mJob.logService(result, routineControlService);
		// release service
		pLogicalLink.removeDiagComPrimitive(routineControlService);
		// return result
		return result;
	}

	/**
	 * RC_CFSC takes two numbers, SWID_AN from pAppNo and SWID_UI from pUpgrIdx. Every method from
	 * here to routineControlFreischaltcodeLesen except routineControlStatusLesen fills the same
	 * two parameters the same way, so callers pass one pair to all of them.
	 */
	public MCDResult routineControlVerifyFSC(MCDLogicalLink pLogicalLink, int pAppNo, int pUpgrIdx)
		throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_CFSC");

		MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

		// SWID_AN
		MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
		MCDValue appNoVal = appNoParam.createValue();
		appNoVal.setUint32(pAppNo);

		// SWID_UI
		MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
		MCDValue upgrIdxVal = upgrIdxParam.createValue();
		upgrIdxVal.setUint32(pUpgrIdx);

		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Adds a text certificate type in RC_CCERT_CT to the SWID pair; the type is passed through
	 * without checks.
	 */
	public MCDResult routineControlVerifyCertificate(MCDLogicalLink pLogicalLink, String pCertType,
		int pAppNo, int pUpgrIdx) throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_CCERT");

		MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

		// RC_CCERT_CT
		MCDRequestParameter certTypeParam = reqParams.getItemByName("RC_CCERT_CT");
		MCDValue certType = certTypeParam.createValue();
		certType.setUnicode2string(pCertType);

		// SWID_AN
		MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
		MCDValue appNoVal = appNoParam.createValue();
		appNoVal.setUint32(pAppNo);

		// SWID_UI
		MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
		MCDValue upgrIdxVal = upgrIdxParam.createValue();
		upgrIdxVal.setUint32(pUpgrIdx);

		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Same two parameters as routineControlVerifyFSC, sent on RC_DFSC instead.
	 */
	public MCDResult routineControlCancelFSC(MCDLogicalLink pLogicalLink, int pAppNo, int pUpgrIdx)
		throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_DFSC");

		MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

		// SWID_AN
		MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
		MCDValue appNoVal = appNoParam.createValue();
		appNoVal.setUint32(pAppNo);

		// SWID_UI
		MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
		MCDValue upgrIdxVal = upgrIdxParam.createValue();
		upgrIdxVal.setUint32(pUpgrIdx);

		// execute service
		MCDResult result = service.executeSync();

		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Same three parameters as routineControlVerifyCertificate, on RC_GCERT; whatever the service
	 * answers stays in the returned result, which this method does not read.
	 */
	public MCDResult routineControlReadCertificate(MCDLogicalLink pLogicalLink, String pCertType,
		int pAppNo, int pUpgrIdx) throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_GCERT");

		MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

		// RC_GCERT_CT
		MCDRequestParameter certTypeParam = reqParams.getItemByName("RC_GCERT_CT");
		MCDValue certType = certTypeParam.createValue();
		certType.setUnicode2string(pCertType);

		// SWID_AN
		MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
		MCDValue appNoVal = appNoParam.createValue();
		appNoVal.setUint32(pAppNo);

		// SWID_UI
		MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
		MCDValue upgrIdxVal = upgrIdxParam.createValue();
		upgrIdxVal.setUint32(pUpgrIdx);

		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Sets four values: the certificate type text, the certificate bytes in RC_SCERT_CD exactly as
	 * given, and the SWID pair. Each parameter is addressed by name, so the order of the set calls
	 * does not change the request.
	 */
	public MCDResult routineControlStoreCertificate(MCDLogicalLink pLogicalLink, String pCertType,
		int pAppNo, int pUpgrIdx, byte[] pCert) throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_SCERT");

		MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

		// RC_SCERT_CT
		MCDRequestParameter certTypeParam = reqParams.getItemByName("RC_SCERT_CT");
		MCDValue certType = certTypeParam.createValue();
		certType.setUnicode2string(pCertType);

		// RC_SCERT_CD
		MCDRequestParameter certParam = reqParams.getItemByName("RC_SCERT_CD");
		MCDValue certVal = certParam.createValue();
		certVal.setBytefield(pCert);

		// SWID_AN
		MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
		MCDValue appNoVal = appNoParam.createValue();
		appNoVal.setUint32(pAppNo);

		// SWID_UI
		MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
		MCDValue upgrIdxVal = upgrIdxParam.createValue();
		upgrIdxVal.setUint32(pUpgrIdx);

		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * The bytes go unchanged into RC_SFSC_FD next to the SWID pair; this method checks neither
	 * length nor content.
	 */
	public MCDResult routineControlWriteFSC(MCDLogicalLink pLogicalLink, int pAppNo, int pUpgrIdx,
		byte[] pFSC) throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_SFSC");

		MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

		// RC_SFSC_FD
		MCDRequestParameter fscParam = reqParams.getItemByName("RC_SFSC_FD");
		MCDValue fscVal = fscParam.createValue();
		fscVal.setBytefield(pFSC);

		// SWID_AN
		MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
		MCDValue appNoVal = appNoParam.createValue();
		appNoVal.setUint32(pAppNo);

		// SWID_UI
		MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
		MCDValue upgrIdxVal = upgrIdxParam.createValue();
		upgrIdxVal.setUint32(pUpgrIdx);

		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Unlike its neighbours, RC_GFSS gets no SWID pair; it runs with preset values only.
	 */
	public MCDResult routineControlStatusLesen(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_GFSS");
		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Same SWID pair as the other methods of this group, on RC_PCHECK.
	 */
	public MCDResult routineControlPeriodicalCheck(MCDLogicalLink pLogicalLink, int pAppNo, int pUpgrIdx)
		throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_PCHECK");

		MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

		// SWID_AN
		MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
		MCDValue appNoVal = appNoParam.createValue();
		appNoVal.setUint32(pAppNo);

		// SWID_UI
		MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
		MCDValue upgrIdxVal = upgrIdxParam.createValue();
		upgrIdxVal.setUint32(pUpgrIdx);

		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Same SWID pair again, on RC_GFSC; any returned code stays in the result for the caller to
	 * extract.
	 */
	public MCDResult routineControlFreischaltcodeLesen(MCDLogicalLink pLogicalLink, int pAppNo, int pUpgrIdx)
		throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_GFSC");

		MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

		// SWID_AN
		MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
		MCDValue appNoVal = appNoParam.createValue();
		appNoVal.setUint32(pAppNo);

		// SWID_UI
		MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
		MCDValue upgrIdxVal = upgrIdxParam.createValue();
		upgrIdxVal.setUint32(pUpgrIdx);

		// execute service
		MCDResult result = service.executeSync();

		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Runs RC_PAD with the processing type given by name through pDataProcessingType.getName() and
	 * a text entry identifier in RC_RLE_IOE; a null pDataProcessingType throws
	 * NullPointerException before executeSync is reached.
	 */
	public MCDResult routineControlProcessingApplicationData(MCDLogicalLink pLogicalLink,
		ApplicationDataProcessingType pDataProcessingType, String pIdentifier) throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_PAD");

		MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

		// set parameters
		// RC_DPT
		reqParams.getItemByName("RC_DPT").createValue().setUnicode2string(pDataProcessingType.getName());

		// IOE
		reqParams.getItemByName("RC_RLE_IOE").createValue().setUnicode2string(pIdentifier);

		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Same RC_PAD primitive addressed by memory object instead of entry identifier: the type goes
	 * into DPT (not RC_DPT), MOI_AFID is fixed to 48, the caller's bytes go into ASP, and CI,
	 * MOI_ARCI and ASRCI are set as in the other CI-based methods.
	 */
	public MCDResult routineControlProcessingApplicationDataIDR(MCDLogicalLink pLogicalLink,
		ApplicationDataProcessingType pDataProcessingType, byte[] pMemObjId,
		byte[] pApplicationSpecificParameter) throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_PAD");

		MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

		// DPT (data processing type)
		reqParams.getItemByName("DPT").createValue().setUnicode2string(pDataProcessingType.getName());

		// MOI_AFID
		reqParams.getItemByName("MOI_AFID").createValue().setUint32(48L);

		// ASP
		reqParams.getItemByName("ASP").createValue().setBytefield(pApplicationSpecificParameter);

		// MOI_ARCI
		reqParams.getItemByName("MOI_ARCI").createValue().setUint32(0x1002L);

		// ASRCI
		reqParams.getItemByName("ASRCI").createValue().setUint32(0x00L);

		// CI
		reqParams.getItemByName("CI").createValue().setBytefield(pMemObjId);

		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Runs RC_IDS with its preset values only; any list it produces stays in the result.
	 */
	public MCDResult routineControlGenerateListOfSerialNumbers(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_IDS");
		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Sets RC_VCM_RCTP to startRoutine; routineControlGenerateSVTRequestRoutineResults differs
	 * only by asking for requestRoutineResults.
	 */
	public MCDResult routineControlGenerateSVT(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_VCM_GEN_SVT");
		// set parameters

		// RCTP
		MCDRequestParameter reqParam =
			service.getRequest().getRequestParameters().getItemByName("RC_VCM_RCTP");
		reqParam.createValue().setUnicode2string("startRoutine");
		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	public MCDResult routineControlGenerateSVTRequestRoutineResults(MCDLogicalLink pLogicalLink)
		throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_VCM_GEN_SVT");
		// set parameters

		// RCTP
		MCDRequestParameter reqParam =
			service.getRequest().getRequestParameters().getItemByName("RC_VCM_RCTP");
		// The only change from routineControlGenerateSVT is this text value.
		reqParam.createValue().setUnicode2string("requestRoutineResults");
		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Requests a seed: the access level is a text name in SA_RSD_LEV_SAT_RSD and the tester
	 * identifier bytes go into SA_RSD_SECACCDR. The seed is not extracted here; whoever needs it
	 * reads it from the returned result.
	 */
	public MCDResult securityAccessRequestSeed(MCDLogicalLink pLogicalLink, String pSeedType,
		byte[] pTesterId) throws MCDException
	{
		MCDDiagComPrimitive securityAccessService =
			pLogicalLink.createDiagComPrimitiveByName("SA_RSD");

		// Example for setting value of request parameter 1
		MCDRequestParameter param_securityAccessType =
			securityAccessService.getRequest().getRequestParameters().getItemByName(
				"SA_RSD_LEV_SAT_RSD");
		MCDValue securityAccessTypeValue = param_securityAccessType.createValue();
		securityAccessTypeValue.setUnicode2string(pSeedType);
		// Example for setting value of request parameter 2
		MCDRequestParameter param_securityAccessDatarecord =
			securityAccessService.getRequest().getRequestParameters().getItemByName("SA_RSD_SECACCDR");
		MCDValue securityAccessDatarecord = param_securityAccessDatarecord.createValue();
		securityAccessDatarecord.setBytefield(pTesterId);

		// Execute service
		MCDResult result = securityAccessService.executeSync();
		// log service
		this.mJob.logService(result, securityAccessService);
		// release service
		pLogicalLink.removeDiagComPrimitive(securityAccessService);

		return result;
	}

	/**
	 * Sends the key: the bytes go into SA_SK_SECKEY and the level text into SA_SK_LEV_SAT_SK. The
	 * argument order is key first, type second, the reverse of securityAccessRequestSeed, which
	 * takes the type before the bytes.
	 */
	public MCDResult securityAccessSendKey(MCDLogicalLink pLogicalLink, byte[] pSendKey, String pKeyType)
		throws MCDException
	{
		MCDDiagComPrimitive securityAccessService = pLogicalLink.createDiagComPrimitiveByName("SA_SK");

		// Example for setting value of request parameter 1
		MCDRequestParameter param_securityAccessType =
			securityAccessService.getRequest().getRequestParameters().getItemByName("SA_SK_LEV_SAT_SK");
		MCDValue securityAccessTypeValue = param_securityAccessType.createValue();
		securityAccessTypeValue.setUnicode2string(pKeyType);

		// Example for setting value of request parameter 2
		MCDRequestParameter param_keyValue =
			securityAccessService.getRequest().getRequestParameters().getItemByName("SA_SK_SECKEY");
		MCDValue keyValue = param_keyValue.createValue();

		keyValue.setBytefield(pSendKey);

		// Execute service
		MCDResult result = securityAccessService.executeSync();
		// log service
		this.mJob.logService(result, securityAccessService);
		// release service
		pLogicalLink.removeDiagComPrimitive(securityAccessService);

		return result;
	}

	/**
	 * Shortcut for setComParam with the parameter name P2max; pP2maxOld may be null when the
	 * previous value is not needed.
	 */
	public MCDResult setComParamP2max(MCDLogicalLink pLogicalLink, long pP2max, LongWrapper pP2maxOld)
		throws MCDException
	{
		final String P2MAX_SHORT_NAME = "P2max";
		return this.setComParam(pLogicalLink, P2MAX_SHORT_NAME, pP2max, pP2maxOld);
	}

	/**
	 * Changes a communication parameter on the link instead of sending a diagnostic service. It
	 * creates the protocol parameter set primitive by type code, fetches the parameter's current
	 * value from the interface, saves it into pOldValue when given, writes the new value, executes
	 * and removes the primitive; it does not call logService.
	 */
	public MCDResult setComParam(MCDLogicalLink pLogicalLink, String pComParamName, long pComParamValue,
		LongWrapper pOldValue) throws MCDException
	{
		// ComParams are part of 'ProtocolParameterSet'.
		MCDProtocolParameterSet protParamSet =
			(MCDProtocolParameterSet) pLogicalLink
				.createDiagComPrimitiveByType(1193);

		// Called before the value is created and read, so pOldValue receives what the interface
		// reports at this point.
		protParamSet.fetchValueFromInterface(pComParamName);

		MCDRequestParameter comParam =
			protParamSet.getRequest().getRequestParameters().getItemByName(pComParamName);
		MCDValue comParamVal = comParam.createValue();

		// data type 11 = uint32, 10 = uint16
		switch (comParamVal.getDataType())
		{
		// The old value is saved before it is overwritten, so a caller can restore it later by
		// passing pOldValue.content back into this method.
		case 11:
			if (pOldValue != null)
				pOldValue.content = comParamVal.getUint32();
			comParamVal.setUint32(pComParamValue);
			break;
		case 10:
			if (pOldValue != null)
				pOldValue.content = comParamVal.getUint16();
			// The long is narrowed to int for setUint16; pass only values that fit the parameter's
			// 16-bit range.
			comParamVal.setUint16((int) pComParamValue);
			break;
		// Any other data type leaves both the parameter and pOldValue untouched, yet the primitive
		// is still executed and its result returned.
		default:
			break;
		}

		// Runs without logService, so changes made here do not show in the job's service log.
		MCDResult result = protParamSet.executeSync();
		// release service
		pLogicalLink.removeDiagComPrimitive(protParamSet);

		return result;
	}

	/**
	 * Writes under a text identifier in WDBI_DID of the WDBI primitive. WDBI_DREC is set only for
	 * a non-empty array, so an empty array sends the request with no record value created, and
	 * null throws NullPointerException at the length check.
	 */
	public MCDResult writeDataByIdentifier(MCDLogicalLink pLogicalLink, String pDataIdentifier, byte[] pData)
		throws MCDException
	{
		MCDDiagComPrimitive writeDataByIdentifierService =
			pLogicalLink.createDiagComPrimitiveByName("WDBI");

		// Example for setting value of request parameter 1 : WDBI_DID
		MCDRequestParameter param_recordDataIdentifer =
			writeDataByIdentifierService.getRequest().getRequestParameters().getItemByName("WDBI_DID");
		MCDValue recordDataIdentifier = param_recordDataIdentifer.createValue();
		recordDataIdentifier.setUnicode2string(pDataIdentifier);

		// Example for setting value of request parameter 2 : WDBI_DREC
		if (pData.length > 0)
		{
			MCDRequestParameter param_dataRecord =
				writeDataByIdentifierService.getRequest().getRequestParameters().getItemByName("WDBI_DREC");
			MCDValue dataRecord = param_dataRecord.createValue();
			dataRecord.setBytefield(pData);
		}

		// Execute service
		MCDResult result = writeDataByIdentifierService.executeSync();
		// log service
		this.mJob.logService(result, writeDataByIdentifierService);
		// release service
		pLogicalLink.removeDiagComPrimitive(writeDataByIdentifierService);
		// return result
		return result;
	}

	/**
	 * Writes pCPS under the fixed text Codierpruefstempel, the same text readDataByIdentifierCPS
	 * uses; unlike writeDataByIdentifier, WDBI_DREC is set even when the array is empty.
	 */
	public MCDResult writeDataByIdentifierCPS(MCDLogicalLink pLogicalLink, byte[] pCPS) throws MCDException
	{

		MCDDiagComPrimitive WDBIService = pLogicalLink.createDiagComPrimitiveByName("WDBI_CPS");
		MCDRequestParameter param_WDBI_DID =
			WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_DID");
		MCDValue WDBI_DID = param_WDBI_DID.createValue();
		WDBI_DID.setUnicode2string("Codierpruefstempel");
		MCDRequestParameter param_WDBI_DREC =
			WDBIService.getRequest().getRequestParameters().getItemByName("WDBI_DREC");
		MCDValue WDBI_DREC = param_WDBI_DREC.createValue();
		WDBI_DREC.setBytefield(pCPS);

		// execute service
		MCDResult result = WDBIService.executeSync();
		// log service
		this.mJob.logService(result, WDBIService);
		// release service
		pLogicalLink.removeDiagComPrimitive(WDBIService);
		// return result
		return result;
	}

	/**
	 * Write counterpart of readDataByIdentifierPLAIN: the identifier is a number in WDBI_PLAIN_DID
	 * and the record is always set in WDBI_PLAIN_DREC, with no length check.
	 */
	public MCDResult writeDataByIdentifierPLAIN(MCDLogicalLink pLogicalLink, int pIdentifier, byte[] pData)
		throws MCDException
	{
		MCDDiagComPrimitive writeDataByIdentifierPlainService =
			pLogicalLink.createDiagComPrimitiveByName("WDBI_PLAIN");

		MCDRequestParameter param_dataIdentifier =
			writeDataByIdentifierPlainService.getRequest().getRequestParameters().getItemByName(
				"WDBI_PLAIN_DID");
		MCDValue dataIdentifier = param_dataIdentifier.createValue();
		dataIdentifier.setUint32(pIdentifier);

		MCDRequestParameter param_dataRecord =
			writeDataByIdentifierPlainService.getRequest().getRequestParameters().getItemByName(
				"WDBI_PLAIN_DREC");
		MCDValue dataRecord = param_dataRecord.createValue();
		dataRecord.setBytefield(pData);

		// Execute service
		MCDResult result = writeDataByIdentifierPlainService.executeSync();
		// log service
		this.mJob.logService(result, writeDataByIdentifierPlainService);
		// release service
		pLogicalLink.removeDiagComPrimitive(writeDataByIdentifierPlainService);
		// return result
		return result;
	}

	/**
	 * The argument order is data before identifier. As in writeDataByIdentifier the record is set
	 * only for a non-empty array, but here it goes into WDBI_DR rather than WDBI_DREC.
	 */
	public MCDResult writeDataByIdentifierVCM(MCDLogicalLink pLogicalLink, byte[] pData, String pIdentifier)
		throws MCDException
	{
		// Write Datenbyte Identifier (VCM)
		MCDDiagComPrimitive writeDataByIdentifierService =
			pLogicalLink.createDiagComPrimitiveByName("WDBI_VCM");

		// DID (WID)
		MCDRequestParameter param_WDBI_DID =
			writeDataByIdentifierService.getRequest().getRequestParameters().getItemByName("WDBI_DID");
		MCDValue wdbi_DID_Value = param_WDBI_DID.createValue();
		wdbi_DID_Value.setUnicode2string(pIdentifier);

		// Data
		if (pData.length > 0)
		{
			MCDRequestParameter param_dataRecord =
				writeDataByIdentifierService.getRequest().getRequestParameters().getItemByName("WDBI_DR");
			MCDValue dataRecord = param_dataRecord.createValue();
			dataRecord.setBytefield(pData);
		}
		// Execute service
		MCDResult result = writeDataByIdentifierService.executeSync();
		// log service
		this.mJob.logService(result, writeDataByIdentifierService);
		// release service
		pLogicalLink.removeDiagComPrimitive(writeDataByIdentifierService);
		// return result
		return result;
	}

	/**
	 * The routine control option text goes unchanged into RCO of RC_SGWR.
	 */
	public MCDResult routineControlSetGWRouting(MCDLogicalLink pLogicalLink, String pRCOption)
		throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_SGWR");

		// set parameters
		// Routine Control Option
		MCDRequestParameter reqParam = service.getRequest().getRequestParameters().getItemByName("RCO");
		MCDValue value = reqParam.createValue();
		value.setUnicode2string(pRCOption);

		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/**
	 * Runs RC_RMVIN with its preset values only.
	 */
	public MCDResult routineControlUpdateVINFromMaster(MCDLogicalLink pLogicalLink) throws MCDException
	{
		// get service
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("RC_RMVIN");
		// execute service
		MCDResult result = service.executeSync();
		// log service
		this.mJob.logService(result, service);
		// release service
		pLogicalLink.removeDiagComPrimitive(service);
		// return result
		return result;
	}

	/*
	 * Result processing/analysis methods
	 */

	public long getEraseMemoryTime(MCDResponse pResponse) throws MCDException
	{
		// Each of the five getters from here on reads one named unsigned 32-bit parameter from the
		// top level of the given response and returns it as a long; the caller must pass a
		// response that contains that parameter, and the unit is whatever the service defines.
		return pResponse.getResponseParameters().getItemByName("RDBI_DID_FTP_RESP_EMT").getValue()
			.getUint32();
	}

	public long getCheckMemoryTime(MCDResponse pResponse) throws MCDException
	{
		// Reads RDBI_DID_FTP_RESP_CMT the same way as the erase time.
		return pResponse.getResponseParameters().getItemByName("RDBI_DID_FTP_RESP_CMT").getValue()
			.getUint32();
	}

	public long getBootloaderInstallationTime(MCDResponse pResponse) throws MCDException
	{
		// Reads RDBI_DID_FTP_RESP_BIT the same way.
		return pResponse.getResponseParameters().getItemByName("RDBI_DID_FTP_RESP_BIT").getValue()
			.getUint32();
	}

	public long getAuthenticationTime(MCDResponse pResponse) throws MCDException
	{
		// Reads RDBI_DID_FTP_RESP_AT the same way.
		return pResponse.getResponseParameters().getItemByName("RDBI_DID_FTP_RESP_AT").getValue()
			.getUint32();
	}

	public long getResetTime(MCDResponse pResponse) throws MCDException
	{
		// Reads RDBI_DID_FTP_RESP_RT the same way.
		return pResponse.getResponseParameters().getItemByName("RDBI_DID_FTP_RESP_RT").getValue()
			.getUint32();
	}

	/**
	 * Returns true only when the RTF parameter's text equals B1; any MCDException raised while
	 * reading it yields false instead of propagating.
	 */
	public boolean isSelfWaitingECU(MCDResponse pResponse)
	{
		boolean result = false;

		try
		{
			final String mode =
				pResponse.getResponseParameters().getItemByName("RTF").getValue().getUnicode2string();

			// equals is called on mode, so the match is exact and case-sensitive: b1 gives false.
			result = mode.equals("B1");
		}
		catch (MCDException mcdEx)
		{

		}
		return result;
	}

	/**
	 * <pre>
	 * Object[] pOutput = new Object[3];
	 * 
	 * getMemorySegmentation(response, pOutput);
	 * 
	 * byte[][] ma = (byte[][]) pOutput[0];
	 * byte[][] ms = (byte[][]) pOutput[1];
	 * int[] noofs = (int[]) pOutput[2];
	 * </pre>
	 * 
	 * @param pResponse
	 * @param pOutput [0] byte[][] memoryAddress [1] byte[][] memorySize [2] int[] numberOfSegments
	 * @throws MCDException
	 */
	public void getMemorySegmentation(MCDResponse pResponse, Object[] pOutput) throws MCDException
	{
		// A response with no parameters leaves pOutput untouched, so its slots keep whatever the
		// caller put there before the call.
		final long numOfRespParameters = pResponse.getResponseParameters().getCount();
		if (numOfRespParameters > 0)
		{
			// RDBI_MST_ENTRY
			MCDResponseParameter paramField =
				pResponse.getResponseParameters().getItemByName("RDBI_MST_ENTRY");

			// The three arrays are parallel: index i of addresses, sizes and numberOfSegments
			// describes the same table entry, and all have one slot per entry.
			final int entryCount = (int) paramField.getParameters().getCount();
			byte[][] addresses = new byte[entryCount][];
			byte[][] sizes = new byte[entryCount][];
			int[] numberOfSegments = new int[entryCount];

			for (int i = 0; i < entryCount; i++)
			{
				// Entries are read by position, keeping response order; each entry is a structure
				// whose children are looked up by name.
				MCDResponseParameter entry = paramField.getParameters().getItemByIndex(i);
				MCDResponseParameters entryParams = entry.getParameters();

				// RDBI_MST_MA
				byte[] addressBytes =
					entryParams.getItemByName("RDBI_MST_MA").getValue().getBytefield();
				// Raw byte fields are stored as delivered, not converted to numbers or checked for
				// length.
				addresses[i] = addressBytes;

				// RDBI_MST_MS
				byte[] sizeBytes = entryParams.getItemByName("RDBI_MST_MS").getValue().getBytefield();
				sizes[i] = sizeBytes;

				// RDBI_MST_NOS
				numberOfSegments[i] =
					(int) entryParams.getItemByName("RDBI_MST_NOS").getValue().getUint32();
			}

			// Slots 0, 1 and 2 are written only here, so pOutput needs a length of at least 3; a
			// shorter array throws ArrayIndexOutOfBoundsException after the whole table has been
			// read.
			pOutput[0] = addresses;
			pOutput[1] = sizes;
			pOutput[2] = numberOfSegments;
		}
	}

	/**
	 * Builds the string one char per byte with no charset: byte 0x41 becomes 'A'. The length of
	 * the result equals the byte field's length, with no trimming or padding.
	 */
	public String getVINFromResult(MCDResponse pResponse) throws MCDException
	{
		StringBuffer vin = new StringBuffer();
		byte[] vinByte = pResponse.getResponseParameters().getItemByName("RDBI_DID_VIN_RESP_VIN")
			.getValue().getBytefield();
		for (int i = 0; i < vinByte.length; i++)
		{
			char c = (char) vinByte[i];
			vin.append(c);
		}

		return vin.toString();
	}

	/**
	 * Reads a communication parameter's default from the link's database location, not from the
	 * running link, so a value changed by setComParam does not show here. Returns -1 when the name
	 * is not found or its data type is neither of the two handled ones.
	 */
	public long getComParam(MCDLogicalLink pLogicalLink, String pComParamName) throws MCDException
	{
		long result = -1;

		// The type code selects, among the database control primitives, the protocol parameter set
		// whose request holds the communication parameters.
		MCDDbProtocolParameterSet dbProtocolParameterSet =
			(MCDDbProtocolParameterSet) pLogicalLink.getDbObject().getDbLocation()
				.getDbControlPrimitives().getItemByType(1171);
		MCDDbRequestParameters dbComParams = dbProtocolParameterSet.getDbRequest()
			.getDbRequestParameters();

		MCDDbRequestParameter dbComParam = dbComParams.getItemByName(pComParamName);
		// A name that is not found gives null here and falls through to the -1 return.
		if (dbComParam != null)
		{
			MCDValue dbComParamValue = dbComParam.getDefaultValue();

			// data type 11 = uint32, 10 = uint16
			switch (dbComParamValue.getDataType())
			{
			case 11:
			{
				result = dbComParamValue.getUint32();
				break;
			}

			case 10:
			{
				result = dbComParamValue.getUint16();
				break;
			}
			default:
			{
				// other data types are not handled
				break;
			}
			}
		}

		return result;
	}

	/**
	 * Wraps only the first response of the result; any further responses are ignored. The name
	 * ties it to routineControlRequestListEntry, but the code accepts any result.
	 */
	public ListEntryResult getRoutineControlRequestListEntryResult(MCDResult pResult) throws MCDException
	{
		ListEntryResult listEntryResult =
			new ListEntryResult(pResult.getResponses().getItemByIndex(0));
		return listEntryResult;
	}

	/**
	 * Time is counted by adding the interval after each sleep, not by reading the clock again, so
	 * the time spent in the service itself is not counted: with an interval of 500 and a maximum
	 * of 2000 there are at most four attempts and four sleeps, however long each attempt takes.
	 * The method returns in every case without telling the caller whether a read succeeded.
	 */
	public void poll(MCDLogicalLink pLogicalLink, int pPollIntervalMS, int pMaxPollTimeMS)
	{
		// Repeats RDBI_ADS until it succeeds or the maximum poll time has elapsed.
		final long startTime = System.currentTimeMillis();
		long endTime = startTime;
		while (endTime - startTime < pMaxPollTimeMS)
		{
			try
			{
				// Each attempt goes through readDataByIdentifierActDiagSess, which removes its
				// primitive even when it throws, so repeated failures do not leave primitives
				// behind on the link.
				final MCDResult serviceResult = readDataByIdentifierActDiagSess(pLogicalLink);
				// Success means a result without error; an error result and a thrown MCDException
				// both lead to another sleep and try.
				if (!serviceResult.hasError())
					return;
			}
			catch (MCDException e)
			{
				// just retry ...
			}

			try
			{
				Thread.sleep(pPollIntervalMS);
			}
			catch (InterruptedException e1)
			{
				// keep the interrupt status and stop polling
				Thread.currentThread().interrupt();
				// Restoring the interrupt flag keeps the interruption visible to the caller, since
				// poll itself returns nothing.
				return;
			}

			// Advances the counted time by exactly one interval; after the fourth step in the
			// 500/2000 example the difference reaches 2000 and the loop ends.
			endTime += pPollIntervalMS;
		}
	}
}
