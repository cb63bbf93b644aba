/*
 * Carries header data (VIN, creation time, author, signature) behind setters that reject null and,
 * for the VIN, anything failing a check-digit test. isValidVIN and calculateVINChecksum compute a
 * weighted modulo-11 check character from the letter and weight tables filled in the static block.
 * calculateModulo36Checksum computes a separate base-36 check character. getAsXMLForSVT and
 * parseFromSVTXML write and read a header element, and mIsVinOptional decides whether its VIN
 * attribute is required.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class Header
{
	public static final int VIN_LENGTH = 17;

	/**
	 * Zero-based position of the check character, the ninth of seventeen.
	 */
	public static final int VIN_CHECK_INDEX = 8;

	/**
	 * Maps each single uppercase letter and digit to its value for the modulo-11 check; filled in
	 * the static block.
	 */
	private static final Map VIN_VALUES = new HashMap();

	private static final int[] VIN_WEIGHTS;

	private static final String HEADER = "header";

	private static final String VINLONG = "vinLong";

	private static final String DATE = "date";

	private static final String TIME = "time";

	private static final String CREATEDBY = "createdBy";

	private String mVIN;

	/**
	 * mCreated defaults to the moment the header is built, and mCreatedBy and mSignature default
	 * to empty strings; their setters reject null, so those three getters never return null.
	 */
	private Date mCreated = new Date();

	private String mCreatedBy = "";

	private String mSignature = "";

	/**
	 * Only getAsXMLForSVT and parseFromSVTXML read this; setVIN validates in every case.
	 */
	private boolean mIsVinOptional = false;

	public Header()
	{
		this(false);
	}

	public Header(boolean pIsVinOptional)
	{
		mIsVinOptional = pIsVinOptional;
	}

	/**
	 * Non-strings (including null), wrong lengths and text not matched by StandardFA.ALPHANUMERIC
	 * are rejected before the check digit is computed; the digit is then compared with the
	 * character at index 8.
	 */
	public static boolean isValidVIN(Object pVIN)
	{
		if (!(pVIN instanceof String))
		{
			return false;
		}

		String vin = (String) pVIN;

		if (vin.length() != VIN_LENGTH)
		{
			return false;
		}

		if ((StandardFA.ALPHANUMERIC.matcher(vin)).matches() == false)
		{
			return false;
		}

		char checkdigit = calculateVINChecksum(vin);

		return checkdigit == vin.charAt(VIN_CHECK_INDEX);

	}

	/**
	 * Multiplies each character's table value by its position weight, sums the products and
	 * reduces the sum modulo 11; a remainder of 10 becomes 'X' and any other remainder becomes its
	 * digit. For example, a sum of 351 gives remainder 10, so 'X', and a sum of 100 gives '1'.
	 * Letters are uppercased before lookup, and any character missing from the table throws. The
	 * weight at index 8 is 0, so the check character never affects its own sum.
	 */
	public static char calculateVINChecksum(String pVIN)
	{

		if (pVIN == null || pVIN.length() != VIN_LENGTH)
		{
			throw new PSdZArgumentException("L_2_2", 149, new StringBuffer().append("invalid VIN ").append(pVIN)
					.toString(), -1, null, pVIN);
		}

		int checksum = 0;

		for (int i = 0; i < VIN_LENGTH; i++)
		{
			Integer value = (Integer) VIN_VALUES.get(pVIN.substring(i, i + 1).toUpperCase());
			if (value == null)
			{
				throw new PSdZArgumentException("L_2_1", 149, new StringBuffer().append("invalid VIN ").append(pVIN)
						.toString(), -1, null, pVIN);
			}

			int weightedValue = value.intValue() * VIN_WEIGHTS[i];
			checksum += weightedValue;
		}

		char checkdigit;
		if (checksum % 11 == 10)
		{
			checkdigit = 'X';
		}
		else
		{
			checkdigit = (char) ('0' + checksum % 11);
		}

		return checkdigit;
	}

	/**
	 * @param pVIN
	 *            vehicle identification number
	 * @return String: Modulo36CheckSum for a given vin
	 */
	public static String calculateModulo36Checksum(String pVIN)
	{
		if (pVIN == null || pVIN.length() != VIN_LENGTH)
		{
			throw new PSdZArgumentException("L_2_2", 149, new StringBuffer().append("invalid vin ").append(pVIN)
					.toString(), -1, null, pVIN);
		}

		int checksum = 0;
		// Sums the characters at even indexes 0 to 16, triples that sum, adds the characters at
		// odd indexes and reduces the total modulo 36; for example, a total of 40 gives 4,
		// returned as "4", and 35 gives "Z".
		for (int i = 0, n = pVIN.length(); i < n; i = i + 2)
		{
			checksum = checksum + getValue(pVIN.charAt(i));
		}
		checksum = checksum * 3;
		for (int i = 1, n = pVIN.length(); i < n; i = i + 2)
		{
			checksum = checksum + getValue(pVIN.charAt(i));
		}
		checksum = checksum % 36;

		return getDigit(checksum);
	}

	/**
	 * @param pDigit
	 *            character of the VIN
	 * @return value of the character used for the modulo 36 checksum
	 */
	private static int getValue(char pDigit)
	{
		int back = 0;
		// Characters below ':' (the digits) map to 0–9, and every other character is taken as an
		// uppercase letter, so 'A' gives 10 and 'Z' gives 35; no other input is checked.
		if (pDigit < ':')
		{
			back = pDigit - 48;
		}
		else
		{
			back = pDigit - 65 + 10;
		}
		return back;
	}

	/**
	 * @param pValue
	 *            checksum value
	 * @return the checksum value as a one character String
	 */
	private static String getDigit(int pValue)
	{
		char[] digits = new char[1];
		// Inverse of getValue for 0–35: values under 10 become '0'–'9', and 10–35 become 'A'–'Z'.
		if (pValue < 10)
		{
			digits[0] = (char) (pValue + 48);
		}
		else
		{
			digits[0] = (char) (pValue - 10 + 65);
		}
		return new String(digits);
	}

	public String getVIN()
	{
		return mVIN;
	}

	public void setVIN(String pVIN)
	{
		if (isValidVIN(pVIN) == false)
		{
			throw new PSdZArgumentException("L_2_2", 149, new StringBuffer().append("VIN ").append(pVIN).append(
					" not valid").toString(), -1, null, pVIN);
		}
		mVIN = pVIN;
	}

	public Date getCreated()
	{
		return mCreated;
	}

	public void setCreated(Date pCreated)
	{
		if (pCreated == null)
		{
			throw new PSdZArgumentException("L_2_1", 150, "creation date must not be null", -1);
		}
		mCreated = pCreated;
	}

	public String getCreatedBy()
	{
		return mCreatedBy;
	}

	public void setCreatedBy(String pCreatedBy)
	{
		if (pCreatedBy == null)
		{
			throw new PSdZArgumentException("L_2_1", 151, "CreatedBy must not be null", -1);
		}
		mCreatedBy = pCreatedBy;
	}

	public String getSignature()
	{
		return mSignature;
	}

	public void setSignature(String pSignature)
	{
		if (pSignature == null)
		{
			throw new PSdZArgumentException("L_2_1", 152, "signature must not be null", -1);
		}
		mSignature = pSignature;
	}

	public void getAsXMLForSVT(TransformerHandler pHandler) throws SAXException
	{
		{
			AttributesImpl headerAttr = new AttributesImpl();

			// When the VIN is required, the attribute is written even if no VIN was ever set; date
			// and time use the default time zone.
			if (mIsVinOptional == false || getVIN() != null)
			{
				headerAttr.addAttribute("", "", VINLONG, "CDATA", getVIN());
			}
			DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
			DateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");
			headerAttr.addAttribute("", "", DATE, "CDATA", dateFormatter.format(getCreated()));
			headerAttr.addAttribute("", "", TIME, "CDATA", timeFormatter.format(getCreated()));
			headerAttr.addAttribute("", "", CREATEDBY, "CDATA", getCreatedBy());
			pHandler.startElement("", "", HEADER, headerAttr);

			pHandler.endElement("", "", HEADER);
		}
	}

	public void parseFromSVTXML(Element pHeader) throws ParseException
	{
		DateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateTime = new StringBuffer().append(pHeader.getAttribute(DATE)).append(" ").append(
				pHeader.getAttribute(TIME)).toString();

		// When the VIN is required, a missing vinLong reads as an empty string, which setVIN
		// rejects. The VIN is stored before the date is parsed, so a bad or missing date throws
		// ParseException but still leaves the new VIN in place.
		if (mIsVinOptional == false || pHeader.hasAttribute(VINLONG))
		{
			setVIN(pHeader.getAttribute(VINLONG));
		}

		setCreated(parser.parse(dateTime));
		setCreatedBy(pHeader.getAttribute(CREATEDBY));
	}

	static
	{
		VIN_VALUES.put("A", new Integer(1));
		VIN_VALUES.put("B", new Integer(2));
		VIN_VALUES.put("C", new Integer(3));
		VIN_VALUES.put("D", new Integer(4));
		VIN_VALUES.put("E", new Integer(5));
		VIN_VALUES.put("F", new Integer(6));
		VIN_VALUES.put("G", new Integer(7));
		VIN_VALUES.put("H", new Integer(8));
		VIN_VALUES.put("I", new Integer(0));
		VIN_VALUES.put("J", new Integer(1));
		VIN_VALUES.put("K", new Integer(2));
		VIN_VALUES.put("L", new Integer(3));
		VIN_VALUES.put("M", new Integer(4));
		VIN_VALUES.put("N", new Integer(5));
		VIN_VALUES.put("O", new Integer(0));
		VIN_VALUES.put("P", new Integer(7));
		VIN_VALUES.put("Q", new Integer(0));
		VIN_VALUES.put("R", new Integer(9));
		VIN_VALUES.put("S", new Integer(2));
		VIN_VALUES.put("T", new Integer(3));
		VIN_VALUES.put("U", new Integer(4));
		VIN_VALUES.put("V", new Integer(5));
		VIN_VALUES.put("W", new Integer(6));
		VIN_VALUES.put("X", new Integer(7));
		VIN_VALUES.put("Y", new Integer(8));
		VIN_VALUES.put("Z", new Integer(9));

		int i = 0;

		for (i = 0; i < 10; i++)
		{
			VIN_VALUES.put(new String(new char[]
			{ (char) ('0' + i) }), new Integer(i));
		}

		VIN_WEIGHTS = new int[VIN_LENGTH];

		// Weights run 8, 7, …, 2 for indexes 0–6, 10 at index 7, 0 at the check position 8, and 9,
		// 8, …, 2 for indexes 9–16.
		for (i = 0; i < 7; i++)
		{
			VIN_WEIGHTS[i] = 8 - i;
		}
		VIN_WEIGHTS[7] = 10;
		VIN_WEIGHTS[8] = 0;
		for (i = 9; i < VIN_LENGTH; i++)
		{
			VIN_WEIGHTS[i] = 18 - i;
		}
	}
}
