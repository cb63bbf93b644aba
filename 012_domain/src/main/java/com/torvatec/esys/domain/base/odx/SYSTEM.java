/*
 * Extends POSITIONABLEPARAM with a SYSPARAM string and two ways to point at a DOP, by SNREF or by
 * ODXLINK.
 */
package com.torvatec.esys.domain.base.odx;

public interface SYSTEM extends POSITIONABLEPARAM {
    String getSYSPARAM();
    void setSYSPARAM(String value);
    SNREF getDOPSNREF();
    void setDOPSNREF(SNREF value);
    ODXLINK getDOPREF();
    void setDOPREF(ODXLINK value);
}
