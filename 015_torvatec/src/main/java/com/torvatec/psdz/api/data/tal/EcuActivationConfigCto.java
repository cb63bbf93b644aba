/*
 * A fixed pair of a protocol version and a programming token whose equals and hashCode compare the
 * token by its bytes.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.MirrorProtocolVersionCto;

import java.util.Arrays;

public class EcuActivationConfigCto {
	private final MirrorProtocolVersionCto mProtocolVersion;
	private final byte[] mProgrammingToken;

	public EcuActivationConfigCto(MirrorProtocolVersionCto pProtocolVersion, byte[] pProgrammingToken) {
		mProtocolVersion = pProtocolVersion;
		mProgrammingToken = pProgrammingToken;
	}

	public MirrorProtocolVersionCto getProtocolVersion() {
		return mProtocolVersion;
	}

	public byte[] getProgrammingToken() {
		return mProgrammingToken;
	}

	@Override
	public String toString() {
		return "EcuActivationConfigCto [mProtocolVersion=" + mProtocolVersion + ", mProgrammingToken="
				+ Arrays.toString(mProgrammingToken) + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Arrays.hashCode hashes the token's contents, matching equals' use of Arrays.equals, and
		// a null token contributes 0. The result is 31*(31*1 + tokenHash) + versionHash, so a
		// token hash of 5 with a null version gives 31*36 = 1116.
		result = prime * result + Arrays.hashCode(mProgrammingToken);
		result = prime * result + ((mProtocolVersion == null) ? 0 : mProtocolVersion.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass rather than instanceof, so an instance of a subclass never equals an instance
		// of this class.
		if (getClass() != obj.getClass())
			return false;
		EcuActivationConfigCto other = (EcuActivationConfigCto) obj;
		// Compares bytes, not references: two configs with separate arrays holding the same bytes
		// are equal.
		if (!Arrays.equals(mProgrammingToken, other.mProgrammingToken))
			return false;
		if (mProtocolVersion == null) {
			if (other.mProtocolVersion != null)
				return false;
		} else if (!mProtocolVersion.equals(other.mProtocolVersion))
			return false;
		return true;
	}

}
