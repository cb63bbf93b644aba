/*
 * Loads ECU CVN positions from the "cvnpos.xml" mapping file held by a GlobalRepository into a
 * CvnPositions lookup. Each call to getCVNpositions reads the file with Properties.loadFromXML and
 * turns every key into an SGBMID and every value into an integer position. A missing or unreadable
 * file raises PSdZResourceException, parse failures go to the exception handlers, and the stream
 * is closed in a finally block.
 */
package com.torvatec.psdz.cvn.facade;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.exceptions.BasicExceptionHandler;
import com.torvatec.psdz.cvn.spec.CvnPositionRepositoryBCI;
import com.torvatec.psdz.pdx.repository.GlobalRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.InvalidPropertiesFormatException;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class CvnPositionRepository implements CvnPositionRepositoryBCI {
    private final GlobalRepository mRepository;
    /**
     * A single CvnPositions for the instance, so every parse adds to entries from earlier calls,
     * and a repeated key replaces the earlier position.
     */
    private final CvnPositions mCVNPositions;

    public CvnPositionRepository(GlobalRepository pRepository) {
        mRepository = pRepository;
        mCVNPositions = new CvnPositions();
    }

    /**
     * get the CVN positions inside flash container
     *
     * @throws PSdZResourceException     if file could not be found
     * @return the information as object
     */
    @Override
    public CvnPositions getCVNpositions() throws PSdZResourceException {
        // Parses the file anew on each call rather than caching the result.
        return parseCVNpositions(mRepository);
    }

    @Override
    public GlobalRepository getGlobalRepository() {
        return mRepository;
    }

    @Override
    public String getCvnPositionPropFileAsString() {
        return "cvnpos.xml";
    }

    /**
     * Reads the CVN positions from the XML properties mapping file. Each key
     * holds the process class and the hexadecimal SGBM id, each value the
     * position.
     */
    private CvnPositions parseCVNpositions(GlobalRepository pRepository) {

        File cvnPositionsFile = pRepository.getMappingFile("cvnpos.xml");
        Properties properties = new Properties();
        InputStream cvnPositionsInStream = null;
        // Both checks must pass before any stream is opened; otherwise the else branch throws.
        if (cvnPositionsFile.exists() && cvnPositionsFile.canRead()) {
            try {
                cvnPositionsInStream =
                    new FileInputStream(pRepository.getMappingFile("cvnpos.xml"));
                properties.loadFromXML(cvnPositionsInStream);

                Set<Map.Entry<Object, Object>> fromXML = properties.entrySet();
                for (Map.Entry<Object, Object> entry : fromXML) {
                    String sgbmnummerString = entry.getKey().toString();
                    // Characters 0 to 3 of the key name the process class and character 4 is
                    // skipped.
                    ProcessClass processClass = ProcessClass.parse(sgbmnummerString.substring(0, 4));
                    // Characters 5 to 12 are read as hex, so "0000001F" gives id 31; a key shorter
                    // than 13 characters throws and lands in the generic catch.
                    long id = Long.parseLong(sgbmnummerString.substring(5, 13), 16);
                    // The three remaining SGBMID fields are zero, which is harmless because
                    // CvnPositions.getCVNposition matches only on id and process class.
                    SGBMID sgbmid = new SGBMID(processClass, id, 0, 0, 0);
                    // A value that is not a decimal integer throws NumberFormatException, also
                    // caught by the generic catch.
                    Integer position = Integer.valueOf(entry.getValue().toString());
                    mCVNPositions.addCVNposition(sgbmid, position);
                }
            } catch (InvalidPropertiesFormatException e) {
                handleInvalidPropertiesException(cvnPositionsFile, e);
            } catch (IOException e) {
                BasicExceptionHandler.handleXmLParseError(cvnPositionsFile.getAbsolutePath());
            } catch (Exception e) {
                BasicExceptionHandler.handleXmLParseError(cvnPositionsFile.getAbsolutePath());
            } finally {
                // Runs on success and failure alike; the stream stays null if opening failed.
                BasicExceptionHandler.cleanUpAndCloseFile(cvnPositionsInStream);
            }
        } else {
            throw new PSdZResourceException(PSdZErrorCodes.__FILE_IS_MISSING_IN_PSDZDATA_DIRECTORY,
                new Object[]{cvnPositionsFile.getAbsolutePath()});
        }
        return mCVNPositions;
    }

    private static void handleInvalidPropertiesException(File pfile, InvalidPropertiesFormatException e) {
        throw new PSdZResourceException(PSdZErrorCodes.PROPERTIES_FILE_INVALID_FORMAT__, e,
            new Object[]{pfile.getAbsolutePath()});
    }
}
