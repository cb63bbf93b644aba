/*
 * Holder whose getDATABLOCK returns a raw, unchecked List of block entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface DATABLOCKS
{
    public List getDATABLOCK();
}
