/*
 * Models a document whose root is a single sub element, with get, set and add-new accessors for
 * that root. The nested Sub interface types the element's content by extending Inline, and its
 * factory can only create empty instances. The outer Factory creates whole documents or parses
 * them from many sources. Like every method here, it forwards a static type constant and the
 * optional XmlOptions to the context type loader and casts the result. Both type constants come
 * from the same compiled type system and are looked up by handle at initialisation.
 */
package annotation;

import org.apache.xmlbeans.XmlObject;

public interface SubDocument extends XmlObject
{
    /**
     * Resolved once with this interface's class loader. The handle selects the document type,
     * which is distinct from the element type that Sub resolves below.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SubDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("subb727doctype");
    
    /**
     * Gets the "sub" element
     */
    annotation.SubDocument.Sub getSub();
    
    /**
     * Sets the "sub" element
     */
    void setSub(annotation.SubDocument.Sub sub);
    
    /**
     * Appends and returns a new empty "sub" element
     */
    annotation.SubDocument.Sub addNewSub();
    
    /**
     * Element content type: because it extends Inline, code written against Inline also accepts a
     * Sub. Only newInstance is offered, so a Sub read from XML is reached through a parsed
     * SubDocument with getSub rather than parsed directly.
     */
    public interface Sub extends annotation.Inline
    {
        /**
         * Uses the same type-system name as the document constant but a different handle, so both
         * resolve against one compiled schema.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(SubDocument.Sub.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("sub00e3elemtype");
        
        public static final class Factory
        {
            /**
             * Creates an empty Sub on its own, outside any document. setSub is the accessor for
             * putting such a value into a SubDocument, while addNewSub creates one already in
             * place.
             */
            public static annotation.SubDocument.Sub newInstance() {
              return (annotation.SubDocument.Sub) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.SubDocument.Sub.type, null ); }
            
            public static annotation.SubDocument.Sub newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (annotation.SubDocument.Sub) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.SubDocument.Sub.type, options ); }
            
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
         * Creates an empty document with no sub root yet, and addNewSub is then the way to add
         * one.
         */
        public static annotation.SubDocument newInstance() {
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.SubDocument.type, null ); }
        
        /**
         * Same as above but with the caller's options; null here behaves like the no-argument
         * form.
         */
        public static annotation.SubDocument newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.SubDocument.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.SubDocument parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses text, such as one holding a root sub element, into a document. Call getSub on
          // the result to reach the element; malformed XML raises XmlException.
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.SubDocument.type, null ); }
        
        public static annotation.SubDocument parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.SubDocument.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static annotation.SubDocument parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File-based parse. IOException covers read failures and XmlException covers bad
          // content.
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, annotation.SubDocument.type, null ); }
        
        public static annotation.SubDocument parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, annotation.SubDocument.type, options ); }
        
        public static annotation.SubDocument parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the URL through the loader, with the same exceptions as the file form.
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, annotation.SubDocument.type, null ); }
        
        public static annotation.SubDocument parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, annotation.SubDocument.type, options ); }
        
        public static annotation.SubDocument parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader reads the stream, but this method does not close it, so the caller must.
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, annotation.SubDocument.type, null ); }
        
        public static annotation.SubDocument parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, annotation.SubDocument.type, options ); }
        
        public static annotation.SubDocument parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader variant for text that is already decoded; the reader stays open for the caller
          // to close.
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, annotation.SubDocument.type, null ); }
        
        public static annotation.SubDocument parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, annotation.SubDocument.type, options ); }
        
        public static annotation.SubDocument parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the document from a StAX reader, starting at its current event.
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, annotation.SubDocument.type, null ); }
        
        public static annotation.SubDocument parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, annotation.SubDocument.type, options ); }
        
        public static annotation.SubDocument parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the document from an existing DOM node, so only XmlException is declared.
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, annotation.SubDocument.type, null ); }
        
        public static annotation.SubDocument parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, annotation.SubDocument.type, options ); }
        
        public static annotation.SubDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream variant, which may also fail with XMLStreamException.
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, annotation.SubDocument.type, null ); }
        
        public static annotation.SubDocument parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.SubDocument) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, annotation.SubDocument.type, options ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapping stream whose events are validated against the SubDocument type
          // while they are read; no document object is built here.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.SubDocument.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Options variant of the wrapper above.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.SubDocument.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
