package com.torvatec.psdz.pdx.access.file;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.pdx.access.constants.DirectoryNames;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * PSdZ file utilities. Based on needs new methods may be added or old methods deprecated/deleted.
 * 
 */
public final class PSdZFileUtils
{
    /**
     * SWE path.
     */
    public static final String SWE = DirectoryNames.SWE_PATH;

    /**
     * Application logger.
     */
    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Private constructor. Class is final, not instantiable and all methods are static. <br>
     */
    private PSdZFileUtils()
    {
        // full static Class.
    }

    /**
     * Returns the swe file from the {@code pRoot} pdx root directory and given SGBMID and optional
     * file extension.<br>
     * If during the search for the file an exception occurs <code>null</code> is returned.
     * {@literal [PDX-Entwicklung]}
     * 
     * @param pRoot
     *            {@link File} arg containing the pdx root directory
     * @param pSgbmID
     *            {@link SGBMID} whose corresponding file is to be resolved
     * @param pOptionalFileExtension
     *            {@link String} containing optional file extension(like doip)<br>
     * @return {@link File} referring to the swe file or <code>null</code> if not found.
     */
    public static File getFileForSgbmID(File pRoot, SGBMID pSgbmID, String pOptionalFileExtension)
    {
        // Only pSgbmID is checked up front; a null pRoot or process class throws inside the try
        // and ends as a null result, not an exception.
        Precondition.notNull( pSgbmID, "pSgbmID" ); //$NON-NLS-1$
        try
        {
            String subdirdirName = pSgbmID.getProcessClass().toString().toLowerCase();
            // Resulting directory is <root>/<SWE>/<lower-cased process class>.
            File subDirOfSWE = new File( pRoot.getAbsolutePath() + File.separator + SWE
                                         + File.separator + subdirdirName );
            // building sub directory name from the process class
            sLogger.debug( "Subdirectory where the file is searched: " + subDirOfSWE ); //$NON-NLS-1$
            String fileName;
            // Null, empty or whitespace-only extensions all fall back to the one-argument name
            // builder.
            boolean hasFileExtension = !StringUtil.isNullEmptyOrOnlyWhitespace( pOptionalFileExtension );
            if ( hasFileExtension )
            {
                fileName = SgbmIDs.buildFileName( pSgbmID, pOptionalFileExtension );
            }
            else
            {
                // building sub file name from the SGBMID for example: 0x0000d6b0_200_1_0_0.doip
                fileName = SgbmIDs.buildFileName( pSgbmID );
            }
            sLogger.debug( "Name of the file being searched: " + fileName ); //$NON-NLS-1$
            // A name equal to this marker is never looked up and is handled like a missing file.
            if ( !fileName.equals( "INVALID_FILE_NAME" ) )
            {
                File resultCandidate = new File( subDirOfSWE, fileName );
                if ( ( resultCandidate ).exists() )
                {
                    return resultCandidate;
                }
            }
        }
        catch ( Exception ignored )
        {
            // Every exception is logged only at debug level and turns into a null result.
            sLogger.debug( "ignoring exception in new file search code", ignored ); //$NON-NLS-1$
        }
        sLogger.debug( "File not found for " + pSgbmID ); //$NON-NLS-1$
        // Null covers a missing file, the marker name and any failure alike; callers cannot tell
        // them apart.
        return null;
    }

    /**
     * Returns the swe file from the {@code pRoot} pdx root directory and given folder name.<br>
     * If during the search for the file an exception occurs <code>null</code> is returned.
     * {@literal [PDX-Entwicklung]}
     * 
     * @param pRoot
     *            {@link File} arg containing the pdx root directory
     * @param pSgbmID
     *            {@link SGBMID} whose corresponding file is to be resolved
     * @param pFileName
     *            {@link String} containing the file name
     * @param pFolderName
     *            {@link String} containing the folder name
     * @return {@link File} referring to the swe file or <code>null</code> if not found.
     */
    public static File getFileforSingleFile(File pRoot, SGBMID pSgbmID, String pFileName, String pFolderName)
    {
        // pRoot is not checked; a null root throws inside the try and yields null.
        Precondition.notNull( pSgbmID, "pSgbmID" ); //$NON-NLS-1$
        Precondition.notNull( pFileName, "pFileName" ); //$NON-NLS-1$
        Precondition.notNull( pFolderName, "pFolderName" ); //$NON-NLS-1$
        String full = "full";
        try
        {
            String subdirdirName = pSgbmID.getProcessClass().toString().toLowerCase();
            // Resulting path is <root>/<SWE>/<lower-cased process
            // class>/<pFolderName>/full/<pFileName>.
            File subDirOfFile = new File( pRoot.getAbsolutePath() + File.separator + SWE + File.separator + subdirdirName
                                          + File.separator + pFolderName + File.separator + full );
            sLogger.debug( "Subdirectory where the file is searched: " + subDirOfFile ); //$NON-NLS-1$
            sLogger.debug( "Name of the file being searched: " + pFileName ); //$NON-NLS-1$
            File resultCandidate = new File( subDirOfFile, pFileName );
            if ( ( resultCandidate ).exists() )
            {
                return resultCandidate;
            }
        }
        catch ( Exception ignored )
        {
            sLogger.debug( "ignoring exception in new file search code", ignored ); //$NON-NLS-1$
        }
        sLogger.debug( "File not found for " + pSgbmID ); //$NON-NLS-1$
        return null;
    }
}
