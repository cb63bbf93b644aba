package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mapping between ECU addresses and their activation configuration.
 *
 */
public class EcusToActivate {

    private final Map<DiagAddress, EcuActivationConfig> mEcusToActivate;

    /**
     * The map is stored as given, without a copy, and may be null.
     */
    public EcusToActivate(final Map<DiagAddress, EcuActivationConfig> pEcusToActivate) {
        super();
        this.mEcusToActivate = pEcusToActivate;
    }

    /**
     * Creates an EcusToActivate-instance with an empty mapping.
     *
     */
    public EcusToActivate() {
        super();
        this.mEcusToActivate = new HashMap<>();
    }

    /**
     * Returns the stored map itself; changes to it change this object.
     */
    public Map<DiagAddress, EcuActivationConfig> getEcusToActivate() {
        return mEcusToActivate;
    }
    
    /**
     * Creates and returns a list of the ECU addresses the map contains.
     * 
     * @return static snapshot of the ecu address list, or {@code null} if there is no map
     */
    public List<DiagAddress> getEcusAddresses() {
        // A null map throws NullPointerException here, so the result is null. An empty map gives
        // an empty list. The list is a copy, so later map changes do not show in it.
        try {
            return new ArrayList<>(mEcusToActivate.keySet());
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "EcusToActivate [mEcusToActivate=" + mEcusToActivate + "]";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null-safe, so two instances built with a null map are equal and hash to 0.
        result = prime * result + ((mEcusToActivate == null) ? 0 : mEcusToActivate.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        EcusToActivate other = (EcusToActivate) obj;
        if (mEcusToActivate == null) {
            if (other.mEcusToActivate != null) {
                return false;
            }
        } else if (!mEcusToActivate.equals(other.mEcusToActivate)) {
            return false;
        }
        return true;
    }
}
