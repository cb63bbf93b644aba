package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

/**
 * COMPANYDOCINFOS - Company document references
 * 
 * Additional information aibout company internal documents related to a  document.
 * 
 * @category A_RCH_ODX-Base
 *
 */
public interface COMPANYDOCINFOS {

	/**
	 * COMPANYDOCINFOS - COMPANYDOCINFO
	 * 
	 * Array of {@link COMPANYDOCINFO}s
	 * 
	 * @return List of {@link COMPANYDOCINFO}
	 */
	public List getCOMPANYDOCINFO();
}
