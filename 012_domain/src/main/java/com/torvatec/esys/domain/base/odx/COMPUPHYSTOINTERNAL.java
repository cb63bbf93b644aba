/*
 * Carries only a PROGCODE, unlike COMPUINTERNALTOPHYS, which adds scales and a default.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPUPHYSTOINTERNAL
{
    public PROGCODE getPROGCODE();

    public void setPROGCODE(PROGCODE value);
}
