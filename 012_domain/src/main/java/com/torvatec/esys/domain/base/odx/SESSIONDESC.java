/*
 * Describes a session entry by short name, OID, LONGNAME, direction, part number, priority, SDGS,
 * FLASHCLASSREFS and DESC. Unlike SESSION it has no ID accessor.
 */
package com.torvatec.esys.domain.base.odx;

public interface SESSIONDESC {

    String getSHORTNAME();

    void setSHORTNAME(String value);

    String getDIRECTION();

    void setDIRECTION(String value);

    String getPARTNUMBER();

    void setPARTNUMBER(String value);

    /**
     * The diagnostic communication is referenced by name through an SNREF, and the session at 403
     * is referenced the same way, rather than by ODXLINK.
     */
    SNREF getDIAGCOMMSNREF();

    void setDIAGCOMMSNREF(SNREF value);

    /**
     * PRIORITY is a primitive long, so it can never be null and an unset priority must still read
     * as some number.
     */
    long getPRIORITY();

    void setPRIORITY(long value);

    String getOID();

    void setOID(String value);

    TEXT getLONGNAME();

    void setLONGNAME(TEXT value);

    SDGS getSDGS();

    void setSDGS(SDGS sdgs);

    SNREF getSESSIONSNREF();

    void setSESSIONSNREF(SNREF value);

    FLASHCLASSREFS getFLASHCLASSREFS();

    void setFLASHCLASSREFS(FLASHCLASSREFS value);

    DESCRIPTION getDESC();

    void setDESC(DESCRIPTION value);
}
