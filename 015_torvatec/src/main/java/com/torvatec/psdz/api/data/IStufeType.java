package com.torvatec.psdz.api.data;

/**
 * Kind of an I-Stufe stored in the vehicle.
 */
public enum IStufeType {
    SHIPMENT,
    LAST,
    CURRENT,
    UNKNOWN;

    /**
     * @return the kind as text, e.g. "current", the name that IStufeVersion.parse knows
     */
    public String getType() {
        return name().toLowerCase();
    }
}
