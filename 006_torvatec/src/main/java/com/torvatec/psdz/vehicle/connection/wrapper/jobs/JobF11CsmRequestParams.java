package com.torvatec.psdz.vehicle.connection.wrapper.jobs;

/**
 * The parameter ids of an FsCSM's own answer to the F11 job (read F11 data from the CSM); the names
 * are the ids as the job reports them.
 */
public enum JobF11CsmRequestParams {
	Param_ID_Version, Param_F30_exists, Param_F50_exists, Param_F71_exists, Param_FSCSM_KK, Param_FSCSM_VK
}
