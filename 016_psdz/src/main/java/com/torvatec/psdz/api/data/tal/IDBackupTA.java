package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

/**
 * ECU标识数据通道的备份。
 * IDBackupTA implementation.
 */
public class IDBackupTA extends TA {

	/**
	 * 内存对象标识符
	 */
	private byte[] mMemoryObjectIdentifier;

	/** 内存大小 */
	private long mMemorySize;

	/**
	 * 文件
	 */
	private String mSavedToFile;

	/**
	 * 设置SGBMID。
	 * 
	 * @param pSGBMID
	 *            不能为null
	 */
	public void setSGBMID(SGBMID pSGBMID) {
		// Any process class is accepted. Only null is rejected.
		if (pSGBMID == null) {
			throw new PSdZArgumentException("L_2_1", 201,
					"SGBMID must not be null", -1);
		}

		super.setSGBMID(pSGBMID);
	}

	/**
	 * Creates a new IDBackupTA object.
	 */
	public IDBackupTA() {
	}

    public IDBackupTA(IDBackupTA ta) {
        super(ta);

        // memory object identifier
        if (ta.mMemoryObjectIdentifier != null) {
            int memObjIdLength = ta.mMemoryObjectIdentifier.length;
            // A missing memory object identifier stays null in the copy.
            // The bytes are copied so the two TAs do not share the array.
            // The file name is shared, since String is immutable.
            this.mMemoryObjectIdentifier = new byte[memObjIdLength];
            System.arraycopy(ta.mMemoryObjectIdentifier, 0, this.mMemoryObjectIdentifier, 0, memObjIdLength);
        }

        this.mMemorySize = ta.mMemorySize;
        this.mSavedToFile = ta.mSavedToFile;
    }

	/**
	 * IDBackupTA sub table 「MEMORYOBJECTIDENTIFIER」 implementation
	 * @return 内存对象标识符
	 */
	public byte[] getMemoryObjectIdentifier() {
		return mMemoryObjectIdentifier;
	}

	/**
	 * IDBackupTA sub table 「MEMORYOBJECTIDENTIFIER」 implementation
	 * 
	 * @param pMemoryObjectIdentifier
	 *            内存对象标识符
	 */
	public void setMemoryObjectIdentifier(byte[] pMemoryObjectIdentifier) {
		// Stores the caller's array itself, unlike the copy constructor, so later edits by the
		// caller show here.
		mMemoryObjectIdentifier = pMemoryObjectIdentifier;
	}

	/**
	 * IDBackupTA sub table MEMORYSIZE implementation
	 * @return 内存大小
	 */
	public long getMemorySize() {
		return mMemorySize;
	}

	/**
	 * IDBackupTA sub table MEMORYSIZE implementation
	 * 
	 * @param pMemorySize
	 *            内存大小
	 */
	public void setMemorySize(long pMemorySize) {
		mMemorySize = pMemorySize;
	}

	/**
	 * IDBackupTA sub table 「SAVED_TO_FILE」 implementation.
	 * @return 文件名
	 */
	public String getSavedToFile() {
		return mSavedToFile;
	}

	/**
	 * IDBackupTA sub table 「SAVED_TO_FILE」 implementation.
	 * @param pSavedToFile 文件路径
	 */
	public void setSavedToFile(String pSavedToFile) {
		mSavedToFile = pSavedToFile;
	}
}
