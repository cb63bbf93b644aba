package com.torvatec.esys.domain.base.odxcc;

/**
 * ODXLINK - Definition of a Link to an Other Document
 * 
 * @see #getREVISION()
 * @see #getDOCREF()
 * @see #getDOCTYPE()
 * @see #getIDREF()
 * 
 */
public interface ODXLINK {
	/**
	 * A-RCH-ODX_Metainfo - ODXLINK - REVISION Attribute - REVISION - Revision of Document
	 * 
	 * May be Optional.
	 * If specified it defines the expected document revision of the referenced document.
	 * 
	 * @return String
	 */
	public String getREVISION();
	
	/**
	 * A-RCH-ODX_Metainfo - ODXLINK 
	 * 
	 * @param value
	 */
	public void setREVISION(String value);
	
	/**
	 * A-RCH-ODX_Metainfo - ODXLINK - DOCREF Attribute - DOCREF - Reference to external file
	 * 
	 * Reference to the external file (must be a valid uri) which contains the external document which has been
	 * included into the current document. This is necessary only in stand alone files with linked files
	 * 
	 * @return String
	 */
	public String getDOCREF();
	
	/**
	 * A-RCH-ODX_Metainfo - ODXLINK - DOCREF 
	 * 
	 * @param value
	 */
	public void setDOCREF(String value);
	
	/**
	 * A-RCH-ODX_Metainfo - ODXLINK - DOCTYPE Attribute - DOCTYPE - Definition of the kind of the Document
	 * 
	 * This is the type of an engineering document which is referenced
	 * 
	 * @return String
	 */
	public String getDOCTYPE();
	
	/**
	 * A-RCH-ODX_Metainfo - ODXLINK - DOCTYPE 
	 * 
	 * @param value
	 */
	public void setDOCTYPE(String value);
	
	/**
	 * A-RCH-ODX_Metainfo - ODXLINK - IDREF Attribute - IDREF - Local reference to an object
	 * 
	 * Internal reference to an object inside the current document.
	 * Depending on the attribute TYPE shown below, the referenced object specifies a data catalogue object (e.g. SHORT-NAME) or an
	 * object within the actual document.
	 * Attention: the referenced data catalogue object has to according to the specific ID which is mandatory for objects of this type.
	 * Note:
	 * An internal referenced should have only be made on local level within the actual CATALOG when the referenced object is an non locally connected data object
	 * 
	 * @return String
	 */	
	public String getIDREF();
	
	/**
	 * A-RCH-ODX_Metainfo - ODXLINK - IDREF 
	 * 
	 * @param value
	 */
	public void setIDREF(String value);
}
