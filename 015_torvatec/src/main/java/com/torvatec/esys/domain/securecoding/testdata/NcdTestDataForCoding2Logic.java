/*
 * Builds a zipped set of signed NCD test data for CODING_2 CAF files from one FA. The public entry
 * point checks the coding version of the first CAF, derives the FA and FP, and asks the secure
 * coding logic for one signature request per CAF. generateNcdTestData then signs that same request
 * list several times in a fixed order: FAT VIN, FA VIN, default shipment and manipulated ASIL.
 * Before each step writes to a directory with the same name, it moves the previous output aside.
 * All output goes into one temporary directory, which is zipped and then deleted.
 */
package com.torvatec.esys.domain.securecoding.testdata;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.cps.CpsData;
import com.torvatec.esys.domain.cps.CpsLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.fa.FpLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.securecoding.NcdType;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

class NcdTestDataForCoding2Logic extends AbstractNcdTestDataLogic {

	private static final Logger LOGGER = Logger.getLogger(NcdTestDataForCoding2Logic.class);

	public NcdTestDataForCoding2Logic(IProgressMonitor monitor, File ncdTestDataDir, BackendSignatureEto backendSignature, String accessPointType, boolean useSSL) {
		super(monitor, ncdTestDataDir, backendSignature, accessPointType, useSSL);
	}

	/**
	 * Check if provided CAFD file is supported by this logic, if so continue with NCD test data generation.
	 *
	 * @param cafdFileBtldIdMap
	 * @param faId
	 * @param faFile
	 * @throws EsysException
	 */
	public void tryToGenerateNcdTestData(final Map<File, String> cafdFileBtldIdMap, TFaList.Id faId, File faFile) throws EsysException {
		// Only the first map entry decides the coding version, so the whole map is judged by
		// whichever CAF it iterates first. An empty map makes next() throw NoSuchElementException.
		final CodingVersion codingVersion = CodingUtils.getCodingVersionFromCafFile(cafdFileBtldIdMap.entrySet().iterator().next()
				.getKey());
		if (codingVersion != CodingVersion.CODING_2) {
			return;
		}
		final FA fa = FalLogic.getModelAsPsdz(faId);
		final FP fp = FpLogic.getModelAsPsdz(fa, faId.getName());

		List<RequestSignatureNcdEto> ncdsToSign = getSecureCodingLogic().generateRequestSignatureNcdList(cafdFileBtldIdMap, fa, fp);
		generateNcdTestData(cafdFileBtldIdMap, ncdsToSign, FalLogic.getVinFromFa(fa), faFile);
	}

	/**
	 * Logic to generate test data based on alternate VIN.
	 * @param cafdFileBtldIdMap
	 * @param ncdsToSign
	 * @param vinFromFa
	 * @throws EsysException
	 */
	private void generateNcdTestData(final Map<File, String> cafdFileBtldIdMap, final List<RequestSignatureNcdEto> ncdsToSign, VIN vinFromFa, File faFile)
			throws EsysException {
		// Every step below writes into this directory, and the finally block deletes it whether
		// the zip was produced or an exception escaped.
		File tmpFolder = getTmpDir();
		try {
			// The zip name uses the BTLD ID of whichever CAF the map yields first.
			final String btldId = cafdFileBtldIdMap.values().iterator().next();

			// generate and sign FAT NCD
			setVinToCps(ncdsToSign, CodingPropertiesUtils.getFatVinFromProperties());
			getMonitor().beginTask("C762", new Object[]{NcdType.FAT.toString()});
			// setVinToCps changes the NCDs in ncdsToSign in place, so FAT signing must happen
			// before the FA VIN overwrites the CPS VIN. The ASIL step later starts from NCDs that
			// carry the FA VIN.
			signNcdWithFATVin(ncdsToSign, tmpFolder);

			// generate and sign FA NCD
			setVinToCps(ncdsToSign, vinFromFa);
			getMonitor().beginTask("C762", new Object[]{NcdType.FA_SIGN.toString()});
			signNcdWithFaVin(ncdsToSign, vinFromFa, tmpFolder, NcdType.FA_SIGN);
			// FA_SIGN output lies under the upper-cased VIN. The shipment step later renames a
			// directory at this same path with "_DEF", so the FA_SIGN output is moved aside with
			// "_FA" first. It is renamed back to the plain VIN name only after the ASIL step.
			File origFaVinSaveDir = new File(tmpFolder, vinFromFa.toString().toUpperCase());
			File renamedFaDir = EsysFileUtils.renameWithSuffix(origFaVinSaveDir, "_FA");

			// generate and sign DEFAULT NCD's
			getMonitor().beginTask("C762", new Object[]{NcdType.DEFAULT.toString()});
			setSecureCodingConfig(tmpFolder);
			generateAndSignShipmentNcdUsingCaf(cafdFileBtldIdMap, vinFromFa, origFaVinSaveDir);

			getMonitor().beginTask("C762", new Object[]{NcdType.ASIL.toString()});
			generateAndSignSafetyTestData(cafdFileBtldIdMap, ncdsToSign, vinFromFa, tmpFolder);
			File faPath = new File(tmpFolder, "FA");
			EsysFileUtils.copyFileToDirectory(faFile, faPath);
			EsysFileUtils.rename(renamedFaDir, origFaVinSaveDir);

			File zipFile = createTestDataZipFile(tmpFolder, btldId, CodingVersion.CODING_2);
			getMonitor().beginTask("C559", new Object[]{zipFile.getAbsolutePath()});
			getMonitor().addReport(Messages.getString("C559", new Object[] { zipFile.getAbsolutePath() }, 3));
			getMonitor().setFinished();

		} finally {
			EsysFileUtils.deleteDirectory(tmpFolder);
		}
	}

	
	/**
	 * Generate test data for ASIL function for each CAF file provided from list.
	 * Test data resulting from manipulated FA sign 
	 * and VIN is set with above generateAndSignSafetyTestData VIN.
	 * @param cafdFileBtldIdMap
	 * @param ncdsToSign
	 * @param vinFromFa
	 * @param tmpFolder
	 * @throws EsysException
	 */
	private void generateAndSignSafetyTestData(final Map<File, String> cafdFileBtldIdMap, final List<RequestSignatureNcdEto> ncdsToSign,
			VIN vinFromFa, File tmpFolder) throws EsysException {
		// get list of ncd's for signing
		final List<NcdsMapWithModifiedAsilFunc> asilNcdsToSign = getModifiedSafetyNcdList(cafdFileBtldIdMap, ncdsToSign);
		// The name check runs before any signing, so it sees the manipulated function names of all
		// CAFs together.
		checkIdenticalAsilFunctionName(asilNcdsToSign);

		int ncdCounter = 0;
		if (asilNcdsToSign.isEmpty()) {
			getMonitor().addReport(Messages.getString("C763"));
		} else {
			// Each ASIL NCD is signed on its own into this staging directory, leaving
			// <asilDir>/<VIN>. That directory is moved to tmpFolder as <VIN>_<function>, so
			// function F gives <VIN>_F, and the next signing finds the VIN directory free again.
			File asilDir = new File(tmpFolder, NcdType.ASIL.toString());
			for (final NcdsMapWithModifiedAsilFunc singleData : asilNcdsToSign) {
				for (Map.Entry<String, RequestSignatureNcdEto> entry : singleData.getNcdMap().entrySet()) {
					final List<RequestSignatureNcdEto> arrayList = Collections.singletonList(entry.getValue());
					signNcdWithFaVin(arrayList, vinFromFa, asilDir, NcdType.ASIL);

					String newDirName = vinFromFa.getVIN() + "_" + entry.getKey();
					EsysFileUtils.rename(new File(asilDir, vinFromFa.getVIN()), new File(tmpFolder, newDirName));
					ncdCounter++;
				}
			}
			// Removed so the staging directory does not appear in the zip.
			EsysFileUtils.removeRecursive(asilDir);
			getMonitor().addReport(
					Messages.getString("C766", new Object[] { NcdType.ASIL.toString(), vinFromFa.getVIN() }, 3));
			getMonitor().addReport(Messages.getString("C765", new Object[] { ncdCounter }, 3));
		}
	}

	/**
	 * Returns one mapping per CAF that has manipulated ASIL or ASIL_CRC functions. CAFs without
	 * any are skipped, so the result can be empty even when the map is not.
	 */
	private List<NcdsMapWithModifiedAsilFunc> getModifiedSafetyNcdList(final Map<File, String> cafdFileBtldIdMap, final List<RequestSignatureNcdEto> ncdsToSign)
			throws EsysException {
		List<NcdsMapWithModifiedAsilFunc> asilNcdToSign = new ArrayList<>();
		for (Map.Entry<File, String> entry : cafdFileBtldIdMap.entrySet()) {
			final File cafFile = entry.getKey();
			NcdsMapWithModifiedAsilFunc ncdMapping = new NcdsMapWithModifiedAsilFunc();

			// get NCD for each CAF
			LOGGER.log(Level.DEBUG, "Check for ASIL and ASIL_CRC functions: " + cafFile.getName());
			NCD ncd = getNcdToCafFile(cafFile, ncdsToSign);
			NcdTestDataManipulationLogicForCoding2 ncdDataManipulationLogic = new NcdTestDataManipulationLogicForCoding2(cafFile.getName());
			// get NCD with modified ASIL functions
			Map<String, NCD> modifiedNcdList = ncdDataManipulationLogic.getModifiedAsilNcd(ncd);
			if (modifiedNcdList.isEmpty()) {
				LOGGER.log(Level.DEBUG, "ASIL and ASIL_CRC functions not found. CAF: " + cafFile.getName());
				continue;
			} else {
				LOGGER.log(Level.DEBUG, "ASIL functions found. CAF: " + cafFile.getName());
			}

			// add BTLD ID of respective Caf
			String btld = entry.getValue();
			// Each manipulated NCD is paired with the BTLD ID of its own CAF and keyed by the
			// function name, which later names its output directory.
			modifiedNcdList.forEach((functionName, singleNcd) -> ncdMapping.addNcdToList(functionName, new RequestSignatureNcdEto(singleNcd, btld)));

			asilNcdToSign.add(ncdMapping);
		}
		return asilNcdToSign;
	}

	/**
	 * The response is read from the secure coding logic after tryToRequestNcdSignature has run, so
	 * the request must come before the fetch and the save.
	 */
	private void signNcdWithFATVin(List<RequestSignatureNcdEto> ncdsToSign, File tmpFolder) throws EsysException {
		final VIN fatVin = CodingPropertiesUtils.getFatVinFromProperties();
		setSecureCodingConfig(tmpFolder);
		getSecureCodingLogic().tryToRequestNcdSignature(ncdsToSign, CodingPropertiesUtils.getFatVinFromProperties());
		final RequestNcdSignatureResponseCto response = getSecureCodingLogic().getRequestNcdSignatureResponseCto();
		getSaveNcdLogic().saveNcds(ncdsToSign, response, fatVin, tmpFolder, NcdType.FAT);
	}

	/**
	 * Generates the shipment NCDs for a dummy FA carrying the given VIN and renames the
	 * resulting directory with the suffix "_DEF".
	 * @param cafdFileBtldIdMap
	 * @param faVin
	 * @param origFaVinSaveDir
	 * @throws EsysException 
	 */
	private void generateAndSignShipmentNcdUsingCaf(final Map<File, String> cafdFileBtldIdMap, VIN faVin, File origFaVinSaveDir) throws EsysException {
		// Only the VIN is set on this FA. origFaVinSaveDir must be the path where the shipment
		// output appears, which is why the caller moves the FA_SIGN output away from it
		// beforehand.
		FA dummyFa = new FA();
		dummyFa.setVIN(faVin.getVIN());
		getSecureCodingLogic().generateAndSignShipmentNcdUsingCaf(cafdFileBtldIdMap, dummyFa, SecureCodingLogic.NcdSignatureMode.TEST_DATA);
		EsysFileUtils.renameWithSuffix(origFaVinSaveDir, "_DEF");
	}

	/**
	 * Rewrites the VIN inside each NCD's CPS in place. The caller reuses one list for FAT and FA
	 * signing, so each call replaces the previous VIN. An empty list changes nothing.
	 */
	private void setVinToCps(final List<RequestSignatureNcdEto> ncdsToSign, final VIN vin) throws EsysException {
		for (final RequestSignatureNcdEto ncd : ncdsToSign) {
			final CpsData updatedCps = CpsLogic.setVinToCPS(CpsLogic.getCpsFromNcd(ncd.getNcd()), vin);
			CpsLogic.setCpsInNcd(ncd.getNcd(), updatedCps);
		}
	}

}
