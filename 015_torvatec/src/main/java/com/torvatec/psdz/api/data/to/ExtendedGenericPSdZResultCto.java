package com.torvatec.psdz.api.data.to;

/**
 * An engine result with the tag it was added under.
 */
public class ExtendedGenericPSdZResultCto<T> {

    private final GenericPsdzResult<T> mGenericPsdzResult;

    private final String mTagName;

    public ExtendedGenericPSdZResultCto(final GenericPsdzResult<T> pGenericPsdzResult, final String pTagName) {
        mGenericPsdzResult = pGenericPsdzResult;
        mTagName = pTagName;
    }

    public GenericPsdzResult<T> getGenericPsdzResult() {
        return mGenericPsdzResult;
    }

    public String getTagName() {
        return mTagName;
    }

    @Override
    public String toString() {
        return "ExtendedGenericPSdZResultCto [" + "genericPsdzResult=" + mGenericPsdzResult + ", " + "tagName=" + mTagName + "]";
    }
}
