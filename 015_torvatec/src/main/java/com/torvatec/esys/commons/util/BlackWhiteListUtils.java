package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.batchlogic.AbstractBatchLogic;
import com.torvatec.esys.domain.psdz.PsdzSecurityBackendUtils;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Chooses the ECUs of an SVT that a command works on: those of a type, limited by a whitelist
 * and a blacklist. A list file holds its entries separated by white space, commas or semicolons;
 * an entry is a diagnostic address in hex (e.g. "0x63" or "63") or an ECU identifier
 * "&lt;base variant&gt;_&lt;address in hex&gt;".
 */
public final class BlackWhiteListUtils {

	private BlackWhiteListUtils() {
	}

	public static Set<ECUIdentifierCto> generateEcuCtoSet(SVT svt, EcuFilterTypeEto type) throws EsysException {
		return generateEcuCtoSet(svt, (Collection<DiagAddressCto>) null, null, type);
	}

	/**
	 * @param whitelist only these ECUs, or all if <code>null</code>
	 * @param blacklist not these ECUs, or none if <code>null</code>
	 */
	public static Set<ECUIdentifierCto> generateEcuCtoSet(SVT svt, Collection<DiagAddressCto> whitelist,
			Collection<DiagAddressCto> blacklist, EcuFilterTypeEto type) throws EsysException {
		return PsdzSecurityBackendUtils.filterEcuListByType(svt, whitelist, blacklist, type);
	}

	public static Set<ECUIdentifierCto> generateEcuCtoSet(SVT svt, File whitelistFile, File blacklistFile,
			EcuFilterTypeEto type, AbstractBatchLogic logic) throws EsysException {
		return generateEcuCtoSet(svt, whitelistFile, blacklistFile, type, logic, true);
	}

	/**
	 * @param whitelistFile file of the whitelist, or <code>null</code> for all ECUs
	 * @param blacklistFile file of the blacklist, or <code>null</code> for none
	 * @param logic batch logic that prints the chosen ECUs
	 * @param printEcus whether the chosen ECUs are printed
	 */
	public static Set<ECUIdentifierCto> generateEcuCtoSet(SVT svt, File whitelistFile, File blacklistFile,
			EcuFilterTypeEto type, AbstractBatchLogic logic, boolean printEcus) throws EsysException {
		Set<DiagAddressCto> whitelist = whitelistFile == null ? null : readFileToDiagAddressSet(whitelistFile);
		Set<DiagAddressCto> blacklist = blacklistFile == null ? null : readFileToDiagAddressSet(blacklistFile);
		Set<ECUIdentifierCto> result = generateEcuCtoSet(svt, whitelist, blacklist, type);
		if (printEcus && logic != null && result != null) {
			logic.log(type + ": " + result);
		}
		return result;
	}

	/**
	 * Reads ECU identifiers ("&lt;base variant&gt;_&lt;address in hex&gt;") from the file.
	 */
	public static Set<ECUIdentifierCto> readFileToEcuSet(File file) throws EsysException {
		Set<ECUIdentifierCto> result = new LinkedHashSet<>();
		for (String entry : readEntries(file)) {
			try {
				result.add(ECUIdentifierCto.valueOf(entry));
			} catch (IllegalArgumentException ex) {
				throw new EsysAppException("C357", new Object[] { file.getAbsolutePath() }, ex);
			}
		}
		return result;
	}

	private static Set<DiagAddressCto> readFileToDiagAddressSet(File file) throws EsysException {
		Set<DiagAddressCto> result = new LinkedHashSet<>();
		for (String entry : readEntries(file)) {
			try {
				if (entry.indexOf('_') > 0) {
					result.add(ECUIdentifierCto.valueOf(entry).getDiagAddress());
				} else {
					result.add(new DiagAddressCto(HexUtils.hexStringToInt(entry)));
				}
			} catch (IllegalArgumentException ex) {
				throw new EsysAppException("C357", new Object[] { file.getAbsolutePath() }, ex);
			}
		}
		return result;
	}

	private static String[] readEntries(File file) throws EsysException {
		EsysFileUtils.checkIsFile(file);
		String text = EsysFileUtils.readFileToString(file).trim();
		return text.isEmpty() ? new String[0] : text.split("[\\s,;]+");
	}
}
