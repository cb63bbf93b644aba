/*
 * Holder whose getBASEVARIANT returns a raw, unchecked List of variant entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface BASEVARIANTS
{
    public List getBASEVARIANT();
}
