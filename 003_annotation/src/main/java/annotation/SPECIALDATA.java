/*
 * Exposes one XMLBeans schema type as a Java interface and gives it a static Factory for making
 * and loading instances. The type constant is looked up once, when the interface is initialised,
 * from the compiled type system named in its initialiser. Every Factory method then hands that
 * constant, plus the caller's XmlOptions or null, to the context type loader and casts what comes
 * back. The parse overloads differ only in the input source, and the two validating-stream methods
 * return a wrapped stream rather than an instance.
 */
package annotation;

import org.apache.xmlbeans.XmlObject;

public interface SPECIALDATA extends XmlObject
{
    /**
     * Resolved during interface initialisation with this interface's own class loader, so the
     * compiled type-system resources must be visible to that loader. The handle must match an
     * entry in that system, because every Factory method passes this value on as the type to
     * build.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SPECIALDATA.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("specialdatae947type");
    
    /**
     * Holds only static methods, and the private constructor blocks instantiation. Each method
     * calls XmlBeans.getContextTypeLoader() afresh, so the loader used follows the calling
     * thread's context class loader at the time of the call.
     */
    public static final class Factory
    {
        /**
         * Builds an empty instance of this type. Passing null options means the loader's defaults
         * apply, and the overload below forwards the caller's options instead.
         */
        public static annotation.SPECIALDATA newInstance() {
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.SPECIALDATA.type, null ); }
        
        public static annotation.SPECIALDATA newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.SPECIALDATA.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.SPECIALDATA parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as a document of this type. Malformed XML surfaces as
          // XmlException, and the cast assumes the loader returned an object of this interface.
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.SPECIALDATA.type, null ); }
        
        public static annotation.SPECIALDATA parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.SPECIALDATA.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static annotation.SPECIALDATA parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file through the loader. Read failures come out as IOException and parse
          // failures as XmlException.
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, annotation.SPECIALDATA.type, null ); }
        
        public static annotation.SPECIALDATA parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, annotation.SPECIALDATA.type, options ); }
        
        public static annotation.SPECIALDATA parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches and parses the resource at the URL, with the same two failure paths as the
          // file overloads.
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, annotation.SPECIALDATA.type, null ); }
        
        public static annotation.SPECIALDATA parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, annotation.SPECIALDATA.type, options ); }
        
        public static annotation.SPECIALDATA parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader consumes the stream, but nothing here closes it, so closing it stays with
          // the caller.
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, annotation.SPECIALDATA.type, null ); }
        
        public static annotation.SPECIALDATA parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, annotation.SPECIALDATA.type, options ); }
        
        public static annotation.SPECIALDATA parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character-based twin of the stream overload, for text that is already decoded; the
          // caller also closes the reader.
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, annotation.SPECIALDATA.type, null ); }
        
        public static annotation.SPECIALDATA parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, annotation.SPECIALDATA.type, options ); }
        
        public static annotation.SPECIALDATA parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Reads from the StAX reader's current position onward.
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, annotation.SPECIALDATA.type, null ); }
        
        public static annotation.SPECIALDATA parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, annotation.SPECIALDATA.type, options ); }
        
        public static annotation.SPECIALDATA parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the instance from an existing DOM node rather than from text, so only
          // XmlException is declared.
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, annotation.SPECIALDATA.type, null ); }
        
        public static annotation.SPECIALDATA parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, annotation.SPECIALDATA.type, options ); }
        
        public static annotation.SPECIALDATA parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Consumes XMLBeans' own XMLInputStream event API, which adds XMLStreamException to the
          // ways the call can fail.
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, annotation.SPECIALDATA.type, null ); }
        
        public static annotation.SPECIALDATA parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.SPECIALDATA) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, annotation.SPECIALDATA.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream, not an instance. The loader wraps the input so that events are
          // checked against this type as they are read, and the caller pulls them.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.SPECIALDATA.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.SPECIALDATA.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
