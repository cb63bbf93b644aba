/*
 * Defines one parameter entry: SHORTNAME, ID and OID strings, a TEXT long name and DESCRIPTION,
 * CPTYPE and PARAMCLASS strings, a PHYSICALDEFAULTVALUE kept as text, two primitive long indices,
 * and a DATAOBJECTPROPREF ODXLINK.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPARAM
{
    public ODXLINK getDATAOBJECTPROPREF();

    public void setDATAOBJECTPROPREF(ODXLINK value);

    public String getCPTYPE();

    public void setCPTYPE(String value);

    /**
     * DISPLAYLEVEL and PDUAPIINDEX are primitive longs, so an unset value cannot be told apart
     * from a stored number by null.
     */
    public long getDISPLAYLEVEL();

    public void setDISPLAYLEVEL(long value);

    public long getPDUAPIINDEX();

    public void setPDUAPIINDEX(long value);

    public String getSHORTNAME();

    public void setSHORTNAME(String value);

    public String getPARAMCLASS();

    public void setPARAMCLASS(String value);

    public String getID();

    public void setID(String value);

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
     * The default is a String, so any numeric use means parsing it first.
     */
    public String getPHYSICALDEFAULTVALUE();

    public void setPHYSICALDEFAULTVALUE(String value);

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
}
