/*
 * Gives typed access to an XML element holding a repeated list of P children and an optional TI
 * text child. The P methods read, replace, insert, append and remove children by position, with
 * sizeOfPArray giving the count. TI is read and written either as a plain String through getTI and
 * setTI or as an XmlString through xgetTI and xsetTI. Both pairs act on the same element, and
 * isSetTI and unsetTI test for and remove it. The Factory methods pass the static type handle to
 * the XmlBeans context type loader to create or parse instances.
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
 * As an XmlObject, each instance also offers the generic XmlBeans operations such as save, copy
 * and cursor access.
 */
public interface DESCRIPTION extends XmlObject
{
    /**
     * Resolved once during interface initialization through this interface's own class loader,
     * whereas Factory uses the context type loader, so both must reach the schema. A failure in
     * this lookup shows up as ExceptionInInitializerError on first use.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            DESCRIPTION.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("descriptiona1d3type");
    /**
     * Gets array of all "P" elements
     */
    annotation.P[] getPArray();
    /**
     * Gets ith "P" element
     */
    annotation.P getPArray(int i);
    /**
     * Returns number of "P" element
     */
    int sizeOfPArray();
    /**
     * Sets array of all "P" element
     */
    void setPArray(annotation.P[] parray);
    /**
     * Sets ith "P" element
     */
    void setPArray(int i, annotation.P p);
    /**
     * Inserts and returns a new empty value (as xml) as the ith "P" element
     */
    annotation.P insertNewP(int i);
    /**
     * Appends and returns a new empty value (as xml) as the last "P" element
     */
    annotation.P addNewP();
    /**
     * Removes the ith "P" element
     */
    void removeP(int i);
    /**
     * Gets the TI element
     */
    java.lang.String getTI();
    /**
     * Gets (as xml) the TI element
     */
    org.apache.xmlbeans.XmlString xgetTI();
    /**
     * True if has "TI" element
     */
    boolean isSetTI();
    /**
     * Sets the TI element
     */
    void setTI(java.lang.String ti);
    /**
     * Sets (as xml) the TI element
     */
    void xsetTI(org.apache.xmlbeans.XmlString ti);
    /**
     * Unsets the "TI" element
     */
    void unsetTI();
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an instance with no P children and no TI, so sizeOfPArray is 0 and isSetTI is
         * false until content is added.
         */
        public static annotation.DESCRIPTION newInstance() {
          // The loader's generic XmlObject is cast to this interface; null options uses library
          // defaults.
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().newInstance( annotation.DESCRIPTION.type, null );
        }

        /**
         * Same as above, passing the caller's XmlOptions through to the loader.
         */
        public static annotation.DESCRIPTION newInstance(XmlOptions options) {
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().newInstance( annotation.DESCRIPTION.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static annotation.DESCRIPTION parse(java.lang.String xmlAsString) throws XmlException {
          // The string holds XML text, not a path; text that fails to parse or match raises
          // XmlException.
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.DESCRIPTION.type, null );
        }

        public static annotation.DESCRIPTION parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.DESCRIPTION.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static annotation.DESCRIPTION parse(File file) throws XmlException, IOException {
          // Parses the whole file, with IOException for read failures and XmlException for content
          // errors.
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( file, annotation.DESCRIPTION.type, null );
        }

        public static annotation.DESCRIPTION parse(File file, XmlOptions options) throws XmlException, IOException {
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( file, annotation.DESCRIPTION.type, options );
        }

        public static annotation.DESCRIPTION parse(URL u) throws XmlException, IOException {
          // The loader opens the URL itself, so failures reaching it surface as IOException.
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( u, annotation.DESCRIPTION.type, null );
        }

        public static annotation.DESCRIPTION parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( u, annotation.DESCRIPTION.type, options );
        }

        public static annotation.DESCRIPTION parse(InputStream is) throws XmlException, IOException {
          // For byte input; use the Reader overload when the caller already holds characters.
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( is, annotation.DESCRIPTION.type, null );
        }

        public static annotation.DESCRIPTION parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( is, annotation.DESCRIPTION.type, options );
        }

        public static annotation.DESCRIPTION parse(Reader r) throws XmlException, IOException {
          // Character input, split into IOException for reading and XmlException for content.
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( r, annotation.DESCRIPTION.type, null );
        }

        public static annotation.DESCRIPTION parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( r, annotation.DESCRIPTION.type, options );
        }

        public static annotation.DESCRIPTION parse(XMLStreamReader sr) throws XmlException {
          // StAX input declares only XmlException, because no file or stream is opened by this
          // call.
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( sr, annotation.DESCRIPTION.type, null );
        }

        public static annotation.DESCRIPTION parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( sr, annotation.DESCRIPTION.type, options );
        }

        public static annotation.DESCRIPTION parse(Node node) throws XmlException {
          // Builds the instance from an existing DOM Node rather than raw text.
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( node, annotation.DESCRIPTION.type, null );
        }

        public static annotation.DESCRIPTION parse(Node node, XmlOptions options) throws XmlException {
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( node, annotation.DESCRIPTION.type, options );
        }

        public static annotation.DESCRIPTION parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Takes the XmlBeans XMLInputStream, so XMLStreamException may also be thrown.
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( xis, annotation.DESCRIPTION.type, null );
        }

        public static annotation.DESCRIPTION parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (annotation.DESCRIPTION) XmlBeans.getContextTypeLoader().parse( xis, annotation.DESCRIPTION.type, options );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Wraps the stream so its events are validated against this type while being read; no
          // instance results.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.DESCRIPTION.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.DESCRIPTION.type, options );
        }

        /**
         * The private constructor leaves Factory usable only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
