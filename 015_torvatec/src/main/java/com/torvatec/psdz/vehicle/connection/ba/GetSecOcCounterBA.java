/*
 * Reads a SecOc counter for one ECU and returns it as a Long.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public abstract interface GetSecOcCounterBA {
	Long getSecOcCounter(ECUIdentifier ecu);
}
