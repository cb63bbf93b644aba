/*
 * Mutable holder for one Ethernet node of the TAL topology: base variant, diag address, bus, flash
 * mode type and parent as strings, plus a mode-change flag and a consistency flag with its cause
 * text. Setters store values unchecked; strings start null and booleans false, so a fresh node
 * reads as not consistent with no cause. Instances are gathered in TalEthernetTopologyCTO's node
 * list.
 */
package com.torvatec.psdz.vehicle.connection.bci.to;

/**
 * <p>
 * Entity-Transfer-Object of TalEthernetNode.
 * </p>
 */
public class TalEthernetNodeETO {

	private String mBasevariant;
	private String mDiagAddress;
	private String mBus;
	private String mFlashModeType;
	private String mMyParent;
	private boolean mModeChangeParent;
	private boolean mIsConsistent;
	private String mInconsistencyCause;

	public TalEthernetNodeETO(){
		
	}

	/**
	 * The accessor pair is named BasevariantValue though the field is mBasevariant, so bean
	 * tooling sees a property called basevariantValue.
	 */
	public String getBasevariantValue() {
		return mBasevariant;
	}

	public void setBasevariantValue(final String pBasevariant) {
		this.mBasevariant = pBasevariant;
	}

	public String getDiagAddress() {
		return mDiagAddress;
	}

	public void setDiagAddress(final String pDiagAddress) {
		this.mDiagAddress = pDiagAddress;
	}

	public String getBus() {
		return mBus;
	}

	public void setBus(final String pBus) {
		this.mBus = pBus;
	}

	public String getFlashModeType() {
		return mFlashModeType;
	}

	public void setFlashModeType(final String pFlashModeType) {
		this.mFlashModeType = pFlashModeType;
	}

	public String getMyParent() {
		return mMyParent;
	}

	public void setMyParent(final String pMyParent) {
		this.mMyParent = pMyParent;
	}

	public boolean isModeChangeParent() {
		return mModeChangeParent;
	}

	public void setModeChangeParent(final boolean pModeChangeParent) {
		this.mModeChangeParent = pModeChangeParent;
	}

	/**
	 * Under bean naming this getter exposes a boolean property called isConsistent, matching the
	 * pair in TalEthernetTopologyCTO.
	 */
	public boolean isIsConsistent() {
		return mIsConsistent;
	}

	public void setIsConsistent(final boolean pIsConsistent) {
		this.mIsConsistent = pIsConsistent;
	}

	public String getInconsistencyCause() {
		return mInconsistencyCause;
	}

	public void setInconsistencyCause(final String pInconsistencyCause) {
		this.mInconsistencyCause = pInconsistencyCause;
	}

}
