/*
 * Flash authentication job reused unchanged, with key type sendKey_12.
 */
package com.torvatec.psdz.jobs.uds;

public class MCD3_AuthenticateECUforBLUpdate extends AbstractAuthenticateECUforFlashOrBLUpdate {

}
