package com.torvatec.esys.domain.base.odxcc;

/**
 * MODIFICATION - Modification of the document
 * 
 * described modification and reason
 * 
 * NOTE: The format of timestamp in XML is according to ISO 8601:
 *	Formatted as [+/-]CCYY-MM-DDThh:mm:ss[Z|(+|-)hh:mm]
 * where CC represents the century, YY the year, MM the month and DD the day,
 * T the start of the required time section,
 * hh the hour, mm the minute, ss the second, and an optional s preceded by
 * either a "Z" (indicating Greenwich Mean Time/UTC) or the following + or -
 * and hh and mm as the indication of the timezone offset from Greenwich Mean Time).
 * For example, US Eastern Daylight time (EDT) would be formatted as: -04:00
 * and UTC (or GMT) is represented as : Z or +00:00
 * 
 */
public interface MODIFICATION {
	/**
	 * MODIFICATION - CHANGE - Modification.
	 * 
	 * Modification applied to the document
	 * 
	 * @return String
	 */
	public String getCHANGE();
	
	/**
	 * MODIFICATION - CHANGE
	 * 
	 * @param value
	 */
	public void setCHANGE(String value);
	
	/**
	 * MODIFICATION - REASON - Reason for the modification
	 * 
	 * Reason that led to the modification
	 * 
	 * @return String
	 */
	public String getREASON();
	
	/**
	 * MODIFICATION - REASON
	 * 
	 * @param value
	 */
	public void setREASON(String value);	
}
