/*
 * Declares an XMLBeans typed view of a schema complex type that holds an ordered, repeatable list
 * of MODIFICATION child elements. Callers read, replace, insert, append and remove those children
 * by zero-based index. The static type handle ties the interface to its schema type, and every
 * Factory method passes that handle to the context type loader so that results come back typed as
 * MODIFICATIONS. Factory can build an empty instance or parse from text, files, URLs, streams,
 * readers, StAX readers, DOM nodes or XMLInputStreams. Each source has a form with XmlOptions and
 * a form without, and the form without passes null options.
 */
package annotation;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML MODIFICATIONS.
 *
 * This is a complex type.
 */
public interface MODIFICATIONS extends org.apache.xmlbeans.XmlObject {
    /**
     * Interface fields are implicitly public static final, so this lookup runs once, when the
     * interface is initialized, and all Factory methods share its result. The lookup uses the
     * class loader of this interface, while the Factory methods create objects through the context
     * type loader, so the compiled schema type system must be visible to both.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(MODIFICATIONS.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle(
            "modifications626etype");

    /**
     * Gets array of all "MODIFICATION" elements.
     */
    public MODIFICATION[] getMODIFICATIONArray();

    /**
     * Gets ith "MODIFICATION" element.
     */
    public MODIFICATION getMODIFICATIONArray(int i);

    /**
     * Returns number of "MODIFICATION" element.
     */
    public int sizeOfMODIFICATIONArray();

    /**
     * Sets array of all "MODIFICATION" elements.
     */
    public void setMODIFICATIONArray(MODIFICATION[] modificationArray);

    /**
     * Sets ith "MODIFICATION" element.
     */
    public void setMODIFICATIONArray(int i,
                                     MODIFICATION modification);

    /**
     * Inserts and returns a new "MODIFICATION" element at position i.
     */
    public MODIFICATION insertNewMODIFICATION(final int i);

    /**
     * Appends and returns a new "MODIFICATION" element.
     */
    public MODIFICATION addNewMODIFICATION();

    /**
     * Removes the ith "MODIFICATION" element.
     */
    public void removeMODIFICATION(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory {
        /**
         * Creates a new instance that is not attached to any parsed document. Passing null options
         * makes the loader use its defaults.
         */
        public static MODIFICATIONS newInstance() {
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().newInstance(MODIFICATIONS.type,
                    null);
        }

        /**
         * Same as the no-argument form, but the caller's XmlOptions control how the instance is
         * created.
         */
        public static MODIFICATIONS newInstance(final XmlOptions options) {
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().newInstance(MODIFICATIONS.type,
                    options);
        }

        /**
         * @param xmlAsString the string value to parse
         */
        public static MODIFICATIONS parse(final java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses the whole string as XML typed as MODIFICATIONS. Malformed input is reported
            // as XmlException instead of returning null.
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(xmlAsString, MODIFICATIONS.type,
                    null);
        }

        /**
         * The options overloads let callers tune parsing, for example validation or whitespace
         * handling, without changing the target type.
         */
        public static MODIFICATIONS parse(final java.lang.String xmlAsString,
                                          final XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(xmlAsString, MODIFICATIONS.type,
                    options);
        }

        /**
         * @param file the file from which to load an xml document
         */
        public static MODIFICATIONS parse(final File file) throws org.apache.xmlbeans.XmlException,
                IOException {
            // Reading a file can fail with IOException as well as XmlException, so both are
            // declared.
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(file, MODIFICATIONS.type, null);
        }

        public static MODIFICATIONS parse(final File file,
                                          final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(file, MODIFICATIONS.type, options);
        }

        /**
         * @param u the URL from which to load an xml document
         */
        public static MODIFICATIONS parse(final java.net.URL u) throws org.apache.xmlbeans.XmlException,
                IOException {
            // The URL is resolved and read by the loader, so network or resource errors surface as
            // IOException.
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(u, MODIFICATIONS.type, null);
        }

        public static MODIFICATIONS parse(final java.net.URL u,
                                          final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(u, MODIFICATIONS.type, options);
        }

        /**
         * @param is the InputStream from which to load an xml document
         */
        public static MODIFICATIONS parse(final java.io.InputStream is) throws org.apache.xmlbeans.XmlException,
                IOException {
            // The stream is read as the document bytes, and read failures propagate as
            // IOException.
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(is, MODIFICATIONS.type, null);
        }

        public static MODIFICATIONS parse(final java.io.InputStream is,
                                          final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(is, MODIFICATIONS.type, options);
        }

        /**
         * @param r the Reader from which to load an xml document
         */
        public static MODIFICATIONS parse(final java.io.Reader r) throws org.apache.xmlbeans.XmlException,
                IOException {
            // A Reader supplies characters that have already been decoded, so no byte encoding
            // detection applies here.
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(r, MODIFICATIONS.type, null);
        }

        public static MODIFICATIONS parse(final java.io.Reader r,
                                          final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                IOException {
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(r, MODIFICATIONS.type, options);
        }

        /**
         * @param sr the XMLStreamReader from which to load an xml document
         */
        public static MODIFICATIONS parse(final javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Reads from the StAX reader's current position; unlike the byte and character
            // sources, only XmlException is declared.
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(sr, MODIFICATIONS.type, null);
        }

        public static MODIFICATIONS parse(final javax.xml.stream.XMLStreamReader sr,
                                          final XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(sr, MODIFICATIONS.type, options);
        }

        /**
         * @param node the Node from which to load an xml document
         */
        public static MODIFICATIONS parse(final org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // Builds the typed object from an existing DOM node instead of raw text.
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(node, MODIFICATIONS.type, null);
        }

        public static MODIFICATIONS parse(final org.w3c.dom.Node node,
                                          final XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(node, MODIFICATIONS.type, options);
        }

        /**
         * Uses the XMLBeans stream API, whose failures are XMLStreamException rather than
         * IOException.
         */
        public static MODIFICATIONS parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(xis, MODIFICATIONS.type,
                    null);
        }

        public static MODIFICATIONS parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                          final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (MODIFICATIONS) XmlBeans.getContextTypeLoader().parse(xis, MODIFICATIONS.type,
                    options);
        }

        /**
         * Returns a wrapper stream that checks events against MODIFICATIONS.type as the caller
         * reads them, instead of building an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MODIFICATIONS.type, null);
        }

        /**
         * Same validating wrapper, with caller-supplied options such as an error listener.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis,
                                                                                                final XmlOptions options) throws org.apache.xmlbeans.XmlException,
                org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MODIFICATIONS.type,
                    options);
        }

        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() {
        } // No instance of this class allowed
    }
}
