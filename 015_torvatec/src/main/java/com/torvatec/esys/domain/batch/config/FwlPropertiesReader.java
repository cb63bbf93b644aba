package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reader for FWL properties from a batch config file.
 * 
 * Reader is used for reading the following config file lines for FWL: FA,
 * NCD_DIR and FWL_LIST.
 */
public class FwlPropertiesReader extends BatchConfigFileDecorator {

	private final File rootPath;

	private File faFile;
	private File ncdPath = null;
	private List<File> fwlList = new ArrayList<>();

	/**
	 * Constructor
	 * 
	 * @param component
	 */
	public FwlPropertiesReader(IBatchConfigFile component) {
		super(component);
		// The config file must be known at construction, because relative FA paths resolve against
		// its directory.
		this.rootPath = component.getFile().getAbsoluteFile().getParentFile();
	}

	public final File getFaFile() {
		return faFile;
	}

	public File getNcdPath() {
		return ncdPath;
	}

	public List<File> getFwlFiles() {
		return fwlList;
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
		String fa = getPropertyVerify("FA");
		// Only FA is resolved relative to the config file. NCD_DIR and FWL_LIST use the plain name
		// lookups.
		faFile = getFileFromString(fa);

		// NCD directory for generated NCD files.
		ncdPath = getDirectoryFromName(getPropertyVerify("NCD_DIR"));

		// File with input data for FWL.
		fwlList = readFwlList();
	}

	/**
	 * Return a {@code File} based on a string value which migth be a path relative
	 * or absolute. If path is relative then it is relative to the root path of
	 * config file.
	 * 
	 * @param filelName name or path of the file
	 * @return
	 */
	protected File getFileFromString(String filelName) throws EsysException {
		// For example, with the config at dir/run.cfg, "fa.xml" resolves to dir/fa.xml and an
		// absolute path stays as given.
		return getFileFromNameRelativePathAllowed(filelName, rootPath.getAbsolutePath());
	}

	/**
	 * Read the names of FWL files from configuration and return list representing
	 * the FWL files. If the FWL list string is empty then a exception is thrown.
	 * 
	 * @return List<File> list of FWL files.
	 * @throws EsysException
	 */
	private List<File> readFwlList() throws EsysException {
		// Reading names of FWL files from properties
		String fwlNames = getPropertyVerify("FWL_LIST");

		// An empty list is an error (C903) rather than an empty result.
		if (fwlNames.isEmpty()) {
			throw new EsysAppException("C903");
		}

		// parse values
		String[] fwlNameArray = fwlNames.split(";");
		// "a.xml; b.xml" gives two trimmed names. split drops trailing empty parts, so "a.xml;"
		// gives one. An inner empty part, as in "a;;b", is kept as an empty name.
		List<File> tmpList = new ArrayList<>();
		for (String fwlName : fwlNameArray) {
			tmpList.add(getFileFromName(fwlName.trim()));
		}
		return tmpList;
	}

}
