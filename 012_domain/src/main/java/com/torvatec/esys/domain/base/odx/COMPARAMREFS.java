/*
 * Holder whose getCOMPARAMREF returns a raw, unchecked List of reference entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface COMPARAMREFS
{
    public List getCOMPARAMREF();
}
