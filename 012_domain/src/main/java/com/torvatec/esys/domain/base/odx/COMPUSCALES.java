/*
 * Holder whose getCOMPUSCALE returns a raw, unchecked List of scale entries.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface COMPUSCALES
{
    public List getCOMPUSCALE();
}
