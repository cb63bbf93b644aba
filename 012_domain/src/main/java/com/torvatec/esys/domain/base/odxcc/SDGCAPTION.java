/*
 * Caption record holding SHORTNAME, ID and OID strings, plus a TEXT long name and a DESCRIPTION,
 * each with its own getter and setter.
 */
package com.torvatec.esys.domain.base.odxcc;

public interface SDGCAPTION {

    String getSHORTNAME();

    void setSHORTNAME(String value);

    String getID();

    void setID(String value);

    String getOID();

    void setOID(String value);

    TEXT getLONGNAME();

    void setLONGNAME(TEXT value);

    DESCRIPTION getDESC();

    void setDESC(DESCRIPTION value);

}
