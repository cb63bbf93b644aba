/*
 * Pairs one IDENTVALUE with the usual naming members, each through a get and set pair: short name,
 * long name, ID, OID and description. It extends nothing, so it declares these members directly.
 */
package com.torvatec.esys.domain.base.odx;

public interface OWNIDENT {
	
	public String getSHORTNAME();
	
	public void setSHORTNAME(String value);
	
	public IDENTVALUE getIDENTVALUE();
	
	public void setIDENTVALUE(IDENTVALUE value);
	
	public String getID();
	
	public void setID(String value);
	
	public String getOID();
	
	public void setOID(String value);
	
	public TEXT getLONGNAME();
	
	public void setLONGNAME(TEXT value);
	
	public DESCRIPTION getDESC();
	
	public void setDESC(DESCRIPTION value);
	
	

}
