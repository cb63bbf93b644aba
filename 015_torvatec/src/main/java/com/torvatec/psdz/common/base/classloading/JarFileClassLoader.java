package com.torvatec.psdz.common.base.classloading;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public class JarFileClassLoader extends URLClassLoader {

    /**
     * Constructor to create a jar file handling class loader
     * @param urls the urls to init super with
     * @param parent the parent to init super with
     */
    public JarFileClassLoader( URL[] urls, ClassLoader parent ) {
        super( urls, parent );
    }

    /**
     * Constructor to create a jar file handling class loader
     * @param pParent the parent where fall back shall be made
     * @param pCodeFiles the files who provide the loaded classes
     */
    public JarFileClassLoader( ClassLoader pParent, File... pCodeFiles ) {
        super( toUrlArray( pCodeFiles ), pParent );
    }

    /**
     * Constructor to create a jar file handling class loader
     * @param urls the urls to init super with
     */
    public JarFileClassLoader( URL[] urls ) {
        super( urls );
    }

    /**
     * Checks findLoadedClass first because defining the same class twice in one loader raises
     * LinkageError. Unlike loadClass, it never delegates to the parent.
     */
    public Class<?> innerFindClass( String pName ) throws ClassNotFoundException {
        // first look if class is already loaded by this loader
        Class<?> clas = findLoadedClass( pName );

        if ( clas != null ) {
            return clas;
        }

        // not loaded yet, so search here
        return findClass( pName );
    }

    protected static URL[] toUrlArray( final File... pFiles ) {
        final List<URL> urls = new ArrayList<URL>( pFiles.length );
        for ( final File file : pFiles ) {
            try {
                urls.add( file.toURI().toURL() ); // use toURI().toURL() to allow special characters in the
                                                  // project path
            } catch ( final MalformedURLException e ) {
                // Only the cause's message is kept. One unconvertible file aborts construction of
                // the whole loader.
                throw new IllegalStateException( "Could not convert file to URL, reason: " + e.getMessage() );
            }
        }
        // Order is kept. URLClassLoader searches URLs in order, so the first file wins for
        // duplicate classes.
        return urls.toArray( new URL[] {} );
    }
}
