package com.torvatec.psdz.api.data.obd;

import com.torvatec.psdz.api.data.caf.SubCVN;

/**
 * One OBD triple of an ECU: identifier, sub CVN and calibration id.
 */
public class ObdTripleValue {

    private final String mObdIdentifikator;

    private final SubCVN mSubCVN;

    private final CalId mCalId;

    public ObdTripleValue(final String pObdIdentifikator, final SubCVN pSubCVN, final CalId pCalId) {
        mObdIdentifikator = pObdIdentifikator;
        mSubCVN = pSubCVN;
        mCalId = pCalId;
    }

    public String getObdIdentifikator() {
        return mObdIdentifikator;
    }

    public SubCVN getSubCVN() {
        return mSubCVN;
    }

    public CalId getCalId() {
        return mCalId;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final ObdTripleValue other = (ObdTripleValue) pOther;
        return java.util.Objects.equals(mObdIdentifikator, other.mObdIdentifikator)
                && java.util.Objects.equals(mSubCVN, other.mSubCVN)
                && java.util.Objects.equals(mCalId, other.mCalId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mObdIdentifikator, mSubCVN, mCalId);
    }

    @Override
    public String toString() {
        return "ObdTripleValue [" + "obdIdentifikator=" + mObdIdentifikator + ", " + "subCVN=" + mSubCVN + ", " + "calId=" + mCalId + "]";
    }
}
