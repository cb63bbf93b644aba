/*
 * Wraps named diagnostic services on a logical link as one method per service, using the ASAM MCD
 * object model. Each service method gets the service from the Link, fills its request parameters
 * by creating values on them, logs the start, runs the service synchronously, logs the result, and
 * finally removes the service from the link. All service methods but routineControlStatusLesen
 * also pass the result to analyseResult, which records on the shared connection whether the ECU at
 * the link's diagnostic address answered. Static helpers turn responses into domain objects:
 * backup list entries, SWID lists per ECU and negative-response checks.
 */
package com.torvatec.psdz.programmer.services;

import asam.d.MCDDataPrimitive;
import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbSpecialData;
import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDDbSpecialDataGroup;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUStatistics;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.backupdata.idr.ListEntryResult;
import com.torvatec.psdz.backupdata.idr.StatusOfEntry;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.jobs.api.VendorCode;
import com.torvatec.psdz.programmer.services.legacy.ServiceLogger;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

/**
 * PSdZ UDS services
 */
@Deprecated
@Immutable
public final class PSdZUDSServices {
	/** Servicelogger */
	private final ServiceLogger mServiceLogger;
    /**
     * Connection whose per-ECU communication status is updated by analyseResult after each service
     * run; it is shared by all service methods of this instance.
     */
    private final ConnectionInternal mConnection;

	/**
	 * @param pLog
	 */
	public PSdZUDSServices(Logger pLog, ConnectionInternal pConnection) {
		// Both fields are set once here and never reassigned, so one instance can serve any number
		// of service calls.
		mServiceLogger = new ServiceLogger(pLog);
        mConnection = pConnection;
	}

	/**
	 * Copies named response parameters of a finished job into a new ListEntryResult. The times are
	 * read as longs and narrowed with intValue. MEMORY_SIZE_LENGTH and the AFID are then cast to
	 * byte, so a value above 127 turns negative (200 becomes -56). STATUS_OF_ENTRY is parsed from
	 * its string form.
	 */
	public static ListEntryResult createListEntryResult(JobWrapperFactory.JobWrapper pJobWrapper) throws MCDException {
		ListEntryResult entryResult = new ListEntryResult();
		entryResult.setDownloadPreProcessingTime(
				pJobWrapper.getResponseParameter("DOWNLOAD_PRE_PROCESSING_TIME", ParameterConversions.asLong())
						.intValue());
		entryResult.setDownloadPostProcessingTime(
				pJobWrapper.getResponseParameter("DOWNLOAD_POST_PROCESSING_TIME", ParameterConversions.asLong())
						.intValue());
		entryResult.setUploadPreProcessingTime(
				pJobWrapper.getResponseParameter("UPLOAD_PRE_PROCESSING_TIME", ParameterConversions.asLong()).intValue());
		entryResult.setUploadPostProcessingTime(
				pJobWrapper.getResponseParameter("UPLOAD_POST_PROCESSING_TIME", ParameterConversions.asLong()).intValue());
		entryResult.setMemorySizeLength(
				(byte) pJobWrapper.getResponseParameter("MEMORY_SIZE_LENGTH", ParameterConversions.asLong()).intValue());
		entryResult.setAddressFormatIdentifier((byte) pJobWrapper
				.getResponseParameter("MEMORY_OBJ_IDENTIFIER_AFID", ParameterConversions.asLong()).intValue());
		entryResult.setMemoryObjectIdentifier(pJobWrapper.getResponseParameter("CONTROL_ID", ParameterConversions.asBytes()));
		entryResult.setStatusOfEntry(
				StatusOfEntry.parse(pJobWrapper.getResponseParameter("STATUS_OF_ENTRY", ParameterConversions.asString())));
		byte[] memSizeBytes = pJobWrapper.getResponseParameter("MEMORY_SIZE", ParameterConversions.asBytes());
		// Only up to 4 bytes are converted with ByteUtil.byteFieldToLong. A longer field, for
		// example 5 bytes, is not converted: a message goes to standard error and the size is set
		// to Long.MAX_VALUE.
		if (memSizeBytes.length > 4) {
			System.err.println("FATAL ERROR: could not assign memory size greater 4 Bytes");
            entryResult.setMemorySize(Long.MAX_VALUE);
		} else {
            entryResult.setMemorySize(ByteUtil.byteFieldToLong(memSizeBytes));
		}
        entryResult.setApplicationSpecificParameter(pJobWrapper.getResponseParameter("APPLICATION_SPECIFIC_PARAMETER", ParameterConversions.asBytes()));
        // Fall back to a default 4-byte parameter if the response is shorter
        if(entryResult.getApplicationSpecificParameter().length < 4){
        	// The shorter value is discarded, not padded. A 2-byte response becomes 01 01 01 01,
        	// while a response of 4 or more bytes is kept unchanged.
        	byte[] applicationSpecificParameter = new byte[4];
        	applicationSpecificParameter[0] = 0x01;
        	applicationSpecificParameter[1] = 0x01;
        	applicationSpecificParameter[2] = 0x01;
        	applicationSpecificParameter[3] = 0x01;
        	entryResult.setApplicationSpecificParameter(applicationSpecificParameter);
        }
		return entryResult;
	}

	/**
	 * A timeout is either error code 58644 on its own, or error code 58640 together with one of
	 * four timeout vendor codes (T2, P2, P2STAR, internal). For example, code 58640 with the
	 * INTERFACE_ERROR vendor code yields false. A result without an error is never a timeout.
	 */
	private static boolean hasTimeout(MCDResult pResult) throws MCDException {
		if (pResult.hasError()) {
			long errorCode = pResult.getError().getCode();
			int vendorCode = (int) pResult.getError().getVendorCode();
			if ((errorCode == 58644) || ((errorCode == 58640)
					&& ((vendorCode == VendorCode.T2_TIMEOUT.getId()) || (vendorCode == VendorCode.P2_TIMEOUT.getId())
							|| (vendorCode == VendorCode.P2STAR_TIMEOUT.getId())
							|| (vendorCode == VendorCode.INTERNAL_TIMEOUT.getId())))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when the result has an error whose vendor code equals INTERFACE_ERROR. The vendor
	 * code is cast to int before the comparison.
	 */
	private static boolean isInterfaceError(MCDResult pResult) throws MCDException {
		boolean error = false;
		if (pResult.hasError()) {
			int vendorCode = (int) pResult.getError().getVendorCode();
			// Error on the interface
			if ((vendorCode == VendorCode.INTERFACE_ERROR.getId())) {
				error = true;
			}
		}
		return (error);
	}

	/**
	 * Compares the POS_RESP_MESSAGE string to "NOK" exactly, so any other text, including a
	 * different case such as "nok", counts as not NOK. If the converted value is null, the equals
	 * call throws NullPointerException.
	 */
	public static boolean isResponseNOK(JobWrapperFactory.JobWrapper pJobWrapper) {
		return pJobWrapper.getResponseParameter("POS_RESP_MESSAGE", ParameterConversions.asString()).equals("NOK");
	}

	/**
	 * hasTimeout and isInterfaceError can only be true when hasError is true, so any error marks
	 * the ECU as never answered, and any result without an error marks it as always answered.
	 * Exceptions thrown while checking or updating the status are caught and ignored, so this
	 * bookkeeping does not make the calling service method fail.
	 */
	void analyseResult(MCDResult pResult, Link pLogicalLink) {
		try {
			int da = pLogicalLink.getDiagnosticAddress();
			if (pResult.hasError() || (hasTimeout(pResult)) || (isInterfaceError(pResult))) {
                mConnection.updateEcuComStatus(da, ECUStatistics.ECU_NEVER_ANSWERED);
			} else {
                mConnection.updateEcuComStatus(da, ECUStatistics.ECU_ALWAYS_ANSWERED);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Switches the diagnostic session with the DSC service, passing the session type as a string
	 * value of DSC_LEV_DS. The raw result is returned for the caller to inspect.
	 */
	public MCDResult diagnosticSessionControl(Link pLogicalLink, String pSessionType) throws MCDException {
		// Get service
		String serviceName = "DSC";
		// getService is called before the try block, so the finally block only removes a service
		// that was actually obtained.
		MCDDiagComPrimitive diagnosticSessionControlService = pLogicalLink.getService(serviceName);
		MCDResult result;
		try {
			// Set values
			MCDRequestParameter param_diagnosticSessionType = diagnosticSessionControlService.getRequest()
					.getRequestParameters().getItemByName("DSC_LEV_DS");
			MCDValue diagnosticSessionType = param_diagnosticSessionType.createValue();
			diagnosticSessionType.setUnicode2string(pSessionType);
			// Send and receive response
			mServiceLogger.logServiceStart(diagnosticSessionControlService);
			result = diagnosticSessionControlService.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, diagnosticSessionControlService);
		} finally {
			// Removing the service in finally releases it from the link even when parameter setup
			// or execution throws. In that case the exception propagates and no result is
			// returned.
			pLogicalLink.remove(diagnosticSessionControlService);
		}
		return result;
	}

	/**
	 * Walks every response of a functional SWID query and skips negative ones. Each positive
	 * response is stored in pResultMap under the diagnostic address taken from RC_GSWIDF_SGID,
	 * cast to byte so only the low 8 bits count. The return value is "OK" unless a positive
	 * response reports another status; the last such status wins. With statuses OK, E1, E2 the
	 * method returns E2.
	 */
	String evaluateResult_RoutineControlGetSWIDFunctional(MCDResult pResult, Map<DiagAddress, Object[]> pResultMap)
			throws MCDException {
		String routineStatus = "OK";
		MCDResponses responses = pResult.getResponses();
		long n = responses.getCount();
		for (long i = 0; i < n; i += 1) {
			MCDResponse response = responses.getItemByIndex(i);
			if (!isNegativeResponse(response)) {
				MCDResponseParameters respParams = response.getResponseParameters();
				DiagAddress da = new DiagAddress(
						(byte) respParams.getItemByName("RC_GSWIDF_SGID").getValue().getUint32());
				String status = respParams.getItemByName("RC_GSWIDF_RS").getValue().getUnicode2string();
				List<SWTApplicationID> swidList = new ArrayList<>();
				// The list goes into the map before it is filled. Because the map holds the same
				// list reference, the SWIDs added below appear in the map entry. A second response
				// from the same address overwrites the earlier entry.
				Object[] item = { status, swidList };
				pResultMap.put(da, item);
				if ("OK".equals(status)) {
					MCDResponseParameters swidListParam = respParams.getItemByName("RC_GSWIDF_LOSWID").getParameters();
					long m = swidListParam.getCount();
					for (long j = 0; j < m; j += 1) {
						MCDResponseParameters struct = swidListParam.getItemByIndex(j).getParameters();
						// Application number and upgrade index are read as uint32 and cast to int
						// to build each SWTApplicationID. Responses whose status is not OK keep an
						// empty list.
						int appNo = (int)struct.getItemByName("SWID_AN").getValue().getUint32();
						int ugrIdx = (int)struct.getItemByName("SWID_UI").getValue().getUint32();
						swidList.add(new SWTApplicationID(appNo, ugrIdx));
					}
				} else {
					routineStatus = status;
				}
			}
		}
		return routineStatus;
	}

	/**
	 * Only the first special data group of the primitive's database object is searched. Within it,
	 * items of object type 3242 are treated as special data elements, and the content of the first
	 * whose semantic information equals pSI is returned. Returns null when nothing matches or when
	 * an MCDException occurs.
	 */
	String getSDValue(MCDDataPrimitive pDataPrimitive, String pSI) {
		try {
			MCDDbSpecialDataGroups sdgs = ((MCDDbDataPrimitive) pDataPrimitive.getDbObject()).getDbSDGs();
			MCDDbSpecialDataGroup sdg = sdgs.getItemByIndex(0);
			for (long i = 0; i < sdg.getCount(); i += 1) {
				MCDDbSpecialData sd = sdg.getItemByIndex(i);
				if (sd.getObjectType() == 3242) {
					String si = ((MCDDbSpecialDataElement) sd).getSemanticInformation();
					// Calling equals on the stored string means a null pSI simply never matches.
					if (si.equals(pSI)) {
						return ((MCDDbSpecialDataElement) sd).getContent();
					}
				}
			}
			return null;
		} catch (MCDException e) {
			return null;
		}
	}

	/**
	 * Returns -1 when the value is missing or is not a decimal long. For example "42" gives 42,
	 * while "0x2A" or "" gives -1, so a stored "-1" cannot be told apart from a missing value.
	 */
	long getSDValueAsLong(MCDDataPrimitive pDataPrimitive, String pSI) {
		long result = -1;

		String value = getSDValue(pDataPrimitive, pSI);
		if (value != null) {
			try {
				result = Long.parseLong(value);
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	static boolean isNegativeResponse(MCDResponse pResponse) throws MCDException {
		// Response state 26626 (0x6802) marks a negative response
		if (pResponse.getState() == 26626) {
			return (true);
		}
		return (false);
	}

	/**
	 * RDBI_VIN is run without setting any request parameter. The VIN has to be read from the
	 * returned result by the caller.
	 */
	MCDResult readDataByIdentifierVIN(Link pLogicalLink) throws MCDException {
		MCDResult result;
		MCDDiagComPrimitive readDataByIdentifierService = pLogicalLink.getService("RDBI_VIN");
		try {
			// Send and receive response
			mServiceLogger.logServiceStart(readDataByIdentifierService);
			result = readDataByIdentifierService.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, readDataByIdentifierService);
		} finally {
			pLogicalLink.remove(readDataByIdentifierService);
		}
		return result;
	}

	/**
	 * Application number and upgrade index identify the software entry; both are written as uint32
	 * values of SWID_AN and SWID_UI before execution.
	 */
	MCDResult routineControlCancelFSC(Link pLogicalLink, int pAppNo, int pUpgrIdx) throws MCDException {
		MCDResult result;
		MCDDiagComPrimitive service = pLogicalLink.getService("RC_DFSC");
		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
			MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
			MCDValue appNoVal = appNoParam.createValue();
			appNoVal.setUint32(pAppNo);
			MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
			MCDValue upgrIdxVal = upgrIdxParam.createValue();
			upgrIdxVal.setUint32(pUpgrIdx);
			mServiceLogger.logServiceStart(service);
			result = service.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, service);
		} finally {
			pLogicalLink.remove(service);
		}
		return result;
	}

	/**
	 * End security access on the ECU
	 * 
	 * @param pLogicalLink
	 *            link to be used
	 * @exception MCDException
	 */
	public void routineControlEndSecurityAccess(Link pLogicalLink) throws MCDException {
		// The result is not returned; the outcome is only recorded through analyseResult and the
		// service log, while an MCDException from execution still reaches the caller.
		MCDResult result = null;
		MCDDiagComPrimitive service = pLogicalLink.getService("RC_EA");
		try {
			mServiceLogger.logServiceStart(service);
			result = service.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, service);
		} finally {
			pLogicalLink.remove(service);
		}
	}

	/**
	 * Same request layout as routineControlCancelFSC (SWID_AN and SWID_UI), run through the
	 * RC_GFSC service; the caller extracts the code from the returned result.
	 */
	MCDResult routineControlFreischaltcodeLesen(Link pLogicalLink, int pAppNo, int pUpgrIdx) throws MCDException {
		MCDResult result;
		MCDDiagComPrimitive service = pLogicalLink.getService("RC_GFSC");
		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
			MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
			MCDValue appNoVal = appNoParam.createValue();
			appNoVal.setUint32(pAppNo);
			MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
			MCDValue upgrIdxVal = upgrIdxParam.createValue();
			upgrIdxVal.setUint32(pUpgrIdx);
			mServiceLogger.logServiceStart(service);
			result = service.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, service);
		} finally {
			pLogicalLink.remove(service);
		}
		return result;
	}

	/**
	 * Runs RC_GSWIDF without parameters. The returned result is meant for
	 * evaluateResult_RoutineControlGetSWIDFunctional, which splits its responses per ECU.
	 */
	public MCDResult routineControlGetSWIDFunctional(Link pLogicalLink) throws MCDException {
		MCDResult result;
		MCDDiagComPrimitive routineControlGetSWIDFuntionalService = pLogicalLink.getService("RC_GSWIDF");
		try {
			mServiceLogger.logServiceStart(routineControlGetSWIDFuntionalService);
			result = routineControlGetSWIDFuntionalService.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, routineControlGetSWIDFuntionalService);
		} finally {
			pLogicalLink.remove(routineControlGetSWIDFuntionalService);
		}
		return result;
	}

	/**
	 * Runs RC_PCHECK for the software entry given by application number and upgrade index, set as
	 * uint32 request values.
	 */
	public MCDResult routineControlPeriodicalCheck(Link pLogicalLink, int pAppNo, int pUpgrIdx) throws MCDException {
		MCDResult result;
		MCDDiagComPrimitive service = pLogicalLink.getService("RC_PCHECK");
		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
			MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
			MCDValue appNoVal = appNoParam.createValue();
			appNoVal.setUint32(pAppNo);
			MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
			MCDValue upgrIdxVal = upgrIdxParam.createValue();
			upgrIdxVal.setUint32(pUpgrIdx);
			mServiceLogger.logServiceStart(service);
			result = service.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, service);
		} finally {
			pLogicalLink.remove(service);
		}
		return result;
	}

	/**
	 * The certificate type is set as a string in RC_GCERT_CT, followed by the software entry's
	 * SWID_AN and SWID_UI. The certificate content comes back in the returned result.
	 */
	public MCDResult routineControlReadCertificate(Link pLogicalLink, String pCertType, int pAppNo, int pUpgrIdx)
			throws MCDException {
		MCDResult result;
		MCDDiagComPrimitive service = pLogicalLink.getService("RC_GCERT");
		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
			MCDRequestParameter certTypeParam = reqParams.getItemByName("RC_GCERT_CT");
			MCDValue certType = certTypeParam.createValue();
			certType.setUnicode2string(pCertType);
			MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
			MCDValue appNoVal = appNoParam.createValue();
			appNoVal.setUint32(pAppNo);
			MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
			MCDValue upgrIdxVal = upgrIdxParam.createValue();
			upgrIdxVal.setUint32(pUpgrIdx);
			mServiceLogger.logServiceStart(service);
			result = service.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, service);
		} finally {
			pLogicalLink.remove(service);
		}
		return result;
	}

	/**
	 * Runs RC_GSGD without request parameters and returns the raw result.
	 */
	public MCDResult routineControlReadKeyFactor(Link pLogicalLink) throws MCDException {
		MCDResult result;
		MCDDiagComPrimitive service = pLogicalLink.getService("RC_GSGD");
		try {
			mServiceLogger.logServiceStart(service);
			result = service.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, service);
		} finally {
			pLogicalLink.remove(service);
		}
		return result;
	}

	/**
	 * Builds the SWID_AN and SWID_UI request for RC_GSIGID. The early null assignment of result is
	 * replaced by the executed result, or the method throws.
	 */
	MCDResult routineControlReadSoftwareSignature(Link pLogicalLink, int pAppNo, int pUpgrIdx) throws MCDException {
		MCDResult result = null;
		MCDDiagComPrimitive service = pLogicalLink.getService("RC_GSIGID");
		try {
			MCDRequest request = service.getRequest();
			MCDRequestParameters reqParams = request.getRequestParameters();
			MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
			MCDValue appNoVal = appNoParam.createValue();
			appNoVal.setUint32(pAppNo);
			MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
			MCDValue upgrIdxVal = upgrIdxParam.createValue();
			upgrIdxVal.setUint32(pUpgrIdx);
			mServiceLogger.logServiceStart(service);
			result = service.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, service);
		} finally {
			pLogicalLink.remove(service);
		}
		return result;
	}

	/**
	 * Packs one byte per address, keeping only the low 8 bits of each offset in the collection's
	 * iteration order. An offset of 0x112 becomes 0x12, and an empty collection gives an empty
	 * array.
	 */
	private static byte[] convertToByteArray(Collection<DiagAddress> pDiagAddrs) {
		byte[] das = new byte[pDiagAddrs.size()];
		int index = 0;
		for (DiagAddress diagAddress : pDiagAddrs) {
			int ida = diagAddress.getOffsetAsInt();
			das[index] = (byte) (ida & 0xFF);
			index += 1;
		}

		return das;
	}

	/**
	 * This method does not call analyseResult, so running RC_GFSS leaves the ECU communication
	 * status on the connection unchanged.
	 */
	public MCDResult routineControlStatusLesen(Link pLogicalLink) throws MCDException {
		MCDResult result;
		MCDDiagComPrimitive service = pLogicalLink.getService("RC_GFSS");
		try {
			mServiceLogger.logServiceStart(service);
			result = service.executeSync();
			mServiceLogger.logService(result, service);
		} finally {
			pLogicalLink.remove(service);
		}
		return result;
	}

	/**
	 * Sets four request values before execution: the certificate type as a string, the certificate
	 * bytes as a byte field, and the software entry's application number and upgrade index.
	 */
	public MCDResult routineControlStoreCertificate(Link pLogicalLink, String pCertType, int pAppNo, int pUpgrIdx,
			byte[] pCert) throws MCDException {
		MCDResult result;
		MCDDiagComPrimitive service = pLogicalLink.getService("RC_SCERT");

		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
			MCDRequestParameter certTypeParam = reqParams.getItemByName("RC_SCERT_CT");
			MCDValue certType = certTypeParam.createValue();
			certType.setUnicode2string(pCertType);
			MCDRequestParameter certParam = reqParams.getItemByName("RC_SCERT_CD");
			MCDValue certVal = certParam.createValue();
			certVal.setBytefield(pCert);
			MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
			MCDValue appNoVal = appNoParam.createValue();
			appNoVal.setUint32(pAppNo);
			MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
			MCDValue upgrIdxVal = upgrIdxParam.createValue();
			upgrIdxVal.setUint32(pUpgrIdx);
			mServiceLogger.logServiceStart(service);
			result = service.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, service);
		} finally {
			pLogicalLink.remove(service);
		}
		return result;
	}

	/**
	 * Same layout as routineControlReadCertificate but run through RC_CCERT, with the type in
	 * RC_CCERT_CT; the verification outcome is in the returned result.
	 */
	public MCDResult routineControlVerifyCertificate(Link pLogicalLink, String pCertType, int pAppNo, int pUpgrIdx)
			throws MCDException {
		MCDResult result;
		MCDDiagComPrimitive service = pLogicalLink.getService("RC_CCERT");
		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
			MCDRequestParameter certTypeParam = reqParams.getItemByName("RC_CCERT_CT");
			MCDValue certType = certTypeParam.createValue();
			certType.setUnicode2string(pCertType);
			MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
			MCDValue appNoVal = appNoParam.createValue();
			appNoVal.setUint32(pAppNo);
			MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
			MCDValue upgrIdxVal = upgrIdxParam.createValue();
			upgrIdxVal.setUint32(pUpgrIdx);
			mServiceLogger.logServiceStart(service);
			result = service.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, service);
		} finally {
			pLogicalLink.remove(service);
		}
		return result;
	}

	/**
	 * Runs RC_CFSC for the software entry given by application number and upgrade index.
	 */
	public MCDResult routineControlVerifyFSC(Link pLogicalLink, int pAppNo, int pUpgrIdx) throws MCDException {
		MCDResult result;
		MCDDiagComPrimitive service = pLogicalLink.getService("RC_CFSC");
		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
			MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
			MCDValue appNoVal = appNoParam.createValue();
			appNoVal.setUint32(pAppNo);
			MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
			MCDValue upgrIdxVal = upgrIdxParam.createValue();
			upgrIdxVal.setUint32(pUpgrIdx);
			mServiceLogger.logServiceStart(service);
			result = service.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, service);
		} finally {
			pLogicalLink.remove(service);
		}
		return result;
	}

	/**
	 * The code bytes go into RC_SFSC_FD as a byte field, next to SWID_AN and SWID_UI, before
	 * RC_SFSC is executed.
	 */
	public MCDResult routineControlWriteFSC(Link pLogicalLink, int pAppNo, int pUpgrIdx, byte[] pFSC)
			throws MCDException {
		MCDResult result;
		MCDDiagComPrimitive service = pLogicalLink.getService("RC_SFSC");
		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
			MCDRequestParameter fscParam = reqParams.getItemByName("RC_SFSC_FD");
			MCDValue fscVal = fscParam.createValue();
			fscVal.setBytefield(pFSC);
			MCDRequestParameter appNoParam = reqParams.getItemByName("SWID_AN");
			MCDValue appNoVal = appNoParam.createValue();
			appNoVal.setUint32(pAppNo);
			MCDRequestParameter upgrIdxParam = reqParams.getItemByName("SWID_UI");
			MCDValue upgrIdxVal = upgrIdxParam.createValue();
			upgrIdxVal.setUint32(pUpgrIdx);
			mServiceLogger.logServiceStart(service);
			result = service.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, service);
		} finally {
			pLogicalLink.remove(service);
		}
		return result;
	}

	/**
	 * The data identifier is passed by name as a string value of WDBI_DID rather than as a number.
	 * A null pData throws NullPointerException at the length check, and it propagates after the
	 * finally block removes the service.
	 */
	MCDResult writeDataByIdentifier(Link pLogicalLink, String pDataIdentifier, byte[] pData) throws MCDException {
		MCDResult result;
		// Get service
		MCDDiagComPrimitive writeDataByIdentifierService = pLogicalLink.getService("WDBI");
		try {
			// Set values
			MCDRequestParameter param_recordDataIdentifer = writeDataByIdentifierService.getRequest()
					.getRequestParameters().getItemByName("WDBI_DID");
			MCDValue recordDataIdentifier = param_recordDataIdentifer.createValue();
			recordDataIdentifier.setUnicode2string(pDataIdentifier);
			// set Data only if not empty
			if (pData.length > 0) {
				// With an empty array WDBI_DREC is left unset, so the request only carries the
				// identifier.
				MCDRequestParameter param_dataRecord = writeDataByIdentifierService.getRequest().getRequestParameters()
						.getItemByName("WDBI_DREC");
				MCDValue dataRecord = param_dataRecord.createValue();
				dataRecord.setBytefield(pData);
			}
			// Send and receive response
			mServiceLogger.logServiceStart(writeDataByIdentifierService);
			result = writeDataByIdentifierService.executeSync();
			analyseResult(result, pLogicalLink);
			mServiceLogger.logService(result, writeDataByIdentifierService);
		} finally {
			pLogicalLink.remove(writeDataByIdentifierService);
		}
		return result;
	}

	public MCDResult writeDataByIdentifierVIN(Link pLogicalLink, byte[] pVIN) throws MCDException {
		// Writes the VIN bytes under the identifier name "VIN". An empty array sends the request
		// without a data record.
		return writeDataByIdentifier(pLogicalLink, "VIN", pVIN);
	}

}
