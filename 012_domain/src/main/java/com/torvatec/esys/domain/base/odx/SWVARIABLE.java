/*
 * Software variable record with origin, short name, OID, LONGNAME text and DESC. Each of these has
 * a getter and setter, and there is no ID accessor.
 */
package com.torvatec.esys.domain.base.odx;

public interface SWVARIABLE {

    String getORIGIN();

    void setORIGIN(String value);

    String getSHORTNAME();

    void setSHORTNAME(String value);

    String getOID();

    void setOID(String value);

    TEXT getLONGNAME();

    void setLONGNAME(TEXT value);

    DESCRIPTION getDESC();

    void setDESC(DESCRIPTION value);
}
