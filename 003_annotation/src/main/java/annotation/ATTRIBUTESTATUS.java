/*
 * Typed XmlBeans binding for a schema type that declares no element or attribute accessors of its
 * own, so instances are worked with through the XmlObject methods they inherit. A static type
 * handle names the schema type. The nested Factory creates empty instances or parses them from
 * strings, files, URLs, streams, readers, StAX readers, DOM nodes or XmlBeans input streams. Every
 * factory method forwards its source, the type and either null or the caller's options to the
 * context type loader and casts the result, except that the two validating-stream methods return a
 * stream rather than an instance.
 */
package annotation;

public interface ATTRIBUTESTATUS extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up once at interface initialisation through this interface's own class loader and a
     * fixed type-system name and handle. All the Factory methods pass it, so each object they
     * return is of this schema type.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ATTRIBUTESTATUS.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("attributestatus08cctype");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static ATTRIBUTESTATUS newInstance() {
          // Because no accessors are declared here, the empty instance's content has to be set
          // through inherited XmlObject calls such as set or a cursor from newCursor.
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ATTRIBUTESTATUS.type, null );
        }
        
        public static ATTRIBUTESTATUS newInstance(org.apache.xmlbeans.XmlOptions options) {
          // The caller's options go to the loader unchanged, and passing null behaves like the
          // no-argument form.
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ATTRIBUTESTATUS.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ATTRIBUTESTATUS parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Fails with XmlException when the text is not well-formed XML. The cast relies on the
          // loader returning an object of this interface for type.
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ATTRIBUTESTATUS.type, null );
        }
        
        public static ATTRIBUTESTATUS parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ATTRIBUTESTATUS.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ATTRIBUTESTATUS parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The file, URL, InputStream and Reader overloads also declare IOException, raised when
          // the source itself cannot be read.
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ATTRIBUTESTATUS.type, null );
        }
        
        public static ATTRIBUTESTATUS parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ATTRIBUTESTATUS.type, options );
        }
        
        public static ATTRIBUTESTATUS parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ATTRIBUTESTATUS.type, null );
        }
        
        public static ATTRIBUTESTATUS parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ATTRIBUTESTATUS.type, options );
        }
        
        public static ATTRIBUTESTATUS parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ATTRIBUTESTATUS.type, null );
        }
        
        public static ATTRIBUTESTATUS parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ATTRIBUTESTATUS.type, options );
        }
        
        public static ATTRIBUTESTATUS parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ATTRIBUTESTATUS.type, null );
        }
        
        public static ATTRIBUTESTATUS parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ATTRIBUTESTATUS.type, options );
        }
        
        public static ATTRIBUTESTATUS parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // The StAX and DOM overloads declare only XmlException, since the input arrives as
          // reader events or a DOM node rather than as a source to open.
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ATTRIBUTESTATUS.type, null );
        }
        
        public static ATTRIBUTESTATUS parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ATTRIBUTESTATUS.type, options );
        }
        
        public static ATTRIBUTESTATUS parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ATTRIBUTESTATUS.type, null );
        }
        
        public static ATTRIBUTESTATUS parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ATTRIBUTESTATUS.type, options );
        }
        
        public static ATTRIBUTESTATUS parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Besides XmlException, the XmlBeans XMLInputStream overloads can throw that package's
          // XMLStreamException.
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ATTRIBUTESTATUS.type, null );
        }
        
        public static ATTRIBUTESTATUS parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (ATTRIBUTESTATUS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ATTRIBUTESTATUS.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a loader-built stream over xis for type instead of an object, so there is no
          // cast and the caller reads the events.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ATTRIBUTESTATUS.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ATTRIBUTESTATUS.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
