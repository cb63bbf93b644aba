/*
 * Declares how ECU authentication is locked for one ECU, returning a String.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public abstract interface LockEcuAuthBA {
	String lockEcuAuth(ECUIdentifier ecu);
}
