package com.torvatec.esys.domain.base.odxcc;

/**
 * ADMINDATA - Administrative data
 * 
 * Administrative data of the element.
 * 
 */
public interface ADMINDATA {
	/**
	 * ADMINDATA - LANGUAGE
	 * 
	 * @return String
	 */
	public String getLANGUAGE();
	
	/**
	 * ADMINDATA - LANGUAGE
	 * 
	 * @param value
	 */
	public void setLANGUAGE(String value);
	
	/**
	 * ADMINDATA - DOCREVISIONS - Revisions of the document
	 * 
	 * Document revisions of a document.
	 * 
	 * @return DOCREVISIONS
	 */
	public DOCREVISIONS getDOCREVISIONS();
	
	/**
	 * ADMINDATA - DOCREVISIONS
	 * 
	 * @param value
	 */
	public void setDOCREVISIONS(DOCREVISIONS value);
	
	/**
	 * ADMINDATA - COMPANYDOCINFOS - Company document references
	 * 
	 * Additional information about company documents related to a document. 
	 * 
	 *
	 * @return COMPANYDOCINFOS
	 */
	public COMPANYDOCINFOS getCOMPANYDOCINFOS();
	
	/**
	 * ADMINDATA - COMPANYDOCINFOS
	 * 
	 * @param value
	 */
	public void setCOMPANYDOCINFOS(COMPANYDOCINFOS value);	
}
