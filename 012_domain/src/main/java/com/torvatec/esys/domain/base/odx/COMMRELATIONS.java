/*
 * Holder whose getCOMMRELATION returns a raw, unchecked List of relation entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface COMMRELATIONS
{
    public List getCOMMRELATION();
}
