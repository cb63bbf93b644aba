package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;

/**
 * This class is used to specify a CAFD and a BTLD for the requestNcd method of
 * the SecureCodingService.
 * 
 * 
 */
public class RequestNcd
{
    private final SGBMID mCafd;
    private final SGBMID mBtld;

    /**
     * Creates a new instance of {@link RequestNcd}.
     *
     * @param pCafd
     *            SGBMID of the CAFD for which the NCD shall be requested.
     * @param pBtldString
     *            Id of the BTLD which shall be added to the CAFD identifier in
     *            order to request a compound NCD which is independent from the
     *            RPS coding of the ECU. If the BTLD identifier is 0, no compound
     *            NCD will be requested.
     * 
     * @throws IllegalArgumentException
     *             if the given pBtldString cannot be converted into a Long.
     * 
     * @category CTOR
     */
    public RequestNcd(SGBMID pCafd, String pBtldString)
    {
        // pCafd is not checked and may be null; equals and hashCode allow that.
        mCafd = pCafd;

        // the pBtldString is a decimal String of the BTLD id
        try
        {
            // Long.parseLong accepts only a decimal value with an optional sign. For example
            // "12345" gives id 12345, while "0x3039", " 12345" or null fail.
            long sgbmidID = Long.parseLong(pBtldString);
            // Only the id comes from the string; the other three parts are 0. "0" gives BTLD id 0,
            // so no compound NCD is requested.
            mBtld = new SGBMID(ProcessClass.PC_BTLD, sgbmidID, 0, 0, 0);
        }
        catch (Exception e)
        {
            // Every failure, a null string included, becomes IllegalArgumentException; the cause
            // is not attached.
            throw new IllegalArgumentException(
                    "The given Btld String: " + pBtldString + " cannot be converted into a Long value");
        }

    }

    /**
     * Extension:<br>
     * Creates a new instance of {@link RequestNcd}.
     * 
     * @param pCafd
     *            SGBMID of CAFD for NCD creation
     */
    public RequestNcd(SGBMID pCafd)
    {
        // Same result as RequestNcd(pCafd, "0"), without parsing.
        mCafd = pCafd;
        // if BTLD is 0, no compound ID will get generated
        mBtld = new SGBMID(ProcessClass.PC_BTLD, 0L, 0, 0, 0);
    }

    /**
     * pBtld is taken as given, with no check of its process class or of null.
     */
    public RequestNcd(SGBMID pCafd, SGBMID pBtld)
    {
        mCafd = pCafd;
        mBtld = pBtld;
    }

    /**
     * Returns the BTLD which is used together with the CAFD for NCD request. If
     * the BTLD identifier is == 0 then it won't be added to the CAFD identifier
     * for NCD request.
     * 
     * @return BTLD identifier; could be 0.
     */
    public SGBMID getBtld()
    {
        return mBtld;
    }

    /**
     * Returns the SGBMID of the CAFD of which NCD shall be requested.
     * 
     * @return SGBMID of CAFD.
     */
    public SGBMID getCafd()
    {
        return mCafd;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Two requests are equal when CAFD and BTLD both match; null fields hash as 0.
        result = prime * result + ((mBtld == null) ? 0 : mBtld.hashCode());
        result = prime * result + ((mCafd == null) ? 0 : mCafd.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        RequestNcd other = (RequestNcd) obj;
        if (mBtld == null)
        {
            if (other.mBtld != null)
            {
                return false;
            }
        }
        else if (!mBtld.equals(other.mBtld))
        {
            return false;
        }
        if (mCafd == null)
        {
            if (other.mCafd != null)
            {
                return false;
            }
        }
        else if (!mCafd.equals(other.mCafd))
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("RequestNcd [mCafd=");
        builder.append(mCafd);
        builder.append(", mBtld=");
        builder.append(mBtld);
        builder.append("]");
        return builder.toString();
    }
}
