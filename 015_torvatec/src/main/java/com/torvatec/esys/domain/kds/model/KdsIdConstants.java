package com.torvatec.esys.domain.kds.model;

/**
 * Business domain logic - KDS specific.<br/>
 * <br/>
 * KDS ids needed to repair the KDS pairing on the KDS master.
 * <p/>
 * 
 *
 */
public enum KdsIdConstants {

	FF10_MASTER(0xff10), FF11_CLIENTS(0xff11), FF12_MASTER_COMPONENT_LIST(
			0xff12);

	private int kdsId;

	private KdsIdConstants(int id) {
		this.kdsId = id;
	}

	/**
	 * @return Int value e.g. 65297 for FF11_CLIENTS
	 */
	public int getValue() {
		return kdsId;
	}

	public String getIdHexLeading0x() {
		return "0x" + getIdHex();
	}

	/**
	 * @return Hex value e.g. FF11 for FF11_CLIENTS
	 */
	public String getIdHex() {
		// No leading zeros are added; every value here has four hex digits, so 0xff11 gives
		// "FF11".
		return Integer.toHexString(kdsId).toUpperCase();
	}

}
