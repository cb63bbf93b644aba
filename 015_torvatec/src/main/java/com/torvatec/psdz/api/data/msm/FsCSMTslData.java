package com.torvatec.psdz.api.data.msm;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.common.base.data.FsCSMVersionDT;

/**
 * TSL data of one FsCSM read by F11.
 */
public class FsCSMTslData {

    private final DiagAddress mMDiagAddress;

    private final FsCSMVersion mMVersion;

    private final FsCSMVersionDT mVersionCore;

    private final boolean mF30;

    private final boolean mF50;

    private final IntegrityCheckFunction mIntegrityCheckFunction;

    public FsCSMTslData(final DiagAddress pMDiagAddress, final FsCSMVersion pMVersion, final FsCSMVersionDT pVersionCore, final boolean pF30, final boolean pF50, final IntegrityCheckFunction pIntegrityCheckFunction) {
        mMDiagAddress = pMDiagAddress;
        mMVersion = pMVersion;
        mVersionCore = pVersionCore;
        mF30 = pF30;
        mF50 = pF50;
        mIntegrityCheckFunction = pIntegrityCheckFunction;
    }

    public DiagAddress getmDiagAddress() {
        return mMDiagAddress;
    }

    public FsCSMVersion getmVersion() {
        return mMVersion;
    }

    public FsCSMVersionDT getVersionCore() {
        return mVersionCore;
    }

    public boolean isF30() {
        return mF30;
    }

    public boolean isF50() {
        return mF50;
    }

    public IntegrityCheckFunction getIntegrityCheckFunction() {
        return mIntegrityCheckFunction;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final FsCSMTslData other = (FsCSMTslData) pOther;
        return java.util.Objects.equals(mMDiagAddress, other.mMDiagAddress)
                && java.util.Objects.equals(mMVersion, other.mMVersion)
                && java.util.Objects.equals(mVersionCore, other.mVersionCore)
                && java.util.Objects.equals(mF30, other.mF30)
                && java.util.Objects.equals(mF50, other.mF50)
                && java.util.Objects.equals(mIntegrityCheckFunction, other.mIntegrityCheckFunction);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mMDiagAddress, mMVersion, mVersionCore, mF30, mF50, mIntegrityCheckFunction);
    }

    @Override
    public String toString() {
        return "FsCSMTslData [" + "mDiagAddress=" + mMDiagAddress + ", " + "mVersion=" + mMVersion + ", " + "versionCore=" + mVersionCore + ", " + "F30=" + mF30 + ", " + "F50=" + mF50 + ", " + "integrityCheckFunction=" + mIntegrityCheckFunction + "]";
    }
}
