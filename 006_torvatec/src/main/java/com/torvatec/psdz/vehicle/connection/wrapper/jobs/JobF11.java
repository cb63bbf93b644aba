/*
 * Lists the two F11 data read jobs, from CSM or MSM.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.jobs;

public enum JobF11 {
	READ_F11_DATA_FROM_CSM, READ_F11_DATA_FROM_MSM,
}
