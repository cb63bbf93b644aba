package com.torvatec.psdz.secure.feature.activation.data;

import java.io.Serializable;

public enum StatusRequestFeatureType implements Comparable<StatusRequestFeatureType>, Serializable {
    /**
     * All features regardless if the shall be displayed in the application or shown only in a technical view.
     */
    ALL_FEATURES(0),
    /**
     * Technical features. These represent these features that cannot be shown in the interactive application view.
     */
    SYSTEM_FEATURES(1),
    /**
     * Features allowed to see in the interactive application view.
     */
    APPLICATION_FEATURES(2);
    
    /**
     * Explicit value, not the ordinal: 0 asks for all features, 1 only system features, 2 only
     * application features.
     */
    private int mNumericalValue;
    
    private StatusRequestFeatureType(int pNumericalValue) {
        mNumericalValue = pNumericalValue;
    }
    
    public int getNumericalValue() {
        return mNumericalValue;
    }
}
