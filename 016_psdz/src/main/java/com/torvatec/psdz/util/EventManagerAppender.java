/*
 * Log4j appender that turns each logging event into a PSdZLogEvent carrying the logger name,
 * message text, level and time, and hands it to the EventManager obtained from the Registry.
 */
package com.torvatec.psdz.util;

import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.api.events.PSdZLogEvent;

import java.util.Date;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

public class EventManagerAppender extends AppenderSkeleton {

	/**
	 * Looked up once when the appender is constructed, so the Registry must already be able to
	 * supply an EventManager at that point.
	 */
	EventManager mEventMgr = (EventManager) Registry.getInstance().get(
			EventManager.class);

	public void append(LoggingEvent pEvent) {
		Date date = new Date(pEvent.timeStamp);
		// String.valueOf turns a null message into the text "null" instead of failing.
		String msg = String.valueOf(pEvent.getMessage());
		Level logLevel = pEvent.getLevel();
		String loggerName = pEvent.getLoggerName();
		PSdZLogEvent logEvent = new PSdZLogEvent(pEvent, loggerName, msg,
				logLevel, date);
		mEventMgr.firePSdZEvent(logEvent);
	}

	/**
	 * Returns false because the message goes out unformatted inside the event object.
	 */
	public boolean requiresLayout() {
		return false;
	}

	public void close() {
	}
}
