/*
 * Loads CVN positions from the XML properties file that the global repository resolves for
 * cvnpos.xml and returns them as a CvnPositions table. Each key becomes an SGBMID built from a
 * process class and a hexadecimal ID, and each value becomes an integer position. Read and parse
 * failures are raised as PSdZResourceException with a specific error code.
 */
package com.torvatec.psdz.vehicle.base.cvn;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.repository.GlobalRepository;
import com.torvatec.psdz.vehicle.base.bci.CvnPositionRepositoryBCI;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.InvalidPropertiesFormatException;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class CvnPositionRepository implements CvnPositionRepositoryBCI {
    private final GlobalRepository mRepository;
    /**
     * Created once in the constructor and filled on every parse, so repeated calls add to the same
     * table and a repeated key keeps the last position read.
     */
    private CvnPositions mCVNPositions;
    private static final String CVN_POSITION_PROP_FILE = "cvnpos.xml";

    public CvnPositionRepository(GlobalRepository pRepository) {
        mRepository = pRepository;
        mCVNPositions = new CvnPositions();
    }

    @Override
    public CvnPositions getCVNpositions() throws PSdZResourceException {
        // The file is read and parsed again on every call; no parsed result is cached.
        CvnPositions cvnPositions = parseCVNpositions(mRepository);
        return cvnPositions;
    }

    @Override
    public GlobalRepository getGlobalRepository() {
        return mRepository;
    }

    @Override
    public String getCvnPositionPropFileAsString() {
        return CVN_POSITION_PROP_FILE;
    }

    private CvnPositions parseCVNpositions(GlobalRepository pRepository) {
        try {
            InputStream is = new FileInputStream(
                    pRepository.getMappingFile(CvnPositionRepository.CVN_POSITION_PROP_FILE));
            Properties properties = new Properties();
            try {
                properties.loadFromXML(is);
            } catch (InvalidPropertiesFormatException e) {
                // Malformed XML gets its own error code, while other read errors fall through to
                // the next catch.
                throw new PSdZResourceException(PSdZErrorCodes.PROPERTIES_FILE_INVALID_FORMAT__, e,
                        new Object[] { CvnPositionRepository.CVN_POSITION_PROP_FILE });
            } catch (IOException e) {
                throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_READ_CVN_POS_FILE__, e,
                        new Object[] { CvnPositionRepository.CVN_POSITION_PROP_FILE });
            }

            Set<Map.Entry<Object, Object>> fromXML = properties.entrySet();
            for (Map.Entry<Object, Object> entry : fromXML) {
                String sgbmnummerString = entry.getKey().toString();
                // The first four characters name the process class, the fifth is skipped, and
                // characters six to thirteen hold the ID in hexadecimal, so "0000001A" gives 26. A
                // key shorter than thirteen characters throws and ends up as
                // COULD_NOT_PARSE__FILE.
                com.torvatec.psdz.api.data.ProcessClass processClass = com.torvatec.psdz.api.data.ProcessClass
                        .parse(sgbmnummerString.substring(0, 4));
                long id = Long.parseLong(sgbmnummerString.substring(5, 13), 16);
                // The remaining three SGBMID values are set to zero, and getCVNposition does not
                // compare them.
                SGBMID sgbmid = new SGBMID(processClass, id, 0, 0, 0);
                Integer position = Integer.valueOf(entry.getValue().toString());
                mCVNPositions.addCVNposition(sgbmid, position);
            }

        } catch (FileNotFoundException e) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_ACCESS_FILE, e, new Object[] {});
        } catch (PSdZResourceException e) {
            // Rethrown unchanged so that the generic catch below does not rewrap the specific
            // codes.
            throw e;
        } catch (Exception e) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_PARSE__FILE, e,
                    new Object[] { CvnPositionRepository.CVN_POSITION_PROP_FILE });
        }
        return mCVNPositions;
    }
}
