/*
 * Extends PARAM with a target String and an ODXLINK to a table row.
 */
package com.torvatec.esys.domain.base.odx;

public interface TABLEENTRY extends PARAM {
    String getTARGET();
    void setTARGET(String value);
    ODXLINK getTABLEROWREF();
    void setTABLEROWREF(ODXLINK value);
}
