/*
 * Records REVISIONLABEL and STATE strings together with a COMPANYDATAREF ODXLINK reference.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPANYREVISIONINFO
{
    public String getREVISIONLABEL();

    public void setREVISIONLABEL(String value);

    public ODXLINK getCOMPANYDATAREF();

    public void setCOMPANYDATAREF(ODXLINK value);

    public String getSTATE();

    public void setSTATE(String value);
}
