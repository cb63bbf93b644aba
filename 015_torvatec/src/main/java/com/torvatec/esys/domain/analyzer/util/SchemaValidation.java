package com.torvatec.esys.domain.analyzer.util;

import com.torvatec.psdz.api.data.tal.TAL;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;

/**
 * This class is responsible for validating a xml file against a defined xml.xsd definition file (tal.xsd)
 * 
 * 
 */
public class SchemaValidation
{
	private URL schemaFile;
	private Validator validator;
	private String errorMessage;

	/**
	 * Constructor.
	 */
	public SchemaValidation()
	{
		schemaFile = this.getClass().getResource("/xsd/psdz/tal.xsd");
		// Built once and reused for every validate call. A javax.xml Validator must not be used
		// from several threads at once.
		validator = createValidator();
	}

	/**
	 * Getter for errorMessage (String)
	 * 
	 * @return the errorMessage
	 */
	public String getErrorMessage()
	{
		return errorMessage;
	}

	/**
	 * Setter for errorMessage (String)
	 * 
	 * @param errorMessage the errorMessage to set
	 */
	private void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	/**
	 * Checks if the xml file is valid.
	 * 
	 * @param file the xml file
	 * 
	 * @return True - if xml file is valid, else False
	 */
	public boolean validate(File file)
	{
		// Validates the file as is first. On failure it retries on a copy rewritten through the
		// TAL model, so the error message left behind is the retry's. A success does not clear an
		// earlier message.
		if (doValidation(new StreamSource(file)))
		{
			return true;
		}
		else
		{
			return doValidation(getNewStreamSource(file));
		}
	}

	/**
	 * Validates the given source with the validator.
	 * 
	 * @param source the Source to validate
	 * @return boolean
	 */
	private boolean doValidation(Source source)
	{
		// Set when the schema could not be loaded; every validation then returns false.
		if (validator == null)
		{
			setErrorMessage("Validator could not be generated.");
			return false;
		}

		// getNewStreamSource returns null when the file cannot be read.
		if (source == null)
		{
			setErrorMessage("No source defined for validation.");
			return false;
		}

		try
		{
			validator.validate(source);
			return true;
		}
		catch (IOException e)
		{
			setErrorMessage("IOException: " + e.getLocalizedMessage());
		}
		catch (SAXException e)
		{
			setErrorMessage("SAXException: " + e.getLocalizedMessage());
		}

		return false;
	}

	/**
	 * Reads the file, parses it as TAL and creates a new Source from the regenerated xml.
	 * 
	 * @param file the xml file
	 * 
	 * @return Source
	 */
	private Source getNewStreamSource(File file)
	{
		String xml;
		try
		{
			xml = readFile(file).toString();
		}
		catch (IOException e)
		{
			setErrorMessage("IOException: " + e.getLocalizedMessage());
			return null;
		}

		// Parsing and re-serializing can yield XML that differs from the file text. That is what
		// gives the second validation a chance to pass.
		TAL talPsdz = new TAL();
		talPsdz.parseXML(xml);
		xml = talPsdz.getAsXML();

		return new StreamSource(new StringReader(xml));
	}

	/**
	 * Creates a Validator object based on the supplied xsd file.
	 * 
	 * @return Validator
	 */
	private Validator createValidator()
	{
		SchemaFactory schemaFactory =
		        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		Schema schema;

		try
		{
			schema = schemaFactory.newSchema(schemaFile);
		}
		catch (SAXException e1)
		{
			// A schema that fails to load leaves no validator; doValidation reports this on each
			// call.
			return null;
		}

		Validator tmpValidator = schema.newValidator();
		try
		{
			// block external entities and schemas referenced by validated files
			tmpValidator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			tmpValidator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
		}
		catch (SAXException e)
		{
			// properties not supported by this implementation
		}
		return tmpValidator;
	}


	/**
	 * Read the provided file.
	 * 
	 * @param file the file to read
	 * 
	 * @return StringBuffer
	 * @throws IOException if the file is missing or cannot be read
	 */
	private StringBuffer readFile(File file) throws IOException
	{
		// Unchecked, so the IOException handler in getNewStreamSource does not catch it.
		if (file == null)
		{
			throw new IllegalArgumentException(
			        "Parameter is missing (filePar=null)!");

		}

		// Missing paths and directories both fail here.
		if (!file.isFile())
		{
			throw new IOException("\"" + file.getAbsolutePath()
			        + "\" is no file!");
		}

		StringBuffer buff = new StringBuffer();
		// FileReader decodes with the platform default charset.
		Reader reader = new BufferedReader(new FileReader(file));
		// One-character buffer: append(chars) adds the whole array, which is correct only because
		// the array size is 1. A larger buffer must append only iCharsRead characters.
		char chars[] = new char[1];
		int iCharsRead = 0;

		try
		{
			iCharsRead = reader.read(chars);
			while (iCharsRead != -1)
			{
				buff.append(chars);
				iCharsRead = reader.read(chars);
			}
			// The finally block closes the reader again; a second close of a reader has no effect.
			reader.close();
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e1)
				{
					// nothing to do here
				}
			}
		}

		return buff;
	}

}
