/*
 * Describes a link through naming members, a TYPE string and two reference containers,
 * LINKCOMPARAMREFS and VEHICLECONNECTORPINREFS. It extends no other interface. Each container is
 * replaced as a whole by its own setter.
 */
package com.torvatec.esys.domain.base.odx;

public interface PHYSICALVEHICLELINK  {
	
	public String getSHORTNAME();
	
	public void setSHORTNAME(String value);
	
	public String getID();
	
	public void setID(String value);
	
	public String getOID();
	
	public void setOID(String value);
	
	public TEXT getLONGNAME();
	
	public void setLONGNAME(TEXT value);
	
	public LINKCOMPARAMREFS getLINKCOMPARAMREFS();
	
	public void setLINKCOMPARAMREFS(LINKCOMPARAMREFS value);
	
	public String getTYPE();
	
	public void setTYPE(String value);
	
	public DESCRIPTION getDESC();
	
	public void setDESC(DESCRIPTION value);
	
	public VEHICLECONNECTORPINREFS getVEHICLECONNECTORPINREFS();
	
	public void setVEHICLECONNECTORPINREFS(VEHICLECONNECTORPINREFS value);
	
	

}
