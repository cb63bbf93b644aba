/*
 * Extends POSITIONABLEPARAM with one ODXLINK pointing at a table key.
 */
package com.torvatec.esys.domain.base.odx;

public interface TABLESTRUCT extends POSITIONABLEPARAM {
    ODXLINK getTABLEKEYREF();
    void setTABLEKEYREF(ODXLINK value);
}
