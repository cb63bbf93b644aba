package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A former run of a TAL line step that had to be repeated: its number, status, the causes and the state of its steps.
 */
public class PreviousRun {

    private int mNo;
    private String mId;
    private ExecutionStatus mStatus;
    private final Set<String> mFailureCauses = new LinkedHashSet<>();
    private Preparation mPreparation;
    private Authentication mAuthentication;
    private TA mTa;

    public PreviousRun() {
    }

    public int getmNo() {
        return mNo;
    }

    public void setmNo(final int pNo) {
        mNo = pNo;
    }

    public String getId() {
        return mId;
    }

    public void setId(final String pId) {
        mId = pId;
    }

    public ExecutionStatus getStatus() {
        return mStatus;
    }

    public void setStatus(final ExecutionStatus pStatus) {
        mStatus = pStatus;
    }

    public Set<String> getFailureCauses() {
        return mFailureCauses;
    }

    /**
     * @param pCause the ID reference of the TAL element whose failure caused the repetition
     */
    public void addFailureCause(final String pCause) {
        mFailureCauses.add(pCause);
    }

    public Preparation getPreparation() {
        return mPreparation;
    }

    public void setPreparation(final Preparation pPreparation) {
        mPreparation = pPreparation;
    }

    public Authentication getAuthentication() {
        return mAuthentication;
    }

    public void setAuthentication(final Authentication pAuthentication) {
        mAuthentication = pAuthentication;
    }

    public TA getmTa() {
        return mTa;
    }

    public void setmTa(final TA pTa) {
        mTa = pTa;
    }

    @Override
    public String toString() {
        return "PreviousRun [no=" + mNo + ", id=" + mId + ", status=" + mStatus + ", failureCauses=" + mFailureCauses + "]";
    }
}
