package com.torvatec.psdz.common.base.file;

import com.torvatec.psdz.common.base.LoggerFactory;

import java.io.Closeable;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Closing without passing on failures.
 */
public final class Closeables {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private Closeables() {
    }

    /**
     * Closes the resource if it is not null; a failure is logged only.
     */
    public static void closeQuietly(final Closeable pCloseable) {
        if (pCloseable == null) {
            return;
        }
        try {
            pCloseable.close();
        } catch (IOException e) {
            S_LOGGER.warn("Could not close " + pCloseable, e);
        }
    }
}
