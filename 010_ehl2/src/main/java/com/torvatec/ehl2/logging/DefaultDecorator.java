package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.FrameworkLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

/**
 * Decorates a LogRecord with information from the local environment.
 * Decorates the LogRecord with the following information:
 * <ul>
 * <li>host all components, the IP of the application server (i.e. the local node)</li>
 * <li>appname all components, the name of the application which made the logging call</li>
 * <li>category all components, the name of the category of the logging call</li>
 * <li>level all components, the name of the logging level</li>
 * <li>time all components, the time of the logging call</li>
 * <li>msg all components, the original log message</li>
 * </ul>
 *
 */
public class DefaultDecorator extends AbstractLogRecordDecorator
{

	static String host = null;
	static String hostname = null;

	/**
	 * The lookup runs once when the class loads. If it fails, host and hostname stay null and no
	 * host attributes are ever added.
	 */
	static
	{
		try
		{
			hostname = InetAddress.getLocalHost().getCanonicalHostName();
			host = InetAddress.getLocalHost().getHostAddress();
		}
		catch (UnknownHostException uhe)
		{
			FrameworkLog.log(
				"Unable to determine ip or name of localhost!",
				uhe);
		}
	}

	public LogRecordDecoration decorateAlone(LogRecord lr)
	{

		// A "host" already on the record is kept. hostname is only written together with host.
		if ((lr.getAttribute("host") == null) && (host != null))
		{
			lr.putAttribute("host", host);
			lr.putAttribute("hostname", hostname);
		}

		if (lr.getAttribute("thread") == null)
		{
			String thread = Thread.currentThread().getName();
			lr.putAttribute("thread", thread);
		}

		// These attributes are always overwritten. Application, category and level must be
		// non-null.
		lr.putAttribute("appname", lr.getApplication().getName());
		lr.putAttribute("category", lr.getCategory().getName());
		lr.putAttribute("level", lr.getLevel().asString());
		lr.putAttribute("time", new Date(lr.getMillis()));
		lr.putAttribute("msg", lr.getMessage());
		
		// All decoration is done in place on lr, so no separate decoration is returned.
		return null;
	}
}
