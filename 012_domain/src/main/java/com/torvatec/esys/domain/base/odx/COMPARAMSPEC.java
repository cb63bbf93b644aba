/*
 * ODXCATEGORY subtype grouping COMPARAMS, DATAOBJECTPROPS and a UNITSPEC as three separate
 * containers.
 */
package com.torvatec.esys.domain.base.odx;

public interface COMPARAMSPEC extends ODXCATEGORY
{
    public COMPARAMS getCOMPARAMS();

    public void setCOMPARAMS(COMPARAMS value);

    public DATAOBJECTPROPS getDATAOBJECTPROPS();

    public void setDATAOBJECTPROPS(DATAOBJECTPROPS value);

    public UNITSPEC getUNITSPEC();

    public void setUNITSPEC(UNITSPEC value);
}
