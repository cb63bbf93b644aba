/*
 * Adds nothing, so it runs MCD3_SWTFullStoreFSC's inherited behaviour unchanged.
 */
package com.torvatec.psdz.jobs.uds;

public class MCD3_SWTShortStoreFSC extends MCD3_SWTFullStoreFSC {
}
