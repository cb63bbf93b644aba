package com.torvatec.ehl2.configuration;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.spi.exception.EHLConfigurationException;
import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.spi.exception.ParameterException;
import com.torvatec.ehl2.spi.exception.ParameterFormatException;
import com.torvatec.ehl2.spi.exception.VetoException;
import com.torvatec.ehl2.util.internal.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 *
 * Implementation of ConfigProvider which reads the configuration information from XML-based files.
 * <p>
 * <h3> Parameters </h3>
 * The component recognizes the following parameters:
 * <ul>
 *   <li> "com.torvatec.ehl2.configuration.XmlConfigProvider.filename" - mandatory
 *    <br>names the file to be parsed.
 *   <li> "com.torvatec.ehl2.configuration.XmlConfigProvider.validating" - optional, defaults to "true"
 *    <br>may be either "true", "TRUE", "false", or "FALSE" to constraint the 
 *    creation of a new ConfigModel to the document's adherence to the ehlconfig.xsd
 * </ul>
 */
public class XmlConfigProvider implements ConfigProvider {
	private static Logger logger =
		Logger.getLogger(XmlConfigProvider.class);
		
	public static final String className = XmlConfigProvider.class.getName();
	public static final String KEY_FILENAME = className + ".filename";
	public static final String KEY_VALIDATING = className + ".validating";
	
	private String xmlFilename;
	
	private static String SCHEMA_FILENAME = "ehlconfig.xsd";

	/**
	 * Determines if the xml files are validated.
	 * Valid values are "false" and "true" (default).
	 * An invalid value causes an exception.
	 */
	private boolean validating = true;
		
		
	/**
	 * Package-private so ConfigProviderFactory, in the same package, can create the provider
	 * reflectively through newInstance.
	 */
	XmlConfigProvider() {
		super();
	}
	
	/**
	 * Creates a (non-validating) XmlConfigProvider that will create a ConfigModel
	 * based on the information in the file specified by <code>filename</code>.
	 *
	 * @param filename
	 */
	public XmlConfigProvider(String filename) {
		this(filename, false);
	}

	/**
	 * Creates an XmlConfigProvider that will create a ConfigModel
	 * based on the information in the file specified by <code>filename</code>.
	 *
	 * @param filename
	 * @param validate whether the file is validated against the schema
	 */
	public XmlConfigProvider(String filename, boolean validate) {
		this();
	
		Map initParams = new Properties();
		initParams.put (KEY_FILENAME, filename);
		// Boolean.toString yields "true" or "false", the only values setInitParameters accepts.
		initParams.put (KEY_VALIDATING, new Boolean(validate).toString());

		try {
			setInitParameters(initParams);
		} catch (ParameterException pe) {
			
		}
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigProvider#setInitParameters(java.util.Map)
	 */
	public void setInitParameters(Map props) throws ParameterException {
		xmlFilename = (String) props.get(KEY_FILENAME);
		
		if (xmlFilename == null)
		{
			throw new MissingParameterException (
				"Parameter missing!", XmlConfigProvider.class.getName(), KEY_FILENAME);
		}


		// The system property overrides the init parameter, including the flag passed to the
		// two-argument constructor. The value is trimmed and lowercased, so " TRUE " is accepted.
		// If neither is set, validating keeps its default of true.
		String validatingStr = System.getProperty("com.torvatec.ehl2.config.validating");
				
		if (validatingStr == null){
			validatingStr = (String) props.get(KEY_VALIDATING);
		}
		
		if (validatingStr != null){
			validatingStr = validatingStr.trim().toLowerCase();
			if (validatingStr.equals("true")){
				validating = true;
			} else if(validatingStr.equals("false")){
				validating = false;
			} else {
				throw new ParameterFormatException("illegal value: \"" + validatingStr + "\". (must be \"true\" or \"false\")", className, KEY_VALIDATING);
			}
		}
	}

	/*
	 * @see com.torvatec.ehl2.configuration.ConfigProvider#getConfigModel()
	 */
	public ConfigModel getConfigModel() throws EHLConfigurationException {
		ConfigModel res = null;
		// The file is resolved before any parser setup, so a missing file fails first.
		InputStream is = getResourceAsStream(xmlFilename);
		InputSource src = new InputSource(is);
		try {

		DocumentBuilderFactory factory;
		try {
			 factory = DocumentBuilderFactory.newInstance();
		} catch (FactoryConfigurationError fce){
			String msg = "[XmlConfigProvider.getConfigModel()] a FactoryConfigurationError occured. "
				+ "XML-Parser in classpath?";
			FrameworkLog.log(msg, fce);
			throw new EHLConfigurationException(msg, fce);
			
		}
		
		DocumentBuilder dBuilder = null;
		
		// Factory settings apply only to builders created afterwards, so they must all precede
		// newDocumentBuilder.
		factory.setValidating(validating);
		factory.setNamespaceAware (true);

		// do not resolve external entities; ignored if the parser does not support it
		try {
			// If the first feature is rejected, the second is not attempted.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException pce) {
		}

		URL url = null;
		if (validating){
			// If the schema is not on the classpath, only the schema language is set, and the
			// document has to name its schema itself.
			url = getResourceAsURL(SCHEMA_FILENAME);
			factory.setAttribute (
				"http://java.sun.com/xml/jaxp/properties/schemaLanguage", 
				"http://www.w3.org/2001/XMLSchema");
			if (url != null)
				factory.setAttribute (
					"http://java.sun.com/xml/jaxp/properties/schemaSource", 
					url.toString());
		}

		try{
			dBuilder = factory.newDocumentBuilder();
		} catch (Exception e){
			String msg = "Exception setting xml features. Check chosen jaxp implementation!";
			FrameworkLog.log(msg, e);
			throw new EHLConfigurationException(msg);
		}
		
		// Parsing can finish without throwing while errors were still reported, so the recorded
		// exception is checked after parse. A warning alone also fails the load.
		EHCallback eh = new EHCallback();
		dBuilder.setErrorHandler(eh);
		
		Document doc;
		try {
			doc = dBuilder.parse(src);
			if (eh.exception != null) {
				throw new EHLConfigurationException("Exception while parsing XML file " + xmlFilename, eh.exception);
			}
		} catch (SAXException e) {
			throw new EHLConfigurationException("SAXException while parsing XML file " + xmlFilename, e);
		} catch (IOException e) {
			throw new EHLConfigurationException("IOException while parsing XML file " + xmlFilename, e);
		}
		
		Element elem = doc.getDocumentElement();
		res = createConfigModel(elem);
		return res;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}
		
	private InputStream getResourceAsStream(String filename) 
		throws EHLConfigurationException {
		InputStream is;
		
		try {
			// The first read probes that the resource exists and is readable; a missing resource
			// yields null and fails here. A fresh stream is then opened, so the probed byte is not
			// lost.
			probeResource(XmlConfigProvider.class.getClassLoader(), filename);
			is = XmlConfigProvider.class.getClassLoader().getResourceAsStream(filename);
		} catch (Exception e1) {
			// we failed to get a ressource from the ClassLoader defining the caller-class. Try again with context ClassLoader.
			try {
				probeResource(Thread.currentThread().getContextClassLoader(), filename);
				is = Thread.currentThread().getContextClassLoader().getResourceAsStream(filename);
			} catch (Exception e) {
				throw new EHLConfigurationException("configuration file '" 
													+ filename + "' cannot be found/read");
			}
		}			
		return is;
	}

	private static void probeResource(ClassLoader loader, String filename) throws IOException {
		InputStream probe = loader.getResourceAsStream(filename);
		try {
			probe.read();
		} finally {
			probe.close();
		}
	}


	private URL getResourceAsURL(String filename) 
		throws EHLConfigurationException {
		URL url;
		
		try {
			// A null result is returned as is, and the caller then leaves schemaSource unset.
			url = XmlConfigProvider.class.getClassLoader().getResource(filename);
		} catch (Exception e1) {
			// we failed to get a ressource from the ClassLoader defining the caller-class. Try again with context ClassLoader.
			try {
				url = Thread.currentThread().getContextClassLoader().getResource(filename);
			} catch (Exception e) {
				throw new EHLConfigurationException("configuration file '" 
													+ filename + "' cannot be found/read");
			}
		}			
		return url;
	}


	private ConfigModel createConfigModel(Element elem) 
		throws EHLConfigurationException {
		ConfigModelImpl model = new ConfigModelImpl();
		WritableConfigNode node = 
			(WritableConfigNode) model.getRootCN();
			
		// The "<root>" node takes the document element's text and attributes. Its child elements
		// become child nodes.
		traverse(model, node, elem);
		return model;
	}	

	/**
	 * Depth-first and in document order. A vetoed child aborts the whole load, while vetoed
	 * attributes are only logged.
	 */
	private void traverse(ConfigModel model,
								 WritableConfigNode node, 
								 Element elem) 
		throws EHLConfigurationException {
		
		// first fill the node
		fillNode(node, elem);
		
		NodeList childrenAndText = elem.getChildNodes();
		int length = childrenAndText.getLength();
		for (int i = 0; i < length; i++){
			if (childrenAndText.item(i) instanceof Element) {
				Element newElem = (Element) childrenAndText.item(i);
				String name = newElem.getTagName();
				
				// Ignore all parameter nodes...
				// -> will be handled in the "fillNode" method
				if (ConfigModel.NAME_PARAMETER.equals(name))
					continue;
					
				try {
					WritableConfigNode newNode = 
						(WritableConfigNode) model.createChild(node, name);
					traverse(model, newNode, newElem);
				} catch (VetoException ve) {
					throw new EHLConfigurationException(
						"[XMLConfigProvider.traverse] The configuration provided in file \"" + xmlFilename + 
						"\" is not correct. Cannot create child \"" + name +
						"\" of node \"" + node.getName() +	'"',	ve);
				}
			}
		}
	}
	
	private void fillNode(WritableConfigNode node, Element elem) {
		
		/*
		 * Set node's value
		 */
		NodeList nl = elem.getChildNodes();
		int l = nl.getLength();
		for (int i = 0; i < l; i++) {
			Node n = nl.item(i);
			// The value is the first text node, untrimmed. For "<handler>\n  <param .../>" the
			// value is "\n  ". CDATA sections are not TEXT_NODE and are skipped.
			if (n.getNodeType() == Node.TEXT_NODE) {
				String nodeValue = ((Text) n).getData();
				node.setValue (nodeValue);
				break;	// only the first text node is used
			}	
		}

		/*
		 * All attributes are inserted using the configNode interface
		 */
		NamedNodeMap aMap = elem.getAttributes();
		int length = aMap.getLength();
		for (int i = 0; i < length; i++){
			Node n = aMap.item(i);
			String key = n.getNodeName();
			String value = n.getNodeValue();
			try {
				node.addAttribute (key, value);
			} catch (VetoException ve){
				// A vetoed attribute is logged and skipped, and loading continues.
				FrameworkLog.log("[XmlConfigProvider.fillNode] VetoException for attribute '" 
								 + key +"' in node '" + node.getName() + "'!", ve);
			}
		}
		
		// list contains only elements of tag NAME_PARAMETER
		NodeList parameterNodes = elem.getElementsByTagName(ConfigModel.NAME_PARAMETER);
		int length1 = parameterNodes.getLength();
		for (int i = 0; i < length1; i++){
			if (parameterNodes.item(i) instanceof Element && parameterNodes.item(i).getParentNode() == elem) {
				Element newElem = (Element) parameterNodes.item(i);
				String key = newElem.getAttribute(ConfigModel.ATT_NAME);
				String value = newElem.getAttribute(ConfigModel.ATT_VALUE);
				try {
					node.addAttribute (key, value);
				} catch (VetoException ve){
					FrameworkLog.log("[XmlConfigProvider.fillNode] VetoException for attribute '" 
									 + key +"' in node '" + node.getName() + "'!", ve);
				}				
			}
		}


	}
	
	/**
	 * Class XmlConfigProvider.EHCallback.
	 *
	 * This class implements the SAX ErrorHandler interface and receives error messages during XML parsing.
	 * 
	 */
	
	private static class EHCallback implements ErrorHandler {
		/**
		 * Keeps only the first reported problem; later ones are only logged. Warnings are not
		 * logged. Nothing is thrown here, so parsing continues past non-fatal errors.
		 */
		private SAXParseException exception = null;
		
		
		public void warning (SAXParseException ex){
			if (exception == null)	exception = ex;
		}
		
		
		public void error (SAXParseException ex){
			FrameworkLog.log("SaxParseException in XmlConfigProvider!", ex);
			if (exception == null)	exception = ex;
		}
		
		public void fatalError (SAXParseException ex) {
			FrameworkLog.log("SaxParseException in XmlConfigProvider!", ex);
			if (exception == null)	exception = ex;
		}
	}
}
