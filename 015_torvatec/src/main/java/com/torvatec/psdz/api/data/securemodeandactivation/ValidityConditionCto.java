/*
 * Immutable pair of a ConditionTypeEto and the string value checked under it; both fields are
 * final and set once by the constructor, and toString reports them for logging.
 */
package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.to.ConditionTypeEto;

public class ValidityConditionCto {

	private final String mValidityValue;
    private final ConditionTypeEto mConditionType;
	
    /**
     * Stores both arguments as given, without checks, so a null type or value is kept and returned
     * by the getters.
     */
    public ValidityConditionCto( final ConditionTypeEto pConditionTypeEto, final String pValidityValue)
    {
        mConditionType = pConditionTypeEto;
        mValidityValue = pValidityValue;
    }
    
    public final ConditionTypeEto getConditionType() {
        return mConditionType;
    }

    public final String getValidityValue() {
        return mValidityValue;
    }

	@Override
	public String toString() {
		return "FeatureConditionCto [mConditionType=" + mConditionType + ", mValidityValue=" + mValidityValue + "]";
	}

}
