/*
 * Holder whose getDATAOBJECTPROP returns a raw, unchecked List of entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface DATAOBJECTPROPS
{
    public List getDATAOBJECTPROP();
}
