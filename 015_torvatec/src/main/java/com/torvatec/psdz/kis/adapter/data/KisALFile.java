/*
 * Locates a KIS jar under a root directory and reports whether it can be loaded. The path is built
 * once, but isAvailable re-checks that the file exists, is a regular file and is readable on every
 * call.
 */
package com.torvatec.psdz.kis.adapter.data;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class KisALFile {

    private final File mFile;

    public KisALFile(File rootDirectory, String extLibsPrefix, String fileNameKisJar) {
        // The prefix and jar name are joined as plain strings, so the prefix needs its own
        // trailing separator: "lib/" + "kis.jar" gives lib/kis.jar, while "lib" + "kis.jar" gives
        // libkis.jar.
        mFile = new File(rootDirectory, extLibsPrefix + fileNameKisJar);
    }

    public File getKisJarFile() {
        return mFile;
    }

    public boolean isAvailable() {
        return mFile.exists() && mFile.isFile() && mFile.canRead();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(" file: ").append(mFile.getAbsolutePath());
        builder.append(", available : ").append(isAvailable());
        return builder.toString();
    }

    public URL toUrl() {
        try {
            return mFile.toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }
}
