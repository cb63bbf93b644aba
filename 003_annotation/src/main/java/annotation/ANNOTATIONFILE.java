package annotation;

import org.apache.xmlbeans.XmlString;

/**
 * Binding for the ANNOTATION-FILE schema type. Instances come from Factory and the XMLBeans type
 * loader, never from a direct implementation of this interface.
 */
public interface ANNOTATIONFILE extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized, through this interface's own class loader.
     * The type-system name and the handle must both match the compiled schema resources on that
     * loader. Every Factory method passes this type, so a mismatch breaks all of them.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ANNOTATIONFILE.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("annotationfile13d1type");
    
    /**
     * Gets the "SHORT-NAME" element
     */
    java.lang.String getSHORTNAME();
    
    /**
     * Gets (as xml) the "SHORT-NAME" element
     */
    XmlString xgetSHORTNAME();
    
    /**
     * Sets the "SHORT-NAME" element
     */
    void setSHORTNAME(java.lang.String shortname);
    
    /**
     * Sets (as xml) the "SHORT-NAME" element
     */
    void xsetSHORTNAME(XmlString shortname);
    
    /**
     * Gets the "COMPANY-DATAS" element
     */
    ANNOTATIONFILE.COMPANYDATAS getCOMPANYDATAS();
    
    /**
     * True if has "COMPANY-DATAS" element
     */
    boolean isSetCOMPANYDATAS();
    
    /**
     * Sets the "COMPANY-DATAS" element
     */
    void setCOMPANYDATAS(ANNOTATIONFILE.COMPANYDATAS companydatas);
    
    /**
     * Appends and returns a new empty "COMPANY-DATAS" element
     */
    ANNOTATIONFILE.COMPANYDATAS addNewCOMPANYDATAS();
    
    /**
     * Unsets the "COMPANY-DATAS" element
     */
    void unsetCOMPANYDATAS();
    
    /**
     * Gets the "ADMIN-DATA" element
     */
    ADMINDATA getADMINDATA();
    
    /**
     * True if has "ADMIN-DATA" element
     */
    boolean isSetADMINDATA();
    
    /**
     * Sets the "ADMIN-DATA" element
     */
    void setADMINDATA(ADMINDATA admindata);
    
    /**
     * Appends and returns a new empty "ADMIN-DATA" element
     */
    ADMINDATA addNewADMINDATA();
    
    /**
     * Unsets the "ADMIN-DATA" element
     */
    void unsetADMINDATA();
    
    /**
     * Gets the "DIAG-LAYER-REF" element
     */
    ODXLINK getDIAGLAYERREF();
    
    /**
     * True if has "DIAG-LAYER-REF" element
     */
    boolean isSetDIAGLAYERREF();
    
    /**
     * Sets the "DIAG-LAYER-REF" element
     */
    void setDIAGLAYERREF(ODXLINK odxlink);
    
    /**
     * Appends and returns a new empty "DIAG-LAYER-REF" element
     */
    ODXLINK addNewDIAGLAYERREF();
    
    /**
     * Unsets the "DIAG-LAYER-REF" element
     */
    void unsetDIAGLAYERREF();
    
    /**
     * Gets the "MATURITIES" element
     */
    MATURITIES getMATURITIES();
    
    /**
     * True if has "MATURITIES" element
     */
    boolean isSetMATURITIES();
    
    /**
     * Sets the "MATURITIES" element
     */
    void setMATURITIES(MATURITIES maturities);
    
    /**
     * Appends and returns a new empty "MATURITIES" element
     */
    MATURITIES addNewMATURITIES();
    
    /**
     * Unsets the "MATURITIES" element
     */
    void unsetMATURITIES();
    
    /**
     * Gets the "REQ-STATUSES" element
     */
    REQSTATUSES getREQSTATUSES();
    
    /**
     * True if has "REQ-STATUSES" element
     */
    boolean isSetREQSTATUSES();
    
    /**
     * Sets the "REQ-STATUSES" element
     */
    void setREQSTATUSES(REQSTATUSES reqstatuses);
    
    /**
     * Appends and returns a new empty "REQ-STATUSES" element
     */
    REQSTATUSES addNewREQSTATUSES();
    
    /**
     * Unsets the "REQ-STATUSES" element
     */
    void unsetREQSTATUSES();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty, unattached instance. The lookup goes through the thread context
         * loader, so that loader must see the same compiled schema as type.
         */
        public static ANNOTATIONFILE newInstance() {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ANNOTATIONFILE.type, null );
        }
        
        /**
         * Same as newInstance(), but the options are passed through. The no-argument form is this
         * call with null options.
         */
        public static ANNOTATIONFILE newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ANNOTATIONFILE.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static ANNOTATIONFILE parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML for this type. Malformed input raises XmlException.
          // Schema validity is not checked here, so call validate() on the result when it matters.
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ANNOTATIONFILE.type, null );
        }
        
        public static ANNOTATIONFILE parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options such as load settings are passed through unchanged. Each one-argument parse is
          // this form with null options.
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, ANNOTATIONFILE.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static ANNOTATIONFILE parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // IOException covers failures reading the file. XmlException covers content that cannot
          // be parsed.
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ANNOTATIONFILE.type, null );
        }
        
        public static ANNOTATIONFILE parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, ANNOTATIONFILE.type, options );
        }
        
        /**
         * The loader opens and reads the URL itself, so connection or access failures come back as
         * IOException.
         */
        public static ANNOTATIONFILE parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ANNOTATIONFILE.type, null );
        }
        
        public static ANNOTATIONFILE parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, ANNOTATIONFILE.type, options );
        }
        
        /**
         * Reads bytes, so the character encoding is taken from the document itself rather than set
         * by the caller.
         */
        public static ANNOTATIONFILE parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ANNOTATIONFILE.type, null );
        }
        
        public static ANNOTATIONFILE parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, ANNOTATIONFILE.type, options );
        }
        
        /**
         * Reads characters the caller has already decoded, so an encoding named in the XML
         * declaration does not change how the text is read.
         */
        public static ANNOTATIONFILE parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ANNOTATIONFILE.type, null );
        }
        
        public static ANNOTATIONFILE parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, ANNOTATIONFILE.type, options );
        }
        
        /**
         * Consumes events from a StAX reader supplied by the caller instead of raw text.
         */
        public static ANNOTATIONFILE parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ANNOTATIONFILE.type, null );
        }
        
        public static ANNOTATIONFILE parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, ANNOTATIONFILE.type, options );
        }
        
        /**
         * Takes its content from a DOM node rather than text, so no character decoding is
         * involved.
         */
        public static ANNOTATIONFILE parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ANNOTATIONFILE.type, null );
        }
        
        public static ANNOTATIONFILE parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, ANNOTATIONFILE.type, options );
        }
        
        /**
         * Takes the XMLBeans-specific XMLInputStream, whose stream errors are declared separately
         * as XMLStreamException.
         */
        public static ANNOTATIONFILE parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ANNOTATIONFILE.type, null );
        }
        
        public static ANNOTATIONFILE parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (ANNOTATIONFILE) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, ANNOTATIONFILE.type, options );
        }
        
        /**
         * Wraps the stream so its events are checked against this type as they are read. Nothing
         * is parsed into an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ANNOTATIONFILE.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, ANNOTATIONFILE.type, options );
        }
        
        /**
         * Private, so Factory stays a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML COMPANY-DATAS element.
     *
     * This is a complex type.
     */
    
    public interface COMPANYDATAS extends org.apache.xmlbeans.XmlObject
    {
        /**
         * Type of the nested COMPANY-DATAS element, resolved from the same type system as
         * ANNOTATIONFILE.type. It must stay in step with those compiled resources.
         */
        public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(COMPANYDATAS.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("companydatase386elemtype");
        
        /**
         * Gets array of all "COMPANY-DATA" elements
         */
        COMPANYDATA[] getCOMPANYDATAArray();
        
        /**
         * Gets ith "COMPANY-DATA" element
         */
        COMPANYDATA getCOMPANYDATAArray(int i);
        
        /**
         * Returns number of "COMPANY-DATA" element
         */
        int sizeOfCOMPANYDATAArray();
        
        /**
         * Sets array of all "COMPANY-DATA" element
         */
        void setCOMPANYDATAArray(COMPANYDATA[] companydataArray);
        
        /**
         * Sets ith "COMPANY-DATA" element
         */
        void setCOMPANYDATAArray(int i, COMPANYDATA companydata);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "COMPANY-DATA" element
         */
        COMPANYDATA insertNewCOMPANYDATA(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "COMPANY-DATA" element
         */
        COMPANYDATA addNewCOMPANYDATA();
        
        /**
         * Removes the ith "COMPANY-DATA" element
         */
        void removeCOMPANYDATA(int i);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * This nested Factory has no parse methods. COMPANY-DATAS content is either built here
             * or reached through a parsed ANNOTATIONFILE.
             */
            public static ANNOTATIONFILE.COMPANYDATAS newInstance() {
              return (ANNOTATIONFILE.COMPANYDATAS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ANNOTATIONFILE.COMPANYDATAS.type, null );
            }
            
            public static ANNOTATIONFILE.COMPANYDATAS newInstance(org.apache.xmlbeans.XmlOptions options) {
              return (ANNOTATIONFILE.COMPANYDATAS) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( ANNOTATIONFILE.COMPANYDATAS.type, options );
            }
            
            private Factory() { } // No instance of this class allowed
        }
    }
}
