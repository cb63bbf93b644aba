/*
 * Extends POSITIONABLEPARAM with an ID and two ODXLINKs, one to a table and one to a table row.
 */
package com.torvatec.esys.domain.base.odx;

public interface TABLEKEY extends POSITIONABLEPARAM {
    ODXLINK getTABLEREF();
    void setTABLEREF(ODXLINK value);
    String getID();
    void setID(String value);
    ODXLINK getTABLEROWREF();
    void setTABLEROWREF(ODXLINK value);
}
