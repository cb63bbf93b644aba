/*
 * Wraps a set of EcuFeatureTokenRelation entries; the set passed in is stored and returned as the
 * same reference, so changes by callers show through.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import java.util.Set;

public class SollSfa {
    
    private static final long serialVersionUID = -3499414879776868484L;
    
    private final Set<EcuFeatureTokenRelation> mSollFeatures;
    
    public SollSfa(Set<EcuFeatureTokenRelation> pSollFeatures) {
        mSollFeatures = pSollFeatures;
    }

    public Set<EcuFeatureTokenRelation> getSollFeatures() {
        return mSollFeatures;
    }
}
