package com.torvatec.psdz.jobs;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This class attaches a performance logger to the PSdZ services.
 * It helps to analyze the performance of the services.
 * In order to activate logging, the file <code>performance_log.txt</code>
 * has to exist in the working directory.
 */
public class PerformanceLogger {
    private static final Logger sLogger = Logger.getLogger(PerformanceLogger.class);

    private static final String LOG_PATH = "performance_log.txt";
    private static final String SEP = " ";

    /**
     * Decided once when the class loads; creating the file later has no effect until the JVM
     * restarts.
     */
    private static boolean mLoggingEnabled;

    static {
        File file = new File(PerformanceLogger.LOG_PATH);
        FileOutputStream stream = null;
        // Only the file's existence is checked; its content is never read.
        PerformanceLogger.mLoggingEnabled = file.exists();

        if (PerformanceLogger.mLoggingEnabled == true) {
            try {
                // Opening without append truncates the file, so each run starts with an empty log.
                stream = new FileOutputStream(file);
                PerformanceLogger.sLogger.log(Level.INFO, "attached performance logger to " + file.getAbsolutePath());
            } catch (IOException ioe) {
                // disable performance logging
                PerformanceLogger.mLoggingEnabled = false;
                PerformanceLogger.sLogger.log(Level.WARN,
                    "problems to open logging file; performance logging disabled", ioe);
            }

            if (PerformanceLogger.mLoggingEnabled == true) {
                PerformanceLogger.mStream = new BufferedOutputStream(stream);
            } else {
                PerformanceLogger.mStream = null;
            }

            // Closing on JVM shutdown flushes lines still held in the buffer.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                @Override
                public void run() {
                    // The stream is null when opening failed, hence the check.
                    if (PerformanceLogger.mLoggingEnabled == true) {
                        try {
                            PerformanceLogger.mStream.close();
                        } catch (IOException ioe) {
                            // nothing to be done
                        }
                    }
                }
            });
        } else {
            PerformanceLogger.mStream = null;
            PerformanceLogger.sLogger.log(Level.INFO, "disable performance logging");
        }
    }

    /**
     * Declared after the static block, which assigns it first. Giving it an initializer here would
     * overwrite that value, because static initializers run in textual order.
     */
    private static BufferedOutputStream mStream;

    /**
     * Stays null until setUp is called, and then appears as "null" in log lines.
     */
    private String mLogicalLinkName;

    /**
     * Setup method. Insert the name of the logical link.
     * 
     * @param pLogicalLinkName the name of a logical link (like "e0x30")
     */
    public void setUp(String pLogicalLinkName) {
        mLogicalLinkName = pLogicalLinkName;
    }

    /**
     * Service method. If logging is enabled, it takes parameters and writes them in a file
     * 
     * @param pType Name to enhance understanding of writings
     * @param pMessage Message to be written into log file
     */
    public void log(String pType, String pMessage) {
        if (PerformanceLogger.mLoggingEnabled == true) {
            // One line per call: "<millis> <link name> <type> <message>", e.g. "<millis> e0x30
            // start <message>".
            StringBuffer buffer = new StringBuffer();
            buffer.append(System.currentTimeMillis());
            buffer.append(PerformanceLogger.SEP);
            buffer.append(mLogicalLinkName);
            buffer.append(PerformanceLogger.SEP);
            buffer.append(pType);
            buffer.append(PerformanceLogger.SEP);
            buffer.append(pMessage);
            buffer.append("\n");
            try {
                // The stream is shared by all instances; the lock keeps lines from different
                // threads from interleaving.
                synchronized (mStream) {
                    // getBytes uses the platform default charset.
                    mStream.write(buffer.toString().getBytes());
                }
            } catch (IOException ioe) {
                PerformanceLogger.sLogger.log(Level.WARN, "error in logging", ioe);
            }
        }
    }

    /**
     * Starts logging of the desired procedure
     * 
     * @param pMessage What is logged
     */
    public void logStart(String pMessage) {
        log("start", pMessage);
    }

    /**
     * Stops logging of the desired procedure
     * 
     * @param pMessage What is logged
     */
    public void logStop(String pMessage) {
        log("stop", pMessage);
    }

    /**
     * Flushes the output stream
     */
    public void tearDown() {
        // Flushes only; the shared stream stays open for other instances until shutdown.
        if (PerformanceLogger.mLoggingEnabled == true) {
            try {
                mStream.flush();
            } catch (IOException ioe) {
                // nothing to be done
            }
        }
    }

}
