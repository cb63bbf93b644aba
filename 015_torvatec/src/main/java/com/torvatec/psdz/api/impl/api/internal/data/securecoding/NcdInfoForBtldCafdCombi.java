/*
 * Holds the NCD result for one BTLD/CAFD pair: both identifiers, the NCD status and a coding
 * version, all fixed at construction. CheckNcdInfoForBtldCafdCombiResult reads getNcdStatus from
 * each entry to decide whether every NCD is signed, while equals, hashCode and toString cover all
 * four fields so entries can be compared and printed.
 */
package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.LoggerFactory;

import org.apache.log4j.Logger;

public class NcdInfoForBtldCafdCombi
{
    private static final Logger S_LOGGER = LoggerFactory.create();

    private final SGBMID mBtld;
    private final SGBMID mCafd;
    private final NcdStatus mNcdStatus;
    private final String mCodingVersion;

    /**
     * Parameter order is CAFD, then BTLD, the reverse of the field order; nothing is validated, so
     * any value may be null.
     */
    public NcdInfoForBtldCafdCombi(SGBMID pCafd, SGBMID pBtld, NcdStatus pNcdStatus, String pCodingversion)
    {
        mBtld = pBtld;
        mCafd = pCafd;
        mNcdStatus = pNcdStatus;
        mCodingVersion = pCodingversion;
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

    @Override
    public int hashCode()
    {
        // Same scheme as DetailedNcdInfo without the address list: with every field null the
        // result goes 1, 31, 961, 29791, 923521.
        final int prime = 31;
        int result = 1;
        result = prime * result + ( ( mBtld == null ) ? 0 : mBtld.hashCode() );
        result = prime * result + ( ( mCafd == null ) ? 0 : mCafd.hashCode() );
        result = prime * result + ( ( mCodingVersion == null ) ? 0 : mCodingVersion.hashCode() );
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
        // Exact class match is required, so subclasses never compare equal.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        NcdInfoForBtldCafdCombi other = ( NcdInfoForBtldCafdCombi ) obj;
        // Each nullable field matches when both sides are null or equals returns true; the first
        // mismatch returns false at once.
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
        // Status is an enum, so identity comparison suffices and treats two nulls as equal.
        if ( mNcdStatus != other.mNcdStatus )
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        // Prints fields in the order BTLD, CAFD, status, version; null fields appear as "null".
        final StringBuilder builder = new StringBuilder();
        builder.append( "NcdInfoForBtldCafdCombi [mBtld=" );
        builder.append( mBtld );
        builder.append( ", mCafd=" );
        builder.append( mCafd );
        builder.append( ", mNcdStatus=" );
        builder.append( mNcdStatus );
        builder.append( ", mCodingVersion=" );
        builder.append( mCodingVersion );
        builder.append( "]" );
        return builder.toString();
    }
}
