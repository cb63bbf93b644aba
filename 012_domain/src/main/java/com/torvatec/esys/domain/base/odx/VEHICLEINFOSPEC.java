/*
 * An ODXCATEGORY that adds two containers, the VEHICLEINFORMATIONS entries and the INFOCOMPONENTS
 * collection, each with a getter and a setter.
 */
package com.torvatec.esys.domain.base.odx;

public abstract interface VEHICLEINFOSPEC
  extends ODXCATEGORY
{
  public abstract VEHICLEINFORMATIONS getVEHICLEINFORMATIONS();
  
  public abstract void setVEHICLEINFORMATIONS(VEHICLEINFORMATIONS vehicleInformations);
  
  public abstract INFOCOMPONENTS getINFOCOMPONENTS();
  
  public abstract void setINFOCOMPONENTS(INFOCOMPONENTS infoComponents);
}
