/*
 * Reads a CAFD XML file for a given SGBMID and parses it into CAF data. The configuration maps the
 * requested SGBMID to a file, and the file is opened as a SAX input source. The shared parser
 * receives that source together with an SGBMID rebuilt from the file name and the series. The TAL
 * variant differs only in disabling verification on the parser for FDL coding for the duration of
 * one parse.
 */
package com.torvatec.psdz.coding.coding1.bf;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Closeables;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.xml.sax.InputSource;

public class CafFileReader implements CafReader {
    private final CafParser mCafParser;
    private final ConfigurationBCI mConfigurationInternal;

    public CafFileReader(ConfigurationBCI pConfigurationInternal, CafParser pCafParser) {
        this.mConfigurationInternal = pConfigurationInternal;
        this.mCafParser = pCafParser;
    }

    /**
     * Rebuilds the SGBMID from the file name by position: for example
     * "cafd_00001234_001_002_003.caf.x" becomes "cafd.00001234.001.002.003.x", then
     * "cafd-00001234-001.002.003.x", and characters 5 to 24 give "CAFD-00001234-001.002.003".
     */
    private static SGBMID getCAFDSGBMIDfromFile(File pFile) {
        try {
            String fn = pFile.getName();
            fn = fn.replaceAll("\\.caf\\.", "_");
            fn = fn.replaceAll("_", ".");
            fn = fn.substring(0, 4) + '-' + fn.substring(5, 13) + '-' + fn.substring(14);
            return SGBMID.valueOf("CAFD-".concat(fn.substring(5, 25)));
        } catch (Exception exc) {
            throw new PSdZArgumentException(PSdZErrorCodes.NOT_A_VALID_SGBMID_FILE_NAME__, exc, new Object[]{pFile.getName()});
        }
    }

    @Override
    public CafInternal getCaf(SGBMID pSgbmId, String pSeries, CodingType pCodingType) {
        InputSource inputSource;
        File cafdFile = this.mConfigurationInternal.getFileCafd(pSgbmId);
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(cafdFile);
            inputSource = new InputSource(inputStream);
            // The SGBMID handed to the parser comes from the file name, not from pSgbmId.
            return this.mCafParser.parseXml(inputSource, getCAFDSGBMIDfromFile(cafdFile), pSeries);
        } catch (FileNotFoundException e) {
            // Only a missing or unopenable file is wrapped here; parser exceptions propagate
            // unchanged.
            throw new PSdZSystemException(PSdZErrorCodes.COULD_NOT_ACCESS_CAF_FOR_SGBMID__, e, new Object[]{pSgbmId});
        } finally {
            Closeables.closeQuietly(inputStream);
        }
    }

    @Override
    public CafInternal getCafForTal(SGBMID pSgbmId, String pMainSeries, CodingType pCodingType) {
        InputSource inputSource;
        File cafdFile = this.mConfigurationInternal.getFileCafd(pSgbmId);
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(cafdFile);
            // The skip flag is set on the shared parser for an FDL coding type and cleared again
            // after the parse, so later parses through this reader are verified.
            if (pCodingType != null) {
                if (pCodingType.equals(CodingType.FDL)) {
                    this.mCafParser.setSkipVerify(true);
                }
            }
            inputSource = new InputSource(inputStream);
            return this.mCafParser.parseXml(inputSource, getCAFDSGBMIDfromFile(cafdFile), pMainSeries);
        } catch (FileNotFoundException e) {
            throw new PSdZSystemException(PSdZErrorCodes.COULD_NOT_ACCESS_CAF_FOR_SGBMID__, e, new Object[]{pSgbmId});
        } finally {
            // Runs even when opening or parsing throws, so the flag never stays set after this
            // method returns.
            this.mCafParser.setSkipVerify(false);
            Closeables.closeQuietly(inputStream);
        }
    }
}
