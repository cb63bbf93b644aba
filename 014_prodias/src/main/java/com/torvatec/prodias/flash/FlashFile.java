package com.torvatec.prodias.flash;

import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;

/**
 * describes a flash file
 * 
 */
public class FlashFile {

	/** the pattern of a flash file */
	private static final Pattern FILE_PATTERN = Pattern
			.compile("(.*)\\.bin\\.(.*)");
	/** this denotes the xml */
	private static final String XML = ".xml.";
	// the logger
	private static final Log sLog = LoggerFactory.create();

	private final File mFlashFile;
	private final File mBinaryHeaderFile;

	/**
	 * ctor
	 * 
	 * @param pFlashFile
	 *            the flash file
	 * @param pBinaryHeaderFile
	 *            the binary header file
	 */
	public FlashFile(File pFlashFile, File pBinaryHeaderFile) {
		Precondition.notNull(pFlashFile, "pFlashFile");
		this.mFlashFile = pFlashFile;
		this.mBinaryHeaderFile = pBinaryHeaderFile;
	}

	/**
	 * @return the mFlashFile
	 */
	public File getFile() {
		return this.mFlashFile;
	}

	/**
	 * @return the mBinaryHeaderFile
	 */
	public File getBinaryHeaderFile() {
		return this.mBinaryHeaderFile;
	}

	/**
	 * tries to find a flash file in the given root directory. Will first try to
	 * find it directly by the given name and if this fails search through all
	 * subdirectories of the root
	 * 
	 * @param pFlashDataRootPath
	 *            the flash data root path, not null, must be a directory &
	 *            exist
	 * @param pFlashFileName
	 *            the flash file name, not null
	 * @return flash file, not null
	 * @throws MCDException
	 */
	public static FlashFile find(File pFlashDataRootPath, String pFlashFileName)
			throws MCDException {
		MCDPrecondition.notNull(pFlashDataRootPath);
		MCDPrecondition.notNull(pFlashFileName);
		FlashFile foundFlashFile = null;

		// will try to find the files directly
		File flashFile = getFileDirectly(pFlashDataRootPath, pFlashFileName);
		// The header name is derived before the direct lookup, so a name that does not match the
		// pattern fails here even if the file exists.
		String xmlFileName = createCoresspondingBinaryHeaderFileName(pFlashFileName);
		File binaryHeaderFile = getFileDirectly(pFlashDataRootPath, xmlFileName);
		// The header is looked up on its own and may be null; only the flash file decides between
		// the direct hit and the search.
		if (flashFile != null) {
			// found it, use it
			foundFlashFile = new FlashFile(flashFile, binaryHeaderFile);
			sLog.debug("found flash file " + flashFile + " and header file "
					+ binaryHeaderFile + " directly");
		} else {
			// have to search the file
			foundFlashFile = searchFile(pFlashDataRootPath, pFlashFileName);
			sLog.debug("found flash file " + foundFlashFile.getFile()
					+ " and header file "
					+ foundFlashFile.getBinaryHeaderFile() + " by search");

		}

		return foundFlashFile;
	}

	/**
	 * will construct the name of the corresponding binary header file from the
	 * given flash file name
	 * 
	 * @param pFlashFileName
	 *            the flash file name, not null, must match <sweName>.bin.
	 *            <sweRevision>
	 * @return the name of the corresponding binary header file
	 * @throws ParameterizationException
	 *             if the file name doesn't match the pattern
	 */
	private static String createCoresspondingBinaryHeaderFileName(
			String pFlashFileName) throws ParameterizationException {
		// The greedy first group ends at the last ".bin.", e.g. "abcd.bin.001" gives the header
		// name "abcd.xml.001". A name without ".bin." is rejected as FLASH_FILE_NOTFOUND.
		Matcher m = FILE_PATTERN.matcher(pFlashFileName);
		if (!m.matches()) {
			// file name is corrupt
			String message = "flash file name " + pFlashFileName
					+ " doesn't match pattern " + FILE_PATTERN;
			sLog.warn(message);
			throw new ParameterizationException(
					com.torvatec.prodias.exceptions.mcd.Error.FLASH_FILE_NOTFOUND,
					message);
		}
		String sweName = m.group(1);
		String sweVersion = m.group(2);
		String xmlFileName = sweName + XML + sweVersion;
		return xmlFileName;
	}

	/**
	 * get a file directly from the filesystem using the standardized flash data
	 * root structure.
	 * <p>
	 * The root consists of directories named with the process class names.
	 * These directories contain files with the process class name as prefix.
	 * This way we can fetch the file without doing a full file lookup.
	 * 
	 * @param pFlashDataRootPath
	 *            the flash data root path, not null
	 * @param pFileName
	 *            the flash file name, not null
	 * @return the full file, null if not found because the root doesn't have
	 *         this standardized format
	 */
	private static File getFileDirectly(File pFlashDataRootPath, String pFileName) {
		File foundFile = null;
		String processClass = null;
		// Names of four characters or fewer skip the direct lookup. The first four characters pick
		// the subdirectory, e.g. "abcd.bin.001" is looked up as root/abcd/abcd.bin.001.
		if (pFileName.length() > 4) {
			processClass = pFileName.substring(0, 4);
			// will try to get the file directly
			String filePath = pFlashDataRootPath.getPath() + File.separator
					+ processClass + File.separator + pFileName;
			sLog.debug("loading file " + filePath);
			foundFile = new File(filePath);
			if (!foundFile.exists()) {
				sLog.debug("file " + foundFile + " does not exist");
				foundFile = null;
			}
		} else {
			sLog.debug("file name too short: " + pFileName
					+ ". could not extract process class");
		}
		return foundFile;
	}

	/**
	 * searches the given flash data root path for the given file
	 * 
	 * @param pFlashDataRootPath
	 *            the flash data root path, not null, must be a directory &
	 *            exist
	 * @param pFlashFileName
	 *            the flash file name, not null
	 * @return flash file, not null
	 * @throws MCDException
	 */
	public static FlashFile searchFile(File pFlashDataRootPath,
			String pFlashFileName) throws MCDException {
		MCDPrecondition.notNull(pFlashDataRootPath);
		MCDPrecondition.notNull(pFlashFileName);
		// extract flash file name and the version string from the flash file
		String xmlFileName = createCoresspondingBinaryHeaderFileName(pFlashFileName);
		File flashFile = null;
		File binaryHeaderFile = null;
		sLog.debug("will search file " + pFlashFileName
				+ " inside flash data root " + pFlashDataRootPath);
		// we have to search inside each directory
		File[] flashDataRootChildren = pFlashDataRootPath.listFiles();
		// listFiles returns null when the root is not a directory or cannot be read.
		if (flashDataRootChildren == null) {
			String message = "no files/directory found in "
					+ pFlashDataRootPath;
			sLog.warn(message);
			throw new ParameterizationException(
					com.torvatec.prodias.exceptions.mcd.Error.FLASH_FILE_NOTFOUND,
					message);
		}
		// Only the direct subdirectories of the root are scanned; files in the root itself and in
		// deeper levels are not looked at.
		for (File flashDataRootChild : flashDataRootChildren) {
			if (flashDataRootChild.isDirectory()) {
				File[] files = flashDataRootChild.listFiles();
				if (files == null) {
					sLog.warn("could not find childs in directory "
							+ flashDataRootChild + ", will skip it");
				} else {
					for (File file : files) {
						String fileName = file.getName();
						if (pFlashFileName.equals(fileName)) {
							flashFile = file;
							// The break leaves only the current directory. Later directories are
							// not scanned once both files have been found.
							if (binaryHeaderFile != null) {
								// have both files, stop searching this
								// directory
								break;
							}
						}
						if (xmlFileName.equals(fileName)) {
							binaryHeaderFile = file;
							if (flashFile != null) {
								// have both files, stop searching this
								// directory
								break;
							}
						}
					}
				}
			}
			if (flashFile != null && binaryHeaderFile != null) {
				// have both files, stop searching
				break;
			}
		}

		// check if we found the flash file
		if (flashFile == null) {
			// we must have found the flash file
			String message = "could not find the flash file inside flash data root, file="
					+ pFlashFileName + ", directory=" + pFlashDataRootPath;
			// A missing header is accepted; only a missing flash file is an error.
			sLog.warn(message);
			throw new ParameterizationException(
					com.torvatec.prodias.exceptions.mcd.Error.FLASH_FILE_NOTFOUND,
					message);
		}

		// create result
		return new FlashFile(flashFile, binaryHeaderFile);
	}
}
