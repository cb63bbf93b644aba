/*
 * Holder whose getDATABLOCKREF returns a raw, unchecked List of block references.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface DATABLOCKREFS
{
    public List getDATABLOCKREF();
}
