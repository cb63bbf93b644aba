/*
 * Mutable holder that joins an application ID with its certificate status, its status, its type
 * and a backup flag; each field is set and read independently.
 */
package com.torvatec.psdz.api.data.swt;

public class SWIDStatus {

	/**
	 * {@link SWTApplicationID}
	 */
	private SWTApplicationID mSWID = null;

	/**
	 * {@link FSCSCertStatus}
	 */
	private FSCSCertStatus mFSCSCertStatus = null;

	/**
	 * {@link FSCSStatus}
	 */
	private FSCSStatus mFSCStatus = null;

	/**
	 * {@link SWTType}
	 */
	private SWTType mSWTType = null;

	/**
	 * Stays false until setBackupPossible is called; the object fields start as null, so callers
	 * must handle null until they are set.
	 */
	private boolean mBackupPossible = false;

	public SWTApplicationID getSWID() {
		return mSWID;
	}

	public FSCSCertStatus getFSCSCertStatus() {
		return mFSCSCertStatus;
	}

	public FSCSStatus getFSCStatus() {
		return mFSCStatus;
	}

	public SWTType getSWTType() {
		return mSWTType;
	}

	public void setSWID(SWTApplicationID pSWID) {
		mSWID = pSWID;
	}

	public void setFSCSCertStatus(FSCSCertStatus pFSCSCertStatus) {
		mFSCSCertStatus = pFSCSCertStatus;
	}

	public void setFSCStatus(FSCSStatus pFSCStatus) {
		mFSCStatus = pFSCStatus;
	}

	public void setSWTType(SWTType pSWTType) {
		mSWTType = pSWTType;
	}

	public boolean isBackupPossible() {
		return mBackupPossible;
	}

	public void setBackupPossible(boolean pBackupPossible) {
		mBackupPossible = pBackupPossible;
	}

}
