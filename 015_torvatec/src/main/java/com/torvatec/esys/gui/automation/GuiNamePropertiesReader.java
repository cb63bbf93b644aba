package com.torvatec.esys.gui.automation;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Handles readind Properties-key.
 *
 */
public final class GuiNamePropertiesReader {

	/** the property file we need to read to get the Key Details for Automation */
	private final String propertyFileName;

	/** contains all the Properties for the Automation Key Names which we read from the property file */
	private final Properties properties = new Properties();

	/**
	 * Provides general access to properties of a GUI object. The property file is parsed using
	 * {@link Properties#load(InputStream)}.
	 *
	 * Get instance for this GuiNamePropertiesReader
	 *
	 * @throws EsysException
	 */
	public static synchronized GuiNamePropertiesReader getInstance(final String filename) throws EsysException {
		// Each call checks and loads the file anew; no instance is kept or reused.
		checkPropertyFileExists(filename);
		return new GuiNamePropertiesReader(filename);
	}

	protected static synchronized void checkPropertyFileExists(final String propertyFilename) throws EsysException {
		// The path is absolute on the class path; readProperties uses the same location without
		// the leading slash, because it goes through the class loader.
		final String propertyFile = "/com/torvatec/esys/gui/names/" + propertyFilename;

		final URL url = GuiNamePropertiesReader.class.getResource(propertyFile);
		// Checked up front so a missing file gives G038 rather than an error from loading a null
		// stream.
		if (url == null) {
			throw new EsysException("G038", new Object[] { propertyFilename }, null);
		}
	}

	private GuiNamePropertiesReader(final String filename) throws EsysException {
		propertyFileName = filename;
		readProperties();
	}

	/**
	 * Loads the static instance variables with the content of the property file.
	 *
	 * @throws EsysException
	 */
	private synchronized void readProperties() throws EsysException {
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("com/torvatec/esys/gui/names/" + propertyFileName)) {
			// Keys in the file are component identifiers; their values are the names that
			// getProperty returns.
			properties.load(in);
		} catch (final IOException e) {
			throw new EsysException("G039", new Object[] { propertyFileName }, e);
		}
	}

	/**
	 * Returns the value stored for the given key.
	 * @throws EsysException when the key is not defined
	 */
	public synchronized String getProperty(final String componentName) throws EsysException {
		final String value = properties.getProperty(componentName);
		// A missing key is reported as G040 rather than returned as null.
		if (value == null) {
			throw new EsysException("G040", new Object[] { componentName });
		}

		return value;
	}

}
