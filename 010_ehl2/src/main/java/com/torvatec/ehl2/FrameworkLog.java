package com.torvatec.ehl2;

import com.torvatec.ehl2.spi.exception.EHLInternalException;

import java.util.ArrayList;
import java.util.Iterator;

/*
     * This class is for internal use in the EHL framework, so its methods that might throw exceptions can use it. It doesn't make sense to throw the exception then as they are caught by the programmer of the exception thrower.<br>
     * For receiving this data, register a FrameworkLogListener.<br>
     * If no listener is registered, a default implementation is used, that simply prints the stack trace + a notice to System.err (to avoid recursive exceptions, we must not assume that EHL is working)
     * @see com.torvatec.ehl2.FrameworkLogListener
     */
public class FrameworkLog
{
    /**
     * Guarded by its own monitor in every access. The same listener added twice is stored, and
     * called, twice.
     */
    private static ArrayList listeners = new ArrayList ();

    /**
     * With no listeners registered, output goes to System.err, so reporting never depends on EHL
     * logging working.
     */
    public static void log (String message, Throwable t)
    {
	synchronized (listeners)
	{
	    if (listeners.size () > 0)
	    {
		// The lock stays held while listeners run. A listener that adds or removes listeners on
		// this thread makes the iterator throw ConcurrentModificationException.
		fireLogEvent (message, t);
	    }
	    else
	    {
		// no listener registered: print to System.err
		final String announcement;
                if (t != null)
                {
                    announcement = "An exception occured inside the EHL framework:";
                }
                else
                {
                    announcement = "A message was logged inside the EHL framework:";
                }
                // Holding the System.err lock keeps this block together when several threads print
                // at once.
                synchronized (System.err)
                {
                    System.err.println ("***!!! EHL emergency log !!!***");
		    System.err.println (announcement);
		    System.err.println (message);
		    if (t != null)
                    {
			t.printStackTrace (System.err);
                        // The nested exception is printed separately, after the main stack trace.
                        if (t instanceof EHLInternalException)
                        {
                            Throwable nestedEx = ((EHLInternalException) t).getNestedException ();
                            if (nestedEx != null)
                            {
                                System.err.println ("Nested Exception is:");
                                nestedEx.printStackTrace (System.err);
                            }
                        }
		    }
                }
	    }
	}
    }

    public static void addFrameworkLogListener (FrameworkLogListener listener)
    {
	synchronized (listeners)
	{
	    listeners.add (listener);
	}
    }

    public static void removeFrameworkLogListener (FrameworkLogListener listener)
    {
	synchronized (listeners)
	{
	    // Removes only the first matching entry, so a listener added twice stays registered once.
	    listeners.remove (listener);
	}
    }

    private static void fireLogEvent (final String message, final Throwable t)
    {
	synchronized (listeners)
	{
	    Iterator it = listeners.iterator ();
	    while (it.hasNext ())
	    {
		FrameworkLogListener l = (FrameworkLogListener) it.next ();
		l.frameworkLogEvent (message, t);
	    }
	}
    }
}
