/*
 * Reads the secure-coding batch settings: an optional backend signature, the FA file, optional
 * signed and shipment NCD directories, the shipment generation switch, the NCD_LIST mapping of
 * eight-character keys to NCD files, and the certificate flag with its connection type. read()
 * reads the wrapped component first, then runs readProperties. readProperties resets the per-read
 * fields, checks each value and throws EsysAppException with a code when input is bad.
 * readUseSwlSecParam writes the chosen connection type into CodingPropertiesUtils, so reading this
 * configuration also changes that shared setting.
 */
package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.batch.cs.StateNone;
import com.torvatec.esys.domain.coding.CodingPropertiesUtils;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SecureCodingPropertiesReader extends BatchConfigFileDecorator {

	/**
	 * Maps each NCD_LIST key to its set of NCD files. The map is created once in the constructor
	 * and cleared at the start of each read, so the getter returns the same object across reads.
	 */
	private Map<String, Set<File>> btldNcdFileMap = null;
	private File faFile = null;
	private BackendSignatureEto backendSignatureEto = null;
	private String signNcdPath = null;
	private String shipmentNcdPath = null;
	private boolean generateAndSignShipmentNcd = true;

	/** Flag: batch executed in ESYS CLient Batch mode and SWL-SEC certificate is used */
	private boolean useSwlSecCertInClientBatchMode = false;

	@Override
	public void read() throws EsysException {
		super.read();
		readProperties();
	}

	public SecureCodingPropertiesReader(IBatchConfigFile component) {
		super(component);

		btldNcdFileMap = new HashMap<>();
	}

	private void readProperties() throws EsysException {
		// Clearing the map and resetting the fields below keeps values from an earlier read() out
		// of this one.
		btldNcdFileMap.clear();

		backendSignatureEto = null;
		if (containsKey("BACKEND_SIGNATURE")) {
			backendSignatureEto = getPropertyVerifyAsEnum("BACKEND_SIGNATURE", BackendSignatureEto.class);
		}
		faFile = getFileFromName(getPropertyVerify("FA"));

		signNcdPath = null;
		if (containsKey("SIGNED_NCD_DIR")) {
			signNcdPath = getPropertyVerify("SIGNED_NCD_DIR");
		}

		shipmentNcdPath = null;
		if (containsKey("SHIPMENT_NCD_DIR")) {
			shipmentNcdPath = getPropertyVerify("SHIPMENT_NCD_DIR");
		}

		generateAndSignShipmentNcd = true;
		if (containsKey("SHIPMENT_NCD_GENERATION")) {
			String optionShipment = getPropertyVerify("SHIPMENT_NCD_GENERATION");
			// contentEquals is case-sensitive, so a value such as "OFF" or "On" reaches the error
			// branch, whose message lists "on, off".
			if (optionShipment.contentEquals("off")) {
				generateAndSignShipmentNcd = false;
			} else if (optionShipment.contentEquals("on")) {
				generateAndSignShipmentNcd = true;
			} else {
				throw new EsysAppException("C372", "SHIPMENT_NCD_GENERATION", optionShipment, "on, off");
			}
		}

		readBtldNcdListParam();

		readUseSwlSecParam();
	}

	private void readBtldNcdListParam() throws EsysAppException {
		// Each entry has the form key;file[;file...]. For example, "ABCD1234;a.ncd;b.ncd" splits
		// into three parts: the key ABCD1234 and two file names.
		List<String> list = getPropertyList("NCD_LIST");
		List<String> btldNrList = new ArrayList<>();

		for (String btldNcdValue : list) {
			String[] splittedString = btldNcdValue.split(";");
			checkArrayLength(splittedString, btldNcdValue);

			String btld = splittedString[0];
			// This check runs before the key is added, so the entry is not compared against
			// itself.
			checkBtldNrUnique(btldNrList, btld, btldNcdValue);
			btldNrList.add(btld);

			for (int i = 1; i < splittedString.length; i++) {
				File ncdFile = new File(splittedString[i]);
				// Each listed file is checked as it is parsed, so one bad path makes the whole
				// read fail.
				EsysFileUtils.checkIsFile(ncdFile);

				addToMap(btld, ncdFile);
			}
		}
	}

	/**
	 * Read USE_SWL_SEC_CERTIFICATE property (only in client batch mode)
	 * 
	 * @throws EsysAppException
	 */
	private void readUseSwlSecParam() throws EsysAppException {
		// In client-server batch mode the flag keeps its previous value and no connection type is
		// stored.
		if (EsysBatch.clientServerBatchMode) {
			return;
		}

		useSwlSecCertInClientBatchMode = getPropertyAsFlag("USE_SWL_SEC_CERTIFICATE", false);
		// Outside client-server mode the certificate flag is mandatory: if it is absent or false,
		// the read aborts with C760.
		if (!useSwlSecCertInClientBatchMode) {
			throw new EsysAppException("C760", "-signNcd", StateNone.class.getSimpleName(), "USE_SWL_SEC_CERTIFICATE");
		}
		// Starts from the access point type already stored, so when SWL_SEC_CONNECTION is absent
		// that same value is written back unchanged.
		String swlSecConnectionType = CodingPropertiesUtils.getSwlSecAccessPointType();
		if (getProperty("SWL_SEC_CONNECTION") != null) {
			// Upper-casing lets a lower-case spelling of either accepted constant pass. Any other
			// value aborts with C372 and lists both accepted values.
			swlSecConnectionType = getProperty("SWL_SEC_CONNECTION").toUpperCase();
			String bmwIntranet = EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_01_BMW_INTRANET.getAsProperty();
			String internet = EsysConstants.SwlSecConnectionType.SWL_SEC_BACKEND_02_INTERNET.getAsProperty();
			if (!swlSecConnectionType.equals(bmwIntranet) && !swlSecConnectionType.equals(internet)) {
				throw new EsysAppException("C372", "SWL_SEC_CONNECTION", swlSecConnectionType,
						bmwIntranet + ", " + internet);
			}
		}
		CodingPropertiesUtils.setSwlSecAccessPointType(swlSecConnectionType);
	}

	private void checkBtldNrUnique(List<String> btldNrList, String btldNr, String btldNcdValue)
			throws EsysAppException {
		// The length rule is also enforced here: any key that is not exactly eight characters
		// fails with C567, before the duplicate test that raises C566.
		if (btldNr.length() != 8) {
			throw new EsysAppException("C567", "NCD_LIST", btldNcdValue, btldNr);
		}
		if (btldNrList.contains(btldNr)) {
			throw new EsysAppException("C566", "NCD_LIST", btldNcdValue, btldNr);
		}
	}

	private void checkArrayLength(String[] splittedString, String btldNcdValue) throws EsysAppException {
		// A key with no file, for example "ABCD1234" on its own, splits into one part and fails
		// with C568.
		if (splittedString.length < 2) {
			throw new EsysAppException("C568", "NCD_LIST", btldNcdValue);
		}
	}

	private void addToMap(String btld, File ncdFile) {
        // Files for one key collect into a HashSet, so a path listed twice within the same entry
        // is stored only once.
        if (btldNcdFileMap.containsKey(btld)) {
            btldNcdFileMap.get(btld).add(ncdFile);
        }
        else {
			Set<File> set = new HashSet<>();
			set.add(ncdFile);
            btldNcdFileMap.put(btld, set);
        }
	}

	public File getFa() {
		return faFile;
	}

	public BackendSignatureEto getBackendSignatureEto() {
		return backendSignatureEto;
	}

	public boolean generateAndSignShipmentNcd() {
		return generateAndSignShipmentNcd;
	}

	public String getSignNcdDir() {
		return signNcdPath;
	}

	public String getShipmentNcdDir() {
		return shipmentNcdPath;
	}

	/**
	 * Returns the live map, which the next read() clears and refills.
	 */
	public Map<String, Set<File>> getBtldNcdFileMap() {
		return btldNcdFileMap;
	}

	/**
	 * Check USE_SWL_SEC_CERTIFICATE property: only in client batch mode
	 * 
	 * @return true if property is set to use certificate
	 */
	public boolean useSwlSecCert() {
		return useSwlSecCertInClientBatchMode;
	}
}
