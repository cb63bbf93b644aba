package com.torvatec.esys.domain.base.odxcc;

/**
 * COMPANYDOCINFO - Information about a company document
 * 
 * Information about a company internal document.
 * 
 * @category A_RCH_ODX-Base
 *
 */
public interface COMPANYDOCINFO {
	/**
	 * COMPANYDOCINFO - DOCLABEL - Document label
	 * 
	 * Label of a document          COMPANY-DOCUMENT.ID
	 * This attribute specifies the referenced company document in which the usage of the DOCREVISION is described.
	 * NOTE: Usage means that revision is referenced.
	 * NOTE: If the diagnostic description is not unnecessarily to be changed just to place the references of the company revision
	 * document and the company revision, these references can also be specified only in the COMPANY-SPECIFIC-INFO element.
	 * In this case DOCLABEL should be the empty string
	 * 
	 * @return String
	 */
	public String getDOCLABEL();
	
	/**
	 * COMPANYDOCINFO - DOCLABEL
	 * 
	 * @param value
	 */
	public void setDOCLABEL(String value);
	
	/**
	 * COMPANYDOCINFO - COMPANYDATAREF - Reference to company data
	 * 
	 * Reference (ODXLINK) to the (centreally) mananged company data description.
	 * The COMPANY-SPECIFIC-INFO element may contain additional company specific data to be used by the tool SSV
	 * (e.g. SDGs and references to data).
	 * 
	 * @return ODXLINK
	 */
	public ODXLINK getCOMPANYDATAREF();
	
	/**
	 * COMPANYDOCINFO - COMPANYDATAREF
	 * 
	 * @param value
	 */
	public void setCOMPANYDATAREF(ODXLINK value);
	
	/**
	 * COMPANYDOCINFO - SDGS - Special data groups
	 * 
	 * An SDGS describes a set of Special Data Groups (SDGs).
	 * Because each SDGS additionally may contain description this may be used for additional structuring
	 * of the set of SDGs related to the company specific-info.
	 * 
	 * @return SDGS
	 */
	public SDGS getSDGS();
	
	/**
	 * COMPANYDOCINFO - SDGS
	 * 
	 * @param value
	 */
	public void setSDGS(SDGS value);
	
	/**
	 * COMPANYDOCINFO - TEAMMEMBERREF - Reference to a team member
	 * 
	 * Reference to a team member that is responsible for the company data element
	 * 
	 * @return ODXLINK
	 */
	public ODXLINK getTEAMMEMBERREF();
	
	/**
	 * COMPANYDOCINFO - TEAMMEMBERREF - Reference to a team member
	 * 
	 * @param value
	 */
	public void setTEAMMEMBERREF(ODXLINK value);	
}
