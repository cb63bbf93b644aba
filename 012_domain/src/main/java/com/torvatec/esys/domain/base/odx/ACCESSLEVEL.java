package com.torvatec.esys.domain.base.odx;

/**
 * One access level, tied to a diag comm by SNREF, with an external access method and a numeric
 * VALUE.
 */
public interface ACCESSLEVEL
{
    public EXTERNALACCESSMETHOD getEXTERNALACCESSMETHOD();

    public void setEXTERNALACCESSMETHOD(EXTERNALACCESSMETHOD value);

    public SNREF getDIAGCOMMSNREF();

    public void setDIAGCOMMSNREF(SNREF value);

    /**
     * VALUE is a primitive long, so getVALUE cannot return null for an absent level.
     */
    public long getVALUE();

    public void setVALUE(long value);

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
