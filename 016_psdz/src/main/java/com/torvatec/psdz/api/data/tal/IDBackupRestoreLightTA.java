package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.internal.DataConversion;
import com.torvatec.psdz.common.base.Precondition;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for Light version of memory backup and restore TAs. Holds IDs
 * (DataIDs) and the corresponding backup data.
 *
 */
public abstract class IDBackupRestoreLightTA extends TA {
	/**
	 * Set of identifiers identifying the memory to be saved (dataIDs)
	 */
	protected final Map<Integer, byte[]> mMapIdentifierToData = new HashMap<>();

	/**
	 * The ctor.
	 */
	public IDBackupRestoreLightTA() {
		super();
	}
	
	
	/**
	 * @param pIDBackupRestoreLightTA the TA whose data identifiers and data are copied
	 */
	public IDBackupRestoreLightTA(IDBackupRestoreLightTA pIDBackupRestoreLightTA) {
		super(pIDBackupRestoreLightTA);

		Precondition.notNull(pIDBackupRestoreLightTA.mMapIdentifierToData, "mDataTable");//$NON-NLS-1$
		mMapIdentifierToData.putAll(pIDBackupRestoreLightTA.mMapIdentifierToData);
	}

	public IDBackupRestoreLightTA(Map<Integer, byte[]> pDataTable) {
		Precondition.notNull(pDataTable, "pDataTable");//$NON-NLS-1$
		mMapIdentifierToData.putAll(pDataTable);
	}
	
	public Map<Integer, byte[]> getDataTable() {
		// Returns a new map, so adding or removing entries does not touch this TA, but the byte
		// arrays inside are shared.
		return new HashMap<>(mMapIdentifierToData);
	}

	/**
	 * Returns a string list of DataIDs in the TA.
	 * @return String list with DataIDs
	 */
	public String idTableToString() {
		StringBuilder sbuf = new StringBuilder();

		// HashMap iteration order is unspecified, so the order of IDs in the output is not fixed.
		// IDs are separated by single commas, with none trailing.
		for(Integer dataID : mMapIdentifierToData.keySet()) {
			if (sbuf.length() > 0) {
				sbuf.append(',');
			}
			sbuf.append(DataConversion.getFourDigitHex(dataID));
		}
		return sbuf.toString();
	}

	/**
	 * Number of bytes of all the data.
	 * 
	 * @return sum of bytes of the data
	 */
	public int getTotalDataBytes() {
		if (mMapIdentifierToData == null) {
			return 0;
		}
		int sumDataBytes = 0;
		// For two entries of 4 and 10 bytes, the result is 14.
		for (byte[] data : mMapIdentifierToData.values()) {
			if (data != null) {
				sumDataBytes += data.length;
			}
		}
		return sumDataBytes;
	}
}
