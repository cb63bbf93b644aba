package com.torvatec.est.cm.core;

import com.torvatec.est.cm.exception.EstCmDocumentCorruptException;
import com.torvatec.est.cm.exception.EstCmEstInvalidException;
import com.torvatec.est.cm.exception.EstCmEstNotExistsException;
import com.torvatec.est.cm.exception.EstCmEstNotReadableException;
import com.torvatec.est.cm.exception.EstCmException;
import com.torvatec.est.cm.exception.EstCmInvalidParameterException;
import com.torvatec.est.cm.util.EstCmUtils;

import iaik.utils.Base64Exception;
import iaik.utils.Util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * This class parses an encrypted smart token (EST) file.
 */
public final class EstParser {
	private transient EstCmUsage myESTUsage; // contains all user information that are needed to use the tool for en/decryption etc.
	private transient EstCmContainer myESTContainer;
	/**
	 * Set true only as the last step of parseESTFile, so a file that fails partway never counts as
	 * valid.
	 */
	private transient boolean boolParserValid;      // indicates whether the parser could read the encrypted smart token or not

	/**
	 * Keeps instances from being created without a file.
	 */
	@SuppressWarnings("unused")
	private EstParser () {
	}

	/**
	 * Constructor with parameter to set the encrypted smart token file.
	 * On construct we try to parse the token.
	 * @param objESTFile contains the encrypted smart token file
	 * @throws EstCmException
	 */
	public EstParser (File objESTFile) throws EstCmException {
		myESTUsage = new EstCmUsage();
		myESTContainer = new EstCmContainer();

		setInvalidity();

		if (objESTFile == null) {
			throw new EstCmInvalidParameterException("NULL arguments aren't allowed!");
		}

		if (!objESTFile.exists()) {
			throw new EstCmEstNotExistsException("EST path invalid; file not found: " + objESTFile.getAbsolutePath());
		}
		else if (!objESTFile.isFile()) {
			throw new EstCmEstNotExistsException("EST path invalid; file object points to directory: " + objESTFile.getAbsolutePath());
		}

		parseESTFile(objESTFile);
	}

	/**
	 * Getter for all different user types which are possible in an encrypted smart token like name and role
	 * Please parse the encrypted smart token file to the parser on construction.
	 * @return object of the EstCmUsage class
	 * @throws EstCmEstInvalidException
	 */
	EstCmUsage getEstUsage() throws EstCmEstInvalidException {
		// Both getters throw until parsing has succeeded, and again after setInvalidity.
		if (!isEstValid()) {
			throw new EstCmEstInvalidException("EST isn't parsed successfulor was released.");
		}

		return myESTUsage;
	}

	EstCmContainer getEstContainer() throws EstCmEstInvalidException {
		if (!isEstValid()) {
			throw new EstCmEstInvalidException("EST isn't parsed successfulor was released.");
		}

		return myESTContainer;
	}

	/**
	 * This method returns the following:<p>
	 * TRUE = if the parser could parse the encrypted smart token successfully with no errors<p>
	 * FALSE = if there was an error during load of the smart token file or the token was invalidated
	 * @return TRUE or FALSE
	 */
	boolean isEstValid() {
		return boolParserValid;
	}

	/**
	 * This method makes the current token invalid.
	 */
	final void setInvalidity() {
		boolParserValid = false;
	}

	/**
	 * This method validates the EST file against its schema, reads the plain user name, role and validity period
	 * and stores the base64 decoded EST token.
	 * @param objESTFile contains the EST file
	 * @throws EstCmException if the file can't be read or is corrupt
	 */
	private void parseESTFile(File objESTFile) throws EstCmException {
		// description of local variables of this method
		Document doc;
		String strUser;
		String strRole;
		String strUntil;
		String strNotBefore;
		String strSignedEST = null;
		byte[] bytESTEncoded;

		Node objNodeName;
		Node objNodeRole;
		Node objNodeEST;

		SimpleDateFormat myDatePars;

		// The schema is loaded from the context class path, not from disk. The file is validated
		// against it first and then parsed again into a DOM.
		String strXMLSchemaXSD = "EST_V1.4.xsd";

		try {
			DocumentBuilderFactory dbfValidator = DocumentBuilderFactory.newInstance();
			// Rejecting DOCTYPE declarations keeps the DOM parse from expanding entities or
			// loading external DTDs.
			dbfValidator.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

			SchemaFactory factory = SchemaFactory.newDefaultInstance(); // the JDK's own, which knows the access properties
			Schema schema = factory.newSchema(new StreamSource(Thread.currentThread()
					.getContextClassLoader().getResourceAsStream(strXMLSchemaXSD)));
			Validator validator = schema.newValidator();
			// Empty access lists stop the validator from loading external DTDs or schemas
			// referenced by the file.
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
			validator.validate(new StreamSource(objESTFile));

			DocumentBuilder db = dbfValidator.newDocumentBuilder();
			doc = db.parse(objESTFile);
		}
		catch (SAXException e1) {
			// Schema violations arrive as SAXException and are reported as a corrupt document.
			// Read errors are reported as not readable.
			throw new EstCmDocumentCorruptException("SAXError during parsing <" + e1.getMessage() + ">");
		}
		catch (ParserConfigurationException e2) {
			throw new EstCmException("XML parser problem <" + e2.getMessage() + ">");
		}
		catch (IOException e3) {
			throw new EstCmEstNotReadableException("IOError during parsing <" + e3.getMessage() + ">");
		}

		// Get element from document
		objNodeName = doc.getElementsByTagName("Name").item(0);
		// item(0) takes only the first occurrence of each tag; null means the tag is absent.
		objNodeRole = doc.getElementsByTagName("Role").item(0);
		objNodeEST = doc.getElementsByTagName("EST").item(0);

		if (objNodeName == null) {
			throw new EstCmDocumentCorruptException("Error parsing tag <Name>.");
		}
		else if (objNodeRole == null) {
			throw new EstCmDocumentCorruptException("Error parsing tag <Role>.");
		}
		else if (objNodeEST == null) {
			throw new EstCmDocumentCorruptException("Error parsing tag <EST>.");
		}
		else if (objNodeName.getFirstChild() == null) {
			throw new EstCmDocumentCorruptException("Tag <Name> empty!");
		}
		else if (objNodeName.getFirstChild().getNodeValue() == null ||
				objNodeName.getFirstChild().getNodeValue().trim().length() == 0) {
			throw new EstCmDocumentCorruptException("Tag <Name> empty!");
		}
		else if (objNodeRole.getFirstChild() == null) {
			throw new EstCmDocumentCorruptException("Tag <Role> empty!");
		}
		else if (objNodeRole.getFirstChild().getNodeValue() == null ||
				objNodeRole.getFirstChild().getNodeValue().trim().length() == 0) {
			throw new EstCmDocumentCorruptException("Tag <Role> empty!");
		}
		else if (objNodeEST.getFirstChild() == null) {
			throw new EstCmDocumentCorruptException("Tag <EST> empty!");
		}
		else if (objNodeEST.getFirstChild().getNodeValue() == null ||
				objNodeEST.getFirstChild().getNodeValue().trim().length() == 0) {
			throw new EstCmDocumentCorruptException("Tag <EST> empty!");
		}

		// get time of document state
		strNotBefore = objNodeEST.getAttributes().getNamedItem("NotValidBefore").getNodeValue();
		strUntil = objNodeEST.getAttributes().getNamedItem("NotValidAfter").getNodeValue();
		// Empty attribute values are rejected before any date parsing.
		if (strNotBefore == null || strNotBefore.length() == 0) {
			throw new EstCmDocumentCorruptException("Error parsing attribute 'NotValidBefore'.");
		}
		else if (strUntil == null || strUntil.length() == 0) {
			throw new EstCmDocumentCorruptException("Error parsing attribute 'NotValidAfter'.");
		}

		// get User and Role; unencrypted
		strUser = objNodeName.getFirstChild().getNodeValue();
		// Name and role are stored as read, untrimmed, for later comparison with the token's own
		// values.
		myESTUsage.setPlainUserName(strUser);
		strRole = objNodeRole.getFirstChild().getNodeValue();
		myESTUsage.setPlainUserRole(strRole);

		// parse start and end date
		myDatePars = new SimpleDateFormat("yyyy-MM-dd");
		// Dates in yyyy-MM-dd form become midnight at the start of that day in the container's CET
		// zone. The format is lenient by default, so an out-of-range month or day rolls over
		// instead of failing, and text after the date is ignored.
		myDatePars.setTimeZone(TimeZone.getTimeZone(myESTContainer.getCETtimeZone().getID()));

		try {
			myESTContainer.setPlainBeginValidity(myDatePars.parse(strNotBefore));
		}
		catch (Exception e4) {
			throw new EstCmDocumentCorruptException("Date format of <NotValidBefore> not correct!");
		}

		try {
			myESTContainer.setPlainEndValidity(myDatePars.parse(strUntil));
		}
		catch (Exception e5) {
			throw new EstCmDocumentCorruptException("Date format of <NotValidAfter> not correct!");
		}

		// get encrypted EST
		strSignedEST = objNodeEST.getFirstChild().getNodeValue();

		// normalize the whitespace of the encrypted string (EST)
		strSignedEST = EstCmUtils.fullTrim(strSignedEST);

		// A decoding failure marks the document corrupt. The decoded bytes are stored, not the
		// base64 text.
		try {
			bytESTEncoded = Util.Base64Decode(strSignedEST.getBytes());
		}
		catch (Base64Exception ex) {
			throw new EstCmDocumentCorruptException("Error during base64 decoding of EST token!");
		}

		myESTContainer.setESTToken(bytESTEncoded);
		// The absolute path is stored so later use does not depend on the working directory.
		myESTContainer.setESTPath(objESTFile.getAbsolutePath());

		// the file was loaded successfully
		boolParserValid = true;
	}
}
