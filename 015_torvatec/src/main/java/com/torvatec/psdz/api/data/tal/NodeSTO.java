package com.torvatec.psdz.api.data.tal;

//@formatter:off
/**
 * For a better illustration (names) consider the following:<p>
 * 	<code>
 *  <p>
 *  host name    ecu name
 *  <p>
 *  <i>----------------</i>
 *  <p>
 *   host         vehicle   
 *  <p>
 *  |            /   \  
 *  <p>
 *  GW----X----GW    GW
 *  <p>
 *  / \         / \   / \ 
 *  <p>
 *  n1 n2      n3 n4  n5 n6       
 *  <p>
 *  </code>
 * <p>
 */
//@formatter:on
public class NodeSTO {

	/**
	 * Plain holder with no checks. String fields stay null, and block sizes and channel count stay
	 * 0 until set, so an unset value cannot be told apart from a reported zero.
	 */
	private String mBaseVariant;

	/** diagnostic address in hex format */
	private String mDiagAddress;

	/** logical bus name with index */
	private String mBus;

	/**
	 * maximum number of data bytes per data block through the bus (physical
	 * bandwidth)
	 */
	private int mMaxBlockSizeBus;

	/** number of active DoIP channels */
	private int mNumberOfChannels;

	/** gateway address */
	private String mMyGateway;

	/**
	 * specifies how the host knows the ODX database which is valid for the ECU
	 * and how exact this database matches with the ECU.
	 * (host/vehicle/mechanical/none)
	 */
	private String mODXSpecificationStatus;

	/** connected busses */
	private String mConnectedBusses;

	/**
	 * maximum number of data bytes per data block that the ECU gives to the
	 * tester
	 */
	private int mMaxBlockSizeToTester;

	private String mMode;

	/**
	 * maximum number of data bytes per data block that the host wants to send
	 * to gateway
	 */
	private int mMaxBlockSizeGW;

	public String getBaseVariant() {
		return mBaseVariant;
	}

	public void setBaseVariant(String pBaseVariant) {
		this.mBaseVariant = pBaseVariant;
	}

	/**
	 * The address is kept as the hex text it was given; nothing here parses or normalises it.
	 */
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

	/**
	 * One of three block-size limits kept here: for the bus, for what the ECU gives to the tester,
	 * and for what the host sends to the gateway. None is checked against the others.
	 */
	public int getMaxBlockSizeBus() {
		return mMaxBlockSizeBus;
	}

	public void setMaxBlockSizeBus(int pMaxBlockSizeBus) {
		this.mMaxBlockSizeBus = pMaxBlockSizeBus;
	}

	public int getNumberOfChannels() {
		return mNumberOfChannels;
	}

	public void setNumberOfChannels(int pNumberOfChannels) {
		this.mNumberOfChannels = pNumberOfChannels;
	}

	public String getMyGateway() {
		return mMyGateway;
	}

	public void setMyGateway(String pMyGateway) {
		this.mMyGateway = pMyGateway;
	}

	public String getODXSpecificationStatus() {
		return mODXSpecificationStatus;
	}

	public void setODXSpecificationStatus(String pODXSpecificationStatus) {
		this.mODXSpecificationStatus = pODXSpecificationStatus;
	}

	/**
	 * Several buses travel in this one string; this class does not split it.
	 */
	public String getConnectedBusses() {
		return mConnectedBusses;
	}

	public void setConnectedBusses(String pConnectedBusses) {
		this.mConnectedBusses = pConnectedBusses;
	}

	public int getMaxBlockSizeToTester() {
		return mMaxBlockSizeToTester;
	}

	public void setMaxBlockSizeToTester(int pMaxBlockSizeToTester) {
		this.mMaxBlockSizeToTester = pMaxBlockSizeToTester;
	}

	public String getMode() {
		return mMode;
	}

	public void setMode(String pMode) {
		this.mMode = pMode;
	}

	public int getMaxBlockSizeGW() {
		return mMaxBlockSizeGW;
	}

	public void setMaxBlockSizeGW(int pMaxBlockSizeGW) {
		this.mMaxBlockSizeGW = pMaxBlockSizeGW;
	}
}
