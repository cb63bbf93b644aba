/*
 * Get/set contract for a document record: publisher, position, number, state and URL as Strings, a
 * Calendar date, and the short name, TEXT long name and DESCRIPTION fields.
 */
package com.torvatec.esys.domain.base.odx;

import java.util.Calendar;

public abstract interface XDOC
{
  public abstract Calendar getDATE();
  
  public abstract void setDATE(Calendar date);
  
  public abstract String getPUBLISHER();
  
  public abstract void setPUBLISHER(String publisher);
  
  public abstract String getPOSITION();
  
  public abstract void setPOSITION(String position);
  
  /**
   * NUMBER is typed as a String, so its values need not be numeric.
   */
  public abstract String getNUMBER();
  
  public abstract void setNUMBER(String number);
  
  public abstract String getSHORTNAME();
  
  public abstract void setSHORTNAME(String shortName);
  
  public abstract String getSTATE();
  
  public abstract void setSTATE(String state);
  
  public abstract TEXT getLONGNAME();
  
  public abstract void setLONGNAME(TEXT longName);
  
  public abstract DESCRIPTION getDESC();
  
  public abstract void setDESC(DESCRIPTION desc);
  
  /**
   * URL is a plain String, and nothing in this interface checks its form.
   */
  public abstract String getURL();
  
  public abstract void setURL(String url);
}
