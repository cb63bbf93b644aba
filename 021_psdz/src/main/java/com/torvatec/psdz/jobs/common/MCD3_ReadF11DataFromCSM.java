package com.torvatec.psdz.jobs.common;

import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDProject;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;
import asam.job.MultipleEcuJobTemplate;

/**
 * The job READ_F11_DATA_FROM_CSM with the parameters the engine's MsmJobsBF sends and reads: each
 * FsCSM of FSCSM_ECU_LIST is asked for its own F11 data (service READ_F11_DATA_FROM_CSM) over its
 * link &lt;base variant&gt;_&lt;address&gt;_&lt;BUSNAME&gt;. F11_DATA_FSCSM holds one entry per parameter of an
 * answering FsCSM: FSCSM_ID (its diagnostic address), PARAMETER_ID and PARAM_VALUE. An FsCSM that
 * does not answer positively adds no entry: the engine counts it as missing.
 */
public class MCD3_ReadF11DataFromCSM implements MultipleEcuJobTemplate {

	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link,
			MCDMultipleEcuJob apiJobObject, MCDProject project) throws MCDException {
		MCDResult jobResult = null;
		try {
			String busName = inputParameters.getItemByName("BUSNAME").getValue().getUnicode2string();
			MCDRequestParameters fsCsms = inputParameters.getItemByName("FSCSM_ECU_LIST").getParameters();

			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
			jobResult.getResponses().add(link.getDbObject().getDbLocation(), true);
			MCDResponseParameters entries = jobResult.getResponses().getItemByIndex(0).getResponseParameters()
					.getItemByName("F11_DATA_FSCSM").getParameters();
			for (long c = 0; c < fsCsms.getCount(); c++) {
				MCDRequestParameters csm = fsCsms.getItemByIndex(c).getParameters();
				long address = Long.parseLong(csm.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string());
				MCDResponseParameters answer = readF11(project, MCD3_VehicleSessionControl.linkName(
						csm.getItemByName("BV").getValue().getUnicode2string(), address, busName));
				for (long i = 0; answer != null && i < answer.getCount(); i++) {
					MCDResponseParameters param = answer.getItemByIndex(i).getParameters();
					MCDResponseParameters entry = entries.addElement().getParameters();
					MCDValue value = jobHandler.createValue(11);
					value.setUint32(address);
					entry.getItemByName("FSCSM_ID").setValue(value);
					entry.getItemByName("PARAMETER_ID").setValue(param.getItemByName("PARAMETER_ID").getValue());
					entry.getItemByName("PARAM_VALUE").setValue(param.getItemByName("PARAM_VALUE").getValue());
				}
			}
		} catch (Exception e) {
			jobResult = MCD3_VehicleSessionControl.failed(apiJobObject, jobHandler, e);
		} finally {
			jobHandler.sendFinalResult(jobResult);
		}
	}

	/**
	 * @return the F11 parameters the FsCSM of the link answered, or null if it did not answer positively
	 */
	private static MCDResponseParameters readF11(MCDProject pProject, String pLinkName) {
		try {
			MCDResult result = MCD3_VehicleSessionControl.execute(pProject, pLinkName, "READ_F11_DATA_FROM_CSM", null, null);
			if (result.hasError() || result.getResponses().getCount() == 0
					|| result.getResponses().getItemByIndex(0).getState() == MCD3_VehicleSessionControl.RESPONSE_NEGATIVE) {
				return null;
			}
			return result.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("F11_DATA_FSCSM")
					.getParameters();
		} catch (MCDException e) {
			return null;
		}
	}
}
