/*
 * Declares a single call that sets a long counter key on one ECU.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public interface SetSecOcCounterBA {

    void setSecOcCounter(ECUIdentifier pEcuIdentifier, long pCounterKey);
}
