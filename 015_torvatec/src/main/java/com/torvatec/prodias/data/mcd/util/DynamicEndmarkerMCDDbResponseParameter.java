/*
 * A ResponseParameter that also carries the parameter and the value marking the end of its data.
 * Both are given at construction and never change.
 */
package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.db.ResponseParameter;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

public class DynamicEndmarkerMCDDbResponseParameter extends ResponseParameter
{
    private static final long serialVersionUID = 1L;
    private final MCDDbParameter mTerminationResponseParam;
	private final MCDValue 		mTerminationValue;
	public DynamicEndmarkerMCDDbResponseParameter(DbObject pDbObject, int pParameterType, short pBitPosition, long pBytePosition, long pByteLength, MCDDbParameters pChildren, int pDecimalPlaces,
			MCDValue pDefaultvalue, long pDisplayLevel, MCDInterval pLimit, int pMaxLenth, int pMinLenth, int pRadix, String pSemantic, String pUnit, boolean pHasConstantValue,
			boolean pIsVisible, CodecInformation pCodecInformation, boolean pContextDepended, int pInvisibleParentOffset, MCDDbParameter pTerminationValueParam, MCDValue pTerminationValue)
	    throws MCDException
	{
		// All shared attributes pass to ResponseParameter unchanged, with -1 as the last argument.
		// The super call runs before the termination checks, so anything it raises comes first.
		super(pDbObject, pParameterType, pBitPosition, pBytePosition, pByteLength, pChildren, pDecimalPlaces, pDefaultvalue, pDisplayLevel, pLimit, pMaxLenth, pMinLenth, pRadix, pSemantic, pUnit,
				pHasConstantValue, pIsVisible, pCodecInformation, pContextDepended, pInvisibleParentOffset, -1);
		// Both termination arguments are null-checked; the parameter argument is stored as
		// mTerminationResponseParam and read through getTerminationResponseParam.
		Precondition.notNull(pTerminationValueParam, "TerminationResponseParameter"); //$NON-NLS-1$
		Precondition.notNull(pTerminationValue, "TerminationValue"); //$NON-NLS-1$
		mTerminationResponseParam = pTerminationValueParam;
		mTerminationValue = pTerminationValue;
	}
	
	public MCDDbParameter getTerminationResponseParam()
	{
		return mTerminationResponseParam;
	}
	public MCDValue getTerminationValue()
	{
		return mTerminationValue;
	}

}
