package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

/**
 * MODIFICATIONS - Modifications
 * 
 * The list of the modifications in the document.
 * 
 */
public interface MODIFICATIONS {
	/**
	 * MODIFICATIONS - MODIFICATION
	 * 
	 * Array of {@link MODIFICATION}s
	 * 
	 * @return List of {@link MODIFICATION}
	 */
	public List getMODIFICATION();
}
