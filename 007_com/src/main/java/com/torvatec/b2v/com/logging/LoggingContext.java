package com.torvatec.b2v.com.logging;

/**
 * Logging context of the B2V COM component; it sets the component name used for logged messages.
 */
public class LoggingContext extends com.torvatec.b2v.logging.LoggingContext
{
	/**
	 * Class constructor.
	 */
	public LoggingContext()
	{
		super();

		this.setComponent("B2V COM LS");
	}

	public static LoggingContext get()
	{
		return (LoggingContext) getInstance();
	}
}
