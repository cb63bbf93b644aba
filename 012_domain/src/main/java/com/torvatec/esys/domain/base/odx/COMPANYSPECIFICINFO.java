/*
 * Bundles a RELATEDDOCS container with SDGS special data groups; COMPANYDATA reaches it through
 * getCOMPANYSPECIFICINFO.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPANYSPECIFICINFO
{
    public RELATEDDOCS getRELATEDDOCS();

    public void setRELATEDDOCS(RELATEDDOCS value);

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
}
