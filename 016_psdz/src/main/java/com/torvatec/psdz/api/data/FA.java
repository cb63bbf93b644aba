/*
 * Extends StandardFA with header data (VIN, creation time, creator) kept in a Header object, and
 * converts the whole record to and from XML. getAsXML requires isValid() and pushes SAX events
 * through an identity TransformerHandler into a string: a fa root holding a header element and a
 * standardFA element that nests the eCodes, saCodes and hoCodes lists. Parsing runs through three
 * chained parseXML overloads: text becomes an InputSource, that becomes a DOM with external
 * entities disabled, and its root element is read back field by field. XML, configuration and date
 * errors surface as PSdZStateException, I/O errors as PSdZCommunicationException.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.util.XMLHelper;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class FA extends StandardFA {

    /**
     * Holds VIN, creation date and creator; every header getter and setter below delegates to it,
     * so these values live outside the StandardFA state.
     */
    private Header mFAHeader = new Header(true);

    /**
     * Shared empty attribute set for elements that carry no attributes; it is static and passed to
     * every such startElement call, so it must never be modified.
     */
    private static final Attributes NO_ATTRIBUTES = new AttributesImpl();
    private static final String FA           = "fa";
    private static final String HEADER       = "header";
    private static final String STANDARDFA   = "standardFA";
    private static final String EWORDS       = "eCodes";
    private static final String EWORD        = "eCode";
    private static final String HOWORDS      = "hoCodes";
    private static final String HOWORD       = "hoCode";
    private static final String SALAPAS       = "saCodes";
    private static final String SALAPA        = "saCode";
    
    /**
     * Written as an ordinary attribute named xmlns on the root, which declares the default
     * namespace while the elements themselves are emitted with no namespace URI.
     */
    private static final String NS             = "xmlns";
    private static final String NS_VERSION     = "http://torvatec.com/2005/psdz.data.fa";

    /**
     * Header attribute names; date and time hold the creation Date split into two strings that
     * parseXML joins again.
     */
    private static final String VINLONG        = "vinLong";
    private static final String DATE           = "date";
    private static final String TIME           = "time";
    private static final String CREATEDBY      = "createdBy";
    /**
     * Attribute names of the standardFA element, one per StandardFA string field plus its version.
     */
    private static final String ENTWICKLUNGSBAUREIHE = "series";
    private static final String TYPSCHLUESSEL  = "typeKey";
    private static final String ZEITKRITERIUM  = "timeCriteria";
    private static final String LACKCODE       = "colourCode";
    private static final String POLSTERCODE    = "fabricCode";
    private static final String FAVERSION      = "faVersion";

    public FA() {

        super();

    }

    /**
     * Copy constructor: the StandardFA part is copied through the cast call first, which also
     * rejects a null argument, then the header values. The VIN is only set when non-null, while
     * created and createdBy are passed on even when null.
     */
    public FA(FA pFA) {

        this((StandardFA) pFA);

        String vVIN = pFA.getVIN();
        if (vVIN != null) {
           setVIN(vVIN);
        }
        setCreated(pFA.getCreated());
        setCreatedBy(pFA.getCreatedBy());

    }

    /**
     * Copies every StandardFA field into a fresh instance; a null argument fails with
     * PSdZArgumentException before anything is read.
     */
    public FA(StandardFA pStandardFA) {

        this();

        if (pStandardFA == null) {
           throw new PSdZArgumentException("L_2_1", 182,
                               "StandardFA must not be null", -1);
        }

        // Version is always copied, the five string fields only when non-null, so a null in the
        // source leaves this instance's default untouched instead of passing null to the setter.
        setVersion(pStandardFA.getVersion());

        String vEntwicklungsbaureihe = pStandardFA.getEntwicklungsbaureihe();
        String vType                 = pStandardFA.getType();
        String vZeitkriterium        = pStandardFA.getZeitkriterium();
        String vLackcode             = pStandardFA.getLackcode();
        String vPolstercode          = pStandardFA.getPolstercode();
        if (vEntwicklungsbaureihe != null) {
           setEntwicklungsbaureihe(vEntwicklungsbaureihe);
        }
        if (vType != null) {
           setType(vType);
        }
        if (vZeitkriterium != null) {
           setZeitkriterium(vZeitkriterium);
        }
        if (vLackcode != null) {
           setLackcode(vLackcode);
        }
        if (vPolstercode != null) {
           setPolstercode(vPolstercode);
        }

        // The three code lists are handed over through the setters; whether they end up shared or
        // copied is decided by StandardFA.
        setEWords(pStandardFA.getEWords());
        setHOWords(pStandardFA.getHOWords());
        setSALAPAs(pStandardFA.getSALAPAs());

    }

    /**
     * Builds the XML text by emitting SAX events in document order; every startElement is matched
     * by an endElement in nested order. Throws PSdZStateException when the record is not valid,
     * before any output is produced.
     */
    public String getAsXML() {

        if ( !isValid() ) {
           throw new PSdZStateException("L_2_2", 183,
                               "no valid FA", -1);
        }
        StringWriter vStringWriter = new StringWriter();
        try {
            // newTransformerHandler() without a stylesheet gives an identity transform, so the
            // events are written out unchanged.
            SAXTransformerFactory vSAXTransformerFactory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
            TransformerHandler vTransformerHandler = vSAXTransformerFactory.newTransformerHandler();
            Transformer vTransformer = vTransformerHandler.getTransformer();
            vTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Four-space indentation through a namespaced output property; a processor that does
            // not recognise it may ignore it.
            vTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            StreamResult vStreamResult = new StreamResult(vStringWriter);
            vTransformerHandler.setResult(vStreamResult);
            vTransformerHandler.startDocument();
            {
                // start Element FA
                {
                    AttributesImpl vAttributesImpl = new AttributesImpl();
                    vAttributesImpl.addAttribute(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, NS, "CDATA", NS_VERSION);
                    vTransformerHandler.startElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, FA, vAttributesImpl);
                }
                {
                    // start Element Header
                    {
                        AttributesImpl vAttributesImpl = new AttributesImpl();
                        // Header attributes are optional: each is added only when its value is
                        // non-null, so an empty header element can be written.
                        String vVIN = getVIN();
                        if (vVIN != null) {
                           vAttributesImpl.addAttribute(
                              XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, VINLONG, "CDATA",
                              vVIN);
                        }
                        Date vCreated = getCreated();
                        if (vCreated != null) {
                           // Formatting uses the JVM default time zone and drops milliseconds;
                           // parseXML reads the pair back with a matching combined pattern in the
                           // same default zone.
                           DateFormat vDateFormatDate = new SimpleDateFormat("yyyy-MM-dd");
                           DateFormat vDateFormatTime = new SimpleDateFormat("HH:mm:ss");
                           vAttributesImpl.addAttribute(
                              XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, DATE, "CDATA",
                              vDateFormatDate.format(vCreated));
                           vAttributesImpl.addAttribute(
                              XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, TIME, "CDATA",
                              vDateFormatTime.format(vCreated));
                        }
                        String vCreatedBy = getCreatedBy();
                        if (vCreatedBy != null) {
                           vAttributesImpl.addAttribute(
                              XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, CREATEDBY, "CDATA",
                              vCreatedBy);
                        }
                        vTransformerHandler.startElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, HEADER, vAttributesImpl);
                    }
                    vTransformerHandler.endElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, HEADER);
                    // end Element Header
                }
                {
                    // start Element StandardFA
                    {
                        // Unlike the header, all six standardFA attributes are written
                        // unconditionally.
                        AttributesImpl vAttributesImpl = new AttributesImpl();
                        vAttributesImpl.addAttribute(
                           XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, ENTWICKLUNGSBAUREIHE,
                           "CDATA", getEntwicklungsbaureihe());
                        vAttributesImpl.addAttribute(
                           XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, TYPSCHLUESSEL, "CDATA",
                           getType());
                        vAttributesImpl.addAttribute(
                           XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, ZEITKRITERIUM,
                           "CDATA", getZeitkriterium());
                        vAttributesImpl.addAttribute(
                           XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, LACKCODE, "CDATA",
                           getLackcode());
                        vAttributesImpl.addAttribute(
                           XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, POLSTERCODE, "CDATA",
                           getPolstercode());
                        // Version is written as its decimal string, which parseXML reads back with
                        // Integer.parseInt.
                        vAttributesImpl.addAttribute(
                           XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, FAVERSION, "CDATA",
                           Integer.toString(getVersion()));
                        vTransformerHandler.startElement(
                           XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, STANDARDFA, vAttributesImpl);
                    }
                    {
                        // start Element EWords
                        List vEWords = getEWords();
                        // The container element is always written, so an empty list still yields
                        // an empty eCodes element.
                        vTransformerHandler.startElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, EWORDS, NO_ATTRIBUTES);
                        int vNumberOfEWords = vEWords.size();
                        for (int i = 0; i < vNumberOfEWords; i++) {
                            // The lists are raw; each entry must be a String or this cast throws
                            // ClassCastException. The text goes out as character data, so the
                            // serializer escapes any markup characters in it.
                            String vEWordRepresentation = (String) vEWords.get(i);
                            // start Element EWord
                            vTransformerHandler.startElement(
                               XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, EWORD, NO_ATTRIBUTES);
                            char[] vCharArray
                               = vEWordRepresentation.toCharArray();
                            vTransformerHandler.characters(
                               vCharArray, 0, vCharArray.length);
                            vTransformerHandler.endElement(
                               XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, EWORD);
                            // end Element EWord
                        }
                        vTransformerHandler.endElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, EWORDS);
                        // end Element EWords
                    }
                    {
                        // start Element SalapaCodes
                        List vSalapaCodes = getSALAPAs();
                        // saCodes is emitted before hoCodes; parsing finds each container by tag
                        // name, so this order is not relied on when reading.
                        vTransformerHandler.startElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SALAPAS, NO_ATTRIBUTES);
                        int vNumberOfSalapaCodes = vSalapaCodes.size();
                        for (int i = 0; i < vNumberOfSalapaCodes; i++) {
                            String vSalapaRepresentation = (String) vSalapaCodes.get(i);
                            // start Element Salapa
                            vTransformerHandler.startElement(
                               XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SALAPA, NO_ATTRIBUTES);
                            char[] vCharArray
                               = vSalapaRepresentation.toCharArray();
                            vTransformerHandler.characters(
                               vCharArray, 0, vCharArray.length);
                            vTransformerHandler.endElement(
                               XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SALAPA);
                            // end Element Salapa
                        }
                        vTransformerHandler.endElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, SALAPAS);
                        // end Element SalapaCodes
                    }
                    {
                        // start Element HOWords
                        List vDoWords = getHOWords();
                        // Same pattern as the e-codes: an always-present container with one text
                        // element per entry.
                        vTransformerHandler.startElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, HOWORDS, NO_ATTRIBUTES);
                        int vNumberOfDoWords = vDoWords.size();
                        for (int i = 0; i < vNumberOfDoWords; i++) {
                            String vDoWordRepresentation = (String) vDoWords.get(i);
                            // start Element HOWord
                            vTransformerHandler.startElement(
                               XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, HOWORD, NO_ATTRIBUTES);
                            char[] vCharArray
                               = vDoWordRepresentation.toCharArray();
                            vTransformerHandler.characters(
                               vCharArray, 0, vCharArray.length);
                            vTransformerHandler.endElement(
                               XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, HOWORD);
                            // end Element HOWord
                        }
                        vTransformerHandler.endElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, HOWORDS);
                        // end Element HOWords
                    }
                    // standardFA is closed only after all three lists, so they end up nested
                    // inside it.
                    vTransformerHandler.endElement(
                        XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, STANDARDFA);
                    // end Element StandardFA
                }
                // end Element FA
                vTransformerHandler.endElement(XMLConstants.NULL_NS_URI, XMLConstants.NULL_NS_URI, FA);
            }
            vTransformerHandler.endDocument();
            // Closing a StringWriter has no effect, so the buffer stays readable for the return
            // below; this call is what makes the IOException handler necessary.
            vStringWriter.close();
        }
        catch (SAXException e) {
           // SAX and configuration failures become PSdZStateException and I/O failures
           // PSdZCommunicationException, each keeping the original exception as cause.
           throw new PSdZStateException("L_2_2", 184,
                               e.toString(), -1, e, e.toString());
        }
        catch (TransformerConfigurationException e) {
           throw new PSdZStateException("L_0_1", 184,
                               e.toString(), -1, e, e.toString());
        }
        catch (IOException e) {
           throw new PSdZCommunicationException("L_0_2", 184,
                               e.toString(), -1, e, e.toString());
        }
        return vStringWriter.toString();
    }

    /**
     * Wraps the text in an InputSource so it takes the same parsing path; null is rejected with
     * PSdZArgumentException.
     */
    public void parseXML(String pFAAsXML) {

        if (pFAAsXML == null) {
           throw new PSdZArgumentException("L_2_1", 185,
                               "FAAsXML must not be null", -1);
        }
        InputSource vInputSource = new InputSource(new StringReader(pFAAsXML));
        parseXML(vInputSource);

    }

    /**
     * Parses the source into a DOM and hands its root to parseXML(Element). The three code lists
     * are cleared first, so parsed entries replace the current ones; if parsing then fails they
     * stay empty while the other fields keep their previous values.
     */
    public void parseXML(InputSource pInputSource) {

        if (pInputSource == null) {
           throw new PSdZArgumentException("L_2_1", 186,
                               "InputSource must not be null", -1);
        }

        try {
            getEWords().clear();
            getHOWords().clear();
            getSALAPAs().clear();

            DocumentBuilderFactory vDocumentBuilderFactory
               = DocumentBuilderFactory.newInstance();
            // external entities are not resolved
            vDocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            vDocumentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // XInclude is off and entity references are kept as nodes rather than expanded,
            // alongside the disabled external entities above.
            vDocumentBuilderFactory.setXIncludeAware(false);
            vDocumentBuilderFactory.setExpandEntityReferences(false);
            DocumentBuilder vDocumentBuilder
               = vDocumentBuilderFactory.newDocumentBuilder();
            Document vDocument
               = vDocumentBuilder.parse(pInputSource);
            // The root element itself is passed on; the Element overload searches beneath it for
            // header and standardFA.
            Element vDocumentElement = vDocument.getDocumentElement();

            parseXML(vDocumentElement);
        }
        catch (SAXException e) {
           throw new PSdZStateException("L_2_2", 184,
                               e.toString(), -1, e, e.toString());
        }
        catch (ParserConfigurationException e) {
           throw new PSdZStateException("L_0_1", 184,
                               e.toString(), -1, e, e.toString());
        }
        catch (IOException e) {
           throw new PSdZCommunicationException("L_0_2", 184,
                               e.toString(), -1, e, e.toString());
        }

    }

    /**
     * Reads header and standardFA from beneath pElement into this object. It does not clear the
     * code lists, so a direct call appends to whatever they hold; only the InputSource overload
     * clears them. VIN, created and createdBy are applied only when their attributes are present,
     * so absent ones keep their previous values.
     */
    public void parseXML(Element pElement) {

        if (pElement == null) {
           throw new PSdZArgumentException("L_2_1", 187,
                               "Element must not be null", -1);
        }

        try {
            // getElementsByTagName searches all descendants and the first match is used; a header
            // element must exist, since otherwise item(0) is null and the next call throws
            // NullPointerException.
            Element vElement = (Element) pElement.getElementsByTagName(HEADER).item(0);

            String vDate                 = vElement.getAttribute(DATE);
            String vTime                 = vElement.getAttribute(TIME);
            String vCreatedBy            = vElement.getAttribute(CREATEDBY);
            if (vElement.hasAttribute(VINLONG)) setVIN(vElement.getAttribute(VINLONG));
            // getAttribute returns an empty string for a missing attribute
            if (vElement.hasAttribute(DATE) && vElement.hasAttribute(TIME)) {
               DateFormat vDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
               setCreated(vDateFormat.parse(vDate + " " + vTime));
            }
            if (vElement.hasAttribute(CREATEDBY)) {
               setCreatedBy(vCreatedBy);
            }

            // Same first-match lookup for standardFA, which must also exist.
            vElement = (Element) pElement.getElementsByTagName(STANDARDFA).item(0);

            // These attributes are set unconditionally; a missing one comes back as an empty
            // string, not null.
            setEntwicklungsbaureihe(vElement.getAttribute(ENTWICKLUNGSBAUREIHE));
            setType(vElement.getAttribute(TYPSCHLUESSEL));
            setZeitkriterium(vElement.getAttribute(ZEITKRITERIUM));
            setLackcode(vElement.getAttribute(LACKCODE));
            setPolstercode(vElement.getAttribute(POLSTERCODE));
            // faVersion must be a decimal integer; a missing or non-numeric value throws
            // NumberFormatException, which is not caught here.
            setVersion(Integer.parseInt(vElement.getAttribute(FAVERSION)));

            // Containers are looked up beneath standardFA and each must exist. Within each, every
            // descendant with the item tag is collected in document order, and
            // XMLHelper.getContent supplies its text.
            Element vEWordsElement  = (Element) vElement.getElementsByTagName(EWORDS).item(0);
            Element vDoWordsElement = (Element) vElement.getElementsByTagName(HOWORDS).item(0);
            Element vSAWordsElement = (Element) vElement.getElementsByTagName(SALAPAS).item(0);
            NodeList vNodeList;
            vNodeList = vEWordsElement.getElementsByTagName(EWORD);
            int vNumberOfEWords = vNodeList.getLength();
            for (int i = 0; i < vNumberOfEWords; i++) {
                getEWords().add(XMLHelper.getContent((Element) vNodeList.item(i)));
            }
            vNodeList = vDoWordsElement.getElementsByTagName(HOWORD);
            int vNumberOfDoWords = vNodeList.getLength();
            for (int i = 0; i < vNumberOfDoWords; i++) {
                getHOWords().add(XMLHelper.getContent((Element) vNodeList.item(i)));
            }
            vNodeList = vSAWordsElement.getElementsByTagName(SALAPA);
            int vNumberOfSALAPAs = vNodeList.getLength();
            for (int i = 0; i < vNumberOfSALAPAs; i++) {
                getSALAPAs().add(XMLHelper.getContent((Element) vNodeList.item(i)));
            }
        }
        catch (ParseException e) {
           // Only a bad date reaches this handler; it is reported as PSdZStateException.
           throw new PSdZStateException("L_2_2", 184,
                               e.toString(), -1, e, e.toString());
        }

    }

    /**
     * Validity depends on the StandardFA part alone; header fields play no role, so getAsXML
     * accepts a record without VIN or creation data.
     */
    public boolean isValid() {

        return (super.isValid());

    }

    public String getVIN() {

        return (mFAHeader.getVIN());

    }

    public void setVIN(String pVIN) {

        mFAHeader.setVIN(pVIN);

    }
    /**
     * Computed on each call from the current VIN by the Header helper; nothing is cached.
     */
    public String getVINModulo36() {

        return(Header.calculateModulo36Checksum(mFAHeader.getVIN()));

    }

    public Date getCreated() {

        return (mFAHeader.getCreated());

    }

    public void setCreated(Date pCreated) {

        mFAHeader.setCreated(pCreated);

    }

    public String getCreatedBy() {

        return (mFAHeader.getCreatedBy());

    }

    public void setCreatedBy(String pCreatedBy) {

        mFAHeader.setCreatedBy(pCreatedBy);

    }

}
