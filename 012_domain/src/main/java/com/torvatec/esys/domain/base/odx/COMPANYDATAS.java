/*
 * Holder whose getCOMPANYDATA returns a raw, unchecked List of company entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface COMPANYDATAS
{
    public List getCOMPANYDATA();
}
