package com.torvatec.esys.domain.base.odxcc;

import java.util.List;

/**
 * ABLOCK - basic block
 * 
 * Each BLOCK element builds a block in the fly step. (in Step SET). Each block includes all of it's files.
 * 
 */
public interface ABLOCK {
	/**
	 * ABLOCK - SHORT-NAME - Short name
	 * 
	 * Short name of the element.
	 * 
	 * Attribute value rules: For HTML Identifier, isolated dashes, underscores and dots are not allowed
	 * 
	 * @return String
	 */
	public String getSHORTNAME();
	
	/**
	 * ABLOCK - SHORT-NAME
	 * 
	 * @param value
	 */
	public void setSHORTNAME(String value);
	
	/**
	 * ABLOCK - ADMIN-DATA - Administrative data
	 * 
	 * Administrative data of the element.
	 * 
	 * @return ADMINDATA
	 */
	public ADMINDATA getADMINDATA();
	
	/**
	 * ABLOCK - ADMIN-DATA
	 * 
	 * @param value
	 */
	public void setADMINDATA(ADMINDATA value);
	
	/**
	 * ABLOCK - CATEGORY
	 * 
	 * @return String
	 */
	public String getCATEGORY();
	
	/**
	 * ABLOCK - CATEGORY
	 * 
	 * @param value
	 */
	public void setCATEGORY(String value);	
	
	/**
	 * ABLOCK - UPD - Update
	 * 
	 * The UPD may be set by the tool to any arbitrary value.
	 * the UPD enables data sharing of different CCs and/or domains or external parts
	 * differences between two states of a diagnostic domain DCC are detectable by
	 * a comparison of the QUALIFIER values. Therefore, the difference between two
	 * internal states is done without checking of CONTENT. In the result of an updating
	 * a QUALIFIER of an agreed unique local state has to be replaced unique.
	 * 
	 * @return String
	 */
	public String getUPD();
	
	/**
	 * ABLOCK - UPD
	 * 
	 * @param value
	 */
	public void setUPD(String value);	
	
	/**
	 * ABLOCK - LONG-NAME - Long name
	 * 
	 * Long name of the element.
	 * 
	 * @return TEXT
	 */
	public TEXT getLONGNAME();
	
	/**
	 * ABLOCK - LONG-NAME
	 * 
	 * @param value
	 */
	public void setLONGNAME(TEXT value);
	
	/**
	 * ABLOCK - FILES
	 * 
	 * Contains a list of FILE elements representing the files defining the block.
	 * 
	 * @return FILESType
	 */
	public FILESType getFILES();
	
	/**
	 * ABLOCK - FILES
	 * 
	 * @param value
	 */
	public void setFILES(FILESType value);	
	
	/**
	 * ABLOCK - DESC
	 * 
	 * @return DESCRIPTION
	 */
	public DESCRIPTION getDESC();
	
	/**
	 * ABLOCK - DESC
	 * 
	 * @param value
	 */
	public void setDESC(DESCRIPTION value);
	
	/**
	 * <p>ABLOCK-FILEStype - FILEStype fileStyle</p>
	 * 
	 */
	interface FILESType {
		/**
		 * ABLOCK - FILE
		 * 
		 * @return List
		 */
		public List getFILE();		
	} // FILES
}
