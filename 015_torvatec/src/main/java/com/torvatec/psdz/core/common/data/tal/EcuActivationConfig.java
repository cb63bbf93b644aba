/*
 * Holds a mirror protocol version and a programming token for one ECU and compares as a value.
 * equals and hashCode treat the token by content through Arrays, so two configs whose version is
 * equal and whose token arrays hold the same bytes are equal even when the arrays are distinct
 * objects. A null version equals only another null version.
 */
package com.torvatec.psdz.core.common.data.tal;

import java.util.Arrays;

/**
 * Activation configuration data for a specific ECU.
 *
 */
public class EcuActivationConfig {

    private final MirrorProtocolVersion mProtocolVersion;
    private final byte[] mProgrammingToken;


    public EcuActivationConfig(final MirrorProtocolVersion pProtocolVersion,
        final byte[] pProgrammingToken) {
        super();
        this.mProtocolVersion = pProtocolVersion;
        this.mProgrammingToken = pProgrammingToken;
    }

    public MirrorProtocolVersion getProtocolVersion() {
        return mProtocolVersion;
    }

    public byte[] getProgrammingToken() {
        return mProgrammingToken;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the token bytes as signed decimals, for example [1, -1], and
        // prints "null" for a null token.
        return "EcuActivationConfig [mProtocolVersion=" + mProtocolVersion + ", mProgrammingToken="
            + Arrays.toString(mProgrammingToken) + "]";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The token is hashed by content so that configs equal under the Arrays.equals check in
        // equals also get equal hashes.
        result = prime * result + Arrays.hashCode(mProgrammingToken);
        result = prime * result + ((mProtocolVersion == null) ? 0 : mProtocolVersion.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        EcuActivationConfig other = (EcuActivationConfig) obj;
        if (!Arrays.equals(mProgrammingToken, other.mProgrammingToken)) {
            return false;
        }
        if (mProtocolVersion == null) {
            if (other.mProtocolVersion != null) {
                return false;
            }
        } else if (!mProtocolVersion.equals(other.mProtocolVersion)) {
            return false;
        }
        return true;
    }
}
