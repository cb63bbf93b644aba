package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.base.Precondition;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Class encapsulating the resulting data of reading the secure ECU modes.
 *
 */
public class ReadSecureEcuModeResultCto implements Serializable {

    /**
     * Changing this value makes objects serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = -6982650354156093206L;

    /**
     * Map containing the secure ECU modes for every ECU.
     */
    private Map<ECUIdentifierCto, SecureEcuModeEto> mSecureEcuModes = new HashMap<>();

    /**
     * Set of all ecu failure responses.
     */
    private Set<EcuFailureResponseCto> mFailures = new HashSet<>();

    /**
     * Private Constructor used for serialization.
     */
    @SuppressWarnings("unused")
    private ReadSecureEcuModeResultCto() {

    }

    /**
     * Constructor, create Instance of {@link ReadSecureEcuModeResultCto}
     *
     * @param pSecureEcuModes The map of secureEcuModes per ECU.
     * @param pFailures The set of failures.
     */
    public ReadSecureEcuModeResultCto(@Nonnull Map<ECUIdentifierCto, SecureEcuModeEto> pSecureEcuModes,
            @Nonnull Set<EcuFailureResponseCto> pFailures) {
        // Both collections must be non-null. The field initialisers give empty collections only
        // when the no-argument constructor runs; this constructor replaces them with the caller's
        // instances.
        Precondition.notNull(pSecureEcuModes, "pSecureEcuModes");
        Precondition.notNull(pFailures, "pFailures");
        // Stored by reference, and the getters return those same instances. Changes made after
        // construction show in the getters and change hashCode.
        mSecureEcuModes = pSecureEcuModes;
        mFailures = pFailures;
    }

    /**
     * Gets the map of Secure ECU Modes.
     */
    public Map<ECUIdentifierCto, SecureEcuModeEto> getSecureEcuModes() {
        return mSecureEcuModes;
    }

    /**
     * Gets the set of ECU Failures.
     */
    public Set<EcuFailureResponseCto> getEcuFailureResponse() {
        return mFailures;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The fields are combined in a different order from ReadEcuUidResultCto. Only the set of
        // fields must match equals; the order only shifts the hash value.
        result = prime * result + ((mFailures == null) ? 0 : mFailures.hashCode());
        result = prime * result + ((mSecureEcuModes == null) ? 0 : mSecureEcuModes.hashCode());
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
        ReadSecureEcuModeResultCto other = (ReadSecureEcuModeResultCto) obj;
        if (mFailures == null) {
            if (other.mFailures != null)
                return false;
        } else if (!mFailures.equals(other.mFailures))
            return false;
        if (mSecureEcuModes == null) {
            if (other.mSecureEcuModes != null)
                return false;
        } else if (!mSecureEcuModes.equals(other.mSecureEcuModes))
            return false;
        return true;
    }
}
