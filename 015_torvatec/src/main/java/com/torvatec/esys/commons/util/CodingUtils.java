package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysRuntimeException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.base.caf.Caf;
import com.torvatec.esys.domain.coding.Fdl2Logic;
import com.torvatec.esys.domain.coding.FdlLogic;
import com.torvatec.esys.domain.coding.Fwl;
import com.torvatec.esys.domain.coding.Fwl2;
import com.torvatec.esys.domain.coding.IFwl;
import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Provides utility functions regarding NCDs and CAFDs.
 * 
 * 
 */
public class CodingUtils {

	/**
	 * CafContentHandler reads attributes only from an element with this namespace and the local
	 * name below.
	 */
	private static final String CAF_NS = "http://torvatec.com/2005/psdz.data.caf";

	/**
	 * The local name of the CAF root element.
	 */
	private static final String CAF_ROOT_LN = "caf";

	/**
	 * Get the namespace property of the CAF xml data.
	 * 
	 * @return CAF namespace
	 */
	public static String getCafNamespaceURI() {
		return CAF_NS;
	}

	/**
	 * Get the local name of the root element of the CAFD xml file.
	 * 
	 * @return The local part of the xml document root element
	 */
	public static String getCafRootLocalPart() {
		return CAF_ROOT_LN;
	}

	/**
	 * Logger instance
	 */
	private static Logger logger = Logger.getLogger(CodingUtils.class);

	/**
	 * Make constructor private (utility class)
	 */
	private CodingUtils() {
	};

	/**
	 * Converts the provided NCD to its String representation depending on the required coding version.
	 * 
	 * @param ncd
	 *            The {@link NCD} which should be transferred to string
	 * @param version
	 *            Specifies which coding version is required for the output
	 * @return a {@link String} repesentation of ncd depending on the coding version
	 * @throws EsysException
	 *             If an error occurs on converting ncd with PSdZ
	 * @throws IllegalArgumentException
	 *             If ncd is null or coding version is null or not available
	 */
	public static String convertNCDtoString(NCD ncd, CodingVersion version) throws EsysException {
		String result;
		if (ncd == null) {
			throw new IllegalArgumentException(
					"The parameter ncd must not be null.");
		}
		if (version == null) {
			throw new IllegalArgumentException(
					"The parameter version must not be null.");
		}
		// CODING_UNKNOWN and any other value are rejected.
		if (version == CodingVersion.CODING_1) {
			result = ncd.getAsMotorolaSString();
		} else if (version == CodingVersion.CODING_2) {
			result = Psdz.getInstance().getAsCoding2Xml(ncd);
		} else {
			throw new IllegalArgumentException("Coding Version not available.");
		}
		return result;
	}

	/**
	 * Gets the coding version from the CAFD file of the provided NCD file.
	 * 
	 * @param ncdFile
	 *            The {@link File} containing an NCD
	 * @return The {@link CodingVersion} of the CAFD file depending on the NCD file.
	 * @throws EsysException
	 *             If the name of the NCD file is not valid or no CAFD file exists for its SGBMID.
	 * @throws IllegalArgumentException
	 *             If ncdFile is null.
	 */
	public static CodingVersion getCodingVersionFromNcdFile(File ncdFile)
			throws EsysException {
		if (ncdFile == null) {
			throw new IllegalArgumentException(
					"The parameter ncdFile must not be null.");
		}
		// The SGBMID comes from the file name only; the file content is not read.
		SGBMID sgbmid = parseNcdFileName(ncdFile.getName());
		// Checked before the CAF path is built, so a missing CAFD gives C012 and not a parse
		// error.
		if (!Psdz.getInstance().existsFileForSGBMID(sgbmid)) {
			throw new EsysAppException("C012", sgbmid.toString());
		}

		File dir = new File(PropertyManager.getProperty("Path.Home"));
		dir = new File(dir, "psdzdata/swe/cafd");

		// Resolves to <Path.Home>/psdzdata/swe/cafd/<name>, with the name in lower case.
		File cafFile = new File(dir, DomainUtils.buildSgbmidFileNamePsdz(
				sgbmid, "caf").toLowerCase());

		return getCodingVersionFromCafFile(cafFile);
	}

	/**
	 * Gets the coding version of the provided NCD
	 * 
	 * @param ncd
	 *            The {@link NCD} for getting the coding version
	 * @return The corresponding {@link CodingVersion}
	 * @throws IllegalArgumentException
	 *             If ncd is null.
	 */
	public static CodingVersion getCodingVersionFromNCD(NCD ncd) {
		if (ncd == null) {
			throw new IllegalArgumentException(
					"The parameter ncd must not be null.");
		}

		String content = ncd.getAsMotorolaSString();

		// A non-empty Motorola S-record string means coding 1; a null or empty one means coding 2.
		// CODING_UNKNOWN is never returned.
		if (content != null && content.length() > 0) {
			return CodingVersion.CODING_1;
		} else {
			return CodingVersion.CODING_2;
		}

	}

	public enum CodingVersion {
		CODING_1("Coding 1.0"), CODING_2("Coding 2.0"), CODING_UNKNOWN(
				"Coding undefined");

		private String version;

		CodingVersion(String version) {
			this.version = version;
		}

		public String getVersion() {
			return version;
		}
	}

	/**
	 * Gets the coding version from the provided CAF file.
	 * 
	 * @param cafFile
	 *            The {@link File} containing the caf data
	 * @return The {@link CodingVersion} belonging to the data of the CAFD file.
	 * @throws IllegalArgumentException
	 *             If cafFile is null
	 */
	public static CodingVersion getCodingVersionFromCafFile(File cafFile)
			throws EsysException {
		final String CODING_VERSION_1_PREFIX = "01.";
		final String CODING_VERSION_2_PREFIX = "02.";
		if (cafFile == null) {
			throw new IllegalArgumentException(
					"The parameter cafFile must not be null.");
		}

		String version = getCafVersion(cafFile);

		// Prefix match on the version attribute, e.g. "02.05.00" gives CODING_2. "undefined" and
		// any other prefix throw C468.
		if (version.startsWith(CODING_VERSION_1_PREFIX)) {
			return CodingVersion.CODING_1;
		} else if (version.startsWith(CODING_VERSION_2_PREFIX)) {
			return CodingVersion.CODING_2;
		} else {
			throw new EsysException("C468");
		}
	}

	/**
	 * Writes the NCD object to the selected file in the correct ncd format.
	 * 
	 * @param monitor
	 * @param fileNcd
	 * @param ncd
	 * @throws IllegalArgumentException
	 *             if a parameter value is null
	 * @throws PsdzException
	 * @throws EsysException
	 */
	public static final void writeNcd(IProgressMonitor monitor, File fileNcd,
			NCD ncd) throws PsdzException, EsysException {

		PrintWriter pw = null;
		try {

			// Opening truncates an existing file before the NCD is converted, so a failed
			// conversion leaves it empty.
			pw = new PrintWriter(new FileOutputStream(fileNcd));

			final CodingVersion version = getCodingVersionFromNCD(ncd);

			final String content = convertNCDtoString(ncd, version);

			// PrintWriter does not throw on write errors, so its error flag is checked.
			pw.write(content);
			if (pw.checkError()) {
				if (null != monitor) {
					monitor.addReport(fileNcd.getName()
							+ ".ncd not generated", 2);
					monitor.incrementErrorNumber();
				}
				throw new EsysException("C081", new Object[] { fileNcd.getAbsolutePath() });
			}
			if (null != monitor) {
				monitor.addReport(fileNcd.getName() + " generated");
			}
			if (logger.isEnabledFor(Log.DEBUG)) {
				logger.log(Log.DEBUG, fileNcd.getName() + " erzeugt");
			}

		} catch (FileNotFoundException ex) {
			if (null != monitor) {
				monitor.addReport(fileNcd.getName()
						+ ".ncd not generated", 2);
				monitor.incrementErrorNumber();
			}
			// The failure is reported to the monitor with severity 2 and counted as an error
			// before it is rethrown.
			throw new EsysException("C081", new Object[] { fileNcd.getAbsolutePath() }, ex);

		} finally {
			if (null != pw) {
				pw.close();
			}
		}

	}

	/**
	 * Generates the fdl depending on the type of the provided NCD.
	 * 
	 * @param ncd
	 *            The {@link NCD} for the generation.
	 * @return The {@link FDL} generated by PSdZ
	 * @throws EsysException
	 *             If the generation fails
	 */
	public static final FDL generateFdlFromNCD(NCD ncd, SGBMID sgbmId)
			throws EsysException {

		return Psdz.getInstance().generateFDL(ncd, sgbmId);
	}

	/**
	 * Parses the filename of the provided NCD file to get the SGBM id.
	 * 
	 * @param fileName
	 *            The filename containing the SGBMID
	 * @return The SGBMId contained in the filename
	 * @throws EsysException
	 *             If the filename does not fulfil the expected pattern "CAFD_xxxxxxxx_*.ncd"
	 */
	public static SGBMID parseNcdFileName(String fileName) throws EsysException {

		// The whole name must match, but any text may surround the id, e.g.
		// "x_CAFD_0000ABCD_001_002_003.ncd" gives "CAFD_0000ABCD_001_002_003". Both prefix cases
		// are accepted; the extension is not checked.
		String pattern = ".*((?:CAFD|cafd)_[0-9,A-F,a-f]{8}(?:_[0-9]{3}){3}).*";

		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(fileName);

		if (!m.matches()) {
			throw new EsysAppException("C011", fileName);
		}

		return DomainUtils.createSGBMID(m.group(1));
	}

	/**
	 * Parses a CAF file and returns its version.
	 * 
	 * @param cafFile
	 *            The {@link File} containing the caf data
	 * @return The <code>String</code> representation of the CAF version or <code>VERSION_UNDEFINED</code> if the version could not be retrieved.
	 * @throws IllegalArgumentException
	 *             If parameter is <code>null</code>
	 */
	public static String getCafVersion(File cafFile) throws EsysException {

		// Gets the content Handler
		CafContentHandler cafEncryptredHandler = new CafContentHandler();

		// Parses the Caf-File
		SAXParser saxParser;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Required because the handler compares the namespace URI and the local name.
			factory.setNamespaceAware(true);
			factory.setValidating(false);
			// No resolving of external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			saxParser = factory.newSAXParser();
		} catch (Exception ex) {
			// Also reached when the parser does not support one of the features above.
			throw new EsysRuntimeException("C007", null, ex);
		}
		try {
			saxParser.parse(cafFile, cafEncryptredHandler);
		} catch (Exception ex) {
			// Any read or parse failure, including recoverable errors the handler rethrows,
			// becomes C010 with the path.
			throw new DAException("C010", new Object[] { cafFile
					.getAbsolutePath() }, ex);
		}

		// "undefined" when no matching CAF element was found or it had no version attribute.
		return cafEncryptredHandler.getVersion();
	}

	/**
	 * Checks if the selected CAFD-File is encrypted.
	 * 
	 * @param caf
	 * @return boolean
	 * @throws IllegalArgumentException
	 *             If parameter value is <code>null</code>
	 */
	public static boolean isEncrypted(File caf) throws DAException {

		// Gets the content Handler
		CafContentHandler cafEncryptredHandler = new CafContentHandler();

		// Parses the Caf-File
		SAXParser saxParser;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setValidating(false);
			// No resolving of external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			saxParser = factory.newSAXParser();
		} catch (Exception ex) {
			throw new EsysRuntimeException("C007", null, ex);
		}
		try {
			saxParser.parse(caf, cafEncryptredHandler);
		} catch (Exception ex) {
			throw new DAException("C010", new Object[] { caf.getAbsolutePath() },
					ex);
		}

		// false when no matching CAF element was found.
		return cafEncryptredHandler.isEncrypted();
	}

	/**
	 * Content handler to check in the root element of the caf file if it is encrypted or not.
	 * 
	 */
	private static class CafContentHandler extends DefaultHandler {

		private final String CAF_ROOT_ATTR_ISENCRYPTED = "isEncrypted";
		private final String CAF_ROOT_ATTR_VERSION = "version";

		private final String VERSION_UNDEFINED = "undefined";

		private boolean encrypted;
		private String version;

		/**
		 * {@inheritDoc}
		 */
		@SuppressWarnings("unused")
		@Override
		public void startDocument() throws SAXException {
			// Reset for each document, so values never carry over from an earlier parse.
			this.encrypted = false;
			this.version = VERSION_UNDEFINED;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		@SuppressWarnings("unused")
		public void error(SAXParseException e) throws SAXException {
			// Makes recoverable parse errors fail the parse.
			throw e;
		}

		/**
		 * {@inheritDoc}
		 */
		@SuppressWarnings("unused")
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// Every element with this name and namespace is checked; a later one overwrites the
			// version.
			if (getCafRootLocalPart().equals(localName)
					&& getCafNamespaceURI().equals(uri)) {
				// is the document root named as expected, check the attributes
				String isEncrypted = attributes
						.getValue(CAF_ROOT_ATTR_ISENCRYPTED);
				// Accepts both true forms of xs:boolean. Any other value, or a missing attribute,
				// leaves the flag false.
				if ("true".equals(isEncrypted) || "1".equals(isEncrypted)) {
					encrypted = true;
				}

				// Read the version
				version = attributes.getValue(CAF_ROOT_ATTR_VERSION);
			}
		}

		/**
		 * Getter to get the information about the <code>isEncrypted</code> property set in CAF file.
		 * 
		 * @return <code>true</code> if the CAF file has set the encrypted property, <code>false</code> otherwise
		 */
		protected final boolean isEncrypted() {
			return this.encrypted;
		}

		/**
		 * Getter to get the information about the CAF version attribute.
		 * 
		 * @return The version attribute of the CAF element or <code>VERSION_UNDEFINED</code> in case the CAF document could not be parsed to get this
		 *         information.
		 */
		protected final String getVersion() {
			if (this.version == null) {
				return this.VERSION_UNDEFINED;
			} else {
				return this.version;
			}
		}
	}

	/**
	 * Saves an Fwl object into a file.
	 * 
	 * @param fwl
	 *            The {@link IFwl} object
	 * @param file
	 *            The file to write the file content of the fwl
	 * @throws EsysException
	 *             if there is an file i/o error
	 */
	public static void saveFwl(IFwl fwl, File file) throws EsysException {
		// Only Fwl and Fwl2 are accepted; null and other IFwl types are rejected.
		if (fwl == null || !(fwl instanceof Fwl || fwl instanceof Fwl2)) {
			throw new IllegalArgumentException("Wrong parameter! no Fwl object: "
					+ fwl);
		}

		try {
			// Written in ISO-8859-1.
			FileUtils.saveFile(file, fwl.getFwl(), "ISO-8859-1");
		} catch (IOException e) {
			throw new EsysException("C013", new Object[] { file
					.getAbsolutePath() }, e);
		}
	}

	/**
	 * Saves a Fwl object corresponding to the provided ncd into a file.
	 * 
	 * @param ncd
	 *            The {@link NCD} for finding the corresponding Fwl to store into the file
	 * @param file
	 *            The file
	 * @throws EsysException
	 *             Encapsulate exception in case of problems while generating FDL from NCD
	 * @throws IllegalArgumentException
	 *             in case of null parameter values
	 */
	public static void saveFwl(NCD ncd, SGBMID sgbmid, File file)
			throws EsysException {

		if (ncd == null || sgbmid == null) {
			throw new IllegalArgumentException("Parameter missing!");
		}
		// NCD zu FDL
		final String fdlString = generateFdlFromNCD(ncd, sgbmid).getAsXML();

		// The FDL is generated first; the coding version of the NCD then picks which logic parses
		// that XML.
		final CodingVersion version = getCodingVersionFromNCD(ncd);

		if (version == CodingVersion.CODING_1) {
			// FDL Coding 1 type

			final FdlLogic fdlLogic = new FdlLogic();
			final Caf caf1 = (Caf) fdlLogic.open(fdlString);

			// Caf1 zu Fwl1
			saveFwl(new Fwl(caf1), file);

		} else if (version == CodingVersion.CODING_2) {
			// FDL Coding 2 type
			final Fdl2Logic fdl2Logic = new Fdl2Logic();
			final com.torvatec.esys.domain.jaxb.caf2.Caf caf2 = (com.torvatec.esys.domain.jaxb.caf2.Caf) fdl2Logic
					.open(fdlString);

			// Caf2 zu Fwl2
			saveFwl(new Fwl2(caf2), file);
		} else {
			throw new IllegalArgumentException(
					"Coding Version not available.");
		}
	}
}
