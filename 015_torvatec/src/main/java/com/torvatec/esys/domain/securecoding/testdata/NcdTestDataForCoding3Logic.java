/*
 * Builds a zipped set of signed NCD test data for CODING_3 CAF files from two FAs. The first two
 * entries of faIdList give FA A and FA D. B is A's content with D's VIN and C is D's content with
 * A's VIN, so the four NCD sets cover each pairing of FA content and VIN. NCD_A is generated
 * first, and its CPS date is written into every later set before signing, so all four share one
 * date. After the default and ASIL sets, both FAs and their FPs are written under "FA", and the
 * temporary directory is zipped and then deleted.
 */
package com.torvatec.esys.domain.securecoding.testdata;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.cps.CpsData;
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
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class NcdTestDataForCoding3Logic extends AbstractNcdTestDataLogic {

	private static final Logger LOGGER = Logger.getLogger(NcdTestDataForCoding3Logic.class);

	public NcdTestDataForCoding3Logic(IProgressMonitor monitor, File ncdTestDataDir, BackendSignatureEto backendSignature, String accessPointType, boolean useSSL) {
		super(monitor, ncdTestDataDir, backendSignature, accessPointType, useSSL);
	}

	/**
	*
	* Check if provided CAFD file is supported by this logic, if so continue with NCD test data generation.
	*
	* @param cafdFileBtldIdMap
	* @param faIdList
	* @throws EsysException
	*/
	public void tryToGenerateNcdTestData(final Map<File, String> cafdFileBtldIdMap, List<TFaList.Id> faIdList) throws EsysException {
		// Only the first CAF in the map decides the coding version. An empty map makes next()
		// throw NoSuchElementException.
		final CodingVersion codingVersion = CodingUtils.getCodingVersionFromCafFile(cafdFileBtldIdMap.entrySet().iterator().next()
				.getKey());
		if (codingVersion != CodingVersion.CODING_3) {
			return;
		}
		generateNcdTestData(cafdFileBtldIdMap, faIdList);
	}

	/**
	 * Logic to generate test data for CODING 3 ecus, based on provided FA VINS for coded NCD's.
	 * @param cafdFileBtldIdMap
	 * @param faIdList
	 * @throws EsysException
	 */
	private void generateNcdTestData(final Map<File, String> cafdFileBtldIdMap, List<TFaList.Id> faIdList) throws EsysException {
		// Every step below writes into this directory, and the finally block deletes it even when
		// an exception escapes.
		File tmpFolder = getTmpDir();
		try {

			// faIdList needs at least two entries, because get(1) throws IndexOutOfBoundsException
			// otherwise. Any further entries are ignored.
			FA faForNcdA = FalLogic.getModelAsPsdz(faIdList.get(0));
			FA faForNcdD = FalLogic.getModelAsPsdz(faIdList.get(1));
			// B gets A's FA content with D's VIN, and C gets D's content with A's VIN. For
			// example, NCD_B is signed under D's VIN.
			FA faForNcdB = new FA(faForNcdA);
			faForNcdB.setVIN(faForNcdD.getVIN());
			FA faForNcdC = new FA(faForNcdD);
			faForNcdC.setVIN(faForNcdA.getVIN());

			// generate and sign NCD_A
			getMonitor().beginTask("C762", new Object[]{NcdType.NCD_A.toString()});
			List<RequestSignatureNcdEto> ncdAToSign = generateNcdList(cafdFileBtldIdMap, faForNcdA, faIdList.get(0).getName());
			// The date is read after updateCps has run on the NCD_A requests. It is then reused
			// for B, C and D so every set carries the same date.
			byte[] dateFromCPS = getDateFromUpdatedCps(ncdAToSign);
			signAndSaveNcd(tmpFolder, ncdAToSign, faForNcdA, dateFromCPS, NcdType.NCD_A);

			// generate and sign NCD_B
			createNcdX(tmpFolder, cafdFileBtldIdMap, faForNcdB, faIdList.get(0).getName(), dateFromCPS, NcdType.NCD_B);

			// generate and sign NCD_C
			createNcdX(tmpFolder, cafdFileBtldIdMap, faForNcdC, faIdList.get(1).getName(), dateFromCPS, NcdType.NCD_C);

			// generate and sign NCD_D
			createNcdX(tmpFolder, cafdFileBtldIdMap, faForNcdD, faIdList.get(1).getName(), dateFromCPS, NcdType.NCD_D);

			// generate DEFAULT NCD
			createNcdDefault(tmpFolder, cafdFileBtldIdMap, NcdType.DEFAULT);

			// generate and sign ASIL NCD
			getMonitor().beginTask("C762", new Object[]{NcdType.ASIL.toString()});
			// ASIL variants are derived from the NCD_A requests, which already carry the shared
			// date, and they are signed under A's VIN.
			generateAndSignSafetyTestData(cafdFileBtldIdMap, ncdAToSign, FalLogic.getVinFromFa(faForNcdA), tmpFolder);

			// save FA's FP's to zip
			saveFaFpFiles(faIdList, tmpFolder);
			getMonitor().addReport(Messages.getString("C764"));

			// The zip name uses the BTLD ID of whichever CAF the map yields first.
			final String btldId = cafdFileBtldIdMap.values().iterator().next();
			File zipFile = createTestDataZipFile(tmpFolder, btldId, CodingVersion.CODING_3);
			getMonitor().beginTask("C559", new Object[]{zipFile.getAbsolutePath()});
			getMonitor().addReport(Messages.getString("C559", new Object[] { zipFile.getAbsolutePath() }, 3));
			getMonitor().setFinished();

		} finally {
			EsysFileUtils.deleteDirectory(tmpFolder);
		}
	}

	/**
	 * The fixed VIN string only names the directory the shipment step writes into. That directory
	 * is then renamed to ncdType.toString().
	 */
	private void createNcdDefault(File tmpFolder, final Map<File, String> cafdFileBtldIdMap, NcdType ncdType) throws EsysException {
		getMonitor().beginTask("C762", new Object[]{ncdType.toString()});
		String vinForDirName = "DEFAULTVXNDEFAULT";
		FA dummyFa = new FA();
		dummyFa.setVIN(vinForDirName);
		getSecureCodingLogic().generateAndSignShipmentNcdUsingCaf(cafdFileBtldIdMap, dummyFa, SecureCodingLogic.NcdSignatureMode.TEST_DATA);
		File origFaVinSaveDir = new File(tmpFolder, vinForDirName);
		EsysFileUtils.rename(origFaVinSaveDir, ncdType.toString());
	}

	/**
	 * Runs the shared generate-then-sign sequence for NCD_B, NCD_C and NCD_D, using the date taken
	 * from NCD_A.
	 */
	private void createNcdX(File tmpFolder, final Map<File, String> cafdFileBtldIdMap, FA fa, String faName, byte[] dateFromCPS, NcdType ncdType)
			throws EsysException {
		getMonitor().beginTask("C762", new Object[]{ncdType.toString()});
		List<RequestSignatureNcdEto> ncdToSign = generateNcdList(cafdFileBtldIdMap, fa, faName);
		signAndSaveNcd(tmpFolder, ncdToSign, fa, dateFromCPS, ncdType);
	}

	/**
	 * The FP is built from the given FA and FA name. updateCps then updates each request's CPS
	 * from that FA, before signAndSaveNcd overwrites the date.
	 */
	private List<RequestSignatureNcdEto> generateNcdList(final Map<File, String> cafdFileBtldIdMap, FA fa, String faName) throws EsysException {
		final FP fp = FpLogic.getModelAsPsdz(fa, faName);
		List<RequestSignatureNcdEto> ncdToSign = getSecureCodingLogic().generateRequestSignatureNcdList(cafdFileBtldIdMap, fa, fp);
		getSecureCodingLogic().updateCps(ncdToSign, fa);
		return ncdToSign;
	}

	/**
	 * The date must be in the CPS before signing so that the signed NCD carries it. Renaming the
	 * upper-cased VIN directory to the type name frees that path for the next set signed under the
	 * same VIN, since A and C share one VIN and B and D share the other.
	 */
	private void signAndSaveNcd(File tmpFolder, List<RequestSignatureNcdEto> ncdToSign, FA fa, byte[] dateFromCPS, NcdType ncdType)
			throws EsysException {
		setDateToCps(ncdToSign, dateFromCPS);
		signNcdWithFaVin(ncdToSign, FalLogic.getVinFromFa(fa), tmpFolder, ncdType);
		File origFaVinSaveDir = new File(tmpFolder, fa.getVIN().toUpperCase());
		EsysFileUtils.rename(origFaVinSaveDir, ncdType.toString());
	}

	/**
	 * Decodes each CPS from its int array form, replaces only the date, and encodes it back into
	 * the same NCD.
	 */
	private void setDateToCps(List<RequestSignatureNcdEto> ncdList, byte[] dateFromCPS) throws EsysException {
		for (RequestSignatureNcdEto ncdEto : ncdList) {
			NCD ncd = ncdEto.getNcd();
			CpsData cps = CpsData.valueOf(ncd.getCodingProofStamp());
			cps.updateDate(dateFromCPS);
			ncd.setCodingProofStamp(CpsData.toIntArray(cps));
		}
	}

	/**
	 * Takes the date from the first NCD only. An empty list throws IndexOutOfBoundsException from
	 * get(0).
	 */
	protected byte[] getDateFromUpdatedCps(List<RequestSignatureNcdEto> ncdAToSign) throws EsysException {
		CpsData cps = CpsData.valueOf(ncdAToSign.get(0).getNcd().getCodingProofStamp());
		return cps.getDate();
	}

	private void saveFaFpFiles(List<TFaList.Id> faIdList, File tmpFolder) throws EsysException {
		File faPath = new File(tmpFolder, "FA");
		EsysFileUtils.createEmptyDirectory(faPath);
		saveFaFiles(faIdList, faPath);
		saveFpFiles(faIdList, faPath);
	}

	/**
	 * FA1.xml and FP1.xml come from the first list entry and FA2.xml and FP2.xml from the second,
	 * matching the FAs behind NCD_A and NCD_D.
	 */
	private void saveFaFiles(List<TFaList.Id> faIdList, File faPath) throws EsysException {
		FalLogic faLogic = new FalLogic();
		File faFile1 = new File(faPath, "FA1.xml");
		File faFile2 = new File(faPath, "FA2.xml");
		faLogic.save(faFile1, faIdList.get(0).getFa());
		faLogic.save(faFile2, faIdList.get(1).getFa());
	}

	private void saveFpFiles(List<TFaList.Id> faIdList, File faPath) throws EsysException {
		FpLogic fpLogic = new FpLogic();
		File fpFile1 = new File(faPath, "FP1.xml");
		File fpFile2 = new File(faPath, "FP2.xml");
		// save takes no FP argument and writes the FP from the latest generateFp call, so each
		// generateFp must come directly before its save.
		fpLogic.generateFp(faIdList.get(0));
		fpLogic.save(fpFile1);
		fpLogic.generateFp(faIdList.get(1));
		fpLogic.save(fpFile2);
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
			// Each ASIL NCD is signed on its own, and the <VIN> directory it produces is renamed
			// to the function name so the next signing finds the VIN directory free. ncdCounter
			// ends as the number of function entries across all CAFs.
			File asilDir = new File(tmpFolder, NcdType.ASIL.toString());
			for (final NcdsMapWithModifiedAsilFunc singleData : asilNcdsToSign) {
				for (Map.Entry<String, RequestSignatureNcdEto> entry : singleData.getNcdMap().entrySet()) {
					final List<RequestSignatureNcdEto> arrayList = Collections.singletonList(entry.getValue());
					signNcdWithFaVin(arrayList, vinFromFa, asilDir, NcdType.ASIL);
					EsysFileUtils.rename(new File(asilDir, vinFromFa.getVIN()), entry.getKey());
					ncdCounter++;
				}
			}
			getMonitor().addReport(
					Messages.getString("C766", new Object[] { NcdType.ASIL.toString(), vinFromFa.getVIN() }, 3));
			getMonitor().addReport(Messages.getString("C765", new Object[] { ncdCounter }, 3));
		}
	}

	/**
	 * Returns one mapping per CAF whose NCD has manipulated ASIL functions, using the CODING_3
	 * manipulation logic. CAFs without any are skipped.
	 */
	private List<NcdsMapWithModifiedAsilFunc> getModifiedSafetyNcdList(final Map<File, String> cafdFileBtldIdMap, final List<RequestSignatureNcdEto> ncdsToSign)
			throws EsysException {
		List<NcdsMapWithModifiedAsilFunc> asilNcdToSign = new ArrayList<>();
		for (Map.Entry<File, String> entry : cafdFileBtldIdMap.entrySet()) {
			final File cafFile = entry.getKey();
			NcdsMapWithModifiedAsilFunc ncdMapping = new NcdsMapWithModifiedAsilFunc();

			// get NCD for each CAF
			LOGGER.log(Level.DEBUG, "Check for ASIL functions: " + cafFile.getName());
			NCD ncd = getNcdToCafFile(cafFile, ncdsToSign);
			NcdTestDataManipulationLogicForCoding3 ncdDataManipulationLogic = new NcdTestDataManipulationLogicForCoding3(cafFile.getName());
			// get NCD with modified ASIL functions
			Map<String, NCD> modifiedNcdList = ncdDataManipulationLogic.getModifiedAsilNcdList(ncd);
			if (modifiedNcdList.isEmpty()) {
				LOGGER.log(Level.DEBUG, "ASIL functions not found. CAF: " + cafFile.getName());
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
}
