package annotation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML COMPANYDOCINFO.
 *
 * This is a complex type.
 */
public interface COMPANYDOCINFO extends XmlObject {
  /**
   * Resolved once, when the interface is first initialised, from the type system named here and
   * found through this interface's own class loader. Every factory method below hands this handle
   * to the loader, so the handle name must stay in step with that compiled type system.
   */
  public static final SchemaType type = (SchemaType)
      XmlBeans.typeSystemForClassLoader(
          COMPANYDOCINFO.class.getClassLoader(),
          "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("companydocinfo501ctype");


  /**
   * Gets the "COMPANYDATAREF" element.
   */
  annotation.ODXLINK getCOMPANYDATAREF();

  /**
   * Sets the "COMPANYDATAREF" element.
   */
  void setCOMPANYDATAREF(ODXLINK companydataref);

  /**
   * Appends and returns a new empty "COMPANYDATAREF" element.
   */
  ODXLINK addNewCOMPANYDATAREF();

  /**
   * Gets the "TEAMMEMBERREF" element.
   */
  annotation.ODXLINK getTEAMMEMBERREF();

  /**
   * True if has "TEAMMEMBERREF" element.
   */
  boolean isSetTEAMMEMBERREF();

  /**
   * Sets the "TEAMMEMBERREF" element.
   */
  void setTEAMMEMBERREF(ODXLINK teammemberref);

  /**
   * Appends and returns a new empty "TEAMMEMBERREF" element.
   */
  ODXLINK addNewTEAMMEMBERREF();

  /**
   * Unsets the "TEAMMEMBERREF" element.
   */
  void unsetTEAMMEMBERREF();


  /**
   * Gets the "DOCLABEL" element.
   */
  String getDOCLABEL();

  /**
   * Gets (as xml) the "DOCLABEL" element.
   */
  org.apache.xmlbeans.XmlString xgetDOCLABEL();

  /**
   * True if has "DOCLABEL" element.
   */
  boolean isSetDOCLABEL();

  /**
   * Sets the "DOCLABEL" element.
   */
  void setDOCLABEL(String doclabel);

  /**
   * Sets (as xml) the "DOCLABEL" element.
   */
  void xsetDOCLABEL(org.apache.xmlbeans.XmlString doclabel);

  /**
   * Unsets the "DOCLABEL" element.
   */
  void unsetDOCLABEL();


  /**
   * Gets the "SDGS" element.
   */
  annotation.SDGS getSDGS();

  /**
   * True if has "SDGS" element.
   */
  boolean isSetSDGS();

  /**
   * Sets the "SDGS" element.
   */
  void setSDGS(annotation.SDGS sdgs);

  /**
   * Appends and returns a new empty "SDGS" element.
   */
  annotation.SDGS addNewSDGS();

  /**
   * Unsets the "SDGS" element.
   */
  void unsetSDGS();

  /**
   * A factory class with static methods for creating instances
   * of this type.
   */

  public static final class Factory {
    /**
     * Creates an empty object through the context type loader with default options. COMPANYDATAREF
     * has no isSet or unset accessor, unlike the other elements, and it stays absent until it is
     * set or added.
     */
    public static annotation.COMPANYDOCINFO newInstance() {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().newInstance(COMPANYDOCINFO.type, null);
    }

    /**
     * Same as the method above, but the options go to the loader. Null means defaults, as the
     * overload above shows.
     */
    public static annotation.COMPANYDOCINFO newInstance(XmlOptions options) {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().newInstance(COMPANYDOCINFO.type, options);
    }

    /**
     * @param xmlAsString the string value to parse
     */
    public static annotation.COMPANYDOCINFO parse(String xmlAsString) throws XmlException {
      // The string must hold a whole XML document, and malformed text surfaces as XmlException.
      // The cast holds because the loader is asked for this type.
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(xmlAsString, COMPANYDOCINFO.type, null);
    }

    public static annotation.COMPANYDOCINFO parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(xmlAsString, COMPANYDOCINFO.type, options);
    }

    /**
     * @param file the file from which to load an xml document
     */
    public static annotation.COMPANYDOCINFO parse(File file) throws XmlException, IOException {
      // Failures while reading the file surface as IOException. Bad content surfaces as
      // XmlException.
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(file, COMPANYDOCINFO.type, null);
    }

    public static annotation.COMPANYDOCINFO parse(File file, XmlOptions options) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(file, COMPANYDOCINFO.type, options);
    }

    /**
     * The loader opens and reads the URL itself, so network or read failures surface as
     * IOException.
     */
    public static annotation.COMPANYDOCINFO parse(URL u) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(u, COMPANYDOCINFO.type, null);
    }

    public static annotation.COMPANYDOCINFO parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(u, COMPANYDOCINFO.type, options);
    }

    /**
     * The stream yields bytes, so the character encoding is worked out during parsing. The Reader
     * overload below has no such step.
     */
    public static annotation.COMPANYDOCINFO parse(InputStream is) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(is, COMPANYDOCINFO.type, null);
    }

    public static annotation.COMPANYDOCINFO parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(is, COMPANYDOCINFO.type, options);
    }

    /**
     * The Reader already yields characters, so an encoding declared inside the document does not
     * change how the text is decoded.
     */
    public static annotation.COMPANYDOCINFO parse(Reader r) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(r, COMPANYDOCINFO.type, null);
    }

    public static annotation.COMPANYDOCINFO parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(r, COMPANYDOCINFO.type, options);
    }

    /**
     * No IOException is declared here, so read failures from the StAX reader can only appear as
     * XmlException.
     */
    public static annotation.COMPANYDOCINFO parse(XMLStreamReader sr) throws XmlException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(sr, COMPANYDOCINFO.type, null);
    }

    public static annotation.COMPANYDOCINFO parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(sr, COMPANYDOCINFO.type, options);
    }

    /**
     * Builds the object from an existing DOM node instead of from text.
     */
    public static annotation.COMPANYDOCINFO parse(Node node) throws XmlException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(node, COMPANYDOCINFO.type, null);
    }

    public static annotation.COMPANYDOCINFO parse(Node node, XmlOptions options) throws XmlException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(node, COMPANYDOCINFO.type, options);
    }

    /**
     * Takes the XMLBeans streaming interface from the imports, which adds XMLStreamException to
     * the declared failures.
     */
    public static annotation.COMPANYDOCINFO parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(xis, COMPANYDOCINFO.type, null);
    }

    public static annotation.COMPANYDOCINFO parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (annotation.COMPANYDOCINFO) XmlBeans.getContextTypeLoader().parse(xis, COMPANYDOCINFO.type, options);
    }

    /**
     * Wraps the stream so its events are checked against this type as they are read. No object of
     * this type is built.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, COMPANYDOCINFO.type, null);
    }

    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, COMPANYDOCINFO.type, options);
    }

    private Factory() {
    } // No instance of this class allowed
  }
}
