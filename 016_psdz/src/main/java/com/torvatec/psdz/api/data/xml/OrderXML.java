package com.torvatec.psdz.api.data.xml;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/** 
 * This class is responsible for transforming various order XML input to the
 * PSdZ internal representation.
 * To speed up future transformation, the compiled stylesheet is cached in
 * static fields
 *     
 *
 */
public class OrderXML {

    private static final String ORDERXML2OBJ_XSL = "psdz_orderxml2obj_V010102.xsl";
    private static final String FA               = "fa"; 
    private static final String VIN              = "VIN";
    private static final String SWTACTION        = "SWTAction";
    
    private String mVIN;
    private List mSWTApplicationList;
    private FA mFA;
    private String mIStufe;
    
    /*
     * these two are used for caching purposes
     */
    private static Source sXsltSource = null;
    private static Source sStandardXsltSource = null;
    private static Templates sCompiledXSLT = null;
    private final static String XSLT_PATH;
    static {
        // The working directory is resolved once at class load; an IOException here aborts class
        // initialisation, and the class cannot be used afterwards.
        try {
            String rsrcPath = new StringBuffer()
				.append(new File(".").getCanonicalPath())
				.append("/rsrc").toString();
			
            XSLT_PATH = new StringBuffer().append(rsrcPath).append("/").append(ORDERXML2OBJ_XSL).toString(); 
            
        } catch (IOException e) {
            throw new PSdZRuntimeException("0_1", 1, e.toString(), -1, e, e.toString());
        }
    }
    
    /**
     * Answers every external entity or DTD reference with empty input, so parsing never reads
     * files or URLs named inside a document.
     */
    private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
        public InputSource resolveEntity(String pPublicId, String pSystemId) {
            return new InputSource(new StringReader(""));
        }
    };

    /**
     * Rewraps a source so its parser uses NO_EXTERNAL_ENTITIES. An existing SAXSource keeps its
     * own reader; otherwise a namespace-aware one is created.
     */
    private static Source withoutExternalEntities(Source pSource) throws SAXException, ParserConfigurationException {
        XMLReader reader = (pSource instanceof SAXSource) ? ((SAXSource)pSource).getXMLReader() : null;
        InputSource input = SAXSource.sourceToInputSource(pSource);
        // Sources with no InputSource form, such as a DOMSource, are passed back unchanged.
        if (input == null)
            return pSource;
        if (reader == null) {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            reader = spf.newSAXParser().getXMLReader();
        }
        reader.setEntityResolver(NO_EXTERNAL_ENTITIES);
        return new SAXSource(reader, input);
    }

    /**
     * Loads the stylesheet from the context class loader unless sXsltSource already holds the
     * standard source, and otherwise returns that same object. The constructor's equals check depends on this identity
     * to reuse sCompiledXSLT instead of reading the single-use stream again.
     */
    private static Source getStandardXSLTSource() {
        if (sStandardXsltSource == null || sStandardXsltSource != sXsltSource) {
            InputStream xsltStream;
            InputSource xsltInputSource;
            XMLReader reader;
            try {
                xsltStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(
                       ORDERXML2OBJ_XSL);
                if (xsltStream == null)
                   throw new PSdZRuntimeException("0_1", 840, "could not find order xml transformation " + ORDERXML2OBJ_XSL + " in class path", -1);
                
                // Sets the SAX driver for the whole JVM; it has to come before createXMLReader,
                // which instantiates the class named by this property.
                System.setProperty("org.xml.sax.driver","org.apache.crimson.parser.XMLReaderImpl");
                
                reader = XMLReaderFactory.createXMLReader();
                
            } catch (Exception e) {
                throw new PSdZRuntimeException("0_1", 1, e.toString(), -1, e, e.toString());
            }
            xsltInputSource = new InputSource(xsltStream);
            sStandardXsltSource = new SAXSource(reader, xsltInputSource);
        }
        return sStandardXsltSource;
    }
    
   /**
     * Constructs a OrderXML object by transforming orderXMLSource using the
     * standard XSLT stylesheet from the class path.
     * 
     * @param pOrderXmlSource The XML representation of the order as Source
     * @param pIStufeSoll The target I-Stufe
     *
     * @throws PSdZStateException if an error occured during transformation.
     */
    public OrderXML(Source pOrderXmlSource, String pIStufeSoll) {
        this(pOrderXmlSource, getStandardXSLTSource(), pIStufeSoll);
    }
    
    /**
     * Constructs a OrderXML object by transforming orderXMLSource using the XSLT
     * stylesheet from xsltSource.
     * 
     * @param pOrderXmlSource The XML representation of the order as Source
     * @param pXsltSource The XSLT conversion as Source
     * @param pIStufeSoll The target I-Stufe
     *
     * @throws PSdZStateException if an error occured during transformation.
     */
    public OrderXML(Source pOrderXmlSource, Source pXsltSource, String pIStufeSoll) {
        if (pOrderXmlSource == null) 
            throw new PSdZArgumentException("L_2_1", 282, "orderXMLSource must not be null", -1);
        if (pXsltSource == null) 
            throw new PSdZArgumentException("L_2_1", 283, "xsltSource must not be null", -1);
        if (pIStufeSoll == null)
            throw new PSdZArgumentException("L_2_1", 284, "iStufeSoll must not be null", -1);
        
        mIStufe = pIStufeSoll;
        
        // does the cached template already fit
        if ((sCompiledXSLT == null) || (!pXsltSource.equals(sXsltSource))) {   
	        TransformerFactory transFact = TransformerFactory.newInstance();
	        // The cast below is only valid when the factory supports SAX sources and results;
	        // otherwise this fails with a PSdZRuntimeException instead of a ClassCastException.
	        if (!transFact.getFeature(SAXSource.FEATURE) || !transFact.getFeature(SAXResult.FEATURE))
	            throw new PSdZRuntimeException("1_", 285, "error in casting SAXTransformerFactory", -1);
	        SAXTransformerFactory saxTransFact = (SAXTransformerFactory)transFact;
	        try {
	            // XSLTErrorHandler rethrows warnings too, so any stylesheet warning aborts
	            // compilation.
	            saxTransFact.setErrorListener(new XSLTErrorHandler());
	            
	            sCompiledXSLT = saxTransFact.newTemplates(pXsltSource);
	            // Assigned only after newTemplates succeeds, so a failed compile leaves the
	            // previous source and templates pair intact.
	            sXsltSource = pXsltSource;
	            
	        } catch (TransformerException te) {
	            throw new PSdZStateException("L_0_1", 286, "Error during XSLT processing.", -1, te);
	        }
        }
        
        try {
            Transformer transformer = sCompiledXSLT.newTransformer();
            // Makes warnings during the order transformation fatal as well.
            transformer.setErrorListener(new OrderXMLErrorHandler());
            StringWriter sw = new StringWriter();
            
            StreamResult sr = new StreamResult(sw);
            
            // The order document is read with external entities disabled; the result is kept as
            // text and parsed again below into a DOM.
            transformer.transform(withoutExternalEntities(pOrderXmlSource), sr);
            
            // Here follows the transformation of the order to our objectmodel.
            String result = sw.getBuffer().toString();
            InputSource source = new InputSource(new StringReader(result));
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The re-parse of the transformed text also gets no external entities.
            builder.setEntityResolver(NO_EXTERNAL_ENTITIES);
            Document document = builder.parse(source);
            Element root = document.getDocumentElement();
            // Only the first VIN, fa and SWTAction elements are read; later ones are ignored.
            Element vinElement = (Element)root.getElementsByTagName(VIN).item(0);
            mVIN = vinElement.getFirstChild().getNodeValue();
            Element faElement = (Element)root.getElementsByTagName(FA).item(0);
            mFA = new FA();
            mFA.parseXML(faElement);
            Element swtActionElement = (Element)root.getElementsByTagName(SWTACTION).item(0);
            SWTAction swtAction = new SWTAction();
            swtAction.parseXML(swtActionElement);
            // Flattens the applications of all ECUs in order: ECU A with a1, a2 and ECU B with b1
            // gives [a1, a2, b1].
            mSWTApplicationList = new ArrayList();
            List ecuList = swtAction.getSWTECUs();
            for (int i = 0; i < ecuList.size(); i++) {
                SWTECU ecu = (SWTECU)ecuList.get(i);
                List swtApps = ecu.getSWTApplications();
                for (int j = 0; j < swtApps.size(); j++) {
                    SWTApplication swtApp = (SWTApplication)swtApps.get(j);
                    mSWTApplicationList.add(swtApp);
                }
            }
        } catch (TransformerException e) {
        	// print out the message
            System.err.println(new StringBuffer()
				.append("TransformerException occured ")
				.append(e.toString())
				.toString());
            throw new PSdZStateException("L_0_1", 287, "Error during OrderXML processing.", -1, e);
        } catch (SAXException e) {
            // Parse errors in the transformed output become PSdZStateException, while I/O failures
            // become PSdZCommunicationException.
            throw new PSdZStateException("L_2_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		} catch (ParserConfigurationException e) {
            throw new PSdZStateException("L_0_1", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		} catch (IOException e) {
            throw new PSdZCommunicationException("L_0_2", 184, e.toString(), -1, e, String.valueOf(e.toString()));
		}
    }
    
    /**
     * Constructs a OrderXML object directly from the passed arguments.
     * 
     * @param pFA a Vehicle <code>FA</code> object.
     * @param pSWTApplicationList a <code>List</code> of SWTApplications.
     * @param pVIN the vehicle identification number.
     * @param pIStufeSoll the target I-Stufe.
     */
    public OrderXML(FA pFA, List pSWTApplicationList, String pVIN, String pIStufeSoll) {
        if (pFA == null) 
            throw new PSdZArgumentException("L_2_1", 288, "FA must not be null", -1);
        if (pSWTApplicationList == null) 
            throw new PSdZArgumentException("L_2_1", 250, "SWTApplications must not be null", -1);
        if (pVIN == null)
            throw new PSdZArgumentException("L_2_1", 289, "VIN must not be null", -1);
        if (pIStufeSoll == null)
            throw new PSdZArgumentException("L_2_1", 290, "IStufeSoll must not be null", -1);
        
        mVIN = pVIN;
        // The list is stored by reference, not copied, so later changes by the caller show through
        // requestSWTApplications.
        mSWTApplicationList = pSWTApplicationList;
        mIStufe = pIStufeSoll;
        mFA = pFA;
    }
    
    /**
     * @return the related FA (internal representation)
     */
    public FA requestFA() {
        return mFA;
    }
    
    /**
     * @return the related IStufe (internal representation)
     */
    public String requestIStufe() {
        return mIStufe;
    }
    
    /**
     * @return the related VIN (internal representation)
     */
    public String requestVIN() {
        return mVIN;
    }
    
    /**
     * @return a list of related SWTApplications (internal representation)
     */
    public List requestSWTApplications() {
        return mSWTApplicationList;
    }
    
}
