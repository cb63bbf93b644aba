/*
 * Extends HIERARCHYELEMENT with a TYPE string, an ODXLINK to a comparam spec, and containers for
 * AUTMETHODS, ACCESSLEVELS and PARENTREFS.
 */
package com.torvatec.esys.domain.base.odx;

public interface PROTOCOL extends HIERARCHYELEMENT {

	public AUTMETHODS getAUTMETHODS();

	public void setAUTMETHODS(AUTMETHODS value);

	public ACCESSLEVELS getACCESSLEVELS();

	public void setACCESSLEVELS(ACCESSLEVELS value);

	public PARENTREFS getPARENTREFS();

	public void setPARENTREFS(PARENTREFS value);

	public String getTYPE();

	public void setTYPE(String value);

	public ODXLINK getCOMPARAMSPECREF();

	public void setCOMPARAMSPECREF(ODXLINK value);

}
