package com.torvatec.psdz.spec.to;

import java.util.Objects;

/**
 * One node of the topology written into the TAL; all values as the log shows them.
 */
public class TalTopologNodeETO {
	private String mBaseVariant;
	private String mDiagAddress;
	private String mBus;
	private int mMaxBlockSizeBus;
	private int mNumberOfChannels;
	private String mMyGateway;
	private String mODXSpecificationStatus;
	private String mConnectedBusses;
	private int mMaxBlockSizeToTester;
	private String mMode;
	private int mMaxBlockSizeGW;

	public String getBaseVariant() {
		return mBaseVariant;
	}

	public void setBaseVariant(String pBaseVariant) {
		mBaseVariant = pBaseVariant;
	}

	public String getDiagAddress() {
		return mDiagAddress;
	}

	public void setDiagAddress(String pDiagAddress) {
		mDiagAddress = pDiagAddress;
	}

	public String getBus() {
		return mBus;
	}

	public void setBus(String pBus) {
		mBus = pBus;
	}

	public int getMaxBlockSizeBus() {
		return mMaxBlockSizeBus;
	}

	public void setMaxBlockSizeBus(int pMaxBlockSizeBus) {
		mMaxBlockSizeBus = pMaxBlockSizeBus;
	}

	public int getNumberOfChannels() {
		return mNumberOfChannels;
	}

	public void setNumberOfChannels(int pNumberOfChannels) {
		mNumberOfChannels = pNumberOfChannels;
	}

	public String getMyGateway() {
		return mMyGateway;
	}

	public void setMyGateway(String pMyGateway) {
		mMyGateway = pMyGateway;
	}

	public String getODXSpecificationStatus() {
		return mODXSpecificationStatus;
	}

	public void setODXSpecificationStatus(String pODXSpecificationStatus) {
		mODXSpecificationStatus = pODXSpecificationStatus;
	}

	public String getConnectedBusses() {
		return mConnectedBusses;
	}

	public void setConnectedBusses(String pConnectedBusses) {
		mConnectedBusses = pConnectedBusses;
	}

	public int getMaxBlockSizeToTester() {
		return mMaxBlockSizeToTester;
	}

	public void setMaxBlockSizeToTester(int pMaxBlockSizeToTester) {
		mMaxBlockSizeToTester = pMaxBlockSizeToTester;
	}

	public String getMode() {
		return mMode;
	}

	public void setMode(String pMode) {
		mMode = pMode;
	}

	public int getMaxBlockSizeGW() {
		return mMaxBlockSizeGW;
	}

	public void setMaxBlockSizeGW(int pMaxBlockSizeGW) {
		mMaxBlockSizeGW = pMaxBlockSizeGW;
	}

	@Override
	public boolean equals(Object pOther) {
		if (!(pOther instanceof TalTopologNodeETO)) {
			return false;
		}
		TalTopologNodeETO other = (TalTopologNodeETO) pOther;
		return Objects.equals(mDiagAddress, other.mDiagAddress) && Objects.equals(mBaseVariant, other.mBaseVariant);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mDiagAddress, mBaseVariant);
	}
}
