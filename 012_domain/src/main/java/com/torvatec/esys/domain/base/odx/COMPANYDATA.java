/*
 * Describes one company entry: SHORTNAME, ID and OID strings, a TEXT long name and DESCRIPTION,
 * ROLES and TEAMMEMBERS containers, and a COMPANYSPECIFICINFO block.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPANYDATA
{
    public String getSHORTNAME();

    public void setSHORTNAME(String value);

    public ROLES getROLES();

    public void setROLES(ROLES value);

    public TEAMMEMBERS getTEAMMEMBERS();

    public void setTEAMMEMBERS(TEAMMEMBERS value);

    public String getID();

    public void setID(String value);

    public String getOID();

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

    /**
     * COMPANYSPECIFICINFO carries RELATEDDOCS and SDGS; COMPANYDOCINFO and COMPANYREVISIONINFO
     * each hold a COMPANYDATAREF link of their own.
     */
    public COMPANYSPECIFICINFO getCOMPANYSPECIFICINFO();

    public void setCOMPANYSPECIFICINFO(COMPANYSPECIFICINFO value);
}
