package com.torvatec.psdz.jobs.kwp2000;

/**
 * Interprets a raw programming status. Which codes mean boot mode, failure or success depends on
 * the dual-stage flag.
 */
public class ProgrammingState {

    private static final int PROGRAMMING_FINISHED = 0x01;
    private static final int PAF_PROGRAMMING_PERFORMED = 0x05;
    private static final int DAF_PROGRAMMING_PERFORMED = 0x06;
    private static final int PAF_PROGRAMMING_ACTIVE = 0x07;
    private static final int DAF_PROGRAMMING_ACTIVE = 0x08;
    private static final int ECU_IN_BOOT_MODE = 0x0C;

    private long mStatus = 0;

    private boolean mIsDualStage = false;

    private boolean mIsStatusSet = false;

    public long getStatus() { return mStatus; }

    public void setStatus(long pStatus) { mStatus = pStatus; mIsStatusSet = true; }

    /** True while no status was read, e.g. when reading the programming state failed. */
    public boolean isUnknown() { return !mIsStatusSet; }

    /**
     * A dual-stage ECU whose PAF is already performed or whose DAF programming is active takes
     * only its DAF; any other state lets the PAF be programmed.
     */
    public boolean canProgrammPAF() {
        return !mIsDualStage || ((mStatus != PAF_PROGRAMMING_PERFORMED) && (mStatus != DAF_PROGRAMMING_ACTIVE));
    }

    public void setDualStage(boolean pIsDualStage) { mIsDualStage = pIsDualStage; }

    public boolean isDualStage() { return mIsDualStage; }

    public boolean isInBootMode() {

        if (mIsDualStage) {
            return (mStatus == PAF_PROGRAMMING_ACTIVE) || (mStatus == DAF_PROGRAMMING_ACTIVE);
        } else {
            return (mStatus == ECU_IN_BOOT_MODE);
        }
    }

    public boolean programmingFinished() {
        // This ignores the dual-stage flag: status 0x01 and any value of 0x80 or above count as
        // finished.
        return (mStatus == PROGRAMMING_FINISHED) || (mStatus >= 0x80);
    }

    public boolean programmingFailed() {

        if (mIsDualStage) {
            // Only the two "performed" codes pass here. Any other value, including the initial 0,
            // counts as failed.
            return (mStatus != PAF_PROGRAMMING_PERFORMED) && (mStatus != DAF_PROGRAMMING_PERFORMED);
        } else {
            return (mStatus != ECU_IN_BOOT_MODE) && (mStatus != PROGRAMMING_FINISHED);
        }
    }

    public boolean programmedData() {

        if (mIsDualStage) {
            return (mStatus == DAF_PROGRAMMING_PERFORMED);
        } else {
            return false;
        }
    }
}
