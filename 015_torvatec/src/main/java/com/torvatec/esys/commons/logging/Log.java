package com.torvatec.esys.commons.logging;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.psdz.api.data.VersionInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;

import org.apache.log4j.Appender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.RollingFileAppender;

/**
 * Class that handles the logging of e-sys.
 * 
 */
public final class Log {

	/**
	 * Disabling Instantiation
	 * 
	 */
	private Log() {
	}

	/**
	 * Logger that receives the start banner, the version lines and the property dump.
	 */
	private static final String LOGGER_INIT = "init";

	private static final String LOGGER_ESYS = "com.torvatec.esys";

	private static final String LOGGER_SYSERR = "system.error";

	private static final String APPENDER_CONSOLE = "STDOUT";
	private static final String APPENDER_FILE = "FILE";

	/**
	 * Path the ESYS appender writes to; stays null until a log file was begun with a file
	 * appender. checklog reopens this same path.
	 */
	private static String actualLogFile;

	/**
	 * Once set, checklog removes any console appender that shows up again under this name.
	 */
	private static boolean appenderConsoleRemoved = false;

	/**
	 * Changes the Appender-Parameter for the rolling PsDZ File
	 * 
	 */
	private static void changeAppenderPsdzFile() {
		// Applies only when the root FILE appender is a rolling one. A backup index of 0 keeps no
		// rolled copies, so the file is truncated once it passes 100MB.
		Appender app = Logger.getRootLogger().getAppender(APPENDER_FILE);
		if (app instanceof RollingFileAppender) {
			RollingFileAppender appender = (RollingFileAppender) app;
			appender.setMaxBackupIndex(0);
			appender.setMaxFileSize("100MB");
		}

	}

	public static void removeAppenderConsole() {
		Logger.getRootLogger().removeAppender(APPENDER_CONSOLE);
		appenderConsoleRemoved = true;
	}

	/**
	 * This method begins a new e-sys-esysLogging for this e-sys invocation.
	 * 
	 * @param dir
	 * @return
	 */
	private static String doBeginNewLogFile(String dir, String nameSuffix) {

		// Resolution is one second, so two calls within the same second build the same file name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String date = sdf.format(Calendar.getInstance().getTime());

		Logger log = Logger.getRootLogger();
		boolean found = false;
		Enumeration e = log.getAllAppenders();
		String newLogFileName = null;
		while (e.hasMoreElements()) {
			Appender app = (Appender) e.nextElement();
			String name = app.getName();
			// The name is compared without case, so the "ESYS" appender created below is found on
			// later calls. If it exists but is not a FileAppender, no file is set and the returned
			// name stays null.
			if (name.equalsIgnoreCase("esys")) {
				if (app instanceof FileAppender) {
					newLogFileName = buildlogFileName(dir, date, nameSuffix);
					((FileAppender) app).setFile(newLogFileName);
					((FileAppender) app).activateOptions();
				}

				found = true;
			}
		}

		if (!found) {
			FileAppender app = new FileAppender();
			newLogFileName = buildlogFileName(dir, date, nameSuffix);
			app.setFile(newLogFileName);
			app.setName("ESYS");
			PatternLayout l = new PatternLayout();
			l.setConversionPattern("%-7d{yy-MM-dd HH:mm:ss,SSS} [%p] [%x] %c: %m [%t]%n");
			app.setLayout(l);
			log.addAppender(app);
			// The file is opened only here, after the file, name and layout are set.
			app.activateOptions();
		}

		actualLogFile = newLogFileName;

		// The root lets everything through; the real filter is the com.torvatec.esys level set by
		// setLogLevel.
		log.setLevel(DEEP_TRACE);
		return newLogFileName;
	}

	/**
	 * Build a logfile name with the given prefix, dir and suffix.
	 * 
	 * @param dir
	 * @param date
	 * @param suffix
	 * @return
	 */
	private static String buildlogFileName(String dir, String date, String suffix) {

		StringBuilder result = new StringBuilder();
		// Gives "<dir>/E-Sys_<yyyyMMdd_HHmmss><suffix>.log"; a null suffix is left out.
		result.append(dir).append("/E-Sys_").append(date);
		if (suffix != null) {
			result.append(suffix);
		}

		result.append(".log");

		return result.toString();
	}

	/**
	 * Logs the version numbers of everything used.
	 */
	private static void logVersionNumbers(boolean fullVersion) {

		Logger log = Logger.getLogger(LOGGER_INIT);
		log.log(INFO, "----------------------------------------------------------------------------------");
		log.log(INFO, "Starting Log for E-Sys");
		for (String msg : PropertyManager.getLogMessages()) {
			log.log(INFO, msg);
		}

		VersionInfo psdzVersion = null;
		// PSdZ versions are fetched, and later read, only when fullVersion is true.
		if (fullVersion) {
			psdzVersion = Version.getVersionPsdz();
		}

		log.log(INFO, Version.getVersionInfoEsys());

		if (fullVersion) {
			log.log(INFO, "PSdZ Version:        " + psdzVersion.requestPSdZVersion());
			if (!psdzVersion.requestPSdZVersion().equals(psdzVersion.requestPSdZApiVersion())) {
				log.log(INFO, "PSdZ API Version:    " + psdzVersion.requestPSdZApiVersion());
			}
			log.log(INFO, "KIS Version:         " + psdzVersion.requestKISVersion());
			log.log(INFO, "CodeSys Version:     " + psdzVersion.requestCodeSysLibVersion());
			log.log(INFO, "MCD Version:         " + psdzVersion.requestMCDVersion());

			log.log(INFO, "EST-CM Version:      " + Version.getVersionEstCm());
			log.log(INFO, "ODX Checker Version: " + Version.getVersionOdxChecker());
		}

		log.log(INFO, "Java Version:        " + System.getProperty("java.version") + " in: " + System.getProperty("java.home"));
		log.log(INFO, "Xerces Version:      " + org.apache.xerces.impl.Version.getVersion());
		log.log(INFO, "Xalan Version:       " + org.apache.xalan.Version.getVersion());
		log.log(INFO,
				"Operating System:    " + System.getProperty("os.name") + " version: " + System.getProperty("os.version"));
		log.log(INFO, "User Name:           " + System.getProperty("user.name"));
	}

	/**
	 * Logs all the properties of e-sys
	 */
	private static void LogEsysProperties() {
		Logger log = Logger.getLogger(LOGGER_INIT);
		final String properties = PropertyManager.listProperties();
		log.log(DEEP_TRACE, properties);
	}

	/**
	 * This method begins a new E-Sys-Logging for this E-Sys-Invocation and the actual log is either reused an changed, or a new file is created.
	 * 
	 * @param dir
	 * @return
	 */
	public static String beginNewLogFile(String dir) {

		return beginNewLogFile(dir, true, null);
	}

	/**
	 * This method begins a new E-Sys-Logging for this E-Sys-Invocation and the actual log is either reused an changed, or a new file is created.
	 * 
	 * @param dir
	 * @param fullVersion
	 *            true if versions of some lib's are read and put to the log, false if not.
	 * @param nameSuffix
	 *            is a suffix string which will be attached to the log file name
	 * @return
	 */
	public static String beginNewLogFile(String dir, boolean fullVersion, String nameSuffix) {

		// Parameter for the Appender
		changeAppenderPsdzFile();

		// Limits are set before the new file is opened. Files go to a "Logs" folder inside dir.
		String ret = doBeginNewLogFile(dir + "/Logs", nameSuffix);

		// Redirect System.err into the system error logger
		System.setErr(new PrintStream(new StdOut()));

		// System.err is already redirected here, so stderr output from now on reaches the
		// system.error logger.
		logVersionNumbers(fullVersion);

		// getLogLevel is null until setLogLevel has run, and then the properties are not listed.
		if (getLogLevel() == DEEP_TRACE) {
			LogEsysProperties();
		}

		return ret;
	}

	/**
	 * Sets the log level for e-sys. Unknown levels fall back to INFO if no level is set yet.
	 * 
	 * @param level
	 */
	public static boolean isValidLogLevel(int level) {
		return level == DEBUG.toInt() || level == DEEP_TRACE.toInt() || level == TRACE.toInt() || level == FINE.toInt()
				|| level == OFF.toInt() || level == WARN.toInt() || level == INFO.toInt();
	}

	public static void setLogLevel(int level) {

		Logger log = Logger.getLogger(LOGGER_ESYS);

		Logger stdout = Logger.getLogger(LOGGER_SYSERR);

		// The checks are independent. A value that matches no constant keeps the previous level;
		// INFO is set only when no level exists yet.
		if (level == DEBUG.toInt()) {
			log.setLevel(Log.DEBUG);
		}

		if (level == DEEP_TRACE.toInt()) {
			log.setLevel(Log.DEEP_TRACE);
		}

		if (level == TRACE.toInt()) {
			log.setLevel(Log.TRACE);
		}

		if (level == FINE.toInt()) {
			log.setLevel(Log.FINE);
		}

		if (level == OFF.toInt()) {
			log.setLevel(Log.OFF);
		}

		if (level == WARN.toInt()) {
			log.setLevel(Log.WARN);
		}

		if (level == INFO.toInt()) {
			log.setLevel(Log.INFO);
		}

		if (log.getLevel() == null) {
			log.setLevel(INFO);
		}

		// system.error follows the esys level, so redirected stderr is filtered the same way.
		stdout.setLevel(log.getLevel());
		log = Logger.getLogger(LOGGER_INIT);

		log.log(INFO, "E-Sys Log-Level: " + getLogLevel().toString());

	}

	/**
	 * Gets the E-Sys log level
	 * 
	 * @return
	 */
	public static Priority getLogLevel() {
		Logger log = Logger.getLogger(LOGGER_ESYS);
		return log.getLevel();
	}

	/**
	 * Checks what loglevel is set. If there is no loglevel set it will be set to "INFO".
	 * 
	 * @return
	 */
	public static int getLogLevelFromProperties() {

		String loglevel = PropertyManager.getProperty("loglevel");

		// An empty property falls back to INFO (20000) and is saved back. A non-numeric value
		// throws NumberFormatException.
		if (loglevel.equals("")) {
			loglevel = INFO.toInt() + "";
			PropertyManager.setProperty("loglevel", loglevel);
		}

		return new Integer(loglevel);

	}

	public static void checklog() {
		if (actualLogFile != null) {
			// If the "esys" appender is no longer on the root logger, a new one is attached to the
			// last log file.
			if (isAppenderRemoved("esys")) {
				startAppenderForOldFile();
			}
		}

		if (appenderConsoleRemoved) {
			if (!isAppenderRemoved(APPENDER_CONSOLE)) {
				removeAppenderConsole();
			}
		}
	}

	private static void startAppenderForOldFile() {
		Logger log = Logger.getRootLogger();

		FileAppender app = new FileAppender();

		// FileAppender appends by default, so reopening keeps what the file already holds.
		app.setFile(actualLogFile);
		app.setName("ESYS");
		PatternLayout l = new PatternLayout();
		l.setConversionPattern("%-7d{yy-MM-dd HH:mm:ss,SSS} [%p] [%x] %c: %m [%t]%n");
		app.setLayout(l);

		log.addAppender(app);
		app.activateOptions();
	}

	private static boolean isAppenderRemoved(String appender) {
		Logger log = Logger.getRootLogger();
		boolean removed = true;
		Enumeration e = log.getAllAppenders();
		while (e.hasMoreElements()) {
			Appender app = (Appender) e.nextElement();
			String name = app.getName();
			// Called on the argument, so appenders without a name do not break the comparison;
			// case is ignored.
			if (appender.equalsIgnoreCase(name)) {
				removed = false;
			}
		}
		return removed;
	}

	/**
	 * A custom outputstream that redirect's an old stdout or error-msg to a system-error e-sys logger. System.err is overridden by this Outputstream.
	 */
	private static class StdOut extends OutputStream {

		private Logger log = Logger.getLogger(LOGGER_SYSERR);

		private StringBuffer sb = new StringBuffer();

		@Override
		public final void write(byte[] b) throws IOException {
			if (log.isEnabledFor(DEEP_TRACE)) {
				log.log(DEEP_TRACE, new String(b));
			}
		}

		@Override
		public final void write(byte[] b, int off, int len) throws IOException {
			// Decoded with the platform default charset.
			String s = new String(b, off, len);
			// Text is collected until a chunk ending in CR LF arrives. That chunk's text, without
			// the CR LF, is added, the collected text is logged as one WARN entry and a new buffer starts.
			if (!s.matches(".*\r\n")) {
				sb.append(s);
			} else {
				sb.append(s.substring(0, s.length() - 2));
				if (log.isEnabledFor(WARN)) {
					log.log(WARN, sb.toString());
				}
				sb = new StringBuffer();
			}
		}

		@Override
		public final void write(int b) throws IOException {
		}
	}

	/**
	 * Lower values are more verbose. These ints are the values the "loglevel" property and
	 * setLogLevel use, e.g. 5000 for DEEP_TRACE.
	 */
	public static final Level OFF = new Level(Integer.MAX_VALUE, "OFF", -1);
	public static final Level WARN = new Level(30000, "WARN", 4);
	public static final Level INFO = new Level(20000, "INFO", 6);
	public static final Level FINE = new Level(15000, "FINE", 6);
	public static final Level DEBUG = new Level(10000, "DEBUG", 7);
	public static final Level TRACE = new Level(6666, "TRACE", 8);
	public static final Level DEEP_TRACE = new Level(5000, "DEEP_TRACE", 8);

	/**
	 * A log level used by E-Sys.
	 */
	public static class Level extends org.apache.log4j.Level {

		protected Level(int level, String levelStr, int syslogEquivalent) {
			super(level, levelStr, syslogEquivalent);
		}
	}
}
