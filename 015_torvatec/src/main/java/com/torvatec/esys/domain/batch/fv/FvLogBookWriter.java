/*
 * Serialises a PSdZ overall result to pretty-printed JSON and saves it as a UTF-8 file in the FV
 * folder under the Path.Home property, one file per call. The file name joins a millisecond
 * timestamp, the VIN, the function group's logbook type and a fixed suffix. After saving, the path
 * is reported to the progress monitor as task C752 and logged at debug level.
 */
package com.torvatec.esys.domain.batch.fv;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.psdz.api.data.to.PSdZOverallResultCto;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Writes the logbook to a file.
 */
public class FvLogBookWriter {

    private static final String LOGBOOK = "_LOGBOOK_";

    private static final String OVERALL_RESULT = "_OVERALL_RESULT[JSON].TXT";


    // Static class
    private FvLogBookWriter() {
        // Thrown so that even reflective instantiation fails; the class offers only static
        // methods.
        throw new IllegalAccessError("static class");
    }


    public static void writeToLogbook(PSdZOverallResultCto<Object> overallResult, FunctionGroup fctGroup, String vin,
            IProgressMonitor monitor) throws EsysException {

        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson(overallResult);

        File file = getFile(vin, fctGroup.getLogBookType());

        EsysFileUtils.saveFileEncodingUTF8(file, json);

        Object[] param = { fctGroup.getLogBookType(), file.getAbsolutePath() };
        monitor.beginTask("C752", param);
        Logger.getLogger(FvLogBookWriter.class).log(Log.DEBUG, Messages.getString("C752", param, 3));
    }


    private static File getFile(String vin, String logBookType) {
        File defaultFvPath = getDefaultFvFilePath();
        // Example: VIN V1 and group TAL give <timestamp>_V1_LOGBOOK_TAL_OVERALL_RESULT[JSON].TXT.
        String filename = getTimestampAsString() + "_" + vin + LOGBOOK + logBookType + OVERALL_RESULT;
        return new File(defaultFvPath, filename);
    }


    public static File getDefaultFvFilePath() {
        File savePath = new File(PropertyManager.getProperty("Path.Home"), "FV");
        // Creates the folder when absent, so the save that follows has a place to write.
        EsysFileUtils.makeDirsIfNotExist(savePath);
        return savePath;
    }


    private static String getTimestampAsString() {
        return TimeUtils.getTimestamp("yyyyMMdd_HHmmss_SSS");
    }

}
