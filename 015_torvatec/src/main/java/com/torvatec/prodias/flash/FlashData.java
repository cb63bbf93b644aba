package com.torvatec.prodias.flash;

import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FlashSegments;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.File;

import org.apache.commons.logging.Log;

/**
 * Holds the flash data like flash files and flash segments. Instances of this
 * class are obtained through factory-like creation, which can fail, e.g. if the
 * flash file or the corresponding binary header file could not be found. Since
 * these files are needed, most of the getters will throw an exception if these
 * attributes haven't been set before.
 * 
 */
public class FlashData {
    private static final Log sLog = LoggerFactory.create();

    private final File mFlashFile;
    private final FlashSegments mDbFlashSegments;
    private final MCDDbSpecialDataGroups mDbSDGs;

    /**
     * Arguments are stored without checks. Each getter checks its value with
     * MCDPrecondition.isAvailable on every call, so an absent file or segment list is only
     * detected when it is read.
     */
    public FlashData(File pFlashFile, FlashSegments pDbFlashSegments, MCDDbSpecialDataGroups pDbSDGs) {
        mFlashFile = pFlashFile;
        mDbFlashSegments = pDbFlashSegments;
        mDbSDGs = pDbSDGs;
    }

    /**
     * @return the {@link FlashSegment} objects corresponding to the XML data in
     *         the binary header file.
     * @throws MCDException
     */
    public FlashSegments getDbFlashSegments() throws MCDException {
        MCDPrecondition.isAvailable(mDbFlashSegments);

        return mDbFlashSegments;
    }

    /**
     * FlashDataParser.parse passes SpecialDataGroups.NO_SDGS, not null, when there is no binary
     * header file.
     */
    public MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
        MCDPrecondition.isAvailable(mDbSDGs);

        return mDbSDGs;
    }

    public File getFlashFile() throws MCDException {
        MCDPrecondition.isAvailable(mFlashFile);

        return mFlashFile;
    }

}
