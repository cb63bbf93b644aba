package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.Map;

/**
 * The ECUs to activate after programming, each with its activation configuration, keyed by diag
 * address.
 */
public class EcusToActivateCto {

    private final Map<DiagAddress, EcuActivationConfigCto> mEcusToActivate;

    public EcusToActivateCto(Map<DiagAddress, EcuActivationConfigCto> pEcusToActivate) {
        mEcusToActivate = pEcusToActivate;
    }

    public Map<DiagAddress, EcuActivationConfigCto> getEcusToActivate() {
        return mEcusToActivate;
    }

    @Override
    public String toString() {
        return "EcusToActivateCto [ecusToActivate=" + mEcusToActivate + "]";
    }
}
