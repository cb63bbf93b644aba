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

import java.util.Arrays;
import java.util.Map;

/**
 * Reads asked of all ECUs at once (over the link PROG_UDS_DF_&lt;BUSNAME&gt;), with the parameters the engine sends
 * and reads; the communication parameters CP and the installed ECU list IEL are taken as they come:
 * <ul>
 * <li>CHECK_CONNECTION_FUNCTIONAL (ConnectionJobs, the check of a direct connection) reads the active diagnostic
 * session (0xF186): the connection is ready (CR 1) when any ECU answered, a negative answer too;</li>
 * <li>READ_ISTUFEN_FROM_VCM_FUNCTIONAL (ProgrammerImpl, the I-Stufen of the VCM backup) starts the routine that the
 * ECUs keeping a VCM backup answer with its I-Stufen (ISTUFE); the backup is resolvable (VCM_BACKUP_RESOLVEABLE 1)
 * when one answered and all gave the same.</li>
 * </ul>
 */
public class MCD3_FunctionalRead implements MultipleEcuJobTemplate {

	private static final int ACTIVE_SESSION_IDENT = 0xF186;

	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link,
			MCDMultipleEcuJob apiJobObject, MCDProject project) throws MCDException {
		MCDResult jobResult = null;
		try {
			String functional = "PROG_UDS_DF_" + inputParameters.getItemByName("BUSNAME").getValue().getUnicode2string();
			boolean check = "CHECK_CONNECTION_FUNCTIONAL".equals(apiJobObject.getDbObject().getShortName());
			Map<Long, MCDResponse> answers = MCD3_VehicleSessionControl.answers(check
					? MCD3_VehicleSessionControl.execute(project, functional, "RDBI_PLAIN", "RDBI_PLAIN_DID",
							String.valueOf(ACTIVE_SESSION_IDENT))
					: MCD3_VehicleSessionControl.execute(project, functional, "RC_READ_VCM_BACKUP_ISTUFEN", null, null));
			byte[] istufe = null;
			boolean resolvable = true;
			for (MCDResponse answer : answers.values()) {
				if (!check && answer.getState() != MCD3_VehicleSessionControl.RESPONSE_NEGATIVE) {
					byte[] kept = answer.getResponseParameters().getItemByName("ISTUFE").getValue().getBytefield();
					resolvable &= istufe == null || Arrays.equals(istufe, kept);
					istufe = kept;
				}
			}

			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
			jobResult.getResponses().add(link.getDbObject().getDbLocation(), true);
			MCDResponseParameters parameters = jobResult.getResponses().getItemByIndex(0).getResponseParameters();
			MCDValue value = jobHandler.createValue(11);
			value.setUint32(check ? (answers.isEmpty() ? 0 : 1) : (resolvable && istufe != null ? 1 : 0));
			parameters.getItemByName(check ? "CR" : "VCM_BACKUP_RESOLVEABLE").setValue(value);
			if (!check) {
				MCDValue bytes = jobHandler.createValue(3);
				bytes.setBytefield(istufe != null ? istufe : new byte[0]);
				parameters.getItemByName("ISTUFE").setValue(bytes);
			}
		} catch (Exception e) {
			jobResult = MCD3_VehicleSessionControl.failed(apiJobObject, jobHandler, e);
		} finally {
			jobHandler.sendFinalResult(jobResult);
		}
	}
}
