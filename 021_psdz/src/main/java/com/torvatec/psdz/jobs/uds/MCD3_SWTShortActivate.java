/*
 * Adds nothing, so it runs MCD3_SWTFullActivate's inherited behaviour unchanged.
 */
package com.torvatec.psdz.jobs.uds;

public class MCD3_SWTShortActivate extends MCD3_SWTFullActivate {
}
