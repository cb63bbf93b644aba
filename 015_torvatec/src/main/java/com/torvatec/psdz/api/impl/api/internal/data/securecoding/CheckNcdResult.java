package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * This class represents the result of an NCD check. It can
 * be used to query whether each NCD is signed or, if desired, a more fine
 * granular information can be queried.
 */
public class CheckNcdResult
{
    /** If true then each NCD on VCI is signed; else not. */
    private final boolean eachNcdSigned;

    private final List<DetailedNcdInfo> mDetailedNcdInfo;

    /**
     * Creates a new instance of {@link CheckNcdResult}.
     * 
     * 
     * @param pDetailedNcdInfo
     *            List of detailed NCD infos.
     * @category CTOR
     */
    public CheckNcdResult( @Nonnull List<DetailedNcdInfo> pDetailedNcdInfo )
    {
        Precondition.notNull( pDetailedNcdInfo, "DetailedNcdInfo" );
        // Stored by reference, not copied; eachNcdSigned reflects the list contents at
        // construction only.
        mDetailedNcdInfo = pDetailedNcdInfo;
        eachNcdSigned = checkIfEachNcdIsSigned();
    }

    /**
     * Checks each NCD status for signedness.
     *
     * @return Check each NCD signedness.
     */
    private boolean checkIfEachNcdIsSigned()
    {
        // An empty list yields true; a null or non-SIGNED status yields false.
        for ( DetailedNcdInfo entry : mDetailedNcdInfo )
        {
            if ( !NcdStatus.SIGNED.equals( entry.getNcdStatus() ) )
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Check if each raw NCD on VCI is signed.
     *
     * @return True if each raw NCD on VCI is signed; else not.
     */
    public boolean isEachNcdSigned()
    {
        return eachNcdSigned;
    }

    /**
     * Returns a copy of the list of {@link DetailedNcdInfo}.
     *
     * @return List of detailed NCD infos.
     */
    public List<DetailedNcdInfo> getDetailedNcdStatus()
    {
        // A new list on each call; the DetailedNcdInfo entries are shared with this result.
        return new ArrayList<DetailedNcdInfo>( mDetailedNcdInfo );
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Same true/false constants as Boolean.hashCode.
        result = prime * result + ( eachNcdSigned ? 1231 : 1237 );
        // Order-sensitive: equal entries in a different order give another hash and make equals
        // fail.
        result = prime * result + ( ( mDetailedNcdInfo == null ) ? 0 : mDetailedNcdInfo.hashCode() );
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
        // Exact class match, so subclasses never compare equal.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        CheckNcdResult other = ( CheckNcdResult ) obj;
        if ( eachNcdSigned != other.eachNcdSigned )
        {
            return false;
        }
        if ( mDetailedNcdInfo == null )
        {
            if ( other.mDetailedNcdInfo != null )
            {
                return false;
            }
        }
        else if ( !mDetailedNcdInfo.equals( other.mDetailedNcdInfo ) )
        {
            return false;
        }
        return true;
    }
}
