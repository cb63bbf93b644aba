/*
 * Describes a table row by short name, ID, OID, LONGNAME, DESC and a key String. The row's
 * structure is linked by ODXLINK through STRUCTUREREF rather than embedded in the row.
 */
package com.torvatec.esys.domain.base.odx;

public interface TABLEROW {
    String getSHORTNAME();
    void setSHORTNAME(String value);
    String getID();
    void setID(String value);
    String getOID();
    void setOID(String value);
    TEXT getLONGNAME();
    void setLONGNAME(TEXT value);
    ODXLINK getSTRUCTUREREF();
    void setSTRUCTUREREF(ODXLINK value);
    DESCRIPTION getDESC();
    void setDESC(DESCRIPTION value);
    String getKEY();
    void setKEY(String value);
}
