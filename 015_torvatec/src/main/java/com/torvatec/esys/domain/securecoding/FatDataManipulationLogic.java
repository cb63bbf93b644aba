package com.torvatec.esys.domain.securecoding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysParseException;
import com.torvatec.esys.commons.format.AbstractCafByteArrayFormat;
import com.torvatec.esys.commons.format.Caf2ByteArrayFormat;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.base.caf.Caf2Utils;
import com.torvatec.esys.domain.caf.Caf2Logic;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.fdl.FdlLogic;
import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.esys.domain.jaxb.caf2.TData;
import com.torvatec.esys.domain.jaxb.caf2.TDataTypeEnum;
import com.torvatec.esys.domain.jaxb.caf2.TInterpretations;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FatDataManipulationLogic {

	private static Logger logger = Logger.getLogger(FatDataManipulationLogic.class);

	private enum TSign {
		UNSIGNED, SIGNED
	};

	/**
	 * Replaced on each call to getModifiedNetCodingValue and read by all the helpers below, so
	 * they must run only after it is set, and one instance must not handle two functions at once.
	 */
	private Caf2ByteArrayFormat format;

	private String cafFileName = "";

	/**
	 * This method returns a modified Fat NCD, or null if no function name ends
	 * with the given ASIL suffix.
	 */
	protected NCD getModifiedCoding2AsilNcd(NCD originalNcd, String asilSuffix,
			String cafFileName) throws EsysException {
		// Kept in a field because every range and type error raised further down reports this file
		// name.
		this.cafFileName = cafFileName;

		// Create SGBMID from PSDZ-NCD
		SGBMID sgbmIdFromNcd = NcdLogic.getSgbmIdFromNcd(originalNcd);

		// Generate FDL for given NCD
		FDL fdl = FdlLogic.generateFdlFromNCD(originalNcd, sgbmIdFromNcd);

		Caf2Logic cafLogic = new Caf2Logic();
		cafLogic.open(fdl.getAsXML());

		Caf2 caf2 = (Caf2) cafLogic.getModel();

		// Get Coding Values from CAF
		TData data = caf2.getData();
		List<TData.Function> functionList = data.getFunction();

		// Find ASIL-Value and manipulate it
		for (Iterator iterator = functionList.iterator(); iterator.hasNext();) {
			TData.Function function = (TData.Function) iterator.next();
			String name = function.getName();

			// Only the first function whose name ends with the suffix is changed; the method
			// returns right after it, so later matches stay as they are.
			if (name.endsWith(asilSuffix)) {
				TInterpretations modifiedCloneFunctionInterpretation = getModifiedNetCodingValue(function);

				// reset the modified interpretation value
				function.setInterpretation(modifiedCloneFunctionInterpretation);

				// Create PSDZ-NCD from Modified CAF File
				FDL fdlPsdz = PsdzLogic.getInstance().createFDL(cafLogic.marshal(), originalNcd,
						sgbmIdFromNcd);
				return fdlPsdz.toNCD();
			}
		}

		// Reached when the function list is empty or no name matches.
		return null;
	}

	protected TInterpretations getModifiedNetCodingValue(TData.Function function)
			throws EsysException {

		format = new Caf2ByteArrayFormat(function);

		// get interpretation of coding function
		TInterpretations interpretation = function.getInterpretation();

		// modify value
		byte[] newValueByteArray = null;
		try {
			Object value = interpretation.getValue();
			newValueByteArray = modifyNetCodingValue(function, value);

		} catch (EsysParseException | ParseException e1) {
			// Parse failures are wrapped with the file name; EsysException and
			// IllegalArgumentException pass through unchanged.
			throw new EsysException("C625", new Object[] { cafFileName }, e1);

		} catch (EsysException | IllegalArgumentException e2) {
			throw e2;
		}

		// set modified value
		TInterpretations cloneTInterpretations = Caf2Utils.cloneTInterpretations(interpretation);
		cloneTInterpretations.setValue(newValueByteArray);
		return cloneTInterpretations;
	}

	/**
	 * Any exception from the increment path (a parse check, a limit check, or a null or non-byte[]
	 * value) triggers a decrement; if that fails too, its exception reaches the caller.
	 */
	private byte[] modifyNetCodingValue(TData.Function function, Object value) throws EsysException,
			ParseException {
		byte[] newValueByteArray;

		// Try to increase by one
		try {
			newValueByteArray = increaseOrDecreaseByOne(value, function.getNcdDataType(), true);
			logger.log(Level.DEBUG, "ASIL/ASIL_CRC value increased by 1");

		} catch (Exception e) {
			// If increasing currentValue is not possible, try to decrease
			// currentValue by 1
			newValueByteArray = increaseOrDecreaseByOne(value, function.getNcdDataType(), false);
			logger.log(Level.DEBUG, "ASIL/ASIL_CRC value decreased by 1");
		}
		return newValueByteArray;
	}

	private byte[] increaseOrDecreaseByOne(Object obj, TDataTypeEnum ncdDataType,
			boolean increaseByOne) throws EsysException, ParseException {
		if (obj == null) {
			throw new IllegalArgumentException("Parameter has to be not null!");
		}

		checkInputParamIsByteArray(obj);
		byte[] byteArray = (byte[]) obj;
		switch (ncdDataType) {
		case UINT_8:
			return increaseOrDecreaseInt8(byteArray, TSign.UNSIGNED, increaseByOne);
		case SINT_8:
			return increaseOrDecreaseInt8(byteArray, TSign.SIGNED, increaseByOne);
		case UINT_16:
			return increaseOrDecreaseInt16(byteArray, TSign.UNSIGNED, increaseByOne);
		case SINT_16:
			return increaseOrDecreaseInt16(byteArray, TSign.SIGNED, increaseByOne);
		case UINT_32:
			return increaseOrDecreaseInt32(byteArray, TSign.UNSIGNED, increaseByOne);
		case SINT_32:
			return increaseOrDecreaseInt32(byteArray, TSign.SIGNED, increaseByOne);
		case UINT_64:
			return increaseOrDecreaseInt64(byteArray, TSign.UNSIGNED, increaseByOne);
		case SINT_64:
			return increaseOrDecreaseInt64(byteArray, TSign.SIGNED, increaseByOne);
		// Fails both ways, so this exception is the one the caller gets.
		case BOOLEAN:
			throw new EsysException("C627", new Object[] { cafFileName });
		case FLOAT:
			return increaseOrDecreaseFloat(byteArray, increaseByOne);
		case DOUBLE:
			return increaseOrDecreaseDouble(byteArray, increaseByOne);
		default:
			// Every other type changes only the first byte, using the hex text of the format.
			return increaseOrDecreaseFirstByteInByteArray(obj, increaseByOne);
		}
	}

	private void checkInputParamIsByteArray(Object obj) {
		if (!(obj instanceof byte[])) {
			// Abort, if the object is not of type byte[]
			throw new IllegalArgumentException("Can not format value, because it not of type byte[], but "
					+ "\"" + obj.getClass().getName() + "\"!");
		}
	}

	private byte[] increaseOrDecreaseFirstByteInByteArray(Object obj, boolean increaseByOne)
			throws EsysException, ParseException {
		String byteArrayToHexString = format.format(obj);
		// At least one byte, that is two hex digits, is needed.
		if (byteArrayToHexString.length() < 2) {
			throw new EsysException("Byte array is invalid");
		}
		String substring = byteArrayToHexString.substring(0, 2);
		long byteArrayToLong = HexUtils.hexStringToLong(substring);

		// Depending on "increaseByOne" the first byte of the byteArray is either
		// increased or decreased by 1
		if (increaseByOne) {
			// For example "FF12" cannot go up, so the decrement path gives "FE12".
			if (byteArrayToLong >= 0xFF)
				throw new EsysException("First byte is equal or greather than 255! The first byte of a byte array cannot be increased by 1: " + obj + " (long: " + byteArrayToLong + ") (hex: " + byteArrayToHexString + ")");
			byteArrayToLong += 1;
		} else {
			if (byteArrayToLong <= 0x00)
				throw new EsysException("First byte is less than 0! The first byte of a byte array cannot be decreased by 1: " + obj + " (long: " + byteArrayToLong + ") (hex: " + byteArrayToHexString + ")");
			byteArrayToLong -= 1;
		}

		// Two digits keep the rest of the hex string aligned, for example 0x0A + 1 gives "0B".
		String hex16Chars = String.format("%02X", byteArrayToLong);
		String tmp = hex16Chars + byteArrayToHexString.substring(2);
		Object parseObject = format.parseObject(tmp);

		return (byte[]) parseObject;
	}

	private byte[] increaseOrDecreaseInt8(byte[] byteArray, TSign sign, boolean increaseByOne)
			throws ParseException, EsysException {
		// Only the first byte is read; an empty array throws here.
		Byte b = byteArray[0];
		int s = b;

		// For unsigned values, therefore add 256 to the value so that the two's
		// complement becomes clear
		if (sign == TSign.UNSIGNED && s < 0) {
			short offset = 256;
			s += offset;
		}

		// Depending on "increaseByOne" the first byte of the byteArray is either
		// increased or decreased by 1
		if (increaseByOne) {
			s++;
		} else {
			s--;
		}

		// validation
		format.parseObject(String.valueOf(s));

		byte[] modByteArray = ByteBuffer.allocate(1).put((byte) s).array();
		// The limits are checked on the encoded bytes, after the cast.
		format.checkAgainstUpperLimit(modByteArray, this.cafFileName);
		format.checkAgainstLowerLimit(modByteArray, this.cafFileName);
		return modByteArray;
	}

	@SuppressWarnings("restriction")
	private byte[] increaseOrDecreaseInt16(byte[] byteArray, TSign sign, boolean increaseByOne)
			throws ParseException, EsysException {
		// ByteBuffer reads big-endian by default; fewer than two bytes throws
		// BufferUnderflowException.
		ByteBuffer wrap = ByteBuffer.wrap(byteArray);
		Short num = wrap.getShort();
		int i = num;

		// For unsigned values add 65536 so that the two's complement becomes clear
		if (sign == TSign.UNSIGNED && i < 0) {
			// For example 0xFFFF reads as -1 and becomes 65535.
			int offset = 65536;
			i += offset;
		}

		// Depending on "increaseByOne" the value is either increased or decreased by 1
		if (increaseByOne) {
			i += 1;
		} else {
			i -= 1;
		}

		// validation
		format.parseObject(String.valueOf(i));

		byte[] modByteArray = ByteBuffer.allocate(2).putShort((short) i).array();
		format.checkAgainstUpperLimit(modByteArray, this.cafFileName);
		format.checkAgainstLowerLimit(modByteArray, this.cafFileName);
		return modByteArray;
	}

	@SuppressWarnings("restriction")
	private byte[] increaseOrDecreaseInt32(byte[] byteArray, TSign sign, boolean increaseByOne)
			throws ParseException, EsysException {
		ByteBuffer wrap = ByteBuffer.wrap(byteArray);
		Integer num = wrap.getInt();
		// A long holds unsigned values up to 4294967295 plus one without overflow.
		long i = num;

		// For unsigned values add 2^32 so that the two's complement becomes clear
		if (sign == TSign.UNSIGNED && i < 0) {
			long offset = 4294967296L;
			i += offset;
		}

		// Depending on "increaseByOne" the value is either increased or decreased by 1
		if (increaseByOne) {
			i += 1;
		} else {
			i -= 1;
		}

		// validation
		format.parseObject(String.valueOf(i));

		byte[] modByteArray = ByteBuffer.allocate(4).putInt((int) i).array();
		format.checkAgainstUpperLimit(modByteArray, this.cafFileName);
		format.checkAgainstLowerLimit(modByteArray, this.cafFileName);
		return modByteArray;
	}

	@SuppressWarnings("restriction")
	private byte[] increaseOrDecreaseInt64(byte[] byteArray, TSign sign, boolean increaseByOne)
			throws ParseException, EsysException {
		ByteBuffer wrap = ByteBuffer.wrap(byteArray);
		Long num = wrap.getLong();
		// BigInteger is used because unsigned 64-bit values go beyond the range of long.
		BigInteger i = BigInteger.valueOf(num);

		// For unsigned values add 2^64 so that the two's complement becomes clear
		if (sign == TSign.UNSIGNED && i.signum() == -1) {
			BigInteger offset = AbstractCafByteArrayFormat.UINT64_MAX.add(BigInteger.ONE);
			i = i.add(offset);
		}

		// Depending on "increaseByOne" the value is either increased or decreased by 1
		if (increaseByOne) {
			i = i.add(BigInteger.ONE);
		} else {
			i = i.subtract(BigInteger.ONE);
		}

		// validation
		format.parseObject(String.valueOf(i));

		// longValue() keeps the low 64 bits, so 2^64 - 1 is written back as all 0xFF bytes.
		Long longValue = i.longValue();
		byte[] modByteArray = ByteBuffer.allocate(8).putLong(longValue).array();
		format.checkAgainstUpperLimit(modByteArray, this.cafFileName);
		format.checkAgainstLowerLimit(modByteArray, this.cafFileName);
		return modByteArray;
	}

	@SuppressWarnings("restriction")
	private byte[] increaseOrDecreaseFloat(byte[] byteArray, boolean increaseByOne)
			throws ParseException, EsysException {
		// Depending on "increaseByOne" the value is either increased or decreased by 1
		ByteBuffer wrap = ByteBuffer.wrap(byteArray);
		Float value = wrap.getFloat();
		if (increaseByOne) {
			value += 1.0f;
		} else {
			value -= 1.0f;
		}

		// validation
		format.parseObject(String.valueOf(value));

		byte[] modByteArray = ByteBuffer.allocate(4).putFloat(value).array();
		format.checkAgainstUpperLimit(modByteArray, this.cafFileName);
		format.checkAgainstLowerLimit(modByteArray, this.cafFileName);
		return modByteArray;
	}

	@SuppressWarnings("restriction")
	private byte[] increaseOrDecreaseDouble(byte[] byteArray, boolean increaseByOne)
			throws ParseException, EsysException {
		// Depending on "increaseByOne" the value is either increased or decreased by 1
		ByteBuffer wrap = ByteBuffer.wrap(byteArray);
		Double value = wrap.getDouble();
		if (increaseByOne) {
			value += 1.0d;
		} else {
			value -= 1.0d;
		}

		// validation
		format.parseObject(String.valueOf(value));

		byte[] modByteArray = ByteBuffer.allocate(8).putDouble(value).array();
		format.checkAgainstUpperLimit(modByteArray, this.cafFileName);
		format.checkAgainstLowerLimit(modByteArray, this.cafFileName);
		return modByteArray;
	}
}
