package com.torvatec.psdz.api.data.caf;

/**
 * One function entry of an FWL as the API hands it out: name, function value and coding value.
 */
public class CodingFunctionCto {

    private final String mName;
    private final String mFunctionValue;
    private final String mCodingValue;

    public CodingFunctionCto(String pName, String pFunctionValue, String pCodingValue) {
        mName = pName;
        mFunctionValue = pFunctionValue;
        mCodingValue = pCodingValue;
    }

    public String getName() {
        return mName;
    }

    public String getFunctionValue() {
        return mFunctionValue;
    }

    public String getCodingValue() {
        return mCodingValue;
    }

    @Override
    public String toString() {
        return "CodingFunctionCto [name=" + mName + ", functionValue=" + mFunctionValue + ", codingValue=" + mCodingValue + "]";
    }
}
