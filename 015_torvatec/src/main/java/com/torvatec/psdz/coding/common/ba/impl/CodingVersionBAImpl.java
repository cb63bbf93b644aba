/*
 * Reads the version attribute of a CAF root element, and builds DOM documents either from an FDL's
 * XML text or from the CAF file that the configuration resolves for an SGBMID. Both builders use a
 * new DocumentBuilderFactory with external general and parameter entities turned off. They map
 * parser-configuration, SAX and I/O failures to PSdZSystemException with the XML-processing error
 * code. The only state is the configuration passed to the constructor, which only the SGBMID
 * variant uses.
 */
package com.torvatec.psdz.coding.common.ba.impl;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.common.ba.CodingVersionBA;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CodingVersionBAImpl implements CodingVersionBA
{
  private static final String CAF_HEADER_VERSION = "version";
  /**
   * Returned when the root element has no version attribute.
   */
  private static final String VERSION_UNKNOWN = "unknown";
  private final ConfigurationBCI mConfiguration;

  public CodingVersionBAImpl(ConfigurationBCI pConfiguration)
  {
    mConfiguration = pConfiguration;
  }

  @Override
  public String readCafVersion(Document pCaf)
  {
    Precondition.notNull(pCaf, "pCaf");
    // extract version info
    Element cafHeaderElement = pCaf.getDocumentElement();
    NamedNodeMap cafHeaderAttributes = cafHeaderElement.getAttributes();
    Node cafHeaderVersionNode = cafHeaderAttributes.getNamedItem(CAF_HEADER_VERSION);

    String cafHeaderVersion = VERSION_UNKNOWN;
    // A missing attribute yields "unknown"; a present but empty attribute yields the empty string.
    if (cafHeaderVersionNode != null && cafHeaderVersionNode.getTextContent() != null) {
      cafHeaderVersion = cafHeaderVersionNode.getTextContent();
    }
    return cafHeaderVersion;
  }

  @Override
  public Document buildDocumentOf(FDL pFdl)
  {
    Document fdlDoc = null;

    StringReader fdlXmlStringReader = null;

    try {
      // get a document builder
      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities
      dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // Features set on the factory apply to every builder it creates; if the parser does not
      // support a feature, setFeature throws ParserConfigurationException, which is mapped below.
      dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder documentBuilder = dbFactory.newDocumentBuilder();

      // The FDL is turned into XML text and parsed in memory, with no file involved.
      fdlXmlStringReader = new StringReader(pFdl.getAsXML());

      // parse the FDL source
      fdlDoc = documentBuilder.parse(new InputSource(fdlXmlStringReader));
    } catch (ParserConfigurationException xmlException) {
      throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
    } catch (SAXException xmlException) {
      throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
    } catch (IOException xmlException) {
      throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
    } finally {
      // Runs on success and on failure; the null check covers failures that happen before the
      // reader is created.
      if (fdlXmlStringReader != null) {
        // explicitly close the xml Reader
        fdlXmlStringReader.close();
      }
    }
    return fdlDoc;
  }

  @Override
  public Document buildDocumentOf(SGBMID pCafSgbmid)
  {
    Document cafDocument = null;

    // The configuration resolves the CAF file for this SGBMID; DocumentBuilder.parse(File) opens
    // and closes the file itself.
    File cafFile = this.mConfiguration.getFileCafd(pCafSgbmid);

    try {
      // get a document builder
      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities
      dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder documentBuilder = dbFactory.newDocumentBuilder();
      cafDocument = documentBuilder.parse(cafFile);
    } catch (ParserConfigurationException xmlException) {
      throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
    } catch (SAXException xmlException) {
      throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
    } catch (IOException xmlException) {
      throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
    }
    return cafDocument;
  }
}
