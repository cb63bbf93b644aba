package com.torvatec.psdz.vehicle.base.svb;

import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.ECUVariantInstance;

/**
 * Lookups in a Bestelliste (order list of hardware parts).
 */
public final class BestellisteManager {

    private BestellisteManager() {
    }

    /**
     * The variant instance of the Bestelliste whose ECU has the given diagnostic address, or null
     * (also for a null Bestelliste).
     */
    public static ECUVariantInstance getBNTNVariantInstance(ECUIdentifier pEcuId, Bestelliste pBestelliste) {
        if (pBestelliste == null || pBestelliste.getBNTNVarianteInstanzen() == null) {
            return null;
        }
        for (ECUVariantInstance instance : pBestelliste.getBNTNVarianteInstanzen()) {
            ECU ecu = instance.getECU();
            if (ecu != null && ecu.getDiagAddresses().contains(pEcuId.getDiagAddress())) {
                return instance;
            }
        }
        return null;
    }
}
