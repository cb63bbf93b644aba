/*
 * Extends HIERARCHYELEMENT with six container properties, each a getter/setter pair. AUTMETHODS
 * and ACCESSLEVELS are holders whose single getter returns a raw List, so callers read or add
 * entries through that list rather than through setters here.
 */
package com.torvatec.esys.domain.base.odx;

public interface BASEVARIANT extends HIERARCHYELEMENT
{
    public AUTMETHODS getAUTMETHODS();

    public void setAUTMETHODS(AUTMETHODS value);

    public VARIABLEGROUPS getVARIABLEGROUPS();

    public void setVARIABLEGROUPS(VARIABLEGROUPS value);

    public ACCESSLEVELS getACCESSLEVELS();

    public void setACCESSLEVELS(ACCESSLEVELS value);

    public PARENTREFS getPARENTREFS();

    public void setPARENTREFS(PARENTREFS value);

    public DYNDEFINEDSPEC getDYNDEFINEDSPEC();

    public void setDYNDEFINEDSPEC(DYNDEFINEDSPEC value);

    public DIAGVARIABLES getDIAGVARIABLES();

    public void setDIAGVARIABLES(DIAGVARIABLES value);
}
