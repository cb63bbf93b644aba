/*
 * Conversion categories a codec can carry; CodecInformation requires one, and its own test is only
 * against DEFAULT.
 */
package com.torvatec.prodias.data.mcd.util;

public enum ComputationCategory
{
	IDENTICAL,
	LINEAR,
	SCALE_LINEAR,
	TEXTTABLE,
	COMPUCODE,
	TAB_INTP,
	RAT_FUNC,
	SCALE_RAT_FUNC,
	DEFAULT,
	RESERVED,
	MATCHREQUEST;
}
