/*
 * Get/set contract for one connector pin: a numeric pin number and a String type, alongside the
 * short name, ID, OID, long name and description that VARIABLEGROUP also declares.
 */
package com.torvatec.esys.domain.base.odx;

public abstract interface VEHICLECONNECTORPIN
{
  /**
   * Primitive long, so an unset pin number reads as a number rather than null.
   */
  public abstract long getPINNUMBER();
  
  public abstract void setPINNUMBER(long pinNumber);
  
  public abstract String getSHORTNAME();
  
  public abstract void setSHORTNAME(String shortName);
  
  public abstract String getID();
  
  public abstract void setID(String id);
  
  public abstract String getOID();
  
  public abstract void setOID(String oid);
  
  public abstract TEXT getLONGNAME();
  
  public abstract void setLONGNAME(TEXT longName);
  
  public abstract String getTYPE();
  
  public abstract void setTYPE(String type);
  
  public abstract DESCRIPTION getDESC();
  
  public abstract void setDESC(DESCRIPTION desc);
}
