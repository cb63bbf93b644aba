package com.torvatec.psdz.pdx.access.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * PDX repository directory filter, based on a directory name pattern.
 * 
 */
public class DirectoryNameFilter implements FilenameFilter
{

    /**
     * The regular expression of the directory names to accept.
     */
    private final String mNamePattern;

    /**
     * Constructor.
     * 
     * @param pNamePattern
     *            The regular expression pNamePattern used for filtering the list of files.
     */
    public DirectoryNameFilter( String pNamePattern )
    {
        // A null pattern is accepted here but makes accept throw NullPointerException.
        mNamePattern = pNamePattern;
    }

    /**
     * pDir is the parent being listed, not the entry named pName, so entries themselves are not
     * checked for being directories. The pattern must match the whole name, as String.matches
     * requires.
     */
    @Override
    public boolean accept( File pDir, String pName )
    {
        // checks that the listed directory is a directory and the name matches the pattern
        return pDir.isDirectory() && pName.matches( getNamePattern() );
    }

    /**
     * Accessor for the name pattern.
     * 
     * @return The name pattern.
     */
    public String getNamePattern()
    {
        return mNamePattern;
    }

}
