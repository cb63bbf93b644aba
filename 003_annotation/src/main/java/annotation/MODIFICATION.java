package annotation;

/**
 * An XML MODIFICATION(@annotation).
 *
 * This is a complex type.
 */
public interface MODIFICATION extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once from the same type system as the MATURITY types. This interface gives CHANGE
     * no isSet or unset method, unlike REASON, so callers can read and overwrite CHANGE but cannot
     * test for it or remove it.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(MODIFICATION.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("modification6e85type");
    
    /**
     * Gets the "CHANGE" attribute
     */
    java.lang.String getCHANGE();
    
    /**
     * Gets (as xml) the "CHANGE" attribute
     */
    org.apache.xmlbeans.XmlString xgetCHANGE();
    
    /**
     * Sets the "CHANGE" attribute
     */
    void setCHANGE(java.lang.String change);
    
    /**
     * Sets (as xml) the "CHANGE" attribute
     */
    void xsetCHANGE(org.apache.xmlbeans.XmlString change);
    
    /**
     * Gets the "REASON" attribute
     */
    java.lang.String getREASON();
    
    /**
     * Gets (as xml) the "REASON" attribute
     */
    org.apache.xmlbeans.XmlString xgetREASON();
    
    /**
     * True if has "REASON" attribute
     */
    boolean isSetREASON();
    
    /**
     * Sets the "REASON" attribute
     */
    void setREASON(java.lang.String reason);
    
    /**
     * Sets (as xml) the "REASON" attribute
     */
    void xsetREASON(org.apache.xmlbeans.XmlString reason);
    
    /**
     * Unsets the "REASON" attribute
     */
    void unsetREASON();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    public static final class Factory
    {
        /**
         * A new instance carries neither attribute. CHANGE holds a value only after setCHANGE or
         * xsetCHANGE is called.
         */
        public static annotation.MODIFICATION newInstance() {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.MODIFICATION.type, null ); }
        
        public static annotation.MODIFICATION newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( annotation.MODIFICATION.type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.MODIFICATION parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Each parse overload passes MODIFICATION.type, so the input is read as this type before
          // the cast. Malformed input raises XmlException.
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.MODIFICATION.type, null ); }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.MODIFICATION parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.MODIFICATION.type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static annotation.MODIFICATION parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading from a File, URL, InputStream or Reader can additionally raise IOException.
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, annotation.MODIFICATION.type, null ); }
        
        /** @param file the file from which to load an xml document */
        public static annotation.MODIFICATION parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, annotation.MODIFICATION.type, options ); }
        
        /** @param u the URL from which to load an xml document */
        public static annotation.MODIFICATION parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, annotation.MODIFICATION.type, null ); }
        
        /** @param u the URL from which to load an xml document */
        public static annotation.MODIFICATION parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, annotation.MODIFICATION.type, options ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static annotation.MODIFICATION parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, annotation.MODIFICATION.type, null ); }
        
        /** @param is the InputStream from which to load an xml document */
        public static annotation.MODIFICATION parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, annotation.MODIFICATION.type, options ); }
        
        /** @param r the Reader from which to load an xml document */
        public static annotation.MODIFICATION parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, annotation.MODIFICATION.type, null ); }
        
        /** @param r the Reader from which to load an xml document */
        public static annotation.MODIFICATION parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, annotation.MODIFICATION.type, options ); }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static annotation.MODIFICATION parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // The XMLStreamReader and DOM Node forms read from an existing source and declare only
          // XmlException.
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, annotation.MODIFICATION.type, null ); }
        
        /** @param sr the XMLStreamReader from which to load an xml document */
        public static annotation.MODIFICATION parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, annotation.MODIFICATION.type, options ); }
        
        /** @param node the Node from which to load an xml document */
        public static annotation.MODIFICATION parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, annotation.MODIFICATION.type, null ); }
        
        /** @param node the Node from which to load an xml document */
        public static annotation.MODIFICATION parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, annotation.MODIFICATION.type, options ); }
        
        /**
         * XMLInputStream belongs to XMLBeans' own streaming API, so read failures arrive as its
         * XMLStreamException rather than the javax.xml.stream one.
         */
        public static annotation.MODIFICATION parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, annotation.MODIFICATION.type, null ); }
        
        public static annotation.MODIFICATION parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.MODIFICATION) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, annotation.MODIFICATION.type, options ); }
        
        /**
         * This returns a stream that validates events against MODIFICATION.type as they pass. It
         * builds no MODIFICATION object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.MODIFICATION.type, null ); }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.MODIFICATION.type, options ); }
        
        private Factory() { } // No instance of this class allowed
    }
}
