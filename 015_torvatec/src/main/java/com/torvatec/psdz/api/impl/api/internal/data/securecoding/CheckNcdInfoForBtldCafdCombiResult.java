package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * This class represents the result of an NCD check for BTLD/CAFD
 * combinations. It can be used to query whether each NCD is signed or, if
 * desired, a more fine granular information can be queried.
 */
public class CheckNcdInfoForBtldCafdCombiResult
{
    private static final Logger S_LOGGER = LoggerFactory.create();

    /** If true then each NCD on VCI is signed; else not. */
    private final boolean eachNcdSigned;

    private final List<NcdInfoForBtldCafdCombi> mNcdInfoForBtldCafdCombi;

    /**
     * Creates a new instance of {@link CheckNcdInfoForBtldCafdCombiResult}.
     *
     * @param pNcdInfoForBtldCafdCombi
     *            List of NCD infos per BTLD/CAFD combination.
     * @category CTOR
     */
    public CheckNcdInfoForBtldCafdCombiResult( @Nonnull
    List<NcdInfoForBtldCafdCombi> pNcdInfoForBtldCafdCombi )
    {
        Precondition.notNull( pNcdInfoForBtldCafdCombi, "NcdInfoForBtldCafdCombi" );
        // The list is stored by reference, not copied; eachNcdSigned is computed once, here, from
        // the list's contents at this moment.
        mNcdInfoForBtldCafdCombi = pNcdInfoForBtldCafdCombi;
        eachNcdSigned = checkIfEachNcdIsSigned();
    }

    /**
     * Checks each NCD status for signedness.
     *
     * @return Check each NCD signedness.
     */
    private boolean checkIfEachNcdIsSigned()
    {
        // An empty list yields true. Any entry with status UNSIGNED, NO_NCD, CPS_INVALID or null
        // makes the result false.
        for ( NcdInfoForBtldCafdCombi entry : mNcdInfoForBtldCafdCombi )
        {
            // Comparing from the constant means a null status counts as not signed instead of
            // throwing; the entries themselves must not be null.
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
     * Returns a copy of the list of {@link NcdInfoForBtldCafdCombi}.
     *
     * @return List of NCD infos per BTLD/CAFD combination.
     */
    public List<NcdInfoForBtldCafdCombi> getNcdInfoForBtldCafdCombi()
    {
        // A new ArrayList on each call, so callers may change it without touching this result; the
        // entries are shared.
        return new ArrayList<NcdInfoForBtldCafdCombi>( mNcdInfoForBtldCafdCombi );
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + ( eachNcdSigned ? 1231 : 1237 );
        // List.hashCode depends on element order, so the same entries in another order give
        // another hash, and equals also fails.
        result = prime * result + ( ( mNcdInfoForBtldCafdCombi == null ) ? 0 : mNcdInfoForBtldCafdCombi.hashCode() );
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
        // Requires the exact class rather than instanceof, so a subclass instance never equals
        // this class.
        if ( getClass() != obj.getClass() )
        {
            return false;
        }
        CheckNcdInfoForBtldCafdCombiResult other = ( CheckNcdInfoForBtldCafdCombiResult ) obj;
        if ( eachNcdSigned != other.eachNcdSigned )
        {
            return false;
        }
        if ( mNcdInfoForBtldCafdCombi == null )
        {
            if ( other.mNcdInfoForBtldCafdCombi != null )
            {
                return false;
            }
        }
        else if ( !mNcdInfoForBtldCafdCombi.equals( other.mNcdInfoForBtldCafdCombi ) )
        {
            return false;
        }
        return true;
    }

    @Override
    public String toString()
    {
        final StringBuilder builder = new StringBuilder();
        builder.append( "CheckNcdInfoForBtldCafdCombiResult [eachNcdSigned=" );
        builder.append( eachNcdSigned );
        builder.append( ", mNcdInfoForBtldCafdCombi=" );
        builder.append( mNcdInfoForBtldCafdCombi );
        builder.append( "]" );
        return builder.toString();
    }
}
