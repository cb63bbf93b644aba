/*
 * Converts between the raw byte array of one typed value and the text a user edits, with the
 * encoding chosen by the data type given to the constructor. The constructor fixes the byte width
 * and maximum text length once. format turns an array into boolean, decimal, floating-point or hex
 * text. parseObject turns text back into a big-endian array of that width, and insertString
 * screens typed characters. Unsigned values share the bit pattern of the signed type of the same
 * width by adding or subtracting 2^n. An array of the wrong length formats as a default zero
 * string rather than failing.
 */
package com.torvatec.esys.gui.format;

import com.torvatec.esys.commons.format.DefaultFormat;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.domain.jaxb.caf2.TDataTypeEnum;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.text.ParseException;

public class CodingByteArrayFormat extends DefaultFormat {

    /**
     * These patterns are used with String.matches, which must match the whole string, so the
     * boolean and hex patterns accept exactly one character. The integer patterns also accept an
     * empty string.
     */
    private static final String PATTERN_BOOLEAN = "[01]";
    private static final String PATTERN_UNSIGNED_INTEGER = "^[0-9]*";
    private static final String PATTERN_SIGNED_INTEGER = "^[-+]?[0-9]*";
    private static final String PATTERN_HEX_ARRAY = "[0-9a-fA-F]";
    
    /** Max range for signed integer with 8 bits */
    private final int SINT8_MAX = Byte.MAX_VALUE;				//127
    /** Max range for signed integer with 16 bits */
    private final int SINT16_MAX = Short.MAX_VALUE;				//32767
    /** Max range for signed integer with 32 bits */
    private final long SINT32_MAX = Integer.MAX_VALUE;			//2147483647
    /** Max range for signed integer with 64 bits */
    private final BigInteger SINT64_MAX = BigInteger.valueOf(
    		new Long(Long.MAX_VALUE));							//0x7fffffffffffffff
    /** Max range for unsigned integer with 8 bits */
    private final int UINT8_MAX = 0xff; 								//255
    /** Max range for unsigned integer with 16 bits */
    private final int UINT16_MAX = 0xffff; 							//65535
    /** Max range for unsigned integer with 32 bits */
    private final long UINT32_MAX = 0xffffffffL;					//4294967295
    /** Max range for unsigned integer with 64 bits */
    private final BigInteger UINT64_MAX = 
    	SINT64_MAX.multiply(
    			BigInteger.valueOf(2L)).add(BigInteger.ONE);		//0xffffffffffffffff

    
    /**
     * The default values are returned by the formatting methods when the array length differs from
     * byteCnt.
     */
    private static final String DEFAULT_VALUE_INT = "0";
    private static final String DEFAULT_VALUE_FLOAT = "0.0";
    private static final String DEFAULT_VALUE_BOOL = "0";
    private TDataTypeEnum dataType;
    /**
     * Used one byte at a time, both to print BYTE_T arrays and to parse each two-character hex
     * pair back into a byte.
     */
    private IFormat byteFormat = new HexByteFormat();
    /**
     * Width in bytes for fixed-size types, and the size of the ByteBuffer each put method
     * allocates; -1 for BYTE_T, whose length follows the input.
     */
    private short byteCnt;

    /**
     * dataType must be assigned before the two setters run, since both switch on it.
     */
    public CodingByteArrayFormat(final TDataTypeEnum dataType) {
        super(true);
        this.dataType = dataType;
        setNumberOfBytes();
        setMaxNumberOfCharacters();
    }

    /**
     * Each signed limit is one character longer than the unsigned limit of the same width, leaving
     * room for a sign; for example, SINT_8 allows "-128" in 4 characters.
     */
    private void setMaxNumberOfCharacters() {
    	int maxCaracters = 0;
    	switch(dataType) {
	        case BOOLEAN:
	        	maxCaracters =1;
	        	break;
	        case UINT_8:
	        	//Max = 0xff 255
	        	maxCaracters =3;
	            break;
	        case SINT_8:
	            //Max = 0x7f 127
	        	maxCaracters =4;
	        	break;
	        case UINT_16:
	        	//Max = 0xffff 65535
	        	maxCaracters =6;
	        	break;
	        case SINT_16:
	            //Max = 0x7fff 32767
	        	maxCaracters =7;
	        	break;
	        case UINT_32:
	        	//Max = 0xffffffff 4294967295
	        	maxCaracters =10;
	        	break;
	        case SINT_32:
	        	//Max = 0x7fffffff 2147483647
	        	maxCaracters =11;
	        	break;
	        case UINT_64:
	        	//Max = 0xffffffffffffffff 18446744073709551615
	        	maxCaracters =20;
	        	break;
	        case SINT_64:
	            //Max = 0x7fffffffffffffff 9223372036854775807
	        	maxCaracters =21;
	        	break;
	        case FLOAT:
	            //Max = -1.4E-045
	        	maxCaracters =25;
	        	break;
	        case DOUBLE:
	        	//Max = -4.9E-324
	        	maxCaracters =30;
	        	break;
	        // Returning here skips setMaxLength, so BYTE_T keeps whatever limit the superclass
	        // already has.
	        case BYTE_T:
	        	// no length limit for byte arrays
	        	return;
        }
    	this.setMaxLength(maxCaracters);
	}

	/**
	 * The counts match the widths ByteBuffer reads and writes: getShort takes 2 bytes, getInt and
	 * getFloat take 4, getLong and getDouble take 8.
	 */
	private void setNumberOfBytes() {
        switch (dataType) {
	        case BOOLEAN:
	        case SINT_8:
	        case UINT_8:
	        	byteCnt = 1;
	            break;
	        case SINT_16:
	        case UINT_16:
	        	byteCnt = 2;
	        	break;
	        case FLOAT:
	        case SINT_32:
	        case UINT_32:
	        	byteCnt = 4;
	        	break;
	        case DOUBLE:
	        case SINT_64:
	        case UINT_64:
	        	byteCnt = 8;
	        	break;	        	
	        case BYTE_T:
	            // -1 can never equal an array length, but BYTE_T is formatted and parsed along the
	            // hex paths, which do not check byteCnt.
	            byteCnt = -1;
	            return;
        }
    }

    public String getShortDescription() {
        switch (dataType) {
	        case BOOLEAN:
	            return "Boolean [0, 1]";
	        case UINT_8:
	            return "Unsigned Integer [0, 255]";
	        case SINT_8:
	            return "Signed Integer [-128, 127]";
	        case UINT_16:
	            return "Unsigned Integer [0, 65535]";
	        case SINT_16:
	            return "Signed Integer [-32768, 32767]";
	        case UINT_32:
	            return "Unsigned Integer [0, 4294967295]";
	        case SINT_32:
	            return "Signed Integer [-2147483648, 2147483647]";
	        case UINT_64:
	            return "Unsigned Integer [0, 18446744073709551615]";
	        case SINT_64:
	            return "Signed Integer [-9223372036854775808, 9223372036854775807]";
	        case FLOAT:
	            return "Float [3.4e-038, 3.4e+038]";
	        case DOUBLE:
	            return "Double [1.7e-308, 1.7e+308]";
	    }
        // Reached for BYTE_T and for any type not listed above.
        return "Undefiend Data Type";
    }

    
    /**
     * A null input gives null, and any object other than a byte[] gives IllegalArgumentException
     * naming its class.
     */
    public String format(Object obj) throws IllegalArgumentException {
        if (obj == null) {
            return null;
        }
        if (obj instanceof byte[]) {
            byte[] arr = (byte[]) obj;
            return getStringFromByteArray(arr);
        }
        throw new IllegalArgumentException("Can not format value, because it not of type byte[], but \"" + obj.getClass().getName() + "\"!");
    }

    protected String getStringFromByteArray(byte[] byteArray) {
    	switch (dataType) {
	        case BOOLEAN:
	            return getBooleanFromByteArray(byteArray);
	        case UINT_8:
	        	return getInt8FromByteArray(byteArray, TSign.UNSIGNED);
	        case SINT_8:
	        	return getInt8FromByteArray(byteArray, TSign.SIGNED);
	        case UINT_16:
	        	return getInt16FromByteArray(byteArray, TSign.UNSIGNED);
	        case SINT_16:
	            return getInt16FromByteArray(byteArray, TSign.SIGNED);
	        case UINT_32:
	            return getInt32FromByteArray(byteArray, TSign.UNSIGNED);
	        case SINT_32:
	            return getInt32FromByteArray(byteArray, TSign.SIGNED);
	        case UINT_64:
	            return getInt64FromByteArray(byteArray, TSign.UNSIGNED);
	        case SINT_64:
	            return getInt64FromByteArray(byteArray, TSign.SIGNED);
	        case FLOAT:
	            return getFloatFromByteArray(byteArray);
	        case DOUBLE:
	            return getDoubleFromByteArray(byteArray);
	        // BYTE_T lands here, so the bytes are shown as hex text.
	        default:
	        	return getHexFromByteArray(byteArray);
	    }
    }
   
    /**
     * The lengths must match exactly; a shorter or longer array makes each typed formatter return
     * its default instead of reading.
     */
    private final boolean checkByteArrayLength(byte[] byteArray){
    	if (byteArray.length == byteCnt)
    		return true;
    	return false;
    }
    
    /**
     * Each byte is formatted separately and the pieces are joined in order; an empty array gives
     * an empty string.
     */
    private final String getHexFromByteArray(byte[] byteArray){
    	StringBuffer result = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			result.append(byteFormat.format(new Byte(byteArray[i])));
		}
		return result.toString();
    }
    
    /**
     * Any nonzero first byte shows as "1", so 0x02 also formats as "1".
     */
    private final String getBooleanFromByteArray(byte[] byteArray){
		if (!checkByteArrayLength(byteArray)){
			return DEFAULT_VALUE_BOOL;
		}
		if (byteArray[0] == (byte) 0x00) {
			return "0";
		} else {
			return "1";
		}
    }
    
    /**
     * ByteBuffer reads big-endian IEEE 754, so the bytes 3F 80 00 00 give "1.0".
     */
    private final String getFloatFromByteArray(byte[] byteArray){
		if (!checkByteArrayLength(byteArray)){
			return DEFAULT_VALUE_FLOAT;
		}
		ByteBuffer wrap = ByteBuffer.wrap(byteArray);
	    Float value = wrap.getFloat();	   
        return Float.toString(value);
    }
    
    private final String getDoubleFromByteArray(byte[] byteArray){
		if (!checkByteArrayLength(byteArray)){
			return DEFAULT_VALUE_FLOAT;
		}
		ByteBuffer wrap = ByteBuffer.wrap(byteArray);
	    Double value = wrap.getDouble();	   
        return Double.toString(value);
    }
    
    /**
     * For unsigned values, a negative byte is moved up by 256: 0xFF reads as -1 and -1 + 256 gives
     * "255".
     */
    private final String getInt8FromByteArray(byte[] byteArray, TSign sign){
		if (!checkByteArrayLength(byteArray)){
			return DEFAULT_VALUE_INT;
		}
		Byte b = byteArray[0];
		if (sign == TSign.SIGNED) {
			return Byte.toString(b);
		} else {
			short s = new Short(b);
			if (s < 0) {
				final short offset = UINT8_MAX+1;
				s = (short) (s + offset);
			}
			return Short.toString(s);
		}
    }
    
    /**
     * Unsigned example: the bytes FF FE read as short -2, and -2 + 65536 gives "65534".
     */
    private final String getInt16FromByteArray(byte[] byteArray, TSign sign){
		if (!checkByteArrayLength(byteArray)){
			return DEFAULT_VALUE_INT;
		}
		ByteBuffer wrap = ByteBuffer.wrap(byteArray);
	    Short num = wrap.getShort();
	    if (sign == TSign.SIGNED) {
	    	return Short.toString(num);
	    } else {
	    	int i = new Integer(num);
	    	if (i < 0) {
				final int offset = UINT16_MAX+1;
				i = i + offset;
			}
	    	return Integer.toString(i);
	    }
    }
    
    /**
     * The widening to long keeps the unsigned sum from overflowing: bytes 80 00 00 00 read as
     * -2147483648, and adding 4294967296 gives "2147483648".
     */
    private final String getInt32FromByteArray(byte[] byteArray, TSign sign){
		if (!checkByteArrayLength(byteArray)){
			return DEFAULT_VALUE_INT;
		}
		ByteBuffer wrap = ByteBuffer.wrap(byteArray);
	    Integer num = wrap.getInt();
	    if (sign == TSign.SIGNED) {
	    	return Integer.toString(num);
	    } else {
	    	long l = new Long(num);
	    	if (l < 0) {
				final long offset = UINT32_MAX+1;
				l = l + offset;
			}
	    	return Long.toString(l);
	    }
    }
    
    /**
     * No primitive holds 2^64, so BigInteger adds it; all FF bytes read as -1 and become
     * "18446744073709551615".
     */
    private final String getInt64FromByteArray(byte[] byteArray, TSign sign){
		if (!checkByteArrayLength(byteArray)){
			return DEFAULT_VALUE_INT;
		}
		ByteBuffer wrap = ByteBuffer.wrap(byteArray);
	    Long num = wrap.getLong();
	    if (sign == TSign.SIGNED) {
	    	return Long.toString(num);
	    } else {
	    	BigInteger big = BigInteger.valueOf(num);
	    	if (big.signum() == -1) {
				final BigInteger offset = UINT64_MAX.add(BigInteger.ONE);
				big = big.add(offset);
			}
	    	return big.toString();
	    }
    }
    
    public enum TSign{
    	UNSIGNED,
    	SIGNED
    }
    
    /**
     * Null or empty text is rejected at offset 0. The result is a byte[] of byteCnt length for the
     * numeric types, one byte for BOOLEAN and half the padded text length for BYTE_T.
     */
    public final Object parseObject(String value) throws java.text.ParseException {
    	if(value == null || value.length() == 0){
    		throw new java.text.ParseException("Error in parsing String empty string", 0);
    	}
    	switch (dataType) {
	        case BOOLEAN:
	            return putBooleanToByteArray(value);
	        case UINT_8:
	        	return putInt8ToByteArray(value, TSign.UNSIGNED);
	        case SINT_8:
	        	return putInt8ToByteArray(value, TSign.SIGNED);
	        case UINT_16:
	        	return putInt16ToByteArray(value, TSign.UNSIGNED);
	        case SINT_16:
	            return putInt16ToByteArray(value, TSign.SIGNED);
	        case UINT_32:
	            return putInt32ToByteArray(value, TSign.UNSIGNED);
	        case SINT_32:
	            return putInt32ToByteArray(value, TSign.SIGNED);
	        case UINT_64:
	            return putInt64ToByteArray(value, TSign.UNSIGNED);
	        case SINT_64:
	            return putInt64ToByteArray(value, TSign.SIGNED);
	        case FLOAT:
	        	return putFloatToByteArray(value);
	        case DOUBLE:
	        	return putDoubleToByteArray(value);
	        default:
	            return PutHexFromToArray(value);
	    }
    }
    
    /**
     * Byte.decode also accepts hex ("0x7f", "#7f") and leading-zero octal, and throws for values
     * outside -128..127. Unsigned text is checked against 0..255, and values above 127 are shifted
     * by 256 to the same bit pattern: 200 becomes -56, stored as 0xC8.
     */
    private Object putInt8ToByteArray(String value, TSign sign) throws java.text.ParseException{
		ByteBuffer dbuf = ByteBuffer.allocate(byteCnt);
	    if (sign == TSign.SIGNED) {
			Byte b = decodeStringToByteValue(value);
			dbuf.put(b);
		} else {
			short s = decodeStringToShortValue(value);
			if (s < 0) {
				throw new java.text.ParseException("Value below MIN-value: "+value, 0);
			}
			if (s > UINT8_MAX) {
				throw new java.text.ParseException("Value above MAX-value: "+value, 0);
			}
			if (s > SINT8_MAX) {
				final short offset = UINT8_MAX+1;
				s = (short) (s - (offset));
			}
			dbuf.put((byte)s);
		}
	    byte[] bytes = dbuf.array();
    	return bytes;
    }
    
    /**
     * Unsigned example: 40000 is within 0..65535 and above 32767, so it becomes 40000 - 65536 =
     * -25536, written as 9C 40.
     */
    private Object putInt16ToByteArray(String value, TSign sign) throws java.text.ParseException{
		ByteBuffer dbuf = ByteBuffer.allocate(byteCnt);
	    if (sign == TSign.SIGNED) {
			short s = decodeStringToShortValue(value);
		    dbuf.putShort(s);
		} else {
			int i = decodeStringToIntegerValue(value);
			if (i < 0) {
				throw new java.text.ParseException("Value below MIN-value: "+value, 0);
			}
			if (i > UINT16_MAX) {
				throw new java.text.ParseException("Value above MAX-value: "+value, 0);
			}
			if (i > SINT16_MAX) {
				final int offset = UINT16_MAX+1;
				i = (int) (i - (offset));
			}
			dbuf.putShort((short)i);
		}
	    byte[] bytes = dbuf.array();
    	return bytes;
    }
    
    /**
     * Unsigned example: 3000000000 minus 4294967296 is -1294967296, which putInt writes as B2 D0
     * 5E 00, the bytes of 3000000000.
     */
    private Object putInt32ToByteArray(String value, TSign sign) throws java.text.ParseException{
		ByteBuffer dbuf = ByteBuffer.allocate(byteCnt);
	    if (sign == TSign.SIGNED) {
			int i = decodeStringToIntegerValue(value);
			dbuf.putInt(i);
		} else {
			long l = decodeStringToLongValue(value);
			if (l < 0) {
				throw new java.text.ParseException("Value below MIN-value: "+value, 0);
			}
			if (l > UINT32_MAX) {
				throw new java.text.ParseException("Value above MAX-value: "+value, 0);
			}
			if (l > SINT32_MAX) {
				final long offset = UINT32_MAX+1;
				l = l - (offset);
			}
			dbuf.putInt((int)l);
		}
	    byte[] bytes = dbuf.array();
    	return bytes;
	    
    }
    
    /**
     * The unsigned branch uses new BigInteger, which reads decimal only, unlike the decode methods
     * used elsewhere. 9223372036854775808 is above SINT64_MAX, so 2^64 is subtracted to give
     * Long.MIN_VALUE, written as 80 followed by seven 00 bytes.
     */
    private Object putInt64ToByteArray(String value, TSign sign) throws java.text.ParseException{
		ByteBuffer dbuf = ByteBuffer.allocate(byteCnt);
	    if (sign == TSign.SIGNED) {
			long l = decodeStringToLongValue(value);
			dbuf.putLong(l);
		} else {
			BigInteger big = decodeStringToBigIntValue(value);
			if (big.compareTo(BigInteger.ZERO) < 0) {
				throw new java.text.ParseException("Value below MIN-value: "+value, 0);
			}
			if (big.compareTo(UINT64_MAX) > 0) {
				throw new java.text.ParseException("Value above MAX-value: "+value, 0);
			}
			if (big.compareTo(SINT64_MAX) > 0) {
				final BigInteger offset = UINT64_MAX.add(BigInteger.ONE);
				big = big.subtract(offset);
			}
			dbuf.putLong(big.longValue());
		}
	    byte[] bytes = dbuf.array();
    	return bytes;
    }
    
    private Object putBooleanToByteArray(String value) throws java.text.ParseException {
		byte[] result = new byte[1];
		// Upper-casing leaves digits unchanged, so only the exact strings "1" and "0" pass; spaces
		// are not removed.
		String trimmedValue = value.toUpperCase();
	    if(trimmedValue.equals("1"))
	    	result[0] = 0x01;
	    else if(trimmedValue.equals("0"))
	    	result[0] = 0x00;
	    else
	    	throw new java.text.ParseException("Error in decoding to Boolean: "+value, 0);
	    return result;
    }
    
    /**
     * Text that parses beyond float range, such as "1e39", becomes infinity and is rejected. "NaN"
     * is accepted and stored.
     */
    private Object putFloatToByteArray(String value) throws java.text.ParseException {
		ByteBuffer dbuf = ByteBuffer.allocate(byteCnt);
		Float f;
		try {
    		f = Float.parseFloat(value);
    	}catch (NumberFormatException e) {
    		throw new java.text.ParseException("Error in decoding to Float: "+value+e.getMessage(), 0);
    	}
    	if(Float.isInfinite(f)){
    		throw new java.text.ParseException("Float is infinite: "+value, 0);
    	}
		dbuf.putFloat(f);
	    byte[] bytes = dbuf.array();
    	return bytes;
    }
    
    /**
     * As with floats, text that overflows to infinity, such as "1e309", is rejected after parsing.
     */
    private Object putDoubleToByteArray(String value) throws java.text.ParseException {
		ByteBuffer dbuf = ByteBuffer.allocate(byteCnt);
		Double d;
		try {
			d = Double.parseDouble(value);
    	}catch (NumberFormatException e) {
    		throw new java.text.ParseException("Error in decoding to Double: "+value+e.getMessage(), 0);
    	}
    	if(Double.isInfinite(d)){
    		throw new java.text.ParseException("Double is infinite: "+value, 0);
    	}
		dbuf.putDouble(d);
	    byte[] bytes = dbuf.array();
    	return bytes;
    }
    
    /**
     * Odd-length text gets a leading "0" so it splits into whole pairs: "ABC" becomes "0ABC",
     * giving the pairs "0A" and "BC".
     */
    private Object PutHexFromToArray(String value) throws java.text.ParseException {
    	String trimmedValue = value;
    	int max = trimmedValue.length();
    	if(max%2 == 1){
    		trimmedValue = "0"+trimmedValue;
    		max++;
    	}
    	byte[] result = new byte[max/2];
    	int j = 0;
    	for(int i = 0; i <= max-2; i +=2, j++){
			String tmp = trimmedValue.substring(i, i + 2);
			// The result of byteFormat.parseObject is cast to Byte, and any ParseException it
			// throws passes straight out of this method.
			result[j] = (Byte) byteFormat.parseObject(tmp);
    	}
    	return result;
    }

    /**
     * This and the following decode helpers turn NumberFormatException into a ParseException at
     * offset 0, with the exception message appended directly after the input.
     */
    private Byte decodeStringToByteValue(String value) throws java.text.ParseException {
    	try {
			return Byte.decode(value);
    	}catch (NumberFormatException e) {
    		throw new java.text.ParseException("Error in decoding to Byte: "+value+e.getMessage(), 0);
    	}
    }
    
    private Short decodeStringToShortValue(String value) throws java.text.ParseException {
    	try {
			return Short.decode(value);
    	}catch (NumberFormatException e) {
    		throw new java.text.ParseException("Error in decoding to Short: "+value+e.getMessage(), 0);
    	}
    }
    
    private Integer decodeStringToIntegerValue(String value) throws java.text.ParseException {
    	try {
			return Integer.decode(value);
    	}catch (NumberFormatException e) {
    		throw new java.text.ParseException("Error in decoding to Integer: "+value+e.getMessage(), 0);
    	}
    }
    
    private Long decodeStringToLongValue(String value) throws java.text.ParseException {
    	try {
			return Long.decode(value);
    	}catch (NumberFormatException e) {
    		throw new java.text.ParseException("Error in decoding to Long: "+value+e.getMessage(), 0);
    	}
    }
    
    private BigInteger decodeStringToBigIntValue(String value) throws java.text.ParseException {
    	try {
			return new BigInteger(value);
    	}catch (NumberFormatException e) {
    		throw new java.text.ParseException("Error in decoding to BigInteger: "+value+e.getMessage(), 0);
    	}
    }

    /**
     * Returns the string unchanged to accept it, or null to reject it. str must be non-null for
     * every type except FLOAT and DOUBLE, since matches is called on it. Because the BOOLEAN and
     * BYTE_T patterns match a single character, longer strings such as pasted text are rejected
     * for those types.
     */
    public final String insertString(String str) {
    	// check if the string consists of valid characters
    	switch (dataType) {
    		case BOOLEAN: //only 0,1 is allowed
	    		if(!str.matches(PATTERN_BOOLEAN))
	    			return null;
	            break;
	        case UINT_8:
	        case UINT_16:
	        case UINT_32:
	        case UINT_64:
	      //only digits are allowed for unsigned types
	      	if(!str.matches(PATTERN_UNSIGNED_INTEGER))
	      		return null;
	        	break;
	        case SINT_8:
	        case SINT_16:
	        case SINT_32:
	        case SINT_64:
	        //leading '-' or '+' for signed Types allowed
	        if(!str.matches(PATTERN_SIGNED_INTEGER))
	            return null;
	        break;
	      // everything is allowed for floats and doubles
	      case FLOAT:
	      case DOUBLE:  
			// Float and double text is not screened here; malformed text is caught later by
			// parseObject.
			return str;
	      case BYTE_T:{//only allow hex characters
	    		if(!str.matches(PATTERN_HEX_ARRAY))
	        		return null;
	            break;
	    	}
    	}
    	return str;
	       
    }

}
