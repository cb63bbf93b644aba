/*
 * Holds one NCD check entry: the BTLD and CAFD identifiers, the NCD status, a coding version and a
 * list of diagnostic addresses, all fixed at construction. CheckNcdResult reads getNcdStatus from
 * each entry to decide whether every NCD is signed, and compares entries through equals and
 * hashCode, which both cover all five fields.
 */
package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.List;

public class DetailedNcdInfo
{
    private final SGBMID mBtld;
    private final SGBMID mCafd;
    private final NcdStatus mNcdStatus;
    private final String mCodingVersion;
    private final List<DiagAddress> mDiagAddresses;

    /**
     * Takes the CAFD before the BTLD, the reverse of the field order, so callers must pass them in
     * that order; no argument is checked, and any may be null.
     */
    public DetailedNcdInfo(SGBMID pCafd, SGBMID pBtld, NcdStatus pNcdStatus, String pCodingversion,
        List<DiagAddress> pDiagAddresses)
    {
        mBtld = pBtld;
        mCafd = pCafd;
        mNcdStatus = pNcdStatus;
        mCodingVersion = pCodingversion;
        // The address list is kept as passed, not copied, and getDiagAddresses hands back that
        // same list.
        mDiagAddresses = pDiagAddresses;
    }

    public SGBMID getBtld()
    {
        return mBtld;
    }

    public SGBMID getCafd()
    {
        return mCafd;
    }

    public NcdStatus getNcdStatus()
    {
        return mNcdStatus;
    }

    public String getCodingVersion()
    {
        return mCodingVersion;
    }

    public List<DiagAddress> getDiagAddresses()
    {
        return mDiagAddresses;
    }

    @Override
    public int hashCode()
    {
        // Folds the five fields in a fixed order with factor 31, counting null as 0; with every
        // field null the result runs 1, 31, 961, 29791, 923521, 28629151.
        final int prime = 31;
        int result = 1;
        result = prime * result + ( ( mBtld == null ) ? 0 : mBtld.hashCode() );
        result = prime * result + ( ( mCafd == null ) ? 0 : mCafd.hashCode() );
        result = prime * result + ( ( mCodingVersion == null ) ? 0 : mCodingVersion.hashCode() );
        result = prime * result + ( ( mDiagAddresses == null ) ? 0 : mDiagAddresses.hashCode() );
        result = prime * result + ( ( mNcdStatus == null ) ? 0 : mNcdStatus.hashCode() );
        return result;
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        if ( obj == null )
        {
            return false;
        }
        // Comparing exact classes means a subclass instance never equals this one.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        DetailedNcdInfo other = ( DetailedNcdInfo ) obj;
        if ( mBtld == null )
        {
            if ( other.mBtld != null )
            {
                return false;
            }
        }
        else if ( !mBtld.equals( other.mBtld ) )
        {
            return false;
        }
        if ( mCafd == null )
        {
            if ( other.mCafd != null )
            {
                return false;
            }
        }
        else if ( !mCafd.equals( other.mCafd ) )
        {
            return false;
        }
        if ( mCodingVersion == null )
        {
            if ( other.mCodingVersion != null )
            {
                return false;
            }
        }
        else if ( !mCodingVersion.equals( other.mCodingVersion ) )
        {
            return false;
        }
        if ( mDiagAddresses == null )
        {
            if ( other.mDiagAddresses != null )
            {
                return false;
            }
        }
        else if ( !mDiagAddresses.equals( other.mDiagAddresses ) )
        {
            return false;
        }
        // Enum constants are single instances, so reference comparison suffices, and two null
        // statuses also match.
        if ( mNcdStatus != other.mNcdStatus )
        {
            return false;
        }
        return true;
    }
}
