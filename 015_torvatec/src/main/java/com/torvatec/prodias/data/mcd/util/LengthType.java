/*
 * Ways a field's length can be specified; getDefault yields STANDARD_LENGTH_TYPE.
 */
package com.torvatec.prodias.data.mcd.util;

public enum LengthType 
{ 
	STANDARD_LENGTH_TYPE,  
	PARAM_LENGTH_INFO_TYPE,
	LEADING_LENGTH_INFO_TYPE,
	MIN_MAX_INFO_TYPE;
	
	static public LengthType getDefault()
	{
		return STANDARD_LENGTH_TYPE;
	}
	
}
