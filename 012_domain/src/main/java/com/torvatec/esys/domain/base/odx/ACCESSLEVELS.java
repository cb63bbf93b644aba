/*
 * Holder whose getACCESSLEVEL returns a raw, unchecked List of entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface ACCESSLEVELS
{
    public List getACCESSLEVEL();
}
