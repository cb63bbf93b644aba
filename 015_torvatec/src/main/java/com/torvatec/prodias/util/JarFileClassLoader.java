/*
 * Builds a URLClassLoader from a parent loader and either ready URLs or local files. Each file
 * becomes a URL through its URI, and the URLs are searched in the order given after the parent is
 * asked.
 */
package com.torvatec.prodias.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * A ClassLoader that can handle JARs.
 * 
 */
public class JarFileClassLoader extends URLClassLoader {

    public JarFileClassLoader(final URL[] pUrls, final ClassLoader pParent) {
        super(pUrls, pParent);
    }

    public JarFileClassLoader(final ClassLoader pParent, final File ... pCodeFiles) {
        super(toUrlArray(pCodeFiles), pParent);
    }
    
    /**
     * The first file that cannot be converted aborts the whole array with an
     * IllegalStateException, and an empty argument gives an empty array.
     */
    protected static URL[] toUrlArray(final File ... pFiles) {
        final List<URL> urls = new ArrayList<>(pFiles.length);
        for (File file : pFiles) {
            try {
                urls.add(file.toURI().toURL());
            } catch (MalformedURLException e) {
                throw new IllegalStateException("Could not convert file to URL, reason: " + e.getMessage());
            }
        }
        return urls.toArray(new URL[0]);
    }

}
