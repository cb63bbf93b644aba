package com.torvatec.psdz.api.data;

/**
 * The versions the VCM of a vehicle reports: its component, requirement specification and the supported data versions.
 */
public class VCMVersionsInfo {

    private final int mVcmComponent;

    private final int mRequirementSpecification;

    private final int mSupportedVersionFA;

    private final int mSupportedVersionFP;

    private final int mSupportedVersionVPC;

    private final int mSupportedVersionILevelTriple;

    private final int mSupportedVersionSVTSoll;

    public VCMVersionsInfo(final int pVcmComponent, final int pRequirementSpecification, final int pSupportedVersionFA, final int pSupportedVersionFP, final int pSupportedVersionVPC, final int pSupportedVersionILevelTriple, final int pSupportedVersionSVTSoll) {
        mVcmComponent = pVcmComponent;
        mRequirementSpecification = pRequirementSpecification;
        mSupportedVersionFA = pSupportedVersionFA;
        mSupportedVersionFP = pSupportedVersionFP;
        mSupportedVersionVPC = pSupportedVersionVPC;
        mSupportedVersionILevelTriple = pSupportedVersionILevelTriple;
        mSupportedVersionSVTSoll = pSupportedVersionSVTSoll;
    }

    public int getVcmComponent() {
        return mVcmComponent;
    }

    public int getRequirementSpecification() {
        return mRequirementSpecification;
    }

    public int getSupportedVersionFA() {
        return mSupportedVersionFA;
    }

    public int getSupportedVersionFP() {
        return mSupportedVersionFP;
    }

    public int getSupportedVersionVPC() {
        return mSupportedVersionVPC;
    }

    public int getSupportedVersionILevelTriple() {
        return mSupportedVersionILevelTriple;
    }

    public int getSupportedVersionSVTSoll() {
        return mSupportedVersionSVTSoll;
    }

    @Override
    public boolean equals(final Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        final VCMVersionsInfo other = (VCMVersionsInfo) pOther;
        return java.util.Objects.equals(mVcmComponent, other.mVcmComponent)
                && java.util.Objects.equals(mRequirementSpecification, other.mRequirementSpecification)
                && java.util.Objects.equals(mSupportedVersionFA, other.mSupportedVersionFA)
                && java.util.Objects.equals(mSupportedVersionFP, other.mSupportedVersionFP)
                && java.util.Objects.equals(mSupportedVersionVPC, other.mSupportedVersionVPC)
                && java.util.Objects.equals(mSupportedVersionILevelTriple, other.mSupportedVersionILevelTriple)
                && java.util.Objects.equals(mSupportedVersionSVTSoll, other.mSupportedVersionSVTSoll);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(mVcmComponent, mRequirementSpecification, mSupportedVersionFA, mSupportedVersionFP, mSupportedVersionVPC, mSupportedVersionILevelTriple, mSupportedVersionSVTSoll);
    }

    @Override
    public String toString() {
        return "VCMVersionsInfo [" + "vcmComponent=" + mVcmComponent + ", " + "requirementSpecification=" + mRequirementSpecification + ", " + "supportedVersionFA=" + mSupportedVersionFA + ", " + "supportedVersionFP=" + mSupportedVersionFP + ", " + "supportedVersionVPC=" + mSupportedVersionVPC + ", " + "supportedVersionILevelTriple=" + mSupportedVersionILevelTriple + ", " + "supportedVersionSVTSoll=" + mSupportedVersionSVTSoll + "]";
    }
}
