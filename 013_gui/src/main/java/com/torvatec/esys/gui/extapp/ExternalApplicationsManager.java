package com.torvatec.esys.gui.extapp;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Reads and writes the list of external applications (ExternalApplications.properties in the
 * configuration folder; entry i has the keys app.i.name, app.i.path and app.i.parameter).
 */
public class ExternalApplicationsManager {

	private static final String FILE_NAME = "ExternalApplications.properties";

	private static File getFile() {
		return new File(PropertyManager.getEsysConfigDirApp(), FILE_NAME);
	}

	/** @return the stored applications in their order, none if the file does not exist */
	public List<ExternalApplicationData> readExternalApplicationFile() throws EsysException {
		List<ExternalApplicationData> result = new ArrayList<>();
		File file = getFile();
		if (!file.isFile()) {
			return result;
		}
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			p.load(in);
		} catch (IOException e) {
			throw new EsysException("C366", new Object[] { file.getAbsolutePath() }, e);
		}
		for (int i = 0; p.getProperty("app." + i + ".path") != null; i++) {
			result.add(new ExternalApplicationData(p.getProperty("app." + i + ".name", ""), p.getProperty("app." + i + ".path"),
					p.getProperty("app." + i + ".parameter", "")));
		}
		return result;
	}

	/** Stores the applications in the given order. */
	public void writeExternalApplicationFile(List<ExternalApplicationData> applications) throws EsysException {
		Properties p = new Properties();
		for (int i = 0; i < applications.size(); i++) {
			ExternalApplicationData app = applications.get(i);
			p.setProperty("app." + i + ".name", app.getName() == null ? "" : app.getName());
			p.setProperty("app." + i + ".path", app.getPath() == null ? "" : app.getPath());
			p.setProperty("app." + i + ".parameter", app.getParameter() == null ? "" : app.getParameter());
		}
		File file = getFile();
		try (OutputStream out = new FileOutputStream(file)) {
			p.store(out, "External applications");
		} catch (IOException e) {
			throw new EsysException("C366", new Object[] { file.getAbsolutePath() }, e);
		}
	}
}
