package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

/**
 * DOCREVISIONS - Revisions of the document
 * 
 * Document revisions of a document
 * 
 * Note: As long as no elements are contained in DOCREVISIONS, the actual state of the document comprises the current modifications,
 * represented by the current file time stamps (date and time) of the document and all of its attached and linked files.
 * 
 * @category A_RCP-ODX_Base
 * 
 */
public interface DOCREVISIONS {

	/**
	 * DOCREVISIONS - DOCREVISION
	 * 
	 * Array of {@link DOCREVISION}s
	 * 
	 * @return List of {@link DOCREVISION}
	 */
	public List getDOCREVISION();
}
