package com.torvatec.esys.domain.base.odx;

/**
 * Has the same fields as DEFAULTCASE plus LOWERLIMIT and UPPERLIMIT, set independently; nothing
 * here checks that lower stays at or below upper.
 */
public interface CASE
{
    public LIMIT getLOWERLIMIT();

    public void setLOWERLIMIT(LIMIT value);

    public String getSHORTNAME();

    public void setSHORTNAME(String value);

    public LIMIT getUPPERLIMIT();

    public void setUPPERLIMIT(LIMIT value);

    public TEXT getLONGNAME();

    public void setLONGNAME(TEXT value);

    public ODXLINK getSTRUCTUREREF();

    public void setSTRUCTUREREF(ODXLINK value);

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
