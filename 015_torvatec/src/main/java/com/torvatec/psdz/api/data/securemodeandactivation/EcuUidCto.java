package com.torvatec.psdz.api.data.securemodeandactivation;

/**
 * Unique id of an ECU.
 */
public class EcuUidCto {

    private final String mEcuUid;

    public EcuUidCto(final String pEcuUid) {
        mEcuUid = pEcuUid;
    }

    public String getEcuUid() {
        return mEcuUid;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final EcuUidCto other = (EcuUidCto) pOther;
        return java.util.Objects.equals(mEcuUid, other.mEcuUid);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mEcuUid);
    }

    @Override
    public String toString() {
        return "EcuUidCto [" + "ecuUid=" + mEcuUid + "]";
    }
}
