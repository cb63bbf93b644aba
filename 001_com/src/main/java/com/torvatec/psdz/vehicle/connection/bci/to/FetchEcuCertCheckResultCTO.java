package com.torvatec.psdz.vehicle.connection.bci.to;

import java.util.HashSet;
import java.util.Set;

/**
 * Transfer object containing the status of the overall certificate with detailed description
 * per certificate, bindings per certificate.
 *
 */
public class FetchEcuCertCheckResultCTO {
    /**
     * Each overall status byte stays 0 until its setter runs. This class gives no meaning to any
     * value; it passes them through as received.
     */
    private byte mOverallCertificatesStatus;
    private byte mOverallBindingsStatus;
    private byte mOverallOtherBindingsStatus;
    private byte mOverallOnlineCertificatesStatus;
    private byte mOverallOnlineBindingsStatus;
    /**
     * The per-role sets start empty, so a result with no entries returns empty sets rather than
     * null. The entry types have no equals or hashCode, so entries with equal content are all
     * kept.
     */
    private Set<BindingsStatusETO> mBindingStatusPerRoleSet = new HashSet<BindingsStatusETO>();
    private Set<OnlineBindingsStatusETO> mOnlineBindingsStatusPerRoleSet =
            new HashSet<OnlineBindingsStatusETO>();
    private Set<OtherBindingsStatusETO> mOtherBindingsStatusPerRoleSet =
            new HashSet<OtherBindingsStatusETO>();

    /**
     * Returns the status of the overall certificate.
     * 
     * @return Status of the overall certificate.
     */
    public byte getOverallCertificatesStatus() {
        return mOverallCertificatesStatus;
    }

    /**
     * Sets the status of the overall certificate.
     * 
     * @param pOverallCertificatesStatus Status of the overall certificate.
     */
    public void setOverallCertificatesStatus(byte pOverallCertificatesStatus) {
        mOverallCertificatesStatus = pOverallCertificatesStatus;
    }

    /**
     * Returns the status of all bindings certificates.
     * 
     * @return The status of the overall bindings.
     */
    public byte getOverallBindingsStatus() {
        return mOverallBindingsStatus;
    }

    /**
     * Sets the status of all bindings certificates.
     * 
     * @param pOverallBindingsStatus The status of all overall bindings.
     */
    public void setOverallBindingsStatus(byte pOverallBindingsStatus) {
        mOverallBindingsStatus = pOverallBindingsStatus;
    }

    /**
     * Returns the status of other bindings certificates.
     * 
     * @return Status of other bindings.
     */
    public byte getOverallOtherBindingsStatus() {
        return mOverallOtherBindingsStatus;
    }

    /**
     * Sets the status of other bindings certificates.
     * 
     * @param pOverallOtherBindingsStatus Status of other bindings.
     */
    public void setOverallOtherBindingsStatus(byte pOverallOtherBindingsStatus) {
        mOverallOtherBindingsStatus = pOverallOtherBindingsStatus;
    }

    /**
     * Returns the status of all online certificates.
     * 
     * @return Status of online certificates.
     */
    public byte getOverallOnlineCertificatesStatus() {
        return mOverallOnlineCertificatesStatus;
    }

    /**
     * Sets the status of all online certificates.
     * 
     * @param pOverallOnlineCertificatesStatus The Status of all online certificates.
     */
    public void setOverallOnlineCertificatesStatus(byte pOverallOnlineCertificatesStatus) {
        mOverallOnlineCertificatesStatus = pOverallOnlineCertificatesStatus;
    }

    /**
     * Returns the status of all overall online bindings.
     * 
     * @return Status of all online bindings.
     */
    public byte getOverallOnlineBindingsStatus() {
        return mOverallOnlineBindingsStatus;
    }

    /**
     * Sets the status of all online bindings.
     * 
     * @param pOverallOnlineBindingsStatus The status of all online bindings.
     */
    public void setOverallOnlineBindingsStatus(byte pOverallOnlineBindingsStatus) {
        mOverallOnlineBindingsStatus = pOverallOnlineBindingsStatus;
    }

    /**
     * Returns the status of the bindings for each role.
     * 
     * @return The status of the bindings for each role.
     */
    public Set<BindingsStatusETO> getBindingStatusPerRoleSet() {
        // Returns the live set, not a copy; adding to it changes this result.
        return mBindingStatusPerRoleSet;
    }

    /**
     * Returns the online bindings status per role.
     * 
     * @return The online bindings status per role set.
     */
    public Set<OnlineBindingsStatusETO> getOnlineBindingsStatusPerRoleSet() {
        // Live set, not a copy.
        return mOnlineBindingsStatusPerRoleSet;
    }

    /**
     * Returns a set of others bindings status per role.
     * 
     * @return The other bindings status per role.
     */
    public Set<OtherBindingsStatusETO> getOtherBindingsStatusPerRoleSet() {
        // Live set, not a copy.
        return mOtherBindingsStatusPerRoleSet;
    }

    /**
     * Sets the status of the bindings for each role
     * 
     * @param pBindingStatusPerRoleSet The set of the bindings status for each role
     */
    public void setBindingStatusPerRoleSet(Set<BindingsStatusETO> pBindingStatusPerRoleSet) {
        // Stores the given reference as is. Passing null replaces the empty default, and the
        // getter then returns null.
        mBindingStatusPerRoleSet = pBindingStatusPerRoleSet;
    }

    /**
     * Sets the status of the online bindings.
     * 
     * @param pOnlineBindingsStatusPerRoleSet The online bindings status.
     */
    public void setOnlineBindingsStatusPerRoleSet(
            Set<OnlineBindingsStatusETO> pOnlineBindingsStatusPerRoleSet) {
        // Same as setBindingStatusPerRoleSet: the reference is stored and null is not replaced.
        mOnlineBindingsStatusPerRoleSet = pOnlineBindingsStatusPerRoleSet;
    }

    /**
     * Sets the status of other bindings.
     * 
     * @param pOtherBindingsStatusPerRoleSet Status of other bindings.
     */
    public void setOtherBindingsStatusPerRoleSet(
            Set<OtherBindingsStatusETO> pOtherBindingsStatusPerRoleSet) {
        // Same as setBindingStatusPerRoleSet: the reference is stored and null is not replaced.
        mOtherBindingsStatusPerRoleSet = pOtherBindingsStatusPerRoleSet;
    }
}
