package com.torvatec.esys.domain.base.odxcc;

/**
 * COMPANYREVISIONINFO - Information about a company document revision
 * 
 * Information related to a company document that is more company internal and/or referenced by the company DOCREVISION.
 * The actual information is given by SDGS which may contain references to company centreal repositories.
 * In the "ODX-C_MaiDaLib" this centreal repository may hold "stand alone" Company-DOC-INFOs as well as "groups"
 * of related company-DOC-INFO. A group may be given by a Group-EXCLABEL. All Company-REV-INFOs containing a Group-EXCLABEL
 * with the same id can be grouped together.
 * 
 * Rational:
 * the storage of revision related company development information can provide complex description
 * via SDGs. The usage reference allows to access this company development information directly
 * by identification from related diagnostic description documents (here DOC-REVISIONs).
 * This mechanism can be used by tools to provide integrated company development information
 * within the engineering of diagnsotic descriptions.
 * 
 * Rational: The company revision document may be referenced directly from the COMPANYREVISIONINFO too.
 * But in that case, the list of related DOCREVISIONS would not be limited by the content of the referenced company revision document
 * 
 * @see #getREVISIONLABEL()
 * @see #getCOMPANYDATAREF()
 * @see #getSTATE()
 * 
 * @category A_RCH_ODX-Base
 *
 */
public interface COMPANYREVISIONINFO {
	/**
	 * COMPANYREVISIONINFO - REVISIONLABEL
	 * 
	 * Company Revision label
	 * 
	 * @return String
	 */
	public String getREVISIONLABEL();
	
	/**
	 * COMPANYREVISIONINFO - REVISIONLABEL
	 * 
	 * @param value
	 */
	public void setREVISIONLABEL(String value);
	
	/**
	 * COMPANYREVISIONINFO - COMPANYDATAREF - Reference to company data
	 * 
	 * Reference (ODXLINK) to the company data description. The COMPANY-SPECIFIC-INFO element may contain additional company specific data
	 * to be used by the tool SSV (e.g. SDGs and references to data).
	 * 
	 * @return ODXLINK
	 * @see ODXLINK
	 */
	public ODXLINK getCOMPANYDATAREF();
	
	/**
	 * COMPANYREVISIONINFO - COMPANYDATAREF - Reference to company data
	 * 
	 * @param value
	 * 
	 */
	public void setCOMPANYDATAREF(ODXLINK value);
	
	/**
	 * COMPANYREVISIONINFO - STATE - Data-dependent state of the company
	 * 
	 * State of the company  the element refers to.
	 * 
	 * @return String
	 */
	public String getSTATE();
	
	/**
	 * COMPANYREVISIONINFO - STATE 
	 * 
	 * @param value
	 * 
	 */
	public void setSTATE(String value);

}
