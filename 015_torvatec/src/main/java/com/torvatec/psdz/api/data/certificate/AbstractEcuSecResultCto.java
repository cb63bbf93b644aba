package com.torvatec.psdz.api.data.certificate;


import java.util.HashSet;
import java.util.Set;

/**
 * Base for ECU security result transport objects. It holds the set of failed ECUs, and each subclass supplies its
 * own result through getEcuSecResult. Both equals and hashCode compare the two.
 */
public abstract class AbstractEcuSecResultCto {

    private Set<EcuFailureResponseCto> mEcuFailureResponses = new HashSet<EcuFailureResponseCto>();

    public AbstractEcuSecResultCto() {

    }

    /**
     * The set is stored as given, not copied. A null argument leaves the failure set null, which
     * equals and hashCode accept.
     */
    public AbstractEcuSecResultCto(Set<EcuFailureResponseCto> pEcuFailureResponses) {
        mEcuFailureResponses = pEcuFailureResponses;
    }

    public Set<EcuFailureResponseCto> getEcuSecFailureEcus() {
        return mEcuFailureResponses;
    }

    protected abstract Object getEcuSecResult();

    public void setEcuSecFailureEcus(Set<EcuFailureResponseCto> pEcuFailureResponses) {
        mEcuFailureResponses = pEcuFailureResponses;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mEcuFailureResponses == null) ? 0 : mEcuFailureResponses.hashCode());
        result = prime * result + ((getEcuSecResult() == null) ? 0 : getEcuSecResult().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so two different subclasses are never equal, even when their contents
        // match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        AbstractEcuSecResultCto other = (AbstractEcuSecResultCto) obj;
        if (mEcuFailureResponses == null) {
            if (other.mEcuFailureResponses != null) {
                return false;
            }
        } else if (!mEcuFailureResponses.equals(other.mEcuFailureResponses)) {
            return false;
        }
        if (getEcuSecResult() == null) {
            if (other.getEcuSecResult() != null) {
                return false;
            }
        } else if (!getEcuSecResult().equals(other.getEcuSecResult())) {
            return false;
        }
        return true;
    }
}
