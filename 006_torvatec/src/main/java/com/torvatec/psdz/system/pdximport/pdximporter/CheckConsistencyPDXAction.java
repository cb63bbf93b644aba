package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.pdx.access.constants.MimeType;
import com.torvatec.psdz.system.pdximport.container.Container;
import com.torvatec.psdz.system.pdximport.container.PDXAction;
import com.torvatec.psdz.system.pdximport.container.UpdateStatus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implements class {@code CheckConsistencyPDXAction}.
 * Consistency check for the entries of a PDX container.
 */
public class CheckConsistencyPDXAction implements PDXAction {

    private static final Logger sLogger = LoggerFactory.create();

    private final Map<String, String> mMissingFiles = new HashMap<>();

    private final Container mContainer;

    /**
     * Create an object of type {@code CheckConsistencyPDXAction} for the PDX container.
     *
     * @param pContainer
     */
    public CheckConsistencyPDXAction(final Container pContainer) {
        this.mContainer = pContainer;
    }

    /**
     * Only records; it never rejects an entry, so the result is always true and the iteration over
     * the container continues.
     */
    @Override
    public boolean handleElement(final Container.Entry pEntry) {
        final String filename = pEntry.getFileName();

        final UpdateStatus entryUpdateStatus = pEntry.getUpdateStatus();
        final File file = this.mContainer.getPDXFile();

        final MimeType mimeType = pEntry.getMimeType();
        sLogger.log(LogLevel.DEEP_TRACE, "Handle Element MimeType: " + mimeType + " Filename: " + filename);

        // Undefined entries that are missing in the PDX are reported once as missing files
        if (entryUpdateStatus == UpdateStatus.UNDEFINED && !pEntry.exists()
            && !this.mMissingFiles.containsKey(filename)) {
            // The value is the name of the PDX file, not its path; the containsKey check keeps the
            // container that first reported the file.
            this.mMissingFiles.put(filename, file.getName());
        }
        return true;
    }

    /** The missing files (name of the file, name of the PDX container that names it). */
    public Map<String, String> getMissingFiles() {
        return this.mMissingFiles;
    }
}
