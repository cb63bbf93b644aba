/*
 * Holds an ECU identifier with an LCS number and an LCS value. The numbers are boxed Integers, so
 * either may be null, and all three fields are final.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

public class EcuLcsValue {
	private final ECUIdentifier mEcu;
	private final Integer mLcsNumber;
	private final Integer mLcsValue;

	public EcuLcsValue(ECUIdentifier pEcu, Integer pLcsNumber, Integer pLcsValue) {
		this.mEcu = pEcu;
		this.mLcsNumber = pLcsNumber;
		this.mLcsValue = pLcsValue;
	}

	public ECUIdentifier getEcu() {
		return this.mEcu;
	}

	public Integer getLcsNumber() {
		return this.mLcsNumber;
	}

	public Integer getLcsValue() {
		return this.mLcsValue;
	}

}
