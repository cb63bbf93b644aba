/*
 * Declares no members; all behaviour comes from AbstractAuthenticateECUforFlashOrBLUpdate.
 */
package com.torvatec.psdz.jobs.kwp2000;

public class MCD3_AuthenticateECUforBLUpdate extends AbstractAuthenticateECUforFlashOrBLUpdate {

}
