package com.torvatec.psdz.api.data.fa2fp;

/**
 * An element of the vehicle profile (FP): a category and its criterion.
 */
public class FPElement {

    private final Integer mCategoryId;

    private final String mCategoryName;

    private final Integer mCriteriaValue;

    private final String mCriteriaName;

    public FPElement(final Integer pCategoryId, final String pCategoryName, final Integer pCriteriaValue, final String pCriteriaName) {
        mCategoryId = pCategoryId;
        mCategoryName = pCategoryName;
        mCriteriaValue = pCriteriaValue;
        mCriteriaName = pCriteriaName;
    }

    public Integer getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public Integer getCriteriaValue() {
        return mCriteriaValue;
    }

    public String getCriteriaName() {
        return mCriteriaName;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final FPElement other = (FPElement) pOther;
        return java.util.Objects.equals(mCategoryId, other.mCategoryId)
                && java.util.Objects.equals(mCategoryName, other.mCategoryName)
                && java.util.Objects.equals(mCriteriaValue, other.mCriteriaValue)
                && java.util.Objects.equals(mCriteriaName, other.mCriteriaName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mCategoryId, mCategoryName, mCriteriaValue, mCriteriaName);
    }

    @Override
    public String toString() {
        return "FPElement [" + "categoryId=" + mCategoryId + ", " + "categoryName=" + mCategoryName + ", " + "criteriaValue=" + mCriteriaValue + ", " + "criteriaName=" + mCriteriaName + "]";
    }
}
