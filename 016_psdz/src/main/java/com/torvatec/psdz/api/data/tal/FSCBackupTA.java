package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.swt.SWTApplicationID;

/**
 * FSC备份的TA。
 */
public class FSCBackupTA extends TA {

	/**
	 * Creates a new FSCBackupTA object.
	 */
	public FSCBackupTA() {
		// All three fields start null.
		mFSC = null;
		mApplicationID = null;
	}

	/**
	 * FSCBackupTA sub table ApplicationID implementation.
	 * 
	 * @return SWTApplicationID
	 */
	public SWTApplicationID getApplicationID() {
		return mApplicationID;
	}

	/**
	 * FSCBackupTA sub table FSC implementation.
	 * 
	 * @return FSC内容
	 */
	public byte[] getFSC() {
		return mFSC;
	}

	/**
	 * FSCBackupTA sub table FSC certificate implementation.
	 * 
	 * @return FSC证书的字节数组
	 */
	public byte[] getFSCCert() {
		return mFSCCert;
	}

	/**
	 * FSCBackupTA sub table APPLICATIONID implementation.
	 * 
	 * @param pApplicationID
	 *            SWT应用ID
	 */
	public void setApplicationID(SWTApplicationID pApplicationID) {
		mApplicationID = pApplicationID;
	}

	/**
	 * FSCBackupTA sub table FSC implementation.
	 * 
	 * @param pFSC
	 *            FSC内容
	 */
	public void setFSC(byte[] pFSC) {
		// Stores the caller's array itself. getFSC and getFSCCert hand out that same array, so
		// writes through either side change this TA.
		mFSC = pFSC;
	}

	/**
	 * FSCBackupTA sub table FSC certificate implementation.
	 * 
	 * @param pFSCCert
	 *            FSC证书的字节数组。
	 */
	public void setFSCCert(byte[] pFSCCert) {
		mFSCCert = pFSCCert;
	}

	private byte[] mFSC;

	private byte[] mFSCCert = null;

	private SWTApplicationID mApplicationID;
}
