package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This decorator reads the common properties for customer data installtation via batch for NCD data:
 * 
 * <li>SVT</br>
 * <li>FA_LIST</br>
 *
 */
public class CustomerNcdDataPropepertiesReader extends BatchConfigFileDecorator {
	private List<File> faFileList;
	private File svtFile = null;
	private File talFile = null;
	private File signNcdPath = null;

	public CustomerNcdDataPropepertiesReader(IBatchConfigFile component) {
		super(component);
	}

	/**
	 * Returns the unmodifiable file list of FA
	 * 
	 * @return fa files
	 */
	public List<File> getFaFileList() {
		// The list is null until read() has run, and calling this earlier throws
		// NullPointerException.
		return Collections.unmodifiableList(faFileList);
	}

	/**
	 * Returns the parsed SVT file or null
	 * 
	 * @return SVT
	 */
	public File getSvtFile() {
		return svtFile;
	}

	/**
	 * Returns the parsed TAL file or null
	 * 
	 * @return TAL
	 */
	public File getTalFile() {
		return talFile;
	}

	/**
	 * Returns the folder where signed NCD data is stored
	 * 
	 * @return Folder path
	 */
	public File getSignNcdPath() {
		return signNcdPath;
	}

	/**
	 * Reads the file, this includes all decorators.
	 * 
	 * @throws EsysException
	 */
	@Override
	public void read() throws EsysException {
		super.read();
		readProperties();
	}

	private void readProperties() throws EsysException {
		// Read FA
		faFileList = getFileListFromName(getPropertyVerify("FA_LIST"));

		// Read SIGNED_NCD_DIR for NCD
		final String signPath = getProperty("SIGNED_NCD_DIR");
		if (signPath != null) {
			signNcdPath = new File(signPath);
		}

		// Read SVT for RFK
		final String svt = getProperty("SVT");
		if (svt != null) {
			svtFile = new File(svt);
		}

		// Read TAL for RFK
		final String tal = getProperty("TAL");
		if (tal != null) {
			talFile = new File(tal);
		}

		// SVT XOR TAL
		if ((svt == null && tal == null) || (svt != null && tal != null)) {
			throw new EsysAppException("C183", "SVT", "TAL");
		}
	}

	private List<File> getFileListFromName(String property) throws EsysException {
		// An empty FA_LIST fails with C108.
		if (property.isEmpty()) {
			throw new EsysException("C108",
					new Object[] { "FA_LIST", property });
		}
		final List<File> fileList = new ArrayList<>();
		// "a.xml;b.xml" gives two files, each checked by checkIsFile. Names are not resolved
		// against the batch file folder.
		final String[] splittedString = property.split(";");
		for (String element : splittedString) {
			final File file = new File(element);
			EsysFileUtils.checkIsFile(file);
			fileList.add(file);
		}
		return fileList;
	}
}
