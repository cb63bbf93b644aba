/*
 * Combines a PROGCODE, a COMPUSCALES holder of scale entries, and a COMPUDEFAULTVALUE; COMPUMETHOD
 * owns one.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPUINTERNALTOPHYS
{
    public PROGCODE getPROGCODE();

    public void setPROGCODE(PROGCODE value);

    public COMPUSCALES getCOMPUSCALES();

    public void setCOMPUSCALES(COMPUSCALES value);

    public COMPUDEFAULTVALUE getCOMPUDEFAULTVALUE();

    public void setCOMPUDEFAULTVALUE(COMPUDEFAULTVALUE value);
}
