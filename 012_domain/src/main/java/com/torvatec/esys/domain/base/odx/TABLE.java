/*
 * Describes a table by naming fields, key and structure labels, a semantic string, a key DOP link,
 * ADMINDATA and DESC. Its rows sit in a row-wrapper list.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.List;

public interface TABLE {

    String getSHORTNAME();

    void setSHORTNAME(String value);

    ADMINDATA getADMINDATA();

    void setADMINDATA(ADMINDATA value);

    /**
     * ROWWRAPPER is a raw List with no setter, so its elements are untyped and readers must cast
     * them.
     */
    List getROWWRAPPER();

    String getKEYLABEL();

    void setKEYLABEL(String value);

    String getID();

    void setID(String value);

    String getOID();

    void setOID(String value);

    String getSEMANTIC();

    void setSEMANTIC(String value);

    TEXT getLONGNAME();

    void setLONGNAME(TEXT value);

    String getSTRUCTLABEL();

    void setSTRUCTLABEL(String value);

    /**
     * The key DOP is linked through an ODXLINK, not held directly.
     */
    ODXLINK getKEYDOPREF();

    void setKEYDOPREF(ODXLINK value);

    DESCRIPTION getDESC();

    void setDESC(DESCRIPTION value);
}
