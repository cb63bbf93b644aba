package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.svb.FSCBestellInfo;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;

/**
 * 向ECU传输FSC的TA。
 * FSCDeploy sub table implementation.
 */
public class FSCDeployTA extends TA {

	/**
	 * Creates a new FSCDeployTA object.
	 */
	public FSCDeployTA() {
	}

	/**
	 * Creates a new FSCDeployTA object.
	 * 
	 * @param pFSCDeployTA FSCDeployTA成员
	 */
	public FSCDeployTA(FSCDeployTA pFSCDeployTA) {
		super(pFSCDeployTA);

		// The FSC and certificate arrays are copied element by element, so the new TA never shares
		// them with the source. A null array stays null.
		if (pFSCDeployTA.mFSC != null) {
			mFSC = new byte[pFSCDeployTA.mFSC.length];
			System.arraycopy(pFSCDeployTA.mFSC, 0, mFSC, 0, pFSCDeployTA.mFSC.length);
		}

		if (pFSCDeployTA.mFSCCert != null) {
			mFSCCert = new byte[pFSCDeployTA.mFSCCert.length];
			System.arraycopy(pFSCDeployTA.mFSCCert, 0, mFSCCert, 0, pFSCDeployTA.mFSCCert.length);
		}

		mAction = pFSCDeployTA.mAction;
		mErrorFlag = pFSCDeployTA.mErrorFlag;
		mErrorFlagSet = pFSCDeployTA.mErrorFlagSet;

		// The application ID and the action are shared references. Each set flag is copied with
		// its value, so the copy can still tell an unset field from one set to 0 or null.
		mApplicationID = pFSCDeployTA.mApplicationID;
		mApplicationNoSet = pFSCDeployTA.mApplicationNoSet;

		mUpdateIndex = pFSCDeployTA.mUpdateIndex;
		mUpdateIndexSet = pFSCDeployTA.mUpdateIndexSet;
		mPosition = pFSCDeployTA.mPosition;
		mPreHWDeinstall = pFSCDeployTA.mPreHWDeinstall;
		mBestellInfo = pFSCDeployTA.mBestellInfo;
	}

	/** FSC is deployed before the HW deinstall */
	private boolean mPreHWDeinstall;

	public boolean isPreHWDeinstall() {
		return mPreHWDeinstall;
	}

	public void setPreHWDeinstall(boolean pPreHWDeinstall) {
		mPreHWDeinstall = pPreHWDeinstall;
	}

	/** 提供的FSC的位置 */
	private int mPosition;

	/** 提供的FSC的错误标识 */
	private int mErrorFlag;

	/** 错误标识已被设置 */
	private boolean mErrorFlagSet;

	/** FSC的FSC数字描述 */
	private byte[] mFSC;

	/** FSC的FSC签名 */
	private byte[] mFSCCert;

	/** FEM-AppID */
	private SWTApplicationID mApplicationID;

	/** FEM-AppID已被设置 (是和否) */
	private boolean mApplicationNoSet;

	/** FSC存储在FEM的位置索引 */
	private int mUpdateIndex;

	/** FSC存储在FEM的位置索引(已被设置) */
	private boolean mUpdateIndexSet;

	/** FSC行为 */
	private SWTActionType mAction;

    private FSCBestellInfo mBestellInfo;

	/**
	 * FSCDeployTA sub table APPLICATIONID implementation.
	 * 
	 * @return SWTApplicationID
	 * 
	 */
	public SWTApplicationID getApplicationID() {
		return mApplicationID;
	}

	/**
	 * FSCDeployTA sub table UPDATEINDEX (For FEMs) implementation.
	 * 
	 * @return 在FEM的存储此FSC的指标
	 */
	public int getUpdateIndex() {
		return mUpdateIndex;
	}

	/**
	 * FSCDeployTA sub table FSCCERT implementation.
	 * 
	 * @return FSC 确认
	 */
	public byte[] getFSCCert() {
		return mFSCCert;
	}

	/**
	 * FSCDeployTA sub table POSITION implementation.
	 * 
	 * @return FSC的位置
	 */
	public int getPosition() {
		return mPosition;
	}

	/**
	 * FSCDeployTA sub table POSITION implementation.
	 * 
	 * @param pPosition
	 *            FSC的位置
	 */
	public void setPosition(int pPosition) {
		// Position has no set flag, so the default 0 cannot be told apart from an explicit 0.
		mPosition = pPosition;
	}

	/**
	 * FSCDeployTA sub table APPLICATIONID implementation.
	 * 
	 * @param pApplicationNo
	 *            APPLICATIONID
	 */
	public void setApplicationID(SWTApplicationID pApplicationNo) {
		mApplicationID = pApplicationNo;
		// Marks the ID as supplied even when pApplicationNo is null. No method clears this flag
		// again.
		mApplicationNoSet = true;
	}

	/**
	 * FSCDeployTA sub table UPDATEINDEX (For FEMs) implementation.
	 * 
	 * @param pUpdateIndex
	 *            在FEM的存储此FSC的指标
	 */
	public void setUpdateIndex(int pUpdateIndex) {
		mUpdateIndex = pUpdateIndex;
		// The flag separates an explicit index of 0 from the default 0. Once set, it stays true.
		mUpdateIndexSet = true;
	}

	/**
	 * FSCDeployTA sub table FSCCERT implementation.
	 * 
	 * @param pFSCCert
	 *            FSC 确认
	 */
	public void setFSCCert(byte[] pFSCCert) {
		mFSCCert = pFSCCert;
	}

	/**
	 * FSCDeployTA sub table ERRORFLAG implementation.
	 * @return ERRORFLAG
	 */
	public int getErrorFlag() {
		return mErrorFlag;
	}

	/**
	 * FSCDeployTA sub table ERRORFLAG implementation.
	 * 
	 * @param pErrorFlag ERRORFLAG
	 */
	public void setErrorFlag(int pErrorFlag) {
		mErrorFlag = pErrorFlag;
		// The flag separates an explicit error flag of 0 from the default 0. Once set, it stays
		// true.
		mErrorFlagSet = true;
	}

	/**
	 * FSCDeployTA sub table FSC implementation.
	 * 
	 * @return FSC内容
	 */
	public byte[] getFSC() {
		return mFSC;
	}

	/**
	 * FSCDeployTA sub table FSC implementation.
	 * 
	 * @param pFSC
	 *            FSC内容
	 */
	public void setFSC(byte[] pFSC) {
		// Stores the caller's array itself, unlike the copy constructor. Later edits by the caller
		// show in this TA.
		mFSC = pFSC;
	}

	/**
	 * FSCDeployTA sub table ACTION implementation.
	 * 
	 * @return FSC行为
	 */
	public SWTActionType getAction() {
		return mAction;
	}

	/**
	 * FSCDeployTA sub table ACTION implementation.
	 * 
	 * @param pAction
	 *            FSC行为
	 */
	public void setAction(SWTActionType pAction) {
		mAction = pAction;
	}

	/**
	 * @return true 则表明ErrorFlag已被设置
	 */
	public boolean isErrorFlagSet() {
		return mErrorFlagSet;
	}

	/**
	 * @return true 则表明ApplicationID已被设置
	 */
	public boolean isApplicationNoSet() {
		return mApplicationNoSet;
	}

	/**
	 * @return true 则表明UpdateIndex已被设置
	 */
	public boolean isUpdateIndexSet() {
		return mUpdateIndexSet;
	}

	public FSCBestellInfo getBestellInfo() {
		return mBestellInfo;
	}

	public void setBestellInfo(FSCBestellInfo pBestellInfo) {
		mBestellInfo = pBestellInfo;
	}
}
