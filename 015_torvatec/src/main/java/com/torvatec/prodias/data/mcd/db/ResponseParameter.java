/*
 * Response-side parameter built on AbstractDbParameter. The full constructor forwards every value
 * to the base, then checks the parameter type against a fixed set of twelve codes. The copy
 * constructor reuses an existing parameter with new children and codec information, and passes
 * null for the replacement default value. RequestParameter's three-argument copy constructor does
 * the same.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameters;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * {@link MCDDbResponseParameter} implementation.
 */
 public class ResponseParameter extends AbstractDbParameter implements MCDDbResponseParameter
 {
   /**
   * @defaultValue 1
   */
   private static final long serialVersionUID = 1L;
   
   /**
   * @param pDbObject
   * @param pParameterType
   * @param pBitPos
   * @param pBytePos
   * @param pByteLenth
   * @param pDbParameters
   * @param pDecimalPlaces
   * @param pDefaultValue
   * @param pDisplayLevel
   * @param pInterval
   * @param pMaxLength
   * @param pMinLength
   * @param pRadix
   * @param pSemantic
   * @param pUnit
   * @param pConstant
   * @param pVisible
   * @param pCodecInformation
   * @param pContextDepended
   * @param pInvisibleParentOffset
   * @param pMCD22ParameterType
   * @throws MCDException
   */
   public ResponseParameter(DbObject pDbObject, int pParameterType, short pBitPos, long pBytePos, long pByteLenth, MCDDbParameters pDbParameters, int pDecimalPlaces,
     MCDValue pDefaultValue, long pDisplayLevel, MCDInterval pInterval, int pMaxLength, int pMinLength, int pRadix, String pSemantic, String pUnit, boolean pConstant,
     boolean pVisible, CodecInformation pCodecInformation, boolean pContextDepended, int pInvisibleParentOffset, int pMCD22ParameterType) throws MCDException
   {
     super(pDbObject, pParameterType, pBitPos, pBytePos, pByteLenth, pDbParameters, pDecimalPlaces, pDefaultValue, pDisplayLevel, pInterval, pMaxLength, pMinLength, pRadix, 
       pSemantic, pUnit, pConstant, pVisible, pCodecInformation, pContextDepended, pInvisibleParentOffset, pMCD22ParameterType);
     // The check runs only after the base constructor has finished, and any type outside the list
     // fails the precondition. The list differs from RequestParameter's: codes 10 and 22 are
     // dropped, and 15 and 16 are added. For example, type 10 is accepted for a request parameter
     // but rejected here, while 15 is accepted here only.
     Precondition.check(
         pParameterType == 14 || pParameterType == 3 || pParameterType == 4
             || pParameterType == 5 || pParameterType == 7 || pParameterType == 11
             || pParameterType == 18 || pParameterType == 20 || pParameterType == 25
             || pParameterType == 17 || pParameterType == 15 || pParameterType == 16,
         "ParameterType " + pParameterType);
   }
   
   /**
    * No type check runs here. The source is itself a ResponseParameter, and every chain of copies
    * starts from one built through the checked constructor.
    */
   public ResponseParameter(ResponseParameter pDbResponseParameter, MCDDbParameters pDbParameters, CodecInformation pCodecInformation) throws MCDException
   {
     super(pDbResponseParameter, pDbParameters, pCodecInformation, null);
   }
   
   public int getObjectType() throws MCDException
   {
     // Fixed code that tells this type apart from RequestParameter (1172), Response (1173) and
     // ResponseParameters (1175).
     return 1174;
   }
 }
