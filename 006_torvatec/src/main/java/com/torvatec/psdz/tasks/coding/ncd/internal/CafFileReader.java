/*
 * Loads a CAF from the file that the configuration maps to an SGBMID and parses it as XML. The
 * SGBMID passed to the parser is rebuilt from the file name, not taken from the caller's argument.
 * A missing file becomes a PSdZRuntimeException, and the stream is closed after parsing whatever
 * the outcome.
 */
package com.torvatec.psdz.tasks.coding.ncd.internal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Closeables;
import com.torvatec.psdz.tasks.coding.ncd.CafParser;
import com.torvatec.psdz.tasks.coding.ncd.CafReader;
import com.torvatec.psdz.tasks.coding.ncd.data.CafInternal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.xml.sax.InputSource;

public class CafFileReader implements CafReader {

    private final CafParser mCafParser;

    private final ConfigurationInternal mConfigurationInternal;

    public CafFileReader(ConfigurationInternal pConfigurationInternal, CafParser pCafParser) {
        mConfigurationInternal = pConfigurationInternal;
        mCafParser = pCafParser;
    }

    /**
     * Example: "cafd_00001234.caf.004_002_001.xml" becomes "cafd.00001234.004.002.001.xml", then
     * "cafd-00001234-004.002.001.xml", and characters 5 to 24 give "CAFD-00001234-004.002.001". A
     * name too short for these substrings, or a result SGBMID.valueOf rejects, ends up as a
     * PSdZArgumentException.
     */
    private static SGBMID getCAFDSGBMIDfromFile(File pFile) {
        try {
            String fn = pFile.getName();
            fn = fn.replaceAll("\\.caf\\.", "_");
            fn = fn.replaceAll("_", ".");
            fn = fn.substring(0, 4) + '-' + fn.substring(5, 13) + '-' + fn.substring(14);
            return SGBMID.valueOf("CAFD-" + fn.substring(5, 25));
        } catch (Exception exc) {
            throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                PSdZErrorCodes.NOT_A_VALID_SGBMID_FILE_NAME__, exc, pFile.getName());
        }
    }

    @Override
    public CafInternal getCaf(SGBMID pSgbmId, String pSeries) {
        File cafFile = mConfigurationInternal.getFileCafd(pSgbmId);
        InputStream in = null;
        try {
            in = new FileInputStream(cafFile);
            // The parser gets the ID derived from the file name, so a file mapped to a different
            // SGBMID keeps the ID its name encodes.
            return mCafParser.parseXml(new InputSource(in), getCAFDSGBMIDfromFile(cafFile), pSeries);
        } catch (FileNotFoundException e) {
            throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR,
                PSdZErrorCodes.COULD_NOT_ACCESS_CAF_FOR_SGBMID__, e, pSgbmId);
        } finally {
            // Runs after parsing has finished, because the parser reads from the stream inside the
            // try block.
            Closeables.closeQuietly(in);
        }
    }
}
