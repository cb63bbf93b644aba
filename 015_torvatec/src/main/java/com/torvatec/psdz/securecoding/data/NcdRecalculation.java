package com.torvatec.psdz.securecoding.data;

/**
 * Defines the local recalculation behavior, in case of a locally available NCD. Either we force recalculation (local
 * files), or we allow the local NCD file to stay (like bootloader NCDs).
 * 
 *
 */
public enum NcdRecalculation {

    /** Locally available NCDs should be recalculated, no matter what */
    FORCE,

    /** Locally available NCDs do not need to be recalculated.. */
    ALLOW
}
