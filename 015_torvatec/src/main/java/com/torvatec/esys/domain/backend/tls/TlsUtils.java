/*
 * Resolves the file locations of the TLS keystores. The CBB interims, temporary and final
 * keystores, plus the esys truststore, sit in a security folder under the application config
 * directory. The SwlSec keystore and its interims file sit in the working directory. Each getter
 * builds a new File on every call.
 */
package com.torvatec.esys.domain.backend.tls;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;

import java.io.File;

import org.apache.log4j.Logger;

public class TlsUtils {

	private static final String JKS_DIR_INSTALL = PropertyManager.getEsysConfigDirApp().getAbsolutePath()
			+ File.separator + "security";

	private static final String JKS_DIR_USERHOME = PropertyManager.getWorkingDir();

	private static final String INTERIMS_JKS_FILENAME = "interims_keystore.jks";
	private static final String TEMP_KEYSTORE_FILENAME = "temp_keystore.jks";

	private static final String ESYS_KEYSTORE_FILENAME = "esys_keystore.jks";
	private static final String ESYS_TRUSTSTORE_FILENAME = "esys_truststore.jks";
	private static final String JAVA_TRUSTSTORE_FILENAME = "cacerts";

	private TlsUtils() {
	}

	static {
		// Runs once when the class loads, creating the security folder. The working directory is
		// not created here.
		final File keyStoreDirectory = new File(JKS_DIR_INSTALL);
		EsysFileUtils.makeDirsIfNotExist(keyStoreDirectory);
	}

	public static File getCbbInterimsFile() {
		return new File(JKS_DIR_INSTALL, INTERIMS_JKS_FILENAME);
	}

	public static File getCbbTempKeystoreFile() {
		return new File(JKS_DIR_INSTALL, TEMP_KEYSTORE_FILENAME);
	}

	public static File getCbbKeystoreFile() {
		return new File(JKS_DIR_INSTALL, ESYS_KEYSTORE_FILENAME);
	}

	public static File getEsysTruststoreFile() {
		return new File(JKS_DIR_INSTALL, ESYS_TRUSTSTORE_FILENAME);
	}

	/**
	 * /jre/lib/security/cacerts
	 */
	public static File getCacertsTruststoreFile() {

		File javaSecurityDir = null;
		final String libSec = File.separator + "jre" + File.separator + "lib" + File.separator + "security"
				+ File.separator + JAVA_TRUSTSTORE_FILENAME;

		// If the lookup in the esys directory returns null, the bare path is used instead and a
		// warning is logged. The returned file may not exist.
		if ((javaSecurityDir = EsysFileUtils.getFileFromEsysDirectory(libSec)) == null) {
			javaSecurityDir = new File(libSec);

			final String message = "cacert not found! Path: " + javaSecurityDir.getAbsolutePath();
			Logger.getLogger(TlsUtils.class).log(Log.WARN, message);
		}

		return javaSecurityDir;
	}

	public static File getSwlSecKeystoreFile() {
		// Shares its file name with the CBB keystore but sits in the working directory.
		return new File(JKS_DIR_USERHOME + File.separator + ESYS_KEYSTORE_FILENAME);
	}

	public static File getSwlSecInterimsFile() {
		return new File(JKS_DIR_USERHOME + File.separator + INTERIMS_JKS_FILENAME);
	}

}
