package annotation;

import java.io.IOException;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML complex type.
 * Java type: XDOC
 *
 * Automatically generated.
 */
public interface XDOC extends XmlObject
{
    /**
     * XDOC is a complex type, not a document type. LONGNAME and DESC are optional child elements.
     * SHORTNAME, NUMBER, STATE, DATE, PUBLISHER, URL and POSITION are attributes. SHORTNAME alone
     * has no isSet or unset methods, so the schema treats it as required, while every other member
     * can be absent and should be tested with its isSet method. DATE is held as an XML dateTime
     * and exchanged as a Calendar. This type resolves from the same type system as UlDocument, so
     * it must stay in step with that schema.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        XmlBeans.typeSystemForClassLoader(XDOC.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("xdocb7a9type");
    
    /**
     * Gets the <b>SHORTNAME</b> attribute
     */
    java.lang.String getSHORTNAME();
    
    /**
     * Gets (as xml) the <b>SHORTNAME</b> attribute
     */
    org.apache.xmlbeans.XmlString xgetSHORTNAME();
    
    /**
     * Sets the <b>SHORTNAME</b> attribute
     */
    void setSHORTNAME(java.lang.String shortname);
    
    /**
     * Sets (as xml) the <b>SHORTNAME</b> attribute
     */
    void xsetSHORTNAME(org.apache.xmlbeans.XmlString shortname);
    
    /**
     * Gets the "LONGNAME" element
     */
    annotation.TEXT getLONGNAME();
    
    /**
     * True if has "LONGNAME" element
     */
    boolean isSetLONGNAME();
    
    /**
     * Sets the "LONGNAME" element
     */
    void setLONGNAME(annotation.TEXT longname);
    
    /**
     * Appends and returns a new empty "LONGNAME" element
     */
    annotation.TEXT addNewLONGNAME();
    
    /**
     * Unsets the "LONGNAME" element
     */
    void unsetLONGNAME();
    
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
     * Gets the <b>NUMBER</b> attribute
     */
    java.lang.String getNUMBER();
    
    /**
     * Gets (as xml) the <b>NUMBER</b> attribute
     */
    org.apache.xmlbeans.XmlString xgetNUMBER();
    
    /**
     * True if has <b>NUMBER</b> attribute
     */
    boolean isSetNUMBER();
    
    /**
     * Sets the <b>NUMBER</b> attribute
     */
    void setNUMBER(java.lang.String number);
    
    /**
     * Sets (as xml) the <b>NUMBER</b> attribute
     */
    void xsetNUMBER(org.apache.xmlbeans.XmlString number);
    
    /**
     * Unsets the <b>NUMBER</b> attribute
     */
    void unsetNUMBER();
    
    /**
     * Gets the <b>STATE</b> attribute
     */
    java.lang.String getSTATE();
    
    /**
     * Gets (as xml) the <b>STATE</b> attribute
     */
    org.apache.xmlbeans.XmlString xgetSTATE();
    
    /**
     * True if has <b>STATE</b> attribute
     */
    boolean isSetSTATE();
    
    /**
     * Sets the <b>STATE</b> attribute
     */
    void setSTATE(java.lang.String state);
    
    /**
     * Sets (as xml) the <b>STATE</b> attribute
     */
    void xsetSTATE(org.apache.xmlbeans.XmlString state);
    
    /**
     * Unsets the <b>STATE</b> attribute
     */
    void unsetSTATE();
    
    /**
     * Gets the <b>DATE</b> attribute
     */
    java.util.Calendar getDATE();
    
    /**
     * Gets (as xml) the <b>DATE</b> attribute
     */
    org.apache.xmlbeans.XmlDateTime xgetDATE();
    
    /**
     * True if has <b>DATE</b> attribute
     */
    boolean isSetDATE();
    
    /**
     * Sets the <b>DATE</b> attribute
     */
    void setDATE(java.util.Calendar date);
    
    /**
     * Sets (as xml) the <b>DATE</b> attribute
     */
    void xsetDATE(org.apache.xmlbeans.XmlDateTime date);
    
    /**
     * Unsets the <b>DATE</b> attribute
     */
    void unsetDATE();
    
    /**
     * Gets the <b>PUBLISHER</b> attribute
     */
    java.lang.String getPUBLISHER();
    
    /**
     * Gets (as xml) the <b>PUBLISHER</b> attribute
     */
    org.apache.xmlbeans.XmlString xgetPUBLISHER();
    
    /**
     * True if has <b>PUBLISHER</b> attribute
     */
    boolean isSetPUBLISHER();
    
    /**
     * Sets the <b>PUBLISHER</b> attribute
     */
    void setPUBLISHER(java.lang.String publisher);
    
    /**
     * Sets (as xml) the <b>PUBLISHER</b> attribute
     */
    void xsetPUBLISHER(org.apache.xmlbeans.XmlString publisher);
    
    /**
     * Unsets the <b>PUBLISHER</b> attribute
     */
    void unsetPUBLISHER();
    
    /**
     * Gets the <b>URL</b> attribute
     */
    java.lang.String getURL();
    
    /**
     * Gets (as xml) the <b>URL</b> attribute
     */
    org.apache.xmlbeans.XmlString xgetURL();
    
    /**
     * True if has <b>URL</b> attribute
     */
    boolean isSetURL();
    
    /**
     * Sets the <b>URL</b> attribute
     */
    void setURL(java.lang.String url);
    
    /**
     * Sets (as xml) the <b>URL</b> attribute
     */
    void xsetURL(org.apache.xmlbeans.XmlString url);
    
    /**
     * Unsets the <b>URL</b> attribute
     */
    void unsetURL();
    
    /**
     * Gets the <b>POSITION</b> attribute
     */
    java.lang.String getPOSITION();
    
    /**
     * Gets (as xml) the <b>POSITION</b> attribute
     */
    org.apache.xmlbeans.XmlString xgetPOSITION();
    
    /**
     * True if has <b>POSITION</b> attribute
     */
    boolean isSetPOSITION();
    
    /**
     * Sets the <b>POSITION</b> attribute
     */
    void setPOSITION(java.lang.String position);
    
    /**
     * Sets (as xml) the <b>POSITION</b> attribute
     */
    void xsetPOSITION(org.apache.xmlbeans.XmlString position);
    
    /**
     * Unsets the <b>POSITION</b> attribute
     */
    void unsetPOSITION();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * The new XDOC has no attributes or elements set. Even SHORTNAME stays absent until
         * setSHORTNAME is called, so a fresh instance does not yet satisfy the schema.
         */
        public static annotation.XDOC newInstance() {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().newInstance( annotation.XDOC.type, null );
        }
        
        /**
         * The no-argument form is the same call with null options, which means library defaults.
         */
        public static annotation.XDOC newInstance(XmlOptions options) {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().newInstance( annotation.XDOC.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.XDOC parse(java.lang.String xmlAsString) throws XmlException {
          // Parsing does not enforce every schema rule. Content missing SHORTNAME, for example,
          // can still load. Call validate() on the result to catch it. Malformed XML surfaces as
          // XmlException.
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.XDOC.type, null );
        }
        
        public static annotation.XDOC parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.XDOC.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static annotation.XDOC parse(java.io.File file) throws XmlException, IOException {
          // Besides XmlException, this can fail with IOException when the file cannot be read.
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( file, annotation.XDOC.type, null );
        }
        
        public static annotation.XDOC parse(java.io.File file, XmlOptions options) throws XmlException, IOException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( file, annotation.XDOC.type, options );
        }
        
        /**
         * IOException here covers failures opening or reading the URL, before any XML is examined.
         */
        public static annotation.XDOC parse(java.net.URL u) throws XmlException, IOException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( u, annotation.XDOC.type, null );
        }
        
        public static annotation.XDOC parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( u, annotation.XDOC.type, options );
        }
        
        /**
         * Bytes are decoded by the parser, so an encoding declaration in the prolog governs
         * decoding.
         */
        public static annotation.XDOC parse(java.io.InputStream is) throws XmlException, IOException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( is, annotation.XDOC.type, null );
        }
        
        public static annotation.XDOC parse(java.io.InputStream is, XmlOptions options) throws XmlException, IOException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( is, annotation.XDOC.type, options );
        }
        
        /**
         * The Reader delivers characters that are already decoded, so an encoding declaration in
         * the prolog cannot change how the text is read.
         */
        public static annotation.XDOC parse(java.io.Reader r) throws XmlException, IOException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( r, annotation.XDOC.type, null );
        }
        
        public static annotation.XDOC parse(java.io.Reader r, XmlOptions options) throws XmlException, IOException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( r, annotation.XDOC.type, options );
        }
        
        /**
         * Only XmlException is declared. Read failures from the stream reader surface through it.
         */
        public static annotation.XDOC parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( sr, annotation.XDOC.type, null );
        }
        
        public static annotation.XDOC parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( sr, annotation.XDOC.type, options );
        }
        
        /**
         * The DOM node is already in memory, so no IOException is possible, only XmlException for
         * content that cannot be typed.
         */
        public static annotation.XDOC parse(org.w3c.dom.Node node) throws XmlException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( node, annotation.XDOC.type, null );
        }
        
        public static annotation.XDOC parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( node, annotation.XDOC.type, options );
        }
        
        /**
         * Errors raised by the XMLBeans input stream itself come through as XMLStreamException,
         * separate from XmlException for the XML content.
         */
        public static annotation.XDOC parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( xis, annotation.XDOC.type, null );
        }
        
        public static annotation.XDOC parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.XDOC) XmlBeans.getContextTypeLoader().parse( xis, annotation.XDOC.type, options );
        }
        
        /**
         * Returns a wrapper that checks events against XDOC as they are read, not a parsed object.
         * Schema errors show up while the returned stream is consumed.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.XDOC.type, null );
        }
        
        /**
         * The one-argument form is the same call with null options.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.XDOC.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
