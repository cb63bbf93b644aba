package com.torvatec.psdz.jobs.common;

import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDProject;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;
import asam.job.MultipleEcuJobTemplate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The job GENERATE_CONFIG_FROM_VEHICLE with the parameters the engine's vehicle configuration
 * (VCMJobs) sends and reads: the SVK (data identifier 0xF101) is read functionally over the link
 * PROG_UDS_DF_&lt;BUSNAME&gt;; the ECUs of the installed ECU list IEL that did not answer it are asked
 * directly over their own link &lt;base variant&gt;_&lt;address&gt;_&lt;BUSNAME&gt;. UDSITEMS holds one entry
 * per ECU: DIAG_ADDRESS, IN_SVT (the ECU is in IEL), ANSWERED and the SVK. No BN2000 (KWP) ECU is
 * addressed, so KWPITEMS stays empty. (MCD3_GenerateConfigFromVehicle answers the older parameter
 * set of the same job.)
 */
public class MCD3_GenerateConfigFromVehicleItems implements MultipleEcuJobTemplate {

	private static final int SVK_IDENT = 0xF101;
	private static final int RESPONSE_NEGATIVE = MCD3_VehicleSessionControl.RESPONSE_NEGATIVE;

	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link,
			MCDMultipleEcuJob apiJobObject, MCDProject project) throws MCDException {
		MCDResult jobResult = null;
		try {
			String busName = inputParameters.getItemByName("BUSNAME").getValue().getUnicode2string();
			Map<Long, String> installed = MCD3_VehicleSessionControl.installed(inputParameters);
			// diagnostic address -> SVK, null for an ECU that did not answer
			Map<Long, byte[]> svks = new LinkedHashMap<Long, byte[]>();
			MCDResult functional = readSvk(project, "PROG_UDS_DF_" + busName);
			for (Map.Entry<Long, MCDResponse> answer : MCD3_VehicleSessionControl.answers(functional).entrySet()) {
				svks.put(answer.getKey(), answer.getValue().getState() == RESPONSE_NEGATIVE ? null
						: answer.getValue().getResponseParameters().getItemByName("RDBI_DREC").getValue().getBytefield());
			}
			for (Map.Entry<Long, String> ecu : installed.entrySet()) {
				if (svks.get(ecu.getKey()) == null) {
					svks.put(ecu.getKey(), readSvkDirectly(project,
							MCD3_VehicleSessionControl.linkName(ecu.getValue(), ecu.getKey(), busName)));
				}
			}

			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
			jobResult.getResponses().add(link.getDbObject().getDbLocation(), true);
			MCDResponseParameters parameters = jobResult.getResponses().getItemByIndex(0).getResponseParameters();
			for (Map.Entry<Long, byte[]> svk : svks.entrySet()) {
				MCDResponseParameters item = parameters.getItemByName("UDSITEMS").getParameters().addElement().getParameters();
				setUint32(jobHandler, item, "DIAG_ADDRESS", svk.getKey().longValue());
				setUint32(jobHandler, item, "IN_SVT", installed.containsKey(svk.getKey()) ? 1 : 0);
				setUint32(jobHandler, item, "ANSWERED", svk.getValue() != null ? 1 : 0);
				MCDValue value = jobHandler.createValue(3);
				value.setBytefield(svk.getValue() != null ? svk.getValue() : new byte[0]);
				item.getItemByName("SVK").setValue(value);
			}
		} catch (Exception e) {
			jobResult = MCD3_VehicleSessionControl.failed(apiJobObject, jobHandler, e);
		} finally {
			jobHandler.sendFinalResult(jobResult);
		}
	}

	/**
	 * Reads the SVK over the named link.
	 */
	private static MCDResult readSvk(MCDProject pProject, String pLinkName) throws MCDException {
		return MCD3_VehicleSessionControl.execute(pProject, pLinkName, "RDBI_PLAIN", "RDBI_PLAIN_DID",
				String.valueOf(SVK_IDENT));
	}

	/**
	 * @return the SVK the ECU of the link answered, or null if it did not answer positively
	 */
	private static byte[] readSvkDirectly(MCDProject pProject, String pLinkName) {
		try {
			MCDResult result = readSvk(pProject, pLinkName);
			if (result.hasError() || result.getResponses().getCount() == 0
					|| result.getResponses().getItemByIndex(0).getState() == RESPONSE_NEGATIVE) {
				return null;
			}
			return result.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("RDBI_DREC")
					.getValue().getBytefield();
		} catch (MCDException e) {
			return null;
		}
	}

	private static void setUint32(MCDJobApi pJobHandler, MCDResponseParameters pParameters, String pName, long pValue)
			throws MCDException {
		MCDValue value = pJobHandler.createValue(11);
		value.setUint32(pValue);
		pParameters.getItemByName(pName).setValue(value);
	}
}
