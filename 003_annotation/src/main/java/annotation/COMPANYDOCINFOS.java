/*
 * Describes an XML complex type that holds an ordered, repeatable list of COMPANYDOCINFO child
 * elements, exposed as a typed XmlObject whose array accessors read, replace, insert, append and
 * remove those children by position. The static type field binds the interface to its compiled
 * schema description, and each Factory method hands that same description to the XmlBeans context
 * type loader, so every creation and parse path goes through the type field. The field is
 * initialized when the interface is first loaded, so the schema type system must be reachable from
 * the interface's own class loader before any factory call can work.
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
 * An XML COMPANYDOCINFOS.
 *
 * This is a complex type.
 */
public interface COMPANYDOCINFOS extends XmlObject {
  /**
   * Loads the named schema type system through this interface's class loader and resolves the
   * handle for this complex type; this runs once at interface initialization, and if the lookup
   * fails the interface cannot be initialized, which takes every Factory method down with it.
   */
  public static final SchemaType type = (SchemaType)
      XmlBeans.typeSystemForClassLoader(
          COMPANYDOCINFOS.class.getClassLoader(),
          "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("companydocinfosb3b7type");


  /**
   * Gets array of all "COMPANYDOCINFO" elements
   */
  annotation.COMPANYDOCINFO[] getCOMPANYDOCINFOArray();

  /**
   * Gets ith "COMPANYDOCINFO" element
   */
  annotation.COMPANYDOCINFO getCOMPANYDOCINFOArray(int i);

  /**
   * Returns number of "COMPANYDOCINFO" element
   */
  int sizeOfCOMPANYDOCINFOArray();

  /**
   * Sets array of all "COMPANYDOCINFO" element
   */
  void setCOMPANYDOCINFOArray(annotation.COMPANYDOCINFO[] companydocinfoArray);

  /**
   * Sets ith "COMPANYDOCINFO" element
   */
  void setCOMPANYDOCINFOArray(int i, annotation.COMPANYDOCINFO companydocinfo);

  /**
   * Inserts and returns a new empty value (as xml) as the ith "COMPANYDOCINFO" element
   */
  annotation.COMPANYDOCINFO insertNewCOMPANYDOCINFO(int i);

  /**
   * Appends and returns a new empty value (as xml) as the last "COMPANYDOCINFO" element
   */
  annotation.COMPANYDOCINFO addNewCOMPANYDOCINFO();

  /**
   * Removes the ith "COMPANYDOCINFO" element
   */
  void removeCOMPANYDOCINFO(int i);

  /**
   * A factory class with static methods for creating instances
   * of this type.
   */

  public static final class Factory {
    /**
     * Creates an empty instance of this type that is not part of any parsed document, passing null
     * so the loader applies its default options.
     */
    public static annotation.COMPANYDOCINFOS newInstance() {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().newInstance(COMPANYDOCINFOS.type, null);
    }

    /**
     * Same as the no-argument form, but the caller's options are handed to the loader while it
     * builds the instance.
     */
    public static annotation.COMPANYDOCINFOS newInstance(XmlOptions options) {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().newInstance(COMPANYDOCINFOS.type, options);
    }

    /**
     * @param xmlAsString the string value to parse
     */
    public static annotation.COMPANYDOCINFOS parse(String xmlAsString) throws XmlException {
      // Parses the whole string as XML of this type with default options; malformed XML is
      // reported as an XmlException instead of a null result.
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(xmlAsString, COMPANYDOCINFOS.type, null);
    }

    /**
     * Options variant of the string parse, letting the caller steer how the loader parses.
     */
    public static annotation.COMPANYDOCINFOS parse(String xmlAsString, XmlOptions options) throws XmlException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(xmlAsString, COMPANYDOCINFOS.type, options);
    }

    /**
     * @param file the file from which to load an xml document
     */
    public static annotation.COMPANYDOCINFOS parse(File file) throws XmlException, IOException {
      // Reads and parses the file; failures while reading surface as IOException and bad XML as
      // XmlException.
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(file, COMPANYDOCINFOS.type, null);
    }

    public static annotation.COMPANYDOCINFOS parse(File file, XmlOptions options) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(file, COMPANYDOCINFOS.type, options);
    }

    /**
     * Fetches the content behind the URL before parsing it, so access errors arrive as
     * IOException.
     */
    public static annotation.COMPANYDOCINFOS parse(URL u) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(u, COMPANYDOCINFOS.type, null);
    }

    public static annotation.COMPANYDOCINFOS parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(u, COMPANYDOCINFOS.type, options);
    }

    /**
     * Parses XML read from the byte stream; the bytes are decoded by the parser, unlike the Reader
     * form.
     */
    public static annotation.COMPANYDOCINFOS parse(InputStream is) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(is, COMPANYDOCINFOS.type, null);
    }

    public static annotation.COMPANYDOCINFOS parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(is, COMPANYDOCINFOS.type, options);
    }

    /**
     * Character-based variant, where the Reader has already turned bytes into characters before
     * parsing.
     */
    public static annotation.COMPANYDOCINFOS parse(Reader r) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(r, COMPANYDOCINFOS.type, null);
    }

    public static annotation.COMPANYDOCINFOS parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(r, COMPANYDOCINFOS.type, options);
    }

    /**
     * Builds the instance from a StAX reader supplied by the caller; unlike the file, URL and
     * stream forms it declares no IOException.
     */
    public static annotation.COMPANYDOCINFOS parse(XMLStreamReader sr) throws XmlException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(sr, COMPANYDOCINFOS.type, null);
    }

    public static annotation.COMPANYDOCINFOS parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(sr, COMPANYDOCINFOS.type, options);
    }

    /**
     * Builds the instance from an existing DOM node instead of serialized text.
     */
    public static annotation.COMPANYDOCINFOS parse(Node node) throws XmlException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(node, COMPANYDOCINFOS.type, null);
    }

    public static annotation.COMPANYDOCINFOS parse(Node node, XmlOptions options) throws XmlException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(node, COMPANYDOCINFOS.type, options);
    }

    /**
     * Parses from the XmlBeans XMLInputStream type, so stream errors arrive as XMLStreamException
     * in addition to XmlException.
     */
    public static annotation.COMPANYDOCINFOS parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(xis, COMPANYDOCINFOS.type, null);
    }

    public static annotation.COMPANYDOCINFOS parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (annotation.COMPANYDOCINFOS) XmlBeans.getContextTypeLoader().parse(xis, COMPANYDOCINFOS.type, options);
    }

    /**
     * Returns a wrapper over the given stream that checks its events against this type while they
     * are read; no instance is built here.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, COMPANYDOCINFOS.type, null);
    }

    /**
     * Options variant of the validating wrapper.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, COMPANYDOCINFOS.type, options);
    }

    /**
     * The private constructor keeps Factory a holder of static methods that cannot be
     * instantiated.
     */
    private Factory() {
    } // No instance of this class allowed
  }
}
