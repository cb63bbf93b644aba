package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Static helper methods for use in conjunction with IStufen.
 *
 */

public final class IStufen {

	private static final Logger sLogger = LoggerFactory.create();

	private IStufen() {
	}

	/**
	 * Turn a Collection of IStufen into a Set of Strings (via that IStufe's
	 * toString method).
	 * 
	 * @param pIStufen the IStufen to get the Strings from
	 * @return a Set of the IStufe Strings
	 */
	public static Set<String> getAsStrings(Collection<IStufe> pIStufen) {

		// IStufen with the same string collapse into one entry, and order is lost. A null
		// collection throws.
		Set<String> result = new HashSet<>();

		for (IStufe iStufe : pIStufen) {
			result.add(iStufe.toString());
		}

		return result;
	}

	/**
	 * Names that cannot be parsed are logged and skipped. Duplicates and input order are kept.
	 */
	public static List<IStufe> parseIStufen(String[] pIStufen) {

		List<IStufe> result = new ArrayList<>();
		IStufe istufe = null;

		// Go through the given names and keep those which are parseable
		// as an IStufe.
		for (String istufeName : pIStufen) {
			try {
				istufe = IStufe.valueOf(istufeName);
				result.add(istufe);
			} catch (IllegalArgumentException e) {
				sLogger.warn("Could not parse IStufe " + istufeName, e);
			}
		}
		return result;
	}

	/**
	 * Parses a String extracted from a physical directory into an IStufe. A
	 * directory name starting with the main series is used directly, otherwise
	 * the main series is prepended to its first nine characters.
	 *
	 * @param pMainSeries the main series as a String
	 * @param pDirName    the directory name as a String to determine the IStufe from
	 * @return an IStufe or null if the String does not yield a valid IStufe
	 *         name via valueOf()
	 */
	private static IStufe parseDirNameToIStufe(String pMainSeries, String pDirName) {

		IStufe istufe;

		// Names shorter than nine characters give null without a log entry.
		if (pDirName.length() < 9) {
			// To short for an IStufe
			istufe = null;
		}
		else {
			try {
				// With main series "F410", "14-01-000" becomes "F410-14-01-000". A name that
				// starts with "F410" and is at least 14 characters long uses its first 14
				// characters.
				if ((!pDirName.startsWith(pMainSeries)) || pDirName.length() < 14) {
					// Directory name has a short format like "14-01-000",
					// therefore the main series has to be prepended.
					istufe = IStufe.valueOf(pMainSeries + '-' + pDirName.substring(0, 9));
				}
				else {
					// Directory name has the format "F410-14-01-000"!
					// We can use the String in the directory name directly
					// IStufe construction itself verifies the string and will
					// throw IllegalArgumentException if it can't be parsed
					istufe = IStufe.valueOf(pDirName.substring(0, 14));
				}
			} catch (IllegalArgumentException e) {
				sLogger.warn("Could not parse IStufe " + pDirName, e);
				istufe = null;
			}
		}

		return istufe;
	}

	/**
	 * Retrieve IStufen from the physical file system structure, i.e. from the
	 * names of the child directories of the given parent directory.
	 *
	 * @param pParentDir     the physical directory from the filesystem
	 * @param pMainSeries    the main series to identify the files as IStufen
	 * @param pRetainOnlyThese the IStufen still allowed to be returned
	 * @return IStufen based on the physical directory structure
	 */
	public static Set<IStufe> getAllIStufenFromParentDir(File pParentDir, String pMainSeries,
			Collection<IStufe> pRetainOnlyThese) {

		File[] listFiles;
		Set<IStufe> retVal = new HashSet<>();

		// Get all child directories of the parent, sanity-check the parent at
		// the same time
		listFiles = pParentDir.listFiles();
		// listFiles returns null when the parent is not a directory or cannot be read. The result
		// is then empty.
		if (listFiles != null) {
			for (File listFile : listFiles) {
				if (listFile.isDirectory()) {
					String name = listFile.getName();
					IStufe istufe = null;
					// Now check if the child directory is also a proper IStufen
					// name
					istufe = parseDirNameToIStufe(pMainSeries, name);
					if (istufe != null) {
						// Only entries equal to one in pRetainOnlyThese are kept, so an empty
						// collection gives an empty result.
						if (pRetainOnlyThese.contains(istufe)) {
							retVal.add(istufe);
						}
					}
				}
			}
		} else {
			sLogger.debug("Directory: " + pParentDir + " not found or corrupt. No IStufen found.");
		}

		return retVal;
	}
}
