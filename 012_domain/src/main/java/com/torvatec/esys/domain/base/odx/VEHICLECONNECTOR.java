/*
 * Get/set contract for a vehicle connector: its short name, OID, TEXT long name and DESCRIPTION,
 * plus the VEHICLECONNECTORPINS container that holds its pins as a raw List.
 */
package com.torvatec.esys.domain.base.odx;

public abstract interface VEHICLECONNECTOR
{
  public abstract String getSHORTNAME();
  
  public abstract void setSHORTNAME(String shortName);
  
  public abstract VEHICLECONNECTORPINS getVEHICLECONNECTORPINS();
  
  public abstract void setVEHICLECONNECTORPINS(VEHICLECONNECTORPINS vehicleConnectorPins);
  
  public abstract String getOID();
  
  public abstract void setOID(String oid);
  
  public abstract TEXT getLONGNAME();
  
  public abstract void setLONGNAME(TEXT longName);
  
  public abstract DESCRIPTION getDESC();
  
  public abstract void setDESC(DESCRIPTION desc);
}
