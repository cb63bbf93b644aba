/*
 * Describes a request failure by the URL tried, the retry number and a localizable cause.
 * SecurityBackendResult keeps these in a HashSet, so equals and hashCode cover all three fields
 * and decide which failures count as duplicates.
 */
package com.torvatec.psdz.securitybackend.communication.data;

import com.torvatec.psdz.common.base.data.LocalizableMessage;

public class SecurityBackendRequestFailure
{

    /**
     * Starts as an empty string rather than null, but the constructor and setUrl can still store
     * null, which equals and hashCode both handle.
     */
    private String mUrl = "";

    private int mRetry;

    private LocalizableMessage mCause;

    public SecurityBackendRequestFailure()
    {
    }

    public SecurityBackendRequestFailure(String pUrl, int pRetry, LocalizableMessage pCause)
    {
        this.mUrl = pUrl;
        this.mRetry = pRetry;
        this.mCause = pCause;
    }

    public String getUrl()
    {
        return this.mUrl;
    }

    public int getRetry()
    {
        return this.mRetry;
    }

    public LocalizableMessage getCause()
    {
        return this.mCause;
    }

    /**
     * Changing any field of an instance already held in a HashSet changes its hash, so the set may
     * no longer find it; set fields before adding.
     */
    public void setUrl(String pUrl)
    {
        this.mUrl = pUrl;
    }

    public void setRetry(int pRetry)
    {
        this.mRetry = pRetry;
    }

    public void setCause(LocalizableMessage pCause)
    {
        this.mCause = pCause;
    }

    @Override
    public int hashCode()
    {
        int result = 1;
        result = 31 * result + (mCause == null ? 0 : mCause.hashCode());
        // The retry number enters the hash directly: retries 1 and 2 with the same URL and cause
        // differ by 1 here and by 31 in the final hash after the URL step.
        result = 31 * result + mRetry;
        result = 31 * result + (mUrl == null ? 0 : mUrl.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SecurityBackendRequestFailure other = (SecurityBackendRequestFailure)obj;
        if (mCause == null)
        {
            if (other.mCause != null)
                return false;
        }
        else if (!mCause.equals(other.mCause))
            return false;
        if (mRetry != other.mRetry)
            return false;
        if (mUrl == null)
        {
            if (other.mUrl != null)
                return false;
        }
        else if (!mUrl.equals(other.mUrl))
            return false;
        return true;
    }

}
