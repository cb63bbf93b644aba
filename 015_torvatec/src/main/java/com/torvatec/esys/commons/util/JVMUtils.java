package com.torvatec.esys.commons.util;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;

/**
 * Utility class for dealing with Java VM related functionality.
 */
public final class JVMUtils
{
	/**
	 * Normal exit code
	 */
	public static final int EXIT_CODE_OK = 0;
	/**
	 * Exit code indicating a restart request
	 */
	public static final int EXIT_CODE_RESTART = 1;
	/**
	 * General error exit code.
	 */
	public static final int EXIT_CODE_ERROR = 2;

	/**
	 * Private constructor so that no instances are created
	 */
	private JVMUtils()
	{

	}

	/**
	 * Checks if the running Java vendor and version match the Java required by the application.
	 * Message C009 is used if they do not match.
	 *
	 * @throws EsysException if java version is not compatible
	 */
	public static void checkJavaVersion() throws EsysException
	{
		// This value is compared verbatim with vendor + " " + version of the running VM.
		doCheckJavaVersion("Zulu11.41+23-CA 11.0.8 [64bit]");
	}

	/**
	 * Checks if the running Java vendor and version, joined by a space, equal pJavaVersionRequired.
	 *
	 * @param pJavaVersionRequired required java version
	 * @throws EsysException if java version is not compatible
	 */
	protected static void doCheckJavaVersion(String pJavaVersionRequired) throws EsysException
	{
		// Setting the property skipJavaVersionCheck to true disables the whole check.
		boolean doCheckJavaVersion = !PropertyManager.getPropertyAsBoolean("skipJavaVersionCheck");

		if (doCheckJavaVersion)
		{
			String jvmVersion = SystemUtils.getJavaVendor() + " " + SystemUtils.getJavaVersion();

			// Exact string equality, so any other vendor, version or bitness string fails.
			if (!pJavaVersionRequired.equals(jvmVersion))
			{
				// No dialog here: a batch run has nobody to close it, and the GUI start shows the
				// error of this exception itself.
				throw new EsysException("C009", new Object[]
				{ Version.getJavaVersion(), pJavaVersionRequired });
			}
		}
	}

}
