/*
 * Typed XmlBeans view of an XML document whose root element is ANNOTATION-FILE. That root is held
 * as an ANNOTATIONFILE object, read with getANNOTATIONFILE, replaced with setANNOTATIONFILE or
 * created with addNewANNOTATIONFILE. The nested Factory is how instances are obtained here: it
 * either builds an empty document or parses one from a string, file, URL, byte stream, character
 * reader, StAX reader, DOM node or XmlBeans input stream. Each factory method hands the static
 * type to the context type loader and casts what comes back, so the loader decides how input is
 * read and checked. One-argument forms pass null options, and two-argument forms pass the caller's
 * XmlOptions through unchanged.
 */
package annotation;

public interface ANNOTATIONFILEDocument extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once when the interface is initialised, from the class loader that loaded this
     * interface and a fixed type-system name and handle. Every Factory method passes this one
     * value, so all instances it returns share the same schema type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ANNOTATIONFILEDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("annotationfile33c1doctype");
    
    /**
     * Gets the "ANNOTATION-FILE" element
     */
    ANNOTATIONFILE getANNOTATIONFILE();
    
    /**
     * Sets the "ANNOTATION-FILE" element
     */
    void setANNOTATIONFILE(ANNOTATIONFILE annotationfile);
    
    /**
     * Appends and returns a new empty "ANNOTATION-FILE" element
     */
    ANNOTATIONFILE addNewANNOTATIONFILE();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static ANNOTATIONFILEDocument newInstance() {
          // The null options argument leaves every loader setting at its default, and the new
          // document starts without content.
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ANNOTATIONFILEDocument.type, null );
        }
        
        public static ANNOTATIONFILEDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Same as the no-argument form except that the caller's options reach the loader, so
          // per-call loader settings apply.
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ANNOTATIONFILEDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ANNOTATIONFILEDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole text against type, and XML that is not well-formed surfaces as
          // XmlException. The cast relies on the loader returning an object of this interface for
          // that type.
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ANNOTATIONFILEDocument.type, null );
        }
        
        public static ANNOTATIONFILEDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ANNOTATIONFILEDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ANNOTATIONFILEDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The file, URL, stream and reader sources can also fail while being read, which is why
          // these overloads declare IOException alongside XmlException.
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ANNOTATIONFILEDocument.type, null );
        }
        
        public static ANNOTATIONFILEDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ANNOTATIONFILEDocument.type, options );
        }
        
        public static ANNOTATIONFILEDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ANNOTATIONFILEDocument.type, null );
        }
        
        public static ANNOTATIONFILEDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ANNOTATIONFILEDocument.type, options );
        }
        
        public static ANNOTATIONFILEDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ANNOTATIONFILEDocument.type, null );
        }
        
        public static ANNOTATIONFILEDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ANNOTATIONFILEDocument.type, options );
        }
        
        public static ANNOTATIONFILEDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ANNOTATIONFILEDocument.type, null );
        }
        
        public static ANNOTATIONFILEDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ANNOTATIONFILEDocument.type, options );
        }
        
        /**
         * Unlike the file, URL, stream and reader forms, the StAX and DOM forms declare no
         * IOException, so callers handle only XmlException.
         */
        public static ANNOTATIONFILEDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ANNOTATIONFILEDocument.type, null );
        }
        
        public static ANNOTATIONFILEDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ANNOTATIONFILEDocument.type, options );
        }
        
        public static ANNOTATIONFILEDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ANNOTATIONFILEDocument.type, null );
        }
        
        public static ANNOTATIONFILEDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ANNOTATIONFILEDocument.type, options );
        }
        
        /**
         * The XmlBeans XMLInputStream forms can additionally throw that package's
         * XMLStreamException, which callers must catch or declare as well.
         */
        public static ANNOTATIONFILEDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ANNOTATIONFILEDocument.type, null );
        }
        
        public static ANNOTATIONFILEDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (ANNOTATIONFILEDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ANNOTATIONFILEDocument.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream built by the loader from xis and type instead of a parsed object.
          // Nothing is cast, and the caller reads the events itself.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ANNOTATIONFILEDocument.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ANNOTATIONFILEDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
