package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameters;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.LengthType;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * {@link MCDDbRequestParameter} implementation.
 */
 public class RequestParameter extends AbstractDbParameter implements MCDDbRequestParameter
 {
   /**
   * @defaultValue 1
   */
   private static final long serialVersionUID = 1L;
   
   /**
    * Never negative; the constructor rejects negative values.
    */
   private long mMaxNumberOfItems;
   
   /**
   * @param pDbObject
   * @param pDataType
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
   * @param pMaxNumberOfItems
   * @param pMCD22ParameterType
   * @throws MCDException
   */
   public RequestParameter(DbObject pDbObject, int pDataType, short pBitPos, long pBytePos, long pByteLenth, MCDDbParameters pDbParameters, int pDecimalPlaces, MCDValue pDefaultValue,
     long pDisplayLevel, MCDInterval pInterval, int pMaxLength, int pMinLength, int pRadix, String pSemantic, String pUnit, boolean pConstant, boolean pVisible,
     CodecInformation pCodecInformation, boolean pContextDepended, int pInvisibleParentOffset, long pMaxNumberOfItems, int pMCD22ParameterType) throws MCDException
   {
     super(pDbObject, pDataType, pBitPos, pBytePos, pByteLenth, pDbParameters, pDecimalPlaces, pDefaultValue, pDisplayLevel, pInterval, pMaxLength, pMinLength, pRadix, pSemantic, pUnit,
         pConstant, pVisible, pCodecInformation, pContextDepended, pInvisibleParentOffset, pMCD22ParameterType);
     Precondition.check(pMaxNumberOfItems >= 0, "MaxNumberOfItems");
     // Only these data type codes are accepted for a request parameter. Compared with
     // ResponseParameter, 10 and 22 are allowed here, while 15 and 16 are not.
     Precondition.check(
         pDataType == 14 || pDataType == 3 || pDataType == 4
             || pDataType == 5 || pDataType == 7 || pDataType == 11 || pDataType == 10
             || pDataType == 18 || pDataType == 20 || pDataType == 25
             || pDataType == 17 || pDataType == 22,
         "ParameterType " + pDataType);
     mMaxNumberOfItems = pMaxNumberOfItems;
   }
   
   /**
    * Used when resolving construction blocks.
    * @param pDbRequestParameter existing parameter
    * @param pDbParameters children
    * @param pCodecInformation codec info
    * @throws MCDException
    */
   public RequestParameter(RequestParameter pDbRequestParameter, MCDDbParameters pDbParameters, CodecInformation pCodecInformation) throws MCDException
   {
     // Delegates with no replacement default value.
     this(pDbRequestParameter, pDbParameters, pCodecInformation, null);
   }
   
   /**
    * Copy constructor that allows to replace the default value.
    * 
    * @param pDbRequestParameter existing parameter
    * @param pDbParameters children
    * @param pCodecInformation codec info
    * @param pDefaultValue replacement default value
    * @throws MCDException
    */
   public RequestParameter(RequestParameter pDbRequestParameter, MCDDbParameters pDbParameters, CodecInformation pCodecInformation, String pDefaultValue) throws MCDException
   {
     super(pDbRequestParameter, pDbParameters, pCodecInformation, pDefaultValue);
     // The copy takes over the item limit but not the length key. If it has variable length, the
     // key is set again when the copy is added to a RequestParameters collection.
     mMaxNumberOfItems = pDbRequestParameter.mMaxNumberOfItems;
   }
   
   /**
    * Creates a copy on demand, i.e. when the default value is different to the one in the original object.
    * @see RequestParameter#RequestParameter(RequestParameter, MCDDbParameters, CodecInformation, String)
    * @param pDbRequestParameter an existing parameter
    * @param pDefaultValue its new default value or null
    * @return either the original or a copy with the new default value
    * @throws MCDException
    */
   public static RequestParameter lazyCreateRequestParameter(RequestParameter pDbRequestParameter, String pDefaultValue) throws MCDException
   {
     // Null means keep the current default, so the same instance is returned.
     if (pDefaultValue == null)
     {
       return pDbRequestParameter;
     }
     // A copy is made only when the original has no default or its default's string form differs.
     // Example: existing default "5" and requested "5" returns the same instance; requested "7"
     // returns a new copy.
     if (!pDbRequestParameter.hasDefaultValue() || !pDefaultValue.equals(pDbRequestParameter.getDefaultValue().getValueAsString()))
     {
       // The copy reuses the original's children and codec information.
       return new RequestParameter(pDbRequestParameter, pDbRequestParameter.getChildren(), pDbRequestParameter.getDopInformation(), pDefaultValue);
     }
     else
     {
       return pDbRequestParameter;
     }
   }
   
   /**
    * Null until setLengthKey is called. RequestParameters.addItem sets it for variable-length
    * parameters.
    */
   private MCDDbRequestParameter mLengthKey;
   /**
    * Return the parameter that correlates to the DOP returned by
    * {@link CodecInformation#getLengthKeyDopId()}.
    * @return the MCDDbRequestParameter with the correlating DOP
    * @throws MCDException if no length key is set
    */
   @Override
   public MCDDbRequestParameter getLengthKey() throws MCDException
   {
     // Fails through the precondition while no length key has been set.
     MCDPrecondition.isAvailable(mLengthKey);
     return mLengthKey;
   }
   
   /**
    * @return the maxNumberOfItems
    */
   @Override
   public long getMaxNumberOfItems()
   {
     return mMaxNumberOfItems;
   }
   
   /* (non-Javadoc)
    * @see asam.d.MCDDbRequestParameter#getTextTableElements()
    * 
    */
   @Override
   public MCDTextTableElements getTextTableElements() throws MCDException
   {
     CodecInformation dopInformation = getDopInformation();
     // Fails when the parameter has no codec information.
     MCDPrecondition.isAvailable(dopInformation);
     return dopInformation.getTextTableElements();
   }
   
   @Override
   public boolean isVariableLength() throws MCDException
   {
     // A parameter without codec information is never variable length. Only PARAM_LENGTH_INFO_TYPE
     // makes it so.
     return getDopInformation() != null && getDopInformation().getLengthType() == LengthType.PARAM_LENGTH_INFO_TYPE;
   }
   
   public int getObjectType() throws MCDException
   {
     return 1172;
   }
   
   /**
    * Typically the parameter that correlates to the DOP returned by
    * {@link CodecInformation#getLengthKeyDopId()}.
    * @param pLengthKey the parameter that defines the dynamic length
    */
   public void setLengthKey(MCDDbRequestParameter pLengthKey)
   {
     // Not checked. Passing null clears the key, after which getLengthKey fails.
     mLengthKey = pLengthKey;
   }
 }
