/*
 * Carries one secure token as raw bytes together with its ECU, feature ID and token ID. The full
 * constructor passes the ECU and the byte array to Precondition.notNull. The empty constructor and
 * the setters assign fields without any check, so a bean-style instance may hold null or zero
 * until it is filled.
 */
package com.torvatec.psdz.vehicle.connection.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.Precondition;

import javax.annotation.Nonnull;

public class SecureTokenRawType {
	private ECUIdentifier mEcuIdentifier;
	private long mFeatureID;
	private String mTokenId;
	/**
	 * The array is stored and returned by reference, not copied.
	 */
	private byte[] mSerializedSecureTokenAsBinaryByteArray;

	public SecureTokenRawType() {
	}

	public SecureTokenRawType(@Nonnull ECUIdentifier pEcuIdentifier, long pFeatureId, String pTokenId,
			@Nonnull byte[] pSerializedToken) {
		Precondition.notNull(pEcuIdentifier, "pEcuIdentifier");
		Precondition.notNull(pSerializedToken, "pSerializedToken");
		this.mEcuIdentifier = pEcuIdentifier;
		this.mFeatureID = pFeatureId;
		this.mTokenId = pTokenId;
		this.mSerializedSecureTokenAsBinaryByteArray = pSerializedToken;
	}

	public ECUIdentifier getEcuIdentfier() {
		return mEcuIdentifier;
	}

	public long getFeatureId() {
		return mFeatureID;
	}

	public final String getTokenId() {
		return mTokenId;
	}

	public byte[] getSerializedSecureToken() {
		return mSerializedSecureTokenAsBinaryByteArray;
	}

	public void setEcuIdentfier(ECUIdentifier pEcuIdentifier) {
		this.mEcuIdentifier = pEcuIdentifier;
	}

	/**
	 * Takes an int that is widened into the long field, so a feature ID above the int range can be
	 * set only through the constructor.
	 */
	public void setFeatureId(int pFeatureId) {
		this.mFeatureID = pFeatureId;
	}

	public void setTokenId(String pTokenId) {
		this.mTokenId = pTokenId;
	}

	public void setSerializedSecureToken(byte[] pSerializedToken) {
		this.mSerializedSecureTokenAsBinaryByteArray = pSerializedToken;
	}
}
