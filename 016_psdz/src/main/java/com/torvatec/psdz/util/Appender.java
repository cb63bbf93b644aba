package com.torvatec.psdz.util;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Log4j appender that keeps formatted entries in a queue chosen per thread by name, and also
 * writes them to an output stream if one is registered under that name.
 */
public class Appender extends AppenderSkeleton {
	/**
	 * Own subclass so that append can tell the levels declared here apart from other log4j levels
	 * with instanceof.
	 */
	private static class Level extends org.apache.log4j.Level {
		protected Level(int level, String levelStr, int syslogEquivalent) {
			super(level, levelStr, syslogEquivalent);
		}
	}

	/** constant for logging disabled **/
	public static final Level NONE = new Level(Integer.MAX_VALUE, "NONE", 0);

	/**
	 * The numeric value orders the levels, from DEEP_TRACE 5000 up to NONE at Integer.MAX_VALUE.
	 */
	public static final Level WARN = new Level(30000, "WARN", 4);
	public static final Level INFO = new Level(20000, "INFO", 6);
	public static final Level FINE = new Level(15000, "FINE", 6);
	public static final Level DEBUG = new Level(10000, "DEBUG", 7);
	public static final Level TRACE = new Level(6666, "TRACE", 8);

	public static final Level DEEP_TRACE = new Level(5000, "DEEP_TRACE", 8);

	/**
	 * Both maps are keyed by queue name, and append and clearQueue guard both with the sQueue2Log
	 * monitor.
	 */
	private static final Map sQueue2Log = new HashMap();
	private static final Map sQueue2Stream = new HashMap();

	/**
	 * Each thread uses "default" until it calls setCurrentQueueName.
	 */
	private static final ThreadLocal sCurrentQueueName = new ThreadLocal() {
		protected Object initialValue() {
			return "default";
		}
	};

	protected void append(LoggingEvent pEvent) {
		// Events at standard log4j levels are dropped, not only unknown custom ones.
		if (pEvent.getLevel() instanceof Level == false) {
			// unknown levels are just ignored
			return;
		}

		Layout layout = getLayout();

		if (layout != null) {
			String logEntry = layout.format(pEvent);
			OutputStream logStream;

			synchronized (sQueue2Log) {
				// Only TRACE (6666) and above are queued, so DEEP_TRACE (5000) entries reach the
				// stream only.
				if (pEvent.getLevel().isGreaterOrEqual(TRACE)) {
					List logList = getCurrentQueue();
					logList.add(logEntry);
				}
				// The stream is fetched under the lock but written outside it, so a slow stream
				// does not hold up queueing in other threads.
				logStream = getCurrentStream();
			}
			if (logStream != null) {
				try {
					// getBytes encodes with the platform default charset.
					logStream.write(logEntry.getBytes());
				} catch (IOException e) {
					org.apache.log4j.helpers.LogLog.error("problems during log entry writing", e);
					try {
						logStream.close();
					} catch (IOException ex) {
						// ignore
					}
					synchronized (sQueue2Log) {
						// Dropping the failed stream means later events for this queue name are
						// only queued.
						sQueue2Stream.remove(getCurrentQueueName());
					}
					// This exception leaves append and reaches the code that logged the event.
					throw new PSdZCommunicationException("C_0_2", 619, "log writing failed", -1, e);
				}
			}
		} else {
			org.apache.log4j.helpers.LogLog
					.error(new StringBuffer().append("Attempted to append to an appender named [").append(this.name)
							.append("] without layout.").toString());
		}
	}

	public boolean requiresLayout() {
		return true;
	}

	/**
	 * Queues and streams are static, so closing any one instance clears them for all instances and
	 * closes every stream.
	 */
	public void close() {
		clearQueues();
	}

	// ------------------------------------------------
	// Logqueue completion
	// ------------------------------------------------

	/**
	 * Return the content of an entire log list. The log list is identified by
	 * the specified LogQueueName. If there is no log list associated with
	 * LogQueueName it returns an empty list.
	 */
	public static List getQueue(String pLogQueueName) {
		if (pLogQueueName == null) {
			throw new PSdZArgumentException("C_2_1", 620, "LogQueueName must not be null", -1);
		}
		synchronized (sQueue2Log) {
			List queue = (List) sQueue2Log.get(pLogQueueName);
			if (queue == null) {
				return Collections.EMPTY_LIST;
			} else {
				// A copy is returned so callers can iterate it while other threads append. The
				// empty case returns an immutable list.
				return new ArrayList(queue);
			}
		}
	}

	/**
	 * Caller must hold the sQueue2Log lock. The queue is created on first use.
	 */
	private List getCurrentQueue() {
		String name = getCurrentQueueName();
		List queue = (List) sQueue2Log.get(name);
		if (queue == null) {
			queue = new ArrayList();
			sQueue2Log.put(name, queue);
		}
		return queue;
	}

	private OutputStream getCurrentStream() {
		String name = getCurrentQueueName();
		OutputStream stream = (OutputStream) sQueue2Stream.get(name);
		return stream;
	}

	/** Clears the log queue for the specified LogQueueName. */
	public static void clearQueue(String pLogQueueName) {
		if (pLogQueueName == null) {
			throw new PSdZArgumentException("C_2_1", 620, "LogQueueName must not be null", -1);
		}
		synchronized (sQueue2Log) {
			sQueue2Log.remove(pLogQueueName);
			OutputStream logStream = (OutputStream) sQueue2Stream.remove(pLogQueueName);
			if (logStream != null) {
				try {
					logStream.close();
				} catch (IOException e) {
					org.apache.log4j.helpers.LogLog
							.error(new StringBuffer().append("Could not close logstream ").append(logStream).toString(),
									e);
				}
			}
		}
	}

	/** clears all log queues. */
	public static void clearQueues() {
		synchronized (sQueue2Log) {
			// The keys are copied first because clearQueue removes entries while this loop runs.
			// Taking the same monitor again inside clearQueue is allowed because Java monitors are
			// reentrant.
			List keys = new ArrayList(sQueue2Log.keySet());
			keys.addAll(sQueue2Stream.keySet());
			for (int i = 0, n = keys.size(); i < n; i++) {
				String logQueueName = (String) keys.get(i);
				clearQueue(logQueueName);
			}
		}
	}

	/**
	 * <p>
	 * This method sets the logqueuename stored into a thread local to the
	 * value, provided to this method as parameter.
	 * </p>
	 * <p>
	 * If one wants to prevent an own default value it's enough to set this
	 * value to the empty String.
	 * </p>
	 * 
	 * 
	 * @param pLogQueueName
	 *            name of the current logqueue to be associated with current
	 *            thread.
	 * 
	 */
	public static void setCurrentQueueName(String pLogQueueName) {
		setCurrentQueueName(pLogQueueName, null);
	}

	public static void setCurrentQueueName(String pLogQueueName, OutputStream pLogStream) {
		if (pLogQueueName == null) {
			throw new PSdZArgumentException("C_2_1", 620, "LogQueueName must not be null", -1);
		}
		// A null stream leaves any stream already registered under this name in place.
		if (pLogStream != null) {
			synchronized (sQueue2Log) {
				sQueue2Stream.put(pLogQueueName, pLogStream);
			}
		}
		// Only the calling thread switches queues.
		sCurrentQueueName.set(pLogQueueName);
	}

	/**
	 * <p>
	 * returns the logqueuename associated with the current thread.
	 * </p>
	 * 
	 */

	public static String getCurrentQueueName() {
		return (String) sCurrentQueueName.get();
	}

	/**
	 * 0 to 5 map to WARN down to DEEP_TRACE. Any other value, for example -1 or 6, gives NONE,
	 * which ranks above every other level.
	 */
	public static org.apache.log4j.Level getLevel(int logLevel) {
		org.apache.log4j.Level level;
		switch (logLevel) {
		case 0:
			level = WARN;
			break;
		case 1:
			level = INFO;
			break;
		case 2:
			level = FINE;
			break;
		case 3:
			level = DEBUG;
			break;
		case 4:
			level = TRACE;
			break;
		case 5:
			level = DEEP_TRACE;
			break;
		default:
			level = NONE;
			break;
		}
		return level;
	}
}
