package com.torvatec.esys.domain.svt;

/**
 * How the target SVT is calculated from the FA and the current SVT: flashing single ECUs, flashing
 * the whole vehicle, or following the construction progress.
 */
public enum SvtCalculationStrategy
{
    SingleFlash, CompleteFlash, ConstructionProgress
}
