/*
 * Builds the path of a kis.jar file, named with the DirectoryNames.EXTLIB_PREFIX prefix under a
 * given root, and reports whether that file is readable or gives it as a URL.
 */
package com.torvatec.psdz.kis.adapter.data;

import com.torvatec.psdz.pdx.access.constants.DirectoryNames;
import com.google.common.base.Throwables;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class KisALFile {

    private final File mFile;

    public KisALFile(File pRoot) {
        mFile = new File(pRoot, DirectoryNames.EXTLIB_PREFIX + "kis.jar");
    }

    public File getKisJarFile() {
        return mFile;
    }

    public boolean isAvailable() {
        // All three checks must pass, so a directory or an unreadable file with that name counts
        // as unavailable.
        return mFile.exists() && mFile.isFile() && mFile.canRead();
    }

    public String toString() {
        return " file: " + mFile.getAbsolutePath() + ", available : " + isAvailable();
    }

    public URL toUrl() {
        try {
            return mFile.toURI().toURL();
        } catch (MalformedURLException ex) {
            throw Throwables.propagate(ex);
        }
    }
}
