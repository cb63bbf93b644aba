package com.torvatec.swt.fstool.support;

import java.io.File;

/**
 * SwtFile. Fetch absolute path name of file parameter passed to constructor.
 * 
 */
public class SwtFile extends java.io.File
{
    public static final String VERSION = "$Revision: #1 $/$DateTime: 2006/04/11 14:31:25 $";

    /**
     * Specialized file object. Resolve file name to absolute path. The absolute path will be
     * resolved at the instant of calling the constructor. Therefore relative to current working
     * directory at that instant.
     * 
     * @param filename file path
     */
    public SwtFile(String filename)
    {
        // A relative name such as "a.txt" becomes "<cwd>/a.txt" here. Later changes of the working
        // directory do not affect it.
        super(new File(filename).getAbsolutePath());
    }
}
