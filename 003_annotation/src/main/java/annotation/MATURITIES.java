/*
 * Represents an XML element whose content is a repeatable sequence of MATURITY children, bound to
 * a schema type through the XmlBeans runtime. The type constant is resolved once from a named type
 * system via the class loader of MATURITIES, whose Class object MATURITIESClassRefs caches.
 * Callers work with the children through array-style accessors that read, count, replace, insert,
 * append or remove entries. Instances come from Factory, which creates empty ones or parses XML
 * from many input forms into this type.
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

public interface MATURITIES extends XmlObject {
    /**
     * Evaluated during interface initialization: annotation.MATURITIES is loaded only when the
     * cached field is still null, then the handle string is resolved within that type system; a
     * load failure surfaces as NoClassDefFoundError from classForName.
     */
    static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((MATURITIESClassRefs.maturitiesClass != null ? MATURITIESClassRefs.maturitiesClass : (MATURITIESClassRefs.maturitiesClass = MATURITIESClassRefs.classForName("annotation.MATURITIES"))).getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("maturitiesd718type");

    /**
     * getMATURITYArray returns all children at once, while the int overload and
     * sizeOfMATURITYArray return one entry and the count, for example to loop from 0 to size minus
     * one.
     */
    MATURITY[] getMATURITYArray();

    MATURITY getMATURITYArray(int i);

    int sizeOfMATURITYArray();

    /**
     * The array setter replaces the whole sequence, and the indexed setter replaces the entry at
     * one position.
     */
    void setMATURITYArray(MATURITY[] maturityArr);

    void setMATURITYArray(int i, MATURITY maturity);

    /**
     * insertNewMATURITY creates an empty entry at the given position and returns it,
     * addNewMATURITY appends one at the end, and removeMATURITY deletes by position.
     */
    MATURITY insertNewMATURITY(int i);

    MATURITY addNewMATURITY();

    void removeMATURITY(int i);

    /**
     * Every method goes through the context type loader with MATURITIES.type, so results can be
     * cast to MATURITIES; the single-argument overloads pass null options for defaults.
     */
    public static final class Factory {
        public static MATURITIES newInstance() {
            return (MATURITIES) XmlBeans.getContextTypeLoader().newInstance(MATURITIES.type, null);
        }

        public static MATURITIES newInstance(XmlOptions xmlOptions) {
            return (MATURITIES) XmlBeans.getContextTypeLoader().newInstance(MATURITIES.type, xmlOptions);
        }

        public static MATURITIES parse(String str) throws XmlException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(str, MATURITIES.type, (XmlOptions) null);
        }

        public static MATURITIES parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(str, MATURITIES.type, xmlOptions);
        }

        /**
         * File, URL, InputStream and Reader sources may also throw IOException when reading fails,
         * unlike the String, Node and XMLStreamReader forms.
         */
        public static MATURITIES parse(File file) throws XmlException, IOException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(file, MATURITIES.type, (XmlOptions) null);
        }

        public static MATURITIES parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(file, MATURITIES.type, xmlOptions);
        }

        public static MATURITIES parse(URL url) throws XmlException, IOException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(url, MATURITIES.type, (XmlOptions) null);
        }

        public static MATURITIES parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(url, MATURITIES.type, xmlOptions);
        }

        public static MATURITIES parse(InputStream inputStream) throws XmlException, IOException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(inputStream, MATURITIES.type, (XmlOptions) null);
        }

        public static MATURITIES parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(inputStream, MATURITIES.type, xmlOptions);
        }

        public static MATURITIES parse(Reader reader) throws XmlException, IOException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(reader, MATURITIES.type, (XmlOptions) null);
        }

        public static MATURITIES parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(reader, MATURITIES.type, xmlOptions);
        }

        public static MATURITIES parse(XMLStreamReader xMLStreamReader) throws XmlException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, MATURITIES.type, (XmlOptions) null);
        }

        public static MATURITIES parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, MATURITIES.type, xmlOptions);
        }

        public static MATURITIES parse(Node node) throws XmlException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(node, MATURITIES.type, (XmlOptions) null);
        }

        public static MATURITIES parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(node, MATURITIES.type, xmlOptions);
        }

        public static MATURITIES parse(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(xMLInputStream, MATURITIES.type, (XmlOptions) null);
        }

        public static MATURITIES parse(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (MATURITIES) XmlBeans.getContextTypeLoader().parse(xMLInputStream, MATURITIES.type, xmlOptions);
        }

        /**
         * Returns a wrapping stream that checks events against MATURITIES.type rather than
         * building an instance.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, MATURITIES.type, (XmlOptions) null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, MATURITIES.type, xmlOptions);
        }

        /**
         * Private, which prevents instantiating this holder for static methods.
         */
        private Factory() {
        }
    }
}
