package com.torvatec.ehl2.logging;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Simple logger for debugging information.
 * Used like {@link System#out}.
 * Debug statements are only logged when the level of the
 * "EHL.Debug" logger is DEBUG.
 * It uses an underlying Logger for the implementation.
 */
public class Debug
{
	/**
	 * The logger and the enabled flag are set together on first use and never read again, so a
	 * later change to the level of "EHL.Debug" is not picked up by this class.
	 */
	private static Logger debugLogger = null;
	private static boolean debugEnabled = false;

	public static final String DEBUG_LOGGER_NAME = "EHL.Debug";
	
	private static Logger getDebugLogger()
	{
		if (debugLogger == null)
		{
			debugLogger =
				LogManager.getInstance().getLogger(DEBUG_LOGGER_NAME);
			// Output is on only when the level is exactly DEBUG (value 1). ALL is the same object
			// as DEBUG, so it also enables output. Any higher level turns it off. The cast expects
			// LogManager to return a ConfigurableLogger.
			debugEnabled =
				((ConfigurableLogger) debugLogger).getLevel().compareTo(
						Level.DEBUG)
					== 0;
		}
		return debugLogger;
	}

	/**
	 * Allows to manually check whether debug output is enabled.
	 */
	public static boolean isEnabled()
	{
		if (debugLogger == null)
			// logger not yet initialized, do it now
			getDebugLogger();

		return debugEnabled;
	}

	/**
	 * Prints the message.
	 */
	public static void println(String message)
	{
		if (isEnabled())
		{
			getDebugLogger().log(message, Level.DEBUG);
		}
	}

	/**
	 * Prints the message.
	 * @param lrd an additional LogRecordDecorator for the logged message.
	 */
	public static void println(String message, LogRecordDecorator lrd)
	{
		if (isEnabled())
		{
			getDebugLogger().log(message, Level.DEBUG, lrd);
		}
	}

	/**
	 * Prints the message including the name of the class who called the method.
	 */
	public static void println(Class origin, String message)
	{
		// The message is built only after the enabled check, so the concatenation costs nothing
		// when debug is off.
		if (isEnabled())
		{
			getDebugLogger().log(
				"Debug from class " + origin + ": " + message,
				Level.DEBUG);
		}
	}

	/**
	 * Prints the message including the name of the class who called the method.
	 * @param lrd an additional LogRecordDecorator for the logged message.
	 */
	public static void println(
		Class origin,
		String message,
		LogRecordDecorator lrd)
	{
		if (isEnabled())
		{
			getDebugLogger().log(
				"Debug from class " + origin + ": " + message,
				Level.DEBUG,
				lrd);
		}
	}

	/**
	 * Prints the message including the class name of the origin object.
	 */
	public static void println(Object origin, String message)
	{
		if (isEnabled())
		{
			// A null origin throws NullPointerException here, but only while debug output is
			// enabled.
			getDebugLogger().log(
				"Debug from class " + origin.getClass().getName() + ": " + message,
				Level.DEBUG);
		}
	}

	/**
	 * Prints the message including the class name of the origin object.
	 * @param lrd an additional LogRecordDecorator for the logged message.
	 */
	public static void println(
		Object origin,
		String message,
		LogRecordDecorator lrd)
	{
		if (isEnabled())
		{
			getDebugLogger().log(
				"Debug from class " + origin.getClass().getName() + ": " + message,
				Level.DEBUG,
				lrd);
		}
	}

	/**
	 * Get the current stacktrace printed to the logger. Can be used for debugging
	 * purposes to find out where the current execution is located.
	 */
	public static void printlnStackTrace(Object origin, String message)
	{
		if (isEnabled())
		{
			String msg = getStackTraceString(origin, message);
			getDebugLogger().log(msg, Level.DEBUG);
		}
	}
	/**
	 * Get the current stacktrace printed to the logger. Can be used for debugging
	 * purposes to find out where the current execution is located.
	 * @param lrd an additional LogRecordDecorator for the logged message.
	 */
	public static void printlnStackTrace(Object origin, String message, LogRecordDecorator lrd)
	{
		if (isEnabled())
		{
			String msg = getStackTraceString(origin, message);
			getDebugLogger().log(msg, Level.DEBUG, lrd);
		}
	}

	/**
	 * Print a short heap status information together with the stacktrace.
	 */
	public static void printlnCurrentState(Object origin, String message)
	{
		if (isEnabled())
		{
			String stackStr = getStackTraceString(origin, message);
			String stateStr = getStateString();
			String msg = stackStr + stateStr;
			getDebugLogger().log(msg, Level.DEBUG);
		}
	}

	/**
	 * Print a short heap status information together with the stacktrace.
	 * @param lrd an additional LogRecordDecorator for the logged message.
	 */
	public static void printlnCurrentState(Object origin, String message, LogRecordDecorator lrd)
	{
		if (isEnabled())
		{
			String stackStr = getStackTraceString(origin, message);
			String stateStr = getStateString();
			String msg = stackStr + stateStr;
			getDebugLogger().log(msg, Level.DEBUG, lrd);
		}
	}

	private static final String getStackTraceString(Object origin, String message)
	{
		String msg =
			"Debug from class "
				+ origin.getClass().getName()
				+ ": "
				+ message
				+ "\nStacktrace:\n";
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
		// The exception is never thrown. It only captures the current call stack, whose top frames
		// are this method and the calling Debug method.
		RuntimeException ex = new RuntimeException();
		ex.printStackTrace(pw);
		// Closing the PrintWriter flushes the trace into sw before its buffer is read.
		pw.close();
		StringBuffer sb = sw.getBuffer();
		// Puts the header before the trace, e.g. "Debug from class a.B:
		// msg\nStacktrace:\njava.lang.RuntimeException\n\tat ...".
		sb.insert(0, msg);
		msg = sb.toString();
		// Closing a StringWriter does nothing. The empty catch only satisfies the checked
		// IOException.
		try
		{
			sw.close();
		}
		catch (IOException ioe)
		{
		}
		return msg;
	}

	private static final String getStateString()
	{
		StringBuffer sb = new StringBuffer();
		Runtime rt = Runtime.getRuntime();
		// Appended after the stack trace as "\nState:\n freeMemory=<bytes> totalMemory=<bytes>".
		sb.append("\nState:\n");
		sb.append(" freeMemory=");
		sb.append(rt.freeMemory());
		sb.append(" totalMemory=");
		sb.append(rt.totalMemory());
		return sb.toString();
	}

}
