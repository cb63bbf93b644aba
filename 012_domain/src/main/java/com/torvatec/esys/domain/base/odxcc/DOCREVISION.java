package com.torvatec.esys.domain.base.odxcc;

import java.util.Calendar;

/**
 * DOCREVISION - Document revision data
 * 
 * Data regarding a specific revision of a document.
 * 
 */
public interface DOCREVISION {
	/**
	 * DOCREVISION - REVISIONLABEL - Revision label
	 * 
	 * Unersatnding of REVISION label: Label that marks an intermediate version of a document
	 * 
	 * @return String
	 */
	public String getREVISIONLABEL();
	
	/**
	 * DOCREVISION - REVISIONLABEL
	 * 
	 * @param value
	 */
	public void setREVISIONLABEL(String value);
	
	/**
	 * DOCREVISION - DATE - Modification date and time
	 * 
	 * Date and time when the document has been modified for the last time.
	 * 
	 * @return Calendar
	 */
	public Calendar getDATE();
	
	/**
	 * DOCREVISION - DATE
	 * 
	 * @param value
	 */
	public void setDATE(Calendar value);
	
	/**
	 * DOCREVISION - MODIFICATIONS - Modifications
	 * 
	 * The list of the modifications in the document.
	 * 
	 * @return MODIFICATIONS
	 */
	public MODIFICATIONS getMODIFICATIONS();
	
	/**
	 * DOCREVISION - MODIFICATIONS
	 * 
	 * @param value
	 */
	public void setMODIFICATIONS(MODIFICATIONS value);

	/**
	 * DOCREVISION - COMPANYREVISIONINFOS - Revision related company informations
	 * 
	 * Additional company specific informations related to the actual domain and this revision
	 * 
	 * @return COMPANYREVISIONINFOS
	 */
	public COMPANYREVISIONINFOS getCOMPANYREVISIONINFOS();
	
	/**
	 * DOCREVISION - COMPANYREVISIONINFOS
	 * 
	 * @param value
	 */
	public void setCOMPANYREVISIONINFOS(COMPANYREVISIONINFOS value);
	
	
	/**
	 * DOCREVISION - STATE - STATE
	 * 
	 * State of a description
	 * 
	 * @return String
	 */
	public String getSTATE();
	
	/**
	 * DOCREVISION - STATE - STATE
	 * 
	 * @param value
	 */
	public void setSTATE(String value);
	
	
	/**
	 * DOCREVISION - TEAMMEMBERREF - Reference to a team member
	 * 
	 * Reference (ODXLINK) to a team member that is responsible for the document revision
	 * 
	 * @return ODXLINK
	 */
	public ODXLINK getTEAMMEMBERREF();
	
	/**
	 * DOCREVISION - TEAMMEMBERREF - Reference to a team member
	 * 
	 * @param value
	 */
	public void setTEAMMEMBERREF(ODXLINK value);
	
	/**
	 * DOCREVISION - TOOL
	 * 
	 * TOOL information; references to source tools such as e.g. cantata
	 * 
	 * @return String
	 */
	public String getTOOL();
	
	/**
	 * DOCREVISION - TOOL
	 * 
	 * @param value
	 */
	public void setTOOL(String value);
}
