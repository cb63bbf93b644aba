package com.torvatec.esys.commons;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * Signs data with the user's security token (EST).
 */
public interface ISecurityHandler {

    /** @return the signed XML */
    String sign(String xml) throws EsysException;

    String getVersionEstCm();
}
