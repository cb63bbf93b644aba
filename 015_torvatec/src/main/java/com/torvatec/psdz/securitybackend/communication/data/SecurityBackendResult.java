/*
 * Abstract base for the outcome of a security backend request: a progress status, the duration of
 * the last request and a set of failures. Subclasses add their own payload and reuse equals and
 * hashCode, which compare all three fields and require the same runtime class.
 */
package com.torvatec.psdz.securitybackend.communication.data;

import java.util.HashSet;
import java.util.Set;

public abstract class SecurityBackendResult
{

    /**
     * New results count as RUNNING until a caller sets another status.
     */
    private SecurityBackendRequestProgressStatus mProgressStatus = SecurityBackendRequestProgressStatus.RUNNING;

    private int mDurationOfLastRequest;

    /**
     * Only the no-arg constructor guarantees a non-null set; the other constructor and setFailures
     * store whatever is passed, and addFailure then needs a non-null, modifiable set.
     */
    private Set<SecurityBackendRequestFailure> mFailures;

    public SecurityBackendResult()
    {
        // A HashSet drops a failure equal to one already recorded, so a repeated URL, retry and
        // cause pair is kept once.
        mFailures = new HashSet<SecurityBackendRequestFailure>();
    }

    public SecurityBackendResult(SecurityBackendRequestProgressStatus pSecurityBackendRequestProgressStatus,
            int pDurationOfLastRequest, Set<SecurityBackendRequestFailure> pFailures)
    {
        this.mProgressStatus = pSecurityBackendRequestProgressStatus;
        this.mDurationOfLastRequest = pDurationOfLastRequest;
        // The given set is kept, not copied, so the caller and this result share it.
        this.mFailures = pFailures;
    }

    public SecurityBackendRequestProgressStatus getProgressStatus()
    {
        return this.mProgressStatus;
    }

    /**
     * Returns the live set; changes made through it change this result and its hash.
     */
    public Set<SecurityBackendRequestFailure> getFailures()
    {
        return this.mFailures;
    }

    public void addFailure(SecurityBackendRequestFailure pFailure)
    {
        mFailures.add(pFailure);
    }

    public int getDurationOfLastRequest()
    {
        return this.mDurationOfLastRequest;
    }

    public void setProgressStatus(SecurityBackendRequestProgressStatus pProgressStatus)
    {
        this.mProgressStatus = pProgressStatus;
    }

    public void setDurationOfLastRequest(int pDurationOfLastRequest)
    {
        this.mDurationOfLastRequest = pDurationOfLastRequest;
    }

    public void setFailures(Set<SecurityBackendRequestFailure> pFailures)
    {
        this.mFailures = pFailures;
    }

    @Override
    public int hashCode()
    {
        int result = 1;
        result = 31 * result + mDurationOfLastRequest;
        result = 31 * result + (mFailures == null ? 0 : mFailures.hashCode());
        result = 31 * result + (mProgressStatus == null ? 0 : mProgressStatus.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing runtime classes means a GenericBackendResult never equals a
        // SecurityBackendResultDummy, even with identical fields.
        if (getClass() != obj.getClass())
            return false;
        SecurityBackendResult other = (SecurityBackendResult)obj;
        if (mDurationOfLastRequest != other.mDurationOfLastRequest)
            return false;
        if (mFailures == null)
        {
            if (other.mFailures != null)
                return false;
        }
        else if (!mFailures.equals(other.mFailures))
            return false;
        // Enum constants are singletons, so an identity comparison is enough and also covers two
        // nulls.
        if (mProgressStatus != other.mProgressStatus)
            return false;
        return true;
    }

}
