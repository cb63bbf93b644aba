package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.common.base.Precondition;

import java.util.Map;

/**
 * Light version of TAIDBackupTA. Holds IDs (DataIDs) and the corresponding
 * backup data.
 *
 */
public class IDBackupLightTA extends IDBackupRestoreLightTA {
	public IDBackupLightTA() {
		super();
	}
	
    public static final String XMLELEMENTNAME = "idBackupLightTA"; //$NON-NLS-1$
	
    public IDBackupLightTA(IDBackupLightTA pBackupLightTA) {
    	super(pBackupLightTA);
    }

	/**
	 * @param pDataTable data identifier (Integer -> DataID of CC_ID_DATA)
	 * to data (byte[])
	 */
	public IDBackupLightTA(Map<Integer, byte[]> pDataTable) {
		// Copies the entries, but the byte arrays are shared with the caller's map.
		super(pDataTable);
	}

	/**
	 * Add an Identifier with its corresponding Data
	 * 
	 * @param pDataID Identifier
	 *            (DataID of CC_ID_DATA)
	 * @param pData
	 *            backup data
	 */
	public void add(Integer pDataID, byte[] pData) {
		Precondition.notNull(pDataID, "pDataID");//$NON-NLS-1$
		// Null IDs are rejected but null data is accepted. Adding an existing ID replaces its
		// earlier data.
		mMapIdentifierToData.put(pDataID, pData);
	}
	
	
}
