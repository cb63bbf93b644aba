/*
 * Models a document whose root is a single sup element, reached through getSup, setSup and
 * addNewSup. The nested Sup interface gives that element Inline content and offers only
 * empty-instance creation. The outer Factory builds empty documents or parses them from strings,
 * files, URLs, byte and character streams, StAX readers, DOM nodes and XMLInputStreams, and it can
 * wrap an XMLInputStream for validation. Each method passes a static type constant and the
 * optional XmlOptions to the context type loader and casts the result. Both constants are resolved
 * from one compiled type system when their interfaces initialise.
 */
package annotation;

import org.apache.xmlbeans.XmlObject;

public interface SupDocument extends XmlObject
{
    /**
     * Looked up once through this interface's class loader. This handle picks the document type,
     * while Sup below resolves its element type from the same system.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SupDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("supb735doctype");
    
    /**
     * Gets the "sup" element
     */
    annotation.SupDocument.Sup getSup();
    
    /**
     * Sets the "sup" element
     */
    void setSup(annotation.SupDocument.Sup sup);
    
    /**
     * Appends and returns a new empty "sup" element
     */
    annotation.SupDocument.Sup addNewSup();
    
    /**
     * The sup element's content type; extending Inline lets any code that handles Inline values
     * take a Sup too. Its factory has no parse methods, so a Sup that comes from XML is obtained
     * by parsing a SupDocument and calling getSup.
     */
    public interface Sup extends annotation.Inline
    {
        /**
         * Uses the same type-system name as the document's constant with its own handle, which
         * ties both types to one compiled schema.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SupDocument.Sup.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("sup3e7felemtype");
        
        public static final class Factory
        {
            /**
             * Makes a standalone, empty Sup. setSup is the accessor for attaching such a value to
             * a document, and addNewSup instead creates the element inside the document directly.
             */
            public static annotation.SupDocument.Sup newInstance() {
              return (annotation.SupDocument.Sup) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.SupDocument.Sup.type, null ); }
            
            public static annotation.SupDocument.Sup newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (annotation.SupDocument.Sup) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.SupDocument.Sup.type, options ); }
            
            private Factory() { } // No instance of this class allowed
        }
    }
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Starts an empty document that has no sup root until addNewSup or setSup supplies one.
         */
        public static annotation.SupDocument newInstance() {
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.SupDocument.type, null ); }
        
        /**
         * Forwards the caller's options; null gives the same result as the no-argument overload.
         */
        public static annotation.SupDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.SupDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.SupDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses a string, for example one whose root is a sup element, into a document, and
          // getSup then returns that element. Badly formed input raises XmlException.
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.SupDocument.type, null ); }
        
        public static annotation.SupDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.SupDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static annotation.SupDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads from a file. Reading problems raise IOException and content problems raise
          // XmlException.
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, annotation.SupDocument.type, null ); }
        
        public static annotation.SupDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, annotation.SupDocument.type, options ); }
        
        public static annotation.SupDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the resource behind the URL, failing in the same two ways as the file overloads.
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, annotation.SupDocument.type, null ); }
        
        public static annotation.SupDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, annotation.SupDocument.type, options ); }
        
        public static annotation.SupDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The byte stream is read by the loader and left open here, so closing it is the
          // caller's job.
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, annotation.SupDocument.type, null ); }
        
        public static annotation.SupDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, annotation.SupDocument.type, options ); }
        
        public static annotation.SupDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Takes already decoded characters; the reader is not closed by this method.
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, annotation.SupDocument.type, null ); }
        
        public static annotation.SupDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, annotation.SupDocument.type, options ); }
        
        public static annotation.SupDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from a StAX reader, beginning at the event it currently points to.
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, annotation.SupDocument.type, null ); }
        
        public static annotation.SupDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, annotation.SupDocument.type, options ); }
        
        public static annotation.SupDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Works from a DOM node already in memory, so only XmlException is declared.
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, annotation.SupDocument.type, null ); }
        
        public static annotation.SupDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, annotation.SupDocument.type, options ); }
        
        public static annotation.SupDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads XMLBeans' XMLInputStream events, adding XMLStreamException as a possible
          // failure.
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, annotation.SupDocument.type, null ); }
        
        public static annotation.SupDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.SupDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, annotation.SupDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Gives back a stream rather than a document: events are validated against the
          // SupDocument type as the caller pulls them.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.SupDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same wrapper, with caller-supplied options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.SupDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
