package com.torvatec.psdz.vehicle.connection.bci.to;

/**
 * How the SWT status request to one ECU ended.
 */
public enum RequestSWTStatusResult {
	SUCCESSFULL, TIMEOUT, EXCEPTION
}
