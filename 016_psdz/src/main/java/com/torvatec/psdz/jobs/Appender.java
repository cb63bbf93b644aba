package com.torvatec.psdz.jobs;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Implemenatation of Appender interface which delivers logging information from log4j to the jobs.
 */
public class Appender extends AppenderSkeleton
{
	/**
	 * Special log levels
	 */
	public static final Level NONE = new Level(Integer.MAX_VALUE, "NONE", 0);
	/**
	 * The third constructor argument is the syslog equivalent. WARN, INFO and DEBUG reuse log4j's
	 * own integer values, so thresholds on standard levels still order these correctly.
	 */
	public static final Level WARN = new Level(Level.WARN_INT, "WARN", 4);
	public static final Level INFO = new Level(Level.INFO_INT, "INFO", 6);
	/**
	 * FINE at 15000 falls between log4j DEBUG (10000) and INFO (20000), yet shares INFO's syslog
	 * equivalent.
	 */
	public static final Level FINE = new Level(15000, "FINE", 6);
	public static final Level DEBUG = new Level(Level.DEBUG_INT, "DEBUG", 7);
	/**
	 * TRACE at 6666 and DEEP_TRACE at 5000 both rank below DEBUG. TRACE is also the cut-off for
	 * what append keeps in the in-memory queues.
	 */
	public static final Level TRACE = new Level(6666, "TRACE", 8);
	public static final Level DEEP_TRACE = new Level(5000, "DEEP_TRACE", 8);
	
    /**
     * stores log entries separated by queue name
     */
    private final static Map sQueue2Log = new HashMap();
    
    /**
     * stores streams for log entries separated by queue name
     */
    private final static Map sQueue2Stream = new HashMap();
    
    /**
     * stores name of the current log queue for the current thread
     */
    private final static ThreadLocal sCurrentQueueName = new ThreadLocal()
    {
        protected Object initialValue()
        {
            return "default";
        }
    };

    /**
     * Adds the formatted entry to the calling thread's current queue, and also writes it to that
     * queue's stream if one is registered.
     */
    protected void append(LoggingEvent pEvent)
    {
        // Only events carrying this class's own Level are handled. Events logged with plain log4j
        // levels are silently dropped.
        if (pEvent.getLevel() instanceof Level)
        {
        	Layout layout = getLayout();
            if (layout != null)
            {
                String logEntry = layout.format(pEvent);
                OutputStream logStream = null;
                // Both maps are read under the sQueue2Log lock, the same lock clearQueue uses when
                // it removes a queue.
                synchronized (sQueue2Log)
                {
                	// Entries at TRACE (6666) or above are kept in the list. DEEP_TRACE (5000)
                	// entries reach only the stream.
                	if (pEvent.getLevel().isGreaterOrEqual(TRACE))
                	{
		                List logList = getCurrentQueue();
		                logList.add(logEntry);
 	               }
	                logStream = getCurrentStream();
                }
                
                // The write happens outside the lock, so a slow stream does not hold up logging
                // from other threads.
                if (logStream != null)
                {
                	try
                	{
                		// getBytes() encodes with the platform default charset.
                		logStream.write(logEntry.getBytes());
                	}
                	catch (IOException e)
                	{
                		LogLog.error("problems during log entry writing", e);
                		// A failed stream is closed and unregistered, so later entries for this
                		// queue are not written to it. The list still collects them, and the
                		// caller of the logger receives the RuntimeException.
                		try
                		{
                			logStream.close();
                		}
                		catch (IOException e1)
                		{
                			// nothing to do
                		}
                		synchronized (sQueue2Log)
                		{
                			sQueue2Stream.remove(getCurrentQueueName());
                		}
                		throw new RuntimeException("log writing failed", e);
                	}
                }
            }
            else
            {
                LogLog.error("Attempted to append to an appender named [" + name + "] without layout.");
            }
        }
    }

    /**
     * @return True
     */
    public boolean requiresLayout()
    {
        return true;
    }

    /**
     * The maps are static, so closing any instance clears the queues and streams of every thread.
     */
    public void close()
    {
    	clearQueues();
    }

    /**
     * returns a log list for a given queue name.
     * 
     * @param pLogQueueName
     *            name of the log queue
     * @return a list containing log entries, never null
     */
    public static List getQueue(String pLogQueueName)
    {
        if (pLogQueueName == null)
        {
            throw new IllegalArgumentException("LogQueueName must not be null");
        }
        List back;
        synchronized (sQueue2Log)
        {
            List queue = (List) sQueue2Log.get(pLogQueueName);
            if (queue == null)
            {
                back = Collections.EMPTY_LIST;
            }
            else
            {
                // Returns a copy so callers can iterate while other threads keep appending. An
                // unknown name gives the shared immutable empty list.
                back = new ArrayList(queue);
            }
        }
        return back;
    }

    /**
     * returns the current queue for the calling thread
     * @return the current log list, never null
     */
    private List getCurrentQueue()
    {
        // Caller must hold the sQueue2Log lock. The list is created lazily on the first kept
        // entry.
        String name = getCurrentQueueName();
       	List queue = (List) sQueue2Log.get(name);
        if (queue == null)
        {
            queue = new ArrayList();
            sQueue2Log.put(name, queue);
        }
        return queue;
    }

    /**
     * returns the current output stream for the calling thread
     * @return the current output stream, may be null
     */
    private OutputStream getCurrentStream()
    {
    	String name = getCurrentQueueName();
    	OutputStream stream = (OutputStream) sQueue2Stream.get(name);
        return stream;
    }

    /**
     * closes the log queue for a given queue name.
     * 
     * @param pLogQueueName
     *            name of the log queue
     */
    public static void clearQueue(String pLogQueueName)
    {
        if (pLogQueueName == null)
        {
            throw new IllegalArgumentException("LogQueueName must not be null");
        }
        synchronized (sQueue2Log)
        {
            sQueue2Log.remove(pLogQueueName);
            OutputStream logStream = (OutputStream) sQueue2Stream.remove(pLogQueueName);
            if (logStream != null)
            {
            	try
				{
					logStream.close();
				}
				catch (IOException e)
				{
					LogLog.error("Could not close logstream " + logStream, e);
				}
            }
        }
    }

    /**
     * closes all log queues
     */
    public static void clearQueues()
    {
        synchronized (sQueue2Log)
        {
        	// The keys are snapshotted because clearQueue removes from the map inside this loop.
        	// Re-entering the same lock there is allowed.
        	List keys = new ArrayList(sQueue2Log.keySet());
        	keys.addAll(sQueue2Stream.keySet());
        	int n = keys.size();
        	for (int i = 0; i < n; i++)
        	{
				String logQueueName = (String) keys.get(i);
				clearQueue(logQueueName);
			}
        }
    }

    /**
     * sets the current queue name. All log entries are logged to this queue.
     * 
     * @param pLogQueueName
     *            name of the queue, must not be null
     */
    public static void setCurrentQueueName(String pLogQueueName)
    {
    	// Passing no stream leaves any stream already registered under this name in place.
    	setCurrentQueueName(pLogQueueName, null);
    }
    
    /**
     * sets the current queue name. All log entries are logged to this queue.
     * 
     * @param pLogQueueName
     *            name of the queue, must not be null
     * @param pLogStream
     * 			  stream for continuous writing of log entries, may be null
     */
    public static void setCurrentQueueName(String pLogQueueName, OutputStream pLogStream)
    {
        if (pLogQueueName == null)
        {
            throw new IllegalArgumentException("LogQueueName must not be null");
        }
        if (pLogStream != null)
        {
	        synchronized (sQueue2Log)
	        {
	            sQueue2Stream.put(pLogQueueName, pLogStream);
	        }
        }
        // The name is per thread and starts as "default" for a thread that never set one.
        sCurrentQueueName.set(pLogQueueName);
    }

    /**
     * returns the name of the current queue
     * @return the name of the current queue
     */
    public static String getCurrentQueueName()
    {
        return (String) sCurrentQueueName.get();
    }
    
    public static class Level extends org.apache.log4j.Level
	{
    	
		protected Level(int level, String levelStr, int syslogEquivalent)
		{
			super(level, levelStr, syslogEquivalent);
		}
		
	}
	
	/**
	 * Maps 0..5 to WARN through DEEP_TRACE. Any other value, negative included, gives NONE
	 * (Integer.MAX_VALUE), which no standard threshold reaches.
	 */
	public static org.apache.log4j.Level getLevel(int logLevel)
	{
		Level level;
		switch (logLevel)
		{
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
