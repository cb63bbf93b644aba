package com.torvatec.psdz.core.common.file;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.SgbmIDs;
import com.torvatec.psdz.pdx.access.constants.DirectoryNames;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public final class PSdZFileUtils {

    public static final String PSDZ_PREFIX = DirectoryNames.PSDZ_PREFIX;
    
    public static final String SWE = DirectoryNames.SWE_PATH;

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * An IOException is rethrown as SYSTEM_ERROR carrying both absolute paths.
     */
    public static void copyFile(File pSource, File pDest) {
        try {
            Files.copy(pSource, pDest);
        } catch (IOException e) {
            throw new PSdZRuntimeException(PSdZErrorCodes.IO_ERROR_ON_COPYING__TO__, null, e, new Object[] {pSource.getAbsolutePath(), pDest.getAbsolutePath()});
        }
    }

    /**
     * Get the physical file for the specified SGBM-ID.
     * 
     * @param pRoot
     *            the root directory.
     * @param pSgbmID
     *            the SGBM-ID of the file.
     * @param pOptionalFileExtension
     *            the file extension, may be empty.
     * @return the found file or null.
     */
    public static File getFileForSgbmID(File pRoot, SGBMID pSgbmID, String pOptionalFileExtension) {
        Precondition.notNull(pSgbmID, "pSgbmID");

        // This runs outside the try, so a failure here propagates instead of turning into a null
        // result.
        String[] fileParts = SgbmIDs.getAsFileNamePrefix(pSgbmID);

        try {
            // build path from root and the process class name
            String subdirdirName = pSgbmID.getProcessClass().toString().toLowerCase();
            // The directory is root\SWE\<process class in lower case>, joined with backslashes.
            File subDirOfSWE = new File(pRoot.getAbsolutePath() + "\\" + SWE + "\\" + subdirdirName);

            // check if there was an extension given, and use it to build the filename
            boolean hasFileExtension = !StringUtil.isNullEmptyOrOnlyWhitespace(pOptionalFileExtension);
            String fileName;
            // A null, empty or whitespace-only extension counts as absent.
            if (hasFileExtension) {
                fileName = SgbmIDs.buildFileName(pSgbmID, pOptionalFileExtension);
            } else {
                fileName = SgbmIDs.buildFileName(pSgbmID);
            }
            // The "INVALID_FILE_NAME" result skips only the direct lookup; the recursive search
            // below still runs.
            if (!fileName.equals("INVALID_FILE_NAME")) {
                // check if there is a file with this name in the ProcessClass folder
                File resultCandidate = new File(subDirOfSWE, fileName);
                if (resultCandidate.exists()) {
                    return resultCandidate;
                }
            }

            // no file found, search nested folders
            File searchResult;
            // The fallback searches subdirectories case-insensitively and may itself return null.
            if (hasFileExtension) {
                searchResult = com.torvatec.psdz.common.base.file.Files.searchFileRecursivelyCaseInsensitive(subDirOfSWE,
                    fileParts[0] + "." + pOptionalFileExtension, fileParts[1]);
            } else {
                searchResult = com.torvatec.psdz.common.base.file.Files.searchFileRecursivelyCaseInsensitive(subDirOfSWE,fileParts[0], fileParts[1]);
            }
            return searchResult;            
           
        } catch (Exception ignored) {
            sLogger.debug("ignoring exception in new file search code", ignored);
            sLogger.debug("File not found for " + pSgbmID);
            return null;
        }
    }

    private PSdZFileUtils() {

    }

}
