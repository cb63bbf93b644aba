package com.torvatec.psdz.jobs.common;

import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDProject;
import asam.d.MCDRequestParameters;
import asam.d.MCDResult;
import asam.job.MultipleEcuJobTemplate;

/**
 * The task extensions' jobs on one ECU, with the parameters the engine's ResetJob and
 * SwitchToProgrammingSessionJob send: RESET_ECU_NEW resets the ECU named by RESET_ECU (a hard reset;
 * IS_BLU, after a bootloader update, changes nothing on the stand-in), SWITCH_IPECU_TO_PS takes the ECU
 * named by SWITCH_ECU over the extended into the programming session. The ECU is reached over its link
 * &lt;BV&gt;_&lt;DIAG_ADDRESS&gt;_&lt;BUSNAME&gt; (address in hex); GW_ECU and the communication parameters CP
 * are taken as they come.
 */
public class MCD3_ResetEcu implements MultipleEcuJobTemplate {

	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link,
			MCDMultipleEcuJob apiJobObject, MCDProject project) throws MCDException {
		MCDResult jobResult = null;
		try {
			String job = apiJobObject.getDbObject().getShortName();
			boolean reset = "RESET_ECU_NEW".equals(job);
			MCDRequestParameters ecu = inputParameters.getItemByName(reset ? "RESET_ECU" : "SWITCH_ECU").getParameters();
			String ecuLink = ecu.getItemByName("BV").getValue().getUnicode2string() + "_"
					+ ecu.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string() + "_"
					+ inputParameters.getItemByName("BUSNAME").getValue().getUnicode2string();
			MCDResult result = reset ? MCD3_VehicleSessionControl.execute(project, ecuLink, "ECU_RESET", null, null)
					: switchToProgrammingSession(project, ecuLink);
			if (!positive(result)) {
				throw new IllegalStateException(job + ": " + ecuLink + " answered negatively");
			}
			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
			jobResult.getResponses().add(link.getDbObject().getDbLocation(), true);
		} catch (Exception e) {
			jobResult = MCD3_VehicleSessionControl.failed(apiJobObject, jobHandler, e);
		} finally {
			jobHandler.sendFinalResult(jobResult);
		}
	}

	/** Takes the ECU of the link over the extended into the programming session. @return the last answer */
	static MCDResult switchToProgrammingSession(MCDProject pProject, String pLinkName) throws MCDException {
		MCDResult result = MCD3_VehicleSessionControl.execute(pProject, pLinkName, "DSC", "DSC_LEV_DS", "extendedDiagnosticSession");
		if (positive(result)) {
			result = MCD3_VehicleSessionControl.execute(pProject, pLinkName, "DSC", "DSC_LEV_DS", "programmingSession");
		}
		return result;
	}

	/** @return whether the ECU answered the service positively */
	static boolean positive(MCDResult pResult) throws MCDException {
		return !pResult.hasError() && pResult.getResponses().getItemByIndex(0).getState() != MCD3_VehicleSessionControl.RESPONSE_NEGATIVE;
	}
}
