/*
 * Relates a DIAGCOMM target to input and output parameters through SNREF short-name references,
 * with RELATIONTYPE and VALUETYPE kept as plain strings and a DESCRIPTION.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMMRELATION
{
    public String getRELATIONTYPE();

    public void setRELATIONTYPE(String value);

    public SNREF getOUTPARAMIFSNREF();

    public void setOUTPARAMIFSNREF(SNREF value);

    public SNREF getINPARAMIFSNREF();

    public void setINPARAMIFSNREF(SNREF value);

    /**
     * The target can be named two ways, by SNREF here or by ODXLINK through DIAGCOMMREF; nothing
     * in this contract says which applies if both are set.
     */
    public SNREF getDIAGCOMMSNREF();

    public void setDIAGCOMMSNREF(SNREF value);

    public String getVALUETYPE();

    public void setVALUETYPE(String value);

    public ODXLINK getDIAGCOMMREF();

    public void setDIAGCOMMREF(ODXLINK value);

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
