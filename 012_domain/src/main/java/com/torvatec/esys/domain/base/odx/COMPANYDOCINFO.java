/*
 * Ties a DOCLABEL string to two ODXLINK references, COMPANYDATAREF and TEAMMEMBERREF, alongside an
 * SDGS container of special data groups.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPANYDOCINFO
{
    public String getDOCLABEL();

    public void setDOCLABEL(String value);

    public ODXLINK getCOMPANYDATAREF();

    public void setCOMPANYDATAREF(ODXLINK value);

    /**
     * Special Data Groups
     * 
     */
    public SDGS getSDGS();

    /**
     * Special Data Groups
     * 
     */
    public void setSDGS(SDGS value);

    public ODXLINK getTEAMMEMBERREF();

    public void setTEAMMEMBERREF(ODXLINK value);
}
