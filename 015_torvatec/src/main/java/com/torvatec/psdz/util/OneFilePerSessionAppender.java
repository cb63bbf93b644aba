package com.torvatec.psdz.util;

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

/**
 * Writes log events to one file per session, using the layout of this
 * appender.
 * 
 */
public class OneFilePerSessionAppender extends AppenderSkeleton {

	private static final String INITIAL_SESSION_NAME = "default";

	/**
	 * Session id of the current thread, inherited by child threads
	 * 
	 */
	private static class SessionID extends InheritableThreadLocal<String> {

		/**
		 * Threads that never set a session, and inherit none, log under "default".
		 */
		@Override
		protected String initialValue() {

			return INITIAL_SESSION_NAME;
		}

	}

	/**
	 * maps SessionID to the corresponding Appender
	 */
	private final Map<String, SessionFileAppender> mSessionLogId2FileAppender = new HashMap<String, OneFilePerSessionAppender.SessionFileAppender>();

	/**
	 * Child threads copy the parent's session id when they are created; later changes in the
	 * parent do not reach them.
	 */
	private InheritableThreadLocal<String> mCurrentSessionLogId = new SessionID();

	@Override
	protected void append(LoggingEvent pEvent) {
		if (layout != null) {
			// Events of a session with no registered file appender are dropped without notice.
			synchronized (mSessionLogId2FileAppender) {
				SessionFileAppender fileAppender = getCurrentFileAppender();
				if (fileAppender != null) {
					fileAppender.append(pEvent);
				}
			}
		} else {
			/* no layout */LogLog.error("Attempted to append to an appender named [" + name
					+ "] without layout.");
		}
	}

	@Override
	public boolean requiresLayout() {

		return true;
	}

	@Override
	public void close() {
		synchronized (mSessionLogId2FileAppender) {
			// iterate over a copy, closeSessionLog removes entries from the map
			for (String sessionLogId : new ArrayList<String>(mSessionLogId2FileAppender.keySet())) {
				closeSessionLog(sessionLogId);
			}
		}
		// Nulling the field drops the ids of every thread, not just this one; later calls build a
		// fresh SessionID, so all threads fall back to "default".
		mCurrentSessionLogId.remove();
		mCurrentSessionLogId = null;
	}

	private SessionFileAppender getCurrentFileAppender() {

		String sessionLogId = getCurrentSessionLogId();

		synchronized (mSessionLogId2FileAppender) {
			return mSessionLogId2FileAppender.get(sessionLogId);
		}
	}

	public void closeSessionLog(String pSessionLogId) {
		Precondition.notNull(pSessionLogId, "SessionLogId");
		synchronized (mSessionLogId2FileAppender) {
			SessionFileAppender fApp = mSessionLogId2FileAppender.get(pSessionLogId);
			if (fApp != null) {
				// The file is closed before the entry is removed; unknown ids are ignored.
				fApp.closeFile();
				mSessionLogId2FileAppender.remove(pSessionLogId);
			}
		}
	}

	/**
	 * sets the current Appender and the current SessionID to use ids are
	 * thread-local, appenders are global
	 * 
	 * @param pSessionLogId
	 * @param pFileAppender
	 */
	public void setCurrentSessionFileAppender(String pSessionLogId,
			SessionFileAppender pFileAppender) {
		// The id is set even when no appender is given; the thread then logs to whatever appender
		// is already registered under that id.
		setCurrentSessionLogId(pSessionLogId);
		if (pFileAppender != null) {
			synchronized (mSessionLogId2FileAppender) {
				// Replaces any appender already registered under the same id, and closes that one.
				SessionFileAppender previous = mSessionLogId2FileAppender.put(pSessionLogId, pFileAppender);
				if (previous != null && previous != pFileAppender) {
					previous.closeFile();
				}
			}
		}

	}

	public void setCurrentSessionLogId(String pSessionLogId) {
		Precondition.notNull(pSessionLogId, "SessionLogId");
		getCurrentSessionLogIdInternal().set(pSessionLogId);
	}

	/**
	 * creates a new Appender using the Log-File-Name
	 * 
	 * @param pSessionLogId
	 * @param pLogFile
	 */
	public void setCurrentSessionFileAppender(String pSessionLogId, File pLogFile) {
		Precondition.notNull(pSessionLogId, "SessionLogId");
		SessionFileAppender fileAppender = null;
		try {
			// Uses this appender's current layout; a null pLogFile throws before anything is
			// registered.
			fileAppender = new SessionFileAppender(getLayout(), pLogFile.getPath());
		} catch (IOException e) {
			throw new PSdZStateException(PSdZErrorCodes.CREATING_FILE_APPENDER_FAILED, e);
		}
		setCurrentSessionFileAppender(pSessionLogId, fileAppender);
	}

	public String getCurrentSessionLogId() {
		return getCurrentSessionLogIdInternal().get();
	}

	/**
	 * Rebuilds the thread-local after close() has cleared it.
	 */
	private InheritableThreadLocal<String> getCurrentSessionLogIdInternal() {

		if (mCurrentSessionLogId == null) {

			mCurrentSessionLogId = new SessionID();
		}

		return mCurrentSessionLogId;
	}

	/**
	 * exposes the closeFile method
	 * 
	 */
	private static class SessionFileAppender extends FileAppender {

		private SessionFileAppender(Layout layout, String filename) throws IOException {
			// false opens the file without appending, so an existing log is overwritten.
			super(layout, filename, false);
		}

		/**
		 * Overridden so the enclosing class can call it; the inherited method is protected in
		 * another package.
		 */
		@Override
		protected void closeFile() {
			super.closeFile();
		}

	}
}
