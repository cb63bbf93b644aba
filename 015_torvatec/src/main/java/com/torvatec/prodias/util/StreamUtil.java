package com.torvatec.prodias.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for reading the output of a spawned process.
 */
public final class StreamUtil {

    private static final long POLL_SLEEP_MS = 10;

    private StreamUtil() {
    }

    /**
     * Reads and drops pLines text lines (up to and including '\n').
     *
     * @throws EOFException if the stream ends first
     */
    public static void skipTextLines(InputStream pIn, int pLines) throws IOException {
        for (int i = 0; i < pLines; i++) {
            int read;
            do {
                read = pIn.read();
                if (read < 0) {
                    throw new EOFException("stream ended after " + i + " lines");
                }
            } while (read != '\n');
        }
    }

    /**
     * Checks without reading whether pBytes bytes are available; waits a short time if not.
     */
    public static boolean pollForInput(InputStream pIn, int pBytes) throws IOException {
        if (pIn.available() >= pBytes) {
            return true;
        }
        try {
            Thread.sleep(POLL_SLEEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return pIn.available() >= pBytes;
    }
}
