package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.internal.DataConversion;
import com.torvatec.psdz.common.base.Precondition;

import java.util.HashMap;
import java.util.Map;

//@formatter:off
/**
 * IDLightBasisTA acts as basic data holder for Tas
 * <p>
 * with 'light-weight' data content.
 */
//@formatter:on

public abstract class IDLightBasisTA extends TA {

	/** The data table. */
	protected final Map<Integer, byte[]> mMapIdentifierToData = new HashMap<>();

	/**
	 * Instantiates a new IDLightBasisTA.
	 */
	public IDLightBasisTA() {
	}

	/**
	 * Copy constructor.
	 *
	 * @param pIDLightBasisTA the ID light basis TA
	 */
	public IDLightBasisTA(IDLightBasisTA pIDLightBasisTA) {
		super(pIDLightBasisTA);
		Precondition.notNull(pIDLightBasisTA.mMapIdentifierToData, "mDataTable");
		// Only the map entries are duplicated, so the copy shares every byte array with the
		// source.
		mMapIdentifierToData.putAll(pIDLightBasisTA.mMapIdentifierToData);
	}

	/**
	 * Instantiates a new ID light basis TA and sets the content of a table.
	 *
	 * @param pDataTable the table of data
	 */
	public IDLightBasisTA(Map<Integer, byte[]> pDataTable) {
		Precondition.notNull(pDataTable, "pDataTable");
		mMapIdentifierToData.putAll(pDataTable);
	}

	/**
	 * Puts a table into this object.
	 *
	 * @param pDataTable the table of data
	 */
	public void putDataTable(Map<Integer, byte[]> pDataTable) {
		// Entries with ids already present are overwritten. A null table throws
		// NullPointerException here, whereas the constructor rejects it through Precondition.
		mMapIdentifierToData.putAll(pDataTable);
	}

	/**
	 * Returns a copy of the table of data.
	 *
	 * @return the table of data
	 */
	public Map<Integer, byte[]> getDataTable() {
		// Callers get a new map and cannot add or remove entries in the table, but the byte arrays
		// inside are shared.
		return new HashMap<>(mMapIdentifierToData);
	}

	/**
	 * Converts the identifier within a data table to a formatted hex String.
	 *
	 * @return the converted String.
	 */
	public String idTableToString() {
		StringBuilder sbuf = new StringBuilder();

		// Ids follow HashMap order, so their order is not fixed. They are joined with commas
		// without spaces, and an empty table gives "".
		for (Integer dataID : mMapIdentifierToData.keySet()) {

			if (sbuf.length() > 0) {
				sbuf.append(',');
			}
			sbuf.append(DataConversion.getFourDigitHex(dataID.intValue()));
		}
		return sbuf.toString();
	}

	/**
	 * Gets the total number of data bytes.
	 *
	 * @return the total number of data bytes.
	 */
	public int getTotalDataBytes() {
		if (mMapIdentifierToData == null) {
			return 0;
		}
		int totalDataBytes = 0;

		// The sum is an int, so a total above Integer.MAX_VALUE bytes wraps around.
		for (byte[] data : mMapIdentifierToData.values()) {
			if (data != null) {
				totalDataBytes += data.length;
			}
		}
		return totalDataBytes;
	}
}
