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
 * Class representing a request parameter.
 *
 */
public class RequestParameter extends AbstractDbParameter implements MCDDbRequestParameter {

    /** additional LengthKey info. */
    private MCDDbRequestParameter mLengthKey;

    /**
     * maximum number of repetitions/items for this parameter relevant for parameters of
     * "PARAM-LENGTH-INFO-TYPE". Defined in DOP!
     */
    private long mMaxNumberOfItems;

    /**
     * Constructor.
     *
     * @param pDbObject Database object information.
     * @param pDataType Type of the related diagnostic object parameter.
     * @param pBitPos Bit position within the related diagnostic object parameter.
     * @param pBytePos Byte position within the related diagnostic object parameter.
     * @param pByteLenth Byte length within the related diagnostic object parameter.
     * @param pDbParameters Database parameters.
     * @param pDecimalPlaces Number of decimal places to render.
     * @param pDefaultValue Default value.
     * @param pDisplayLevel Display level.
     * @param pInterval Interval.
     * @param pMaxLength Maximum length for data representation.
     * @param pMinLength Minimum length for data representation.
     * @param pRadix Radix for value byte interpretation.
     * @param pSemantic Semantic value.
     * @param pUnit Unit.
     * @param pConstant True if this parameter is constant.
     * @param pVisible True if this parameter is visible on the interface.
     * @param pCodecInformation Codec information
     * @param pContextDepended Context dependency.
     * @param pInvisibleParentOffset The byte offset to correctly calculate the absolute byte
     *        position if there are invisible parent parameters
     * @param pMaxNumberOfItems The maximum number of items if this parameter is of type
     *        PARAM-LENGTH-INFO
     * @param pMCD22ParameterType MCD2.0 parameter type
     * @throws MCDException Thrown in case of an error.
     */
    public RequestParameter(DbObject pDbObject, int pDataType, short pBitPos, long pBytePos,
            long pByteLenth, MCDDbParameters pDbParameters, int pDecimalPlaces,
            MCDValue pDefaultValue, long pDisplayLevel, MCDInterval pInterval, int pMaxLength,
            int pMinLength, int pRadix, String pSemantic, String pUnit, boolean pConstant,
            boolean pVisible, CodecInformation pCodecInformation, boolean pContextDepended,
            int pInvisibleParentOffset, long pMaxNumberOfItems, int pMCD22ParameterType)
            throws MCDException {

        super(pDbObject, pDataType, pBitPos, pBytePos, pByteLenth, pDbParameters, pDecimalPlaces,
                pDefaultValue, pDisplayLevel, pInterval, pMaxLength, pMinLength, pRadix, pSemantic,
                pUnit, pConstant, pVisible, pCodecInformation, pContextDepended,
                pInvisibleParentOffset, pMCD22ParameterType);

        // Zero is accepted as a maximum item count; only negative values are rejected.
        Precondition.check(pMaxNumberOfItems >= 0, "MaxNumberOfItems");
        // Only these data type codes are accepted, and any other fails with the code in the
        // message. The check runs after the superclass constructor, which has already received the
        // value.
        Precondition.check(pDataType == 14
                || pDataType == 3
                || pDataType == 4
                || pDataType == 5
                || pDataType == 7
                || pDataType == 11
                || pDataType == 10
                || pDataType == 18
                || pDataType == 20
                || pDataType == 25
                || pDataType == 17
                || pDataType == 22, "ParameterType " + pDataType);
        mMaxNumberOfItems = pMaxNumberOfItems;
    }

    /**
     * Copy constructor to create new request parameter including a new default value.
     *
     * @param pDbRequestParameter Database request parameter (copy).
     * @param pDbParameters Database parameters
     * @param pCodecInformation Codec information.
     * @param pDefaultValue Default value to set.
     * @throws MCDException Thrown in case of an error.
     */
    public RequestParameter(RequestParameter pDbRequestParameter,
            MCDDbParameters pDbParameters, CodecInformation pCodecInformation, String pDefaultValue)
            throws MCDException {

        super(pDbRequestParameter, pDbParameters, pCodecInformation, pDefaultValue);
        // The length key is not taken over from the source. For a variable-length copy, it is set
        // again when the copy is added to a RequestParameters.
        mMaxNumberOfItems = pDbRequestParameter.mMaxNumberOfItems;
    }

    /**
     * Easy copy constructor to create new request parameter but without setting a default value.
     *
     * @param pDbRequestParameter Database request parameter (copy).
     * @param pDbParameters Database parameters
     * @param pCodecInformation Codec information.
     * @throws MCDException Thrown in case of an error.
     */
    public RequestParameter(RequestParameter pDbRequestParameter,
            MCDDbParameters pDbParameters, CodecInformation pCodecInformation)
            throws MCDException {

        this(pDbRequestParameter, pDbParameters, pCodecInformation, null);
    }

    /**
     * Factory method to create a request parameter for a given default value.
     *
     * @param pDbRequestParameter Database object for request parameter.
     * @param pDefaultValue Default value for request parameter.
     * @return request parameter specific to default value.
     * @throws MCDException Thrown in case of an error.
     */
    public static RequestParameter lazyCreateRequestParameter(
            RequestParameter pDbRequestParameter, String pDefaultValue) throws MCDException {
        RequestParameter dbRequestParameter;

        // With no requested default, the given instance is reused unchanged.
        if (pDefaultValue == null) {
            dbRequestParameter = pDbRequestParameter;
        } else {
            // A copy is made only when the source has no default or its default differs as a
            // string. hasDefaultValue is checked first, so getDefaultValue is read only when a
            // default exists. Example: source default "5" and requested "5" returns the source,
            // while requested "6" returns a new parameter.
            if (!pDbRequestParameter.hasDefaultValue()
                    || !pDefaultValue.equals(
                            pDbRequestParameter.getDefaultValue().getValueAsString())) {

                // The copy is built from the source's children and DOP information; only the
                // default value differs.
                dbRequestParameter = new RequestParameter(
                        pDbRequestParameter,
                        pDbRequestParameter.getChildren(),
                        pDbRequestParameter.getDopInformation(),
                        pDefaultValue);
            } else {
                dbRequestParameter = pDbRequestParameter;
            }
        }
        return dbRequestParameter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDDbRequestParameter getLengthKey() throws MCDException {
        // The key exists only after setLengthKey, which RequestParameters.addItem calls for
        // variable-length items. Otherwise the availability check fails.
        MCDPrecondition.isAvailable(mLengthKey);
        return mLengthKey;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getMaxNumberOfItems() {
        return mMaxNumberOfItems;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MCDTextTableElements getTextTableElements() throws MCDException {

        CodecInformation dopInformation = getDopInformation();
        // A parameter without DOP information has no text table, so the availability check fails
        // for it.
        MCDPrecondition.isAvailable(dopInformation);
        return dopInformation.getTextTableElements();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isVariableLength() throws MCDException {
        // Without DOP information a parameter never counts as variable length.
        return getDopInformation() != null && getDopInformation().getLengthType()
                == LengthType.PARAM_LENGTH_INFO_TYPE;
    }

    /**
     * {@inheritDoc}
     */
    public int getObjectType() throws MCDException {
        return 1172;
    }

    /**
     * Set the key for the variable length parameter.
     * @param pLengthKey key indicating the length
     */
    public void setLengthKey(MCDDbRequestParameter pLengthKey) {
        // RequestParameters.addItem calls this with the earlier parameter whose unique identifier
        // matches the length key DOP id.
        mLengthKey = pLengthKey;
    }
}
