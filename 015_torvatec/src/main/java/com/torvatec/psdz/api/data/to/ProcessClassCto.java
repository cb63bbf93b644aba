package com.torvatec.psdz.api.data.to;

/**
 * Process class of a software unit.
 */
public enum ProcessClassCto {
    PC_UNKNOWN_A,
    PC_HWEL,
    PC_HWAP,
    PC_HWFR,
    PC_GWTB,
    PC_CAFD,
    PC_BTLD,
    PC_SWFL,
    PC_SWFF,
    PC_ONPS,
    PC_FAFP,
    PC_TLRT,
    PC_TPRG,
    PC_IBAD,
    PC_SWFK,
    PC_FLSL,
    PC_FCFA,
    PC_ENTD,
    PC_NAVD,
    PC_FCFN,
    PC_SWIP,
    PC_SWUP,
    PC_BLUP,
    PC_FLUP,
    PC_UNKNOWN_B;
}
