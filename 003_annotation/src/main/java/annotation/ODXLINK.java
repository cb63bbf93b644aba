package annotation;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A link record with three string values (IDREF, DOCREF, REVISION) and one enumerated value
 * (DOCTYPE). Only REVISION has isSet and unset methods, so it is the one value this interface
 * treats as optional. The other three can be read and replaced but not cleared here. setDOCTYPE
 * takes a DOCTYPE.Enum, which limits it to that enumeration's constants. The x-prefixed pairs
 * exchange the schema's XmlString or DOCTYPE objects instead of plain Java values.
 */
public interface ODXLINK extends XmlObject {
    /**
     * Resolved once, at interface initialization, through ODXLINK's class loader. Its type system
     * name matches the one in MODIFICATIONS and OlDocument. The handle must match the compiled
     * schema, or every Factory method below is handed a type that does not fit this interface.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(ODXLINK.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle(
            "odxlinkad14type");

    /**
     * Gets the "IDREF" value.
     */
    String getIDREF();

    /**
     * Gets (as xml) the "IDREF" value.
     */
    org.apache.xmlbeans.XmlString xgetIDREF();

    /**
     * Sets the "IDREF" value.
     */
    void setIDREF(final String idref);

    /**
     * Sets (as xml) the "IDREF" value.
     */
    void xsetIDREF(final org.apache.xmlbeans.XmlString idref);

    /**
     * Gets the "DOCREF" value.
     */
    String getDOCREF();

    /**
     * Gets (as xml) the "DOCREF" value.
     */
    org.apache.xmlbeans.XmlString xgetDOCREF();

    /**
     * Sets the "DOCREF" value.
     */
    void setDOCREF(final String docref);

    /**
     * Sets (as xml) the "DOCREF" value.
     */
    void xsetDOCREF(final org.apache.xmlbeans.XmlString docref);

    /**
     * Gets the "DOCTYPE" value.
     */
    DOCTYPE.Enum getDOCTYPE();

    /**
     * Gets (as xml) the "DOCTYPE" value.
     */
    DOCTYPE xgetDOCTYPE();

    /**
     * Sets the "DOCTYPE" value.
     */
    void setDOCTYPE(final DOCTYPE.Enum doctype);

    /**
     * Sets (as xml) the "DOCTYPE" value.
     */
    void xsetDOCTYPE(final DOCTYPE doctype);

    /**
     * Gets the "REVISION" value.
     */
    String getREVISION();

    /**
     * Gets (as xml) the "REVISION" value.
     */
    org.apache.xmlbeans.XmlString xgetREVISION();

    /**
     * True if has "REVISION" value.
     */
    boolean isSetREVISION();

    /**
     * Sets the "REVISION" value.
     */
    void setREVISION(final String revision);

    /**
     * Sets (as xml) the "REVISION" value.
     */
    void xsetREVISION(final org.apache.xmlbeans.XmlString revision);

    /**
     * Unsets the "REVISION" value.
     */
    void unsetREVISION();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an ODXLINK with no values filled in, including the three that have no isSet
         * method. Set IDREF, DOCREF and DOCTYPE before the result is used as a complete link.
         */
        public static ODXLINK newInstance() {
            // The loader is the thread's context type loader, not the loader that resolved type.
            // Both must be able to reach the schema classes.
            return (ODXLINK) XmlBeans.getContextTypeLoader().newInstance(ODXLINK.type,
                    null);
        }

        /**
         * Same as newInstance(), which passes null for default options.
         */
        public static ODXLINK newInstance(final XmlOptions options) {
            return (ODXLINK) XmlBeans.getContextTypeLoader().newInstance(ODXLINK.type,
                    options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static ODXLINK parse(final java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the string as a whole ODXLINK. The cast assumes the loader returns an object
            // implementing this interface.
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(xmlAsString, ODXLINK.type,
                    null);
        }

        public static ODXLINK parse(final java.lang.String xmlAsString,
                                    final XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(xmlAsString, ODXLINK.type,
                    options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static ODXLINK parse(final File file) throws org.apache.xmlbeans.XmlException,
                IOException {
            // Source-based overloads such as File, URL, InputStream and Reader also declare
            // IOException. String, XMLStreamReader and Node overloads declare only XmlException.
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(file, ODXLINK.type, null);
        }

        public static ODXLINK parse(final File file,
                                    final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(file, ODXLINK.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static ODXLINK parse(final java.net.URL u) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(u, ODXLINK.type, null);
        }

        public static ODXLINK parse(final java.net.URL u,
                                    final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(u, ODXLINK.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static ODXLINK parse(final java.io.InputStream is) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(is, ODXLINK.type, null);
        }

        public static ODXLINK parse(final java.io.InputStream is,
                                    final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(is, ODXLINK.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static ODXLINK parse(final java.io.Reader r) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(r, ODXLINK.type, null);
        }

        public static ODXLINK parse(final java.io.Reader r,
                                    final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(r, ODXLINK.type, options);
        }

        /**
         * @param sr the XMLStreamReader from which to load an xml document
         */
        public static ODXLINK parse(final javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(sr, ODXLINK.type, null);
        }

        public static ODXLINK parse(final javax.xml.stream.XMLStreamReader sr,
                                    final XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(sr, ODXLINK.type, options);
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static ODXLINK parse(final org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(node, ODXLINK.type, null);
        }

        public static ODXLINK parse(final org.w3c.dom.Node node,
                                    final XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(node, ODXLINK.type, options);
        }

        /**
         * Takes the library's own XMLInputStream, so it also declares that API's
         * XMLStreamException.
         */
        public static ODXLINK parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(xis, ODXLINK.type, null);
        }

        public static ODXLINK parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                    final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (ODXLINK) XmlBeans.getContextTypeLoader().parse(xis, ODXLINK.type, options);
        }

        /**
         * Wraps xis so that it is checked against ODXLINK as it is read. The result is still a
         * stream, not an ODXLINK.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ODXLINK.type,
                    null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ODXLINK.type,
                    options);
        }

        /**
         * The private constructor leaves Factory as static methods only.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
