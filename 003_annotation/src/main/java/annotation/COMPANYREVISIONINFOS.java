/*
 * Gives typed access to an XML element whose content is a repeated list of COMPANYREVISIONINFO
 * children. The array methods read, replace, insert, append and remove those children by position,
 * and sizeOfCOMPANYREVISIONINFOArray gives the count that bounds those positions. The static type
 * handle ties the interface to its schema type, and every Factory method passes that handle to the
 * XmlBeans context type loader. That loader either creates an empty instance or parses XML from
 * one of several sources into this type. Callers get an instance from Factory first, then read or
 * edit its children through the accessors.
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
 * Extending XmlObject means every instance also supports the generic XmlBeans operations, such as
 * saving, copying and cursor navigation, alongside the typed accessors below.
 */
public interface COMPANYREVISIONINFOS extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, through this interface's own class
     * loader, while the Factory methods go through the thread's context type loader, so both
     * loaders must see the same schema. An exception thrown by this lookup during initialization
     * reaches callers as ExceptionInInitializerError on first use of the interface.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            COMPANYREVISIONINFOS.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("companyrevisioninfos4a0ctype");
    /**
     * Gets array of all "COMPANYREVISIONINFO" elements
     */
    annotation.COMPANYREVISIONINFO[] getCOMPANYREVISIONINFOArray();
    /**
     * Gets ith "COMPANYREVISIONINFO" element
     */
    annotation.COMPANYREVISIONINFO getCOMPANYREVISIONINFOArray(int i);
    /**
     * Returns number of "COMPANYREVISIONINFO" element
     */
    int sizeOfCOMPANYREVISIONINFOArray();
    /**
     * Sets array of all "COMPANYREVISIONINFO" element
     */
    void setCOMPANYREVISIONINFOArray(annotation.COMPANYREVISIONINFO[] companyrevisioninfoArray);
    /**
     * Sets ith "COMPANYREVISIONINFO" element
     */
    void setCOMPANYREVISIONINFOArray(int i, annotation.COMPANYREVISIONINFO companyrevisioninfo);
    /**
     * Inserts and returns a new empty value (as xml) as the ith "COMPANYREVISIONINFO" element
     */
    annotation.COMPANYREVISIONINFO insertNewCOMPANYREVISIONINFO(int i);
    /**
     * Appends and returns a new empty value (as xml) as the last "COMPANYREVISIONINFO" element
     */
    annotation.COMPANYREVISIONINFO addNewCOMPANYREVISIONINFO();
    /**
     * Removes the ith "COMPANYREVISIONINFO" element
     */
    void removeCOMPANYREVISIONINFO(int i);
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Starts an empty instance with no COMPANYREVISIONINFO children, so
         * sizeOfCOMPANYREVISIONINFOArray is 0 until addNewCOMPANYREVISIONINFO or
         * insertNewCOMPANYREVISIONINFO adds some.
         */
        public static annotation.COMPANYREVISIONINFOS newInstance() {
          // The loader builds a generic XmlObject for the given type and the cast narrows it to
          // this interface; null options means the library defaults apply.
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().newInstance( annotation.COMPANYREVISIONINFOS.type, null );
        }

        /**
         * Same as the no-argument form, but the caller's XmlOptions are passed through to the
         * loader.
         */
        public static annotation.COMPANYREVISIONINFOS newInstance(XmlOptions options) {
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().newInstance( annotation.COMPANYREVISIONINFOS.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static annotation.COMPANYREVISIONINFOS parse(java.lang.String xmlAsString) throws XmlException {
          // The argument is the XML text itself, not a file name; text that is not well-formed or
          // does not fit the type raises XmlException.
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.COMPANYREVISIONINFOS.type, null );
        }

        public static annotation.COMPANYREVISIONINFOS parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.COMPANYREVISIONINFOS.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static annotation.COMPANYREVISIONINFOS parse(File file) throws XmlException, IOException {
          // Reads and parses the whole file; IOException covers failures while reading, and
          // XmlException covers bad or non-matching content.
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( file, annotation.COMPANYREVISIONINFOS.type, null );
        }

        public static annotation.COMPANYREVISIONINFOS parse(File file, XmlOptions options) throws XmlException, IOException {
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( file, annotation.COMPANYREVISIONINFOS.type, options );
        }

        public static annotation.COMPANYREVISIONINFOS parse(URL u) throws XmlException, IOException {
          // The loader opens and reads the URL itself, so access or network failures come back as
          // IOException rather than XmlException.
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( u, annotation.COMPANYREVISIONINFOS.type, null );
        }

        public static annotation.COMPANYREVISIONINFOS parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( u, annotation.COMPANYREVISIONINFOS.type, options );
        }

        public static annotation.COMPANYREVISIONINFOS parse(InputStream is) throws XmlException, IOException {
          // Use this form for raw byte input; the Reader form below is for input that is already
          // characters.
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( is, annotation.COMPANYREVISIONINFOS.type, null );
        }

        public static annotation.COMPANYREVISIONINFOS parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( is, annotation.COMPANYREVISIONINFOS.type, options );
        }

        public static annotation.COMPANYREVISIONINFOS parse(Reader r) throws XmlException, IOException {
          // Takes character input; reading failures surface as IOException, parse failures as
          // XmlException.
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( r, annotation.COMPANYREVISIONINFOS.type, null );
        }

        public static annotation.COMPANYREVISIONINFOS parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( r, annotation.COMPANYREVISIONINFOS.type, options );
        }

        public static annotation.COMPANYREVISIONINFOS parse(XMLStreamReader sr) throws XmlException {
          // Takes a StAX XMLStreamReader; unlike the file, URL and stream forms it declares no
          // IOException, only XmlException.
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( sr, annotation.COMPANYREVISIONINFOS.type, null );
        }

        public static annotation.COMPANYREVISIONINFOS parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( sr, annotation.COMPANYREVISIONINFOS.type, options );
        }

        public static annotation.COMPANYREVISIONINFOS parse(Node node) throws XmlException {
          // Builds the instance from an existing DOM Node instead of raw text.
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( node, annotation.COMPANYREVISIONINFOS.type, null );
        }

        public static annotation.COMPANYREVISIONINFOS parse(Node node, XmlOptions options) throws XmlException {
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( node, annotation.COMPANYREVISIONINFOS.type, options );
        }

        public static annotation.COMPANYREVISIONINFOS parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Takes the XmlBeans XMLInputStream type, so stream errors surface as XMLStreamException
          // as well as XmlException.
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( xis, annotation.COMPANYREVISIONINFOS.type, null );
        }

        public static annotation.COMPANYREVISIONINFOS parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (annotation.COMPANYREVISIONINFOS) XmlBeans.getContextTypeLoader().parse( xis, annotation.COMPANYREVISIONINFOS.type, options );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Does not build an instance; it wraps the given stream so its events are checked
          // against this type as they pass through.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.COMPANYREVISIONINFOS.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.COMPANYREVISIONINFOS.type, options );
        }

        /**
         * The private constructor keeps Factory as a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
