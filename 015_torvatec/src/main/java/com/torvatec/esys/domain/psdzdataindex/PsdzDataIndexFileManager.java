package com.torvatec.esys.domain.psdzdataindex;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Index of the PSdZ data: for each file imported from a PDX container, the container and the
 * project it came from ("&lt;file&gt;=&lt;container&gt;;&lt;project&gt;" in psdzdata/psdzdataindex.properties).
 * An import prepares its entries; the next update writes them.
 */
public class PsdzDataIndexFileManager {

	private static final String INDEX_FILE = "psdzdata/psdzdataindex.properties";

	/** Entries of the last import, not yet written. Shared by all instances. */
	private static final Map<String, String> PENDING = new LinkedHashMap<String, String>();

	private static File getIndexFile() {
		return new File(PropertyManager.getProperty("Path.PsdzHome"), INDEX_FILE);
	}

	/**
	 * @param files the file names of the container: templates, then all others
	 */
	@SuppressWarnings("rawtypes")
	public void prepareForUpdatingIndexFile(String containerName, String project, List[] files) {
		synchronized (PENDING) {
			for (List list : files) {
				for (Object file : list) {
					PENDING.put(String.valueOf(file), containerName + ";" + project);
				}
			}
		}
	}

	/**
	 * Writes the prepared entries into the index file.
	 */
	public void updateIndexFile() throws EsysException {
		synchronized (PENDING) {
			if (PENDING.isEmpty()) {
				return;
			}
			File indexFile = getIndexFile();
			Properties index = new Properties();
			try {
				if (indexFile.isFile()) {
					try (InputStream in = new FileInputStream(indexFile)) {
						index.load(in);
					}
				}
				index.putAll(PENDING);
				indexFile.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(indexFile)) {
					index.store(out, "PSdZ data index");
				}
			} catch (IOException ex) {
				throw new EsysException("C081", new Object[] { indexFile.getAbsolutePath() }, ex);
			}
			PENDING.clear();
		}
	}
}
