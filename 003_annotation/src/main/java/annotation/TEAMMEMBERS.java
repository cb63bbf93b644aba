/*
 * Declares the XMLBeans binding for a list of TEAMMEMBER child elements. The interface gives
 * indexed read, replace, insert, append and remove of those children, and its nested Factory
 * creates or parses whole instances. Every Factory call goes through
 * XmlBeans.getContextTypeLoader() and passes the static type field. That field is resolved when
 * the interface is initialized: TEAMMEMBERSHelper loads and caches the class, and the type system
 * is found through that class's loader. Each child is itself bound through the TEAMMEMBER
 * interface.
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
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Binds a sequence of TEAMMEMBER child elements. Methods taking an int i address the i-th child in
 * document order, counting from zero, and sizeOfTEAMMEMBERArray gives the bound, so with three
 * children valid i runs from 0 to 2. insertNewTEAMMEMBER(i) places an empty child at position i
 * and moves the later ones up by one, while addNewTEAMMEMBER appends after the last.
 */
public interface TEAMMEMBERS extends XmlObject
{
  // Resolved from the compiled schema type system, loaded through this interface's class loader
  public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader( (annotation.TEAMMEMBERSHelper.teammembersClass == null
      ? (annotation.TEAMMEMBERSHelper.teammembersClass = annotation.TEAMMEMBERSHelper.classForName( "annotation.TEAMMEMBERS" ))
      : annotation.TEAMMEMBERSHelper.teammembersClass).getClassLoader(),
      "schemaorg_apache_xmlbeans.system.s18868FF6EA74908F3A36CDC27F0D5A6C" ).resolveHandle( "teammembers7a72type" );
  
  /**
   * Gets array of all "TEAMMEMBER" elements
   */
  public annotation.TEAMMEMBER[] getTEAMMEMBERArray();
  
  /**
   * Gets ith "TEAMMEMBER" element
   */
  public annotation.TEAMMEMBER getTEAMMEMBERArray( int i );
  
  /**
   * Returns number of "TEAMMEMBER" element
   */
  public int sizeOfTEAMMEMBERArray();
  
  /**
   * Sets array of all "TEAMMEMBER" element
   */
  public void setTEAMMEMBERArray( annotation.TEAMMEMBER[] teammemberArray );
  
  /**
   * Sets ith "TEAMMEMBER" element
   */
  public void setTEAMMEMBERArray( int i, annotation.TEAMMEMBER teammember );
  
  /**
   * Inserts and returns a new empty value (as xml) as the ith "TEAMMEMBER" element
   */
  public annotation.TEAMMEMBER insertNewTEAMMEMBER( int i );
  
  /**
   * Appends and returns a new empty value (as xml) as the last "TEAMMEMBER" element
   */
  public annotation.TEAMMEMBER addNewTEAMMEMBER();
  
  /**
   * Removes the ith "TEAMMEMBER" element
   */
  public void removeTEAMMEMBER( int i );
  
  /**
   * Static entry points for obtaining TEAMMEMBERS objects. Each overload forwards to the context
   * type loader with TEAMMEMBERS.type and casts the result. The overloads differ only in the input
   * source and in whether XmlOptions are passed.
   */
  public static final class Factory
  {
    /**
     * Creates an empty instance that was not parsed from any input. The null options argument
     * selects the loader's defaults, as it does in every single-argument overload below.
     */
    public static annotation.TEAMMEMBERS newInstance() { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().newInstance( TEAMMEMBERS.type, null ); }
    public static annotation.TEAMMEMBERS newInstance( XmlOptions xmlOptions ) { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().newInstance( TEAMMEMBERS.type, xmlOptions ); }
    /** @param xmlAsString the string value to parse */
    public static annotation.TEAMMEMBERS parse( java.lang.String xmlAsString ) throws XmlException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( xmlAsString, TEAMMEMBERS.type, null ); }
    /**
     * The string is taken as XML text, not as a file name or URL. Parse failures surface as
     * XmlException.
     */
    public static annotation.TEAMMEMBERS parse( java.lang.String xmlAsString, XmlOptions xmlOptions) throws XmlException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( xmlAsString, TEAMMEMBERS.type, xmlOptions ); }
    /**
     * File and URL sources are read by the loader, so they can fail with IOException while reading
     * as well as with XmlException for bad content.
     */
    public static annotation.TEAMMEMBERS parse( File file ) throws XmlException, IOException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( file, TEAMMEMBERS.type, null ); }
    public static annotation.TEAMMEMBERS parse( File file, XmlOptions xmlOptions ) throws XmlException, IOException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( file, TEAMMEMBERS.type, xmlOptions ); }
    public static annotation.TEAMMEMBERS parse( URL u ) throws XmlException, IOException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( u, TEAMMEMBERS.type, null ); }
    public static annotation.TEAMMEMBERS parse( URL u, XmlOptions xmlOptions ) throws XmlException, IOException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( u, TEAMMEMBERS.type, xmlOptions ); }
    public static annotation.TEAMMEMBERS parse( InputStream is ) throws XmlException, IOException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( is, TEAMMEMBERS.type, null ); }
    public static annotation.TEAMMEMBERS parse( InputStream is, XmlOptions xmlOptions ) throws XmlException, IOException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( is, TEAMMEMBERS.type, xmlOptions ); }
    public static annotation.TEAMMEMBERS parse( Reader r ) throws XmlException, IOException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( r, TEAMMEMBERS.type, null ); }
    public static annotation.TEAMMEMBERS parse( Reader r, XmlOptions xmlOptions ) throws XmlException, IOException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( r, TEAMMEMBERS.type, xmlOptions ); }
    /**
     * XMLStreamReader and DOM Node inputs arrive as already tokenized or built XML, so only
     * XmlException is declared here and not IOException.
     */
    public static annotation.TEAMMEMBERS parse( XMLStreamReader sr ) throws XmlException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( sr, TEAMMEMBERS.type, null ); }
    public static annotation.TEAMMEMBERS parse( XMLStreamReader sr, XmlOptions xmlOptions ) throws XmlException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( sr, TEAMMEMBERS.type, xmlOptions ); }
    public static annotation.TEAMMEMBERS parse( Node node ) throws XmlException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( node, TEAMMEMBERS.type, null ); }
    public static annotation.TEAMMEMBERS parse( Node node, XmlOptions xmlOptions ) throws XmlException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( node, TEAMMEMBERS.type, xmlOptions ); }
    /**
     * These overloads take XMLBeans' own XMLInputStream type, whose reads add XMLStreamException
     * to the declared failures.
     */
    public static annotation.TEAMMEMBERS parse( XMLInputStream xis ) throws XmlException, XMLStreamException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( xis, TEAMMEMBERS.type, null ); }
    public static annotation.TEAMMEMBERS parse( XMLInputStream xis, XmlOptions xmlOptions ) throws XmlException, XMLStreamException { return (annotation.TEAMMEMBERS) XmlBeans.getContextTypeLoader().parse( xis, TEAMMEMBERS.type, xmlOptions ); }
    /**
     * Unlike parse, this returns a stream that wraps xis and checks its events against
     * TEAMMEMBERS.type as they are read, instead of building an object. The result is therefore
     * not cast.
     */
    public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis ) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TEAMMEMBERS.type, null ); }
    public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions xmlOptions ) throws XmlException, XMLStreamException { return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TEAMMEMBERS.type, xmlOptions ); }
    private Factory() { } // No instance of this class allowed
  }
}
