/*
 * Holds one matching rule as three strings: a diagnostic communication short name, an output
 * parameter short name and the value expected there, each checked non-null when constructed, so
 * callers of the getters need no null checks.
 */
package com.torvatec.prodias.data.mcd.util;

import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;

/**
 * A "matching parameters" element of MATCHING-REQUEST-PARAM.
 * 
 */
public class MatchingParameter implements Serializable {

    private String mDiagCommSN;

    private String mOutParamIfSN;

    private String mExpectedValue;

    /**
     * All three checks run before any assignment, so a null argument aborts construction before
     * any field is set.
     */
    public MatchingParameter(final String pDiagCommSN, final String pOutParamIfSN, final String pExpectedValue) {
        Precondition.notNull(pDiagCommSN, "DiagCommSN");
        Precondition.notNull(pOutParamIfSN, "OutParamIfSN");
        Precondition.notNull(pExpectedValue, "ExpectedValue");

        this.mDiagCommSN = pDiagCommSN;
        this.mOutParamIfSN = pOutParamIfSN;
        this.mExpectedValue = pExpectedValue;
    }

    /**
     * @return the diagCommSN
     */
    public String getDiagCommSN() {
        return this.mDiagCommSN;
    }

    /**
     * @return the outParamIfSN
     */
    public String getOutParamIfSN() {
        return this.mOutParamIfSN;
    }

    /**
     * @return the expectedValue
     */
    public String getExpectedValue() {
        return this.mExpectedValue;
    }
}
