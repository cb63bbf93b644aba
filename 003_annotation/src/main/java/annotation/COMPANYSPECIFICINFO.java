/*
 * Gives typed access to an XML element with two optional children, RELATEDDOCS and SDGS. Each
 * child has the same five methods: get reads it, isSet reports whether it is present, set replaces
 * it, addNew creates an empty one to fill in, and unset removes it. Presence is optional for both,
 * as the isSet and unset pairs show, so callers test isSet before relying on a child. The static
 * type handle binds the interface to its schema type, and each Factory method hands that handle to
 * the XmlBeans context type loader to create an empty instance or parse one from XML.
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
 * Being an XmlObject, each instance can also be saved, copied or walked with a cursor besides the
 * typed accessors.
 */
public interface COMPANYSPECIFICINFO extends XmlObject
{
    /**
     * Looked up once when the interface is initialized, through this interface's own class loader;
     * Factory instead uses the context type loader, so the schema must be reachable from both. A
     * failure here appears as ExceptionInInitializerError on first use.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            COMPANYSPECIFICINFO.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("companyspecificinfo2830type");
    /**
     * Gets the RELATEDDOCS element
     */
    annotation.RELATEDDOCS getRELATEDDOCS();
    /**
     * True if has "RELATEDDOCS" element
     */
    boolean isSetRELATEDDOCS();
    /**
     * Sets the RELATEDDOCS element
     */
    void setRELATEDDOCS(annotation.RELATEDDOCS relateddocs);
    /**
     * Appends and returns a new empty "RELATEDDOCS" element
     */
    annotation.RELATEDDOCS addNewRELATEDDOCS();
    /**
     * Unsets the "RELATEDDOCS" element
     */
    void unsetRELATEDDOCS();
    /**
     * Gets the SDGS element
     */
    annotation.SDGS getSDGS();
    /**
     * True if has "SDGS" element
     */
    boolean isSetSDGS();
    /**
     * Sets the SDGS element
     */
    void setSDGS(annotation.SDGS sdgs);
    /**
     * Appends and returns a new empty "SDGS" element
     */
    annotation.SDGS addNewSDGS();
    /**
     * Unsets the "SDGS" element
     */
    void unsetSDGS();
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Returns an instance with neither child present, so isSetRELATEDDOCS and isSetSDGS both
         * start false until addNew or set is called.
         */
        public static annotation.COMPANYSPECIFICINFO newInstance() {
          // The generic XmlObject from the loader is cast to this interface; null options selects
          // library defaults.
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().newInstance( annotation.COMPANYSPECIFICINFO.type, null );
        }

        /**
         * Same as above, with the caller's XmlOptions passed on to the loader.
         */
        public static annotation.COMPANYSPECIFICINFO newInstance(XmlOptions options) {
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().newInstance( annotation.COMPANYSPECIFICINFO.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static annotation.COMPANYSPECIFICINFO parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the string as XML text, not as a path; bad or non-matching text raises
          // XmlException.
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.COMPANYSPECIFICINFO.type, null );
        }

        public static annotation.COMPANYSPECIFICINFO parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.COMPANYSPECIFICINFO.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static annotation.COMPANYSPECIFICINFO parse(File file) throws XmlException, IOException {
          // Reads the whole file; IOException reports read failures and XmlException reports
          // content problems.
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( file, annotation.COMPANYSPECIFICINFO.type, null );
        }

        public static annotation.COMPANYSPECIFICINFO parse(File file, XmlOptions options) throws XmlException, IOException {
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( file, annotation.COMPANYSPECIFICINFO.type, options );
        }

        public static annotation.COMPANYSPECIFICINFO parse(URL u) throws XmlException, IOException {
          // The URL is opened and read by the loader, so failures to reach it come back as
          // IOException.
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( u, annotation.COMPANYSPECIFICINFO.type, null );
        }

        public static annotation.COMPANYSPECIFICINFO parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( u, annotation.COMPANYSPECIFICINFO.type, options );
        }

        public static annotation.COMPANYSPECIFICINFO parse(InputStream is) throws XmlException, IOException {
          // Byte input; the Reader overload serves input that is already decoded into characters.
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( is, annotation.COMPANYSPECIFICINFO.type, null );
        }

        public static annotation.COMPANYSPECIFICINFO parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( is, annotation.COMPANYSPECIFICINFO.type, options );
        }

        public static annotation.COMPANYSPECIFICINFO parse(Reader r) throws XmlException, IOException {
          // Character input, with the same split between IOException for reading and XmlException
          // for content.
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( r, annotation.COMPANYSPECIFICINFO.type, null );
        }

        public static annotation.COMPANYSPECIFICINFO parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( r, annotation.COMPANYSPECIFICINFO.type, options );
        }

        public static annotation.COMPANYSPECIFICINFO parse(XMLStreamReader sr) throws XmlException {
          // StAX input declares only XmlException, since no file or stream is opened here.
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( sr, annotation.COMPANYSPECIFICINFO.type, null );
        }

        public static annotation.COMPANYSPECIFICINFO parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( sr, annotation.COMPANYSPECIFICINFO.type, options );
        }

        public static annotation.COMPANYSPECIFICINFO parse(Node node) throws XmlException {
          // Builds the instance from an existing DOM Node.
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( node, annotation.COMPANYSPECIFICINFO.type, null );
        }

        public static annotation.COMPANYSPECIFICINFO parse(Node node, XmlOptions options) throws XmlException {
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( node, annotation.COMPANYSPECIFICINFO.type, options );
        }

        public static annotation.COMPANYSPECIFICINFO parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Takes the XmlBeans XMLInputStream, which adds XMLStreamException to the possible
          // failures.
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( xis, annotation.COMPANYSPECIFICINFO.type, null );
        }

        public static annotation.COMPANYSPECIFICINFO parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (annotation.COMPANYSPECIFICINFO) XmlBeans.getContextTypeLoader().parse( xis, annotation.COMPANYSPECIFICINFO.type, options );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Returns a wrapping stream whose events are validated against this type as they are
          // read; no instance is created.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.COMPANYSPECIFICINFO.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.COMPANYSPECIFICINFO.type, options );
        }

        /**
         * Private so Factory cannot be instantiated and serves only its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
