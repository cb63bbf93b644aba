/*
 * Runs TimeoutHandler callbacks at absolute millisecond times on one daemon thread. register,
 * deregister and change only append requests to changes under the singleton's lock and notify it.
 * An entry with time 0 in that list means removal. The thread merges the requests into a
 * time-sorted set, calls each handler that is due, and reschedules those that return a positive
 * time. It then waits until the next entry is due or a change arrives. Until startUp has started
 * the thread, every request is silently dropped.
 */
package com.torvatec.b2v.com.util.timeouts;

import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.com.util.config.Configuration;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;
import com.torvatec.b2v.logging.LoggingContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class TimeoutManager extends Thread
{
    /** logger for this class */
    private static final Logger LOGGER = Logger.getLogger(TimeoutManager.class);

    /**
     * BMWSignature
     * <p> 
     * TimeOutList element
     * <p>
     * Elements are compared to sort them according to timeouts ( has to be comparable).
     */
    private static class TimeoutEntry implements Comparable
    {
        /**
         * Absolute due time in System.currentTimeMillis() terms; changed only after the entry has
         * been taken out of the sorted set.
         */
        private long             timeoutTime;

        private TimeoutHandler   handler;


        TimeoutEntry( final long timeoutTime, final TimeoutHandler handler)
        {
            this.timeoutTime     = timeoutTime;
            this.handler         = handler;
        }

        void setTimeoutTime( final long timeoutTime)
        {
            this.timeoutTime = timeoutTime;
        }

        long getTimeoutTime()
        {
            return timeoutTime;
        }

        TimeoutHandler getHandler()
        {
            return handler;
        }

        /**
         * Orders entries by time first; on a tie, by the handlers if both are Comparable.
         * Otherwise an equal handler gives 0, so a second entry for the same handler at the same
         * time is not added to the TreeSet. Other ties are ordered by the entries' hash codes.
         */
        public int compareTo( final Object obj)
        {
            final TimeoutEntry other = (TimeoutEntry)obj;
            if( timeoutTime < other.timeoutTime)
                return -1;
            else if( timeoutTime > other.timeoutTime)
                return 1;
            else if( (handler instanceof Comparable) && (other.handler instanceof Comparable))
            	return ((Comparable)handler).compareTo(other.handler);
            else if( handler.equals(other.handler))
                return 0;
            else if( hashCode() < other.hashCode())
                return -1;
            else
                return 1;
        }
    }

    /**
     * Only the first call while the thread is alive takes effect; later calls keep the first
     * logging context class.
     */
    public static void startUp(final Class loggingCtxClass)
    {
        synchronized( theInstance)
        {
            if( theInstance.isAlive())
                /*
                 * TimeoutManager.startUp() has already been called => do nothing
                 */
                return;
            else
            {
                theInstance.loggingCtxClass        = loggingCtxClass;
                
                // As a daemon, the thread does not keep the JVM running.
                theInstance.setDaemon( true);
                theInstance.start();
                
            }
        }
    }

    public void run()
    {
        LoggingContext loggingCtx    = null;
        // Any failure to create the configured context is swallowed, and a default context with
        // component "B2V COM" is used instead.
        if( null != loggingCtxClass)
        {
            try
            {
                loggingCtx = (LoggingContext)loggingCtxClass.newInstance();
            }
            catch (Exception e)
            {
            }
        }
        
        if( null == loggingCtx)
        {
            loggingCtx = new LoggingContext();
            loggingCtx.setComponent( "B2V COM");
        }
        
        for(;;)
        {
            mergeChanges();
            // The changes check is done under the same lock that register uses to notify, so a
            // request that arrives after mergeChanges is not missed by an endless wait.
            if( timeoutEntries.isEmpty())
            {
                synchronized( this)
                {
                    try
                    {
                        if( true == changes.isEmpty())
                            wait();
                    }
                    catch (InterruptedException e1)
                    {
                        LOGGER.log( "TimeoutManager received InterruptedException. Thread exits now.", Level.INFO, Category.APPLICATION);
                        return;
                    }
                }
            }

            // Milliseconds until the next entry is due. A value of zero or less loops at once,
            // either because the set is empty or because a handler asked for a time already past.
            final long toBeWaited = handleTimeouts();
            if( 0 < toBeWaited)
            {
                synchronized( this)
                {
                    try
                    {
                        // Waiting at least MinWait limits how often the loop spins. For example,
                        // with the next entry due in 3 ms and MinWait 10, the thread waits 10 ms.
                        // Since toBeWaited is positive here, the argument is never 0, which
                        // Object.wait would treat as waiting forever.
                        if( true == changes.isEmpty())
                            wait( Math.max( toBeWaited, getMinWait()));
                    }
                    catch (InterruptedException e2)
                    {
                        LOGGER.log( "TimeoutManager received InterruptedException. Thread exits now.", Level.INFO, Category.APPLICATION);
                        return;
                    }
                }
            }
        }
    }

    /**
     * BMWSignature
     * <p>
     * Registers a {@link TimeoutHandler}. When the given timeoutTime is reached, handleTimeout() will be
     * called on <code>handler</code>. <code>timeoutTime</code> is the current time + any timeoutTime,
     * without leading zeroes.
     * <p>
     * If <code>register</code> is invoked several times with the same <code>handler</code> but different
     * timeout times, two/more timeoutEntries are added ( with the same handler but different
     * TimeoutEntry-Times). In that case the Timeout with the same handler but the <b>lowest</b> time is
     * always notified first, there is no automatic removal necessary.
     * 
     */
    public static void register( final TimeoutHandler handler, final long timeoutTime)
    {
        // timeoutTime must be an absolute time above 0, because mergeChanges reads an entry with
        // time 0 as a deregistration.
        if( false == isEnabled())
            return;
        
        synchronized( theInstance)
        {
            theInstance.changes.add( new TimeoutEntry( timeoutTime, handler));
            theInstance.notify();
        }
    }

    public static void deregister( final TimeoutHandler handler)
    {
        if( false == isEnabled())
            return;
        
        synchronized( theInstance)
        {
            // A deregistration is encoded as an entry with time 0. Each call removes only the
            // earliest entry whose handler is the same object.
            theInstance.changes.add( new TimeoutEntry( 0, handler));
            theInstance.notify();
        }
    }


    public static void change( final TimeoutHandler handler, final long newTimeoutTime)
    {
        if( false == isEnabled())
            return;
        
        synchronized( theInstance)
        {
            // A change is a removal of the earliest entry for the handler followed by a new
            // registration, both applied in order in one merge.
            theInstance.changes.add( new TimeoutEntry( 0, handler));            
            theInstance.changes.add( new TimeoutEntry( newTimeoutTime, handler));
            theInstance.notify();
        }
    }

    public static boolean isEnabled()
    {
        return theInstance.isAlive();
    }
    
    /**
     * Created when the class loads. Its monitor guards changes and carries all wait and notify
     * calls.
     */
    private static final  TimeoutManager theInstance  = new TimeoutManager(); 
    
    private Class        loggingCtxClass       = null;
    
    /**
     * Only the manager thread reads or writes this set, through mergeChanges and handleTimeouts.
     */
    private SortedSet    timeoutEntries  = new TreeSet();

    /**
     * Pending requests in arrival order, shared between callers and the thread under the instance
     * lock.
     */
    private List         changes         = new ArrayList();

    private TimeoutManager()
    {
        super( "TimeoutManager");
    }

    /**
     * Requests are applied in the order they were added, so a register followed by a deregister in
     * the same batch cancels out.
     */
    private synchronized void mergeChanges()
    {
        if( false == changes.isEmpty())
        {
            for( Iterator itChanges = changes.iterator(); true == itChanges.hasNext();)
            {
                TimeoutEntry change = (TimeoutEntry)itChanges.next();
                if( 0 == change.timeoutTime)
                {
                    // deregister
                    for( Iterator it = timeoutEntries.iterator(); ; )
                    {
                        if( true != it.hasNext())
                            break;
                        final TimeoutEntry entry = (TimeoutEntry)it.next();
                        if( entry.getHandler() == change.getHandler())
                        {
                            it.remove();
                            break;
                        }
                    }
                }
                else
                {
                    // register
                    timeoutEntries.add( change);
                }
                // Each request is removed once applied, so changes is empty when the merge ends.
                itChanges.remove();
            }
        }
    }

    /**
     * Walks entries in time order, reading the clock for each one, and stops at the first entry
     * not yet due. Each due entry is removed before its time changes, because changing it inside
     * the TreeSet would break the ordering. Rescheduled entries are added back only after the
     * walk, so none runs twice in one pass.
     */
    private long handleTimeouts()
    {
        long currentTime = 0;

        Set changedEntries = new HashSet();

        for( Iterator it = timeoutEntries.iterator(); ; )
        {
            if( true != it.hasNext())
                break;

            final TimeoutEntry entry = (TimeoutEntry)it.next();
            currentTime              = System.currentTimeMillis();

            if( entry.getTimeoutTime() > currentTime)
                // no more timeouts
                break;
            long newTimeoutTime = 0;
            try
            {
                newTimeoutTime = entry.getHandler().handleTimeout( currentTime);
            }
            catch( Exception e)
            {
                // A throwing handler leaves newTimeoutTime at 0, so its entry is dropped below.
                LOGGER.log( Errors.GENERAL_ERROR, "TimeoutManager caught exception. The causing TimeoutHandler is removed.", Level.ERROR, Category.APPLICATION, e);
            }

            it.remove();
            if( 0 >= newTimeoutTime)
                // deregister
                continue;

            entry.setTimeoutTime( newTimeoutTime);
            changedEntries.add( entry);
        }

        if( false == changedEntries.isEmpty())
        {
            timeoutEntries.addAll( changedEntries);
        }

        if( false == timeoutEntries.isEmpty())
        {
            // For example, if the first entry is due at 5000 and the clock read 4200, the thread
            // waits 800 ms.
            return ((TimeoutEntry)timeoutEntries.first()).getTimeoutTime() - currentTime;
        }
        return 0;
    }

    /**
     * BMWSignature
     * <p>
     * 
     * 
     * @return the minimum time to wait
     */
    private static long getMinWait()
    {
        // The setting is read again on every wait, and a negative value counts as 0.
        return Math.max( Configuration.getInstance().getLongParameter( "B2V_com", "TimeoutManager.MinWait", true).longValue(), 0);
    }

}
