package annotation;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML document type.
 * Localname: ol
 *
 * This is a complex type.
 */
public interface OlDocument extends org.apache.xmlbeans.XmlObject {
    /**
     * Type of the whole document whose single root element is ol. Ol.type describes only that
     * element's content. Mixing the two up makes parse and newInstance produce the wrong kind of
     * object. It is resolved once, through this interface's class loader, from the same type
     * system as MODIFICATIONS and ODXLINK.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(OlDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle(
            "oldc16doctype");

    /**
     * Gets the "ol" element.
     */
    OlDocument.Ol getOl();

    /**
     * Sets the "ol" element.
     */
    void setOl(final OlDocument.Ol ol);

    /**
     * Appends and returns a new empty "ol" element.
     */
    OlDocument.Ol addNewOl();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates an empty document with default options. It holds no ol element until setOl or
         * addNewOl supplies one.
         */
        public static OlDocument newInstance() {
            // The context type loader follows the thread's context class loader, while
            // OlDocument.type came from this interface's loader. Both must reach the schema
            // classes.
            return (OlDocument) XmlBeans.getContextTypeLoader().newInstance(OlDocument.type,
                    null);
        }

        /**
         * Same as newInstance(), which passes null to use default options.
         */
        public static OlDocument newInstance(final XmlOptions options) {
            return (OlDocument) XmlBeans.getContextTypeLoader().newInstance(OlDocument.type,
                    options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static OlDocument parse(final java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // The input must be a whole document whose root element is ol, because it is parsed as
            // the document type rather than as Ol.
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, OlDocument.type,
                    null);
        }

        public static OlDocument parse(final java.lang.String xmlAsString,
                                       final XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, OlDocument.type,
                    options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static OlDocument parse(final File file) throws org.apache.xmlbeans.XmlException,
                IOException {
            // File, URL, InputStream and Reader overloads also declare IOException for read
            // failures. The String, XMLStreamReader and Node overloads do not.
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(file, OlDocument.type, null);
        }

        public static OlDocument parse(final File file,
                                       final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(file, OlDocument.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static OlDocument parse(final java.net.URL u) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(u, OlDocument.type, null);
        }

        public static OlDocument parse(final java.net.URL u,
                                       final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(u, OlDocument.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static OlDocument parse(final java.io.InputStream is) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(is, OlDocument.type, null);
        }

        public static OlDocument parse(final java.io.InputStream is,
                                       final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(is, OlDocument.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static OlDocument parse(final java.io.Reader r) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(r, OlDocument.type, null);
        }

        public static OlDocument parse(final java.io.Reader r,
                                       final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(r, OlDocument.type, options);
        }

        /**
         * @param sr the XMLStreamReader from which to load an xml document
         */
        public static OlDocument parse(final javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(sr, OlDocument.type, null);
        }

        public static OlDocument parse(final javax.xml.stream.XMLStreamReader sr,
                                       final XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(sr, OlDocument.type, options);
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static OlDocument parse(final org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(node, OlDocument.type, null);
        }

        public static OlDocument parse(final org.w3c.dom.Node node,
                                       final XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(node, OlDocument.type, options);
        }

        /**
         * Uses the library's own XMLInputStream, so XMLStreamException is declared alongside
         * XmlException.
         */
        public static OlDocument parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(xis, OlDocument.type, null);
        }

        public static OlDocument parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                       final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (OlDocument) XmlBeans.getContextTypeLoader().parse(xis, OlDocument.type, options);
        }

        /**
         * Returns xis wrapped so that it is checked against the document type while being read. It
         * is still a stream; pass it to parse to get an OlDocument.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    OlDocument.type, null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis,
                    OlDocument.type, options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed
    }

    /**
     * An XML ol.
     *
     * This is a complex type.
     */
    public static interface Ol extends org.apache.xmlbeans.XmlObject {
        /**
         * Content type of the ol element: an ordered, repeatable list of LiDocument.Li entries. It
         * is resolved through Ol's own class loader, so LiDocument must be reachable from that
         * loader as well.
         */
        SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
                Ol.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle(
                "oldf4delemtype");

        /**
         * Gets array of all "li" elements
         */
        LiDocument.Li[] getLiArray();

        /**
         * Gets ith "li" element
         */
        LiDocument.Li getLiArray(int i);

        /**
         * Returns number of "li" element
         */
        int sizeOfLiArray();

        /**
         * Sets array of all "li" element
         */
        void setLiArray(LiDocument.Li[] liArray);

        /**
         * Sets ith "li" element
         */
        void setLiArray(int i,
                        LiDocument.Li li);

        /**
         * Inserts and returns a new empty value (as xml) as the ith "li" element
         */
        LiDocument.Li insertNewLi(int i);

        /**
         * Appends and returns a new empty value (as xml) as the last "li" element
         */
        LiDocument.Li addNewLi();

        /**
         * Removes the ith "li" element
         */
        void removeLi(int i);

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        public static final class Factory {
            /**
             * This nested Factory offers only newInstance and no parse. An Ol read from XML has to
             * come from OlDocument.Factory.parse followed by getOl.
             */
            public static OlDocument.Ol newInstance() {
                // Creates an Ol that is not attached to any document, with an empty li list. Add
                // li entries through addNewLi or insertNewLi.
                return (OlDocument.Ol) XmlBeans.getContextTypeLoader().newInstance(
                        OlDocument.Ol.type, null);
            }

            public static OlDocument.Ol newInstance(final XmlOptions options) {
                return (OlDocument.Ol) XmlBeans.getContextTypeLoader().newInstance(
                        OlDocument.Ol.type, options);
            }

            /**
             * No instance of this nested Factory is allowed either; it only offers the two
             * newInstance methods.
             */
            private Factory() {
            } // No instance of this class allowed
        }
    }
}
