package com.torvatec.psdz.wizard.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

public class SchemaValidation {

	/**
	 * Only the TAL schema is checked; any file that fails it is reported as "Invalid".
	 */
	public String schemaValidate(File file) {
		if (schemaValidate_TAL(file))
			return "tal";

		return "Invalid";
	}

	private boolean schemaValidate_TAL(File file) {

		URL schemaFile = getClass().getResource("/xsd/psdz/tal.xsd");

		Source xmlFile = new StreamSource(file);
		SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		Schema schema = null;

		try {
			// A schema that cannot be loaded makes every file count as invalid.
			schema = schemaFactory.newSchema(schemaFile);

		} catch (SAXException e1) {
			return false;
		}

		Validator validator = schema.newValidator();

		try {
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		} catch (SAXException e) {
			// property not supported by this validator implementation
		}

		try {
			// With no error handler set, validation stops at the first error, so only that error's
			// message is inspected below.
			validator.validate(xmlFile);

			return true;

		} catch (IOException e) {
			return false;
		}

		// Validation errors mentioning kisAL, kisWB or javaRTE are ignored
		catch (SAXException e) {

			String msg = e.getLocalizedMessage();

			// Matching is on the message text, so any error whose message contains one of these
			// names counts as valid.
			if (msg.contains("kisAL")||msg.contains("kisWB")||msg.contains("javaRTE")) {

				return true;
			}

			return false;
		}

	}

	/**
	 * Checks whether the given executed TAL file contains a diagBus attribute.
	 * 
	 * @param tal the file to check
	 * @return true if a line contains a diagBus attribute
	 */
	public boolean CheckExecutedTalDiagBus (File tal)
	{
		Scanner scan = null;
		try {

			scan = new Scanner(tal);

			String line;

			while (scan.hasNextLine()) {
				line = scan.nextLine();

				// A plain text search per line, not an XML parse; an attribute written with single
				// quotes is not found.
				if (line.contains("diagBus=\"")) {
					scan.close();
					return true;
				}

			}

		} catch (FileNotFoundException e) {
			// A missing file is printed and treated as having no diagBus attribute.
			e.printStackTrace();
		}

		// Closes the scanner on the not-found path; the found path closes it before returning.
		if (scan != null) {
			scan.close();
		}

		return false;

	}
}
