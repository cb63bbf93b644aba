package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;

import java.io.File;

/**
 * Utility class for programming tokens to provide default filenames
 *
 */
public final class ProgrammingTokenFileNameUtils {

    private static String json = ".json";

    private ProgrammingTokenFileNameUtils() {
    }

    /**
     * Builds the JSON filename in the programming token directory
     *
     * @param talFileName
     *            filename for the TAL file, must not be null
     * @return programming token json file
     */
    private static File getJsonFilename(String talFileName) {
        final String date = getDateAsString();
        // Example name: RequestMirrorProtocolTokens_<talName>_<yyyyMMdd_HHmmss>.json. The
        // timestamp has one-second resolution, so two requests for the same TAL name within one
        // second yield the same file.
        final String saveFileName = "RequestMirrorProtocolTokens_" + talFileName + "_" + date + json;

         
        final String saveFilePath = getDefaultProgrammingTokenPath()
        .getAbsolutePath() + File.separator + saveFileName;

        final File saveFile = new File(saveFilePath);
        return saveFile;
    }

    /**
     * Provides the current date as string
     *
     * @return date string with format "yyyyMMdd_HHmmss"
     */
    private static String getDateAsString() {
        String date = TimeUtils.getTimestamp("yyyyMMdd_HHmmss");
        return date;
    }

    /**
     * Get the saving directory for programming tokens
     *
     * @return directory (home directory)
     */
    public static File getDefaultProgrammingTokenPath() {
        // Creates the directory if it is missing on every call, so callers always receive a
        // directory that exists.
        File savePath = new File(PropertyManager.getProperty("Path.Home"), "ProgrammingTokens");
        EsysFileUtils.makeDirsIfNotExist(savePath);
        return savePath;
    }

    /**
     * Get the json file which shall be written to the filesystem.
     *
     * @param talFileName
     *            filename for the TAL file, must not be null
     * @return programming token json file
     */
    public static File getJsonRequestFileProgrammingToken(String talFileName) {
        return getJsonFilename(talFileName);
    }

}
