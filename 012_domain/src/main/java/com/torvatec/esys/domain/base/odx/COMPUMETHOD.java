/*
 * Pairs a CATEGORY string with two conversion directions: COMPUINTERNALTOPHYS, with scales and
 * defaults, and COMPUPHYSTOINTERNAL, with only PROGCODE.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPUMETHOD
{
    public COMPUPHYSTOINTERNAL getCOMPUPHYSTOINTERNAL();

    public void setCOMPUPHYSTOINTERNAL(COMPUPHYSTOINTERNAL value);

    public String getCATEGORY();

    public void setCATEGORY(String value);

    public COMPUINTERNALTOPHYS getCOMPUINTERNALTOPHYS();

    public void setCOMPUINTERNALTOPHYS(COMPUINTERNALTOPHYS value);
}
