package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysParseException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.text.ParseException;

// -------------------------------------------------------------------------
/**
 * Special formatter to convert objects to String and back for all types, that are derived from a CAF-File and need to be
 * stored as byte-array.
 *
 *
 */
// -------------------------------------------------------------------------
public abstract class AbstractCafByteArrayFormat extends DefaultFormat {
    protected static final String VALUE_ABOVE_MAX_VALUE = "Value above MAX-value: ";
    protected static final String VALUE_BELOW_MIN_VALUE = "Value below MIN-value: ";

    protected static final int SINT8_MAX = 127;
    protected static final int SINT16_MAX = 32767;
    protected static final long SINT32_MAX = 2147483647L;
    protected static final BigInteger SINT64_MAX = BigInteger.valueOf(Long.MAX_VALUE);

    private static final String PATTERN_BOOLEAN = "[01]";
    private static final String PATTERN_UNSIGNED_INTEGER = "^[0-9]*";
    private static final String PATTERN_SIGNED_INTEGER = "^[-+]?[0-9]*";
    private static final String PATTERN_HEX_ARRAY = "[0-9a-fA-F]*";
    private static final String DEFAULT_VALUE_INT = "0";
    private static final String DEFAULT_VALUE_HEX = "00";
    private static final String DEFAULT_VALUE_FLOAT = "0.0";
    private static final String DEFAULT_VALUE_BOOL = "0";

    // NOTE: max value for ncd data type "UINT_64" can not be formated by native
    // java-types. Instead BigInteger is needed.
    public static final int UINT8_MAX = 255;
    public static final int UINT16_MAX = 65535;
    public static final long UINT32_MAX = 4294967295L;
    /**
     * Works out to 2 * 9223372036854775807 + 1 = 18446744073709551615, i.e. 2^64 - 1, which does
     * not fit in a long.
     */
    public static final BigInteger UINT64_MAX = SINT64_MAX.multiply(BigInteger.valueOf(2)).add(
            BigInteger.ONE);

    /**
     * Enum for the ncd data type to get insendet in every format subclass.
     *
     */
    protected enum CafDataTypeEnum {
        UINT_8, UINT_16, UINT_32, UINT_64, SINT_8, SINT_16, SINT_32, SINT_64, BOOLEAN, FLOAT, DOUBLE, BYTE_T
    }

    /**
     * Enum for the signedness of the ncd data type.
     */
    private enum TSign {
        UNSIGNED, SIGNED;
    }

    private BigDecimal lowerLimit = null;
    private BigDecimal upperLimit = null;
    private String formula = null;

    private final IFormat byteFormat = new HexByteFormat();

    /** Number of bytes of the binary format. */
    private short byteCnt;

    private final CafDataTypeEnum appDataType;
    private final CafDataTypeEnum ncdDataType;

    /**
     * Constructor for a formatter for numeric values from CAF-files.
     *
     * @param appDataType data type of target
     * @param ncdDataType format of data in the BLD-file (macro-config)
     * @param lowerLimit minimum value
     * @param upperLimit maximum value
     * @param formula number-format
     */
    public AbstractCafByteArrayFormat(final Object appDataType, final Object ncdDataType, final BigDecimal lowerLimit,
            final BigDecimal upperLimit, final String formula) {
        super(true);

        // valueOf matches the toString() text against the constant names exactly; any other text
        // throws IllegalArgumentException.
        this.appDataType = appDataType == null ? null : CafDataTypeEnum.valueOf(appDataType.toString());
        this.ncdDataType = ncdDataType == null ? null : CafDataTypeEnum.valueOf(ncdDataType.toString());
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.formula = formula;
    }

    /**
     * @return the appDataType
     */
    protected CafDataTypeEnum getAppDataType() {
        return appDataType;
    }

    /**
     * @return the ncdDataType
     */
    protected CafDataTypeEnum getNcdDataType() {
        return ncdDataType;
    }

    /**
     * @return lowerLimit for range-check
     */
    protected BigDecimal getLowerLimit() {
        return lowerLimit;
    }

    /**
     * @return upperLimit for range-check
     */
    protected BigDecimal getUpperLimit() {
        return upperLimit;
    }

    /**
     * @return the formula
     */
    protected String getFormula() {
        return formula;
    }

    /**
     * setNumberOfBytes must run first: the BYTE_T character limit is derived from byteCnt. Until
     * this is called byteCnt stays 0, so every length check fails and every buffer is empty. A
     * null ncdDataType makes the switch throw NullPointerException.
     */
    protected final void initEntrySize() {
        setNumberOfBytes();
        setMaxNumberOfCharacters();
    }

    /**
     * Turn the ncd data type to the number of bytes needed in the macro-config file.
     */
    private void setNumberOfBytes() {
        switch (ncdDataType) {
        case BOOLEAN:
        case UINT_8:
        case SINT_8:
            byteCnt = 1;
            break;
        case UINT_16:
        case SINT_16:
            byteCnt = 2;
            break;
        case UINT_32:
        case SINT_32:
        case FLOAT:
            byteCnt = 4;
            break;
        case UINT_64:
        case SINT_64:
        case DOUBLE:
            byteCnt = 8;
            break;
        case BYTE_T:
            // The subclass must be able to report its length here, since this runs from
            // initEntrySize.
            byteCnt = getInterpretationValueLength();
            break;

        default:
            // Every current constant has a case, so only a constant added later reaches this
            // branch; a negative count would make ByteBuffer.allocate throw.
            byteCnt = -1;
            break;
        }
    }

    /**
     * Returns the length of a byte-array to be inserted in a macro-config-file.
     *
     * @return length of interret value
     */
    protected abstract short getInterpretationValueLength();

    /**
     * Sets the maximum number of characters of the String to be entered in the spreadsheet.
     */
    private void setMaxNumberOfCharacters() {
        int maxCaracters = 0;
        switch (ncdDataType) {
        case BOOLEAN:
            maxCaracters = 1;
            break;
        case UINT_8:
            // Sized for the widest decimal text, e.g. "255" is 3 characters and "-128" (SINT_8) is
            // 4.
            maxCaracters = 3;
            break;
        case SINT_8:
            maxCaracters = 4;
            break;
        case UINT_16:
            maxCaracters = 6;
            break;
        case SINT_16:
            maxCaracters = 7;
            break;
        case UINT_32:
            maxCaracters = 10;
            break;
        case SINT_32:
            maxCaracters = 11;
            break;
        case FLOAT:
            maxCaracters = 25;
            break;
        case UINT_64:
            maxCaracters = 20;
            break;
        case SINT_64:
            maxCaracters = 21;
            break;
        case DOUBLE:
            maxCaracters = 30;
            break;
        case BYTE_T:
            // Two hex characters per byte, e.g. 16 bytes allow 32 characters.
            maxCaracters = byteCnt * 2;
            break;

        default:
            break;
        }
        setMaxLength(maxCaracters);
    }

    /**
     * Returns a description of the format (something like "Byte Array [16 Bytes]").
     */
    @Override
    public String getShortDescription() {
        String desc;
        switch (ncdDataType) {
        case BOOLEAN:
            desc = "Boolean [0, 1]";
            break;
        case UINT_8:
            desc = "Unsigned Integer [0, " + UINT8_MAX + "]";
            break;
        case SINT_8:
            desc = "Signed Integer [" + (SINT8_MAX + 1) * -1 + ", " + SINT8_MAX + "]";
            break;
        case UINT_16:
            desc = "Unsigned Integer [0, " + UINT16_MAX + "]";
            break;
        case SINT_16:
            desc = "Signed Integer [" + (SINT16_MAX + 1) * -1 + ", " + SINT16_MAX + "]";
            break;
        case UINT_32:
            desc = "Unsigned Integer [0, " + UINT32_MAX + "]";
            break;
        case SINT_32:
            // SINT32_MAX is a long, so adding 1 cannot overflow int; the lower bound comes out as
            // -2147483648.
            desc = "Signed Integer [" + (SINT32_MAX + 1) * -1 + ", " + SINT32_MAX + "]";
            break;
        case FLOAT:
            desc = "Float [3.4e-038, 3.4e+038]";
            break;
        case UINT_64:
            desc = "Unsigned Integer [0, " + UINT64_MAX + "]";
            break;
        case SINT_64:
            // The lower bound is built with BigInteger because Long.MAX_VALUE + 1 would wrap
            // around in long arithmetic; the result is -9223372036854775808.
            desc = "Signed Integer ["
                    + SINT64_MAX.add(BigInteger.ONE).multiply(BigInteger.valueOf(-1)) + ", " + SINT64_MAX
                    + "]";
            break;
        case DOUBLE:
            desc = "Double [1.7e-308, 1.7e+308]";
            break;
        case BYTE_T:
            desc = "Byte Array [" + byteCnt + " Bytes]";
            break;

        default:
            desc = "Undefiend Data Type";
            break;
        }
        return desc;
    }

    /**
     * Formats a byte-array into a String.
     *
     * @param obj object to be formatted
     * @return formatted String
     */
    @Override
    public String format(final Object obj) {
        // Null formats to null, so the type check below never sees null.
        if (obj == null) {
            return null;
        }

        checkInputParamIsByteArray(obj);
        return getStringFromByteArray((byte[]) obj);
    }

    /**
     * Formats a byte-array into a readable String.
     *
     * @param byteArray byte-array to be formated
     * @return formated String
     */
    private String getStringFromByteArray(final byte[] byteArray) {
        String string;
        switch (ncdDataType) {
        case BOOLEAN:
            string = getBooleanFromByteArray(byteArray);
            break;
        case UINT_8:
            string = getInt8FromByteArray(byteArray, TSign.UNSIGNED);
            break;
        case SINT_8:
            string = getInt8FromByteArray(byteArray, TSign.SIGNED);
            break;
        case UINT_16:
            string = getInt16FromByteArray(byteArray, TSign.UNSIGNED);
            break;
        case SINT_16:
            string = getInt16FromByteArray(byteArray, TSign.SIGNED);
            break;
        case UINT_32:
            string = getInt32FromByteArray(byteArray, TSign.UNSIGNED);
            break;
        case SINT_32:
            string = getInt32FromByteArray(byteArray, TSign.SIGNED);
            break;
        case FLOAT:
            string = getFloatFromByteArray(byteArray);
            break;
        case UINT_64:
            string = getInt64FromByteArray(byteArray, TSign.UNSIGNED);
            break;
        case SINT_64:
            string = getInt64FromByteArray(byteArray, TSign.SIGNED);
            break;
        case DOUBLE:
            string = getDoubleFromByteArray(byteArray);
            break;
        default:
            // Reached for BYTE_T, which is shown as hex text.
            string = getHexFromByteArray(byteArray);
            break;
        }

        return string;
    }

    /**
     * Ensure that range of input array is valid.
     *
     * @param byteArray byte array to be checked
     * @return true if array contains correct length
     */
    protected final boolean checkByteArrayLength(final byte[] byteArray) {
        return byteArray.length == byteCnt;
    }

    /**
     * Ensures that input-object is a byte-array.
     *
     * @param obj object to be checked
     */
    protected void checkInputParamIsByteArray(final Object obj) {
        if (!(obj instanceof byte[])) {
            // obj must be non-null, otherwise getClass() throws NullPointerException; callers
            // check for null first.
            throw new IllegalArgumentException("Can not format value, because it not of type byte[], but \""
                    + obj.getClass().getName() + "\"!");
        }
    }

    /**
     * Formats the input byte-arrays to a String with format "AABB...".
     *
     * @param byteArray byte-array to be formated
     * @return formated String
     */
    private final String getHexFromByteArray(final byte[] byteArray) {
        // A length mismatch yields a default string instead of an exception; the same holds for
        // the other get methods.
        if (!checkByteArrayLength(byteArray)) {
            return DEFAULT_VALUE_HEX;
        }
        StringBuilder result = new StringBuilder();

        for (byte element : byteArray) {
            result.append(byteFormat.format(element));
        }

        return result.toString();
    }

    /**
     * Formats byte-array to a String with format "0" or "1".
     *
     * @param byteArray byte-array to be formated
     * @return formated String
     */
    private final String getBooleanFromByteArray(final byte[] byteArray) {
        if (!checkByteArrayLength(byteArray)) {
            return DEFAULT_VALUE_BOOL;
        }

        // Any non-zero byte reads as "1".
        if (byteArray[0] == 0) {
            return "0";
        } else {
            return "1";
        }
    }

    /**
     * Formats byte-array to a String with a float value.
     *
     * @param byteArray byte-array to be formated
     * @return formated String
     */
    private final String getFloatFromByteArray(final byte[] byteArray) {
        if (!checkByteArrayLength(byteArray)) {
            return DEFAULT_VALUE_FLOAT;
        }

        // ByteBuffer.wrap defaults to big-endian, so the first byte is the most significant; e.g.
        // 3F 80 00 00 reads as 1.0. The put methods below write in the same order.
        ByteBuffer buf = ByteBuffer.wrap(byteArray);
        Float value = buf.getFloat();
        return Float.toString(value);
    }

    /**
     * Formats byte-array to a String with a double value.
     *
     * @param byteArray byte-array to be formated
     * @return formated String
     */
    private final String getDoubleFromByteArray(final byte[] byteArray) {
        if (!checkByteArrayLength(byteArray)) {
            return DEFAULT_VALUE_FLOAT;
        }

        ByteBuffer buf = ByteBuffer.wrap(byteArray);
        Double value = buf.getDouble();
        return Double.toString(value);
    }

    /**
     * Formats byte-array (1 Byte) to a decimal String (unsigned or signed).
     *
     * @param byteArray byte-array to be formated
     * @param sign selector for signed or unsinged
     * @return formated String
     */
    private final String getInt8FromByteArray(final byte[] byteArray, final TSign sign) {
        if (!checkByteArrayLength(byteArray)) {
            return DEFAULT_VALUE_INT;
        }

        Byte b = byteArray[0];
        if (sign == TSign.SIGNED) {
            return Byte.toString(b);
        }

        // resolve unsigned values --> prevent from negative value
        short s = b;
        if (s < 0) {
            // Undoes Java's signed byte, e.g. byte 0xFF reads as -1 and becomes -1 + 256 = 255.
            short offset = UINT8_MAX + 1;
            s += offset;
        }

        return Short.toString(s);
    }

    /**
     * Formats byte-array to a decimal String (unsigned or signed).
     *
     * @param byteArray byte-array to be formated
     * @param sign selector for signed or unsinged
     * @return formated String
     */
    private final String getInt16FromByteArray(final byte[] byteArray, final TSign sign) {
        if (!checkByteArrayLength(byteArray)) {
            return DEFAULT_VALUE_INT;
        }

        ByteBuffer buf = ByteBuffer.wrap(byteArray);
        Short num = buf.getShort();
        if (sign == TSign.SIGNED) {
            return Short.toString(num);
        }

        // resolve unsigned values --> prevent from negative value
        int i = num;
        if (i < 0) {
            // Same correction for 16 bits, e.g. short -1 becomes -1 + 65536 = 65535.
            int offset = UINT16_MAX + 1;
            i += offset;
        }
        return Integer.toString(i);
    }

    /**
     * Formats byte-array to a decimal String (unsigned or signed).
     *
     * @param byteArray byte-array to be formated
     * @param sign selector for signed or unsinged
     * @return formated String
     */
    private final String getInt32FromByteArray(final byte[] byteArray, final TSign sign) {
        if (!checkByteArrayLength(byteArray)) {
            return DEFAULT_VALUE_INT;
        }

        ByteBuffer buf = ByteBuffer.wrap(byteArray);
        Integer num = buf.getInt();
        if (sign == TSign.SIGNED) {
            return Integer.toString(num);
        }

        // resolve unsigned values --> prevent from negative value
        long l = num;
        if (l < 0) {
            // Same correction for 32 bits, e.g. int -2147483648 becomes 2147483648.
            long offset = UINT32_MAX + 1;
            l += offset;
        }

        return Long.toString(l);
    }

    /**
     * Formats byte-array to a decimal String (unsigned or signed).
     *
     * @param byteArray byte-array to be formated
     * @param sign selector for signed or unsinged
     * @return formated String
     */
    private final String getInt64FromByteArray(final byte[] byteArray, final TSign sign) {
        if (!checkByteArrayLength(byteArray)) {
            return DEFAULT_VALUE_INT;
        }

        ByteBuffer buf = ByteBuffer.wrap(byteArray);
        Long num = buf.getLong();
        if (sign == TSign.SIGNED) {
            return Long.toString(num);
        }

        // resolve unsigned values --> prevent from negative value
        BigInteger big = BigInteger.valueOf(num);

        // Same correction for 64 bits, in BigInteger because the result can exceed Long.MAX_VALUE,
        // e.g. -1 becomes 18446744073709551615.
        if (big.signum() == -1) {
            BigInteger offset = UINT64_MAX.add(BigInteger.ONE);
            big = big.add(offset);
        }

        return big.toString();
    }

    /**
     * Turn a String to byte-array. THe input string has to be exactly the same at format(Object)
     *
     * @throws ParseException if size of array not correct or format wrong
     */
    // -------------------------------------------------------------------------
    @Override
    public final Object parseObject(final String value) throws ParseException {
        // Null and empty input are rejected before dispatch, so the put methods may assume a
        // non-empty string.
        if (value == null || value.length() == 0) {
            throw new ParseException("Error in parsing String " + "empty string", 0);
        }
        Object object;

        switch (ncdDataType) {
        case BOOLEAN:
            object = putBooleanToByteArray(value);
            break;
        case UINT_8:
            object = putInt8ToByteArray(value, TSign.UNSIGNED);
            break;
        case SINT_8:
            object = putInt8ToByteArray(value, TSign.SIGNED);
            break;
        case UINT_16:
            object = putInt16ToByteArray(value, TSign.UNSIGNED);
            break;
        case SINT_16:
            object = putInt16ToByteArray(value, TSign.SIGNED);
            break;
        case UINT_32:
            object = putInt32ToByteArray(value, TSign.UNSIGNED);
            break;
        case SINT_32:
            object = putInt32ToByteArray(value, TSign.SIGNED);
            break;
        case FLOAT:
            object = putFloatToByteArray(value);
            break;
        case UINT_64:
            object = putInt64ToByteArray(value, TSign.UNSIGNED);
            break;
        case SINT_64:
            object = putInt64ToByteArray(value, TSign.SIGNED);
            break;
        case DOUBLE:
            object = putDoubleToByteArray(value);
            break;
        default:
            object = putHexFromToArray(value);
            break;
        }

        return object;
    }

    /**
     * Turns a whole number (i.e. Integer) to byte-array (unsigned or signed).
     *
     * @param value value to be tuned
     * @param sign selector for signed or unsinged
     * @return parsed value
     * @throws ParseException if value not turnable
     */
    private Object putInt8ToByteArray(final String value, final TSign sign) throws ParseException {
        // byteCnt must already be set by initEntrySize, or the buffer has no room for the byte.
        ByteBuffer dbuf = ByteBuffer.allocate(byteCnt);
        if (sign == TSign.SIGNED) {
            // Byte.decode also accepts hex ("0x7F", "#7F") and octal ("010" is 8), and rejects
            // anything outside -128..127, e.g. "-129".
            Byte b = decodeStringToByteValue(value);
            dbuf.put(b);
        } else {
            // Decoded into a short so that 128..255 can be range-checked before the narrowing
            // cast.
            short s = decodeStringToShortValue(value);

            if (s < 0) {
                throw new ParseException(VALUE_BELOW_MIN_VALUE + value, 0);
            }
            if (s > UINT8_MAX) {
                throw new ParseException(VALUE_ABOVE_MAX_VALUE + value, 0);
            }
            // Moves values above the signed maximum into the negative range with the same bit
            // pattern, e.g. 200 - 256 = -56, stored as the byte 0xC8.
            if (s > SINT8_MAX) {
                short offset = UINT8_MAX + 1;
                s -= offset;
            }
            dbuf.put((byte) s);
        }

        return dbuf.array();
    }

    /**
     * Turns a whole number (i.e. Integer) to byte-array (unsigned or signed).
     *
     * @param value value to be tuned
     * @param sign selector for signed or unsinged
     * @return parsed value
     * @throws ParseException if value not turnable
     */
    private Object putInt16ToByteArray(final String value, final TSign sign) throws ParseException {
        ByteBuffer dbuf = ByteBuffer.allocate(byteCnt);
        if (sign == TSign.SIGNED) {
            short s = decodeStringToShortValue(value);
            dbuf.putShort(s);
        } else {
            int i = decodeStringToIntegerValue(value);

            if (i < 0) {
                throw new ParseException(VALUE_BELOW_MIN_VALUE + value, 0);
            }
            if (i > UINT16_MAX) {
                throw new ParseException(VALUE_ABOVE_MAX_VALUE  + value, 0);
            }
            // Same shift for 16 bits, e.g. 40000 - 65536 = -25536, stored as 0x9C40.
            if (i > SINT16_MAX) {
                int offset = UINT16_MAX + 1;
                i -= offset;
            }
            dbuf.putShort((short) i);
        }

        return dbuf.array();
    }

    /**
     * Turns a whole number (i.e. Integer) to byte-array (unsigned or signed).
     *
     * @param value value to be tuned
     * @param sign selector for signed or unsinged
     * @return parsed value
     * @throws ParseException if value not turnable
     */
    private Object putInt32ToByteArray(final String value, final TSign sign) throws ParseException {
        ByteBuffer dbuf = ByteBuffer.allocate(byteCnt);
        if (sign == TSign.SIGNED) {
            int i = decodeStringToIntegerValue(value);
            dbuf.putInt(i);
        } else {
            long l = decodeStringToLongValue(value);

            if (l < 0) {
                throw new ParseException(VALUE_BELOW_MIN_VALUE + value, 0);
            }
            if (l > UINT32_MAX) {
                throw new ParseException(VALUE_ABOVE_MAX_VALUE + value, 0);
            }
            // Same shift for 32 bits, e.g. 3000000000 - 4294967296 = -1294967296.
            if (l > SINT32_MAX) {
                long offset = UINT32_MAX + 1;
                l -= offset;
            }
            dbuf.putInt((int) l);
        }

        return dbuf.array();
    }

    /**
     * Turns a whole number (i.e. Integer) to byte-array (unsigned or signed).
     *
     * @param value value to be tuned
     * @param sign selector for signed or unsinged
     * @return parsed value
     * @throws ParseException if value not turnable
     */
    private Object putInt64ToByteArray(final String value, final TSign sign) throws ParseException {
        ByteBuffer dbuf = ByteBuffer.allocate(byteCnt);
        BigInteger big;

        if (sign == TSign.SIGNED) {
            long l = decodeStringToLongValue(value);
            dbuf.putLong(l);
        } else {
            // Unsigned 64-bit input goes through new BigInteger, which takes plain decimal only,
            // whereas the other integer types use decode and also accept "0x", "#" and
            // leading-zero octal forms.
            big = decodeStringToBigIntValue(value);
            if (big.compareTo(BigInteger.ZERO) < 0) {
                throw new ParseException(VALUE_BELOW_MIN_VALUE + value, 0);
            }
            if (big.compareTo(UINT64_MAX) > 0) {
                throw new ParseException(VALUE_ABOVE_MAX_VALUE + value, 0);
            }
            // Values from 2^63 up to 2^64 - 1 are moved down by 2^64, so longValue() keeps every
            // bit, e.g. 2^64 - 1 becomes -1.
            if (big.compareTo(SINT64_MAX) > 0) {
                BigInteger offset = UINT64_MAX.add(BigInteger.ONE);
                big = big.subtract(offset);
            }
            dbuf.putLong(big.longValue());
        }

        return dbuf.array();
    }

    /**
     * Turns boolean ("1" or "0") to a byte-array.
     *
     * @param value value to be tuned
     * @return parsed value
     * @throws ParseException if value not turnable
     */
    private Object putBooleanToByteArray(final String value) throws ParseException {
        byte[] result = new byte[1];
        // No trimming takes place: only exactly "1" or "0" is accepted, so " 1" fails.
        // Upper-casing cannot change either digit.
        final String trimmedValue = value.toUpperCase();

        if ("1".equals(trimmedValue)) {
            result[0] = 1;
        } else if ("0".equals(trimmedValue)) {
            result[0] = 0;
        } else {
            throw new ParseException("Error in decoding to Boolean: " + value, 0);
        }
        return result;
    }

    /**
     * Turns String to Float and then to byte-array.
     *
     * @param value value to be tuned
     * @return parsed value
     * @throws ParseException if value not turnable
     */
    private Object putFloatToByteArray(final String value) throws ParseException {
        ByteBuffer dbuf = ByteBuffer.allocate(byteCnt);
        Float f;
        try {
            f = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            throw new ParseException("Error in decoding to Float: " + value + e.getMessage(), 0);
        }

        // Also rejects finite-looking input that overflows, e.g. "1e39" parses to Infinity. NaN is
        // not infinite and is stored as given.
        if (Float.isInfinite(f)) {
            throw new ParseException("Float is infinite: " + value, 0);
        }

        dbuf.putFloat(f);
        return dbuf.array();
    }

    /**
     * Turns String to Double and then to byte-array.
     *
     * @param value value to be tuned
     * @return parsed value
     * @throws ParseException if value not turnable
     */
    private Object putDoubleToByteArray(final String value) throws ParseException {
        ByteBuffer dbuf = ByteBuffer.allocate(byteCnt);
        Double d;

        try {
            d = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ParseException("Error in decoding to Double: " + value + e.getMessage(), 0);
        }

        // Same rule for doubles: "1e309" parses to Infinity and is rejected.
        if (Double.isInfinite(d)) {
            throw new ParseException("Double is infinite: " + value, 0);
        }

        dbuf.putDouble(d);
        return dbuf.array();
    }

    /**
     * Turns a hex string with format "AABB" to a byte-array.
     *
     * @param value to be imported
     * @return parsed value
     * @throws ParseException if length of string is wrong
     */
    private Object putHexFromToArray(final String value) throws ParseException {

        // Needs exactly two hex characters per byte, e.g. 4 bytes need an 8-character string.
        if (value == null || value.length() != byteCnt * 2) {
            throw new ParseException("Length not correct ", 0);
        }

        byte[] result = new byte[byteCnt];
        String tmp;
        for (int i = 0; i < byteCnt; i++) {
            tmp = value.substring(i * 2, i * 2 + 2);
            // The cast requires byteFormat to return a Byte for each two-character chunk.
            result[i] = (Byte) byteFormat.parseObject(tmp);
        }
        return result;
    }

    /**
     * Decodes a String to a Byte value.
     *
     * @param value value to be decoded
     * @return decoded value
     * @throws ParseException if the String can't be decoded
     */
    private Byte decodeStringToByteValue(final String value) throws ParseException {
        try {
            return Byte.decode(value);
        } catch (NumberFormatException e) {
            throw new ParseException("Error in decoding to Byte: " + value + e.getMessage(), 0);
        }
    }

    private Short decodeStringToShortValue(final String value) throws ParseException {
        try {
            return Short.decode(value);
        } catch (NumberFormatException e) {
            throw new ParseException("Error in decoding to Short: " + value + e.getMessage(), 0);
        }
    }

    private Integer decodeStringToIntegerValue(final String value) throws ParseException {
        try {
            return Integer.decode(value);
        } catch (NumberFormatException e) {
            throw new ParseException("Error in decoding to Integer: " + value + e.getMessage(), 0);
        }
    }

    private Long decodeStringToLongValue(final String value) throws ParseException {
        try {
            return Long.decode(value);
        } catch (NumberFormatException e) {
            throw new ParseException("Error in decoding to Long: " + value + e.getMessage(), 0);
        }
    }

    private BigInteger decodeStringToBigIntValue(final String value) throws ParseException {
        try {
            return new BigInteger(value);
        } catch (NumberFormatException e) {
            throw new ParseException("Error in decoding to BigInteger: " + value + e.getMessage(), 0);
        }
    }

    /**
     * Ensure, that input-string is valid for entering in a cell of the client-parameter spreadsheet.
     *
     * @param str entered string in a cell
     * @return the string, or null if it contains invalid chars
     */
    @Override
    public final String insertString(final String str) {

        String returnValue;

        switch (ncdDataType) {
        case BOOLEAN:
            // String.matches needs the whole string to match, and this pattern is one character
            // class, so only a single character passes.
            returnValue = getString(str, PATTERN_BOOLEAN);
            break;
        case UINT_8:
        case UINT_16:
        case UINT_32:
        case UINT_64:
            // Digits only, no sign and no "0x" prefix. The empty string also matches, so a cell
            // can be cleared.
            returnValue = getString(str, PATTERN_UNSIGNED_INTEGER);
            break;
        case SINT_8:
        case SINT_16:
        case SINT_32:
        case SINT_64:
            // An optional sign followed by digits; a lone "-" or "+" passes here and is rejected
            // later by parseObject.
            returnValue = getString(str, PATTERN_SIGNED_INTEGER);
            break;
        case FLOAT:
        case DOUBLE:
            // Floating-point input is not filtered here; it is checked only by parseObject.
            returnValue = str;
            break;
        case BYTE_T:
            // A whole-string match against any number of hex characters; the length is checked
            // later by parseObject.
            returnValue = getString(str, PATTERN_HEX_ARRAY);
            break;

        default:
            returnValue = str;
            break;
        }

        return returnValue;
    }

    /**
     * Ensures that input string matches pattern.
     *
     * @param str string to be checked
     * @param patternHexArray pattern that string must match
     * @return value or null if not match
     */
    private String getString(final String str, final String patternHexArray) {

        // str must be non-null; a mismatch returns null rather than throwing.
        if (!str.matches(patternHexArray)) {
            return null;
        } else {
            return str;
        }
    }

    public void checkAgainstUpperLimit(final Object obj, final String cafName)
            throws EsysException, ParseException {
        if (obj == null) {
            // nothing to check here
            return;
        }

        // Evaluated before the limit branch, so a non-byte[] object or a wrong-length array throws
        // IllegalArgumentException even when no limit is set.
        final Double res = valueOf(obj);

        if (getUpperLimit() == null) {
            // Without a limit, the value is round-tripped through format and parseObject so that
            // the type's own range checks raise the ParseException; the parsed result is
            // discarded.
            parseObject(format(obj));
        } else {
            checkGreaterThanUpperLimit(res);
        }

    }

    public void checkAgainstLowerLimit(final Object obj, final String cafName)
            throws EsysException, ParseException {
        if (obj == null) {
            // nothing to check here
            return;
        }

        final Double res = valueOf(obj);

        if (getLowerLimit() == null) {
            parseObject(format(obj));
        } else {
            checkLessThanLowerLimit(res);
        }
    }

    private Double valueOf(final Object obj) {
        checkInputParamIsByteArray(obj);
        if (!checkByteArrayLength((byte[]) obj)) {
            throw new IllegalArgumentException("Invalid data length for type " + getNcdDataType().toString());
        }
        if (getNcdDataType() == CafDataTypeEnum.BYTE_T) {
            return new BigInteger(1, (byte[]) obj).doubleValue();
        }
        // Goes through the decimal string, so UINT_64 and SINT_64 values beyond 2^53 lose
        // precision before they are compared with a limit.
        return Double.valueOf(format(obj));
    }

    /**
     * The comparison is done in double; the BigDecimal limit is converted with doubleValue()
     * first.
     */
    protected void checkGreaterThanUpperLimit(final double res) throws EsysParseException {
        /** upper limit to be compared to value */
        final double upperLimitDouble = getUpperLimit().doubleValue();
        if (res > upperLimitDouble) {
            // The message holds the limit; the rejected value is passed separately as res.
            throw new EsysParseException(VALUE_ABOVE_MAX_VALUE + upperLimitDouble, res);
        }
    }

    protected void checkLessThanLowerLimit(final double res) throws EsysException {
        /** lower limit to be compared to value */
        final double lowerLimitDouble = getLowerLimit().doubleValue();
        if (res < lowerLimitDouble) {
            throw new EsysParseException((VALUE_BELOW_MIN_VALUE + lowerLimitDouble) , res);
        }
    }

}
