package com.torvatec.esys.domain.coding;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysRuntimeException;
import com.torvatec.esys.commons.format.VinlongFormat;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.sun.xml.bind.marshaller.NamespacePrefixMapper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * CAF/NCD Helper Methods
 */
public class CodingUtils {

	/**
	 * Matched exactly by CafContentHandler when reading and mapped to the default prefix by
	 * Caf1PrefixMapper when writing, so a change affects both.
	 */
	private static final String CAF_NS = "http://torvatec.com/2005/psdz.data.caf";

	private static final String CAF_ROOT_LN = "caf";

	private static Logger logger = Logger.getLogger(CodingUtils.class);

	private CodingUtils() {
		// private constructor to satisfy squid
	}

	/**
	 * Get correct CAF namespace URI
	 */
	public static String getCafNamespaceURI() {
		return CAF_NS;
	}

	/**
	 * Get CAF Root Local Part
	 */
	public static String getCafRootLocalPart() {
		return CAF_ROOT_LN;
	}

	/**
	 * Parses the whole file. A missing version attribute becomes "undefined", which
	 * getCodingVersion rejects with C468.
	 */
	public static CodingVersion getCodingVersionFromCafFile(File caf) throws EsysException {
		EsysPreconditions.nonNull(caf);
		return getCodingVersion(getCafVersion(caf));
	}

	public static CodingVersion getCodingVersion(String cafVersion) throws EsysException {
		EsysPreconditions.nonNull(cafVersion);

		// Only the major prefix counts: "02.05.00" gives CODING_2. "2.05" or "undefined" matches
		// nothing and throws, so CODING_UNKNOWN is never returned here.
		String CODING_VERSION_1_PREFIX = "01.";
		String CODING_VERSION_2_PREFIX = "02.";
		String CODING_VERSION_3_PREFIX = "03.";

		if (cafVersion.startsWith(CODING_VERSION_1_PREFIX))
			return CodingVersion.CODING_1;
		if (cafVersion.startsWith(CODING_VERSION_2_PREFIX))
			return CodingVersion.CODING_2;
		if (cafVersion.startsWith(CODING_VERSION_3_PREFIX))
			return CodingVersion.CODING_3;

		throw new EsysException("C468");
	}

	public static File getCafFileFromSgbmid(SGBMID sgbmid) {
		File cafdDir = new File(PropertyManager.getProperty("Path.PsdzHome"));
		cafdDir = new File(cafdDir, "psdzdata/swe/cafd");
		// Resolves to <Path.PsdzHome>/psdzdata/swe/cafd/<lowercased name>. The file is not checked
		// for existence.
		final File cafdFile = new File(cafdDir, DomainUtils.buildSgbmidFileNamePsdz(sgbmid, "caf").toLowerCase());
		return cafdFile;
	}

	/**
	 * Build NCD path with directory, vin, cafId and bootloaderId
	 *
	 * @param directory
	 * @param vin
	 * @param cafdSgbmId
	 * @param bootloaderSgbmId
	 * @return path
	 * @throws EsysException
	 */
	public static String buildNCDPath(File directory, VIN vin, SGBMID cafdSgbmId, SGBMID bootloaderSgbmId)
			throws EsysException {
		StringBuilder path = new StringBuilder();
		try {
			// The canonical path resolves "." and ".." segments. The result has the form
			// <dir>/<vin>/<ncd file name>.
			path.append(directory.getCanonicalPath());
			path.append(File.separator);
			path.append(vin);
			path.append(File.separator);
			path.append(buildNCDFileName(cafdSgbmId, bootloaderSgbmId));
		} catch (IOException e) {
			// The IOException is not attached; only the NCD file name goes into C357.
			throw new EsysException("C357", new Object[] { buildNCDFileName(cafdSgbmId, bootloaderSgbmId) });
		}
		return path.toString();
	}

	/**
	 * Build NCD filename with cafId and bootloaderId
	 *
	 * @param cafdSgbmId
	 * @param bootloaderSgbmId
	 * @return the NCD file name
	 */
	public static String buildNCDFileName(SGBMID cafdSgbmId, SGBMID bootloaderSgbmId) {
		StringBuilder path = new StringBuilder();
		String extension = "caf";
		// The lowercased bootloader id comes first. The first four characters of the CAFD file
		// name are dropped, and ".ncd" is appended.
		path.append(bootloaderSgbmId.getID().toLowerCase());
		path.append(cafdSgbmId.toFileName(extension).substring(4));
		path.append(".ncd");

		return path.toString();
	}

	/**
	 * Get CAFDVersion via CAF
	 */
	public static String getCafVersion(File caf) throws EsysException {

		final CafContentHandler cafEncryptredHandler = new CafContentHandler();
		final SAXParser saxParser;
		try {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			// Needed because the handler matches uri plus localName. Without namespace awareness
			// the root element would never be recognized.
			factory.setNamespaceAware(true);
			factory.setValidating(false);
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxParser = factory.newSAXParser();
		} catch (Exception ex) {
			// Parser setup failures are runtime errors. Parse failures become DAException carrying
			// the file path.
			throw new EsysRuntimeException("C007", null, ex);
		}

		try {
			saxParser.parse(caf, cafEncryptredHandler);
		} catch (Exception ex) {
			throw new DAException("C010", new Object[] { caf.getAbsolutePath() }, ex);
		}

		return cafEncryptredHandler.getVersion();
	}

	/**
	 * get Encrypted
	 */
	public static boolean isEncrypted(File caf) throws DAException {
		// Same setup as getCafVersion. Each call parses the file again.
		final CafContentHandler cafEncryptredHandler = new CafContentHandler();
		final SAXParser saxParser;
		try {
			final SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setValidating(false);
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxParser = factory.newSAXParser();
		} catch (Exception ex) {
			throw new EsysRuntimeException("C007", null, ex);
		}

		try {
			saxParser.parse(caf, cafEncryptredHandler);
		} catch (Exception ex) {
			throw new DAException("C010", new Object[] { caf.getAbsolutePath() }, ex);
		}

		return cafEncryptredHandler.isEncrypted();
	}

	/**
	 * Get SGBMID with FWL file
	 *
	 * @param file
	 * @return sgbmid
	 */

	public static SGBMID getSgbmidFromFwl(File file) throws EsysException {
		List<String> content = null;
		try {
			content = EsysFileUtils.readFileIntoList(file);
		} catch (Exception e) {
			throw new EsysException("C906", new Object[] { file.getAbsolutePath() }, e);
		}
		// Only the first line is used. An empty file gives C907.
		if (content == null || content.isEmpty()) {
			throw new EsysException("C907", new Object[] { file.getAbsolutePath() });
		}
		return getSgbmidFromString(content.get(0));
	}

	/**
	 * Split string to get cafId.
	 *
	 * @param string
	 * @return SGBMID
	 */

	private static SGBMID getSgbmidFromString(String string) throws EsysException {
		try {
			// Whitespace is removed, then the text after the first ':' is taken: "cafd : AB_1"
			// gives "AB_1". Text after a second ':' is dropped. A line without ':' ends in C908.
			String firstLine = string.replaceAll("\\s+", "");
			String[] cafString = firstLine.split(":");
			String cafId = cafString[1];
			return SGBMID.fromFileName(cafId);
		} catch (Exception e) {
			throw new EsysException("C908", new Object[] { string }, e);
		}
	}

	/**
	 * Get SgbmId from cafId.
	 *
	 * @param cafId
	 */
	public static SGBMID getSgbmIdFromCafId(byte[] cafId) {
		return SGBMID.valueOf(cafId);
	}

	static String getFileContentAsString(File file) throws IOException {
		// Decoded with the platform default charset.
		return new String(Files.readAllBytes(file.toPath()));
	}

	public static String getShortVinFromVIN(VIN vin) {
		EsysPreconditions.nonNull(vin);
		String longVin = vin.getVIN();
		// Returns the last 7 characters, e.g. positions 10 to 16 of a 17-character VIN. A shorter
		// string throws StringIndexOutOfBoundsException.
		return longVin.substring(longVin.length() - 7);
	}

	public static void verifyLongVinFormat(String vinAsString) throws EsysException {
		VinlongFormat format = new VinlongFormat();
		String vinPattern = format.getPattern();
		// String.matches requires the whole string to match the pattern.
		if (!vinAsString.matches(vinPattern)) {
			throw new EsysException("G085", new Object[] { vinAsString, vinPattern });
		}
	}

	/**
	 * A SAX content handler for CAF version and encryption status.
	 *
	 */
	private static class CafContentHandler extends DefaultHandler {
		/**
		 * CAF root tag attribute "version".
		 */
		private static final String CAF_ROOT_ATTR_VERSION = "version";

		/**
		 * CAF root tag attribute "isEncrypted".
		 */
		private static final String CAF_ROOT_ATTR_ISENCRYPTED = "isEncrypted";

		/**
		 * CAF version could not be read.
		 */
		private static final String VERSION_UNDEFINED = "undefined";

		private boolean encrypted;

		private String version;

		@Override
		public void startDocument() throws SAXException {
			// State is reset at each document start, so a handler that gets reused keeps no
			// earlier values.
			encrypted = false;
			version = VERSION_UNDEFINED;
		}

		@Override
		public void error(SAXParseException exception) throws SAXException {
			// Recoverable parse errors become fatal, which DefaultHandler would otherwise ignore.
			throw exception;
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException {
			if (CAF_ROOT_LN.equals(localName) && getCafNamespaceURI().equals(uri)) {
				String value = attributes.getValue(CAF_ROOT_ATTR_ISENCRYPTED);
				// Only exactly "true" or "1" set the flag. "TRUE" does not, and the flag is never
				// cleared within a document.
				if (value != null && (value.equals("true") || value.equals("1"))) {
					encrypted = true;
				}

				// A missing attribute stores null, which getVersion reports as "undefined".
				version = attributes.getValue(CAF_ROOT_ATTR_VERSION);
			}
		}

		/**
		 * Is CAF encrypted.
		 *
		 * @return <i>true</i> - if encrypted
		 */
		protected final boolean isEncrypted() {
			return encrypted;
		}

		/**
		 * Get CAF version.
		 *
		 * @return the version
		 */
		protected final String getVersion() {
			if (version == null) {
				return VERSION_UNDEFINED;
			}

			return version;
		}

	}

	/**
	 * Prefix mapper for Caf serialization with empty default namespace (xmlns) and
	 * xmlns:ns1 for XML Signature element (if present)
	 *
	 */
	public static class Caf1PrefixMapper extends NamespacePrefixMapper {
		/**
		 * Returns a preferred prefix for the given namespace URI.
		 *
		 * @param uri          the namespace URI for which the prefix needs to be found.
		 *                     Never be null. "" is used to denote the default
		 *                     namespace.
		 * @param suggestion   a suggested prefix. denotes ""(default namespace)
		 * @param requirePrefix If this method is expected to return non-empty prefix.
		 *                     When this flag is true, it is the caller's
		 *                     responsibility to ensure that suggestion is not "".
		 * @return null if there's no prefered prefix and the JAXB RI automatically
		 *         assign one. Otherwise the system may produce a bogus namespace
		 *         declaration like 'xmlns=""'. When the return value is not null,
		 *         the underlying system will guarantee that the specified prefix is
		 *         mapped to the specified namespace URI (see
		 *         {@link NamespaceContext#getNamespaceURI(String)}), unless the
		 *         prefix is "".
		 */
		@Override
		public String getPreferredPrefix(String uri, String suggestion, boolean requirePrefix) {
			// The CAF namespace becomes the default namespace and XML Signature gets "ns1". Any
			// other namespace keeps JAXB's suggestion.
			if (uri.equals(getCafNamespaceURI())) {
				return ""; // ""==default("default namespace") "xmlns="
			} else if ("http://www.w3.org/2000/09/xmldsig#".equals(uri)) {
				return "ns1"; // "xmlns:ns1="
			} else {
				return suggestion;
			}
		}
	}

}
