/*
 * Declares the XMLBeans binding for an element whose content is a string and which may carry an
 * optional TI attribute; TEAMMEMBER uses it for its LONGNAME element. Because the interface
 * extends XmlString, the element's text is read and written through the inherited string value
 * methods, and the added methods only manage TI. The static type field is resolved on interface
 * initialization through TEXTHelper. TEXTHelper caches the loaded class and turns a missing class
 * into NoClassDefFoundError. The nested Factory hands that type to the context type loader on each
 * call.
 */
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * TI follows the optional-attribute pattern: isSetTI reports whether it is present and unsetTI
 * removes it, so check isSetTI before calling getTI where absence matters. The x-prefixed variants
 * exchange the attribute as an XmlString object rather than a plain Java String.
 */
public interface TEXT extends org.apache.xmlbeans.XmlString
{
  // Resolved from the compiled schema type system, loaded through this interface's class loader
  public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( (annotation.TEXTHelper.textClass == null
      ? (annotation.TEXTHelper.textClass = annotation.TEXTHelper.classForName( "annotation.TEXT" ))
      : annotation.TEXTHelper.textClass).getClassLoader(),
      "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C" ).resolveHandle( "texteb16type" );
  
  /**
   * Gets the "TI" attribute
   */
  public java.lang.String getTI();
  
  /**
   * Gets (as xml) the "TI" attribute
   */
  public org.apache.xmlbeans.XmlString xgetTI();
  
  /**
   * True if has "TI" attribute
   */
  public boolean isSetTI();
  
  /**
   * Sets the "TI" attribute
   */
  public void setTI( java.lang.String ti );
  
  /**
   * Sets (as xml) the "TI" attribute
   */
  public void xsetTI( org.apache.xmlbeans.XmlString ti );
  
  /**
   * Unsets the "TI" attribute
   */
  public void unsetTI();
  
  /**
   * Every method passes TEXT.type, so the loader binds the result to this string-with-attribute
   * type rather than to a generic XmlObject, then casts it to TEXT.
   */
  public static final class Factory
  {
    /**
     * Returns a TEXT with no content and no TI. Its string value and TI are set afterwards through
     * the inherited setters and setTI.
     */
    public static annotation.TEXT newInstance() { return (annotation.TEXT) XmlBeans.getContextTypeLoader().newInstance( TEXT.type, null ); }
    public static annotation.TEXT newInstance( XmlOptions xmlOptions ) { return (annotation.TEXT) XmlBeans.getContextTypeLoader().newInstance( TEXT.type, xmlOptions ); }
    /** @param xmlAsString the string value to parse */
    public static annotation.TEXT parse( java.lang.String xmlAsString ) throws XmlException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( xmlAsString, TEXT.type, null ); }
    /**
     * The XmlOptions given here apply to this parse call only.
     */
    public static annotation.TEXT parse( java.lang.String xmlAsString, XmlOptions xmlOptions) throws XmlException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( xmlAsString, TEXT.type, xmlOptions ); }
    /**
     * File, URL, InputStream and Reader sources are read by the loader, which is why IOException
     * is declared alongside XmlException.
     */
    public static annotation.TEXT parse( File file ) throws XmlException, IOException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( file, TEXT.type, null ); }
    public static annotation.TEXT parse( File file, XmlOptions xmlOptions ) throws XmlException, IOException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( file, TEXT.type, xmlOptions ); }
    public static annotation.TEXT parse( URL u ) throws XmlException, IOException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( u, TEXT.type, null ); }
    public static annotation.TEXT parse( URL u, XmlOptions xmlOptions ) throws XmlException, IOException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( u, TEXT.type, xmlOptions ); }
    public static annotation.TEXT parse( InputStream is ) throws XmlException, IOException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( is, TEXT.type, null ); }
    public static annotation.TEXT parse( InputStream is, XmlOptions xmlOptions ) throws XmlException, IOException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( is, TEXT.type, xmlOptions ); }
    public static annotation.TEXT parse( Reader r ) throws XmlException, IOException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( r, TEXT.type, null ); }
    public static annotation.TEXT parse( Reader r, XmlOptions xmlOptions ) throws XmlException, IOException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( r, TEXT.type, xmlOptions ); }
    public static annotation.TEXT parse( XMLStreamReader sr ) throws XmlException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( sr, TEXT.type, null ); }
    public static annotation.TEXT parse( XMLStreamReader sr, XmlOptions xmlOptions ) throws XmlException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( sr, TEXT.type, xmlOptions ); }
    /**
     * A DOM Node is bound from an existing tree, so no IOException can arise here.
     */
    public static annotation.TEXT parse( Node node ) throws XmlException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( node, TEXT.type, null ); }
    public static annotation.TEXT parse( Node node, XmlOptions xmlOptions ) throws XmlException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( node, TEXT.type, xmlOptions ); }
    public static annotation.TEXT parse( XMLInputStream xis ) throws XmlException, XMLStreamException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( xis, TEXT.type, null ); }
    public static annotation.TEXT parse( XMLInputStream xis, XmlOptions xmlOptions ) throws XmlException, XMLStreamException { return (annotation.TEXT) XmlBeans.getContextTypeLoader().parse( xis, TEXT.type, xmlOptions ); }
    /**
     * Wraps xis so that its events are validated against TEXT.type while streaming, rather than
     * building a TEXT object.
     */
    public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TEXT.type, null ); }
    public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions xmlOptions ) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TEXT.type, xmlOptions ); }
    private Factory() { } // No instance of this class allowed
  }
}
