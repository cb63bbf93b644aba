package com.torvatec.psdz.vehicle.connection.wrapper.jobs;

/**
 * The parameter ids of the MSM's answer to the F11 job (read FsCSM data from the MSM); the names are
 * the ids as the job reports them.
 */
public enum JobF11MsmRequestParams {
	Param_FsCSM_Version, Param_F30, Param_F50, Param_FsCSMIntegrCheck, Param_FsCSM_KK, Param_FsCSM_VK
}
