package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.BaseList;

import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The Class StandardMVT.
 */
public class StandardMVT {

	private static final Logger sLogger = Logger.getLogger(StandardSVT.class);

	public static final int MIN_VERSION = 0;
	public static final int MAX_VERSION = 255;

	private static final int MAX_ECUS = 255;

	public static final int HO_SIGNATURE_SIZE = 6;

	private static final int SVT_HEADER_SIZE = 3;
	private static final int ECU_HEADER_SIZE = 3;

	private static final int HO_SIGNATURE_DATE_SIZE = 4;
	private static final int HO_SIGNATURE_TOTAL_SIZE = 10;

	private static final String HO_FORMAT = "ddMMyyyy";

	private int mVersion;

	/** The ECU's having a unique diagnosis address */
	private List mECUs = new ECUList();

	/**
	 * Instantiates a new standard mvt.
	 */
	public StandardMVT() {
	}

	/**
	 * @param pECUs The ECU's
	 */
	public StandardMVT(ECU[] pECUs) {
		// Each ECU passes the ECUList checks, so an invalid ECU, a duplicate address or a 256th
		// ECU makes this constructor throw. A null array throws NullPointerException.
		for (int i = 0; i < pECUs.length; i++) {
			mECUs.add(pECUs[i]);
		}
	}

	/**
	 * Checks if this object is valid.
	 *
	 * @return true, if this object is valid
	 */
	public boolean isValid() {
		return isStandardValid();
	}

	/**
	 * Checks if this Standard-object is valid.
	 *
	 * @return true, if this object is valid
	 */
	public final boolean isStandardValid() {
		// Always true, so getAsString never throws its state exception.
		return true;
	}

	private static boolean isValidECU(final Object pElement) {
		if (!(pElement instanceof ECU)) {
			return false;
		}
		return ((ECU) pElement).isValid();
	}

	/**
	 * MVT as string.
	 * 
	 * @return string representation of MVT
	 */
	public String getAsString() {
		if (!isStandardValid()) {
			throw new PSdZStateException("L_2_2", 226, "no valid MVT", -1);
		}
		StringBuffer sb = new StringBuffer();
		sb.append("MVT[ecus=").append(mECUs);
		sb.append("]");
		return sb.toString();
	}

	public int getVersion() {
		return mVersion;
	}

	public void setVersion(int pVersion) {
		if ((pVersion < MIN_VERSION) || (pVersion > MAX_VERSION)) {
			throw new PSdZArgumentException("L_2_2", 220, "version " + pVersion + " is out of range", -1, null,
					String.valueOf(pVersion));
		}
		mVersion = pVersion;
	}

	/**
	 * Return a list of objects of type {@link ECU}, the list is modifiable.
	 * 
	 * @return The ECUs having a unique diagnosis address
	 */
	public List getECUs() {
		// Returns the live list. Elements added through it are still checked by ECUList.
		return mECUs;
	}

	/**
	 * Set the ECUs, all previously set ECUs will be overwritten.
	 * 
	 * @param pECUs the new list of ECUs
	 */
	public void setECUs(List pECUs) {
		if (pECUs == null) {
			throw new PSdZArgumentException("L_2_1", 231, "ECU list must not be null", -1);
		}
		mECUs.clear();
		mECUs.addAll(pECUs);
	}

	private static class ECUList extends BaseList {

		@Override
		protected void checkElements(final Collection c) {
			// A bulk addition is rejected up front if the total would exceed 255 ECUs.
			if (size() + c.size() > MAX_ECUS) {
				throw new PSdZArgumentException("L_2_2", 235, "to many DiagAddresses", -1);
			}
			super.checkElements(c);
		}

		@Override
		protected void checkElement(final Object element) {
			if (!StandardMVT.isValidECU(element)) {
				throw new PSdZArgumentException("L_2_2", 236, element + " is not a valid ECU", -1, null,
						String.valueOf(element));
			}
			// Keeps the list at no more than 255 ECUs.
			if (size() >= MAX_ECUS) {
				throw new PSdZArgumentException("L_2_2", 237, "to many ECU's", -1);
			}
			// each ECU should have a unique diagnosis address
			int diagAddress = ((ECU) element).getPrimaryDiagAddress().getOffsetAsInt();
			// Only the offset of the primary diagnosis address is compared, and only against ECUs
			// already in the list.
			for (int i = 0, n = size(); i < n; i++) {
				ECU ecu = (ECU) get(i);
				if (ecu.getPrimaryDiagAddress().getOffsetAsInt() == diagAddress) {
					throw new PSdZArgumentException("L_2_2", 238, "duplicate ECU entry for diag address" + diagAddress,
							diagAddress, null, String.valueOf(diagAddress));
				}
			}
		}

	}

}
