/*
 * Models a company record as an XMLBeans type. Plain string values come in two forms: a Java
 * String through get and set, and a schema-typed object through xget and xset. The richer parts
 * are child objects of other types in this package. Members that have isSet and unset methods are
 * optional and may be absent; the short name and the ID have neither, so they cannot be removed
 * through this interface. newInstance gives an empty record to fill through the setters and addNew
 * methods, and parse reads an existing one, both through the static type field.
 */
package annotation;

import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlID;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

public interface COMPANYDATA extends XmlObject
{
    /**
     * Resolved once at interface initialization, through this class's own loader, from the type
     * system shared with the package; every Factory method then passes it on.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        XmlBeans.typeSystemForClassLoader(
            annotation.COMPANYDATA.class.getClassLoader(),
         "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C").resolveHandle("companydataa803type");
    
    String getSHORTNAME();
    
    /**
     * Returns the short name as an XmlString rather than a Java String, so a caller can validate
     * it or reach its place in the XML tree.
     */
    XmlString xgetSHORTNAME();
    
    void setSHORTNAME(String shortname);
    
    void xsetSHORTNAME(XmlString shortname);
    
    /**
     * The long name is a TEXT object rather than a string, so it carries its own structure. This
     * returns null when isSetLONGNAME is false.
     */
    TEXT getLONGNAME();
    
    boolean isSetLONGNAME();
    
    void setLONGNAME(TEXT longname);
    
    /**
     * Adds an empty long name and returns it for filling in. DESC, ROLES, TEAMMEMBERS and
     * COMPANYSPECIFICINFO follow the same create-then-fill pattern.
     */
    TEXT addNewLONGNAME();
    
    /**
     * Removes the long name entirely; afterwards isSetLONGNAME reports false and getLONGNAME
     * yields null.
     */
    void unsetLONGNAME();
    
    DESCRIPTION getDESC();
    
    boolean isSetDESC();
    
    void setDESC(DESCRIPTION desc);
    
    DESCRIPTION addNewDESC();
    
    void unsetDESC();
    
    ROLES getROLES();
    
    boolean isSetROLES();
    
    void setROLES(ROLES roles);
    
    ROLES addNewROLES();
    
    void unsetROLES();
    
    TEAMMEMBERS getTEAMMEMBERS();
    
    boolean isSetTEAMMEMBERS();
    
    void setTEAMMEMBERS(TEAMMEMBERS teammembers);
    
    TEAMMEMBERS addNewTEAMMEMBERS();
    
    void unsetTEAMMEMBERS();
    
    COMPANYSPECIFICINFO getCOMPANYSPECIFICINFO();
    
    boolean isSetCOMPANYSPECIFICINFO();
    
    void setCOMPANYSPECIFICINFO(COMPANYSPECIFICINFO companyspecificinfo);
    
    COMPANYSPECIFICINFO addNewCOMPANYSPECIFICINFO();
    
    void unsetCOMPANYSPECIFICINFO();
    
    String getID();
    
    /**
     * The ID has XML Schema type ID, so validation requires its value to be a valid name that no
     * other ID value in the same document repeats.
     */
    XmlID xgetID();
    
    void setID(String id);
    
    void xsetID(XmlID id);
    
    String getOID();
    
    XmlString xgetOID();
    
    /**
     * OID is optional, so check this before reading, because getOID on an unset value gives null.
     */
    boolean isSetOID();
    
    void setOID(String oid);
    
    void xsetOID(XmlString oid);
    
    /**
     * Removes OID completely, so isSetOID then reports false.
     */
    void unsetOID();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static annotation.COMPANYDATA newInstance() {
          // Null options mean the loader's defaults; the second overload accepts caller-supplied
          // XmlOptions.
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().newInstance( annotation.COMPANYDATA.type, null );
        }
        
        public static annotation.COMPANYDATA newInstance(XmlOptions options) {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().newInstance( annotation.COMPANYDATA.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static annotation.COMPANYDATA parse(java.lang.String xmlAsString) throws XmlException {
          // The loader parses the string against COMPANYDATA.type and the result is cast to this
          // interface; malformed XML surfaces as XmlException.
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.COMPANYDATA.type, null );
        }
        
        public static annotation.COMPANYDATA parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( xmlAsString, annotation.COMPANYDATA.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static annotation.COMPANYDATA parse(java.io.File file) throws XmlException, java.io.IOException {
          // File, URL, stream and reader sources may also throw IOException, which passes to the
          // caller unchanged.
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( file, annotation.COMPANYDATA.type, null );
        }
        
        public static annotation.COMPANYDATA parse(java.io.File file, XmlOptions options) throws XmlException, java.io.IOException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( file, annotation.COMPANYDATA.type, options );
        }
        
        public static annotation.COMPANYDATA parse(java.net.URL u) throws XmlException, java.io.IOException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( u, annotation.COMPANYDATA.type, null );
        }
        
        public static annotation.COMPANYDATA parse(java.net.URL u, XmlOptions options) throws XmlException, java.io.IOException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( u, annotation.COMPANYDATA.type, options );
        }
        
        public static annotation.COMPANYDATA parse(java.io.InputStream is) throws XmlException, java.io.IOException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( is, annotation.COMPANYDATA.type, null );
        }
        
        public static annotation.COMPANYDATA parse(java.io.InputStream is, XmlOptions options) throws XmlException, java.io.IOException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( is, annotation.COMPANYDATA.type, options );
        }
        
        public static annotation.COMPANYDATA parse(java.io.Reader r) throws XmlException, java.io.IOException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( r, annotation.COMPANYDATA.type, null );
        }
        
        public static annotation.COMPANYDATA parse(java.io.Reader r, XmlOptions options) throws XmlException, java.io.IOException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( r, annotation.COMPANYDATA.type, options );
        }
        
        public static annotation.COMPANYDATA parse(javax.xml.stream.XMLStreamReader sr) throws XmlException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( sr, annotation.COMPANYDATA.type, null );
        }
        
        public static annotation.COMPANYDATA parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( sr, annotation.COMPANYDATA.type, options );
        }
        
        public static annotation.COMPANYDATA parse(org.w3c.dom.Node node) throws XmlException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( node, annotation.COMPANYDATA.type, null );
        }
        
        public static annotation.COMPANYDATA parse(org.w3c.dom.Node node, XmlOptions options) throws XmlException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( node, annotation.COMPANYDATA.type, options );
        }
        
        public static annotation.COMPANYDATA parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( xis, annotation.COMPANYDATA.type, null );
        }
        
        public static annotation.COMPANYDATA parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (annotation.COMPANYDATA) XmlBeans.getContextTypeLoader().parse( xis, annotation.COMPANYDATA.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that events are checked against COMPANYDATA.type as they are read,
          // without building a COMPANYDATA object.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.COMPANYDATA.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, annotation.COMPANYDATA.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
