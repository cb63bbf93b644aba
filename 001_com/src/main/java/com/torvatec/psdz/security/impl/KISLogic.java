package com.torvatec.psdz.security.impl;

import com.torvatec.psdz.security.api.KISSecurity;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibRuntimeException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.utils.logger.LoggerFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.xml.bind.DatatypeConverter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * KIS internal logic
 */
public abstract class KISLogic implements KISSecurity {

	// Logger instance
	private static final Logger log = LoggerFactory.create();

	private static LicenseValidator licenseValidator;

	// KIS signing certificate
	private static X509Certificate[] kisCertificates;

	// flag to indicate the KIS service is enabled
	private static boolean kisEnabled = false;

	@Override
	public void clear() {
		log.info("Try to clear all KIS instance variables...");
		kisEnabled = false;
		if (licenseValidator != null) {
			licenseValidator.clear();
		}
	}

	@Override
	public boolean init(File licenseFile, File pemFile) {
		// get license validator
		licenseValidator = LicenseValidatorProvider.getLicenseValidator(licenseFile, pemFile);
		// check if validator was successfully obtained
		if (licenseValidator == null) {
			throw new SecLibStateException(
					SecLibErrorCodes.COULD_NOT_INSTANTIATE_CLASS_LICENSE_VALIDATOR_PLEASE_CHECK_IF_ALL_SECURITY_FILES_ARE_ACCESSIBLE);
		}
		if (!licenseValidator.isLicenseValid()) {
			throw new SecLibStateException(SecLibErrorCodes.INVALID_CALL_FOR_INIT_PLEASE_AUTHENTICATE_TESTER_FIRST);
		}

		kisCertificates = new X509Certificate[1];

		// get KIS certificate from zip file
		X509Certificate cert = licenseValidator.getKISsignCert();

		// set certs and enable KIS if a KIS certificate was found
		if (cert != null) {
			kisCertificates[0] = cert;
			kisEnabled = true;
		} else {
			log.warn("KIS functinality __IS NOT__ enabled; no KIS certificate was found in ZD file.");
		}

		return kisEnabled;

	}

	/**
	 * @see KISCrypto#verifyKIS(File)
	 */
	@Override
	public JarFile verifyKIS(File kisTempfile) {

		// initialize file pointer with null
		JarFile result = null;

		if (!kisEnabled) {
			throw new SecLibStateException(
					SecLibErrorCodes.KIS_WAS_NOT_SUCCESSFULLY_INITIALISED_BE_SHURE_YOU_CALLED_INIT_METHODE_FIRST_AND_USING_A_CORRECT_ZD_FILE_CONTAININGA_VALID_KIS_CERTIFICATE);
		}

		if (!licenseValidator.isLicenseValid()) {
			throw new SecLibStateException(SecLibErrorCodes.INVALID_CALL_IF_VERIFING_KIS_DATA_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);
		}

		if (kisTempfile == null) {
			throw new SecLibArgumentException(SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_ENTER_A_CORRECT_FILE);
		}

		if (kisTempfile.exists() && kisTempfile.isFile()) {

			if (log.isEnabledFor(Level.DEBUG)) {
				log.debug("Try to load JAR from file:" + kisTempfile.toString());
			}

			try {
				try {

					// Open signature package inside a try block.
					// Hint: Signatures are verified while reading the entries.
					result = new JarFile(kisTempfile, true);

					Manifest kisManifest = result.getManifest();
					if (kisManifest == null) {
						throw new SecLibSecurityException(SecLibErrorCodes.NO_MANIFEST_CONTAINED_WITHIN_KIS_FILE_THEREFORE_NO_SIGNATURE_CHECK_POSSIBLE);
					}
					Map<String, Attributes> manifestEntries = kisManifest.getEntries();

					// Check correct length or manifest items. Amount of manifest items must equal
					// amount of zip items.
					int manifestCount = buildHashedManifest(new Manifest(), result, MessageDigest.getInstance("SHA1"))
							.size();
					if (manifestCount != manifestEntries.size()) {
						throw new SecLibSecurityException(SecLibErrorCodes.AMOUNT_OF_MANIFEST_OF_JAR_TO_BE_VERIFIED_ISN_T_CORRECT);
					}

					// return kis jar file as result of method call
					return result;
				} catch (java.io.IOException e) {
					throw new SecLibSecurityException(SecLibErrorCodes.UNABLE_TO_VERIFY_SIGNATURE_FROM_KIS_JAR_OR_ZIP_FILE, e);
				} catch (java.security.NoSuchAlgorithmException e) {
					throw new SecLibSecurityException(SecLibErrorCodes.DIGEST_ALGORITHM_NOT_SUPPORTED, e,
							new Object[] { "SHA1" });
				} catch (java.lang.SecurityException e) {
					throw new SecLibSecurityException(SecLibErrorCodes.SIGNATURE_OF_KIS_JAR_FILE_ISN_T_CORRECT, e);
				}
			} catch (Throwable e) {
				// try to close jar file in case on an exception
				if (null != result) {
					try {
						result.close();
					} catch (java.io.IOException ioE) {
						log.warn("Open jar file couldn't be closed.", ioE);
					}
				}
				// throw a sec lib exception based on a caught exception
				if (e instanceof SecLibSecurityException) {
					throw (SecLibSecurityException) e;
				} else {
					throw new SecLibRuntimeException(
							SecLibErrorCodes.UNEXPECTED_EXCEPTION_CATCHED_FOR_KIS_SIGNATURE_VERIFICATION, e);
				}
			}
		} else {
			throw new SecLibArgumentException(
					SecLibErrorCodes.FILE_OBJECTS_POINTS_NOT_TO_A_CORRECT_FILE_PLEASE_ENTER_A_CORRECT_FILE,
					new Object[] { kisTempfile.getAbsolutePath() });
		}
	}

	/**
	 * @see KISCrypto#verifyKIS(File,File)
	 */
	@Override
	public boolean verifyKIS(File wbZipFileCandidate, File contendOutput) {
		JarFile kisJar = null;
		BufferedOutputStream bos = null;
		InputStream is = null;

		if (!kisEnabled) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.KIS_WAS_NOT_SUCCESSFULLY_INITIALISED_BE_SHURE_YOU_CALLED_INIT_METHODE_FIRST_OR_YOU_USE_A_CORRECT_ZD_FILE_CONTAININGA_KIS_CERTIFICATE);
		}

		if (!licenseValidator.isLicenseValid()) {
			throw new SecLibStateException(SecLibErrorCodes.INVALID_CALL_IF_VERIFING_KIS_DATA_PLEASE_CHECK_TESTER_LICENSE_VALIDITY_FIRST);
		}

		if (wbZipFileCandidate == null) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_PLEASE_GIVE_A_CORRECT_PATHTO_A_KIS_WB_ZIP_FILE);
		}

		// check that wb zip file exists
		if (!wbZipFileCandidate.exists()) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.KIS_WB_ZIP_FILE_WASN_T_FOUND_IN_PATH_PLEASE_GIVE_A_CORRECT_PATH_TO_A_KIS_WB_ZIP_FILE,
					new Object[] { wbZipFileCandidate.getAbsolutePath() });
		}

		if ((!wbZipFileCandidate.isFile()) | wbZipFileCandidate.isDirectory()) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.PATH_TO_KIS_WB_IS_A_DIRECTORY_PLEASE_GIVE_A_CORRECT_PATH_TO_A_KIS_WB_ZIP_FILE,
					new Object[] { wbZipFileCandidate.getAbsolutePath() });
		}

		// check that output file and destination is not null
		if (contendOutput == null) {
			throw new SecLibArgumentException(
					SecLibErrorCodes.ARGUMENTS_CONTAINING_NULL_AREN_T_ALLOWED_PLEASE_GIVE_A_FOLDER_TO_UNPACK_KIS_CONTEND);
		}

		// check if contend output is already existing
		if (contendOutput.exists()) {
			// check if output is a folder
			if (!contendOutput.isDirectory()) {
				throw new SecLibArgumentException(
						SecLibErrorCodes.GIVEN_UNZIP_DESTINATION_FOLDER_IS_NOT_A_DIRECTORY_PLEASE_GIVE_A_CORECT_PATH_TO_A_FOLDER_TO_UNPACK_KIS_CONTEND,
						new Object[] { contendOutput.getAbsolutePath() });
			}

			// log action
			log.info("Found directory " + contendOutput.getAbsolutePath() + " to unzip KIS WB file "
					+ wbZipFileCandidate.getAbsolutePath());
		} else {
			// check if folder was generated (and its there)
			if (!contendOutput.mkdirs()) {
				throw new SecLibArgumentException(
						SecLibErrorCodes.UNABLE_TO_GENERATE_UNZIP_FOLDER, new Object[] { contendOutput.getAbsolutePath() });
			}
		}

		// store output folder path in variable
		String unzipPath = contendOutput.getAbsolutePath();

		// get verified kis jar file from zip file
		try {
			kisJar = verifyKIS(wbZipFileCandidate);

			// canonical prefix every unpacked file must stay within
			String canonicalBase = contendOutput.getCanonicalPath();
			String basePrefix = canonicalBase.endsWith(File.separator) ? canonicalBase
					: canonicalBase + File.separator;

			for (Enumeration<JarEntry> entries = kisJar.entries(); entries.hasMoreElements();) {
				JarEntry entry = entries.nextElement();
				// generate file path for this
				File entryFile = new File(unzipPath + File.separator + entry.getName());

				// ignore directory; because unzipPath is already created
				if (!entry.isDirectory()) {
					// entry must resolve to a location inside the unzip folder
					if (!entryFile.getCanonicalPath().startsWith(basePrefix)) {
						throw new IOException("Entry " + entry.getName() + " resolves outside of folder " + unzipPath);
					}
					// create output folder for file
					entryFile.getParentFile().mkdirs();
					// read from input stream and store on file system
					is = kisJar.getInputStream(entry);
					bos = new BufferedOutputStream(new FileOutputStream(entryFile));
					int len = 0;
					byte[] buffer = new byte[8192];
					while ((len = is.read(buffer)) > 0) {
						bos.write(buffer, 0, len);
					}
					// close streams
					try {
						is.close();
						bos.flush();
						bos.close();
					} catch (java.io.IOException e) {
						log.warn("Unable to close output stream.", e);
					}
				}
			}

		} catch (Throwable e) {
			if (e instanceof java.io.IOException) {
				throw new SecLibArgumentException(SecLibErrorCodes.UNABLE_TO_UNZIP_KIS_FILE_TO_FOLDER, e,
						new Object[] { unzipPath });
			} else if (e instanceof SecLibSecurityException) {
				throw (SecLibSecurityException) e;
			} else if (e instanceof SecLibStateException) {
				throw (SecLibStateException) e;
			} else {
				// log and throw a new runtime exception
				log.error("Unexpected exception catched for KIS signature verification.");
				throw new SecLibRuntimeException(
						SecLibErrorCodes.UNEXPECTED_EXCEPTION_CATCHED_FOR_KIS_SIGNATURE_VERIFICATION, e);
			}
		} finally {
			log.debug("Try to remove handle to kis wb file " + wbZipFileCandidate.getAbsolutePath());

			// release input stream of the last entry
			if (is != null) {
				try {
					is.close();
				} catch (java.io.IOException ioE) {
					log.warn("Unable to close input stream.", ioE);
				}
			}
			// release output stream of the last entry
			if (bos != null) {
				try {
					bos.close();
				} catch (java.io.IOException ioE) {
					log.warn("Unable to close output stream.", ioE);
				}
			}
			// remove handle to jar file...
			if (kisJar != null) {
				try {
					kisJar.close();
				} catch (java.io.IOException ioE) {
					log.warn("Unable to close jar file.", ioE);
				}
			}
		}

		return true;
	}

	/**
	 * Build a manifest with hashes of all items inside a zip or jar file.
	 *
	 * @param kisManifest
	 *            - The kis manifest to attach item with base 64 encoded SHA1 digest
	 * @param jar
	 *            - The zip or jar file, which is about to get a manifest
	 * @param shaDigest
	 *            - Message digest to calculate SHA1 based digest for manifest items
	 * @return a map containing all items and their attributes
	 * @throws IOException
	 */
	private Map buildHashedManifest(Manifest kisManifest, JarFile jar, MessageDigest shaDigest) throws IOException {
		// get entries from kis zip file
		Enumeration<JarEntry> entries = jar.entries();
		// get all entries and their
		// attributes of manifest file.
		Map<String, Attributes> attribs = kisManifest.getEntries();

		// loop over all entries from zip or jar file.
		while (entries.hasMoreElements()) {
			JarEntry nextElement = entries.nextElement();
			if (!(nextElement.getName().startsWith("META-INF") | nextElement.isDirectory())) {
				if (log.isEnabledFor(Level.DEBUG)) {
					log.debug("Check hash, signature and certificate of: " + nextElement.getName());
				}
				Attributes atr = new Attributes();
				atr.putValue("SHA1-Digest", computeBase64Digest(shaDigest, jar.getInputStream(nextElement)));
				attribs.put(nextElement.getName(), atr);

				// check certificate chain of the entry
				checkCertificateChain(nextElement.getCertificates());
			}
		}

		return attribs;
	}

	/**
	 * Function to update the SHA1 digest using the given messagedigest object and
	 * the given inputstream. Finishing by generating a BASE64 String of this
	 * digest.
	 * 
	 * @param shaDigest
	 *            - Message digest to calculate SHA1
	 * @param is
	 *            - stream to feed digest
	 * @return Returns the BASE64 encoded string.
	 * @throws IOException
	 */

	private String computeBase64Digest(MessageDigest shaDigest, InputStream is) throws IOException {
		byte[] buffer = new byte[2048];
		int readBytes = 0;
		// Update hash
		try {
			while ((readBytes = is.read(buffer)) > 0) {
				shaDigest.update(buffer, 0, readBytes);
			}
		} catch (java.io.IOException e) {
			log.error("Unable to read from input stream for update digest.");
			throw e;
		} finally {
			try {
				is.close();
			} catch (java.io.IOException e) {
				log.warn("Unable to close input stream in update digest.");
			}
		}

		// return digest as BASE64 encoded string
		return DatatypeConverter.printBase64Binary(shaDigest.digest());
	}

	/**
	 * This method checks if the given certifcate chain is valid for verifying a KIS
	 * signature based upon a valid kis certificate.
	 *
	 * Hint: No checks whether certificate is revoked or timed out and so on.
	 *
	 * @param certs
	 *            - The certificate array to check
	 */
	private void checkCertificateChain(Certificate[] certs) {
		// certificate object to extract information from
		X509Certificate currentCert = null;

		// check if null pointer was given
		if (null == certs) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.NULL_ARGUMENTS_AREN_T_ALLOWED_AT_LEAST_ONE_CERTIFICATE_MUST_BE_GIVEN_TO_VERIFY_JAR_FILE);
		}

		// check chain length
		if (certs.length != 1) {
			throw new SecLibSecurityException(
					SecLibErrorCodes.WRONG_LENGTH_OF_KIS_CERTIFICATE_CHAIN_LENGTH_LENGTH_MUST_BE_FOUND_ARE,
					new Object[] { Integer.valueOf(1), Integer.valueOf(certs.length) });
		}

		// loop over all certifcates from chain
		for (int i = 0; i < certs.length; i++) {
			currentCert = (X509Certificate) certs[i];

			// check against internally stored certificate( of same index)
			if (!currentCert.equals(kisCertificates[i])) {
				throw new SecLibSecurityException(SecLibErrorCodes.WRONG_SUBJECT_DN_FOUND_MUST_BE,
						new Object[] { currentCert.getSubjectDN().getName(), kisCertificates[i].getSubjectDN().getName() });
			}
		}
	}
}
