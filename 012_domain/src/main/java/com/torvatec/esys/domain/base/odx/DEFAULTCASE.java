package com.torvatec.esys.domain.base.odx;

/**
 * Same fields as CASE but without the two LIMIT bounds, so it has no range of its own.
 */
public interface DEFAULTCASE
{
    public String getSHORTNAME();

    public void setSHORTNAME(String value);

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
