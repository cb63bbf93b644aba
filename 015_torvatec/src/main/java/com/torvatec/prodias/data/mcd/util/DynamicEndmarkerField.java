/*
 * A CodecInformation whose termination is always DYNAMIC_ENDMARKER_FIELD. It adds a termination
 * DOP and a termination value, which are set after construction through setters.
 */
package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

public class DynamicEndmarkerField extends CodecInformation  
{		
    private static final long serialVersionUID = 1L;
	
	/**
	 * Unlike the inherited fields, these two are mutable and stay null until setTerminationDOP or
	 * setTerminationValue is called, so readers must handle null.
	 */
	private CodecInformation mTerminationDOP;
	private MCDValue       mTerminationValue;
	
	public DynamicEndmarkerField(String dopSN,
			String dopID,
			ComputationCategory computationCategory,
			int baseDataType,
			String baseTypeEncoding,
			boolean isHighLowByteOrder,
			long bitLength,
			byte[] bitMask,
			MCDTextTableElements textTableElements,
			LinearFunction linearFunction,
			ScaleLinearFunction scaleLinearFunction,
			Integer matchingRequestBytePos,
			String lengthKeyShortName,
			MCDDbDiagTroubleCodes diagTroubleCodes,
			Double compuInverseValue,
			LengthType lengthType,
			CompuCodeComputation compuCodeComputation,
			InternalConstraint internalConstraint)
	{
		// There is no termination argument: the superclass always receives
		// DYNAMIC_ENDMARKER_FIELD, so its termination check passes. Category, text table elements
		// and length type are still null-checked there.
		super(dopSN, dopID, computationCategory, baseDataType, baseTypeEncoding, isHighLowByteOrder, bitLength, bitMask, Termination.DYNAMIC_ENDMARKER_FIELD, textTableElements, linearFunction, scaleLinearFunction,
				matchingRequestBytePos, lengthKeyShortName, diagTroubleCodes, compuInverseValue, lengthType, compuCodeComputation, internalConstraint);
	}


	public CodecInformation getTerminationDOP()
	{
		return mTerminationDOP;
	}


	public void setTerminationDOP(CodecInformation pTerminationDOP)
	{
		this.mTerminationDOP = pTerminationDOP;
	}


	public MCDValue getTerminationValue()
	{
		return mTerminationValue;
	}


	public void setTerminationValue(MCDValue pTerminationValue)
	{
		this.mTerminationValue = pTerminationValue;
	}
}
