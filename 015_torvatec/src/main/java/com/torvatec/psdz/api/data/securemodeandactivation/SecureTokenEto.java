package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.base.Precondition;

import java.io.Serializable;

import javax.annotation.Nonnull;

/**
 * Class encapsulating a secure token and some additional information.
 *
 */
public class SecureTokenEto implements Serializable {

    /**
     * Changing this value makes objects serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = -8890301467960906271L;

    /**
     * ECU Identifier (Diagnostic address, Name).
     */
    private ECUIdentifierCto mEcuIdentifier;

    /**
     * FeatureID, identifier for {@link #mSerializedSecureToken}.
     */
    private FeatureIdCto mFeatureID;

    /**
     * TokenId, identifier for {@link #mSerializedSecureToken}.
     */
    private String mTokenId;

    /**
     * String of the secure token in serialized form.
     */
    private String mSerializedSecureToken;

    /**
     * Private Constructor used for serialization.
     */
    @SuppressWarnings("unused")
    private SecureTokenEto() {

    }

    /**
     * Constructor, create Instance of {@link SecureTokenEto}
     *
     * @param pEcuIdentifier The ECUIdentifier.
     * @param pFeatureIdCto The FeatureId.
     * @param pTokenId The Token Id
     * @param pSerializedToken The String containing the serialized token.
     */
    public SecureTokenEto(@Nonnull ECUIdentifierCto pEcuIdentifier, @Nonnull FeatureIdCto pFeatureIdCto, String pTokenId,
        @Nonnull String pSerializedToken) {
        // The token id is the only argument not checked, so it may be null. The private
        // constructor can also leave every field null, which is why equals and hashCode guard each
        // field.
        Precondition.notNull(pEcuIdentifier, "pEcuIdentifier");
        Precondition.notNull(pFeatureIdCto, "pFeatureIdCto");
        Precondition.notNull(pSerializedToken, "pSerializedToken");
        mEcuIdentifier = pEcuIdentifier;
        mFeatureID = pFeatureIdCto;
        // May be null. A null token id equals only another null token id.
        mTokenId = pTokenId;
        mSerializedSecureToken = pSerializedToken;
    }

    /**
     * Get the Ecu Identifier.
     */
    public ECUIdentifierCto getEcuIdentifier() {
        return mEcuIdentifier;
    }

    /**
     * Gets the Feature Id.
     */
    public FeatureIdCto getFeatureId() {
        return mFeatureID;
    }

    /**
     * Gets the Token Id.
     */
    public String getTokenId() {
        return mTokenId;
    }

    /**
     * Get the serialized token.
     */
    public String getSerializedSecureToken() {
        return mSerializedSecureToken;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // All four fields take part, including the serialized token text. Two tokens for the same
        // ECU and feature but with different token strings are unequal and hash apart.
        result = prime * result + ((mEcuIdentifier == null) ? 0 : mEcuIdentifier.hashCode());
        result = prime * result + ((mFeatureID == null) ? 0 : mFeatureID.hashCode());
        result = prime * result + ((mSerializedSecureToken == null) ? 0 : mSerializedSecureToken.hashCode());
        result = prime * result + ((mTokenId == null) ? 0 : mTokenId.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SecureTokenEto other = (SecureTokenEto) obj;
        if (mEcuIdentifier == null) {
            if (other.mEcuIdentifier != null)
                return false;
        } else if (!mEcuIdentifier.equals(other.mEcuIdentifier))
            return false;
        if (mFeatureID == null) {
            if (other.mFeatureID != null)
                return false;
        } else if (!mFeatureID.equals(other.mFeatureID))
            return false;
        // The token text is compared in full with String.equals, so case and whitespace
        // differences make tokens unequal.
        if (mSerializedSecureToken == null) {
            if (other.mSerializedSecureToken != null)
                return false;
        } else if (!mSerializedSecureToken.equals(other.mSerializedSecureToken))
            return false;
        if (mTokenId == null) {
            if (other.mTokenId != null)
                return false;
        } else if (!mTokenId.equals(other.mTokenId))
            return false;
        return true;
    }

}
