/*
 * Defines a typed XML view of content that holds repeatable br, i, b, sub and sup children, backed
 * by the XmlBeans runtime. The type constant binds the interface to a schema type, resolved from a
 * named type system through the class loader of Inline, whose Class object InlineClassRefs caches.
 * Each of the five child kinds gets the same eight accessors, so callers read, count, replace,
 * insert, append or remove children kind by kind. Factory creates empty instances or parses XML
 * from many sources, passing type each time so the XmlBeans loader builds an Inline.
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

public interface Inline extends XmlObject {
    /**
     * Set when the interface is first initialized. The ternary reuses InlineClassRefs.inlineClass
     * if it is already set; otherwise it loads annotation.Inline by name and stores it there. That
     * class's loader then locates the type system by its name, and resolveHandle maps the handle
     * string to the SchemaType. If the class cannot be loaded, classForName throws
     * NoClassDefFoundError and initialization of Inline fails with that error.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader((InlineClassRefs.inlineClass != null ? InlineClassRefs.inlineClass : (InlineClassRefs.inlineClass = InlineClassRefs.classForName("annotation.Inline"))).getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("inline6662type");

    /**
     * br children are typed only as plain XmlObject, unlike the other four kinds, so callers get
     * no element-specific accessors for them.
     */
    XmlObject[] getBrArray();

    XmlObject getBrArray(int i);

    int sizeOfBrArray();

    void setBrArray(XmlObject[] xmlObjectArr);

    void setBrArray(int i, XmlObject xmlObject);

    /**
     * insertNewBr places a new empty child at the given position and returns it, while addNewBr
     * appends one at the end; the same pair exists for each child kind.
     */
    XmlObject insertNewBr(int i);

    XmlObject addNewBr();

    void removeBr(int i);

    /**
     * IDocument.I, BDocument.B, SubDocument.Sub and SupDocument.Sup are the element types of the
     * other child kinds, each with its own sequence and count.
     */
    IDocument.I[] getIArray();

    IDocument.I getIArray(int i);

    int sizeOfIArray();

    void setIArray(IDocument.I[] iArr);

    void setIArray(int i, IDocument.I i2);

    IDocument.I insertNewI(int i);

    IDocument.I addNewI();

    void removeI(int i);

    BDocument.B[] getBArray();

    BDocument.B getBArray(int i);

    int sizeOfBArray();

    void setBArray(BDocument.B[] bArr);

    void setBArray(int i, BDocument.B b);

    BDocument.B insertNewB(int i);

    BDocument.B addNewB();

    void removeB(int i);

    SubDocument.Sub[] getSubArray();

    SubDocument.Sub getSubArray(int i);

    int sizeOfSubArray();

    void setSubArray(SubDocument.Sub[] subArr);

    void setSubArray(int i, SubDocument.Sub sub);

    SubDocument.Sub insertNewSub(int i);

    SubDocument.Sub addNewSub();

    void removeSub(int i);

    SupDocument.Sup[] getSupArray();

    SupDocument.Sup getSupArray(int i);

    int sizeOfSupArray();

    void setSupArray(SupDocument.Sup[] supArr);

    void setSupArray(int i, SupDocument.Sup sup);

    SupDocument.Sup insertNewSup(int i);

    SupDocument.Sup addNewSup();

    void removeSup(int i);

    /**
     * Each method gets the XmlBeans context type loader and passes Inline.type, so the loader
     * creates or parses into this schema type and the result can be cast to Inline; a null
     * XmlOptions means default behavior.
     */
    public static final class Factory {
        public static Inline newInstance() {
            return (Inline) XmlBeans.getContextTypeLoader().newInstance(Inline.type, null);
        }

        public static Inline newInstance(XmlOptions xmlOptions) {
            return (Inline) XmlBeans.getContextTypeLoader().newInstance(Inline.type, xmlOptions);
        }

        /**
         * The string is XML text, not a file name; overloads without options forward null for the
         * options argument.
         */
        public static Inline parse(String str) throws XmlException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(str, Inline.type, (XmlOptions) null);
        }

        public static Inline parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(str, Inline.type, xmlOptions);
        }

        public static Inline parse(File file) throws XmlException, IOException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(file, Inline.type, (XmlOptions) null);
        }

        public static Inline parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(file, Inline.type, xmlOptions);
        }

        public static Inline parse(URL url) throws XmlException, IOException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(url, Inline.type, (XmlOptions) null);
        }

        public static Inline parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(url, Inline.type, xmlOptions);
        }

        public static Inline parse(InputStream inputStream) throws XmlException, IOException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(inputStream, Inline.type, (XmlOptions) null);
        }

        public static Inline parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(inputStream, Inline.type, xmlOptions);
        }

        public static Inline parse(Reader reader) throws XmlException, IOException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(reader, Inline.type, (XmlOptions) null);
        }

        public static Inline parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(reader, Inline.type, xmlOptions);
        }

        public static Inline parse(XMLStreamReader xMLStreamReader) throws XmlException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, Inline.type, (XmlOptions) null);
        }

        public static Inline parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(xMLStreamReader, Inline.type, xmlOptions);
        }

        public static Inline parse(Node node) throws XmlException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(node, Inline.type, (XmlOptions) null);
        }

        public static Inline parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(node, Inline.type, xmlOptions);
        }

        public static Inline parse(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(xMLInputStream, Inline.type, (XmlOptions) null);
        }

        public static Inline parse(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return (Inline) XmlBeans.getContextTypeLoader().parse(xMLInputStream, Inline.type, xmlOptions);
        }

        /**
         * Instead of building an Inline, wraps the given stream so that events read through it are
         * checked against Inline.type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, Inline.type, (XmlOptions) null);
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, Inline.type, xmlOptions);
        }

        /**
         * The private constructor keeps Factory from being instantiated, so it serves only as a
         * holder for static methods.
         */
        private Factory() {
        }
    }
}
