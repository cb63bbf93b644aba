/*
 * Gives typed XMLBeans access to a document whose root is one b element, where B extends
 * annotation.Inline. Each schema type constant is looked up in one compiled type system, found
 * through the class loader of the interface itself, and the Class used for that lookup is cached
 * in BDocumentClassHelper. Every factory method passes the resolved type and the caller's options,
 * or null for none, to the context type loader and casts the returned object. Reading from a
 * string, file, URL, stream, reader, DOM node or StAX reader therefore always ends in the same
 * call shape.
 */
package annotation;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * A document containing one b element.
 *
 * This is a complex type.
 */
public interface BDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized. The ternary loads the BDocument class only
     * if the helper's cached field is still null, then uses that class's loader to find the
     * compiled type system and looks up the document type by its handle. A missing class surfaces
     * as NoClassDefFoundError from the helper.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader((BDocumentClassHelper.bDocumentClass == null ? (BDocumentClassHelper.bDocumentClass = BDocumentClassHelper.loadClass("annotation.BDocument")) : BDocumentClassHelper.bDocumentClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("b0709doctype");

    /**
     * Gets the "b" element
     */
    annotation.BDocument.B getB();

    /**
     * Sets the "b" element
     */
    void setB(annotation.BDocument.B b);

    /**
     * Appends and returns a new empty "b" element
     */
    annotation.BDocument.B addNewB();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * The constructor is private, so the factory is reached only through its static methods.
         */
        private Factory(){}

        /**
         * Creates an empty document of BDocument.type with default options; its b element is then
         * supplied through addNewB or setB.
         */
        public static annotation.BDocument newInstance()
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().newInstance(annotation.BDocument.type, null );
        }

        /**
         * Same as above, but the given options steer how the new instance is created.
         */
        public static annotation.BDocument newInstance( XmlOptions options )
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().newInstance(annotation.BDocument.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static annotation.BDocument parse( java.lang.String xmlAsString )
            throws XmlException
        {
            // Parses the whole string as a BDocument with default options; malformed input raises
            // XmlException.
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.BDocument.type, null );
        }

        /**
         * The options are forwarded unchanged to the loader together with the string.
         */
        public static annotation.BDocument parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.BDocument.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static annotation.BDocument parse( java.io.File file )
            throws XmlException, IOException
        {
            // The loader reads the file itself, so I/O failures arrive as IOException, separately
            // from XML errors.
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( file, annotation.BDocument.type, null );
        }

        public static annotation.BDocument parse( java.io.File file, XmlOptions options )
            throws XmlException, IOException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( file, annotation.BDocument.type, options );
        }

        /**
         * The loader opens the URL itself, so network or access failures surface as IOException.
         */
        public static annotation.BDocument parse( java.net.URL u )
            throws XmlException, IOException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( u, annotation.BDocument.type, null );
        }

        public static annotation.BDocument parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( u, annotation.BDocument.type, options );
        }

        /**
         * Raw bytes are decoded by the parser, so the character encoding comes from the XML
         * content itself.
         */
        public static annotation.BDocument parse( java.io.InputStream is )
            throws XmlException, IOException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( is, annotation.BDocument.type, null );
        }

        public static annotation.BDocument parse( java.io.InputStream is, XmlOptions options )
            throws XmlException, IOException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( is, annotation.BDocument.type, options );
        }

        /**
         * A Reader already supplies characters, so any encoding declaration in the XML text plays
         * no part in decoding.
         */
        public static annotation.BDocument parse( java.io.Reader r )
            throws XmlException, IOException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( r, annotation.BDocument.type, null );
        }

        public static annotation.BDocument parse( java.io.Reader r, XmlOptions options )
            throws XmlException, IOException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( r, annotation.BDocument.type, options );
        }

        /**
         * Builds the document from a StAX reader's events; only XmlException is declared, because
         * no file or stream is opened here.
         */
        public static annotation.BDocument parse( javax.xml.stream.XMLStreamReader sr )
            throws XmlException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( sr, annotation.BDocument.type, null );
        }

        public static annotation.BDocument parse( javax.xml.stream.XMLStreamReader sr, XmlOptions options )
            throws XmlException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( sr, annotation.BDocument.type, options );
        }

        /**
         * Loads the document from a DOM node; only XmlException is declared.
         */
        public static annotation.BDocument parse( org.w3c.dom.Node node )
            throws XmlException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( node, annotation.BDocument.type, null );
        }

        public static annotation.BDocument parse( org.w3c.dom.Node node, XmlOptions options )
            throws XmlException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( node, annotation.BDocument.type, options );
        }

        /**
         * Takes the library's own XMLInputStream, whose stream errors arrive as XMLStreamException
         * alongside XmlException.
         */
        public static annotation.BDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( xis, annotation.BDocument.type, null );
        }

        public static annotation.BDocument parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return (annotation.BDocument) XmlBeans.getContextTypeLoader().parse( xis, annotation.BDocument.type, options );
        }

        /**
         * Wraps the stream so that its events are checked against BDocument.type while they are
         * read, instead of building a document.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.BDocument.type, null );
        }

        /**
         * Same wrapping, with the options forwarded to the validating stream.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options )
            throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.BDocument.type, options );
        }

    }

    /**
     * <p>
     * This is a complex type.
     *
     */
    public interface B extends annotation.Inline
    {
        /**
         * Resolved like the outer type, but it has its own cached class, bClass, and a separate
         * handle for the b element's type.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader((BDocumentClassHelper.bClass == null ? (BDocumentClassHelper.bClass = BDocumentClassHelper.loadClass("annotation.BDocument$B")) : BDocumentClassHelper.bClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("baee7elemtype");

        /**
         * A factory class with static methods for creating instances
         * of this type.
         */

        public static final class Factory
        {
            private Factory(){}
            /**
             * Creates a detached b value of B.type, which can then be placed into a document with
             * setB.
             */
            public static annotation.BDocument.B newInstance()
            {
                return (annotation.BDocument.B) XmlBeans.getContextTypeLoader().newInstance(annotation.BDocument.B.type, null );
            }

            /**
             * Same as above, with the given options applied when the value is created.
             */
            public static annotation.BDocument.B newInstance( XmlOptions options )
            {
                return (annotation.BDocument.B) XmlBeans.getContextTypeLoader().newInstance(annotation.BDocument.B.type, options );
            }

        }
    }
}
