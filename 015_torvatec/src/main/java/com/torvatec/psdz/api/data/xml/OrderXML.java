package com.torvatec.psdz.api.data.xml;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.securemodeandactivation.SfaXmlParser;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.to.SfaFeatureSetCto;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * This class is responsible for transforming a given vehicle order stored in XML format to an
 * internal managed representation. The content of the order XML is transformed in XML format and
 * supply the necessary data which is later used by the system internally. The transformation from
 * the XML structure to the prepared XML structure is supported by an XSL transformation.
 * 
 */
@NotThreadSafe
public class OrderXML
{
	/** The attribute of the transformed xml for the {@link com.torvatec.psdz.api.data.FA FA} data. */
	private static final String FA = "fa";
	/**
	 * Classpath resource name of the stylesheet used by getStandardXSLTSource; it is loaded
	 * through the thread's context class loader.
	 */
	private static final String ORDERXML2OBJ_XSL = "psdz_orderxml2obj_V010107.xsl";
	/** The precompiled XSL templates. */
	private static Templates sCompiledXSLT;
	/** The attribute of the transformed xml for the SWT data. */
	private static final String SWTACTION = "SWTAction";
	/** The XSL transformation for the OrderXML. */
	private static Source sXsltSource;
	/** The attribute of the transformed xml for the VIN. */
	private static final String VIN = "VIN";
	
	/** The data object containing the data needed to generate the TAL for the target FA. */
	private FA mFA;
	/**
	 * The i-step always comes from the caller, never from the order XML.
	 */
	private String mIStufe;
	private List<SWTApplication> mSWTApplicationList;
	private String mVIN;

	private static final String SFACONTAINER = "sfaContainer";

	/** The data object containing the features for the SFA */
	private SfaFeatureSetCto mSfa;

	/**
	 * Builds an instance from already parsed data. The list is stored as given, not copied, and
	 * the SFA feature set stays null.
	 */
	public OrderXML(@Nonnull FA pFA, @Nonnull List<SWTApplication> pSWTApplicationList, @Nonnull String pVIN, @Nonnull String pIStufeSoll) {
		Precondition.notNull(pFA, "pFA");
		Precondition.notNull(pSWTApplicationList, "pSWTApplicationList");
		Precondition.notNull(pVIN, "pVIN");
		Precondition.notNull(pIStufeSoll, "pIStufeSoll");

		this.mVIN = pVIN;
		this.mSWTApplicationList = pSWTApplicationList;
		this.mIStufe = pIStufeSoll;

		this.mFA = pFA;
	}

	
	/**
	 * Creates an instance from a given source based on the order XML and transformed it by using the
	 * XSLT source.
	 * 
	 * @param pOrderXmlSource
	 *            The source based on the OrderXML.
	 * @param pXsltSource
	 *            The XML files used for transformation.
	 * @param pIStufeSoll
	 *            the i-Stufe of the vehicle
	 */
	public OrderXML(@Nonnull Source pOrderXmlSource, @Nonnull Source pXsltSource, @Nonnull String pIStufeSoll) {
		Precondition.notNull(pOrderXmlSource, "pOrderXmlSource");
		Precondition.notNull(pXsltSource, "pXsltSource");
		Precondition.notNull(pIStufeSoll, "pIStufeSoll");

		try {
			// The compiled templates and their source are static, so creating and reading the
			// cache is serialized on the class lock; shutdown takes the same lock.
			synchronized (OrderXML.class) {
				this.mIStufe = pIStufeSoll;
				Transformer transformer = createXsltTransformer(pXsltSource);
				// The order XML goes through createEntityFreeSource first, so the transformation
				// neither resolves external entities nor loads an external DTD.
				String result = transformXmlSource(createEntityFreeSource(pOrderXmlSource), transformer);
			
				InputSource source = new InputSource(new StringReader(result));
			 
				// The transformation result is parsed again into a DOM, with the same external
				// entity and DTD features switched off.
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature(EXTERNAL_GENERAL_ENTITIES, false);
				factory.setFeature(EXTERNAL_PARAMETER_ENTITIES, false);
				factory.setFeature(LOAD_EXTERNAL_DTD, false);
				factory.setExpandEntityReferences(false);

				DocumentBuilder builder = factory.newDocumentBuilder();

				Document document = builder.parse(source);

				Element root = document.getDocumentElement();

			
				// item(0) takes the first matching element. If there is none, it returns null and
				// the next line throws a NullPointerException, which the catch below handles.
				Element vinElement = (Element) root.getElementsByTagName(VIN).item(0);
				this.mVIN = vinElement.getFirstChild().getNodeValue();

				Element faElement = (Element) root.getElementsByTagName(FA).item(0);
				this.mFA = new FA();
				this.mFA.parseXML(faElement);

				Element swtActionElement = (Element) root.getElementsByTagName(SWTACTION).item(0);
				SWTAction swtAction = new SWTAction();
				swtAction.parseXML(swtActionElement);

				// Applications of all ECUs are flattened into one list, in ECU order and then
				// application order; duplicates are kept.
				this.mSWTApplicationList = new ArrayList<SWTApplication>();
				List<SWTECU> ecuList = swtAction.getSWTECUs();
				for (SWTECU ecu : ecuList) {
					List<SWTApplication> swtApps = ecu.getSWTApplications();
					for (SWTApplication swtApp : swtApps) {
						this.mSWTApplicationList.add(swtApp);
					}
				}

				if(root.getElementsByTagName(SFACONTAINER) != null)
				{
					Element sfaElement = (Element) root.getElementsByTagName(SFACONTAINER).item(0);
					SfaXmlParser sfaParser = new SfaXmlParser();
					this.mSfa = sfaParser.parseSfaContainer(sfaElement);
				}
			}
		}
		catch (Exception e) {
			// Every failure, including a missing element, is passed to the exception handler.
			// Fields assigned before the failure keep their values.
			ExceptionHandler.handleXMLException(e);
		}
	}

	private static final String EXTERNAL_GENERAL_ENTITIES = "http://xml.org/sax/features/external-general-entities";
	private static final String EXTERNAL_PARAMETER_ENTITIES = "http://xml.org/sax/features/external-parameter-entities";
	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";

	/**
	 * Wraps the source in a SAXSource whose reader has external entities and external DTD loading
	 * switched off. A reader already set on a SAXSource is reused, so its other settings stay. If
	 * the source cannot be turned into an InputSource, it is returned unchanged.
	 */
	private static Source createEntityFreeSource(Source pSource) throws SAXException {
		InputSource inputSource = SAXSource.sourceToInputSource(pSource);
		if (inputSource == null) {
			return pSource;
		}
		XMLReader reader = (pSource instanceof SAXSource) ? ((SAXSource) pSource).getXMLReader() : null;
		if (reader == null) {
			reader = XMLReaderFactory.createXMLReader();
		}
		// A reader that does not support one of these features throws a SAXException subclass
		// here, which aborts the construction.
		reader.setFeature(EXTERNAL_GENERAL_ENTITIES, false);
		reader.setFeature(EXTERNAL_PARAMETER_ENTITIES, false);
		reader.setFeature(LOAD_EXTERNAL_DTD, false);
		return new SAXSource(reader, inputSource);
	}

	/**
	 * The whole transformation result is buffered in memory as one string.
	 */
	private String transformXmlSource(Source pOrderXmlSource, Transformer pTransformer) throws TransformerException {
		StringWriter sw = new StringWriter();
		StreamResult sr = new StreamResult(sw);
		pTransformer.transform(pOrderXmlSource, sr);

		String result = sw.getBuffer().toString();
		return result;
	}

	private Transformer createXsltTransformer(Source pXsltSource) throws TransformerFactoryConfigurationError,
			TransformerConfigurationException {
		// SAXSource and StreamSource do not override equals, so this is an identity check. Each
		// call of getStandardXSLTSource creates a new source object and therefore causes a
		// recompile.
		if ((sCompiledXSLT == null) || !pXsltSource.equals(sXsltSource)) {
			TransformerFactory transFact = TransformerFactory.newInstance();
			Boolean saxSource = transFact.getFeature(SAXSource.FEATURE);
			Boolean saxResult = transFact.getFeature(SAXResult.FEATURE);

			// The cast below requires SAXSource input and SAXResult output support; otherwise a
			// PSdZSystemException is thrown.
			if (!saxSource || !saxResult)
				throw new PSdZSystemException(PSdZErrorCodes.ERROR_IN_CASTING_SAXTRANSFORMER_FACTORY);

			SAXTransformerFactory saxTransFact = (SAXTransformerFactory) transFact;
			// Every report, including a warning, is rethrown, so any problem while compiling the
			// stylesheet aborts it.
			saxTransFact.setErrorListener(new ErrorListener() {

				@Override
				public void error(TransformerException pException) throws TransformerException {
					throw pException;
				}

				@Override
				public void fatalError(TransformerException pException) throws TransformerException {
					throw pException;
				}

				@Override
				public void warning(TransformerException pException) throws TransformerException {
					throw pException;
				}
			});
			// If newTemplates throws, neither cache field is updated.
			sCompiledXSLT = saxTransFact.newTemplates(pXsltSource);
			sXsltSource = pXsltSource;
		}
		// A new Transformer is created on every call; only the Templates object is cached.
		Transformer transformer = sCompiledXSLT.newTransformer();
		// Warnings raised during the transformation itself also abort it.
		transformer.setErrorListener(new ErrorListener() {

			@Override
			public void error(TransformerException pException) throws TransformerException {
				throw pException;
			}

			@Override
			public void fatalError(TransformerException pException) throws TransformerException {
				throw pException;
			}

			@Override
			public void warning(TransformerException pException) throws TransformerException {
				throw pException;
			}
		});
		return transformer;
	}

	/**
	 * Creates an instance from a given source based on the order XML and transformed it by using the
	 * XSLT source.
	 * 
	 * @param pOrderXmlSource
	 *            The source based on the order XML.
	 * @param pIStufeSoll
	 *            The i-step of the vehicle.
	 */
	public OrderXML(@Nonnull Source pOrderXmlSource, @Nonnull String pIStufeSoll) {
		// Uses the stylesheet bundled on the classpath.
		this(pOrderXmlSource, OrderXML.getStandardXSLTSource(), pIStufeSoll);
	}

	/**
	 * Each call opens a new resource stream and creates a new reader.
	 */
	private static Source getStandardXSLTSource() {
		try {
			InputStream xsltStream = java.lang.Thread.currentThread().getContextClassLoader()
					.getResourceAsStream(ORDERXML2OBJ_XSL);
			if (xsltStream == null)
				throw new PSdZSystemException(PSdZErrorCodes.COULD_NOT_FIND_ORDER_XML_TRANSFORMATION__IN_CLASS_PATH,
						ORDERXML2OBJ_XSL);
			byte[] xsltBytes;
			try {
				xsltBytes = xsltStream.readAllBytes();
			}
			finally {
				xsltStream.close();
			}

			/*
			 * Use crimson, if the java version is 1.4
			 */
			if (System.getProperty("java.version").startsWith("1.4")) {
				// This sets a JVM-wide system property, which affects every later
				// XMLReaderFactory.createXMLReader call, not only this one.
				System.setProperty("org.xml.sax.driver", "org.apache.crimson.parser.XMLReaderImpl");
			}

			XMLReader reader = XMLReaderFactory.createXMLReader();
			Source xsltSource = new SAXSource(reader, new InputSource(new ByteArrayInputStream(xsltBytes)));
			return xsltSource;
		}
		catch (SAXException e) {
			ExceptionHandler.handleXMLException(e);
		}
		catch (IOException e) {
			ExceptionHandler.handleXMLException(e);
		}
		// Reached only when the exception handler returns without throwing.
		return null;
	}

	/**
	 * Requests the data object with the FA for the target vehicle.
	 * 
	 * @return The data object with the FA for the target vehicle.
	 */
	public FA requestFA() {
		return this.mFA;
	}

	/**
	 * Requests the i-step for the target FA.
	 * 
	 * @return The i-step for the target FA.
	 */
	public String requestIStufe() {
		return this.mIStufe;
	}

	/**
	 * Requests the applications to be programmed for the target vehicle.
	 * 
	 * @return The applications to be programmed for the target vehicle.
	 */
	public List<SWTApplication> requestSWTApplications() {
		// Returns the internal list itself, so changes made by the caller are visible in this
		// object.
		return this.mSWTApplicationList;
	}

	/**
	 * Requests the VIN for the target vehicle.
	 * 
	 * @return The VIN for the target vehicle.
	 */
	public String requestVIN() {
		return this.mVIN;
	}

	/**
	 * Requests the feature set for the SFA
	 * 
	 * @return The feature set as SfaFeatureSetCto
	 */
	public SfaFeatureSetCto requestSfaFeatureSet() {
		// Null when the instance was built from already parsed data.
		return this.mSfa;
	}

	/**
	 * Shuts down the class (e.g., request the reload of the XSLT templates).
	 */
	public static void shutdown() {
		// After the reset, the next construction compiles the stylesheet again.
		synchronized (OrderXML.class) {
			sCompiledXSLT = null;
			sXsltSource = null;
		}
	}
}
