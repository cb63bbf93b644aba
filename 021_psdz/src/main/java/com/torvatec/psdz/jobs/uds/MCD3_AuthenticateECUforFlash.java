package com.torvatec.psdz.jobs.uds;

/**
 * AuthenticateECUforFlash communicates with a live ECU to authenticate the MCD3
 * client. After authentication a few service can only be used from MCD3
 * 
 */
public class MCD3_AuthenticateECUforFlash extends AbstractAuthenticateECUforFlashOrBLUpdate
{

}
