/*
 * Declares how ECU authentication is deactivated for one ECU, returning a String.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public abstract interface DeactivateEcuAuthBA {
	String deactivateEcuAuth(ECUIdentifier ecu);
}
