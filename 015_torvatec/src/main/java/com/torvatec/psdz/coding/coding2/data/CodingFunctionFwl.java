/*
 * Immutable record of one function entry: its name, function value, coding value and the type of
 * that coding value. The coding value is never null after construction, because both constructors
 * turn null into an empty string. The name and function value may be null, and equals and hashCode
 * both take all four fields into account.
 */
package com.torvatec.psdz.coding.coding2.data;

public final class CodingFunctionFwl {
    private final String mName;
    private final String mFunctionValue;
    private final String mCodingValue;
    private final CodingValueFwlType mCodingValueType;

    public CodingFunctionFwl(String pName, String pFunctionValue, String pCodingValue) {
        mName = pName;
        mFunctionValue = pFunctionValue;
        // A null coding value becomes an empty string, so new CodingFunctionFwl("A", "B", null)
        // equals new CodingFunctionFwl("A", "B", "") and both give the same hash code.
        mCodingValue = pCodingValue != null ? pCodingValue : "";
        // When no type argument is passed, the entry defaults to NCD_DATA_TYPE.
        mCodingValueType = CodingValueFwlType.NCD_DATA_TYPE;
    }

    public CodingFunctionFwl(String pName, String pFunctionValue, String pCodingValue, CodingValueFwlType pCodingValueType) {
        mName = pName;
        mFunctionValue = pFunctionValue;
        mCodingValue = pCodingValue != null ? pCodingValue : "";
        // The type is stored exactly as given and may be null.
        mCodingValueType = pCodingValueType;
    }

    public String getName() {
        return mName;
    }

    public String getFunctionValue() {
        return mFunctionValue;
    }

    public String getCodingValue() {
        return mCodingValue != null ? mCodingValue : "";
    }

    public CodingValueFwlType getCodingValueType() {
        return mCodingValueType;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same four fields as equals, so equal objects always get equal hash codes.
        result = prime * result + ((mCodingValue == null) ? 0 : mCodingValue.hashCode());
        result = prime * result + ((mCodingValueType == null) ? 0 : mCodingValueType.hashCode());
        result = prime * result + ((mFunctionValue == null) ? 0 : mFunctionValue.hashCode());
        result = prime * result + ((mName == null) ? 0 : mName.hashCode());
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
        CodingFunctionFwl other = (CodingFunctionFwl) obj;
        if (mCodingValue == null) {
            if (other.mCodingValue != null)
                return false;
        } else if (!mCodingValue.equals(other.mCodingValue))
            return false;
        // Enum constants are singletons, so comparing by identity is enough and also handles null.
        if (mCodingValueType != other.mCodingValueType)
            return false;
        if (mFunctionValue == null) {
            if (other.mFunctionValue != null)
                return false;
        } else if (!mFunctionValue.equals(other.mFunctionValue))
            return false;
        if (mName == null) {
            if (other.mName != null)
                return false;
        } else if (!mName.equals(other.mName))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "CodingFunctionFwl [mName=" + mName + ", mFunctionValue=" + mFunctionValue + ", mCodingValue="
                + mCodingValue + ", mCodingValueType=" + mCodingValueType + "]";
    }
}
