/*
 * Declares the XmlBeans binding for a complex type holding an XDOC element and a DESC element,
 * with a Factory that creates, parses or validates instances of it. The schema type is resolved
 * once, when the interface initializes, and every Factory method hands that same type to the
 * context type loader. XDOC has only get, set and addNew accessors. DESC also has isSet and unset,
 * so only DESC can be tested for presence and removed.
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
 * An XML RELATEDDOC.
 *
 * This is a complex type.
 */
public interface RELATEDDOC extends XmlObject {
    /**
     * The Class comes from RelatedDocClassLookup's cache; while the cache is null it is loaded by
     * name and stored. Its class loader then locates the compiled type system, and resolveHandle
     * picks this type out of it. A load failure aborts initialization of RELATEDDOC.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            ( RelatedDocClassLookup.classRelatedDoc == null ? RelatedDocClassLookup.classRelatedDoc = RelatedDocClassLookup.classForName("annotation.RELATEDDOC") : RelatedDocClassLookup.classRelatedDoc ).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("relateddoc324dtype");

    /**
     * Gets the "XDOC" element
     */
    XDOC getXDOC();

    /**
     * Sets the "XDOC" element
     */
    void setXDOC(XDOC xdoc);

    /**
     * Appends and returns a new empty "XDOC" element
     */
    XDOC addNewXDOC();

    /**
     * Gets the "DESC" element
     */
    DESCRIPTION getDESC();

    /**
     * True if has "DESC" element
     */
    boolean isSetDESC();

    /**
     * Sets the "DESC" element
     */
    void setDESC(DESCRIPTION desc);

    /**
     * Appends and returns a new empty "DESC" element
     */
    DESCRIPTION addNewDESC();

    /**
     * Unsets the "DESC" element
     */
    void unsetDESC();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Creates an empty RELATEDDOC; the null means no XmlOptions are passed to the loader.
         */
        public static RELATEDDOC newInstance() {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().newInstance( RELATEDDOC.type, null );
        }
        
        /**
         * Same as the no-argument form, but the caller's options steer how the new instance is
         * created.
         */
        public static RELATEDDOC newInstance(XmlOptions options) {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().newInstance( RELATEDDOC.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static RELATEDDOC parse(String xmlAsString ) throws XmlException {
          // Parses the whole string as XML and returns its content typed as RELATEDDOC; malformed
          // XML surfaces as XmlException.
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(xmlAsString, RELATEDDOC.type, null);
        }
        
        public static RELATEDDOC parse(String xmlAsString, XmlOptions options ) throws XmlException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse( xmlAsString, RELATEDDOC.type, options );
        }
         
        /**
         * Reads the file from disk, so read failures surface as IOException while content errors
         * surface as XmlException.
         */
        public static RELATEDDOC parse(File file ) throws XmlException, IOException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(file, RELATEDDOC.type, null);
        }
        
        public static RELATEDDOC parse(File file, XmlOptions options ) throws XmlException, IOException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(file, RELATEDDOC.type, options );
        }
        
        /**
         * Opens and reads the URL, with the same split between IOException for reading and
         * XmlException for content.
         */
        public static RELATEDDOC parse(URL u ) throws XmlException, IOException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(u, RELATEDDOC.type, null);
        }
        
        public static RELATEDDOC parse(URL u, XmlOptions options ) throws XmlException, IOException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(u, RELATEDDOC.type, options );
        }
 
        /**
         * Takes raw bytes, so the parser itself works out how to decode the characters.
         */
        public static RELATEDDOC parse(InputStream is ) throws XmlException, IOException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(is, RELATEDDOC.type, null);
        }
        
        public static RELATEDDOC parse(InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(is, RELATEDDOC.type, options );
        }
        
        /** @param r a reader to parse from */
        public static RELATEDDOC parse(Reader r ) throws XmlException, IOException {
          // Takes characters that are already decoded, so any encoding declaration inside the XML
          // does not decide how the text is read.
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(r, RELATEDDOC.type, null);
        }
        
        /** @param r a reader to parse from */
        public static RELATEDDOC parse(Reader r, XmlOptions options ) throws XmlException, IOException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(r, RELATEDDOC.type, options );
        }
        
        /**
         * Builds the object from the events of a StAX reader; only XmlException is declared
         * because no file or stream is opened here.
         */
        public static RELATEDDOC parse(XMLStreamReader sr ) throws XmlException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(sr, RELATEDDOC.type, null);
        }
        
        public static RELATEDDOC parse(XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(sr, RELATEDDOC.type, options );
        }
        
        /**
         * Builds a RELATEDDOC from the content of an existing DOM node.
         */
        public static RELATEDDOC parse(Node node ) throws XmlException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(node, RELATEDDOC.type, null);
        }
        
        public static RELATEDDOC parse(Node node, XmlOptions options ) throws XmlException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(node, RELATEDDOC.type, options );
        }
        
        /**
         * Reads from the XmlBeans-specific XMLInputStream event API, which can also throw its own
         * XMLStreamException.
         */
        public static RELATEDDOC parse(XMLInputStream xis ) throws XmlException, XMLStreamException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(xis, RELATEDDOC.type, null );
        }
        
        public static RELATEDDOC parse(XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return (RELATEDDOC) XmlBeans.getContextTypeLoader().parse(xis, RELATEDDOC.type, options );
        }
        
        /**
         * Wraps the event stream so that events pulled through the result are validated against
         * RELATEDDOC.type.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RELATEDDOC.type, null);
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RELATEDDOC.type, options);
        }
 
        /**
         * Private, so the Factory holds only static methods and is never instantiated.
         */
        private Factory() { } // No instance
    }
    
}
