package annotation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * A team member record. SHORTNAME and the ID attribute have no isSet or unset methods, unlike
 * every other member here, so they cannot be removed through this interface. Plain getters return
 * text, and the x-prefixed ones return the typed XmlString or XmlID node. The first read of type,
 * which every Factory method does, runs the class and type system lookup. If that lookup throws,
 * later uses of this interface throw NoClassDefFoundError.
 */
public interface TEAMMEMBER extends XmlObject
{
  // Resolved from the compiled schema type system, loaded through this interface's class loader
  public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( (annotation.TEAMMEMBERHelper.teammemberClass == null
      ? (annotation.TEAMMEMBERHelper.teammemberClass = annotation.TEAMMEMBERHelper.classForName( "annotation.TEAMMEMBER" ))
      : annotation.TEAMMEMBERHelper.teammemberClass).getClassLoader(),
      "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C" ).resolveHandle( "teammember4601type" );
  
  /**
   * Gets the "SHORTNAME" element
   */
  public java.lang.String getSHORTNAME();
  
  /**
   * Gets (as xml) the "SHORTNAME" element
   */
  public org.apache.xmlbeans.XmlString xgetSHORTNAME();
  
  /**
   * Sets the "SHORTNAME" element
   */
  public void setSHORTNAME(java.lang.String shortname);
  
  /**
   * Sets (as xml) the "SHORTNAME" element
   */
  public void xsetSHORTNAME(org.apache.xmlbeans.XmlString shortname);
  
  /**
   * Gets the "LONGNAME" element
   */
  public annotation.TEXT getLONGNAME();
  
  /**
   * True if has "LONGNAME" element
   */
  public boolean isSetLONGNAME();
  
  /**
   * Sets the "LONGNAME" element
   */
  public void setLONGNAME(annotation.TEXT longname);
  
  /**
   * Appends and returns a new empty "LONGNAME" element
   */
  public annotation.TEXT addNewLONGNAME();
  
  /**
   * Unsets the "LONGNAME" element
   */
  public void unsetLONGNAME();
  
  /**
   * Gets the "DESC" element
   */
  public annotation.DESCRIPTION getDESC();
  
  /**
   * True if has "DESC" element
   */
  public boolean isSetDESC();
  
  /**
   * Sets the "DESC" element
   */
  public void setDESC(annotation.DESCRIPTION desc);
  
  /**
   * Appends and returns a new empty "DESC" element
   */
  public annotation.DESCRIPTION addNewDESC();
  
  /**
   * Unsets the "DESC" element
   */
  public void unsetDESC();
  
  /**
   * Gets the "ROLES" element
   */
  public annotation.ROLES getROLES();
  
  /**
   * True if has "ROLES" element
   */
  public boolean isSetROLES();
  
  /**
   * Sets the "ROLES" element
   */
  public void setROLES(annotation.ROLES roles);
  
  /**
   * Appends and returns a new empty "ROLES" element
   */
  public annotation.ROLES addNewROLES();
  
  /**
   * Unsets the "ROLES" element
   */
  public void unsetROLES();
  
  /**
   * Gets the "DEPARTMENT" element
   */
  public java.lang.String getDEPARTMENT();
  
  /**
   * Gets (as xml) the "DEPARTMENT" element
   */
  public org.apache.xmlbeans.XmlString xgetDEPARTMENT();
  
  /**
   * True if has "DEPARTMENT" element
   */
  public boolean isSetDEPARTMENT();
  
  /**
   * Sets the "DEPARTMENT" element
   */
  public void setDEPARTMENT(java.lang.String department);
  
  /**
   * Sets (as xml) the "DEPARTMENT" element
   */
  public void xsetDEPARTMENT(org.apache.xmlbeans.XmlString department);
  
  /**
   * Unsets the "DEPARTMENT" element
   */
  public void unsetDEPARTMENT();
  
  /**
   * Gets the "ADDRESS" element
   */
  public java.lang.String getADDRESS();
  
  /**
   * Gets (as xml) the "ADDRESS" element
   */
  public org.apache.xmlbeans.XmlString xgetADDRESS();
  
  /**
   * True if has "ADDRESS" element
   */
  public boolean isSetADDRESS();
  
  /**
   * Sets the "ADDRESS" element
   */
  public void setADDRESS(java.lang.String address);
  
  /**
   * Sets (as xml) the "ADDRESS" element
   */
  public void xsetADDRESS(org.apache.xmlbeans.XmlString address);
  
  /**
   * Unsets the "ADDRESS" element
   */
  public void unsetADDRESS();
  
  /**
   * Gets the "ZIP" element
   */
  public java.lang.String getZIP();
  
  /**
   * Gets (as xml) the "ZIP" element
   */
  public org.apache.xmlbeans.XmlString xgetZIP();
  
  /**
   * True if has "ZIP" element
   */
  public boolean isSetZIP();
  
  /**
   * Sets the "ZIP" element
   */
  public void setZIP(java.lang.String zip);
  
  /**
   * Sets (as xml) the "ZIP" element
   */
  public void xsetZIP(org.apache.xmlbeans.XmlString zip);
  
  /**
   * Unsets the "ZIP" element
   */
  public void unsetZIP();
  
  /**
   * Gets the "CITY" element
   */
  public java.lang.String getCITY();
  
  /**
   * Gets (as xml) the "CITY" element
   */
  public org.apache.xmlbeans.XmlString xgetCITY();
  
  /**
   * True if has "CITY" element
   */
  public boolean isSetCITY();
  
  /**
   * Sets the "CITY" element
   */
  public void setCITY(java.lang.String city);
  
  /**
   * Sets (as xml) the "CITY" element
   */
  public void xsetCITY(org.apache.xmlbeans.XmlString city);
  
  /**
   * Unsets the "CITY" element
   */
  public void unsetCITY();
  
  /**
   * Gets the "PHONE" element
   */
  public java.lang.String getPHONE();
  
  /**
   * Gets (as xml) the "PHONE" element
   */
  public org.apache.xmlbeans.XmlString xgetPHONE();
  
  /**
   * True if has "PHONE" element
   */
  public boolean isSetPHONE();
  
  /**
   * Sets the "PHONE" element
   */
  public void setPHONE(java.lang.String phone);
  
  /**
   * Sets (as xml) the "PHONE" element
   */
  public void xsetPHONE(org.apache.xmlbeans.XmlString phone);
  
  /**
   * Unsets the "PHONE" element
   */
  public void unsetPHONE();
  
  /**
   * Gets the "FAX" element
   */
  public java.lang.String getFAX();
  
  /**
   * Gets (as xml) the "FAX" element
   */
  public org.apache.xmlbeans.XmlString xgetFAX();
  
  /**
   * True if has "FAX" element
   */
  public boolean isSetFAX();
  
  /**
   * Sets the "FAX" element
   */
  public void setFAX(java.lang.String fax);
  
  /**
   * Sets (as xml) the "FAX" element
   */
  public void xsetFAX(org.apache.xmlbeans.XmlString fax);
  
  /**
   * Unsets the "FAX" element
   */
  public void unsetFAX();
  
  /**
   * Gets the "EMAIL" element
   */
  public java.lang.String getEMAIL();
  
  /**
   * Gets (as xml) the "EMAIL" element
   */
  public org.apache.xmlbeans.XmlString xgetEMAIL();
  
  /**
   * True if has "EMAIL" element
   */
  public boolean isSetEMAIL();
  
  /**
   * Sets the "EMAIL" element
   */
  public void setEMAIL(java.lang.String email);
  
  /**
   * Sets (as xml) the "EMAIL" element
   */
  public void xsetEMAIL(org.apache.xmlbeans.XmlString email);
  
  /**
   * Unsets the "EMAIL" element
   */
  public void unsetEMAIL();
  
  /**
   * Gets the "ID" attribute
   */
  public java.lang.String getID();
  
  /**
   * Gets (as xml) the "ID" attribute
   */
  public org.apache.xmlbeans.XmlID xgetID();
  
  /**
   * Sets the "ID" attribute
   */
  public void setID(java.lang.String id);
  
  /**
   * Sets (as xml) the "ID" attribute
   */
  public void xsetID(org.apache.xmlbeans.XmlID id);
  
  /**
   * Gets the "OID" attribute
   */
  public java.lang.String getOID();
  
  /**
   * Gets (as xml) the "OID" attribute
   */
  public org.apache.xmlbeans.XmlString xgetOID();
  
  /**
   * True if has "OID" attribute
   */
  public boolean isSetOID();
  
  /**
   * Sets the "OID" attribute
   */
  public void setOID(java.lang.String oid);
  
  /**
   * Sets (as xml) the "OID" attribute
   */
  public void xsetOID(org.apache.xmlbeans.XmlString oid);
  
  /**
   * Unsets the "OID" attribute
   */
  public void unsetOID();
  
  /**
   * Every method passes TEAMMEMBER.type explicitly, so the calling thread's context type loader
   * creates or parses instances of this schema type. Overloads without XmlOptions pass null, which
   * selects library defaults.
   */
  public static final class Factory
  {
    /**
     * Returns an instance with no elements or attributes, so SHORTNAME and ID stay empty until
     * written.
     */
    public static annotation.TEAMMEMBER newInstance() { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().newInstance( TEAMMEMBER.type, null ); }
    /**
     * Same as the no-argument form, with the options applied to the new instance.
     */
    public static annotation.TEAMMEMBER newInstance( XmlOptions xmlOptions ) { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().newInstance( TEAMMEMBER.type, xmlOptions ); }
    /** @param xmlAsString the string value to parse */
    public static annotation.TEAMMEMBER parse( java.lang.String xmlAsString ) throws XmlException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( xmlAsString, TEAMMEMBER.type, null ); }
    /**
     * Malformed XML text raises XmlException.
     */
    public static annotation.TEAMMEMBER parse( java.lang.String xmlAsString, XmlOptions xmlOptions) throws XmlException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( xmlAsString, TEAMMEMBER.type, xmlOptions ); }
    /**
     * Failures reading the file arrive as IOException, and markup errors as XmlException.
     */
    public static annotation.TEAMMEMBER parse( File file ) throws XmlException, IOException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( file, TEAMMEMBER.type, null ); }
    public static annotation.TEAMMEMBER parse( File file, XmlOptions xmlOptions ) throws XmlException, IOException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( file, TEAMMEMBER.type, xmlOptions ); }
    /**
     * The content is fetched from the URL before parsing, so network errors arrive as IOException.
     */
    public static annotation.TEAMMEMBER parse( URL u ) throws XmlException, IOException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( u, TEAMMEMBER.type, null ); }
    public static annotation.TEAMMEMBER parse( URL u, XmlOptions xmlOptions ) throws XmlException, IOException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( u, TEAMMEMBER.type, xmlOptions ); }
    /**
     * The parser decodes the bytes itself, so the encoding in the XML declaration applies.
     */
    public static annotation.TEAMMEMBER parse( InputStream is ) throws XmlException, IOException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( is, TEAMMEMBER.type, null ); }
    public static annotation.TEAMMEMBER parse( InputStream is, XmlOptions xmlOptions ) throws XmlException, IOException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( is, TEAMMEMBER.type, xmlOptions ); }
    /**
     * Characters are already decoded, so an encoding named in the XML declaration does not change
     * how they are read.
     */
    public static annotation.TEAMMEMBER parse( Reader r ) throws XmlException, IOException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( r, TEAMMEMBER.type, null ); }
    public static annotation.TEAMMEMBER parse( Reader r, XmlOptions xmlOptions ) throws XmlException, IOException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( r, TEAMMEMBER.type, xmlOptions ); }
    /**
     * Parses events pulled from a StAX reader rather than raw text.
     */
    public static annotation.TEAMMEMBER parse( XMLStreamReader sr ) throws XmlException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( sr, TEAMMEMBER.type, null ); }
    public static annotation.TEAMMEMBER parse( XMLStreamReader sr, XmlOptions xmlOptions ) throws XmlException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( sr, TEAMMEMBER.type, xmlOptions ); }
    /**
     * Parses from an existing DOM node instead of serialized text.
     */
    public static annotation.TEAMMEMBER parse( Node node ) throws XmlException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( node, TEAMMEMBER.type, null ); }
    public static annotation.TEAMMEMBER parse( Node node, XmlOptions xmlOptions ) throws XmlException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( node, TEAMMEMBER.type, xmlOptions ); }
    /**
     * XMLInputStream and XMLStreamException here come from the XmlBeans stream package, not from
     * javax.xml.stream like the XMLStreamReader overloads.
     */
    public static annotation.TEAMMEMBER parse( XMLInputStream xis ) throws XmlException, XMLStreamException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( xis, TEAMMEMBER.type, null ); }
    public static annotation.TEAMMEMBER parse( XMLInputStream xis, XmlOptions xmlOptions ) throws XmlException, XMLStreamException { return (annotation.TEAMMEMBER) XmlBeans.getContextTypeLoader().parse( xis, TEAMMEMBER.type, xmlOptions ); }
    /**
     * Builds no object; it wraps the stream so its events are checked against TEAMMEMBER.type as
     * they are read.
     */
    public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TEAMMEMBER.type, null ); }
    /**
     * Same as above with options; null options behave like the single-argument form.
     */
    public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions xmlOptions ) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TEAMMEMBER.type, xmlOptions ); }
    private Factory() { } // No instance of this class allowed
  }
}
