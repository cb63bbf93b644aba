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
public interface REQSTATUS extends XmlObject
{
    /**
     * The handle is resolved once, when this interface is first initialized, through this
     * interface's own class loader. Both the type-system name and the handle must match the
     * compiled schema classes on that loader, or the type cannot be resolved. Every child element
     * and the STATUS attribute has an isSet and unset pair, so all of them are optional. Check
     * isSet before relying on what a get returns. STATUS can be read as a plain String or, through
     * xgetSTATUS, as an XmlString, and it can be written either way.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(
            REQSTATUS.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C")
            .resolveHandle("reqstatus634atype");
    
    /**
     * Gets the "FUNCACCESSKEY" element
     */
    annotation.FUNCACCESSKEY getFUNCACCESSKEY();
    
    /**
     * True if has "FUNCACCESSKEY" element
     */
    boolean isSetFUNCACCESSKEY();
    
    /**
     * Sets the "FUNCACCESSKEY" element
     */
    void setFUNCACCESSKEY(annotation.FUNCACCESSKEY funcaccesskey);
    
    /**
     * Appends and returns a new empty "FUNCACCESSKEY" element
     */
    annotation.FUNCACCESSKEY addNewFUNCACCESSKEY();
    
    /**
     * Unsets the "FUNCACCESSKEY" element
     */
    void unsetFUNCACCESSKEY();
    
    /**
     * Gets the "ITEMREF" element
     */
    annotation.ODXLINK getITEMREF();
    
    /**
     * True if has "ITEMREF" element
     */
    boolean isSetITEMREF();
    
    /**
     * Sets the "ITEMREF" element
     */
    void setITEMREF(annotation.ODXLINK itemref);
    
    /**
     * Appends and returns a new empty "ITEMREF" element
     */
    annotation.ODXLINK addNewITEMREF();
    
    /**
     * Unsets the "ITEMREF" element
     */
    void unsetITEMREF();
    
    /**
     * Gets the "DESC" element
     */
    annotation.DESCRIPTION getDESC();
    
    /**
     * True if has "DESC" element
     */
    boolean isSetDESC();
    
    /**
     * Sets the "DESC" element
     */
    void setDESC(annotation.DESCRIPTION desc);
    
    /**
     * Appends and returns a new empty "DESC" element
     */
    annotation.DESCRIPTION addNewDESC();
    
    /**
     * Unsets the "DESC" element
     */
    void unsetDESC();
    
    /**
     * Gets the "SDGS" element
     */
    annotation.SDGS getSDGS();
    
    /**
     * True if has "SDGS" element
     */
    boolean isSetSDGS();
    
    /**
     * Sets the "SDGS" element
     */
    void setSDGS(annotation.SDGS sdgs);
    
    /**
     * Appends and returns a new empty "SDGS" element
     */
    annotation.SDGS addNewSDGS();
    
    /**
     * Unsets the "SDGS" element
     */
    void unsetSDGS();
    
    /**
     * Gets the "ATTRIBUTESTATUSES" element
     */
    annotation.ATTRIBUTESTATUSES getATTRIBUTESTATUSES();
    
    /**
     * True if has "ATTRIBUTESTATUSES" element
     */
    boolean isSetATTRIBUTESTATUSES();
    
    /**
     * Sets the "ATTRIBUTESTATUSES" element
     */
    void setATTRIBUTESTATUSES(annotation.ATTRIBUTESTATUSES attributestatuses);
    
    /**
     * Appends and returns a new empty "ATTRIBUTESTATUSES" element
     */
    annotation.ATTRIBUTESTATUSES addNewATTRIBUTESTATUSES();
    
    /**
     * Unsets the "ATTRIBUTESTATUSES" element
     */
    void unsetATTRIBUTESTATUSES();
    
    /**
     * Gets the "STATUS" attribute
     */
    java.lang.String getSTATUS();
    
    /**
     * Gets (as xml) the "STATUS" attribute
     */
    org.apache.xmlbeans.XmlString xgetSTATUS();
    
    /**
     * True if has "STATUS" attribute
     */
    boolean isSetSTATUS();
    
    /**
     * Sets the "STATUS" attribute
     */
    void setSTATUS(java.lang.String status);
    
    /**
     * Sets (as xml) the "STATUS" attribute
     */
    void xsetSTATUS(org.apache.xmlbeans.XmlString status);
    
    /**
     * Unsets the "STATUS" attribute
     */
    void unsetSTATUS();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance with no child elements and no STATUS. It goes through the
         * context type loader, which follows the thread's context class loader rather than the
         * loader that resolved type above, so both loaders must see the same schema classes.
         */
        public static annotation.REQSTATUS newInstance() {
          return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().newInstance( annotation.REQSTATUS.type, null );
        }
        
        /**
         * A null options argument, as passed by every overload that takes no options, means
         * default options.
         */
        public static annotation.REQSTATUS newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().newInstance( annotation.REQSTATUS.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.REQSTATUS parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
            // The cast holds because the loader returns an instance of the requested type. A
            // document that does not match REQSTATUS.type is reported as an XmlException, not as a
            // ClassCastException.
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.REQSTATUS.type, null );
        }
        
        public static annotation.REQSTATUS parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.REQSTATUS.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static annotation.REQSTATUS parse(File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            // The File, URL, InputStream and Reader overloads also throw IOException when reading
            // fails. The String, Node and XMLStreamReader overloads declare only XmlException.
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( file, annotation.REQSTATUS.type, null );
        }
        
        public static annotation.REQSTATUS parse(File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( file, annotation.REQSTATUS.type, options );
        }
        
        public static annotation.REQSTATUS parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( u, annotation.REQSTATUS.type, null );
        }
        
        public static annotation.REQSTATUS parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( u, annotation.REQSTATUS.type, options );
        }
        
        /**
         * An InputStream leaves character decoding to the parser. A Reader hands over characters
         * the caller has already decoded, so the caller's decoding governs, not the document's
         * declared encoding.
         */
        public static annotation.REQSTATUS parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( is, annotation.REQSTATUS.type, null );
        }
        
        public static annotation.REQSTATUS parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( is, annotation.REQSTATUS.type, options );
        }
        
        public static annotation.REQSTATUS parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( r, annotation.REQSTATUS.type, null );
        }
        
        public static annotation.REQSTATUS parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( r, annotation.REQSTATUS.type, options );
        }
        
        public static annotation.REQSTATUS parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( sr, annotation.REQSTATUS.type, null );
        }
        
        public static annotation.REQSTATUS parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( sr, annotation.REQSTATUS.type, options );
        }
        
        public static annotation.REQSTATUS parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( node, annotation.REQSTATUS.type, null );
        }
        
        public static annotation.REQSTATUS parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
            return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( node, annotation.REQSTATUS.type, options );
        }
        
        public static annotation.REQSTATUS parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( xis, annotation.REQSTATUS.type, null );
        }
        
        public static annotation.REQSTATUS parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.REQSTATUS) XmlBeans.getContextTypeLoader().parse( xis, annotation.REQSTATUS.type, options );
        }
        
        /**
         * This does not build an instance. It wraps the stream so that its events are checked
         * against REQSTATUS.type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.REQSTATUS.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.REQSTATUS.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
