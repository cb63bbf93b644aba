/*
 * Routes log4j events to a separate log file per session, picking the file by the session id the
 * calling thread has set. Each thread's id lives in an InheritableThreadLocal that starts as
 * "default" and is copied into threads that thread creates afterwards. The id-to-file-appender map
 * is shared by all threads, and every access to it synchronizes on the map. A caller registers a
 * file or an appender with setCurrentSessionFileAppender, which also makes that id current for its
 * thread, and later closes it with closeSessionLog or close.
 */
package com.torvatec.psdz.util;

import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

public class OneFilePerSessionAppender extends AppenderSkeleton {

    private final Map<String, SessionFileAppender> mSessionLogId2FileAppender = new HashMap<>();

    private InheritableThreadLocal<String> mCurrentSessionLogId = new SessionID();

    private static final String INITIAL_SESSION_NAME = "default";

    @Override
    protected void append(LoggingEvent pEvent) {

        // A layout is required; without one the event is reported through LogLog and dropped.
        // Session appenders created from a File receive this appender's layout.
        if (layout != null) {
            SessionFileAppender fileAppender = getCurrentFileAppender();
            // Events from a thread whose id has no registered appender, such as one still on
            // "default", are silently discarded.
            if (fileAppender != null)
                fileAppender.append(pEvent);
        } else {
            LogLog.error(
                    new StringBuilder().append("Attempted to append to an appender named [").append(name).append("] without layout.").toString());
        }
    }

    public boolean requiresLayout() {
        return true;
    }

    /**
     * Call closeSessionLog() for all existing Sessions.
     */
    @Override
    public void close() {

        // Closing under the lock keeps registrations from interleaving with it.
        synchronized (mSessionLogId2FileAppender) {

            // iterate over a copy, closeSessionLog() removes entries from the map
            for (String sessionLogId : new ArrayList<>(mSessionLogId2FileAppender.keySet()))
                closeSessionLog(sessionLogId);
        }

        // remove() clears only the calling thread's value. Dropping the holder makes
        // getCurrentSessionLogIdInternal create a fresh one, so afterwards every thread reads
        // "default" until it sets an id again.
        mCurrentSessionLogId.remove();
        mCurrentSessionLogId = null;
    }

    private SessionFileAppender getCurrentFileAppender() {

        String sessionLogId = getCurrentSessionLogId();
        synchronized (mSessionLogId2FileAppender) {
            return mSessionLogId2FileAppender.get(sessionLogId);
        }
    }

    /**
     * Flush and close the file appender for the session with id pSessionLogId.
     *
     * @param pSessionLogId id of the session whose appender shall be closed.
     */
    public void closeSessionLog(String pSessionLogId) {

        Precondition.notNull(pSessionLogId, "SessionLogId");
        synchronized (mSessionLogId2FileAppender) {
            SessionFileAppender fApp = mSessionLogId2FileAppender.get(pSessionLogId);
            // Unknown ids are ignored, so closing the same id a second time does nothing.
            if (fApp != null) {
                fApp.closeFile();
                mSessionLogId2FileAppender.remove(pSessionLogId);
            }
        }
    }

    /**
     * Set the current session log id.
     *
     * @param pSessionLogId The new log id/session id that will be active in the calling thread.
     */

    public void setCurrentSessionFileAppender(String pSessionLogId, SessionFileAppender pFileAppender) {
        // The id becomes current even when pFileAppender is null, so the thread then logs to
        // whatever appender is already registered for that id, or nowhere.
        setCurrentSessionLogId(pSessionLogId);
        if (pFileAppender != null) {
            synchronized (mSessionLogId2FileAppender) {
                SessionFileAppender previous = mSessionLogId2FileAppender.put(pSessionLogId, pFileAppender);
                // A different appender already stored under this id is closed when replaced;
                // registering the same instance again keeps it open.
                if (previous != null && previous != pFileAppender)
                    previous.closeFile();
            }
        }
    }

    public void setCurrentSessionLogId(String pSessionLogId) {
        Precondition.notNull(pSessionLogId, "SessionLogId");
        getCurrentSessionLogIdInternal().set(pSessionLogId);
    }

    public void setCurrentSessionFileAppender(String pSessionLogId, File pLogFile) {
        Precondition.notNull(pSessionLogId, "SessionLogId");
        SessionFileAppender fileAppender = null;
        try {
            // pLogFile must be non-null. The file is opened with append set to false, so an
            // existing file is overwritten, and an IOException becomes a PSdZStateException.
            fileAppender = new SessionFileAppender(getLayout(), pLogFile.getPath());
        } catch (IOException e) {
            throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.CREATING_FILE_APPENDER_FAILED, e);
        }
        setCurrentSessionFileAppender(pSessionLogId, fileAppender);
    }

    public String getCurrentSessionLogId() {

        return getCurrentSessionLogIdInternal().get();
    }

    private InheritableThreadLocal<String> getCurrentSessionLogIdInternal() {
        // Recreates the holder after close() discarded it.
        if (mCurrentSessionLogId == null)
            mCurrentSessionLogId = new SessionID();
        return mCurrentSessionLogId;
    }

    private static class SessionFileAppender extends FileAppender {

        private SessionFileAppender(Layout layout, String filename) //
                throws IOException {
            super(layout, filename, false);
        }

        /**
         * Declaring the override in this package lets the enclosing class call closeFile, which
         * log4j keeps protected.
         */
        @Override
        protected void closeFile() {
            super.closeFile();
        }
    }

    private static class SessionID extends InheritableThreadLocal<String> {

        @Override
        protected String initialValue() {
            return INITIAL_SESSION_NAME;
        }
    }
}
