package com.torvatec.prodias.mcd;

import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDTextTableElement;
import asam.d.MCDValue;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Represents a <code>DATA-OBJECT-PROP/COMPU-METHOD/COMPU-INTERNAL-TO-PHYS/COMPU-SCALES/COMPU-SCALE</code>
 * section of an ODX file.
 */
public class TextTableElement implements MCDTextTableElement, Serializable {

	/**
	 * <p>ALLOWED_DATA_TYPES is a <code>List</code>.</p>
	 */
	private final static List<Integer> ALLOWED_DATA_TYPES = Arrays.asList(
			7,
			11,
			14,
			3,
			4,
			5
	);

	/**
	 * <p>assertAllowedCodedDataType.</p>
	 *
	 * @param pDataType a int.
	 * @throws ParameterizationException if any.
	 */
	public static void assertAllowedCodedDataType(int pDataType) throws ParameterizationException {
		// The int is boxed to Integer for the lookup, so contains compares by value.
		if (!ALLOWED_DATA_TYPES.contains(pDataType)) {
			throw new ParameterizationException(Error.VALUE_TYPE_MISMATCH, "invalid physical parameter type "
					+ "for texttable element:'" + pDataType + "', allowed values according to MCD-2 are:"
					+ ALLOWED_DATA_TYPES);
		}
	}

	/**
	 * <p>assertAllowedPhysicalDataType.</p>
	 *
	 * @param pDataType a int.
	 * @throws ParameterizationException if any.
	 */
	public static void assertAllowedPhysicalDataType(int pDataType) throws ParameterizationException {
		// The physical side accepts only the single type 14, while the coded side accepts six
		// types.
		if (14 != pDataType) {
			throw new ParameterizationException(Error.VALUE_TYPE_MISMATCH, "invalid physical parameter type "
					+ "for texttable element:'" + pDataType + "', allowed values according to MCD-2 are:"
					+ 14);
		}
	}
	
	/**
	 * <p>mInterval is an <code>asam.d.MCDInterval</code>.</p>
	 */
	private MCDInterval mInterval;

	/**
	 * <p>mLongName is a <code>String</code>.</p>
	 */
	private String mLongName;

	/**
	 * <p>mLongNameID is a <code>String</code>.</p>
	 */
	private String mLongNameID;

	/**
	 * This is the COMPU-SCALE/COMPU-INVERSE-VALUE/V
	 *
	 */
	private MCDValue mCompuInverseValue;

	/**
	 * Creates a new <code>MCDTextTableElement</code> instance.
	 *
	 * @param pInterval           an <code>MCDInterval</code> value, not <code>null</code>
	 * @param pLongName           the long name, not <code>null</code>
	 * @param pLongNameID         the long name id, may be <code>null</code>
	 * @param pCompuInverseValue  the compu inverse value, may be <code>null</code>
	 */
	public TextTableElement(MCDInterval pInterval, String pLongName, String pLongNameID, MCDValue pCompuInverseValue) {
		// Interval and long name are required; the long name ID and the inverse value may be null.
		Precondition.notNull(pInterval, "Interval");
		Precondition.notNull(pLongName, "LongName");
		mInterval = pInterval;
		mLongName = pLongName;
		mLongNameID = pLongNameID;
		mCompuInverseValue = pCompuInverseValue;
	}

	/** {@inheritDoc} */
	@Override
	public MCDInterval getInterval() throws MCDException {
		MCDPrecondition.isAvailable(mInterval);
		return mInterval;
	}

	/** {@inheritDoc} */
	@Override
	public String getLongName() throws MCDException {
		return mLongName;
	}

	/**
	 * <p>getLongNameID.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 * @throws asam.d.MCDException if the long name id is not available.
	 */
	public String getLongNameID() throws MCDException {
		// Unlike getCompuInverseValue, which returns null directly, a missing long name ID goes
		// through the availability check.
		MCDPrecondition.isAvailable(mLongNameID);
		return mLongNameID;
	}

	/**
	 * <p>getObjectType.</p>
	 *
	 * @return a int.
	 * @throws asam.d.MCDException if any.
	 */
	public int getObjectType() throws MCDException {
		return 1203;
	}

    /**
     * <p>getCompuInverseValue.</p>
     *
     * @return the compu inverse value, may be <code>null</code>.
     */
	public MCDValue getCompuInverseValue() {
		return mCompuInverseValue;
	}
    
	/** {@inheritDoc} */
	@Override
	public String toString() {
		// The long name ID and the inverse value are left out of this text, so two elements that
		// differ only in those print alike.
		return "DefaultMCDTextTableElement{"
				+ "longName='" + mLongName + '\''
				+ ", interval=" + mInterval + '}';
	}
}
