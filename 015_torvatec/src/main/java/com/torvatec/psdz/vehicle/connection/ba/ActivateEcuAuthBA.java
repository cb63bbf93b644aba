/*
 * Declares how ECU authentication is activated for one ECU, returning a String.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public abstract interface ActivateEcuAuthBA {
	String activateEcuAuth(ECUIdentifier ecu);
}
