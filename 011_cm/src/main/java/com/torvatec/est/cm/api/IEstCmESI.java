package com.torvatec.est.cm.api;

/**
 * Interface of the EST crypto manager as seen by the engine's licence validators, which load
 * <code>com.torvatec.est.cm.core.ESTCM</code> by name and call it through this type.
 */
public interface IEstCmESI {
    /**
     * @return the ESTCM version
     */
    String getVersion();

    /**
     * @return the serial number of the EST certificate as hex string, empty if none is available
     */
    String getEstSerialNo();
}
