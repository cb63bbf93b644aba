/*
 * Loads XML files, strings and DOM documents into a JAXB model object and writes that model back
 * to files or strings, validating both ways against an XSD named by each subclass. The first use
 * of a schema path builds a JAXB context from the model type's package, plus the schema, a
 * marshaller and an unmarshaller, and caches them in a static map keyed by that path. Later
 * instances with the same schema path reuse that pair. Validation events from every marshaller and
 * unmarshaller go to one static collector, which is read and reset when a JAXB call fails. Schema
 * imports are resolved by a nested resolver that lists XSD resources under fixed classpath
 * folders, in directories or jars.
 */
package com.torvatec.esys.domain;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.DOMWriter;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.sun.xml.bind.marshaller.NamespacePrefixMapper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventLocator;
import javax.xml.bind.util.ValidationEventCollector;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.SAXException;

public abstract class AbstractLogicJaxb2 extends AbstractLogicCommon implements ILogicXml {
	private final String packageName;
	/**
	 * Shared by every instance and every cached marshaller and unmarshaller. Events accumulate
	 * here until checkValidationError finds some and resets it.
	 */
	private static final ValidationEventCollector validation = new ValidationEventCollector();
	/**
	 * Keyed by getSchemaPath(), so subclasses that return the same path share one marshaller and
	 * unmarshaller even if their model packages differ.
	 */
	private static final Map<String, MarshallData> MARSHAL_CACHE = new HashMap<String, MarshallData>();

	private static Logger logger = Logger.getLogger(AbstractLogicJaxb2.class);

	// -------------------------------------------------------------------------------------------

	public AbstractLogicJaxb2(Class<?> modelType, Class<?> utilityType, QName rootName) {
		super(modelType, utilityType, rootName);
		// JAXBContext.newInstance takes this package name as its context path, so the model's
		// package must be a JAXB-bound package.
		this.packageName = getModelType().getPackage().getName();
	}

	// -------------------------------------------------------------------------------------------
	// marshal(), unmarshal()

	private Marshaller createMarshaller(JAXBContext jc, Schema schema, NamespacePrefixMapper namespacePrefixMapper)
		throws EsysException {
		try {
			final Marshaller marshaller = jc.createMarshaller();

			// Output is UTF-8 and indented. Setting a schema makes marshal validate, and any
			// violation is reported to the shared collector.
			marshaller.setProperty(Marshaller.JAXB_ENCODING, EsysFileUtils.UTF_8.toString());
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			if (namespacePrefixMapper != null) {
				// This property name belongs to the JAXB reference implementation. It is only set
				// when a mapper exists, so other packages keep the default namespace prefixes.
				marshaller.setProperty("com.sun.xml.bind.namespacePrefixMapper", namespacePrefixMapper);
			}

			marshaller.setSchema(schema);
			marshaller.setEventHandler(validation);

			return marshaller;
		}
		catch (JAXBException ex) {
			handleInitializationError(ex);
		}

		// handleInitializationError always throws, so this return and the ones in the other create
		// methods are never reached. They only satisfy the compiler.
		return null;
	}

	private Unmarshaller createUnmarshaller(JAXBContext jc, Schema schema) throws EsysException {
		try {
			final Unmarshaller unmarshaller = jc.createUnmarshaller();

			unmarshaller.setSchema(schema);
			unmarshaller.setEventHandler(validation);

			return unmarshaller;
		}
		catch (JAXBException ex) {
			handleInitializationError(ex);
		}

		return null;
	}

	private JAXBContext createContext(String packageName) throws EsysException {
		try {
			return JAXBContext.newInstance(packageName);
		}
		catch (JAXBException ex) {
			handleInitializationError(ex);
		}

		return null;
	}

	private Schema createSchema() throws EsysException {
		final SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		// Imports and includes inside the schema are resolved through ResourceResolver rather than
		// relative to the main schema's location.
		factory.setResourceResolver(new ResourceResolver());
		try (InputStream schemaStream = getClass().getResourceAsStream(getSchemaPath())) {
			// Only used for the debug log. It resolves the same path a second time.
			final String res = getClass().getResource(getSchemaPath()).toString();
			logger.log(Log.DEBUG, "createSchema - Resource: " + res);
			return factory.newSchema(new StreamSource(schemaStream));
		}
		catch (SAXException | IOException ex) {
			handleInitializationError(ex);
		}

		return null;
	}

	private NamespacePrefixMapper createNamespacePrefixMapper(String packageName) {
		NamespacePrefixMapper namespacePrefixMapper = null;
		// Only the caf1 package gets a custom prefix mapper. Every other package gets null.
		if ("com.torvatec.esys.domain.jaxb.caf1".equals(packageName)) {
			namespacePrefixMapper = new CodingUtils.Caf1PrefixMapper();
		}
		return namespacePrefixMapper;
	}

	private Object handleInitializationError(Exception ex) throws EsysException {
		throw new EsysException("C297", null, ex);
	}

	private MarshallData getMarshallData() throws EsysException {
		// On a cache miss, registerMarshallData builds everything and stores it, so later calls
		// with the same schema path skip context and schema creation.
		MarshallData marshallData = MARSHAL_CACHE.get(getSchemaPath());

		if (marshallData == null) {
			marshallData = registerMarshallData();
		}

		return marshallData;
	}

	private MarshallData registerMarshallData() throws EsysException {
		/*
		 * store new metadata
		 */
		final JAXBContext jbc = createContext(packageName);
		final Schema schema = createSchema();
		final NamespacePrefixMapper namespacePrefixMapper = createNamespacePrefixMapper(packageName);
		final Marshaller marshaller = createMarshaller(jbc, schema, namespacePrefixMapper);
		final Unmarshaller unmarshaller = createUnmarshaller(jbc, schema);

		final MarshallData mData = new MarshallData(marshaller, unmarshaller);

		MARSHAL_CACHE.put(getSchemaPath(), mData);

		return mData;
	}

	// -------------------------------------------------------------------------------------------

	protected abstract String getSchemaPath();

	// ------------------------------------------------------------------------------
	// getSchemaVersion()

	protected String getSchemaVersion() {
		// Returns the root element's version attribute from the schema file. DOM's getAttribute
		// yields "" when the attribute is absent, and "" is also returned after any exception,
		// which goes to the error handler.
		DocumentBuilder db = null;
		String version = "";

		try {
			db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			final InputStream is = getClass().getResourceAsStream(getSchemaPath());
			final Document doc = db.parse(is);

			final Element element = doc.getDocumentElement();

			version = element.getAttribute("version");
		}
		catch (Exception ex) {
			EsysFactory.createErrorHandler().handle(ex);
		}

		return version;
	}

	// ------------------------------------------------------------------------------
	// wrapHandleUnmarshalException()

	protected void wrapHandleUnmarshalException(JAXBException ex, File xmlFile) throws EsysException {
		try {
			// handleUnmarshalException always throws, either C294 from the validation check or
			// C295. The caught EsysException is handed with the file to convertUnmarshalException,
			// and its result is thrown instead.
			handleUnmarshalException(ex);
		}
		catch (EsysException e) {
			throw convertUnmarshalException(e, xmlFile);
		}
	}

	// ------------------------------------------------------------------------------
	// parse()

	protected Object parse(String xml) throws EsysException {
		final Unmarshaller unmarshaller = getMarshallData().unmarshaller;
		Object obj = null;

		try {
			final StringReader reader = new StringReader(xml);
			final StreamSource source = new StreamSource(reader);

			// A JAXBException goes through the validation check, so schema violations surface as
			// C294 and other JAXB failures as C295. Any other exception becomes C999.
			obj = unmarshaller.unmarshal(source);
		}
		catch (javax.xml.bind.JAXBException ex) {
			handleUnmarshalException(ex);
		}
		catch (Exception e) {
			throw new EsysException("C999", null, e);
		}

		return obj;
	}

	// ------------------------------------------------------------------------------
	// open()

	@Override
	public Object open(File xmlFile) throws EsysException {
		final Unmarshaller unmarshaller = getMarshallData().unmarshaller;
		Object obj = null;

		try {

			final URL xmlFileUrl = xmlFile.toURI().toURL();
			// If the URL cannot be built, the stack trace is printed and obj stays null, so
			// setJaxbElementToModel then throws C444.
			obj = unmarshaller.unmarshal(xmlFileUrl);
		}
		catch (javax.xml.bind.JAXBException ex) {
			wrapHandleUnmarshalException(ex, xmlFile);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		setJaxbElementToModel(obj);

		return getModel();
	}
	
	/**
	 * Serialises the DOM to UTF-8 bytes, decodes them back into a string and parses that through
	 * open(String), so DOM input gets the same schema validation as text. A write failure becomes
	 * DAException C115.
	 */
	public Object open(Document doc) throws EsysException{
		EsysPreconditions.nonNull(doc);
		String content = "";
		final DOMWriter domwriter = new DOMWriter();
		
		try (final ByteArrayOutputStream stream = new ByteArrayOutputStream()){
			
			domwriter.setOutput(stream, EsysFileUtils.UTF_8);
			domwriter.write(doc);
			content = stream.toString(EsysFileUtils.UTF_8.toString());
		}
		catch(IOException ex){
			throw new DAException("C115", null, ex);
		}
		
		return open(content);
	}
	public Object open(String xml) throws EsysException {
		final Object obj = parse(xml);

		setJaxbElementToModel(obj);

		return getModel();
	}

	@SuppressWarnings("rawtypes")
	private void setJaxbElementToModel(final Object obj) throws EsysException {
		// Both parse and the file variant of open can leave obj null, which is reported as C444
		// with the type name rather than setting a null model.
		if (obj == null) {
			throw new EsysException("C444", new Object[] {getTypeName()});
		}
		else {
			// Unmarshal returns a JAXBElement wrapper when the root element is declared by an
			// element declaration rather than an annotated class, so its value is unwrapped before
			// it becomes the model.
			if (obj instanceof JAXBElement) {
				setModel(((JAXBElement) obj).getValue());
			}
			else {
				setModel(obj);
			}
		}
	}

	// ------------------------------------------------------------------------------
	// save()

	@Override
	public void save(File file) throws EsysException {
		final Marshaller marshaller = getMarshallData().marshaller;

		try {
			marshaller.marshal(getModelAsJAXBElement(), file);
		}
		catch (javax.xml.bind.JAXBException ex) {
			// Schema violations collected during marshalling are reported as C294. Otherwise the
			// failure becomes C296 with the file's absolute path.
			checkValidationError(ex);
			throw new EsysException("C296", new Object[] {file.getAbsolutePath()}, ex);
		}
	}

	// ------------------------------------------------------------------------------
	// marshal()

	protected abstract JAXBElement<?> getModelAsJAXBElement();

	public String marshal() throws EsysException {
		final Marshaller marshaller = getMarshallData().marshaller;

		try {
			final StringWriter writer = new StringWriter();
			marshaller.marshal(getModelAsJAXBElement(), writer);
			return writer.toString();
		}
		catch (javax.xml.bind.JAXBException ex) {
			checkValidationError(ex);
			// Reached only when no validation events were collected, so this is a non-schema
			// marshalling failure.
			throw new EsysException("C443", new Object[] {getTypeName()}, ex);
		}
	}

	private void checkValidationError(final JAXBException ex) throws EsysException {
		// Any events present are turned into one message, the collector is reset so they are not
		// reported again by a later call, and C294 is thrown. With no events it returns quietly
		// and the caller throws its own code.
		final ValidationEvent[] events = validation.getEvents();

		if (events.length > 0) {
			final String message = buildMessage(events);
			validation.reset();
			throw new EsysAppException("C294", new Object[] {message, getTypeName()}, ex);
		}
	}

	// ------------------------------------------------------------------------------
	// handleUnmarshalException()

	protected void handleUnmarshalException(javax.xml.bind.JAXBException ex) throws EsysException {
		checkValidationError(ex);
		throw new EsysException("C295", new Object[] {getTypeName()}, ex);
	}

	// -------------------------------------------------------------------------------------------

	private String buildMessage(ValidationEvent[] events) {
		final StringBuilder buff = new StringBuilder();

		for (ValidationEvent evt : events) {
			buff.append(evt.getMessage());

			final ValidationEventLocator loc = evt.getLocator();

			if (loc != null) {
				buff.append(" [line ");
				buff.append(loc.getLineNumber());
				buff.append(", column ");
				buff.append(loc.getColumnNumber());
				buff.append("]");
			}
		}

		return buff.toString();
	}

	// ------------------------------------------------------------------------------
	// MarshallData

	private class MarshallData {
		private final Unmarshaller unmarshaller;
		private final Marshaller marshaller;

		protected MarshallData(Marshaller marshaller, Unmarshaller unmarshaller) {
			this.marshaller = marshaller;
			this.unmarshaller = unmarshaller;
		}
	}

	private static class ResourceResolver implements LSResourceResolver {
		@Override
		public LSInput resolveResource(String type, String namespaceURI, String publicId, String systemId,
			String baseURI) {

			try {
				// The XSD listing is rebuilt on every resolve call. An IOException while listing
				// becomes UnsupportedOperationException, which aborts schema creation.
				final List<String> resources = getXsdListingFromEsysGen();
				return new LSInputImpl(publicId, systemId, getInputStream(resources, systemId));
			}
			catch (IOException e) {
				throw new UnsupportedOperationException("Error occured while searching for XSD-Files!");
			}
		}

		private InputStream getInputStream(List<String> xsdList, String systemId) {
			// A leading ".." is cut, so "../odx/a.xsd" becomes "/odx/a.xsd", which matches a
			// listed resource such as "/xsd/odx/a.xsd". The first resource ending with that text
			// wins, and null is returned when none matches.
			String idWithoutPrefix = systemId;
			if (systemId.startsWith("..")) {
				idWithoutPrefix = systemId.substring(2);
			}
			for (String resource : xsdList) {
				if (resource.endsWith(idWithoutPrefix)) {
					return AbstractLogicJaxb2.class.getResourceAsStream(resource);
				}
			}
			return null;
		}

		private List<String> getXsdListingFromEsysGen() throws IOException {
			List<String> fileList = new ArrayList<String>();
			// Each folder is added only when it exists on the classpath. A folder in a directory
			// and one in a jar are listed in different ways.
			String[] searchPaths = new String[] {"/xsd/esys/", "/xsd/odx/", "/xsd/swl/"};

			for (String path : searchPaths) {
				URL dirURL = AbstractLogicJaxb2.class.getResource(path);

				if (dirURL != null) {
					addElementToArray(fileList, path, dirURL);
				}
			}
			String searchPathPsdz = "/xsd/psdz/";
			URL urlEsys = getClass().getResource(searchPaths[0]);
			if (urlEsys != null) {
				String pathIntoEsysGenJar = urlEsys.getPath();
				// The psdz folder is found next to the esys folder. For example,
				// ".../classes/xsd/esys/" becomes ".../classes/xsd/psdz/". In a jar,
				// "file:/x/a.jar!/xsd/esys/" becomes "file:/x/a.jar!/xsd/psdz/".
				String tempPath = pathIntoEsysGenJar.replaceFirst(searchPaths[0], "");
				File file = new File(tempPath + "/xsd/psdz/");
				URL psdzUrl = new URL(urlEsys.getProtocol(), urlEsys.getHost(), file.getPath());
				// For a plain file URL the psdz folder is listed only if that directory exists.
				// For other protocols such as jar it is listed without a check.
				if (!"file".equals(psdzUrl.getProtocol()) || file.isDirectory()) {
					addElementToArray(fileList, "/xsd/psdz/", psdzUrl);
				}
			}

			// Finding no XSD at all in any folder is an error, and it aborts resolution.
			if (fileList.isEmpty()) {
				throw new UnsupportedOperationException("List of XSD-Files is empty!");
			}

			return fileList;
		}

		private void addElementToArray(List<String> fileList, String path, URL dirURL) throws IOException {
			logger.log(Log.DEBUG, "getResourceListing - URL: " + dirURL.toString());
			if ("file".equals(dirURL.getProtocol())) {
				fileList.addAll(addFilesToList(dirURL, path));
			}
			if ("jar".equals(dirURL.getProtocol())) {
				// Jar entry names have no leading slash, so the prefix "/xsd/esys/" becomes
				// "xsd/esys/" for the prefix match.
				String pathPrefixInJar = path.substring(1);
				fileList.addAll(addJarEntriesToList(dirURL, pathPrefixInJar));
			}
		}

		private Collection<? extends String> addJarEntriesToList(URL dirURL, String pathPrefixInJar)
			throws IOException {

			// A jar URL path looks like "file:/x/a.jar!/xsd/esys/". Cutting the first five
			// characters ("file:") up to "!" leaves the jar's file path, and URL decoding turns
			// escapes such as %20 back into characters.
			String jarPath = dirURL.getPath().substring(5, dirURL.getPath().indexOf("!"));
			final JarFile jar = new JarFile(URLDecoder.decode(jarPath, EsysFileUtils.UTF_8.toString()));
			Enumeration<JarEntry> entries = jar.entries();
			Set<String> result = new HashSet<String>();

			// avoid duplicates in case it is a subdirectory
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				if (name.startsWith(pathPrefixInJar)) { // filter according to the path
					// The slash is put back so the name works as an absolute path with
					// Class.getResourceAsStream in getInputStream.
					result.add("/" + name);
					logger.log(Log.DEBUG, "getResourceListing - from jar: " + name);
				}
			}
			jar.close();
			return result;
		}

		private Collection<? extends String> addFilesToList(URL dirURL, String searchPath) {
			// Lists .xsd files recursively under the folder. Each path is cut at the search
			// folder, so ".../classes/xsd/esys/sub/a.xsd" becomes "/xsd/esys/sub/a.xsd".
			Collection<File> fileList = FileUtils.listFiles(new File(dirURL.getPath()), new String[] {"xsd"}, true);
			ArrayList<String> fileListString = new ArrayList<String>();

			for (File file : fileList) {

				URL url = fileToURL(file);
				String fullPath = url.getPath();
				String name = fullPath.substring(fullPath.indexOf(searchPath));
				fileListString.add(name);

				logger.log(Log.DEBUG, "getResourceListing - from file: " + name);
			}

			return fileListString;
		}

		private URL fileToURL(File file) {

			try {
				return file.toURI().toURL();
			}
			catch (MalformedURLException e) {
				e.printStackTrace();
				EsysFactory.createErrorHandler().handle(e);
				return null;
			}
		}

		/**
		 * Only publicId, systemId and the string data carry content. Under DOM Load and Save, the
		 * parser uses string data here because the character and byte streams are null.
		 */
		protected class LSInputImpl implements LSInput {

			private final BufferedInputStream inputStream;

			public LSInputImpl(String publicId, String sysId, InputStream input) {
				super();
				this.publicId = publicId;
				this.systemId = sysId;
				this.inputStream = new BufferedInputStream(input);
			}

			private String publicId;

			@Override
			public String getPublicId() {
				return publicId;
			}

			@Override
			public void setPublicId(String publicId) {
				this.publicId = publicId;
			}

			@Override
			public String getBaseURI() {
				return null;
			}

			@Override
			public InputStream getByteStream() {
				return null;
			}

			@Override
			public boolean getCertifiedText() {
				return false;
			}

			@Override
			public Reader getCharacterStream() {
				return null;
			}

			@Override
			public String getEncoding() {
				return null;
			}

			@Override
			public String getStringData() {
				// Reading closes the buffered stream, so the content can be obtained only once. A
				// read failure goes to the error handler and yields null.
				synchronized (inputStream) {
					try {
						// Reads the whole stream, decodes it as UTF-8 and closes it.
						try (InputStream stream = inputStream) {
							return IOUtils.toString(stream, EsysFileUtils.UTF_8.toString());
						}
					}
					catch (IOException e) {
						e.printStackTrace();
						EsysFactory.createErrorHandler().handle(e);
						return null;
					}
				}
			}

			/**
			 * This setter and the other empty setters below ignore their arguments, so the
			 * matching getters keep returning null or false.
			 */
			@Override
			public void setBaseURI(String baseURI) {

			}

			@Override
			public void setByteStream(InputStream byteStream) {

			}

			@Override
			public void setCertifiedText(boolean certifiedText) {

			}

			@Override
			public void setCharacterStream(Reader characterStream) {

			}

			@Override
			public void setEncoding(String encoding) {

			}

			@Override
			public void setStringData(String stringData) {

			}

			private String systemId;

			@Override
			public String getSystemId() {
				return systemId;
			}

			@Override
			public void setSystemId(String systemId) {
				this.systemId = systemId;
			}

		}

	}
}
