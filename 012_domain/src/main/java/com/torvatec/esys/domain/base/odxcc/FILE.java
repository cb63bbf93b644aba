package com.torvatec.esys.domain.base.odxcc;

import java.util.Calendar;

/**
 * FILE - File description
 * 
 * Description of a file. When real world data is included into the domain, all modified files are to be included into the domain
 * description and may therefore appear inside the DOD topic file of this topic. The real-world content is joined with the base64 
 * encoding
 * 
 */
public interface FILE {
	/**
	 * (proposal) FILE - CREATIONDATE - Creation date and time
	 * 
	 * Date and time when the file has been created.
	 * 
	 * @return Calendar
	 */	
	public Calendar getCREATIONDATE();
	
	/**
	 * (proposal) FILE - CREATIONDATE
	 * 
	 * @param value
	 */
	public void setCREATIONDATE(Calendar value);
	
	/**
	 * (proposal) FILE - MIME-TYPE - MIME-Type of a file
	 * 
	 * MIME media type according to IETF RFC 2046 of an standalone embedded file or parts of it.
	 * 
	 * Rational:
	 * Proposed for future use like ODXViewer. Not required any longer in case of standalone file usage only.
	 * 
	 * @return String
	 */
	public String getMIMETYPE();
	
	/**
	 * (proposal) FILE - MIME-TYPE
	 * 
	 * @param value
	 */
	public void setMIMETYPE(String value);
	
	/**
	 * (proposal) FILE - CREATOR - Creator of the file
	 * 
	 * Creator of the (included) file
	 * 
	 * @return String
	 */
	public String getCREATOR();
	
	/**
	 * (proposal) FILE - CREATOR - Creator of the file
	 * 
	 * @param value
	 */
	public void setCREATOR(String value);
	
	/**
	 * (proposal) FILE - Content of file
	 * 
	 * Content of the included file. The content may include as well plain text (For example, in case of 'text/plain')
	 * file content might be xml However, the 'content' may be alternatively realised by a linked file given by the URI reference.
	 * 
	 * @return String
	 */
	public String getValue();
	
	/**
	 * (proposal) FILE - Content of file
	 * 
	 * @param value
	 */
	public void setValue(String value);
}
