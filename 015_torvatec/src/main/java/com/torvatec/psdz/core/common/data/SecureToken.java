package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import javax.annotation.Nonnull;
import javax.xml.bind.DatatypeConverter;

/**
 * Contains all information about a secure token of a requesting ECU.
 *
 */
public class SecureToken {

    /**
     * All fields are null after the default constructor. Only the full constructor rejects nulls,
     * and the setters accept anything.
     */
    private ECUIdentifier mEcuIdentifier;
    private FeatureId mFeatureID;
    private String mTokenId;
    private String mSerializedSecureToken;

    /**
     * Default constructor.
     */
    public SecureToken() {
    }


    /**
     * Full constructor. 
     * @param pEcuIdentifier requesting ECU
     * @param pFeatureId feature id
     * @param pTokenId token id, may be null
     * @param pSerializedToken serialized secure token
     */
    public SecureToken(@Nonnull ECUIdentifier pEcuIdentifier, @Nonnull FeatureId pFeatureId, String pTokenId,
            @Nonnull String pSerializedToken) {
        Precondition.notNull(pEcuIdentifier, "pEcuIdentifier");
        Precondition.notNull(pFeatureId, "pFeatureId");
        // The token id is the only value allowed to be null.
        Precondition.notNull(pSerializedToken, "pSerializedToken");

        this.mEcuIdentifier = pEcuIdentifier;
        this.mFeatureID = pFeatureId;
        this.mTokenId = pTokenId;
        this.mSerializedSecureToken = pSerializedToken;
    }

    /**
     * Returns the ECU identifier of the requesting ECU which uses the secure token.
     * 
     * @return ECU identifier of the requesting ECU.
     */
    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public FeatureId getFeatureId() {
        return mFeatureID;
    }

    public String getTokenId() {
        return mTokenId;
    }

    /**
     * Returns the hex string representation of the secure token.
     * 
     * @return Hex string representation of the secure token.
     */
    public String getSerializedSecureToken() {
        return mSerializedSecureToken;
    }

    public void setEcuIdentifier(ECUIdentifier pEcuIdentifier) {
        this.mEcuIdentifier = pEcuIdentifier;
    }

    public void setFeatureId(FeatureId pFeatureId) {
        this.mFeatureID = pFeatureId;
    }

    public void setTokenId(String pTokenId) {
        this.mTokenId = pTokenId;
    }

    public void setSerializedSecureToken(String pSerializedToken) {
        this.mSerializedSecureToken = pSerializedToken;
    }

    /**
     * Uses all four fields, as equals does. The fields are mutable, so changing one while the
     * token is in a hash set or map key loses the entry.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mEcuIdentifier == null) ? 0 : mEcuIdentifier.hashCode());
        result = prime * result + ((mFeatureID == null) ? 0 : mFeatureID.hashCode());
        result = prime * result + ((mSerializedSecureToken == null) ? 0 : mSerializedSecureToken.hashCode());
        result = prime * result + ((mTokenId == null) ? 0 : mTokenId.hashCode());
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
        SecureToken other = (SecureToken) obj;
        if (mEcuIdentifier == null) {
            if (other.mEcuIdentifier != null) {
                return false;
            }
        }
        else if (!mEcuIdentifier.equals(other.mEcuIdentifier)) {
            return false;
        }
        if (mFeatureID == null) {
            if (other.mFeatureID != null) {
                return false;
            }
        }
        else if (!mFeatureID.equals(other.mFeatureID)) {
            return false;
        }
        if (mSerializedSecureToken == null) {
            if (other.mSerializedSecureToken != null) {
                return false;
            }
        }
        else if (!mSerializedSecureToken.equals(other.mSerializedSecureToken)) {
            return false;
        }
        if (mTokenId == null) {
            if (other.mTokenId != null) {
                return false;
            }
        }
        else if (!mTokenId.equals(other.mTokenId)) {
            return false;
        }
        return true;
    }

    /**
     * Converts the secure token string into a byte array.
     * 
     * @param pEcuIdentifier
     *            Requesting ECU of the secure token.
     * @param tokenString
     *            Secure token as a hex string 
     * 
     * @return Secure token as byte array.
     */
    public static byte[] convertTokenToHex(ECUIdentifier pEcuIdentifier, String tokenString) {
        try {
            String input = tokenString;
            // Only a lowercase "0x" prefix is stripped, and only once. Example: "0x0A1B" gives the
            // bytes 0x0A and 0x1B. "0X0A1B" fails because of the X.
            if (input.startsWith("0x")) {
                input = tokenString.substring(2);
            }
            // An odd number of digits or a non-hex character throws IllegalArgumentException,
            // which is caught below.
            final byte[] tokenBytes = DatatypeConverter.parseHexBinary(input);
            if (tokenBytes == null) {
                throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_WRITE__SECURE__TOKEN,
                        new Object[] { pEcuIdentifier.getBaseVariant(), tokenString });
            }
            return tokenBytes;
        } catch (Throwable t) {
            throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_WRITE__SECURE__TOKEN,
                    new Object[] { pEcuIdentifier.getBaseVariant(), t.getMessage() });
        }
    }
}
