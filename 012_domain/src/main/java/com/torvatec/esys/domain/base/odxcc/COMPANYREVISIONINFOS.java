package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

/**
 * COMPANYREVISIONINFOS - Revision related company informations
 * 
 * Additional company specific informations related to the actual domain and this revision.
 * 
 * @category A_RCH_ODX-Base
 */
public interface COMPANYREVISIONINFOS {
	
	/**
	 * COMPANYREVISIONINFOS - COMPANYREVISIONINFO
	 * 
	 * Array of {@link COMPANYREVISIONINFO}s
	 * 
	 * @return List of {@link COMPANYREVISIONINFO}
	 */
	public List getCOMPANYREVISIONINFO();
}
