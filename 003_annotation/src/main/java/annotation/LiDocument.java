/*
 * Models an XML document whose root is a single li element, with Li as the typed view of that
 * element's content, which extends Flow. LiDocument and Li both resolve their SchemaType from the
 * same named type system, each loading its own Class through LiDocumentClassRefs, which caches the
 * two in separate fields. The document-level Factory creates empty documents or parses XML from
 * many sources into LiDocument, while Li.Factory creates empty Li instances. A typical path is to
 * parse or create the document, then read the root with getLi or attach one with setLi or
 * addNewLi.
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

public interface LiDocument extends XmlObject {
    /**
     * Resolved during interface initialization: annotation.LiDocument is loaded once into
     * LiDocumentClassRefs.liDocumentClass, then that class's loader finds the type system by name
     * and the handle picks the document type.
     */
    static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((LiDocumentClassRefs.liDocumentClass != null ? LiDocumentClassRefs.liDocumentClass : (LiDocumentClassRefs.liDocumentClass = LiDocumentClassRefs.classForName("annotation.LiDocument"))).getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("lidbb6doctype");

    Li getLi();

    /**
     * setLi puts the given Li in the root position; addNewLi instead creates an empty li there and
     * returns it for filling in.
     */
    void setLi(Li li);

    Li addNewLi();

    public interface Li extends Flow {
        /**
         * Uses annotation.LiDocument$Li, the binary name of this nested interface, because
         * Class.forName needs the dollar-separated form; the result is cached in liClass, separate
         * from liDocumentClass.
         */
        static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((LiDocumentClassRefs.liClass != null ? LiDocumentClassRefs.liClass : (LiDocumentClassRefs.liClass = LiDocumentClassRefs.classForName("annotation.LiDocument$Li"))).getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("lia34delemtype");

        /**
         * Inside this nested Factory the bare name type refers to Li.type, which hides
         * LiDocument.type, so instances are created as li elements rather than whole documents; it
         * offers creation with or without options.
         */
        public static final class Factory {
            public static Li newInstance() {
                return (Li) XmlBeans.getContextTypeLoader().newInstance(type, null);
            }

            public static Li newInstance(XmlOptions xmlOptions) {
                return (Li) XmlBeans.getContextTypeLoader().newInstance(type, xmlOptions);
            }

            private Factory() {
            }
        }
    }

    /**
     * Every method calls the XmlBeans context type loader with LiDocument.type spelled out
     * explicitly, and overloads without options forward null for defaults.
     */
    public static final class Factory {
        public static LiDocument newInstance() {
            return (LiDocument) XmlBeans.getContextTypeLoader().newInstance(LiDocument.type, null);
        }

        public static LiDocument newInstance(XmlOptions xmlOptions) {
            return (LiDocument) XmlBeans.getContextTypeLoader().newInstance(LiDocument.type, xmlOptions);
        }

        public static LiDocument parse(String str) throws XmlException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(str, LiDocument.type, (XmlOptions) null);
        }

        public static LiDocument parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(str, LiDocument.type, xmlOptions);
        }

        public static LiDocument parse(File file) throws XmlException, IOException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(file, LiDocument.type, (XmlOptions) null);
        }

        public static LiDocument parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(file, LiDocument.type, xmlOptions);
        }

        public static LiDocument parse(URL url) throws XmlException, IOException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(url, LiDocument.type, (XmlOptions) null);
        }

        public static LiDocument parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(url, LiDocument.type, xmlOptions);
        }

        public static LiDocument parse(InputStream inputStream) throws XmlException, IOException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(inputStream, LiDocument.type, (XmlOptions) null);
        }

        public static LiDocument parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(inputStream, LiDocument.type, xmlOptions);
        }

        public static LiDocument parse(Reader reader) throws XmlException, IOException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(reader, LiDocument.type, (XmlOptions) null);
        }

        public static LiDocument parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(reader, LiDocument.type, xmlOptions);
        }

        public static LiDocument parse(XMLStreamReader xMLStreamReader) throws XmlException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, LiDocument.type, (XmlOptions) null);
        }

        public static LiDocument parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, LiDocument.type, xmlOptions);
        }

        /**
         * A DOM Node is read as XML input, so the document can come from an existing DOM tree.
         */
        public static LiDocument parse(Node node) throws XmlException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(node, LiDocument.type, (XmlOptions) null);
        }

        public static LiDocument parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(node, LiDocument.type, xmlOptions);
        }

        public static LiDocument parse(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(xMLInputStream, LiDocument.type, (XmlOptions) null);
        }

        public static LiDocument parse(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (LiDocument) XmlBeans.getContextTypeLoader().parse(xMLInputStream, LiDocument.type, xmlOptions);
        }

        /**
         * Wraps an XMLInputStream so that events pulled through it are validated against the
         * document type, without building a LiDocument.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, LiDocument.type, (XmlOptions) null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, LiDocument.type, xmlOptions);
        }

        /**
         * Private, so Factory stays a holder for static methods only.
         */
        private Factory() {
        }
    }
}
