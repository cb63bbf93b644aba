/*
 * Pairs a success flag with an optional LocalizableMessage cause as a mutable value object. Both
 * fields take part in equals and hashCode, and a null cause matches only another null cause.
 */
package com.torvatec.psdz.securitybackend.communication.data;

import com.torvatec.psdz.common.base.data.LocalizableMessage;

public class JavaKeystoreResult
{

    private boolean mSuccessfull;

    private LocalizableMessage mCause;

    /**
     * Leaves the flag false and the cause null until the setters are called.
     */
    public JavaKeystoreResult()
    {
    }

    public JavaKeystoreResult(boolean pSuccessfull, LocalizableMessage pCause)
    {
        this.mSuccessfull = pSuccessfull;
        this.mCause = pCause;
    }

    public boolean getSuccessfull()
    {
        return this.mSuccessfull;
    }

    public void setSuccessfull(boolean pSuccessfull)
    {
        this.mSuccessfull = pSuccessfull;
    }

    public LocalizableMessage getCause()
    {
        return this.mCause;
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
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so a result with
        // cause null and flag true hashes to 31 * 31 + 1231 = 2192.
        result = 31 * result + (mSuccessfull ? 1231 : 1237);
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
        JavaKeystoreResult other = (JavaKeystoreResult)obj;
        if (mCause == null)
        {
            if (other.mCause != null)
                return false;
        }
        else if (!mCause.equals(other.mCause))
            return false;
        if (mSuccessfull != other.mSuccessfull)
            return false;
        return true;
    }

}
