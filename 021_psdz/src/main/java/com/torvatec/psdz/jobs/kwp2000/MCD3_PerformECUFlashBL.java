package com.torvatec.psdz.jobs.kwp2000;

/**
 * Flash job whose behavior comes entirely from AbstractPerformECUFlashOrFlashBL.
 */
public class MCD3_PerformECUFlashBL extends AbstractPerformECUFlashOrFlashBL
{
}
