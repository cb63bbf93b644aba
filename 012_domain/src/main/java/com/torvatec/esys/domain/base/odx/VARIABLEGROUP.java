/*
 * Get/set contract for a variable group's identity and documentation: a short name, ID and OID as
 * Strings, a TEXT long name and a DESCRIPTION.
 */
package com.torvatec.esys.domain.base.odx;

public abstract interface VARIABLEGROUP
{
  public abstract String getSHORTNAME();
  
  public abstract void setSHORTNAME(String shortName);
  
  public abstract String getID();
  
  public abstract void setID(String id);
  
  public abstract String getOID();
  
  public abstract void setOID(String oid);
  
  public abstract TEXT getLONGNAME();
  
  public abstract void setLONGNAME(TEXT longName);
  
  public abstract DESCRIPTION getDESC();
  
  public abstract void setDESC(DESCRIPTION desc);
}
