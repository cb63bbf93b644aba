/*
 * Holder whose getCOMPANYREVISIONINFO returns a raw, unchecked List of revision entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface COMPANYREVISIONINFOS
{
    public List getCOMPANYREVISIONINFO();
}
