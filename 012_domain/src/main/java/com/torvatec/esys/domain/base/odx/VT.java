/*
 * Pairs a String value with a TI String, each readable and writable.
 */
package com.torvatec.esys.domain.base.odx;

public abstract interface VT
{
  public abstract String getTI();
  
  public abstract void setTI(String ti);
  
  public abstract String getValue();
  
  public abstract void setValue(String value);
}
