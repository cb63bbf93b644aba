package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reader for TSG properties for ncd testdata.
 * 
 */
public class NcdTestDataPropertiesReader extends BatchConfigFileDecorator {
	private File faFile;
	private String btld;
	private final List<String> cafNames = new ArrayList<>();
	private File ncdTestDataDir = null;
	private BackendSignatureEto backendSignature;
	private String accessPointType;

	/**
	 * Constructor
	 * 
	 * @param parent
	 */
	public NcdTestDataPropertiesReader(IBatchConfigFile parent) {
		super(parent);
	}

	/**
	 * Returns the fileObject for the faFile.
	 * 
	 * @return
	 */
	public final File getFaFile() {
		return faFile;
	}

	/**
	 * Returns the btld as string.
	 * 
	 * @return
	 */
	public String getBtld() {
		return btld;
	}

	/**
	 * Returns an unmodifiable list of config strings for ncd test data.
	 * 
	 * @return
	 */
	public List<String> getCafNames() {
		// A read-only view, so later changes to cafNames show through.
		return Collections.unmodifiableList(cafNames);
	}

	/**
	 * Returns the directory for ncd test data.
	 * 
	 * @return
	 */
	public File getNcdTestDataDir() {
		return ncdTestDataDir;
	}

	/**
	 * Returns the Backendsignature for trans-auth.
	 * 
	 * @return
	 */
	public BackendSignatureEto getBackendSignature() {
		return backendSignature;
	}

	/**
	 * Returns the accessPointType for secure connection
	 * 
	 * @return
	 */
	public String getAccessPointType() {
		return accessPointType;
	}


	// Override method
	// ===============================================================

	@Override
	public void read() throws EsysException {
		super.read();
		readProperties();

	}

	// Internal method
	// ===============================================================

	private void readProperties() throws EsysException {
		// FA - vehicle order

		faFile = getFileFromName(getPropertyVerify("FA"));

		// Required and kept as the raw string.
		btld = getPropertyVerify("BTLD");

		// read the list of names for trans-authorization
		cafNames.clear();
		cafNames.addAll(readCafList());

		// read optional properties
		ncdTestDataDir = null;
		if (containsKey("NCD_TEST_DATA_DIR")) {
			ncdTestDataDir = getDirectoryFromName(getPropertyVerify("NCD_TEST_DATA_DIR"));
		}

		// Optional values are reset first, so a key the file lacks leaves null. containsKey guards
		// each one so that getPropertyVerify runs only on present keys.
		backendSignature = null;
		if (containsKey("BACKEND_SIGNATURE")) {
			// The value must be a name accepted by BackendSignatureEto.valueOf.
			backendSignature = BackendSignatureEto.valueOf(getPropertyVerify("BACKEND_SIGNATURE"));
		}

		accessPointType = null;
		if (containsKey("SWL_SEC_CONNECTION")) {
			// Taken as read, without getPropertyVerify.
			accessPointType = getProperty("SWL_SEC_CONNECTION");
		}
	}

	/**
	 * Method for read list of CAF names.
	 * 
	 * @return List of CAF names
	 * @throws EsysException
	 */
	private List<String> readCafList() throws EsysException {
		// Reading names of CAF from properties
		String cafString = getPropertyVerify("CAF_LIST");

		// An empty list is an error (C909) rather than an empty result.
		if (cafString.isEmpty()) {
			throw new EsysAppException("C909");
		}

		// parse values
		List<String> cafNameList = new ArrayList<>();
		// "c1; c2" gives two trimmed names. split drops trailing empty parts, so "c1;" gives one.
		String[] cafArray = cafString.split(";");
		for (String cafName : cafArray) {
			cafNameList.add(cafName.trim());
		}
		return cafNameList;
	}
}
