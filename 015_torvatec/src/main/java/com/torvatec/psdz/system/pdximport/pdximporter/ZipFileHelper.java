package com.torvatec.psdz.system.pdximport.pdximporter;

import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.system.pdximport.container.Container;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Writes entries of a zip into folders of the data root.
 */
final class ZipFileHelper {

    private ZipFileHelper() {
    }

    /**
     * Writes a container entry as pTargetDir/pFileName, creating the folder. False when the entry is not in the
     * container.
     */
    static boolean unzip(Container.Entry pEntry, File pTargetDir, String pFileName) {
        if (!pEntry.exists()) {
            return false;
        }
        try (InputStream in = pEntry.getInputStream()) {
            write(in, pTargetDir, pFileName, pEntry.getModificationTime());
            return true;
        } catch (IOException e) {
            throw new PSdZStateException(PSdZErrorCodes.CAUGHT_EXCEPTION_WHILE_OPENING_READING_ZIP_FILE, e);
        }
    }

    /**
     * Writes a container entry into each of the folders.
     */
    static boolean unzip(Container.Entry pEntry, Collection<File> pTargetDirs, String pFileName) {
        boolean ok = true;
        for (File dir : pTargetDirs) {
            ok &= unzip(pEntry, dir, pFileName);
        }
        return ok;
    }

    /**
     * Writes an entry of a plain zip file as pTargetDir/pFileName with the given modification time.
     */
    static void unzip(ZipEntry pEntry, ZipFile pZipFile, File pTargetDir, String pFileName, long pTime) {
        try (InputStream in = pZipFile.getInputStream(pEntry)) {
            write(in, pTargetDir, pFileName, pTime);
        } catch (IOException e) {
            throw new PSdZStateException(PSdZErrorCodes.CAUGHT_EXCEPTION_WHILE_OPENING_READING_ZIP_FILE, e);
        }
    }

    private static void write(InputStream pIn, File pTargetDir, String pFileName, long pTime) {
        File target = new File(pTargetDir, pFileName);
        File parent = target.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new PSdZStateException(PSdZErrorCodes.CAUGHT_EXCEPTION_WHILE_OPENING_READING_ZIP_FILE,
                    new IOException("cannot create " + parent));
        }
        try {
            Files.copy(pIn, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new PSdZStateException(PSdZErrorCodes.CAUGHT_EXCEPTION_WHILE_OPENING_READING_ZIP_FILE, e);
        }
        if (pTime > 0) {
            target.setLastModified(pTime);
        }
    }
}
