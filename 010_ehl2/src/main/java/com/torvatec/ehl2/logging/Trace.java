package com.torvatec.ehl2.logging;

/**
 * This helper class can be used to write trace messages.<br>
 * It uses a {@link Logger Logger} to log messages at level
 * {@link Level#TRACE Level.TRACE}.
 * Therefore it provides a main entry point to the logging API for developers.
 * 
 */
public class Trace 
{
	/**
	 * Category used for all traces.
	 */
	public static final Category CATEGORY = new Category("EHL_TRACE");
	
	/**
	 * The name of the {@link Logger Logger} used for writing traces.
	 */
	public static final String TRACE_LOGGER_NAME = "EHL.Trace";
	
	/**
	 * Cached logger. It is null until the first call to getTraceLogger, and null again after a
	 * NoClassDefFoundError in one of the log methods.
	 */
	private static volatile Logger traceLogger;
    /**
     * Only meaningful once traceLogger is set. Its default false is never returned without a
     * lookup first, because isEnabled fetches the logger whenever traceLogger is null.
     */
    private static boolean tracingEnabled;

	/**
	 * Return the {@link Logger Logger} object for trace logging.<br>
	 * On first access the logger is fetched from the {@link LogManager LogManager}
	 * and it is determined whether its level enables tracing.
	 * 
	 * @return The {@link Logger Logger} used for writing trace messages.
	 */
	private static Logger getTraceLogger()
	{
		if (traceLogger == null)
		{
			// The lookup and the level check run only while traceLogger is null, so the enabled
			// flag reflects the logger's level at first access. A later change to that level is
			// not seen until traceLogger is cleared again, which only the NoClassDefFoundError
			// handlers in the log methods do.
			Logger logger = LogManager.getInstance().getLogger(TRACE_LOGGER_NAME);
            // The logger registered under TRACE_LOGGER_NAME must be a ConfigurableLogger. Any
            // other implementation makes this cast throw ClassCastException on first access, and
            // the same happens on every later call, since traceLogger then stays null.
            Level loggerLevel = ((ConfigurableLogger) logger).getLevel();
            // Tracing is on when the configured level equals TRACE or lies below it. Any level
            // above TRACE turns every method guarded by isEnabled into a no-op.
            if (loggerLevel.compareTo(Level.TRACE) == 0 || loggerLevel.isBelow(Level.TRACE))
            {
                tracingEnabled = true;
            }
            else
            {
                // Assigned explicitly rather than left at its default, so that a lookup repeated
                // after a reset can switch tracing off again as well as on.
                tracingEnabled = false;
            }
			traceLogger = logger;
		}
		return traceLogger;
	}

	/**
	 * Check if the {@link Logger Logger} for trace logging is enabled for
	 * {@link Level#TRACE Level.TRACE}.
	 * 
	 * @return <code>true</code> if <code>traceLogger</code> is enabled for
	 *         {@link Level#TRACE Level.TRACE}; <code>false</code> otherwise.
	 */
	public static final boolean isEnabled() 
	{
        // getTraceLogger is called here only for its side effect of setting tracingEnabled; the
        // returned logger is discarded.
        if (traceLogger == null)
        {
            getTraceLogger();
        }
		// Returns the cached flag without touching the logger again. Every guarded public method
		// runs this check before building any string.
		return tracingEnabled;
	}
	
	/**
	 * Log the provided trace message by using the configured 
	 * {@link Logger Logger}.
	 *  
	 * @param msg The message to log.
	 */
	public static void println(String msg) 
	{
		if (isEnabled())
		{
		    // This overload calls the logger directly instead of going through log(String), so it
		    // has no NoClassDefFoundError retry.
		    getTraceLogger().log(msg, Level.TRACE, CATEGORY);
		}
	}

	/**
	 * Log the provided trace message that is traced for the specified origin by
	 * using the configured {@link Logger Logger}.
	 * 
	 * @param origin A string that references the origin of the trace message
     * .
	 * @param msg The message to log.
	 */
	public static void println(String origin, String msg) 
	{
		// Unlike the other println overloads, this one does not check isEnabled: the string is
		// always built and handed to log, which passes it to the logger at Level.TRACE whether or
		// not tracing is enabled. A null origin or msg is appended as the text "null", e.g.
		// println(null, "start") yields "Trace from null: start".
		String out = new StringBuffer().append("Trace from ").append(origin).append(": ")
		                               .append(msg).toString();
		log(out);
	}

    /**
     * Log the provided trace message that is traced for the specified origin
     * including the provided {@link LogRecordDecorator LogRecordDecorator}.
     * 
     * @param origin A string that references the origin of the trace message
     * .
     * @param msg The message to log.
     * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
     *        object (can be null).
     */
	public static void println(String origin, String msg, LogRecordDecorator logRecordDecorator) 
	{
		// As in the two-argument String version, there is no isEnabled check here. The decorator
		// goes to log unchanged, even when it is null.
		String out = new StringBuffer().append("Trace from ").append(origin).append(": ")
		                               .append(msg).toString();
		log(out, logRecordDecorator);
	}

	/**
	 * Log the provided trace message that is traced for the specified origin by
	 * using the configured {@link Logger Logger}.
	 * 
	 * @param origin A class that references the origin of the trace message.
	 * @param msg The message to log.
	 */
	public static void println(Class origin, String msg) 
	{
		// The Class and Object overloads check isEnabled before delegating. The String overload
		// they reach then builds and logs without checking again.
		if (isEnabled())
		{
			// origin.getName() is evaluated only when tracing is enabled, so a null origin throws
			// NullPointerException only then. Example: println(String.class, "x") yields "Trace
			// from java.lang.String: x".
			println(origin.getName(), msg); // delegates to String version above ...
		}
	}

	/**
	 * Log the provided trace message that is traced for the specified origin by
	 * using the configured {@link Logger Logger} including the provided
	 * {@link LogRecordDecorator LogRecordDecorator}.
	 * 
	 * @param origin A class that references the origin of the trace message.
	 * @param msg The message to log.
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	public static void println(Class origin, String msg, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			// Same gate as the two-argument Class version. Array classes print in their binary
			// form, e.g. "[Ljava.lang.String;".
			println(origin.getName(), msg, logRecordDecorator); // delegates to String version above ...
		}
	}

	/**
	 * Log the provided trace message that is traced for the specified origin by
	 * using the configured {@link Logger Logger}.
	 * 
	 * @param origin An object that references the origin of the trace message.
	 * @param msg The message to log.
	 */
	public static void println(Object origin, String msg) 
	{
		// A String origin never reaches this overload. Overload resolution picks println(String,
		// String) and uses the string itself as the origin text, not "java.lang.String". Likewise,
		// a Class argument goes to the Class overload.
		if (isEnabled())
		{
			// Uses the runtime class, so a subclass instance is reported under the subclass name
			// rather than the class that declares the calling code. A null origin throws
			// NullPointerException only when tracing is enabled.
			println(origin.getClass().getName(), msg); // delegates to String version above ...
		}
	}

	/**
	 * Log the provided trace message that is traced for the specified origin by
	 * using the configured {@link Logger Logger} including the provided
	 * {@link LogRecordDecorator LogRecordDecorator}.
	 * 
	 * @param origin An object that references the origin of the trace message.
	 * @param msg The message to log.
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	public static void println(Object origin, String msg, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			// Same runtime-class naming as the two-argument Object version; an anonymous class
			// appears as its binary name, e.g. "a.B$1".
			println(origin.getClass().getName(), msg, logRecordDecorator); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 */
	public static void enteringMethod(String callingClass, String method) 
	{
		if (isEnabled())
		{
			// Example: enteringMethod("a.B", "run") yields "entering method 'run' of class 'a.B'".
			// The single quotes are fixed text; a null method or class name appears as null inside
			// them.
			String out = new StringBuffer().append("entering method '").append(method).append("' of class '")
			                               .append(callingClass).append('\'').toString();
			Trace.log(out);
		}
	}
	
	/**
	 * Trace a method call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message to be added to the trace, can be <code>null</code> if not required.
	 */	
	public static void enteringMethod(String callingClass, String method, String message) 
	{
		if (isEnabled())
		{
			String out = new StringBuffer().append("entering method '").append(method).append("' of class '")
			                               .append(callingClass).append('\'').toString();
			// The " message: " suffix is added only for a non-null message. An empty message still
			// adds the suffix, with nothing after it.
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out);
		}
	}

	/**
	 * Trace a method call to the configured {@link Logger Logger}.<br> 
	 * Furthermore the text <code>entering method: <m>method</m> of class: <c>class</c> 
	 * message: <msg></code> is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * @param message An additional message to be added to the trace, can be
	 *        <code>null</code> if not required.
	 * @param parameters An array of parameters to be added additionally to the
	 *        trace (can be <code>null</code>).
	 */
	public static void enteringMethod(String callingClass, String method, String message, Object[] parameters) 
	{
		// A bare null as the fourth argument of any four-argument enteringMethod does not compile,
		// because the Object[] and LogRecordDecorator overloads are equally specific; cast it to
		// select one.
		if (isEnabled())
		{
			String out = new StringBuffer().append("entering method '").append(method).append("' of class '")
										   .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			// The parameters are handed to the logger separately and are not formatted into out
			// here.
			Trace.log(out, parameters);
		}
	}

	/**
	 * Trace a method call to the configured {@link Logger Logger}.<br> 
	 * Furthermere the text <code>entering method: <m>method</m> of class: <c>class</c> 
	 * message: <msg></code> is traced to the {@link Logger Logger} including the provided
	 * {@link LogRecordDecorator LogRecordDecorator}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * @param message An additional message to be added to the trace, can be
	 *        <code>null</code> if not required.
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	public static void enteringMethod(String callingClass, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			String out = new StringBuffer().append("entering method '").append(method).append("' of class '")
										   .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			// The decorator variant builds exactly the same text as the three-argument version;
			// only the record passed to the logger differs.
			Trace.log(out, logRecordDecorator);
		}
	}

	/**
	 * Trace a method call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 */
	public static void enteringMethod(Class callingClass, String method) 
	{
		if (isEnabled())
		{
			// The (String) cast selects the three-argument message overload. With a null message,
			// the text equals that of enteringMethod(String, String).
			enteringMethod(callingClass.getName(), method, (String) null); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message to be added to the trace, can be <code>null</code> if not required.
	 */	
	public static void enteringMethod(Class callingClass, String method, String message) 
	{
		if (isEnabled())
		{
			// Class callers passing a String message land here. A non-null message adds the
			// suffix, e.g. "entering method 'run' of class 'a.B' message: go".
			enteringMethod(callingClass.getName(), method, message); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * @param message An additional message to be added to the trace, can be
	 *        <code>null</code> if not required.
	 * @param parameters An array of parameters to be added additionally to the
	 *        trace (can be <code>null</code>).
	 */
	public static void enteringMethod(Class callingClass, String method, String message, Object[] parameters) 
	{
		if (isEnabled())
		{
			// The array is forwarded as is; its elements are not converted to text by this class.
			enteringMethod(callingClass.getName(), method, message, parameters); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call to the configured {@link Logger Logger}.<br> 
	 * Furthermere the text <code>entering method: <m>method</m> of class: <c>class</c> 
	 * message: <msg></code> is traced to the {@link Logger Logger} including the provided
	 * {@link LogRecordDecorator LogRecordDecorator}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * @param message An additional message to be added to the trace, can be
	 *        <code>null</code> if not required.
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	public static void enteringMethod(Class callingClass, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			// Delegates to the String decorator overload, which repeats the isEnabled check; that
			// check reads only the cached flag.
			enteringMethod(callingClass.getName(), method, message, logRecordDecorator); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 */
	public static void enteringMethod(Object callingObject, String method) 
	{
		if (isEnabled())
		{
			// Like the Class variant, but the name comes from getClass(), so the runtime class is
			// reported. A String passed as callingObject never reaches this overload; the String
			// overload takes it as the class name.
			enteringMethod(callingObject.getClass().getName(), method, (String) null); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message to be added to the trace, can be <code>null</code> if not required.
	 */	
	public static void enteringMethod(Object callingObject, String method, String message) 
	{
		if (isEnabled())
		{
			enteringMethod(callingObject.getClass().getName(), method, message); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 * @param message An additional message to be added to the trace, can be
	 *        <code>null</code> if not required.
	 * @param parameters An array of parameters to be added additionally to the
	 *        trace (can be <code>null</code>).
	 */						   
	public static void enteringMethod(Object callingObject, String method, String message, Object[] parameters) 
	{
		if (isEnabled())
		{
			// A null callingObject throws NullPointerException here only when tracing is enabled;
			// with tracing off, nothing is dereferenced.
			enteringMethod(callingObject.getClass().getName(), method, message, parameters); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call to the configured {@link Logger Logger}.<br> 
	 * Furthermere the text <code>entering method: <m>method</m> of class: <c>class</c> 
	 * message: <msg></code> is traced to the {@link Logger Logger} including the provided
	 * {@link LogRecordDecorator LogRecordDecorator}.
	 * 
	 * @param callingObject The object instance where the method was called
	 *        from.
	 * @param method The name of the method that was called.
	 * @param message An additional message to be added to the trace, can be
	 *        <code>null</code> if not required.
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	public static void enteringMethod(Object callingObject, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			enteringMethod(callingObject.getClass().getName(), method, message, logRecordDecorator); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 */
	public static void exitingMethod(String callingClass, String method) 
	{
		if (isEnabled())
		{
			// Example: exitingMethod("a.B", "run") yields "exiting method 'run' of class 'a.B'",
			// the entering text with only the first word changed.
			String out = new StringBuffer().append("exiting method '").append(method).append("' of class '")
										   .append(callingClass).append('\'').toString();
			Trace.log(out);
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message to be added to the trace, can be <code>null</code> if not required.
	 */	
	public static void exitingMethod(String callingClass, String method, String message) 
	{
		// A String third argument, including a literal null, resolves to this overload rather than
		// to the retVal overload, so such a value is labelled " message: " and a null adds
		// nothing.
		if (isEnabled())
		{			
			String out = new StringBuffer().append("exiting method '").append(method).append("' of class '")
										   .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out);
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * Furthermere the text <code>exiting method: <m>method</m> of class: <c>class</c> 
	 * message: <msg></code> is traced to the {@link Logger Logger} including the provided
	 * {@link LogRecordDecorator LogRecordDecorator}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * @param message An additional message to be added to the trace, can be
	 *        <code>null</code> if not required.
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	public static void exitingMethod(String callingClass, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{			
			String out = new StringBuffer().append("exiting method '").append(method).append("' of class '")
										   .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out, logRecordDecorator);
		}
	}

	/**
     * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text 
	 * <code>exiting method: <m>method</m> of class: <c>class</c> 
	 * return value: <retVal></code> is traced 
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The method that was called, e.g. this name.
	 * @param retVal The return value that is traced to the
	 *        {@link Logger Logger}.
	 */
	public static void exitingMethod(String callingClass, String method, Object retVal) 
	{
		// Only non-String values reach this overload through normal resolution. retVal is appended
		// through its string form, and a null held in an Object variable prints as "return value:
		// null".
		if (isEnabled())
		{
			String out = new StringBuffer().append("exiting method '").append(method).append("' of class '")
			                               .append(callingClass).append("' return value: ").append(retVal).toString();
			Trace.log(out);
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text 
	 * <code>exiting method: <m>method</m> of class: <c>class</c> 
	 * return value: <retVal> message: <msg></code> is traced 
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
     * @param method The method that was called, e.g. this name.
     * @param message An additional message to be added to the trace, can be
     *        <code>null</code> if not required.
     * @param retVal The return value that is traced to the
     *        {@link Logger Logger}.
	 */
	public static void exitingMethod(String callingClass, String method, String message, Object retVal) 
	{
		// A literal null as retVal here resolves to the LogRecordDecorator overload instead, which
		// omits the return value; cast it to Object to reach this method.
		if (isEnabled())
		{
			// The return value is appended before the message. Example: exitingMethod("a.B",
			// "run", "done", Integer.valueOf(5)) yields "exiting method 'run' of class 'a.B'
			// return value: 5 message: done".
			String out = new StringBuffer().append("exiting method '").append(method).append("' of class '")
			                               .append(callingClass).append("' return value: ").append(retVal).toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out);
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text 
	 * <code>exiting method: <m>method</m> of class: <c>class</c> 
	 * return value: <retVal> message: <msg></code> is traced 
	 * to the {@link Logger Logger} including the provided
	 * {@link LogRecordDecorator LogRecordDecorator}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
     * @param method The method that was called, e.g. this name.
     * @param message An additional message to be added to the trace, can be
     *        <code>null</code> if not required.
     * @param retVal The return value that is traced to the
     *        {@link Logger Logger}.
     * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
     *        object (can be null).
	 */
	public static void exitingMethod(String callingClass, String method, String message, Object retVal, LogRecordDecorator logRecordDecorator) 
	{
		// With five arguments there is no overload conflict, so both a null retVal and a null
		// decorator are accepted, and the return value prints as "null".
		if (isEnabled())
		{
			String out = new StringBuffer().append("exiting method '").append(method).append("' of class '")
			                               .append(callingClass).append("' return value: ").append(retVal).toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out, logRecordDecorator);
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message to be added to the trace, can be <code>null</code> if not required.
	 */
	public static void exitingMethod(Class callingClass, String method, String message) 
	{
		if (isEnabled())
		{
			// With a String third argument this is the message overload. A non-String return value
			// from a Class caller resolves to exitingMethod(Class, String, Object) below.
			exitingMethod(callingClass.getName(), method, message); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message to be added to the trace, can be <code>null</code> if not required.
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	public static void exitingMethod(Class callingClass, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			exitingMethod(callingClass.getName(), method, message, logRecordDecorator); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 */
	public static void exitingMethod(Class callingClass, String method) 
	{
		if (isEnabled())
		{
			// Delegates to exitingMethod(String, String), which has no message part.
			exitingMethod(callingClass.getName(), method); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text 
	 * <code>exiting method: <m>method</m> of class: <c>class</c> 
	 * return value: <retVal></code> is traced 
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The method that was called, e.g. this name.
	 * @param retVal The return value that is traced to the
	 *        {@link Logger Logger}.
	 */
	public static void exitingMethod(Class callingClass, String method, Object retVal) 
	{
		// A literal null as the third argument picks exitingMethod(Class, String, String) over
		// this one, so a null return value is then not labelled as a return value.
		if (isEnabled())
		{
			exitingMethod(callingClass.getName(), method, retVal); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text 
	 * <code>exiting method: <m>method</m> of class: <c>class</c> 
	 * return value: <retVal> message: <msg></code> is traced 
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
     * @param method The method that was called, e.g. this name.
     * @param message An additional message to be added to the trace, can be
     *        <code>null</code> if not required.
     * @param retVal The return value that is traced to the
     *        {@link Logger Logger}.
	 */
	public static void exitingMethod(Class callingClass, String method, String message, Object retVal) 
	{
		if (isEnabled())
		{
			// As in the String version, a literal null fourth argument selects the decorator
			// overload, not this one.
			exitingMethod(callingClass.getName(), method, message, retVal); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text 
	 * <code>exiting method: <m>method</m> of class: <c>class</c> 
	 * return value: <retVal> message: <msg></code> is traced 
	 * to the {@link Logger Logger} including the provided
	 * {@link LogRecordDecorator LogRecordDecorator}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
     * @param method The method that was called, e.g. this name.
     * @param message An additional message to be added to the trace, can be
     *        <code>null</code> if not required.
     * @param retVal The return value that is traced to the
     *        {@link Logger Logger}.
     * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
     *        object (can be null).
	 */
	public static void exitingMethod(Class callingClass, String method, String message, Object retVal, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			// Both the return value and the decorator are forwarded; the text keeps the return
			// value before the message.
			exitingMethod(callingClass.getName(), method, message, retVal, logRecordDecorator); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message to be added to the trace, can be <code>null</code> if not required.
	 */
	public static void exitingMethod(Object callingObject, String method, String message) 
	{
		if (isEnabled())
		{
			// Object callers passing a String third argument land here, never in the retVal
			// overload.
			exitingMethod(callingObject.getClass().getName(), method, message); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message to be added to the trace, can be <code>null</code> if not required.
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	public static void exitingMethod(Object callingObject, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			exitingMethod(callingObject.getClass().getName(), method, message, logRecordDecorator); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting method: <m>method</m> of class: <c>class</c></code> is traced
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 */
	public static void exitingMethod(Object callingObject, String method) 
	{
		if (isEnabled())
		{
            // Delegates to exitingMethod(String, String), so no message part is written.
            exitingMethod(callingObject.getClass().getName(), method); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text 
	 * <code>exiting method: <m>method</m> of class: <c>class</c> 
	 * return value: <retVal></code> is traced 
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The method that was called, e.g. this name.
	 * @param retVal The return value that is traced to the
	 *        {@link Logger Logger}.
	 */
	public static void exitingMethod(Object callingObject, String method, Object retVal) 
	{
		if (isEnabled())
		{
			// A String or literal null retVal is routed to the message overload instead of this
			// one, as for the Class variant.
			exitingMethod(callingObject.getClass().getName(), method, retVal); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text 
	 * <code>exiting method: <m>method</m> of class: <c>class</c> 
	 * return value: <retVal> message: <msg></code> is traced 
	 * to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The method that was called, e.g. this name.
	 * @param message An additional message to be added to the trace, can be
	 *        <code>null</code> if not required.
	 * @param retVal The return value that is traced to the
	 *        {@link Logger Logger}.
	 */
	public static void exitingMethod(Object callingObject, String method, String message, Object retVal) 
	{
		if (isEnabled())
		{
			// The class name is taken from the runtime class; retVal is appended after it and
			// before the message.
			exitingMethod(callingObject.getClass().getName(), method, message, retVal); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call return to the configured {@link Logger Logger}.<br> 
	 * The text 
	 * <code>exiting method: <m>method</m> of class: <c>class</c> 
	 * return value: <retVal> message: <msg></code> is traced 
	 * to the {@link Logger Logger} including the provided
	 * {@link LogRecordDecorator LogRecordDecorator}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The method that was called, e.g. this name.
	 * @param message An additional message to be added to the trace, can be
	 *        <code>null</code> if not required.
	 * @param retVal The return value that is traced to the
	 *        {@link Logger Logger}.
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	public static void exitingMethod(Object callingObject, String method, String message, Object retVal, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			exitingMethod(callingObject.getClass().getName(), method, message, retVal, logRecordDecorator); // delegates to String version above ...
		}
	}

	/**
	 * Trace a method call to a catch block to the configured {@link Logger Logger}.
	 * The text <code>entering catch block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param t An throwable that is traced, can be <code>null</code>
	 */
	public static void enteringCatchBlock(String callingClass, String method, String message, Throwable t) 
	{
		// Only enteringCatchBlock carries a throwable; the exiting, finally and constructor
		// variants log text alone.
		if (isEnabled())
		{
	
			// Example: enteringCatchBlock("a.B", "run", "retry", e) yields "entering catch block
			// in method 'run' of class 'a.B' message: retry", with e handed to the logger
			// separately rather than appended to the text.
			String out = new StringBuffer().append("entering catch block in method '").append(method).append("' of class '")
										   .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			// The throwable overload of log is chosen by the static type Throwable, so even a null
			// t stays on this path.
			Trace.log(out, t);
		}
	}


	/**
	 * Trace a method call to a catch block to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering catch block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param t An throwable that is traced, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	public static void enteringCatchBlock(String callingClass, String method, String message, Throwable t, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
	
			String out = new StringBuffer().append("entering catch block in method '").append(method).append("' of class '")
										   .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out, t, logRecordDecorator);
		}
	}

	/**
	 * Trace a method call to a catch block to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering catch block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param t An throwable that is traced, can be <code>null</code>
	 */
	public static void enteringCatchBlock(Class callingClass, String method, String message, Throwable t) 
	{
		if (isEnabled())
		{
			// The String variant repeats the isEnabled check; because the flag is cached, the
			// second check does not contact the logger.
			enteringCatchBlock(callingClass.getName(), method, message, t);
		}
	}

	/**
	 * Trace a method call to a catch block to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering catch block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param t An throwable that is traced, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void enteringCatchBlock(Class callingClass, String method, String message, Throwable t, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			// Forwards both the throwable and the decorator unchanged; either may be null.
			enteringCatchBlock(callingClass.getName(), method, message, t, logRecordDecorator);
		}
	}

	/**
	 * Trace a method call to a catch block to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering catch block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param t An throwable that is traced, can be <code>null</code>
	 */
	public static void enteringCatchBlock(Object callingObject, String method, String message, Throwable t) 
	{
		if (isEnabled())
		{
			enteringCatchBlock(callingObject.getClass().getName(), method, message, t);
		}
	}

	/**
	 * Trace a method call to a catch block to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering catch block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param t An throwable that is traced, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	public static void enteringCatchBlock(Object callingObject, String method, String message, Throwable t, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			// A null callingObject throws NullPointerException only when tracing is enabled.
			enteringCatchBlock(callingObject.getClass().getName(), method, message, t, logRecordDecorator);
		}
	}

	/**
	 * Trace that a catch block is exited to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting catch block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void exitingCatchBlock(String callingClass, String method, String message) 
	{
		if (isEnabled())
		{
			
			// Example: exitingCatchBlock("a.B", "run", null) yields "exiting catch block in method
			// 'run' of class 'a.B'" with no message suffix.
			String out = new StringBuffer().append("exiting catch block in method '").append(method).append("' of class '")
			                               .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out);
		}
	}

	/**
	 * Trace that a catch block is exited to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting catch block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void exitingCatchBlock(String callingClass, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			
			String out = new StringBuffer().append("exiting catch block in method '").append(method).append("' of class '")
										   .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out, logRecordDecorator);
		}
	}
	
	/**
	 * Trace that a catch block is exited to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting catch block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void exitingCatchBlock(Class callingClass, String method, String message) 
	{
		if (isEnabled())
		{
			// Uses the binary class name, so a nested class appears as "a.B$C".
			exitingCatchBlock(callingClass.getName(), method, message);
		}
	}

	/**
	 * Trace that a catch block is exited to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting catch block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void exitingCatchBlock(Class callingClass, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			exitingCatchBlock(callingClass.getName(), method, message, logRecordDecorator);
		}
	}

	/**
	 * Trace that a catch block is exited to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting catch block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void exitingCatchBlock(Object callingObject, String method, String message) 
	{
		if (isEnabled())
		{
			exitingCatchBlock(callingObject.getClass().getName(), method, message);
		}
	}

	/**
	 * Trace that a catch block is exited to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting catch block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called
	 *        from.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
     *        object (can be null).
	 */
	public static void exitingCatchBlock(Object callingObject, String method, String message, com.torvatec.ehl2.logging.LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			// The fully qualified parameter type is the same LogRecordDecorator as in the other
			// overloads.
			exitingCatchBlock(callingObject.getClass().getName(), method, message, logRecordDecorator);
		}
	}

	/**
	 * Trace that a finally block is entered to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering finally block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void enteringFinallyBlock(String callingClass, String method, String message) 
	{
		if (isEnabled())
		{
			
			// Example: enteringFinallyBlock("a.B", "run", "cleanup") yields "entering finally
			// block in method 'run' of class 'a.B' message: cleanup".
			String out = new StringBuffer().append("entering finally block in method '").append(method).append("' of class '")
										   .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out);
		}
	}

	/**
	 * Trace that a finally block is entered to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering finally block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void enteringFinallyBlock(String callingClass, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			
			String out = new StringBuffer().append("entering finally block in method '").append(method).append("' of class '")
										   .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out, logRecordDecorator);
		}
	}
	
	/**
	 * Trace that a finally block is entered to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering finally block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void enteringFinallyBlock(Class callingClass, String method, String message) 
	{
		if (isEnabled())
		{
			// Delegates with the binary class name; the String variant appends the message only
			// when it is non-null.
			enteringFinallyBlock(callingClass.getName(), method, message);
		}
	}

	/**
	 * Trace that a finally block is entered to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering finally block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void enteringFinallyBlock(Class callingClass, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			enteringFinallyBlock(callingClass.getName(), method, message, logRecordDecorator);
		}
	}

	/**
	 * Trace that a finally block is entered to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering finally block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void enteringFinallyBlock(Object callingObject, String method, String message) 
	{
		if (isEnabled())
		{
			enteringFinallyBlock(callingObject.getClass().getName(), method, message);
		}
	}

	/**
	 * Trace that a finally block is entered to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering finally block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void enteringFinallyBlock(Object callingObject, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			enteringFinallyBlock(callingObject.getClass().getName(), method, message, logRecordDecorator);
		}
	}

	/**
	 * Trace that a finally block is exited to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting finally block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void exitingFinallyBlock(String callingClass, String method, String message) 
	{
		if (isEnabled())
		{
			
			// Example: exitingFinallyBlock("a.B", "run", "") yields "exiting finally block in
			// method 'run' of class 'a.B' message: ", because an empty message is not null.
			String out = new StringBuffer().append("exiting finally block in method '").append(method).append("' of class '")
			                               .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out);
		}
	}


	/**
	 * Trace that a finally block is exited to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting finally block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void exitingFinallyBlock(String callingClass, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			
			String out = new StringBuffer().append("exiting finally block in method '").append(method).append("' of class '")
										   .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out, logRecordDecorator);
		}
	}

	/**
	 * Trace that a finally block is exited to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting finally block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void exitingFinallyBlock(Class callingClass, String method, String message) 
	{
		if (isEnabled())
		{
			exitingFinallyBlock(callingClass.getName(), method, message);
		}
	}

	/**
	 * Trace that a finally block is exited to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting finally block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void exitingFinallyBlock(Class callingClass, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			exitingFinallyBlock(callingClass.getName(), method, message, logRecordDecorator);
		}
	}

	/**
	 * Trace that a finally block is exited to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting finally block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void exitingFinallyBlock(Object callingObject, String method, String message) 
	{
		if (isEnabled())
		{
			// Runtime-class naming as in the other Object overloads.
			exitingFinallyBlock(callingObject.getClass().getName(), method, message);
		}
	}


	/**
	 * Trace that a finally block is exited to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting finally block in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called from.
	 * @param method The name of the method that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
     *        object (can be null).
	 */
	public static void exitingFinallyBlock(Object callingObject, String method, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			exitingFinallyBlock(callingObject.getClass().getName(), method, message, logRecordDecorator);
		}
	}


	
	/**
	 * Trace a constructor call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void enteringConstructor(String callingClass, String constructor, String message) 
	{
		if (isEnabled())
		{
			
			// The constructor argument is printed as given; nothing here derives it from
			// callingClass. Example: enteringConstructor("a.B", "B", null) yields "entering
			// constructor 'B' of class 'a.B'".
			String out = new StringBuffer().append("entering constructor '").append(constructor).append("' of class '")
			                               .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out);
		}
	}
	
	/**
	 * Trace a constructor call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param parameters An array of parameters to be added additionally to the
	 *        trace (can be <code>null</code>).
	 */
	
	public static void enteringConstructor(String callingClass, String constructor, String message, Object[] parameters) 
	{
		// A bare null as the fourth argument is ambiguous between the Object[] and
		// LogRecordDecorator overloads and does not compile without a cast.
		if (isEnabled())
		{
			
			String out = new StringBuffer().append("entering constructor '").append(constructor).append("' of class '")
			                               .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			// The parameters are logged alongside the text, not merged into it; a null array is
			// passed through.
			Trace.log(out, parameters);
		}
	}

	/**
	 * Trace a constructor call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void enteringConstructor(String callingClass, String constructor, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			
			String out = new StringBuffer().append("entering constructor '").append(constructor).append("' of class '")
										   .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out, logRecordDecorator);
		}
	}
	
	/**
	 * Trace a constructor call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void enteringConstructor(Class callingClass, String constructor, String message) 
	{
		if (isEnabled())
		{
			enteringConstructor(callingClass.getName(), constructor, message);
		}
	}

	/**
	 * Trace a constructor call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param parameters An array of parameters to be added additionally to the
	 *        trace (can be <code>null</code>, )
	 */
	
	public static void enteringConstructor(Class callingClass, String constructor, String message, Object[] parameters) 
	{
		if (isEnabled())
		{
			// The array is forwarded untouched; a null array reaches the logger as null.
			enteringConstructor(callingClass.getName(), constructor, message, parameters);
		}
	}
	
	/**
	 * Trace a constructor call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void enteringConstructor(Class callingClass, String constructor, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			enteringConstructor(callingClass.getName(), constructor, message, logRecordDecorator);
		}
	}
	
	/**
	 * Trace a constructor call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called
	 *        from.
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void enteringConstructor(Object callingObject, String constructor, String message) 
	{
		if (isEnabled())
		{
			enteringConstructor(callingObject.getClass().getName(), constructor, message);
		}
	}
	
	/**
	 * Trace a constructor call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called
	 *        from.
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param parameters An array of parameters to be added additionally to the
	 *        trace (can be <code>null</code>)
	 */
	
	public static void enteringConstructor(Object callingObject, String constructor, String message, Object[] parameters) 
	{
		if (isEnabled())
		{
			// A null callingObject is dereferenced only when tracing is enabled.
			enteringConstructor(callingObject.getClass().getName(), constructor, message, parameters);
		}
	}
	
	/**
	 * Trace a constructor call to the configured {@link Logger Logger}.<br> 
	 * The text <code>entering constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called
	 *        from.
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void enteringConstructor(Object callingObject, String constructor, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			enteringConstructor(callingObject.getClass().getName(), constructor, message, logRecordDecorator);
		}
	}
	
	/**
	 * Trace constructor exits to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void exitingConstructor(String callingClass, String constructor, String message) 
	{
		if (isEnabled())
		{
			
			// Example: exitingConstructor("a.B", "B", "ok") yields "exiting constructor 'B' of
			// class 'a.B' message: ok".
			String out = new StringBuffer().append("exiting constructor '").append(constructor).append("' of class '")
			                               .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out);
		}
	}
	
	/**
	 * Trace constructor exits to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void exitingConstructor(String callingClass, String constructor, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			
			String out = new StringBuffer().append("exiting constructor '").append(constructor).append("' of class '")
										   .append(callingClass).append('\'').toString();
			if (message != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(message).toString();
			}
			Trace.log(out, logRecordDecorator);
		}
	}

	/**
	 * Trace constructor exits to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void exitingConstructor(Class callingClass, String constructor, String message) 
	{
		if (isEnabled())
		{
			exitingConstructor(callingClass.getName(), constructor, message);
		}
	}

	/**
	 * Trace constructor exits to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void exitingConstructor(Class callingClass, String constructor, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			exitingConstructor(callingClass.getName(), constructor, message, logRecordDecorator);
		}
	}
	
	/**
	 * Trace constructor exits to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 
	 * @param callingObject The object instance where the method was called
	 *        from.
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 */
	public static void exitingConstructor(Object callingObject, String constructor, String message) 
	{
		if (isEnabled())
		{
			exitingConstructor(callingObject.getClass().getName(), constructor, message);
		}
	}

	/**
	 * Trace constructor exits to the configured {@link Logger Logger}.<br> 
	 * The text <code>exiting constructor: <m>constructor</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}.
	 * 	
	 * @param callingObject The object instance where the method was called
	 *        from.
	 * @param constructor The name of the constructor that was called.
	 * 
	 * @param message An additional message, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
     *        object (can be null).
	 */
	public static void exitingConstructor(Object callingObject, String constructor, String message, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			exitingConstructor(callingObject.getClass().getName(), constructor, message, logRecordDecorator);
		}
	}

	/**
	 * Trace that a block in a loop is entered to the configured {@link Logger Logger}.<br> 
	 * The text <code>executing loop (<n>.) in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}. In addition the loop number is traced.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * @param loopNumber The loop number, e.g. count of loops in a for-loop or while-loop
	 * 		  where this method is called in. Note that the loop has to take care, that this
	 * 		  is incremented itself.
	 * @param identification A string identifying the loop, can be <code>null</code>
	 */
	public static void executingLoop(final String callingClass, final String method, final int loopNumber, final String identification) 
	{
		if (isEnabled())
		{	
			// Example: executingLoop("a.B", "run", 3, "outer") yields "executing loop (3.) in
			// method 'run' of class 'a.B' message: outer". The count is printed exactly as given,
			// zero or negative included; this class never advances it, so the caller must change
			// it between calls.
			String out = new StringBuffer().append("executing loop (").append(loopNumber).append(".) in method '")
										   .append(method).append("' of class '").append(callingClass).append('\'')
										   .toString();
			// The identification reuses the " message: " label and is omitted when it is null.
			if (identification != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(identification).toString();
			}
			Trace.log(out);
		}
	}

	/**
	 * Trace that a block in a loop is entered to the configured {@link Logger Logger}.<br> 
	 * The text <code>executing loop (<n>.) in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}. In addition the loop number is traced.
	 * 
	 * @param callingClass The fully qualified name of the calling class.
	 * @param method The name of the method that was called.
	 * @param loopNumber The loop number, e.g. count of loops in a for-loop or while-loop
	 * 		  where this method is called in. Note that the loop has to take care, that this
	 * 		  is incremented itself.
	 * @param identification A string identifying the loop, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void executingLoop(final String callingClass, final String method, final int loopNumber, final String identification, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{	
			String out = new StringBuffer().append("executing loop (").append(loopNumber).append(".) in method '")
										   .append(method).append("' of class '").append(callingClass).append('\'')
										   .toString();
			if (identification != null)
			{
				out = new StringBuffer().append(out).append(" message: ").append(identification).toString();
			}
			Trace.log(out, logRecordDecorator);
		}
	}
	
	/**
	 * Trace that a block in a loop is entered to the configured {@link Logger Logger}.<br> 
	 * The text <code>executing loop (<n>.) in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}. In addition the loop number is traced.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 * @param loopNumber The loop number, e.g. count of loops in a for-loop or while-loop
	 * 		  where this method is called in. Note that the loop has to take care, that this
	 * 		  is incremented itself.
	 * @param identification A string identifying the loop, can be <code>null</code>
	 */
	public static void executingLoop(final Class callingClass, final String method, int loopNumber, final String identification) 
	{
		if (isEnabled())
		{
			// Delegates with the binary class name; loopNumber is passed through unchanged.
			executingLoop(callingClass.getName(), method, loopNumber, identification);
		}
	}

	/**
	 * Trace that a block in a loop is entered to the configured {@link Logger Logger}.<br> 
	 * The text <code>executing loop (<n>.) in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}. In addition the loop number is traced.
	 * 
	 * @param callingClass The class object that references the calling class
	 *        (could be retrieved e.g. by a call to .class.).
	 * @param method The name of the method that was called.
	 * @param loopNumber The loop number, e.g. count of loops in a for-loop or while-loop
	 * 		  where this method is called in. Note that the loop has to take care, that this
	 * 		  is incremented itself.
	 * @param identification A string identifying the loop, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void executingLoop(final Class callingClass, final String method, int loopNumber, final String identification, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			executingLoop(callingClass.getName(), method, loopNumber, identification, logRecordDecorator);
		}
	}

	/**
	 * Trace that a block in a loop is entered to the configured {@link Logger Logger}.<br> 
	 * The text <code>executing loop (<n>.) in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}. In addition the loop number is traced.
	 * 
	 * @param callingObject The object instance where the method was called
	 *        from.
	 * @param method The name of the method that was called.
	 * @param loopNumber The loop number, e.g. count of loops in a for-loop or while-loop
	 * 		  where this method is called in. Note that the loop has to take care, that this
	 * 		  is incremented itself.
	 * @param identification A string identifying the loop, can be <code>null</code>
	 */
	public static void executingLoop(Object callingObject, final String method, final int loopNumber, final String identification) 
	{
		if (isEnabled())
		{
			// Runtime-class naming; a null callingObject throws NullPointerException only when
			// tracing is enabled.
			executingLoop(callingObject.getClass().getName(), method, loopNumber, identification);
		}
	}

	/**
	 * Trace that a block in a loop is entered to the configured {@link Logger Logger}.<br> 
	 * The text <code>executing loop (<n>.) in method: <m>method</m> of class: <c>class</c></code> 
	 * is traced to the {@link Logger Logger}. In addition the loop number is traced.
	 * 
	 * @param callingObject The object instance where the method was called
	 *        from.
	 * @param method The name of the method that was called.
	 * @param loopNumber The loop number, e.g. count of loops in a for-loop or while-loop
	 * 		  where this method is called in. Note that the loop has to take care, that this
	 * 		  is incremented itself.
	 * @param identification A string identifying the loop, can be <code>null</code>
	 * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
	 *        object (can be null).
	 */
	
	public static void executingLoop(Object callingObject, final String method, final int loopNumber, final String identification, LogRecordDecorator logRecordDecorator) 
	{
		if (isEnabled())
		{
			executingLoop(callingObject.getClass().getName(), method, loopNumber, identification, logRecordDecorator);
		}
	}

	/**
	 * Write a message to the {@link Logger Logger} set up for traces.
	 * 
	 * @param msg The message to write to the {@link Logger Logger}.
     * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
     *        object (can be null).
	 */
	private static void log(String msg, LogRecordDecorator logRecordDecorator) 
	{
        try
        {
            // This call and its retry below must keep the same arguments; only the logger instance
            // may differ between the two attempts.
            getTraceLogger().log(msg, Level.TRACE, CATEGORY, logRecordDecorator);
        }
        catch (NoClassDefFoundError ncdfe)
        {
            // A NoClassDefFoundError raised while logging drops the cached logger and repeats the
            // call once with a freshly fetched one. The fresh fetch also recomputes tracingEnabled
            // from the new logger's level, but the retry logs without consulting that flag. If the
            // retry throws again, the error propagates to the caller unhandled.
            traceLogger = null;
            getTraceLogger().log(msg, Level.TRACE, CATEGORY, logRecordDecorator);
        }
	}

	/**
	 * Write a message to the {@link Logger Logger} set up for traces.
	 * 
	 * @param msg The message to write to the {@link Logger Logger}.
	 */
	private static void log(String msg) 
	{
        try
        {
		    // Every private log variant tags the record with Level.TRACE and CATEGORY, so none of
		    // the public methods pass a level or category of their own.
		    getTraceLogger().log(msg, Level.TRACE, CATEGORY);
        }
        catch (NoClassDefFoundError ncdfe)
        {
            // Same single retry as in the decorator variant: clearing traceLogger forces
            // getTraceLogger to look the logger up again and reset tracingEnabled before the
            // second attempt.
            traceLogger = null;
            getTraceLogger().log(msg, Level.TRACE, CATEGORY);
        }        
	}
	
	/**
	 * Write a message to the {@link Logger Logger} set up for traces.
	 * 
	 * @param msg The message to write to the {@link Logger Logger}.
	 * @param parameters An array of parameters to be added additionally to the
	 *        trace (can be <code>null</code>, )
	 */
	private static void log(String msg, Object[] parameters) 
	{
        try
        {
		    getTraceLogger().log(msg, Level.TRACE, CATEGORY, parameters);
        }
        catch (NoClassDefFoundError ncdfe)
        {
            // Reset and retry once, as in the other log variants. The parameters array is passed
            // through unchanged, null included.
            traceLogger = null;
            getTraceLogger().log(msg, Level.TRACE, CATEGORY, parameters);
        }
	}

	/**
	 * Write a message to the {@link Logger Logger} set up for traces.
	 * 
	 * @param msg The message to write to the {@link Logger Logger}.
	 * @param t The throwable to trace.
	 */
	private static void log(String msg, Throwable t) 
	{
        try
        {
		    getTraceLogger().log(msg, Level.TRACE, CATEGORY, t);
        }
        catch (NoClassDefFoundError ncdfe)
        {
            // Reset and retry once. The throwable is forwarded as given, so a null from
            // enteringCatchBlock reaches the logger as null.
            traceLogger = null;
            getTraceLogger().log(msg, Level.TRACE, CATEGORY, t);
        }
	}
	
	/**
	 * Write a message to the {@link Logger Logger} set up for traces.
	 * 
	 * @param msg The message to write to the {@link Logger Logger}.
	 * @param t The throwable to trace.
     * @param logRecordDecorator A {@link LogRecordDecorator LogRecordDecorator}
     *        object (can be null).
	 */
	private static void log(String msg, Throwable t, LogRecordDecorator logRecordDecorator) 
	{
        try
        {
		    getTraceLogger().log(msg, Level.TRACE, CATEGORY, t, logRecordDecorator);
        }
        catch (NoClassDefFoundError ncdfe)
        {
            // Reset and retry once, forwarding both the throwable and the decorator unchanged;
            // either may be null.
            traceLogger = null;
            getTraceLogger().log(msg, Level.TRACE, CATEGORY, t, logRecordDecorator);
        }
	}

}
