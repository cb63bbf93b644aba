/*
 * Holds the coding details for one data object: its computation category, the conversion data
 * (linear, scale-linear, COMPUCODE, text table, trouble codes), base data type and encoding, byte
 * order, bit length and mask, termination and length type. Nothing changes after construction. The
 * full constructor checks four arguments for null: category, termination, text table elements and
 * length type. The no-argument constructor leaves every object field null. Callers read the data
 * through getters. getBitLength derives the size for two base data types, and the inverse value
 * must be probed with hasCompuInverseValue before it is read.
 */
package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDTextTableElements;

import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;

public class CodecInformation implements Serializable  
{		
    private static final long serialVersionUID = 1L;
	
	private final String 					mDopSN;
	private final String 					mDopID;
	private final ComputationCategory mComputationCategory;
	/**
	 * Plain int code; getBitLength treats 4 and 5 as float and double, and the no-argument
	 * constructor sets -1.
	 */
	private final int 						mBaseDataType;
	private final String 					mBaseTypeEncoding;
	private final boolean 					mIsHighLowByteOrder;
    private final long					  	mBitLength;
    /**
     * The array is kept by reference, with no copy in the constructor or in getBitMask, so a
     * change made through any holder is seen by all of them.
     */
    private final byte[] 					mBitMask;
	private final Termination 			mTermination;
	private final MCDTextTableElements 	mTextTableElements;
	private final LinearFunction 			mLinearFunction;
	private final ScaleLinearFunction 	mScaleLinearFunction;
	private final Integer 				mMatchingRequestBytePos;
	private final String 					mLengthKeyDopId;
	private final MCDDbDiagTroubleCodes 	mDiagTroubleCodes;
	/**
	 * Nullable; null means no inverse value, and hasCompuInverseValue tests exactly that.
	 */
	private final Double 					mCompuInverseValue;
	private final LengthType 				mLengthType;
	private final CompuCodeComputation 	mCompuCodeComputation;
	private final InternalConstraint 		mInternalConstraint;

	public CodecInformation(String pDopSN,
			String pDopID,
			ComputationCategory pComputationCategory, 
			int pBaseDataType, 
			String pBaseTypeEncoding,
			boolean pIsHighLowByteOrder,
            long pBitLength,
            byte[] pBitMask,
			Termination pTermination,
			MCDTextTableElements pTextTableElements,
			LinearFunction pLinearFunction,
			ScaleLinearFunction pScaleLinearFunction,
			Integer pMatchingRequestBytePos,
			String pLengthKeyShortName,
			MCDDbDiagTroubleCodes pDiagTroubleCodes,
			Double pCompuInverseValue,
			LengthType pLengthType,
			CompuCodeComputation pCompuCodeComputation,
			InternalConstraint pInternalConstraint)
	{
		// Only these four arguments are checked here; every other reference argument may be null
		// and is stored as given.
		Precondition.notNull(pComputationCategory, "ComputationCategory"); //$NON-NLS-1$
		Precondition.notNull(pTermination, "Termination"); //$NON-NLS-1$
		Precondition.notNull(pTextTableElements, "TextTableElements"); //$NON-NLS-1$
		Precondition.notNull(pLengthType, "pLengthType"); //$NON-NLS-1$
		
		mDopSN 					= pDopSN;
		mDopID 					= pDopID;
		mComputationCategory 	= pComputationCategory;
		mBaseDataType 			= pBaseDataType;
		mBaseTypeEncoding 		= pBaseTypeEncoding;
		mIsHighLowByteOrder 	= pIsHighLowByteOrder;
		mBitLength              = pBitLength;
		mBitMask				= pBitMask;
		mTermination 			= pTermination;
		mTextTableElements 		= pTextTableElements;
		mLinearFunction 		= pLinearFunction;
		mScaleLinearFunction 	= pScaleLinearFunction;
		mMatchingRequestBytePos = pMatchingRequestBytePos;
		// The length-key argument is stored under the DopId field name and returned by
		// getLengthKeyDopId.
		mLengthKeyDopId 		= pLengthKeyShortName;
		mDiagTroubleCodes 		= pDiagTroubleCodes;
		mCompuInverseValue 		= pCompuInverseValue;
		mLengthType 			= pLengthType;
		mCompuCodeComputation 	= pCompuCodeComputation;
		mInternalConstraint 	= pInternalConstraint;
	}

	/**
	 * Skips every null check, so category, termination, text table elements and length type are
	 * null. As a result isDefaultComputation returns false and getTermination and getLengthType
	 * return null. Base data type and bit length are -1, and the byte order is high-low.
	 */
	public CodecInformation()
	{
		mTextTableElements 		= null;
		mDopSN 					= null;
		mDopID 					= null;
		mComputationCategory 	= null;
		mBaseDataType 			= -1;
		mBaseTypeEncoding 		= null;
		mIsHighLowByteOrder 	= true;
		mBitLength              = -1;
		mBitMask                = null;
		mTermination 			= null;
		mMatchingRequestBytePos = null;
		mLengthKeyDopId 		= null;
		mDiagTroubleCodes 		= null;
		mCompuInverseValue 		= null;
		mLengthType 			= null;
		mCompuCodeComputation 	= null;
		mInternalConstraint 	= null;
		mLinearFunction 		= null;
		mScaleLinearFunction 	= null;
	}
	
	
	/** 
	 * @return LengthType
	 */
	public LengthType getLengthType()
	{
		return mLengthType;
	}
	
	/**
	 * @return String
	 */
	public String getDopSN()
	{
		return mDopSN;
	}
	
	/**
	 * @return String
	 */
	public String getDopID()
	{
		return mDopID;
	}	
	
	/**
	 * @return ComputationCategory
	 */
	public ComputationCategory getComputationCategory()
	{
		return mComputationCategory;
	}
	
	/**
	 * @return true if mComputationCategory is DEFAULT, otherwise false (IDENTICAL, LINEAR, COMPUCODE etc.)
	 */
	public boolean isDefaultComputation()
	{
		return (mComputationCategory == ComputationCategory.DEFAULT);
	}
	
	/**
	 * @return int
	 */
	public int getBaseDataType()
	{
		return mBaseDataType;
	}
	
	/**
	 * @return String
	 */
	public String getBaseTypeEncoding()
	{
		return mBaseTypeEncoding;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isHighLowByteOrder()
	{
		return mIsHighLowByteOrder;
	}
	
	/**
	 * @return long
	 */
	public long getBitLength()
	{
		// Base data types 4 and 5 replace the stored length with Float.SIZE (32) and Double.SIZE
		// (64), so type 4 with mBitLength 16 still yields 32. Any other type returns mBitLength,
		// which is -1 after the no-argument constructor.
		if (mBaseDataType == 4)
		{
			return Float.SIZE;  // in case of FLOAT return a 32 bit size
		}
		
		if (mBaseDataType == 5)
		{
			return Double.SIZE;  // in case of DOUBLE return a 64 bit size
		}
		
		return mBitLength;
	}
	
	/**
     * @return mBitMask
     */
    public byte[] getBitMask()
    {
        return mBitMask;
    }
    
	/**
	 * @return Termination
	 */
	public Termination getTermination()
	{
		return mTermination;
	}
	
	/**
	 * @return MCDTextTableElements
	 */
	public MCDTextTableElements getTextTableElements()
	{
		return mTextTableElements;
	}
	
	/**
	 * @return LinearFunction (or null)
	 */
	public LinearFunction getLinearFunction()
	{
		return mLinearFunction;
	}
	
	/**
	 * @return null or the position 
	 */
	public Integer getMatchingRequestBytePos()
	{
		return mMatchingRequestBytePos;
	}

	public String getLengthKeyDopId()
	{
		return mLengthKeyDopId;
	}

	/**
	 * @return MCDDbDiagTroubleCodes
	 */
	public MCDDbDiagTroubleCodes getDiagTroubleCodes()
	{
		return mDiagTroubleCodes;
	}
	
	public boolean hasCompuInverseValue()
	{
		// Only null counts as absent; a stored 0.0 is a present value.
		return mCompuInverseValue != null;
	}
	
	public double getCompuInverseValue()
	{
		// Unboxing a null Double would fail, so an unset value raises IllegalStateException
		// instead; callers should test hasCompuInverseValue first.
		if(!hasCompuInverseValue())
		{
			throw new IllegalStateException("getCompuInverseValue() called but value was not set, check this via hasCompuInverseValue() first!"); //$NON-NLS-1$
		}
		
		return mCompuInverseValue.doubleValue();
	}
	
	/**
	 * @return the compucodeComputation
	 */
	public CompuCodeComputation getCompuCodeComputation()
	{
		return mCompuCodeComputation;
	}
	
	/**
	 * @return InternalConstraint
	 */
	public InternalConstraint getInternalConstraint()
	{
		return mInternalConstraint;
	}
	
	/**
	 * @return ScaleLinearFunction
	 */
	public ScaleLinearFunction getScaleLinearFunction()
	{
		return mScaleLinearFunction;
	}
}
