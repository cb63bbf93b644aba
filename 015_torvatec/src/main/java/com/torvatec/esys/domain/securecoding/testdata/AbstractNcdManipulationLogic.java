package com.torvatec.esys.domain.securecoding.testdata;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysParseException;
import com.torvatec.esys.commons.format.AbstractCafByteArrayFormat;
import com.torvatec.esys.commons.format.Caf2ByteArrayFormat;
import com.torvatec.esys.commons.format.Caf3ByteArrayFormat;
import javax.xml.bind.DatatypeConverter;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.base.caf.Caf2Utils;
import com.torvatec.esys.domain.base.caf.Caf3Utils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.jaxb.caf2.TFunction;
import com.torvatec.esys.domain.jaxb.caf2.TInterpretations;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.text.ParseException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Creates modified interpretations of caf functions by changing their netCoding value by one.
 */
public abstract class AbstractNcdManipulationLogic {

    private static final Logger LOGGER = Logger.getLogger( AbstractNcdManipulationLogic.class );

    private AbstractCafByteArrayFormat format;
    private final CodingVersion codingVersion;
    private String cafFileName = "";


    /**
     * Package-private, so only subclasses in this package can extend the class. An empty file name
     * is replaced by whatever the subclass passes.
     */
    AbstractNcdManipulationLogic(final CodingVersion version, final String cafFileNameStr) {
        this.codingVersion = version;
        this.cafFileName = cafFileNameStr;
    }


    /**
     * Changes netCodingValue because a Asil function can just be created by changing the netCoding value. First the
     * original netCodingValue gets increased by one. After that the modified netCodingValue will be checked with the
     * regex of the correspondent syntax type. If it is not matching, the modified netCodingValue gets decreased by one
     * and then parsed to byte[]. If you do not receive an exception, the newly created Asil or Asil Crc interpretation
     * is created and saved as new function.
     *
     * @param function of type {@link TFunction} or {@link com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction} which netCoding Value has to be
     *            modified
     * @return new Interpretation object of type {@link TInterpretations} or {@link com.torvatec.psdz.coding.coding3.ba.impl.caf3.TInterpretations}
     *         with a modified netCodingValue
     * @throws EsysException
     *             is thrown if the netCoding value cannot be modified or parsed
     */
    protected Object getModifiedNetCodingValue(final Object function) throws EsysException {
        // Check argument if function is of right type
        checkArgument(function);

        // create formater which is required to receive a regex pattern and to parse the byteArray to a string
        createFormater(function);

        byte[] newValueByteArray = null;
        try {
            // The formatter must be built before this block, because every increase and decrease
            // helper reads this.format. It is held in a field and replaced on each call, so
            // concurrent calls on one instance would overwrite each other's formatter.
            final byte[] value = getNetCodingValue(function);
            final String ncdDataTypeString = getNcdDataType(function);
            newValueByteArray = modifyNetCodingValue(ncdDataTypeString, value);
        }
        catch (EsysParseException | ParseException e) {
            // Parse failures are rethrown as C625 with the caf file name. Other EsysExceptions and
            // IllegalArgumentExceptions, such as the BOOLEAN rejection, pass through unchanged.
            throw new EsysException("C625", new Object[] {this.cafFileName}, e);
        }
        catch (EsysException | IllegalArgumentException e) {
            throw e;
        }
        // create new interpretation object either of type TInterpretation or of type
        // com.torvatec.psdz.coding.coding3.ba.impl.caf3.TInterpretation
        return createNewInterpretationObj(function, newValueByteArray);
    }


    /**
     * To verify the netCoding value by regex expressions a specific format has to be created. So the argument function
     * can be of an interface or of type {@link TFunction} and {@link com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction}
     *
     * @param function
     */
    private void createFormater(final Object function) {
        // Anything other than CODING_2 is treated as caf3, so the cast fails if the function type
        // does not match the coding version.
        if (this.codingVersion == CodingVersion.CODING_2) {
            this.format = new Caf2ByteArrayFormat((TFunction) function);
        }
        else {
            this.format = new Caf3ByteArrayFormat((com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction) function);
        }
    }


    /**
     * Checks whether the argument {@code function} is of type {@link TFunction} or
     * {@link com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction}
     *
     * @param function
     * @throws IllegalArgumentException
     *             argument is not type of TFunction or TFunction3
     */
    private void checkArgument(final Object function) {
        if (function instanceof TFunction || function instanceof com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction) {
            return;
        }
        // A null function fails here with a NullPointerException from getClass(), because
        // instanceof is false for null.
        throw new IllegalArgumentException("Undefined type \"" + function.getClass().getName() + "\"!");
    }


    /**
     * Creates a deep copy of the original interpretation object which value has been modified, by another value with
     * specific bytes more or less according to the ncdDataType syntax. It is created either an AsilInterpretation or an
     * AsilCrcInterpretation. Depending on the set codingVersion the interpretation/ interpretation3 is created.
     *
     * @param function of type {@link TFunction} or {@link com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction}
     * @param newValueByteArray to be set at the new {@link TInterpretations} or
     *            {@link com.torvatec.psdz.coding.coding3.ba.impl.caf3.TInterpretations}
     * @return new Interpretation of type {@link TInterpretations} or
     *         {@link com.torvatec.psdz.coding.coding3.ba.impl.caf3.TInterpretations}
     */
    private Object createNewInterpretationObj(final Object function, final byte[] newValueByteArray) {
        // The clone receives the new value, so the function's own interpretation keeps its
        // original value.
        if (CodingVersion.CODING_2 == this.codingVersion) {
            final TInterpretations cloneTInterpretations =
                    Caf2Utils.cloneTInterpretations((TInterpretations) getInterpretations(function));
            cloneTInterpretations.setValue(newValueByteArray);
            return cloneTInterpretations;
        }
        final com.torvatec.psdz.coding.coding3.ba.impl.caf3.TInterpretations cloneTInterpretations =
                Caf3Utils.cloneTInterpretations((com.torvatec.psdz.coding.coding3.ba.impl.caf3.TInterpretations) getInterpretations(function));
        cloneTInterpretations.setValue(DatatypeConverter.printHexBinary(newValueByteArray));
        return cloneTInterpretations;
    }


    /**
     * Returns the interpretation(s) belonging to the given caf function.
     *
     * @param function
     *            caf function of caf data
     * @return Returns the interpretation(s). The return type is either of type {@link TInterpretations} or of
     *         {@link com.torvatec.psdz.coding.coding3.ba.impl.caf3.TInterpretations}, depending on the coding version.
     */
    private Object getInterpretations(final Object function) {
        if (CodingVersion.CODING_2 == this.codingVersion) {
            return ((TFunction) function).getInterpretation();
        }
        return ((com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction) function).getInterpretation();
    }


    /**
     * Gives the ncd data type name depending on the coding version.
     *
     * @param function
     *            of type {@link TFunction} or {@link com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction}
     * @return ncd data type as String
     */
    private String getNcdDataType(final Object function) {
        if (CodingVersion.CODING_2 == this.codingVersion) {
            return ((TFunction) function).getNcdDataType().name();
        }
        return ((com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction) function).getNcdDataType().name();
    }


    /**
     * Gives the netCoding value belonging to {@code function} depending on the coding version.
     *
     * @param function
     *            of type {@link TFunction} or {@link com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction}
     * @return netCoding value belonging to {@code function} as byte[]
     */
    private byte[] getNetCodingValue(final Object function) {
        if (CodingVersion.CODING_2 == this.codingVersion) {
            return ((TFunction) function).getInterpretation().getValue();
        }
        return DatatypeConverter.parseHexBinary(((com.torvatec.psdz.coding.coding3.ba.impl.caf3.TFunction) function).getInterpretation().getValue());
    }


    /**
     * Modifies the netCodingValue so that the interpretation changes. The {@code value} is first increased by 1
     * depending on the ncd data type. If this fails, the {@code value} is decreased by 1 instead.
     *
     * @param ncdDataTypeString ncd data type as a String
     * @param value to be modified
     * @return new modified byte[] of {@code value}
     * @throws EsysException modified {@code value} does not match the syntax or the ncd data type is BOOLEAN
     * @throws ParseException parsing error within super or wrong regex pattern is used when creating the format
     */
    private byte[] modifyNetCodingValue(final String ncdDataTypeString, final Object value) throws EsysException,
            ParseException {
        // Any exception from the increase, including a regex, limit or index failure, triggers the
        // decrease. An exception from the decrease propagates, so BOOLEAN and null always fail,
        // since both attempts throw the same error.
        byte[] newValueByteArray;
        try {
            // increase netCoding value by 1
            newValueByteArray = increaseOrDecreaseByOne(value, ncdDataTypeString, true);
            LOGGER.log(Level.DEBUG, "ASIL/ASIL_CRC value increased by 1");
        }
        catch (final Exception e) {

            // increasing failed, so decrease netCoding value by 1
            newValueByteArray = increaseOrDecreaseByOne(value, ncdDataTypeString, false);
            LOGGER.log(Level.DEBUG, "ASIL/ASIL_CRC value decreased by 1");

        }

        return newValueByteArray;
    }


    /**
     * Increases or decreases the ASIL and ASIL_CRC netCoding value according to the ncd data types e.g. SINT, UINT,
     * FLOAT, DOUBLE and BOOLEAN and increases or decreases netCoding value by one according to given {@code increase}.
     * For the syntax BYTE_T the first byte from byte array is increased by 1 and in case of Boolean an exception is
     * thrown.
     *
     * @param value netCoding value that is used to create or modify depending on the set ncd data type and ncd data
     *            type length
     * @param ncdDataTypeString ncd data type
     * @param increase check if netCoding value is increased by 1 or decreased by 1
     * @return modified netCoding value
     * @throws EsysException ncd data type BOOLEAN or modified value is invalid
     * @throws ParseException informative exception that gets thrown if parsing to Number fails
     */
    private byte[] increaseOrDecreaseByOne(final Object value, final String ncdDataTypeString, final boolean increase)
            throws EsysException, ParseException {
        // This IllegalArgumentException is caught by the increase/decrease fallback once and then
        // thrown again by the decrease.
        if (value == null) {
            throw new IllegalArgumentException("Parameter has to be not null!");
        }

        checkInputParamIsByteArray(value);

        final byte[] byteArray = (byte[]) value;

        // Each numeric case reads only the leading bytes of its width. The value is decoded
        // big-endian by ByteBuffer's default byte order.
        switch (ncdDataTypeString) {
            case "UINT_8":
                return increaseOrDecreaseInt8(byteArray, TSign.UNSIGNED, increase);
            case "SINT_8":
                return increaseOrDecreaseInt8(byteArray, TSign.SIGNED, increase);
            case "UINT_16":
                return increaseOrDecreaseInt16(byteArray, TSign.UNSIGNED, increase);
            case "SINT_16":
                return increaseOrDecreaseInt16(byteArray, TSign.SIGNED, increase);
            case "UINT_32":
                return increaseOrDecreaseInt32(byteArray, TSign.UNSIGNED, increase);
            case "SINT_32":
                return increaseOrDecreaseInt32(byteArray, TSign.SIGNED, increase);
            case "UINT_64":
                return increaseOrDecreaseInt64(byteArray, TSign.UNSIGNED, increase);
            case "SINT_64":
                return increaseOrDecreaseInt64(byteArray, TSign.SIGNED, increase);
            case "BOOLEAN":
                throw new EsysException("C627", new Object[] {this.cafFileName});
            case "FLOAT":
                return increaseOrDecreaseFloat(byteArray, increase);
            case "DOUBLE":
                return increaseOrDecreaseDouble(byteArray, increase);
            case "BYTE_T":
            // Any unrecognised data type name is handled like BYTE_T.
            default:
                return increaseOrDecreaseFirstByteInByteArray(value, increase);
        }

    }


    /**
     * @param obj object to be check about instanceof byte[]
     * @throws IllegalArgumentException {@code obj} is not instanceof byte[]
     */
    private void checkInputParamIsByteArray(final Object obj) {
        if (!(obj instanceof byte[])) {
            throw new IllegalArgumentException("Can not format value, because it not of type byte[], but \""
                    + obj.getClass().getName() + "\"!");
        }
    }


    /**
     * Increases the interpretation better said the value of the byte on the <b>first</b> byte position in the
     * {@code obj}. This is needed to achieve a modified interpretation for ncd data types as BYTE_T.
     *
     * @param obj byte[] that first byte has to be modified according to the {@code increase}
     * @param increase boolean indicating if the first byte in the byte[] has to be increased by 1 or decreased by 1
     * @return new modified byte[]
     * @throws EsysException byte[] is invalid or first byte cannot be increased or decreased
     * @throws ParseException new byte[] does not match regex of ASIL_CRC
     */
    private byte[] increaseOrDecreaseFirstByteInByteArray(final Object obj, final boolean increase)
            throws EsysException, ParseException {
        // This works on the hex text of the whole array and changes only its first two hex digits,
        // the first byte, in the range 0 to 255.
        final String byteArrayToHexString = this.format.format(obj);

        // With fewer than two hex digits there is no first byte to change.
        if (byteArrayToHexString.length() < 2) {
            throw new EsysException("Byte array is invalid");
        }
        final String substring = byteArrayToHexString.substring(0, 2);
        long byteArrayToLong = HexUtils.hexStringToLong(substring);
        if (increase) {
            // The bounds keep the result within one unsigned byte, so 255 can only be decreased
            // and 0 can only be increased.
            if (byteArrayToLong >= 255) {
                throw new EsysException("First byte is equal or greather than 255! " +
                        "The first byte of a byte array cannot be increased by 1: " + obj + " (long: " +
                        byteArrayToLong + ") (hex: " + byteArrayToHexString + ")");
            }
            byteArrayToLong++;
        }
        else {
            if (byteArrayToLong <= 0) {
                throw new EsysException("First byte is less than 0! " +
                        "The first byte of a byte array cannot be decreased by 1: " + obj + " (long: " +
                        byteArrayToLong + ") (hex: " + byteArrayToHexString + ")");
            }
            byteArrayToLong--;
        }

        // %02X keeps exactly two digits, for example 0x0A stays "0A", so the rest of the string is
        // not shifted. For example, "7F01" becomes "8001".
        final String hex16Chars = String.format("%02X", byteArrayToLong);

        final String tmp = hex16Chars + byteArrayToHexString.substring(2);

        // Parsing the edited hex text back checks it against the format and yields the new byte
        // array.
        final Object parseObject = this.format.parseObject(tmp);

        return (byte[]) parseObject;

    }


    /**
     * Increases or decreases a byte by one, and checks the modified value against the regex pattern for value that can
     * be parsed to a one byte value
     *
     * @param byteArray byte[] which value of byte has to be modified
     * @param sign decides if byte is handled as signed or unsigned
     * @param increase true increases byte by one, otherwise byte is decreased by one
     * @return new modified byte[]
     * @throws ParseException parsing error within super or wrong regex pattern is used when creating the format
     * @throws EsysException modified byte[] does not match regex
     */
    private byte[] increaseOrDecreaseInt8(final byte[] byteArray, final TSign sign, final boolean increase)
            throws ParseException, EsysException {
        // Only the first byte is used. An empty array throws an index exception here, which sends
        // the call to the decrease path.
        Byte b = byteArray[0];
        int s = b.intValue();

        // A Java byte is signed, so an unsigned 0xFF reads as -1 and becomes 255 after adding 256.
        if (sign == TSign.UNSIGNED && s < 0) {
            final short offset = 256;
            s += offset;
        }

        if (increase) {
            s = s + 1;
        }
        else {
            s = s - 1;
        }

        // The parse result is discarded. The call only validates the decimal text, and an
        // exception aborts this direction.
        this.format.parseObject(String.valueOf(s));

        // The (byte) cast keeps the low 8 bits, for example 255 gives 0xFF, so range checking has
        // to happen before this line and in the limit checks.
        final byte[] modByteArray = ByteBuffer.allocate(1).put((byte) s).array();

        // Limits are checked on the encoded bytes, after the text check.
        this.format.checkAgainstUpperLimit(modByteArray, this.cafFileName);
        this.format.checkAgainstLowerLimit(modByteArray, this.cafFileName);

        return modByteArray;
    }


    /**
     * Increases or decreases two bytes by one, and checks the modified value against a regex pattern (for value that can
     * be parsed to a two byte value)
     *
     * @param byteArray byte[] which value of first two bytes has to be modified
     * @param sign decides if first two bytes are handled as signed or unsigned
     * @param increase true increases byte by one, otherwise byte is decreased by one
     * @return new modified byte[]
     * @throws ParseException error at parsing netcoding to number
     * @throws EsysException modified byte[] does not match regex
     */
    private byte[] increaseOrDecreaseInt16(final byte[] byteArray, final TSign sign, final boolean increase)
            throws ParseException, EsysException {
        final ByteBuffer wrap = ByteBuffer.wrap(byteArray);
        // This reads the first two bytes and throws BufferUnderflowException if fewer are present.
        Short num = wrap.getShort();
        int i = num.intValue();

        // Adding 65536 (2^16) turns a negative reading of an unsigned value into its real value,
        // for example 0xFFFE gives -2 and then 65534.
        if (sign == TSign.UNSIGNED && i < 0) {
            final int offset = 65536;
            i += offset;
        }

        if (increase) {
            i = i + 1;
        }
        else {
            i = i - 1;
        }

        this.format.parseObject(String.valueOf(i));

        final byte[] modByteArray = ByteBuffer.allocate(2).putShort((short) i).array();

        this.format.checkAgainstUpperLimit(modByteArray, this.cafFileName);
        this.format.checkAgainstLowerLimit(modByteArray, this.cafFileName);

        return modByteArray;
    }


    /**
     * Increases or decreases four bytes by one, and checks the modified value against a regex pattern for value that can
     * be parsed to a four byte value
     *
     * @param byteArray byte[] which value of first four bytes have to be modified
     * @param sign decides if first four bytes are handled as signed or unsigned
     * @param increase true increases byte by one, otherwise byte is decreased by one
     * @return new modified byte[]
     * @throws ParseException parsing error within super or wrong regex pattern is used when creating the format
     * @throws EsysException modified byte[] does not match regex
     */
    private byte[] increaseOrDecreaseInt32(final byte[] byteArray, final TSign sign, final boolean increase)
            throws ParseException, EsysException {
        final ByteBuffer wrap = ByteBuffer.wrap(byteArray);
        Integer num = wrap.getInt();
        // A long holds the unsigned 32-bit range that an int cannot.
        long i = num.longValue();

        if (sign == TSign.UNSIGNED && i < 0) {
            // 4294967296 is 2^32, for example 0xFFFFFFFF gives -1 and then 4294967295.
            final long offset = 4294967296L;
            i += offset;
        }

        if (increase) {
            i = i + 1;
        }
        else {
            i = i - 1;
        }

        this.format.parseObject(String.valueOf(i));

        final byte[] modByteArray = ByteBuffer.allocate(4).putInt((int) i).array();

        this.format.checkAgainstUpperLimit(modByteArray, this.cafFileName);
        this.format.checkAgainstLowerLimit(modByteArray, this.cafFileName);

        return modByteArray;
    }


    /**
     * Increases or decreases eight bytes by one, and checks the modified value against a regex pattern for value that
     * can be parsed to a eight byte value
     *
     * @param byteArray byte[] which value of first eight bytes have to be modified
     * @param sign decides if first eight bytes are handled as signed or unsigned
     * @param increase true increases byte by one, otherwise byte is decreased by one
     * @return new modified byte[]
     * @throws ParseException parsing error within super or wrong regex pattern is used when creating the format
     * @throws EsysException modified byte[] does not match regex
     */
    private byte[] increaseOrDecreaseInt64(final byte[] byteArray, final TSign sign, final boolean increase)
            throws ParseException, EsysException {
        final ByteBuffer wrap = ByteBuffer.wrap(byteArray);
        Long num = wrap.getLong();
        // BigInteger is needed because unsigned 64-bit values above Long.MAX_VALUE do not fit in a
        // long.
        BigInteger big = BigInteger.valueOf(num);

        if (sign == TSign.UNSIGNED && big.signum() == -1) {
            // Adding UINT64_MAX + 1 maps a negative two's-complement reading to its unsigned
            // value.
            final BigInteger offset = AbstractCafByteArrayFormat.UINT64_MAX.add(BigInteger.ONE);
            big = big.add(offset);
        }

        if (increase) {
            big = big.add(BigInteger.ONE);
        }
        else {
            big = big.subtract(BigInteger.ONE);
        }
        this.format.parseObject(String.valueOf(big));

        // longValue() keeps the low 64 bits, so an unsigned value above Long.MAX_VALUE is stored
        // with the same bit pattern as the negative long.
        final Long longValue = big.longValue();

        final byte[] modByteArray = ByteBuffer.allocate(8).putLong(longValue).array();

        this.format.checkAgainstUpperLimit(modByteArray, this.cafFileName);
        this.format.checkAgainstLowerLimit(modByteArray, this.cafFileName);

        return modByteArray;
    }


    /**
     * Increases or decreases four bytes by one, and checks the modified value against a regex pattern for value that can
     * be parsed to a four byte value
     *
     * @param byteArray byte[] which value of first four bytes have to be modified
     * @param increase true increases byte by one, otherwise byte is decreased by one
     * @return new modified byte[]
     * @throws ParseException parsing error within super or wrong regex pattern is used when creating the format
     * @throws EsysException modified byte[] does not match regex
     */
    private byte[] increaseOrDecreaseFloat(final byte[] byteArray, final boolean increase) throws ParseException,
    EsysException {
        final ByteBuffer wrap = ByteBuffer.wrap(byteArray);
        // This reads the first four bytes as a big-endian IEEE 754 float.
        Float value = wrap.getFloat();

        if (increase) {
            value++;
        }
        else {
            value--;
        }
        this.format.parseObject(String.valueOf(value));

        final byte[] modByteArray = ByteBuffer.allocate(4).putFloat(value).array();

        this.format.checkAgainstUpperLimit(modByteArray, this.cafFileName);
        this.format.checkAgainstLowerLimit(modByteArray, this.cafFileName);

        return modByteArray;
    }


    /**
     * Increases or decreases eight bytes by one, and checks the modified value against a regex pattern for value that
     * can be parsed to a eight byte value
     *
     * @param byteArray byte[] which value of first eight bytes have to be modified
     * @param increase true increases byte by one, otherwise byte is decreased by one
     * @return new modified byte[]
     * @throws ParseException parsing error within super or wrong regex pattern is used when creating the format
     * @throws EsysException modified byte[] does not match regex
     */
    private byte[] increaseOrDecreaseDouble(final byte[] byteArray, final boolean increase) throws ParseException,
    EsysException {
        final ByteBuffer wrap = ByteBuffer.wrap(byteArray);
        // This reads the first eight bytes as a big-endian IEEE 754 double.
        Double value = wrap.getDouble();

        if (increase) {
            value++;
        }
        else {
            value--;
        }
        this.format.parseObject(String.valueOf(value));

        final byte[] modByteArray = ByteBuffer.allocate(8).putDouble(value).array();

        this.format.checkAgainstUpperLimit(modByteArray, this.cafFileName);
        this.format.checkAgainstLowerLimit(modByteArray, this.cafFileName);

        return modByteArray;
    }

    /**
     * Signedness of an integer ncd data type.
     */
    private enum TSign {
        UNSIGNED, SIGNED
    }

}
