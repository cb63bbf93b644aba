/*
 * Describes one data block: SHORTNAME, ID, OID and TYPE strings, a TEXT long name and DESCRIPTION,
 * a FLASHDATAREF ODXLINK, and containers for FILTERS, SECURITYS, OWNIDENTS, SEGMENTS and SDGS,
 * plus a TARGETADDROFFSET.
 */
package com.torvatec.esys.domain.base.odx;

public interface DATABLOCK
{
    public String getSHORTNAME();

    public void setSHORTNAME(String value);

    public FILTERS getFILTERS();

    public void setFILTERS(FILTERS value);

    public SECURITYS getSECURITYS();

    public void setSECURITYS(SECURITYS value);

    /**
     * FLASHDATAREF holds an ODXLINK, not the data itself, so reaching the data takes a separate
     * lookup.
     */
    public ODXLINK getFLASHDATAREF();

    public void setFLASHDATAREF(ODXLINK value);

    /**
     * Object Identifier
     * 
     */
    public String getOID();

    /**
     * Object Identifier
     * 
     */
    public void setOID(String value);

    public TEXT getLONGNAME();

    public void setLONGNAME(TEXT value);

    /**
     * Concatenation of simple strings and inline elements
     * 
     */
    public DESCRIPTION getDESC();

    /**
     * Concatenation of simple strings and inline elements
     * 
     */
    public void setDESC(DESCRIPTION value);

    public OWNIDENTS getOWNIDENTS();

    public void setOWNIDENTS(OWNIDENTS value);

    public SEGMENTS getSEGMENTS();

    public void setSEGMENTS(SEGMENTS value);

    /**
     * TARGETADDROFFSET is its own type, not a byte array like the address fields on CHECKSUM.
     */
    public TARGETADDROFFSET getTARGETADDROFFSET();

    public void setTARGETADDROFFSET(TARGETADDROFFSET value);

    public String getID();

    public void setID(String value);

    public SDGS getSDGS();

    /**
     * Special Data Groups
     * 
     */
    public void setSDGS(SDGS value);

    public String getTYPE();

    public void setTYPE(String value);
}
