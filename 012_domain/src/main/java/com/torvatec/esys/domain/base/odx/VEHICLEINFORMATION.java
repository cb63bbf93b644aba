/*
 * Get/set contract for one vehicle information entry that ties together connectors, logical links,
 * ECU groups, physical vehicle links and info component references, each held through its own
 * container type, alongside a short name, OID, TEXT long name and DESCRIPTION.
 */
package com.torvatec.esys.domain.base.odx;

public abstract interface VEHICLEINFORMATION
{
  /**
   * VEHICLECONNECTORS wraps a raw List of connectors, each of which carries its own pins
   * container.
   */
  public abstract VEHICLECONNECTORS getVEHICLECONNECTORS();
  
  public abstract void setVEHICLECONNECTORS(VEHICLECONNECTORS vehicleConnectors);
  
  public abstract String getSHORTNAME();
  
  public abstract void setSHORTNAME(String shortName);
  
  public abstract LOGICALLINKS getLOGICALLINKS();
  
  public abstract void setLOGICALLINKS(LOGICALLINKS logicalLinks);
  
  public abstract ECUGROUPS getECUGROUPS();
  
  public abstract void setECUGROUPS(ECUGROUPS ecuGroups);
  
  public abstract String getOID();
  
  public abstract void setOID(String oid);
  
  public abstract TEXT getLONGNAME();
  
  public abstract void setLONGNAME(TEXT longName);
  
  public abstract INFOCOMPONENTREFS getINFOCOMPONENTREFS();
  
  public abstract void setINFOCOMPONENTREFS(INFOCOMPONENTREFS infoComponentRefs);
  
  public abstract PHYSICALVEHICLELINKS getPHYSICALVEHICLELINKS();
  
  public abstract void setPHYSICALVEHICLELINKS(PHYSICALVEHICLELINKS physicalVehicleLinks);
  
  public abstract DESCRIPTION getDESC();
  
  public abstract void setDESC(DESCRIPTION desc);
}
