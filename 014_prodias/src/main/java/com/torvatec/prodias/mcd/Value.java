/*
 * Holds one typed value for the MCD interface: an integer data-type code picks which of several
 * backing fields is live, and each typed getter and setter checks that code before it touches its
 * field. Values come from the factory methods or constructors. They are read back as typed
 * results, as strings, as general objects or as longs, and are compared by equalsValue, equals and
 * compareTo, which all dispatch on the same code. Every setter, clear and setValueAsString first
 * pass a mutability check, so after setImmutable(true) they throw. The collection constructor sets
 * that flag itself, and the unsigned setters enforce their ranges before storing.
 */
package com.torvatec.prodias.mcd;

import asam.d.MCDException;
import asam.d.MCDNamedCollection;
import asam.d.MCDValue;

import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.ArrayUtils;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.Immutable;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Tools;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Arrays;

import org.apache.commons.logging.Log;

/**
 * Only the field that matches mDataType carries meaning; the others keep their default zero, null
 * or false unless clear resets them.
 */
public class Value implements MCDValue, Comparable<Value>, Immutable, Serializable {
    private static final Log sLog = LoggerFactory.create();
    /**
     * Guards every mutator through checkMCDMutable; it starts false in all constructors except the
     * collection one.
     */
    private boolean mImmutable;
    /**
     * Selects the live field; 255 is the marker clear writes, and the getters, setters and string
     * conversion all reject it.
     */
    private int mDataType;
    private float mFloatValue;
    private double mDoubleValue;
    /**
     * Shared by all eight fixed-width integer codes; the getters narrow it back with casts, which
     * is lossless because each setter stored a value of the matching width.
     */
    private long mIntValue;
    /**
     * Used only for code 12; null is read as zero by getUint64, equalsValue, compareTo and
     * getAsString.
     */
    private BigInteger mBigIntValue;
    private String mStringValue;
    /**
     * Backs both code 2 and code 3, so getLength and the comparisons treat them alike.
     */
    private byte[] mByteValue;
    private boolean mBoolValue;
    /**
     * Set only by the collection constructor; getAsString reports its count as the string form.
     */
    private MCDNamedCollection mNextLevelParams;

    /**
     * factory methods
     */
    public static MCDValue createUInt32Value(long pValue) throws MCDException {
        // Code 11 is the one setUint32 checks, so the type check passes and the range check then
        // applies: 4294967295 is stored, 4294967296 throws.
        MCDValue back = new Value(11);
        back.setUint32(pValue);
        return back;
    }

    public static MCDValue createFloat64Value(double pValue) throws MCDException {
        // Code 5 matches the check in setFloat64, so the set never fails on type.
        MCDValue back = new Value(5);
        back.setFloat64(pValue);
        return back;
    }

    public static MCDValue createInt32Value(int pValue) throws MCDException {
        // Code 7 is what setInt32 checks; any int fits, so this factory throws only if the
        // mutability or type checks fail.
        MCDValue back = new Value(7);
        back.setInt32(pValue);
        return back;
    }

    public static MCDValue createUnicodeStringValue(String pValue) throws MCDException {
        // Code 14 matches setUnicode2string; a null string is stored as given.
        MCDValue back = new Value(14);
        back.setUnicode2string(pValue);
        return back;
    }

    /**
     * Get an MCDValue object as a general object.
     *
     * @param pValue an MCDValue object
     * @return the object representation of the value
     * @throws MCDException
     */
    public static Object getObjectValue(MCDValue pValue) throws MCDException {
        // Dispatches on the code the value reports and boxes the typed result. Int8 is widened on
        // purpose, so a byte comes back as an Integer, not a Byte. Codes 1 and 14 go through
        // getValueAsString, and any code outside the listed cases, collection codes included, ends
        // in VALUE_TYPE_MISMATCH.
        final Object result;
        switch (pValue.getDataType()) {
            case 1:
            case 14:
                result = pValue.getValueAsString();
                break;
            case 2:
                result = pValue.getBitfield();
                break;
            case 19:
                result = pValue.getBoolean();
                break;
            case 3:
                result = pValue.getBytefield();
                break;
            case 4:
                result = pValue.getFloat32();
                break;
            case 5:
                result = pValue.getFloat64();
                break;
            case 6:
                result = pValue.getInt16();
                break;
            case 7:
                result = pValue.getInt32();
                break;
            case 8:
                result = pValue.getInt64();
                break;
            case 9:
                result = Integer.valueOf(pValue.getInt8());
                break;
            case 10:
                result = pValue.getUint16();
                break;
            case 11:
                result = pValue.getUint32();
                break;
            case 12:
                result = pValue.getUint64();
                break;
            case 13:
                result = pValue.getUint8();
                break;
            default:
                final String message = "No object representation for data type " + pValue.getDataType();
                sLog.warn(message);
                throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH, message);
        }
        return result;
    }

    /**
     * Widens any integer or boolean value to a long; booleans become 1 or 0, and float, string and
     * byte codes throw VALUE_TYPE_MISMATCH.
     */
    public static long getLongValue(MCDValue pValue) throws MCDException {
        MCDPrecondition.notNull(pValue);
        final int dataType = pValue.getDataType();
        final long back;
        switch (dataType) {
            case 6:
                back = pValue.getInt16();
                break;
            case 7:
                back = pValue.getInt32();
                break;
            case 8:
                back = pValue.getInt64();
                break;
            case 9:
                back = pValue.getInt8();
                break;
            case 13:
                back = pValue.getUint8();
                break;
            case 10:
                back = pValue.getUint16();
                break;
            case 11:
                back = pValue.getUint32();
                break;
            case 12:
                // longValue keeps only the low 64 bits, so an unsigned value of
                // 18446744073709551615 comes back as -1. The null branch covers MCDValue
                // implementations whose getUint64 may return null.
                back = pValue.getUint64() == null ? 0 : pValue.getUint64().longValue();
                break;
            case 19:
                back = pValue.getBoolean() ? 1 : 0;
                break;
            default:
                final String message = "data type " + dataType + " is no int";
                sLog.warn(message);
                throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH, message);
        }
        return back;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through this value.
     */
    public Value(byte[] pByteValue) {
        mImmutable = false;
        mDataType = 3;
        mByteValue = pByteValue;
    }

    /**
     * With pCopy true the array is cloned, which makes the value independent of the caller's
     * array; a null array is stored as null either way.
     */
    public Value(byte[] pByteValue, boolean pCopy) {
        mImmutable = false;
        mDataType = 3;
        if (pCopy && pByteValue != null) {
            mByteValue = pByteValue.clone();
        } else {
            mByteValue = pByteValue;
        }
    }

    /**
     * Validates the code and leaves every value field at its default, so a fresh int32 reads 0 and
     * a fresh string reads null.
     */
    public Value(int pDataType) throws MCDException {
        checkIfTypeKnown(pDataType);
        mImmutable = false;
        mDataType = pDataType;
    }

    /**
     * The string goes through setValueAsString, so parse failures surface as
     * STRING_CONVERSION_ERROR and unsigned range checks still apply.
     */
    public Value(int pDataType, String pValue) throws MCDException {
        this(pDataType);
        setValueAsString(pValue);
    }

    /**
     * For another Value the live field is copied directly. Byte arrays are cloned, while strings
     * and BigInteger are shared because neither can change. The copy starts mutable even if the
     * source was frozen.
     */
    public Value(MCDValue pValue) throws MCDException {
        MCDPrecondition.notNull(pValue);
        mImmutable = false;
        mDataType = pValue.getDataType();
        checkIfTypeKnown(mDataType);
        if (pValue instanceof Value) {
            final Value value = (Value) pValue;
            switch (mDataType) {
                case 1:
                case 14:
                    mStringValue = value.mStringValue;
                    break;
                case 2:
                case 3:
                    if (value.mByteValue == null) {
                        mByteValue = null;
                    } else {
                        mByteValue = value.mByteValue.clone();
                    }
                    break;
                case 19:
                    mBoolValue = value.mBoolValue;
                    break;
                case 4:
                    mFloatValue = value.mFloatValue;
                    break;
                case 5:
                    mDoubleValue = value.mDoubleValue;
                    break;
                case 9:
                case 6:
                case 7:
                case 8:
                case 13:
                case 10:
                case 11:
                    mIntValue = value.mIntValue;
                    break;
                case 12:
                    mBigIntValue = value.mBigIntValue;
                    break;
                default:
                    sLog.warn("can't copy data type " + mDataType);
                    throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH);
            }
        } else {
            // Values of other implementations are copied through their string form, so the copy
            // depends on setValueAsString accepting whatever that implementation prints.
            setValueAsString(pValue.getValueAsString());
        }
    }

    /**
     * Only codes 15, 22 and 17 are accepted here, and none of them pass checkIfTypeKnown, so this
     * is the only constructor that can build a collection value.
     */
    public Value(int pDataType, MCDNamedCollection pNextLevelParams) throws MCDException {
        MCDPrecondition.notNull(pNextLevelParams);
        if (pDataType != 15 && pDataType != 22
                && pDataType != 17) {
            sLog.warn("unknown data type for a collection " + pDataType);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH);
        }
        mImmutable = false;
        mDataType = pDataType;
        mNextLevelParams = pNextLevelParams;
        // Frozen at once, so every setter, clear and setValueAsString throw RESPONSE_WRONG_STATE
        // on a collection value.
        setImmutable(true);

    }

    /**
     * Raises an MCD-style exception, unlike checkMutable, which throws IllegalStateException; the
     * setters in this class use this one.
     */
    private void checkMCDMutable() throws MCDException {
        if (isImmutable()) {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.RESPONSE_WRONG_STATE);
        }
    }

    /**
     * The fifteen scalar codes accepted here are the ones with typed getters; collection codes and
     * 255 are refused.
     */
    private static void checkIfTypeKnown(int pDataType) throws MCDException {
        switch (pDataType) {
            case 1:
            case 19:
            case 2:
            case 4:
            case 5:
            case 3:
            case 9:
            case 6:
            case 7:
            case 8:
            case 13:
            case 10:
            case 11:
            case 12:
            case 14:
                break;
            default:
                final String message = "unknown data type " + pDataType;
                sLog.warn(message);
                throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH, message);
        }
    }

    /**
     * Requires exact equality with no widening: calling getInt64 on an int32 value throws
     * VALUE_TYPE_MISMATCH even though the number would fit.
     */
    private void checkType(int pDataType) throws MCDException {
        if (pDataType != mDataType) {
            final String message = "requested data type " + pDataType + " doesn't match value data type " + mDataType;
            sLog.warn(message);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH, message);
        }
    }

    /**
     * Switches the code to 255. From then on every typed setter fails its type check and
     * setValueAsString rejects 255, so a cleared value cannot be given a new value.
     */
    public void clear() throws MCDException {
        checkMCDMutable();
        mDataType = 255;
        mFloatValue = 0;
        mDoubleValue = 0;
        mIntValue = 0;
        mBigIntValue = null;
        mStringValue = null;
        mByteValue = null;
        mBoolValue = false;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public String getAsciistring() throws MCDException {
        checkType(1);
        return mStringValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public byte[] getBitfield() throws MCDException {
        checkType(2);
        return mByteValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public boolean getBoolean() throws MCDException {
        checkType(19);
        return mBoolValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public byte[] getBytefield() throws MCDException {
        checkType(3);
        return mByteValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public float getFloat32() throws MCDException {
        checkType(4);
        return mFloatValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public double getFloat64() throws MCDException {
        checkType(5);
        return mDoubleValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public short getInt16() throws MCDException {
        checkType(6);
        // Narrowing is lossless here because setInt16 and the string parser only ever store a
        // short.
        return (short) mIntValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public int getInt32() throws MCDException {
        checkType(7);
        return (int) mIntValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public long getInt64() throws MCDException {
        checkType(8);
        return mIntValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public byte getInt8() throws MCDException {
        checkType(9);
        return (byte) mIntValue;
    }

    /**
     * Returns length of a parameter represented as an ASCIIString, UNICODE2 string, bit- or bytefield.
     *
     * @return length of the value
     * @throws MCDException
     */
    public int getLength() throws MCDException {
        // Counts array bytes when an array is present, otherwise string characters, otherwise 0,
        // so a null bytefield or an unset string reports length 0.
        if (mDataType != 2 && mDataType != 3
                && mDataType != 1 && mDataType != 14) {
            sLog.warn("can't get length for a value with data type " + mDataType);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH);
        }
        return mByteValue == null ? (mStringValue == null ? 0 : mStringValue.length()) : mByteValue.length;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public int getUint16() throws MCDException {
        checkType(10);
        return (int) mIntValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public long getUint32() throws MCDException {
        checkType(11);
        return mIntValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public BigInteger getUint64() throws MCDException {
        checkType(12);
        // An unsigned 64-bit value built by Value(int) with no setter call reads as zero instead
        // of null.
        return mBigIntValue == null ? BigInteger.ZERO : mBigIntValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public short getUint8() throws MCDException {
        checkType(13);
        return (short) mIntValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public String getUnicode2string() throws MCDException {
        checkType(14);
        return mStringValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public String getValueAsString() throws MCDException {
        // Rejects only the cleared marker; for an unset string or byte array it still returns
        // null.
        if (mDataType == 255) {
            sLog.warn("can't get a string for data type " + mDataType);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH);
        }
        return getAsString();
    }

    /**
     * Shared with toString, which must not throw on a cleared value, so the 255 check sits in the
     * caller. Integers print through Long.toString, and because uint32 is kept unsigned in a long,
     * 4294967295 prints as 4294967295, not -1.
     */
    private String getAsString() throws MCDException {
        String back = null;

        switch (mDataType) {
            case 1:
            case 14:
                back = mStringValue;
                break;
            case 2:
                if (mByteValue != null) {
                    // A null bit array stays null instead of being formatted.
                    back = Hex.asBitString(mByteValue);
                }
                break;
            case 19:
                back = Boolean.toString(mBoolValue);
                break;
            case 3:
                if (mByteValue != null) {
                    back = Hex.asHexString(mByteValue);
                }
                break;
            case 4:
                back = Float.toString(mFloatValue);
                break;
            case 5:
                back = Double.toString(mDoubleValue);
                break;
            case 9:
            case 6:
            case 7:
            case 8:
            case 13:
            case 10:
            case 11:
                back = Long.toString(mIntValue);
                break;
            case 12:
                back = (mBigIntValue == null) ? "0" : mBigIntValue.toString();
                break;
            case 15:
            case 22:
            case 17:
                // For collection codes the string is the number of next-level parameters, not
                // their contents.
                back = Long.toString(mNextLevelParams.getCount());
                break;
            default:
                break;
        }

        return back;
    }

    public void setAsciistring(String pValue) throws MCDException {
        checkMCDMutable();
        checkType(1);
        mStringValue = pValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public void setUnicode2string(String pValue) throws MCDException {
        checkMCDMutable();
        checkType(14);
        mStringValue = pValue;
    }

    public void setBitfield(byte[] pValue) throws MCDException {
        checkMCDMutable();
        checkType(2);
        // The incoming array is cloned, but getBitfield and getBytefield return the internal array
        // itself.
        mByteValue = (pValue == null) ? pValue : pValue.clone();
    }

    public void setBytefield(byte[] pValue) throws MCDException {
        checkMCDMutable();
        checkType(3);
        mByteValue = (pValue == null) ? pValue : pValue.clone();
    }

    public void setBoolean(boolean pValue) throws MCDException {
        checkMCDMutable();
        checkType(19);
        mBoolValue = pValue;
    }

    public void setInt8(byte pValue) throws MCDException {
        checkMCDMutable();
        checkType(9);
        mIntValue = pValue;
    }

    public void setInt16(short pValue) throws MCDException {
        checkMCDMutable();
        checkType(6);
        mIntValue = pValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public void setInt32(int pValue) throws MCDException {
        checkMCDMutable();
        checkType(7);
        mIntValue = pValue;
    }

    public void setInt64(long pValue) throws MCDException {
        checkMCDMutable();
        checkType(8);
        mIntValue = pValue;
    }

    public void setUint8(short pValue) throws MCDException {
        checkMCDMutable();
        checkType(13);
        // The precondition rejects negatives, then the upper bound allows 0 to 255: 255 is stored
        // and 256 throws VALUE_TOO_LARGE.
        MCDPrecondition.notNegative(pValue);
        if (pValue > 255) {
            final String message = "value " + pValue + " is to large for a eA_UINT8 value";
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TOO_LARGE, message);
        }
        mIntValue = pValue;
    }

    public void setUint16(int pValue) throws MCDException {
        checkMCDMutable();
        checkType(10);
        MCDPrecondition.notNegative(pValue);
        // Accepts 0 to 65535 for code 10; an int parameter lets callers pass 65536 so it can be
        // rejected here.
        if (pValue > 65535) {
            final String message = "value " + pValue + " is to large for a eA_UINT16 value";
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TOO_LARGE, message);
        }
        mIntValue = pValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public void setUint32(long pValue) throws MCDException {
        checkMCDMutable();
        checkType(11);
        MCDPrecondition.notNegative(pValue);
        // 0xFFFFFFFFL is 4294967295, the largest value 32 unsigned bits hold.
        if (pValue > 0xFFFFFFFFL) {
            final String message = "value " + pValue + " is to large for a eA_UINT32 value";
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TOO_LARGE, message);
        }
        mIntValue = pValue;
    }

    public void setUint64(BigInteger pValue) throws MCDException {
        checkMCDMutable();
        checkType(12);
        MCDPrecondition.notNull(pValue);
        if (pValue.signum() == -1) {
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_NEGATIVE);
        }
        // 2^64-1 has bitLength 64 and is accepted, while 2^64 has bitLength 65 and is rejected;
        // the signum test above has already excluded negatives.
        if (pValue.bitLength() > 64) {
            final String message = "value " + pValue + " is to large for a eA_UINT64 value";
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TOO_LARGE, message);
        }
        mBigIntValue = pValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public void setFloat32(float pValue) throws MCDException {
        checkMCDMutable();
        checkType(4);
        mFloatValue = pValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public void setFloat64(double pValue) throws MCDException {
        checkMCDMutable();
        checkType(5);
        mDoubleValue = pValue;
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public void setValueAsString(String pValue) throws MCDException {
        // Parses the string with the routine for the current code and stores the result through
        // the typed setter, so the setters' type, mutability and range checks all still run. A
        // RuntimeException from parsing, such as NumberFormatException for "abc" on an int32, is
        // wrapped as STRING_CONVERSION_ERROR with the cause kept.
        checkMCDMutable();
        if (mDataType == 255) {
            sLog.warn("can't set the value for data type " + mDataType + " by the string " + pValue);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH);
        }
        try {
            switch (mDataType) {
                case 1:
                    setAsciistring(pValue);
                    break;
                case 2:
                    // Strings, bitfields and bytefields accept null and store null; every numeric
                    // and boolean code requires a non-null string.
                    setBitfield((pValue == null) ? null : Hex.asBitArray(pValue));
                    break;
                case 19:
                    MCDPrecondition.notNull(pValue);
                    // Boolean.parseBoolean gives true only for "true" in any case, so "yes" or "1"
                    // becomes false without an error.
                    setBoolean(Boolean.parseBoolean(pValue));
                    break;
                case 3:
                    setBytefield((pValue == null) ? null : Hex.asByteArray(pValue));
                    break;
                case 4:
                    MCDPrecondition.notNull(pValue);
                    setFloat32(Float.parseFloat(pValue));
                    break;
                case 5:
                    MCDPrecondition.notNull(pValue);
                    setFloat64(Double.parseDouble(pValue));
                    break;
                case 9:
                    MCDPrecondition.notNull(pValue);
                    setInt8(Byte.parseByte(pValue));
                    break;
                case 6:
                    MCDPrecondition.notNull(pValue);
                    setInt16(Short.parseShort(pValue));
                    break;
                case 7:
                    MCDPrecondition.notNull(pValue);
                    setInt32(Integer.parseInt(pValue));
                    break;
                case 8:
                    MCDPrecondition.notNull(pValue);
                    setInt64(Long.parseLong(pValue));
                    break;
                case 13:
                    MCDPrecondition.notNull(pValue);
                    // Parsed as a short first, so "300" parses and then setUint8 rejects it as too
                    // large, while "70000" fails the parse itself.
                    setUint8(Short.parseShort(pValue));
                    break;
                case 10:
                    MCDPrecondition.notNull(pValue);
                    setUint16(Integer.parseInt(pValue));
                    break;
                case 11:
                    MCDPrecondition.notNull(pValue);
                    setUint32(Long.parseLong(pValue));
                    break;
                case 12:
                    MCDPrecondition.notNull(pValue);
                    setUint64(new BigInteger(pValue));
                    break;
                case 14:
                    setUnicode2string(pValue);
                    break;
                default:
                    // Thrown inside the try, so it is caught just below and reported as a string
                    // conversion error.
                    throw new IllegalArgumentException("unknown parameter type " + mDataType);
            }
        } catch (RuntimeException e) {
            final String message = "can't parse the value for data type " + mDataType + " by the string " + pValue
                    + ", reason: " + e.getMessage();
            sLog.info(message, e);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.STRING_CONVERSION_ERROR, e,
                    message);
        }
    }

    /**
     * {@inheritDoc MCDValue}
     */
    @Override
    public int getDataType() throws MCDException {
        return mDataType;
    }

    public int getObjectType() throws MCDException {
        // Returns the same constant for every instance, whatever its code.
        return 0x0428;
    }

    @Override
    public boolean isImmutable() {
        return mImmutable;
    }

    @Override
    public void setImmutable(boolean pImmutable) {
        mImmutable = pImmutable;
    }

    @Override
    public void checkMutable() {
        if (mImmutable) {
            throw new IllegalStateException("object is not mutable");
        }
    }

    /**
     * Different codes are never equal, even for the same number: an int32 of 5 does not equal a
     * uint32 of 5.
     */
    public boolean equalsValue(MCDValue pValue) throws MCDException {
        MCDPrecondition.notNull(pValue);
        if (mDataType != pValue.getDataType()) {
            return false;
        }
        if (pValue instanceof Value) {
            final Value value = (Value) pValue;
            switch (mDataType) {
                case 1:
                case 14:
                    return (mStringValue == null) ? (value.mStringValue == null) : mStringValue
                            .equals(value.mStringValue);
                case 2:
                case 3:
                    return Arrays.equals(mByteValue, value.mByteValue);
                case 19:
                    return mBoolValue == value.mBoolValue;
                case 4:
                    // Plain == means NaN is never equal to itself and 0.0 equals -0.0.
                    return mFloatValue == value.mFloatValue;
                case 5:
                    return mDoubleValue == value.mDoubleValue;
                case 9:
                case 6:
                case 7:
                case 8:
                case 13:
                case 10:
                case 11:
                    return mIntValue == value.mIntValue;
                case 12:
                    // An unset value counts as zero on either side.
                    return (mBigIntValue == null ? BigInteger.ZERO : mBigIntValue).equals(
                            value.mBigIntValue == null ? BigInteger.ZERO : value.mBigIntValue);
                default:
                    final String message = "can't compare data type " + mDataType;
                    sLog.warn(message);
                    throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.VALUE_TYPE_MISMATCH,
                            message);
            }
        } else {
            // For other implementations both sides are compared by their string form, so the
            // outcome depends on how each side formats its value.
            return getValueAsString().equals(pValue.getValueAsString());
        }
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }

        final Value other = (Value) pOther;

        try {
            return equalsValue(other);
        } catch (MCDException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = mDataType;
        result = 31 * result + (mFloatValue != 0.0f ? Float.floatToIntBits(mFloatValue) : 0);
        temp = mDoubleValue != 0.0d ? Double.doubleToLongBits(mDoubleValue) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (int) (mIntValue ^ (mIntValue >>> 32));
        result = 31 * result + (mBigIntValue != null ? mBigIntValue.hashCode() : 0);
        result = 31 * result + (mStringValue != null ? mStringValue.hashCode() : 0);
        result = 31 * result + (mByteValue != null ? Arrays.hashCode(mByteValue) : 0);
        result = 31 * result + (mBoolValue ? 1 : 0);
        result = 31 * result + (mNextLevelParams != null ? mNextLevelParams.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Uses getAsString instead of getValueAsString so a cleared value prints value=null rather
        // than throwing.
        final StringBuilder sb = new StringBuilder(32);
        sb.append(getClass().getName()).append("[dataType=").append(mDataType);
        String value = null;
        try {
            value = getAsString();
        } catch (MCDException e) {
            // value stays null
        }
        sb.append(", value=").append(value);
        sb.append(']');
        return sb.toString();
    }

    @Override
    public int compareTo(Value pOther) {
        if (this == pOther) {
            return 0;
        }
        if (pOther == null) {
            throw new NullPointerException("other DefaultMCDValue is null");
        }

        switch (mDataType) {
            case 1:
            case 14:
                // Tools.safeCompare handles null strings on either side.
                return Tools.safeCompare(mStringValue, pOther.mStringValue);
            case 2:
            case 3:
                // ArrayUtils.compare receives the raw arrays, so null arrays are passed on to it.
                return ArrayUtils.compare(mByteValue, pOther.mByteValue);
            case 19:
                return Boolean.valueOf(mBoolValue).compareTo(Boolean.valueOf(pOther.mBoolValue));
            case 4:
                return Float.compare(mFloatValue, pOther.mFloatValue);
            case 5:
                return Double.compare(mDoubleValue, pOther.mDoubleValue);
            case 9:
            case 6:
            case 7:
            case 8:
            case 13:
            case 10:
            case 11:
                return Long.valueOf(mIntValue).compareTo(pOther.mIntValue);
            case 12:
                // an unset value counts as zero
                final BigInteger own = mBigIntValue == null ? BigInteger.ZERO : mBigIntValue;
                final BigInteger other = pOther.mBigIntValue == null ? BigInteger.ZERO : pOther.mBigIntValue;
                return own.compareTo(other);
            default:
                final String message = "can't compare data type " + mDataType;
                sLog.warn(message);
                throw new IllegalStateException(message);
        }
    }
}
