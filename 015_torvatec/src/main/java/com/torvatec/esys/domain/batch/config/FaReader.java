package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * This decorator reads the filename of the following properties: </br>
 * 
 * <li>FA</br>
 * 
 * The name is resolved relative to the folder of the batch config file, use getFaFile to get the resulting file.
 * 
 *
 */
public class FaReader extends BatchConfigFileDecorator {
	private final File rootPath;

	private File faFile;
	private static Logger logger = Logger.getLogger(FaReader.class);

	public FaReader(IBatchConfigFile component) {
		super(component);
		// The folder of the batch config file is fixed here. Relative FA names are resolved
		// against it.
		this.rootPath = component.getFile().getAbsoluteFile().getParentFile();
	}

	/**
	 * Returns the fa file
	 * 
	 * @return FA file
	 */
	public final File getFaFile() {
		return faFile;
	}

	/**
	 * Reads the file, this includes all decorators.
	 * 
	 * @throws EsysException
	 */
	@Override
	public void read() throws EsysException {
		super.read();
		readFa();
	}

	private void readFa() throws EsysException {
		final String fa = getPropertyVerify("FA");
		faFile = getFileFromString(fa);
		// faFile is null when the FA value is empty, which is logged as NULL.
		logger.log(Log.DEEP_TRACE, "FA: " + (faFile == null ? "NULL" : faFile.getAbsoluteFile()));
	}

	/**
	 * Returns a file which follows the relative relative path rules
	 * 
	 * @param filelName filename
	 * @return File or null if filename is empty
	 * @throws EsysException
	 */
	protected File getFileFromString(final String filelName) throws EsysException {
		return getFileFromNameRelativePathAllowed(filelName, rootPath.getAbsolutePath());
	}
}
