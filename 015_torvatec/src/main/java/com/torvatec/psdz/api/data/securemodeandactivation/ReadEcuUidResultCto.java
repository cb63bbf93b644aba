package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.base.Precondition;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Class encapsulating the resulting data of reading the ECU Uids.
 *
 */
public class ReadEcuUidResultCto implements Serializable {

    /**
     * Changing this value makes objects serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = -7190651255906831459L;

    /**
     * Map containing the ECU Uids for each ECU.
     */
    private Map<ECUIdentifierCto, EcuUidCto> mEcuUids;

    /**
     * Set of all ecu failure responses.
     */
    private Set<EcuFailureResponseCto> mFailures;

    /**
     * Private Constructor used for serialization.
     */
    @SuppressWarnings("unused")
    private ReadEcuUidResultCto() {

    }

    /**
     * Constructor, create Instance of {@link ReadEcuUidResultCto}
     *
     * @param pEcuUids The map of ECU Uids.
     * @param pFailures The set of failures.
     */
    public ReadEcuUidResultCto(@Nonnull Map<ECUIdentifierCto, EcuUidCto> pEcuUids,
            @Nonnull Set<EcuFailureResponseCto> pFailures) {
        // Both collections must be non-null here. Only the private no-argument constructor can
        // leave the fields null, which is why hashCode and equals check for null.
        Precondition.notNull(pEcuUids, "pEcuUids");
        Precondition.notNull(pFailures, "pFailures");
        // The caller's map and set are stored by reference, and the getters return those same
        // instances. Later changes by either side alter this result and its hash code.
        mEcuUids = pEcuUids;
        mFailures = pFailures;
    }

    /**
     * Gets the map of ECU Uids.
     */
    public Map<ECUIdentifierCto, EcuUidCto> getEcuUids() {
        return mEcuUids;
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
        // Both fields compared in equals feed the hash, so equal results hash alike.
        result = prime * result + ((mEcuUids == null) ? 0 : mEcuUids.hashCode());
        result = prime * result + ((mFailures == null) ? 0 : mFailures.hashCode());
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
        ReadEcuUidResultCto other = (ReadEcuUidResultCto) obj;
        if (mEcuUids == null) {
            if (other.mEcuUids != null)
                return false;
        } else if (!mEcuUids.equals(other.mEcuUids))
            return false;
        if (mFailures == null) {
            if (other.mFailures != null)
                return false;
        } else if (!mFailures.equals(other.mFailures))
            return false;
        return true;
    }
}
