/*
 * Records the security check result for a single ECU: overall statuses for certificate, bindings,
 * other bindings, online certificate, online bindings and keypack, plus detail sets for bindings,
 * online bindings, other bindings and keypacks, and a creation timestamp. An instance is filled
 * either field by field through setters or all at once through the full constructor, and both
 * paths store references as given. hashCode and equals cover every field, so two responses are
 * equal only when the ECU, all statuses, all detail sets and the timestamp match.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.HashSet;
import java.util.Set;

public class EcuSecCheckingResponse {

    /**
     * Identifies the ECU this check describes; equals compares it with a null-safe equals call.
     */
    private ECUIdentifier mEcu;
    private EcuSecCheckingStatus mCertificateStatus;
    private EcuSecCheckingStatus mBindingsStatus;
    private EcuSecCheckingStatus mOtherBindingsStatus;
    private EcuSecCheckingStatus mOnlineCertificateStatus; //Certificate
    private EcuSecCheckingStatus mOnlineBindingsStatus; //Bindings
    /**
     * Defaults to UNDEFINED only with the no-arg constructor; the full constructor replaces it
     * with its argument, which may be null, while the other five status fields start out null.
     */
    private EcuSecCheckingStatus mKeypackStatus = EcuSecCheckingStatus.UNDEFINED;
    /**
     * The four detail sets start empty; the full constructor keeps that empty default when passed
     * null, but the setters store null as given, after which the matching getter returns null.
     */
    private Set<BindingDetailStatus> mBindingDetailStatus = new HashSet<BindingDetailStatus>();
    private Set<BindingDetailStatus> mOnlineBindingDetailStatus = new HashSet<BindingDetailStatus>();
    private Set<OtherBindingDetailStatus> mOtherBindingDetailStatus = new HashSet<OtherBindingDetailStatus>();
    private Set<KeypackDetailStatus> mKeypackDetailStatus = new HashSet<KeypackDetailStatus>();
    /**
     * Kept as a plain String, so equality is textual: the same instant written in two formats
     * counts as different.
     */
    private String mCreationTimestamp;

    public EcuSecCheckingResponse() {

    }

    /**
     * Sets are stored by reference and not copied, so later changes to a caller's set show up here
     * and alter hashCode and equals.
     */
    public EcuSecCheckingResponse(
            ECUIdentifier pEcu,
            EcuSecCheckingStatus pCertificateStatus,
            EcuSecCheckingStatus pBindingsStatus,
            EcuSecCheckingStatus pOtherBindingsStatus,
            EcuSecCheckingStatus pOnlineCertificatesStatus,
            EcuSecCheckingStatus pOnlineBindingsStatus,
            EcuSecCheckingStatus pKeyPackStatus,
            Set<BindingDetailStatus> pBindingDetailStatus,
            Set<BindingDetailStatus> pOnlineBindingDetailStatus,
            Set<OtherBindingDetailStatus> pOtherBindingDetailStatus,
            Set<KeypackDetailStatus> pKeypackDetailStatus,
            String pCreationTimestamp
            ) {
        this.mEcu = pEcu;
        this.mCertificateStatus = pCertificateStatus;
        this.mBindingsStatus = pBindingsStatus;
        this.mOtherBindingsStatus = pOtherBindingsStatus;
        this.mOnlineCertificateStatus = pOnlineCertificatesStatus;
        this.mOnlineBindingsStatus = pOnlineBindingsStatus;
        this.mKeypackStatus = pKeyPackStatus;
        // Only the four set parameters get a null guard; a null ECU, status or timestamp argument
        // is stored as null.
        if (pBindingDetailStatus != null) {
            this.mBindingDetailStatus = pBindingDetailStatus;
        }
        if (pOnlineBindingDetailStatus != null) {
            this.mOnlineBindingDetailStatus = pOnlineBindingDetailStatus;
        }
        if (pOtherBindingDetailStatus != null) {
            this.mOtherBindingDetailStatus = pOtherBindingDetailStatus;
        }
        if (pKeypackDetailStatus != null) {
            this.mKeypackDetailStatus = pKeypackDetailStatus;
        }
        this.mCreationTimestamp = pCreationTimestamp;
    }

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public EcuSecCheckingStatus getCertificateStatus() {
        return mCertificateStatus;
    }

    public EcuSecCheckingStatus getBindingsStatus() {
        return mBindingsStatus;
    }

    public EcuSecCheckingStatus getOtherBindingsStatus() {
        return mOtherBindingsStatus;
    }

    public EcuSecCheckingStatus getOnlineCertificateStatus() {
        return mOnlineCertificateStatus;
    }

    public EcuSecCheckingStatus getOnlineBindingsStatus() {
        return mOnlineBindingsStatus;
    }

    public EcuSecCheckingStatus getKeypackStatus() {
        return mKeypackStatus;
    }

    /**
     * Getters return the live field references, so adding to or removing from a returned detail
     * set changes this object's equality and hash.
     */
    public Set<BindingDetailStatus> getBindingDetailStatus() {
        return mBindingDetailStatus;
    }

    public Set<BindingDetailStatus> getOnlineBindingDetailStatus() {
        return mOnlineBindingDetailStatus;
    }

    public Set<OtherBindingDetailStatus> getOtherBindingDetailStatus() {
        return mOtherBindingDetailStatus;
    }

    public Set<KeypackDetailStatus> getKeypackDetailStatus() {
        return mKeypackDetailStatus;
    }

    /**
     * The parameter shadows the field, so the this qualifier is what makes the assignment reach
     * the field; the other setters follow the same pattern.
     */
    public void setEcu(ECUIdentifier mEcu) {
        this.mEcu = mEcu;
    }

    public String getCreationTimestamp() {
        return mCreationTimestamp;
    }

    public void setCertificateStatus(EcuSecCheckingStatus mCertificateStatus) {
        this.mCertificateStatus = mCertificateStatus;
    }

    public void setKeypackStatus(EcuSecCheckingStatus mKeypackStatus) {
        this.mKeypackStatus = mKeypackStatus;
    }

    public void setBindingsStatus(EcuSecCheckingStatus mBindingStatus) {
        this.mBindingsStatus = mBindingStatus;
    }

    public void setOtherBindingsStatus(EcuSecCheckingStatus mOtherBindingStatus) {
        this.mOtherBindingsStatus = mOtherBindingStatus;
    }

    public void setOnlineCertificateStatus(EcuSecCheckingStatus mOnlineCertificateStatus) {
        this.mOnlineCertificateStatus = mOnlineCertificateStatus;
    }

    public void setOnlineBindingsStatus(EcuSecCheckingStatus mOnlineBindingsStatus) {
        this.mOnlineBindingsStatus = mOnlineBindingsStatus;
    }

    public void setBindingDetailStatus(Set<BindingDetailStatus> mBindingDetailStatus) {
        this.mBindingDetailStatus = mBindingDetailStatus;
    }

    public void setOnlineBindingDetailStatus(Set<BindingDetailStatus> mOnlineBindingDetailStatus) {
        this.mOnlineBindingDetailStatus = mOnlineBindingDetailStatus;
    }

    public void setOtherBindingDetailStatus(Set<OtherBindingDetailStatus> mOtherBindingDetailStatus) {
        this.mOtherBindingDetailStatus = mOtherBindingDetailStatus;
    }

    public void setKeypackDetailStatus(Set<KeypackDetailStatus> mKeypackDetailStatus) {
        this.mKeypackDetailStatus = mKeypackDetailStatus;
    }

    public void setCreationTimestamp(String mCreationTimestamp) {
        this.mCreationTimestamp = mCreationTimestamp;
    }

    /**
     * Seeds with 1 and multiplies by 31 before adding each field in a fixed order, with null
     * adding 0. Because enum and set hashes feed in, changing any status or detail set while the
     * object is in a HashSet moves it to a different bucket.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mBindingDetailStatus == null) ? 0 : mBindingDetailStatus.hashCode());
        result = prime * result + ((mBindingsStatus == null) ? 0 : mBindingsStatus.hashCode());
        result = prime * result + ((mCertificateStatus == null) ? 0 : mCertificateStatus.hashCode());
        result = prime * result + ((mEcu == null) ? 0 : mEcu.hashCode());
        result = prime * result + ((mOnlineBindingDetailStatus == null) ? 0 : mOnlineBindingDetailStatus.hashCode());
        result = prime * result + ((mOnlineBindingsStatus == null) ? 0 : mOnlineBindingsStatus.hashCode());
        result = prime * result + ((mOnlineCertificateStatus == null) ? 0 : mOnlineCertificateStatus.hashCode());
        result = prime * result + ((mOtherBindingDetailStatus == null) ? 0 : mOtherBindingDetailStatus.hashCode());
        result = prime * result + ((mOtherBindingsStatus == null) ? 0 : mOtherBindingsStatus.hashCode());
        result = prime * result + ((mKeypackStatus == null) ? 0 : mKeypackStatus.hashCode());
        result = prime * result + ((mKeypackDetailStatus == null) ? 0 : mKeypackDetailStatus.hashCode());
        result = prime * result + ((mCreationTimestamp == null) ? 0 : mCreationTimestamp.hashCode());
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        EcuSecCheckingResponse other = (EcuSecCheckingResponse) obj;
        // Sets are compared by content through Set.equals, so two sets holding equal elements
        // added in a different order still match.
        if (mBindingDetailStatus == null) {
            if (other.mBindingDetailStatus != null) {
                return false;
            }
        } else if (!mBindingDetailStatus.equals(other.mBindingDetailStatus)) {
            return false;
        }
        if (mKeypackDetailStatus == null) {
            if (other.mKeypackDetailStatus != null) {
                return false;
            }
        } else if (!mKeypackDetailStatus.equals(other.mKeypackDetailStatus)) {
            return false;
        }
        // The keypack status uses a null-checked equals while the other statuses use identity; for
        // enum constants both give the same answer.
        if (mKeypackStatus == null) {
            if (other.mKeypackStatus != null) {
                return false;
            }
        } else if (!mKeypackStatus.equals(other.mKeypackStatus)) {
            return false;
        }
        // Enum statuses are compared by identity; null on both sides counts as equal.
        if (mBindingsStatus != other.mBindingsStatus) {
            return false;
        }
        if (mCertificateStatus != other.mCertificateStatus) {
            return false;
        }
        if (mEcu == null) {
            if (other.mEcu != null) {
                return false;
            }
        } else if (!mEcu.equals(other.mEcu)) {
            return false;
        }
        if (mOnlineBindingDetailStatus == null) {
            if (other.mOnlineBindingDetailStatus != null) {
                return false;
            }
        } else if (!mOnlineBindingDetailStatus.equals(other.mOnlineBindingDetailStatus)) {
            return false;
        }
        if (mOnlineBindingsStatus != other.mOnlineBindingsStatus) {
            return false;
        }
        if (mOnlineCertificateStatus != other.mOnlineCertificateStatus) {
            return false;
        }
        if (mOtherBindingDetailStatus == null) {
            if (other.mOtherBindingDetailStatus != null) {
                return false;
            }
        } else if (!mOtherBindingDetailStatus.equals(other.mOtherBindingDetailStatus)) {
            return false;
        }
        if (mOtherBindingsStatus != other.mOtherBindingsStatus) {
            return false;
        }
        // The timestamp takes part in equality, so two responses for the same ECU with identical
        // results but different creation timestamps are unequal and both stay in a set such as the
        // result set of FetchEcuSecCheckingResult.
        if (mCreationTimestamp == null) {
            if (other.mCreationTimestamp != null) {
                return false;
            }
        } else if (!mCreationTimestamp.equals(other.mCreationTimestamp)) {
            return false;
        }
        return true;
    }
}
