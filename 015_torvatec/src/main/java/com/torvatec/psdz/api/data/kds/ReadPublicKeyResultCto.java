package com.torvatec.psdz.api.data.kds;

import java.io.Serializable;
import java.util.Set;

/**
 * This is to represent a cto for a KDS Public Key Read Request
 *
 */
public class ReadPublicKeyResultCto implements Serializable {

    private static final long serialVersionUID = -2412427508852969328L;
    /**
     * KdsPublicKeyResultCto has no equals override, so this set keeps one entry per instance, even
     * when two entries share the same ECU ID.
     */
    private Set<KdsPublicKeyResultCto> mPublicKeys;
    private KdsFailureResponseCto mKdsFailureResponseCto;

    private ReadPublicKeyResultCto() {
    }

    /**
     * Creates a new instance
     *
     * @param pPublicKeys public keys from the ECUs
     * @param pKdsFailureResponseCto the reason of failure
     */
    public ReadPublicKeyResultCto(Set<KdsPublicKeyResultCto> pPublicKeys, KdsFailureResponseCto pKdsFailureResponseCto) {
        // Both values are stored by reference without null checks. The set is shared with the
        // caller rather than copied.
        mPublicKeys = pPublicKeys;
        mKdsFailureResponseCto = pKdsFailureResponseCto;
    }

    public KdsFailureResponseCto getKdsFailureResponseCto() {
        return mKdsFailureResponseCto;
    }

    public Set<KdsPublicKeyResultCto> getPublicKeys() {
        return mPublicKeys;
    }
}
