/*
 * Holds two lists of feature-status and token-relation pairs, one for matches and one for
 * non-matches. The constructor fills them and the getters read them back.
 */
package com.torvatec.psdz.api.data.tal;

import java.util.AbstractMap;
import java.util.List;

public class SfaSollIstMatchesLists {

    private final List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> mMatching;
    
    private final List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> mNonMatching;
    
    public SfaSollIstMatchesLists(List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> pMatching,
            List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> pNonMatching) {
        super();
        // The lists are kept by reference, not copied, so later changes by the caller show through
        // the getters.
        mMatching = pMatching;
        mNonMatching = pNonMatching;
    }
    
    /**
     * @return the matching
     */
    public List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> getMatching() {
        return mMatching;
    }
    
    /**
     * @return the nonMatching
     */
    public List<AbstractMap.SimpleEntry<FeatureLongStatusForTal, EcuFeatureTokenRelationForTal>> getNonMatching() {
        return mNonMatching;
    }
    
}
