/*
 * Adds nothing, so it runs MCD3_SWTFullDisableFSC's inherited behaviour unchanged.
 */
package com.torvatec.psdz.jobs.uds;

public class MCD3_SWTShortDisableFSC extends MCD3_SWTFullDisableFSC {
}
