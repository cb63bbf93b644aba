/*
 * Extends POSITIONABLEPARAM with a DOP reference offered both as an SNREF and as an ODXLINK, plus
 * a physical default value kept as a String.
 */
package com.torvatec.esys.domain.base.odx;

public abstract interface VALUE
  extends POSITIONABLEPARAM
{
  public abstract SNREF getDOPSNREF();
  
  public abstract void setDOPSNREF(SNREF dopSnref);
  
  public abstract ODXLINK getDOPREF();
  
  public abstract void setDOPREF(ODXLINK dopRef);
  
  public abstract String getPHYSICALDEFAULTVALUE();
  
  public abstract void setPHYSICALDEFAULTVALUE(String physicalDefaultValue);
}
