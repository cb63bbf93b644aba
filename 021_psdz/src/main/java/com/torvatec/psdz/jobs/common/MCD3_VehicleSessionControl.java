package com.torvatec.psdz.jobs.common;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDProject;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDValue;
import asam.job.MultipleEcuJobTemplate;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The vehicle-wide jobs around a TAL execution and its flash, with the parameters the engine's
 * TalSystemFunctionBF and VehicleFlashJobs send and read. Each takes the ECUs functionally (over the
 * link PROG_UDS_DF_&lt;BUSNAME&gt;) into the session its step needs:
 * <ul>
 * <li>PREPARE_TAL_EXECUTION reads the active diagnostic session (0xF186) of all ECUs;</li>
 * <li>PREPARE_VEHICLE_FOR_FLASH, PREPARE_BACKUP, PREPARE_ID_RESTORE and PREPARE_VEHICLE_FOR_GATEWAY_TABLE_DEPLOY switch
 * them to the extended session;</li>
 * <li>the FINALIZE_ jobs (of the flash, the backup, the ID restore, the gateway table deploy, the TAL execution) switch
 * them back to the default session.</li>
 * </ul>
 * CF (continue programming) is 1 when no ECU answered negatively. FINALIZE_TAL_EXECUTION lists the
 * ECUs of the installed ECU list IEL that gave no positive answer in FAILED_ECU_LIST. The stand-in
 * ECUs know no fast-track flash mode and no flash prerequisites: FETRAFLAEL and FLASHPREREQS stay
 * empty.
 */
public class MCD3_VehicleSessionControl implements MultipleEcuJobTemplate {

	private static final int ACTIVE_SESSION_IDENT = 0xF186;
	private static final int VENDORCODE_JAVA = 0x1F000000;
	private static final int STATE_CREATED = 769;
	private static final int STATE_OFFLINE = 770;
	static final int RESPONSE_NEGATIVE = 26626;

	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link,
			MCDMultipleEcuJob apiJobObject, MCDProject project) throws MCDException {
		MCDResult jobResult = null;
		try {
			String job = apiJobObject.getDbObject().getShortName();
			String busName = inputParameters.getItemByName("BUSNAME").getValue().getUnicode2string();
			MCDResult result = "PREPARE_TAL_EXECUTION".equals(job)
					? execute(project, "PROG_UDS_DF_" + busName, "RDBI_PLAIN", "RDBI_PLAIN_DID",
							String.valueOf(ACTIVE_SESSION_IDENT))
					: execute(project, "PROG_UDS_DF_" + busName, "DSC", "DSC_LEV_DS",
							job.startsWith("PREPARE_") ? "extendedDiagnosticSession" : "defaultSession");
			if (result.hasError()) {
				throw new IllegalStateException(job + ": " + result.getError().getVendorCodeDescription());
			}
			// diagnostic addresses of the ECUs that answered positively
			Set<Long> positive = new HashSet<Long>();
			boolean negative = false;
			for (Map.Entry<Long, MCDResponse> answer : answers(result).entrySet()) {
				if (answer.getValue().getState() == RESPONSE_NEGATIVE) {
					negative = true;
				} else {
					positive.add(answer.getKey());
				}
			}

			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
			jobResult.getResponses().add(link.getDbObject().getDbLocation(), true);
			MCDResponseParameters parameters = jobResult.getResponses().getItemByIndex(0).getResponseParameters();
			if ("FINALIZE_TAL_EXECUTION".equals(job)) {
				for (Map.Entry<Long, String> ecu : installed(inputParameters).entrySet()) {
					if (!positive.contains(ecu.getKey())) {
						MCDResponseParameters item = parameters.getItemByName("FAILED_ECU_LIST").getParameters()
								.addElement().getParameters();
						setString(jobHandler, item, "DIAG_ADDRESS", ecu.getKey().toString());
						setString(jobHandler, item, "BV", ecu.getValue());
					}
				}
			} else {
				MCDValue value = jobHandler.createValue(11);
				value.setUint32(negative ? 0 : 1);
				parameters.getItemByName("CF").setValue(value);
			}
		} catch (Exception e) {
			jobResult = failed(apiJobObject, jobHandler, e);
		} finally {
			jobHandler.sendFinalResult(jobResult);
		}
	}

	/**
	 * @return the installed ECU list IEL: diagnostic address to base variant
	 */
	static Map<Long, String> installed(MCDRequestParameters pInputParameters) throws MCDException {
		Map<Long, String> installed = new LinkedHashMap<Long, String>();
		MCDRequestParameters iel = pInputParameters.getItemByName("IEL").getParameters();
		for (long i = 0; i < iel.getCount(); i++) {
			MCDRequestParameters ecu = iel.getItemByIndex(i).getParameters();
			installed.put(Long.valueOf(ecu.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string()),
					ecu.getItemByName("BV").getValue().getUnicode2string());
		}
		return installed;
	}

	/**
	 * Sends the service with the value of its one request parameter over the named link; a link this
	 * job had to open is closed and removed again. The engine runs vehicle-wide jobs side by side (the
	 * TAL execution's and an ID restore's preparation): one at a time, so that none closes the link under another.
	 */
	static synchronized MCDResult execute(MCDProject pProject, String pLinkName, String pService, String pParameter,
			String pValue) throws MCDException {
		MCDLogicalLink link = pProject.createLogicalLinkByName(pLinkName);
		boolean opened = link.getState() == STATE_CREATED;
		if (opened) {
			link.open();
		}
		if (link.getState() == STATE_OFFLINE) {
			link.gotoOnline();
		}
		try {
			MCDDiagComPrimitive service = link.createDiagComPrimitiveByName(pService);
			if (pParameter != null) { // a service without request parameter
				service.getRequest().getRequestParameters().getItemByName(pParameter).createValue().setValueAsString(pValue);
			}
			MCDResult result = service.executeSync();
			link.removeDiagComPrimitive(service);
			return result;
		} finally {
			if (opened) {
				link.close();
				pProject.removeLogicalLink(link);
			}
		}
	}

	/**
	 * @return the responses of the result by the diagnostic address of the ECU that answered
	 */
	static Map<Long, MCDResponse> answers(MCDResult pResult) throws MCDException {
		Map<Long, MCDResponse> answers = new LinkedHashMap<Long, MCDResponse>();
		MCDResponses responses = pResult.getResponses();
		for (long i = 0; i < responses.getCount(); i++) {
			MCDResponse response = responses.getItemByIndex(i);
			answers.put(Long.valueOf(response.getResponseParameters().getItemByName("#RtGen_ECU_ADDRESS").getValue()
					.getUint32()), response);
		}
		return answers;
	}

	/**
	 * @return the result of a job that the exception ended: an MCD error as it came, any other as a Java runtime error
	 */
	static MCDResult failed(MCDMultipleEcuJob pJob, MCDJobApi pJobHandler, Exception pException) throws MCDException {
		MCDResult result;
		if (pException instanceof MCDException) {
			result = pJob.createResult(1794, 57362, "", 0, "", 2051);
			result.setError(pJobHandler.createError(((MCDException) pException).getError().getCode(), pException.getMessage(), 0, "",
					2051));
		} else {
			result = pJob.createResult(1794, 0, "", 0, "", 2051);
			result.setError(pJobHandler.createError(53315, "", VENDORCODE_JAVA, "Java runtime error: " + pException, 2051));
		}
		return result;
	}

	/**
	 * @return the name of the ECU's link: &lt;BV&gt;_&lt;address in hex&gt;_&lt;BUSNAME&gt;
	 */
	static String linkName(String pBaseVariant, long pAddress, String pBusName) {
		return String.format("%s_%02X_%s", pBaseVariant, pAddress, pBusName);
	}

	static void setString(MCDJobApi pJobHandler, MCDResponseParameters pParameters, String pName, String pValue)
			throws MCDException {
		MCDValue value = pJobHandler.createValue(14);
		value.setUnicode2string(pValue);
		pParameters.getItemByName(pName).setValue(value);
	}
}
