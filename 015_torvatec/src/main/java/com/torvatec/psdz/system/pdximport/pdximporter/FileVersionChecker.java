/*
 * Static helpers that first delete an entry's existing copy under the productive root and then run
 * PDXImport's standard version check, returning its result.
 */
package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.system.pdximport.TriVersion;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;
import java.util.Set;

final class FileVersionChecker {

    private FileVersionChecker() {
    }

    static boolean handleFileStandardVersionCheck(Container.Entry pEntry, File pProductiveRoot, String pRelPath) {
        final String nameOnly = pEntry.getName();
        // The existing copy is removed by the entry's plain name before the version check rewrites
        // it.
        PDXImport.deleteFile(pProductiveRoot, pRelPath, nameOnly);
        return PDXImport.doStandardVersionCheck(pEntry, pProductiveRoot, pRelPath);
    }

    static boolean handleFileStandardVersionCheck(Container.Entry pEntry, File pProductiveRoot,
            Set<String> pRelPaths, String pCompleteFilename) throws PSdZArgumentException, PSdZStateException {
        // The versioned full name is deleted in every path first. The version check then gets the
        // name with its version cut off.
        for (String relPath : pRelPaths) {
            PDXImport.deleteFile(pProductiveRoot, relPath, pCompleteFilename);
        }
        final String fileNameWithoutVersion = TriVersion.cutOffVersion(pCompleteFilename);

        return PDXImport.doStandardVersionCheck(pEntry, pProductiveRoot, pRelPaths, fileNameWithoutVersion);
    }
}
