/*
 * Maps an integer threshold onto log4j levels for the com.torvatec.psdz and com.torvatec.kis
 * loggers. It keeps a Properties object, loaded at construction from log4j.properties on the
 * context class path, and applies properties to log4j only through setProperties. Session log IDs
 * and per-session files go to the appender named SESSION on the root logger, cast to
 * OneFilePerSessionAppender. The setLogId(String) overload uses a cached reference to that
 * appender, while the other methods look it up again on every call.
 */
package com.torvatec.psdz.log.facade;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Closeables;
import com.torvatec.psdz.log.spec.LogInternal;
import com.torvatec.psdz.util.OneFilePerSessionAppender;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Appender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;

public class LogImpl implements LogInternal
{
    
    private static final String SESSION_APPENDER = "SESSION";
    private static final String CONSOLE_APPENDER = "PSDZ_CONSOLE";
    /**
     * Indexed by the threshold, so position 0 to 5 is the level given to com.torvatec.psdz; its
     * length sets the upper bound checked in setThreshold.
     */
    private static final Level[] LEVEL_MAPPER = { LogLevel.NONE, LogLevel.INFO, LogLevel.FINE,
        LogLevel.DEBUG, LogLevel.TRACE, LogLevel.DEEP_TRACE };
    
    private Properties mLog4jProps = null;
    /**
     * Holds the last accepted index only, because a rejected value throws before it is assigned.
     */
    private int mThreshold;
    private Appender mSessionAppender = null;

    public LogImpl()
    {
        // The start value 3 gives DEBUG for com.torvatec.psdz and INFO for com.torvatec.kis.
        setThreshold(3);
        InputStream log4jProps = null;
        try
        {
            // The resource is optional: a null stream skips loading and leaves the properties
            // empty.
            log4jProps =
                Thread.currentThread().getContextClassLoader().getResourceAsStream("log4j.properties");
            // Created before the null check, so after construction getProperties returns an empty
            // Properties rather than null when no resource exists.
            mLog4jProps = new Properties();
            if (log4jProps != null)
            {
                mLog4jProps.load(log4jProps);
            }
        }
        catch (final IOException e)
        {
            // The properties read before the error are kept.
        }
        finally
        {
            // Runs after success, after an IOException and when no stream was found.
            Closeables.closeQuietly(log4jProps);
        }
        // This is cached for setLogId(String), which looks it up again while it is still null,
        // while the other methods look the appender up again on each call.
        mSessionAppender = getSessionAppender();
    }

    /**
     * Requires a SESSION appender, looked up again while none was found. If there is none, this
     * throws NullPointerException. If it has another type, this throws ClassCastException.
     */
    @Override
    public void setLogId(final String pLogId) 
    {
        if (mSessionAppender == null)
        {
            mSessionAppender = getSessionAppender();
        }
        ((OneFilePerSessionAppender)mSessionAppender).setCurrentSessionLogId(pLogId);
    }

    @Override
    public void setLogId(final String pSessionLogId, final File pLogFile) 
    {
        Precondition.notNull(pLogFile, "SessionLogId");
        // Unlike the cached lookup, this sees an appender added after construction; a missing one
        // passes the cast and then fails on the call below.
        final OneFilePerSessionAppender sessionAppender =
            (OneFilePerSessionAppender)getSessionAppender();
        sessionAppender.setCurrentSessionFileAppender(
                pSessionLogId, pLogFile);
    }

    private static Appender getSessionAppender()
    {
        final Logger rootLogger = Logger.getRootLogger();
        return rootLogger.getAppender(SESSION_APPENDER);
    }

    /**
     * @param pThreshold index into the level mapping, 0 (none) up to 5 (deep trace)
     */
    @Override
    public void setThreshold(final int pThreshold) 
    {
        // Accepts 0 through 5 inclusive; for example 6 or -1 throws with THRESHOLD__OUT_OF_RANGE
        // and the rejected value, and leaves both logger levels unchanged.
        if (pThreshold >= 0 && pThreshold < LEVEL_MAPPER.length)
        {
            mThreshold = pThreshold;
            final Logger psdzLogRoot = Logger.getLogger("com.torvatec.psdz");
            // Log4j child loggers without their own level inherit this one. With threshold 5,
            // com.torvatec.psdz gets DEEP_TRACE.
            psdzLogRoot.setLevel(LEVEL_MAPPER[mThreshold]);
            final Logger kisLogRoot = Logger.getLogger("com.torvatec.kis");
            // The com.torvatec.kis logger is off at 0, uses DEBUG only at 5, and uses INFO for 1 to 4.
            switch (mThreshold)
            {
                case 0:
                    kisLogRoot.setLevel(Level.OFF);
                    break;
                case 5:
                    kisLogRoot.setLevel(Level.DEBUG);
                    break;
                default:
                    kisLogRoot.setLevel(Level.INFO);
            }
        }
        else
        {
            throw new PSdZArgumentException(PSdZErrorCodes.THRESHOLD__OUT_OF_RANGE, 
                    new Object[]{ pThreshold });
        }
    }

    @Override
    public void closeLog(final String pLogId)
    {
        final OneFilePerSessionAppender sessionAppender =
            (OneFilePerSessionAppender)getSessionAppender();
        // A cast of null succeeds, so with no SESSION appender this method does nothing, whereas
        // setLogId throws.
        if (sessionAppender != null)
        {
            sessionAppender.closeSessionLog(pLogId);
        }
    }

    @Override
    public void setProperties(final Properties pProperties)
    {
        // The caller's object itself is stored and returned by getProperties, so later edits show
        // there but reach log4j only through another call here.
        mLog4jProps = pProperties;
        PropertyConfigurator.configure(mLog4jProps);
    }
    
    @Override
    public Properties getProperties()
    {
        return mLog4jProps;
    }

    @Override
    public String getCurrentLogIdOrDefault() {
        final Appender sessionAppender = getSessionAppender();
        // The instanceof test also covers a missing appender. It returns "default" when the
        // appender has another type, instead of the ClassCastException that getCurrentLogId would
        // raise.
        if (sessionAppender instanceof OneFilePerSessionAppender && getCurrentLogId() != null) {
            return getCurrentLogId();
        }
        else {
            return "default";
        }
    }
    
    @Override
    public int getThreshold()
    {
        return mThreshold;
    }

    /**
     * Adds a console appender to the engine's logger; a second call adds none.
     */
    @Override
    public void activateConsoleLog()
    {
        final Logger psdzLogRoot = Logger.getLogger("com.torvatec.psdz");
        // The lookup by name keeps repeated activation from adding duplicate console output.
        if (psdzLogRoot.getAppender(CONSOLE_APPENDER) == null)
        {
            // Prints the date, the level padded to five characters, the thread, the logger name
            // and the message on each line.
            final ConsoleAppender consoleAppender = new ConsoleAppender(new PatternLayout("%d %-5p [%t] %c - %m%n"));
            consoleAppender.setName(CONSOLE_APPENDER);
            psdzLogRoot.addAppender(consoleAppender);
        }
    }

    @Override
    public void deactivateConsoleLog()
    {
        // Removal is by the same name that activateConsoleLog assigns.
        Logger.getLogger("com.torvatec.psdz").removeAppender(CONSOLE_APPENDER);
    }

    @Override
    public String getCurrentLogId() {
        OneFilePerSessionAppender sessionAppender = (OneFilePerSessionAppender)getSessionAppender();
        if (sessionAppender != null) {
            return sessionAppender.getCurrentSessionLogId();
        } else {
            return null;
        }
    }
    
}
