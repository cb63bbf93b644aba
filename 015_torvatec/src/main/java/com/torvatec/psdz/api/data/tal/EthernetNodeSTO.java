/*
 * Mutable holder for a node's base variant, diagnostic address, bus, flash mode type, parent,
 * mode-change flag and consistency state, with no constructor logic or validation.
 */
package com.torvatec.psdz.api.data.tal;

public class EthernetNodeSTO {
	/**
	 * String fields start as null and booleans as false until set.
	 */
	private String mBasevariant;
	private String mDiagAddress;
	private String mBus;
	private String mFlashModeType;
	private String mMyParent;
	private boolean mModeChangeParent;
	private boolean mIsConsistent;
	private String mInconsistencyCause;
	
	/**
	 * Accessor names differ from the field name here: getBasevariantValue reads mBasevariant.
	 */
	public String getBasevariantValue() {
		return mBasevariant;
	}
	public void setBasevariantValue(String pBasevariant) {
		this.mBasevariant = pBasevariant;
	}
	public String getDiagAddress() {
		return mDiagAddress;
	}
	public void setDiagAddress(String pDiagAddress) {
		this.mDiagAddress = pDiagAddress;
	}
	public String getBus() {
		return mBus;
	}
	public void setBus(String pBus) {
		this.mBus = pBus;
	}
	public String getFlashModeType() {
		return mFlashModeType;
	}
	public void setFlashModeType(String pFlashModeType) {
		this.mFlashModeType = pFlashModeType;
	}
	public String getMyParent() {
		return mMyParent;
	}
	public void setMyParent(String pMyParent) {
		this.mMyParent = pMyParent;
	}
	public boolean isModeChangeParent() {
		return mModeChangeParent;
	}
	public void setModeChangeParent(boolean pModeChangeParent) {
		this.mModeChangeParent = pModeChangeParent;
	}
	public String getInconsistencyCause() {
		return mInconsistencyCause;
	}
	/**
	 * mIsConsistent and mInconsistencyCause are set separately; marking a node consistent does not
	 * clear an earlier cause.
	 */
	public void setIsConsistent(boolean pIsConsistent) {
		this.mIsConsistent = pIsConsistent;
	}
	/**
	 * The boolean getter for mIsConsistent is named isIsConsistent, not isConsistent.
	 */
	public boolean isIsConsistent() {
		return mIsConsistent;
	}
	public void setInconsistencyCause(String pInconsistencyCause) {
		this.mInconsistencyCause = pInconsistencyCause;
	}
}
