/*
 * Declares the XmlBeans binding for a complex type that holds a list of RELATEDDOC elements, with
 * a Factory that creates, parses or validates instances of it. The list can be read as a whole
 * array or one entry at a time by index, and it can be counted. Entries can be replaced all at
 * once or at one index. A new empty entry can be inserted at an index or appended at the end, and
 * any entry can be removed. The schema type is resolved once at interface initialization through
 * RelatedDocsClassLookup, and every Factory method uses that type.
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
 * An XML RELATEDDOCS.
 *
 * This is a complex type.
 */
public interface RELATEDDOCS extends XmlObject {
    /**
     * The type is looked up by handle in the compiled type system found through the class loader
     * of RELATEDDOCS. The class is loaded by name only while the lookup cache is still null.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            ( RelatedDocsClassLookup.classRelatedDocs == null ? RelatedDocsClassLookup.classRelatedDocs = RelatedDocsClassLookup.classForName("annotation.RELATEDDOCS") : RelatedDocsClassLookup.classRelatedDocs ).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("relateddocs17a6type");

    /**
     * Gets array of all "RELATEDDOC" elements
     */
    RELATEDDOC[] getRELATEDDOCArray();
    
    /**
     * Gets ith "RELATEDDOC" element
     */
    RELATEDDOC getRELATEDDOCArray(int i);
    
    /**
     * Returns number of "RELATEDDOC" element
     */
    int sizeOfRELATEDDOCArray();
    
    /**
     * Sets array of all "RELATEDDOC" element
     */
    void setRELATEDDOCArray(RELATEDDOC[] relateddocArray);
    
    /**
     * Sets ith "RELATEDDOC" element
     */
    void setRELATEDDOCArray(int i, RELATEDDOC relateddoc);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "RELATEDDOC" element
     */
    RELATEDDOC insertNewRELATEDDOC(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "RELATEDDOC" element
     */
    RELATEDDOC addNewRELATEDDOC();
    
    /**
     * Removes the ith "RELATEDDOC" element
     */
    void removeRELATEDDOC(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory {
        /**
         * Returns a fresh RELATEDDOCS built with default options, ready for entries added through
         * addNewRELATEDDOC.
         */
        public static RELATEDDOCS newInstance() {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().newInstance( RELATEDDOCS.type, null );
        }
        
        /**
         * This variant forwards the caller's options to the context type loader instead of null.
         */
        public static RELATEDDOCS newInstance(XmlOptions options) {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().newInstance( RELATEDDOCS.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static RELATEDDOCS parse(String xmlAsString ) throws XmlException {
          // Parses XML text held in memory; badly formed input is reported as XmlException.
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(xmlAsString, RELATEDDOCS.type, null);
        }
        
        public static RELATEDDOCS parse(String xmlAsString, XmlOptions options ) throws XmlException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse( xmlAsString, RELATEDDOCS.type, options );
        }
         
        /**
         * Parses a file, which adds IOException for failures while reading it.
         */
        public static RELATEDDOCS parse(File file ) throws XmlException, IOException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(file, RELATEDDOCS.type, null);
        }
        
        public static RELATEDDOCS parse(File file, XmlOptions options ) throws XmlException, IOException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(file, RELATEDDOCS.type, options );
        }
        
        /**
         * Parses the document fetched from the URL.
         */
        public static RELATEDDOCS parse(URL u ) throws XmlException, IOException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(u, RELATEDDOCS.type, null);
        }
        
        public static RELATEDDOCS parse(URL u, XmlOptions options ) throws XmlException, IOException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(u, RELATEDDOCS.type, options );
        }
 
        /**
         * Parses raw bytes, leaving character decoding to the XML parser.
         */
        public static RELATEDDOCS parse(InputStream is ) throws XmlException, IOException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(is, RELATEDDOCS.type, null);
        }
        
        public static RELATEDDOCS parse(InputStream is, XmlOptions options ) throws XmlException, IOException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(is, RELATEDDOCS.type, options );
        }
        
        /** @param r a reader to parse from */
        public static RELATEDDOCS parse(Reader r ) throws XmlException, IOException {
          // Parses characters that the reader has already decoded.
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(r, RELATEDDOCS.type, null);
        }
        
        /** @param r a reader to parse from */
        public static RELATEDDOCS parse(Reader r, XmlOptions options ) throws XmlException, IOException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(r, RELATEDDOCS.type, options );
        }
        
        /**
         * Parses from a StAX XMLStreamReader, declaring only XmlException.
         */
        public static RELATEDDOCS parse(XMLStreamReader sr ) throws XmlException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(sr, RELATEDDOCS.type, null);
        }
        
        public static RELATEDDOCS parse(XMLStreamReader sr, XmlOptions options ) throws XmlException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(sr, RELATEDDOCS.type, options );
        }
        
        /**
         * Builds the object from the content of an existing DOM node.
         */
        public static RELATEDDOCS parse(Node node ) throws XmlException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(node, RELATEDDOCS.type, null);
        }
        
        public static RELATEDDOCS parse(Node node, XmlOptions options ) throws XmlException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(node, RELATEDDOCS.type, options );
        }
        
        /**
         * Parses the XmlBeans-specific XMLInputStream, which adds its own XMLStreamException.
         */
        public static RELATEDDOCS parse(XMLInputStream xis ) throws XmlException, XMLStreamException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(xis, RELATEDDOCS.type, null );
        }
        
        public static RELATEDDOCS parse(XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return (RELATEDDOCS) XmlBeans.getContextTypeLoader().parse(xis, RELATEDDOCS.type, options );
        }
        
        /**
         * Returns a stream that checks the events it passes on against RELATEDDOCS.type, using
         * default options.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RELATEDDOCS.type, null);
        }
        
        /**
         * The same validating wrapper, with options supplied by the caller.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options ) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, RELATEDDOCS.type, options);
        }
 
        /**
         * Blocks instantiation; the class only holds static methods.
         */
        private Factory() { } // No instance
    }
    
}
