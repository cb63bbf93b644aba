/*
 * Holder whose getCOMPANYDOCINFO returns a raw, unchecked List of document-info entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface COMPANYDOCINFOS
{
    public List getCOMPANYDOCINFO();
}
