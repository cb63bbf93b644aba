/*
 * Aggregates a session's naming fields with its EXPECTEDIDENTS, SECURITYS, CHECKSUMS, SDGS and
 * DATABLOCKREFS containers. Each container is exchanged whole through a getter and setter pair,
 * and the interface enforces no order among them.
 */
package com.torvatec.esys.domain.base.odx;

public interface SESSION {

    EXPECTEDIDENTS getEXPECTEDIDENTS();

    void setEXPECTEDIDENTS(EXPECTEDIDENTS expectedIdents);

    String getSHORTNAME();

    void setSHORTNAME(String value);

    /**
     * SECURITYS only wraps a raw List, so individual SECURITY entries are reached through its
     * getSECURITY list, not through this setter.
     */
    SECURITYS getSECURITYS();

    void setSECURITYS(SECURITYS value);

    CHECKSUMS getCHECKSUMS();

    void setCHECKSUMS(CHECKSUMS value);

    String getID();

    void setID(String value);

    String getOID();

    void setOID(String value);

    TEXT getLONGNAME();

    void setLONGNAME(TEXT value);

    SDGS getSDGS();

    void setSDGS(SDGS sdgs);

    DATABLOCKREFS getDATABLOCKREFS();

    void setDATABLOCKREFS(DATABLOCKREFS value);

    DESCRIPTION getDESC();

    void setDESC(DESCRIPTION value);
}
