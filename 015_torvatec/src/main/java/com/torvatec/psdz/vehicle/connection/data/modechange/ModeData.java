package com.torvatec.psdz.vehicle.connection.data.modechange;

/**
 * Operating mode of an ECU as a mode change job reports it.
 */
public enum ModeData {
	APPLICATION, CODING, PROGRAMMING
}
