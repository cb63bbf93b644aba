/*
 * Describes one feature's token status for one ECU, combining a feature id, a diagnostic address
 * and a token status. The public constructor sets all three. No setter exists, so they are only
 * read through the getters. equals and hashCode use the three fields in the same order.
 */
package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.io.Serializable;

/**
 * Detailed status information for a feature request handled by a backend.
 *
 */
public class DetailedStatusCto implements Serializable {

    /**
     * Fixed value used by Java serialization to check that a stored stream matches this class.
     * Changing it makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = -8506660468108981369L;

    /**
     * Identification of the feature.
     */
    private FeatureIdCto mFeatureIdCto;

    /**
     * Address of the ECU (diagnostic address).
     */
    private DiagAddressCto mDiagAddressCto;

    /**
     * Detailed token status for the feature.
     */
    private TokenDetailedStatusEto mTokenDetailedStatusEto;

    /**
     * Internal constructor.
     */
    private DetailedStatusCto() {
        // Leaves all three fields null. It can only be called from within this class.
        super();
    }

    /**
     * Constructor.
     *
     * @param pFeatureIdCto Feature identification
     * @param pDiagAddressCto ECU address
     * @param pTokenDetailedStatusEto Status of feature
     */
    public DetailedStatusCto(FeatureIdCto pFeatureIdCto, DiagAddressCto pDiagAddressCto,
        TokenDetailedStatusEto pTokenDetailedStatusEto) {
        super();
        // The arguments are stored without null checks, so any of the three may be null. The
        // null-aware hashCode and equals cover that case.
        mFeatureIdCto = pFeatureIdCto;
        mDiagAddressCto = pDiagAddressCto;
        mTokenDetailedStatusEto = pTokenDetailedStatusEto;
    }

    /**
     * @return the featureIdCto
     */
    public FeatureIdCto getFeatureIdCto() {
        return mFeatureIdCto;
    }

    /**
     * @return the diagAddressCto
     */
    public DiagAddressCto getDiagAddressCto() {
        return mDiagAddressCto;
    }

    /**
     * @return the tokenDetailedStatusEto
     */
    public TokenDetailedStatusEto getTokenDetailedStatusEto() {
        return mTokenDetailedStatusEto;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Diagnostic address, then feature id, then token status is the same order equals checks
        // them. A null field contributes 0.
        result = prime * result + ((mDiagAddressCto == null) ? 0 : mDiagAddressCto.hashCode());
        result = prime * result + ((mFeatureIdCto == null) ? 0 : mFeatureIdCto.hashCode());
        result = prime * result + ((mTokenDetailedStatusEto == null) ? 0 : mTokenDetailedStatusEto.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DetailedStatusCto other = (DetailedStatusCto) obj;
        if (mDiagAddressCto == null) {
            if (other.mDiagAddressCto != null)
                return false;
        } else if (!mDiagAddressCto.equals(other.mDiagAddressCto))
            return false;
        if (mFeatureIdCto == null) {
            if (other.mFeatureIdCto != null)
                return false;
        } else if (!mFeatureIdCto.equals(other.mFeatureIdCto))
            return false;
        // The token status is compared by reference identity (!=) rather than with equals().
        if (mTokenDetailedStatusEto != other.mTokenDetailedStatusEto)
            return false;
        return true;
    }

}
