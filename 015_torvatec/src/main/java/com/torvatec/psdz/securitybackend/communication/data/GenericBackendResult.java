/*
 * Extends the backend result with the raw response bytes and makes those bytes part of equality
 * and hashing.
 */
package com.torvatec.psdz.securitybackend.communication.data;

import java.util.Arrays;

/**
 * Contains the raw, unparsed server response of the call to the backend in
 * addition to the data of {@link SecurityBackendResult}.
 */
public class GenericBackendResult extends SecurityBackendResult
{

    private byte[] mServerResponse;

    /**
     * Builds an empty result whose status is UNKNOWN_REQUEST_ID instead of the default RUNNING;
     * the server response stays null and the failure set empty.
     */
    public static GenericBackendResult createWithoutRequest()
    {
        GenericBackendResult genericResult = new GenericBackendResult();
        genericResult.setProgressStatus(SecurityBackendRequestProgressStatus.UNKNOWN_REQUEST_ID);

        return genericResult;
    }

    public byte[] getServerResponse()
    {
        return mServerResponse;
    }

    public void setServerResponse(byte[] pServerResponse)
    {
        mServerResponse = pServerResponse;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = super.hashCode();
        // Arrays.hashCode hashes the contents, so two instances holding equal bytes get equal
        // hashes; a null array contributes 0.
        result = prime * result + Arrays.hashCode(mServerResponse);
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        // The parent check already rejects null and a different runtime class, so the cast below
        // cannot fail.
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        GenericBackendResult other = (GenericBackendResult)obj;
        // Compares array contents element by element, and two null arrays count as equal.
        return Arrays.equals(mServerResponse, other.mServerResponse);
    }
}
