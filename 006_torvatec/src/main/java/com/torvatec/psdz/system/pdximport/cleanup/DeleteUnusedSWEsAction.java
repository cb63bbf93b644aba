package com.torvatec.psdz.system.pdximport.cleanup;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.system.pdximport.pdximporter.FileAction;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Deletes unused SWEs from the directory tree traversed by the file system iterator.
 */
public class DeleteUnusedSWEsAction extends FileAction {

    private final List<SGBMID> mRetain;
    private final List<String> mIgnoredDirectories;

    /**
     * Constructs a new instance.
     *
     * @param pRetain
     *              a list of SGBMIds that should not be removed.
     * @param pIgnoredDirectories
     *              contains a list of strings of directory names that should be ignored.
     *              From these ignored directory paths, only files with an unknown process class will be removed.
     */
    public DeleteUnusedSWEsAction(List<SGBMID> pRetain, List<String> pIgnoredDirectories) {
        super(null);
        mRetain = pRetain;
        mIgnoredDirectories = pIgnoredDirectories;
    }

    @Override
    public boolean handleFile(final File pSourceRoot, final String pRelPath, final File pFileToHandle) {
        // Directories are never deleted here. Only files are judged.
        if (pFileToHandle.isDirectory()) {
            // we return true, so the iterator will continue with this. We only handle the files
            return true;
        }
        try {
            SGBMID id = SGBMID.fromFileName(pFileToHandle.getName());
            // && binds before ||. A file with an unknown process class is deleted even if it is
            // retained or lies in an ignored directory. Any other file is deleted only when it is
            // neither retained nor under an ignored directory.
            if ((!mRetain.contains(id))
                    && (!containedInIgnoredDirectories(pFileToHandle))
                    || id.getProcessClass().isUnknown()) {
                Files.delete(pFileToHandle);
            }
        } catch (IllegalArgumentException e) {
            EventManagerInternal em = Registry.getInstance().get(EventManagerInternal.class);
            em.firePSdZEvent(new PSdZWarnEvent(this, e, PSdZErrorCodes.COULD_NOT_PARSE_SGBMNUMBER_FROM_FILENAME__,
                    Registry.getInstance().get(EventManager.class).getCurrentEventID(),
                    new Object[]{pFileToHandle.getAbsolutePath()}));
        }
        return false;
    }

    private boolean containedInIgnoredDirectories(File pFileToHandle) {
        Iterator<String> it = mIgnoredDirectories.iterator();
        boolean isContained = false;
        while (it.hasNext() && !isContained) {
            String directoryName = it.next();
            // Plain substring test on the whole path. "fafp" also matches when it is part of a
            // longer directory or file name anywhere in the path.
            isContained = pFileToHandle.getPath().contains(directoryName);
        }
        return isContained;
    }
}
