package com.torvatec.esys.domain.coding;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysFileNotFoundException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.cps.CpsData;
import com.torvatec.esys.domain.cps.CpsLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzSecureCoding;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.FWLCto;
import com.torvatec.psdz.api.data.caf.NCD;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * NcdLogic
 */

public class NcdLogic {

	private static Logger logger = Logger.getLogger(NcdLogic.class);
	/**
	 * Held per instance and used only by generateNcdFromFwl.
	 */
	private final CpsLogic cpsLogic = new CpsLogic();

	/**
	 * Convert NCD to String
	 *
	 * @param ncd
	 * @return the String
	 * @throws EsysException
	 */
	public static String convertNCDtoString(NCD ncd) throws EsysException {
		EsysPreconditions.nonNull(ncd);
		return PsdzSecureCoding.getInstance().serializeNcd(ncd);
	}

	/**
	 * Convert NCD file to NCD
	 *
	 * @param file
	 * @return the NCD
	 * @throws EsysException
	 */
	public static NCD convertFileToNCD(File file) throws EsysException {
		EsysPreconditions.nonNull(file);
		// A missing file is reported before any read. A later read failure gives C357 without the
		// cause attached.
		if (!file.exists()) {
			throw new EsysFileNotFoundException(new Object[] { file.getAbsolutePath() });
		}
		try {
			return PsdzSecureCoding.getInstance().deserializeNcd(CodingUtils.getFileContentAsString(file));
		} catch (IOException e) {
			throw new EsysException("C357", new Object[] { file.getName() });
		}
	}

	/**
	 * Get CodingVersion with NCD.
	 *
	 * @param ncd
	 * @return the CodingVersion
	 * @throws EsysException
	 */
	public static CodingVersion getCodingVersionFromNcd(NCD ncd) throws EsysException {
		EsysPreconditions.nonNull(ncd);

		String codingVersion = ncd.getCodingVersion();
		// If the codingVersion is null or empty, always take version 1.0
		if (codingVersion == null || codingVersion.isEmpty()) {
			return CodingVersion.CODING_1;
		}

		// Non-empty values must start with "01.", "02." or "03.", otherwise C468 is thrown.
		return CodingUtils.getCodingVersion(codingVersion);
	}

	/**
	 * Get CodingVersion with NCD by using cafd
	 *
	 * @param ncd
	 *            NCD file
	 * @return the {@link CodingVersion}
	 * @throws EsysException
	 */
	public static CodingVersion getCodingVersionFromNcdUsingCafd(File ncd) throws EsysException {
		NCD ncdAsObject = NcdLogic.convertFileToNCD(ncd);
		return NcdLogic.getCodingVersionFromNcdUsingCafd(ncdAsObject);
	}

	/**
	 * Get CodingVersion with {@link NCD} by using the CAFD
	 *
	 * @param ncd
	 * @return the {@link CodingVersion}
	 * @throws EsysException
	 */
	public static CodingVersion getCodingVersionFromNcdUsingCafd(NCD ncd) throws EsysException {
		// The version comes from the CAFD file on disk, not from the NCD's own field. The
		// existence check runs before the path is built.
		SGBMID cafdId = NcdLogic.getSgbmIdFromNcd(ncd);
		CodingLogic.checkCafdExist(cafdId);
		File cafdFile = CodingUtils.getCafFileFromSgbmid(cafdId);
		return CodingUtils.getCodingVersionFromCafFile(cafdFile);
	}

	/**
	 * @param ncd
	 * @return SgbmID
	 */
	public static SGBMID getSgbmIdFromNcd(NCD ncd) {
		return CodingUtils.getSgbmIdFromCafId(ncd.getCafId());
	}

	/**
	 * @param ncdFile
	 * @return SgbmID
	 */
	public static SGBMID getSgbmIdFromNcdFile(File ncdFile) throws EsysException {
		return NcdLogic.getSgbmIdFromNcd(NcdLogic.convertFileToNCD(ncdFile));
	}

	/**
	 * Check if NCD is coding 3 and if true, check the vin consist with CPS-VIN
	 *
	 * @param verifyVin
	 * @param ncd
	 * @param monitor
	 * @throws EsysException
	 */
	public static void verifyVinInCoding3Ncd(VIN verifyVin, NCD ncd, IProgressMonitor monitor) throws EsysException {
		CodingVersion codingVersion = getCodingVersionFromNcd(ncd);
		// Only coding 3 NCDs are checked. Other versions pass without a comparison.
		if (codingVersion == CodingVersion.CODING_3) {
			CpsData cps = CpsLogic.getCpsFromNcd(ncd);
			VIN vin = CpsLogic.getLongVinFromCPS(cps);
			// A mismatch is reported through the monitor only. Nothing is thrown, so the caller
			// continues.
			if (!verifyVin.equals(vin)) {
				SGBMID cafd = CodingUtils.getSgbmIdFromCafId(ncd.getCafId());
				monitor.beginTask("C549", new Object[] { cafd, verifyVin, vin });
			}
		}
	}

	/**
	 * writes NCD String of one ncd to file, in case of errors it will log/show.
	 */
	public void writeNcdStringToFile(File ncdFile, String ncdString, IProgressMonitor monitor) {

		try {
			// Written as UTF-8, while writeNcd uses PrintWriter's default charset.
			FileUtils.writeStringToFile(ncdFile, ncdString, EsysFileUtils.UTF_8);

			monitor.beginTask("C557", new Object[] {ncdFile.getName()});
			monitor.addReport(
					Messages.getString("C557", new Object[] { ncdFile.getName() }, 3));
		} catch (IOException e) {
			monitor.beginTask("C1001", new Object[] { ncdFile.getName() });
			monitor.incrementErrorNumber();
			monitor.addReport(
					Messages.getString("C1001", new Object[] { ncdFile.getName() }, 3), 2);
			logger.log(Log.WARN,
					Messages.getString("C1001", new Object[] { ncdFile.getName() }, 0));
		}
	}

	/**
	 * Schreibt eine NCD.
	 *
	 * @param monitor
	 * @param fileNcd
	 * @param ncd
	 * @throws EsysException
	 */
	public final void writeNcd(IProgressMonitor monitor, File fileNcd, NCD ncd) throws EsysException {
		// Opening the stream creates or truncates the file before the NCD is serialized.
		try (PrintWriter pw = new PrintWriter(new FileOutputStream(fileNcd))) {
			String content = NcdLogic.convertNCDtoString(ncd);
			pw.write(content);
			if (pw.checkError()) {
				if (monitor != null) {
					monitor.addReport(fileNcd.getName() + ".ncd not generated", 2);
					monitor.incrementErrorNumber();
				}
				throw new EsysException("C081", new Object[] { fileNcd.getAbsolutePath() });
			}
			if (monitor != null) {
				monitor.addReport(fileNcd.getName() + " generated");
			}
			if (logger.isEnabledFor(Log.DEBUG)) {
				logger.log(Log.DEBUG, fileNcd.getName() + " erzeugt");
			}
		} catch (FileNotFoundException e) {
			if (monitor != null) {
				monitor.addReport(fileNcd.getName() + ".ncd not generated", 2);
				monitor.incrementErrorNumber();
			}
			throw new EsysException("C081", new Object[] { fileNcd.getAbsolutePath() }, e);
		}
	}

	/** Generates an NCD from an FWL and updates its CPS using the FA. */
	public NCD generateNcdFromFwl(File fwl, File fa) throws EsysException {
		// generate ncd from fwl
		FWLCto fwlCto = PsdzLogic.getInstance().parseFwl(fwl);
		FWLCto[] fwlArray = { fwlCto };
		// One FWL goes in, and only the first generated NCD is used.
		NCD ncd = PsdzLogic.getInstance().generateNCD(fwlArray)[0];
		// update ncd with cps using fa
		FalLogic falLogic = new FalLogic();
		falLogic.open(fa);
		FA faObj = (FA) FalLogic.getModelAsPsdz(falLogic.getModel());

		// The CPS is updated from the FA read from the given file.
		return cpsLogic.updateCpsWithFa(ncd, faObj);
	}

	public NCD generateDefaultNcd(SGBMID bootIdentInfo) throws EsysException {
		SGBMID[] ident = { bootIdentInfo };
		NCD[] shipmentNcds = PsdzLogic.getInstance().generateDefaultNCD(ident);

		// A null or empty result throws. Otherwise only the first NCD is returned.
		if (shipmentNcds == null || shipmentNcds.length == 0) {
			throw new EsysException("Psdz.generateDefaultNCD() for  " + Arrays.toString(ident) + " failed (PSdZ return NULL)");
		}
		return shipmentNcds[0];
	}

}
