package com.torvatec.psdz.jobs.common;

import asam.d.MCDDbJob;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDProject;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDVersion;
import asam.job.MultipleEcuJobTemplate;

import com.torvatec.psdz.util.JobVersion;

/**
 * Reports the version of the job library the project runs: MAJOR, MINOR and PATCH are the revision
 * of the job's PROG-CODE in the project's ODX data, DATE the build time of the job library.
 */
public class MCD3_GetJobLibVersion implements MultipleEcuJobTemplate {

	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link,
			MCDMultipleEcuJob apiJobObject, MCDProject project) throws MCDException {
		MCDResult jobResult = null;
		try {
			MCDVersion version = ((MCDDbJob) apiJobObject.getDbObject()).getVersion();
			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
			jobResult.getResponses().add(link.getDbObject().getDbLocation(), true);
			MCDResponseParameters parameters = jobResult.getResponses().getItemByIndex(0).getResponseParameters();
			MCD3_VehicleSessionControl.setString(jobHandler, parameters, "MAJOR", String.valueOf(version.getMajor()));
			MCD3_VehicleSessionControl.setString(jobHandler, parameters, "MINOR", String.valueOf(version.getMinor()));
			MCD3_VehicleSessionControl.setString(jobHandler, parameters, "PATCH", String.valueOf(version.getRevision()));
			MCD3_VehicleSessionControl.setString(jobHandler, parameters, "DATE", JobVersion.TIME);
		} catch (Exception e) {
			jobResult = MCD3_VehicleSessionControl.failed(apiJobObject, jobHandler, e);
		} finally {
			jobHandler.sendFinalResult(jobResult);
		}
	}
}
