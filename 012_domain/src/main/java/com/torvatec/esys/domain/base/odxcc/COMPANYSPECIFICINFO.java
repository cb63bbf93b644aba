package com.torvatec.esys.domain.base.odxcc;

/**
 * COMPANYSPECIFICINFO - Company specific information
 * 
 * A COMPANYSPECIFICINFO comprises company spefic data as e.g. SDGs and related documents.
 * 
 * See also e.g. the superset SDGs group in SSV, restricting the usuage to company specific informations.
 * 
 */
public interface COMPANYSPECIFICINFO {

	/**
	 * Company specific information - RELATEDDOCS - Related document
	 * 
	 * Reference to several further documents related to a company data description. In particularly by the related document references may be given, whether 
	 * 
	 * restrictions come from external specifications like e.g. from PDXaccessibility, 
	 *
	 * (i.e. DOCTYPE set to OTHER-DOCUMENT). If there is no usable document type the categories of related documents are limited to that of CANTATA
	 * 
	 * @return RELATEDDOCS
	 */
	public RELATEDDOCS getRELATEDDOCS();
	
	/**
	 * Company specific information - RELATEDDOCS 
	 *  
	 * @param value
	 */
	public void setRELATEDDOCS(RELATEDDOCS value);
	
	/** 
	 * Company specific information - SDGSgeneric data
	 * 
	 * generic data
	 * 
	 * An SDGS describes a set of Special Data Groups (SDGs). Because each SDGS additionally may contain description this may be used for additional structuring of the set of SDGs related to the company specific-info
	 * 
	 * @return SDGS
	 */
	public SDGS getSDGS();
	
	/**
	 * Company specific information - SDGS
	 * 
	 * @param value
	 */
	public void setSDGS(SDGS value);

}
