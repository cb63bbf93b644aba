/*
 * Models an XML element that holds an ordered, repeatable list of REQSTATUS children, and gives
 * static entry points for making or reading such elements. The type field binds this interface to
 * one schema type inside a compiled XMLBeans type system, and every Factory method hands that same
 * handle to the context type loader, which builds or parses the XML and returns an object cast to
 * this interface. Callers then work with the children by index: count, get, replace, insert at an
 * index, append at the end, or remove.
 */
package annotation;

import java.io.File;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

/**
 * An XML bean interface.
 *
 * This is a complex type.
 */
public interface REQSTATUSES extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized: the named type system is looked up
     * through this interface's own class loader, then the handle is resolved inside it. Every
     * Factory method depends on this lookup, so the type system must be reachable from that
     * loader.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            REQSTATUSES.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C")
            .resolveHandle("reqstatusesc178type");
    
    /**
     * Gets array of all "REQSTATUS" elements
     */
    annotation.REQSTATUS[] getREQSTATUSArray();
    
    /**
     * Gets ith "REQSTATUS" element
     */
    annotation.REQSTATUS getREQSTATUSArray(int i);
    
    /**
     * Returns number of "REQSTATUS" element
     */
    int sizeOfREQSTATUSArray();
    
    /**
     * Sets array of all "REQSTATUS" element
     */
    void setREQSTATUSArray(annotation.REQSTATUS[] reqstatusArray);
    
    /**
     * Sets ith "REQSTATUS" element
     */
    void setREQSTATUSArray(int i, annotation.REQSTATUS reqstatus);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "REQSTATUS" element
     */
    annotation.REQSTATUS insertNewREQSTATUS(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "REQSTATUS" element
     */
    annotation.REQSTATUS addNewREQSTATUS();
    
    /**
     * Removes the ith "REQSTATUS" element
     */
    void removeREQSTATUS(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Starts an element with no REQSTATUS children, so sizeOfREQSTATUSArray returns 0 until
         * addNewREQSTATUS or insertNewREQSTATUS adds one.
         */
        public static annotation.REQSTATUSES newInstance() {
          return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().newInstance( annotation.REQSTATUSES.type, null );
        }
        
        /**
         * Passes the given options through to the loader. The no-argument form above is this same
         * call with null options.
         */
        public static annotation.REQSTATUSES newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().newInstance( annotation.REQSTATUSES.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.REQSTATUSES parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // Parses a complete XML text held in memory and fixes the expected type to this
            // interface's handle. Malformed text raises XmlException and no object is returned.
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.REQSTATUSES.type, null );
        }
        
        public static annotation.REQSTATUSES parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            // Like the one-argument form, but the caller's options reach the parser while the
            // target type stays this interface's type.
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.REQSTATUSES.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static annotation.REQSTATUSES parse(File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads the document from a file, so callers must handle IOException for access
            // problems as well as XmlException for bad content.
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( file, annotation.REQSTATUSES.type, null );
        }
        
        public static annotation.REQSTATUSES parse(File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Options variant of the file parse; failure modes are the same.
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( file, annotation.REQSTATUSES.type, options );
        }
        
        public static annotation.REQSTATUSES parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Fetches the content from the URL before parsing, so connection or access failures
            // come back as IOException.
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( u, annotation.REQSTATUSES.type, null );
        }
        
        public static annotation.REQSTATUSES parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( u, annotation.REQSTATUSES.type, options );
        }
        
        public static annotation.REQSTATUSES parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads raw bytes, so the XML parser determines the character encoding from the
            // document itself.
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( is, annotation.REQSTATUSES.type, null );
        }
        
        public static annotation.REQSTATUSES parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( is, annotation.REQSTATUSES.type, options );
        }
        
        public static annotation.REQSTATUSES parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // Reads characters that are already decoded, so the encoding is set by whoever built
            // the Reader, not by the XML declaration.
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( r, annotation.REQSTATUSES.type, null );
        }
        
        public static annotation.REQSTATUSES parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( r, annotation.REQSTATUSES.type, options );
        }
        
        public static annotation.REQSTATUSES parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            // Builds the element from events pulled through a StAX reader rather than from text or
            // bytes.
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( sr, annotation.REQSTATUSES.type, null );
        }
        
        public static annotation.REQSTATUSES parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( sr, annotation.REQSTATUSES.type, options );
        }
        
        public static annotation.REQSTATUSES parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            // Builds the element from an existing DOM node instead of parsing serialized XML.
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( node, annotation.REQSTATUSES.type, null );
        }
        
        public static annotation.REQSTATUSES parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( node, annotation.REQSTATUSES.type, options );
        }
        
        public static annotation.REQSTATUSES parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Takes the XMLBeans stream type, which can also raise XMLStreamException on top of
          // XmlException.
          return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( xis, annotation.REQSTATUSES.type, null );
        }
        
        public static annotation.REQSTATUSES parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.REQSTATUSES) XmlBeans.getContextTypeLoader().parse( xis, annotation.REQSTATUSES.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Does not build an object. It returns a stream that checks the events read from xis
          // against this type as they pass through.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.REQSTATUSES.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.REQSTATUSES.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
