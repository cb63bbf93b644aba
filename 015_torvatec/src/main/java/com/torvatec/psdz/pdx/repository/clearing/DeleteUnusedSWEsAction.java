/*
 * Decides, for each entry the swe tree walk hands it, whether to delete it. A directory is removed
 * only when it is named full and is empty, and its parent goes too if that leaves the parent
 * empty. A file whose grandparent folder name parses as an SGBMID is kept when it lies in an
 * ignored directory or some retained ID contains that parsed ID; otherwise it is deleted. Any
 * other file, or one whose first delete failed, is parsed by its own name and deleted unless
 * retained and outside ignored directories. Parse failures raise a warning event instead.
 */
package com.torvatec.psdz.pdx.repository.clearing;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class DeleteUnusedSWEsAction extends FileAction {

    private static final Logger sLogger = LoggerFactory.create();

    /**
     * List owned by DataClearing; read for every file and not changed here.
     */
    private final List<SGBMID> mRetain;
    private final List<String> mIgnoredDirectories;

    public DeleteUnusedSWEsAction(List<SGBMID> pRetain, List<String> pIgnoredDirectories) {
        super();
        mRetain = pRetain;
        mIgnoredDirectories = pIgnoredDirectories;
    }

    @Override
    public boolean handleFile(File pSourceRoot, String pRelPath, File pFileToHandle) {
        // an empty "full" directory is deleted
        if (pFileToHandle.isDirectory()) {
            // Relies on post-order walking: by the time a full folder is handled, its files have
            // already been processed and possibly deleted.
            if (pFileToHandle.getName().equals("full") && pFileToHandle.list().length == 0) {
                File parent = pFileToHandle.getParentFile();
                Files.delete(pFileToHandle);
                sLogger.debug("folder " + pFileToHandle.getName() + "deleted");
                // if parent directory is empty, then its also deleted
                if (parent.list().length == 0) {
                    Files.delete(parent);
                    sLogger.debug("folder " + parent.getName() + "deleted");
                }

            }
            // continue with normal iteration
            return true;

        }
        // Non-null only when the grandparent folder name parses as an SGBMID.
        SGBMID idFromParentDirectory = isFileBasedUpdate(pFileToHandle);
        try {
            if (idFromParentDirectory != null) {
                if (containedInIgnoredDirectories(pFileToHandle)) {
                    return true;
                }
                // IDs are compared by containment, not equality.
                for (SGBMID sgbm : mRetain) {
                    if ((sgbm.getID().contains(idFromParentDirectory.getID()))
                            || (containedInIgnoredDirectories(pFileToHandle))) {
                        // will be retained if its id is in the retain list or it lies in an ignored
                        // Directory
                        return true;
                    }
                }
                if (Files.delete(pFileToHandle)) {
                    sLogger.debug("file " + pFileToHandle.getName() + "deleted");
                    // A deleted file returns at once; if the delete fails, the code falls through
                    // to the name-based check below.
                    return false;
                }

            }
        }

        catch (IllegalArgumentException e) {
            // A parse failure here is reported as a warning event carrying the file path and does
            // not stop the walk.
            final EventManagerInternal eventMgr = Registry.getInstance().get(EventManagerInternal.class);
            eventMgr.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZErrorCodes.COULD_NOT_PARSE_SGBMNUMBER_FROM_FILENAME__,
                    eventMgr.getCurrentEventID(), new ExecutionContext(),
                    new Object[] { pFileToHandle.getAbsolutePath() }));

        }
        // any file not contained in retain-list and not contained in ignored
        // Directories will be deleted
        try {
            // Throws IllegalArgumentException when the name is not an SGBMID; such files are not
            // deleted here, only reported.
            SGBMID id = SGBMID.fromFileName(pFileToHandle.getName());
            // An unknown process class deletes the file even if it is retained or lies in an
            // ignored directory.
            if (((!mRetain.contains(id)) && (!containedInIgnoredDirectories(pFileToHandle)))
                    || (id.getProcessClass().isUnknown())) {
                Files.delete(pFileToHandle);
            }
        } catch (IllegalArgumentException e) {
            final EventManagerInternal eventMgr = Registry.getInstance().get(EventManagerInternal.class);
            eventMgr.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZErrorCodes.COULD_NOT_PARSE_SGBMNUMBER_FROM_FILENAME__,
                    eventMgr.getCurrentEventID(), new ExecutionContext(),
                    new Object[] { pFileToHandle.getAbsolutePath() }));
        }
        // The return value is ignored in post-order walking, which is how DataClearing runs this
        // action.
        return false;
    }

    private SGBMID isFileBasedUpdate(File pFileToHandle) {
        // Check if file belongs to file based update by parsing parent
        // directory into
        // sgbm
        try {
            // Walks two levels up: for swe/a/B/c/f the name B is parsed.
            File parent = new File(pFileToHandle.getParent());
            File parentParent = new File(parent.getParent());
            String parentParentName = parentParent.getName();
            return SGBMID.fromFileName(parentParentName);
        }
        catch (IllegalArgumentException e) {
            sLogger.debug(
                    "could not create SGBMID from files parent folder, probably not a fileBasedUpdate"
                            + "Filemoving on to normal file deletion");

        }
        return null;

    }

    /**
     * checks if the file is contained in ignored directories
     */
    private boolean containedInIgnoredDirectories(File pFileToHandle) {
        boolean isContained = false;
        // Stops at the first match; a plain substring test on the whole path, so fafp also matches
        // any longer path segment containing it.
        for (Iterator<String> it = mIgnoredDirectories.iterator(); it.hasNext() && !isContained;) {
            String directoryName = it.next();
            isContained = pFileToHandle.getPath().contains(directoryName);
        }
        return isContained;
    }

}
