/*
 * Describes an XML complex type with a COMPANYDATAREF child of type ODXLINK plus REVISIONLABEL and
 * STATE string children; the two string children have isSet and unset accessors and can be read or
 * written as a plain String or as an XmlString, while COMPANYDATAREF has no isSet or unset
 * accessor. The static type field ties the interface to its compiled schema description, and every
 * Factory method passes that description to the XmlBeans context type loader, so new and parsed
 * instances are both built against it. Because the field is set when the interface is first
 * loaded, the schema type system must be reachable from this interface's class loader before any
 * factory call can work.
 */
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
 * An XML COMPANYREVISIONINFO.
 *
 * This is a complex type.
 */
public interface COMPANYREVISIONINFO extends XmlObject {
  /**
   * Loads the named schema type system through this interface's class loader and resolves the
   * handle for this complex type; the lookup runs once at interface initialization, and a failure
   * there leaves the interface unusable, which also breaks every Factory method.
   */
  public static final SchemaType type = (SchemaType)
      XmlBeans.typeSystemForClassLoader(
          COMPANYREVISIONINFO.class.getClassLoader(),
          "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("companyrevisioninfo1b27type");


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
   * Gets the "REVISIONLABEL" element.
   */
  String getREVISIONLABEL();

  /**
   * Gets (as xml) the "REVISIONLABEL" element.
   */
  org.apache.xmlbeans.XmlString xgetREVISIONLABEL();

  /**
   * True if has "REVISIONLABEL" element.
   */
  boolean isSetREVISIONLABEL();

  /**
   * Sets the "REVISIONLABEL" element.
   */
  void setREVISIONLABEL(String revisionlabel);

  /**
   * Sets (as xml) the "REVISIONLABEL" element.
   */
  void xsetREVISIONLABEL(org.apache.xmlbeans.XmlString revisionlabel);

  /**
   * Unsets the "REVISIONLABEL" element.
   */
  void unsetREVISIONLABEL();


  /**
   * Gets the "STATE" element.
   */
  String getSTATE();

  /**
   * Gets (as xml) the "STATE" element.
   */
  org.apache.xmlbeans.XmlString xgetSTATE();

  /**
   * True if has "STATE" element.
   */
  boolean isSetSTATE();

  /**
   * Sets the "STATE" element.
   */
  void setSTATE(String state);

  /**
   * Sets (as xml) the "STATE" element.
   */
  void xsetSTATE(org.apache.xmlbeans.XmlString state);

  /**
   * Unsets the "STATE" element.
   */
  void unsetSTATE();

  /**
   * A factory class with static methods for creating instances
   * of this type.
   */

  public static final class Factory {
    /**
     * Creates an empty instance of this type that is not attached to any parsed document, with
     * null meaning the loader's default options.
     */
    public static annotation.COMPANYREVISIONINFO newInstance() {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().newInstance(COMPANYREVISIONINFO.type, null);
    }

    /**
     * Same as the no-argument form, but the caller's options are passed to the loader while it
     * builds the instance.
     */
    public static annotation.COMPANYREVISIONINFO newInstance(XmlOptions options) {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().newInstance(COMPANYREVISIONINFO.type, options);
    }

    /**
     * @param xmlAsString the string value to parse
     */
    public static annotation.COMPANYREVISIONINFO parse(String xmlAsString) throws XmlException {
      // Parses the whole string as XML of this type with default options; malformed XML raises
      // XmlException rather than yielding null.
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(xmlAsString, COMPANYREVISIONINFO.type, null);
    }

    /**
     * Options variant of the string parse.
     */
    public static annotation.COMPANYREVISIONINFO parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(xmlAsString, COMPANYREVISIONINFO.type, options);
    }

    /**
     * @param file the file from which to load an xml document
     */
    public static annotation.COMPANYREVISIONINFO parse(File file) throws XmlException, IOException {
      // Reads and parses the file; read failures surface as IOException and bad XML as
      // XmlException.
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(file, COMPANYREVISIONINFO.type, null);
    }

    /**
     * Options variant of the file parse.
     */
    public static annotation.COMPANYREVISIONINFO parse(File file, XmlOptions options) throws XmlException, IOException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(file, COMPANYREVISIONINFO.type, options);
    }

    /**
     * Fetches the content behind the URL first, so access errors arrive as IOException before any
     * parsing.
     */
    public static annotation.COMPANYREVISIONINFO parse(URL u) throws XmlException, IOException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(u, COMPANYREVISIONINFO.type, null);
    }

    /**
     * Options variant of the URL parse.
     */
    public static annotation.COMPANYREVISIONINFO parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(u, COMPANYREVISIONINFO.type, options);
    }

    /**
     * Parses XML read from the byte stream, leaving byte decoding to the parser.
     */
    public static annotation.COMPANYREVISIONINFO parse(InputStream is) throws XmlException, IOException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(is, COMPANYREVISIONINFO.type, null);
    }

    /**
     * Options variant of the byte stream parse.
     */
    public static annotation.COMPANYREVISIONINFO parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(is, COMPANYREVISIONINFO.type, options);
    }

    /**
     * Character-based variant, where the Reader has already decoded the bytes before the parser
     * sees them.
     */
    public static annotation.COMPANYREVISIONINFO parse(Reader r) throws XmlException, IOException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(r, COMPANYREVISIONINFO.type, null);
    }

    /**
     * Builds the instance from a caller-supplied StAX reader; unlike the file, URL and stream
     * forms it declares no IOException.
     */
    public static annotation.COMPANYREVISIONINFO parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(r, COMPANYREVISIONINFO.type, options);
    }

    /**
     * Options variant of the StAX parse.
     */
    public static annotation.COMPANYREVISIONINFO parse(XMLStreamReader sr) throws XmlException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(sr, COMPANYREVISIONINFO.type, null);
    }

    /**
     * Builds the instance from an existing DOM node rather than from serialized text.
     */
    public static annotation.COMPANYREVISIONINFO parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(sr, COMPANYREVISIONINFO.type, options);
    }

    /**
     * Options variant of the DOM parse.
     */
    public static annotation.COMPANYREVISIONINFO parse(Node node) throws XmlException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(node, COMPANYREVISIONINFO.type, null);
    }

    /**
     * Parses from the XmlBeans XMLInputStream type, so stream errors come as XMLStreamException
     * alongside XmlException.
     */
    public static annotation.COMPANYREVISIONINFO parse(Node node, XmlOptions options) throws XmlException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(node, COMPANYREVISIONINFO.type, options);
    }

    /**
     * Options variant of the XMLInputStream parse.
     */
    public static annotation.COMPANYREVISIONINFO parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(xis, COMPANYREVISIONINFO.type, null);
    }

    /**
     * Returns a wrapper over the given stream that checks its events against this type as they are
     * read; it does not build an instance.
     */
    public static annotation.COMPANYREVISIONINFO parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (annotation.COMPANYREVISIONINFO) XmlBeans.getContextTypeLoader().parse(xis, COMPANYREVISIONINFO.type, options);
    }

    /**
     * Options variant of the validating wrapper.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, COMPANYREVISIONINFO.type, null);
    }

    /**
     * The private constructor keeps Factory a holder of static methods that cannot be
     * instantiated.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, COMPANYREVISIONINFO.type, options);
    }

    private Factory() {
    } // No instance of this class allowed
  }
}
