/*
 * Defines a class from the bytes of the one file given at construction, under whatever name is
 * requested. Under default loadClass delegation, findClass is reached only after the parent fails
 * to load the name.
 */
package com.torvatec.prodias.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.SecureClassLoader;

import org.apache.commons.logging.Log;

/**
 * Classloader that can handle single class files.
 * 
 */
public class SingleClassFileLoader extends SecureClassLoader {

    private static final Log sLog = LoggerFactory.create();

    private final File mClassFile;

    public SingleClassFileLoader(final File pClassFile, final ClassLoader pParent) {
        super(pParent);
        mClassFile = pClassFile;
    }

    @Override
    protected Class<?> findClass(final String pName) throws ClassNotFoundException {
        final FileInputStream fis;
        try {
            fis = new FileInputStream(mClassFile);
        } catch (final FileNotFoundException e) {
            throw new ClassNotFoundException(pName, e);
        }
        try {
            final long fileLength = mClassFile.length();
            final byte[] classBytes = new byte[(int) fileLength];
            int bytesRead = 0;
            int offset = 0;
            // read may return fewer bytes than asked, so the loop runs until the buffer is full or
            // the stream reports end with -1. For example, a 1500-byte file may arrive as 1024 and
            // then 476 bytes.
            while ((offset < classBytes.length)
                    && ((bytesRead = fis.read(classBytes, offset, classBytes.length - offset)) >= 0)) {
                offset += bytesRead;
            }
            // If the stream ends early, for example because the file shrank after its length was
            // read, offset stays below fileLength and loading fails.
            if (offset < fileLength) {
                throw new ClassNotFoundException("Could not read " + mClassFile.getName()
                        + " completely.");
            }
            return defineClass(pName, classBytes, 0, classBytes.length);
        } catch (IOException | ClassFormatError e) {
            throw new ClassNotFoundException(pName, e);
        } finally {
            // A close failure is only logged, so it never replaces the returned class or an
            // exception already in flight.
            try {
                fis.close();
            } catch (final IOException e) {
                sLog.warn("could not close file", e);
            }
        }
    }
}
