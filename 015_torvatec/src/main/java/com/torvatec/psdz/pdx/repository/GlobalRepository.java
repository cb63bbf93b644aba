/*
 * Builds paths under the PDX data directory: mapping files sit in its "mapping" subdirectory, SWE
 * files in "swe" plus a per-process-class subdirectory. Paths are composed on each call and
 * nothing checks that they exist.
 */
package com.torvatec.psdz.pdx.repository;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.pdx.access.bci.PdxRootHolderBCI;
import com.torvatec.psdz.pdx.access.constants.DirectoryNames;

import java.io.File;

import javax.annotation.Nonnull;

public class GlobalRepository
{
    private static final String MAPPING = "mapping";

    private static final String SWE = "swe";

    private final PdxRootHolderBCI mPdxRootHolderBCI;

    public GlobalRepository( @Nonnull PdxRootHolderBCI pPdxRootHolderBCI )
    {
        mPdxRootHolderBCI = pPdxRootHolderBCI;
    }

    public File getMappingFile( String pName )
    {
        return new File( getMappingRoot(), pName );
    }

    public File getMappingRoot()
    {
        return new File( getDataRoot(), MAPPING );
    }

    private File getDataRoot()
    {
        // The root is asked for on every call rather than cached, so each path reflects the
        // holder's current PDX root.
        return mPdxRootHolderBCI.getPdxRoot().getPsdzDataDir();
    }

    private File getSWERoot()
    {
        return new File( getDataRoot(), SWE );
    }

    /**
     * @param pTyp
     *            Only Specified {@link ProcessClass}.
     * @return Specified {@link File} for the current {@link ProcessClass}.
     */
    public File getSWERootForGiven( ProcessClass pTyp )
    {
        // If the process-class lookup yields null, the File constructor throws
        // NullPointerException.
        return new File( getSWERoot(), DirectoryNames.PROCESS_CLASS_TO_PATH.get( pTyp ) );
    }

    public File getSWE( ProcessClass pTyp, String pName )
    {
        return new File( getSWERootForGiven( pTyp ), pName );
    }
}
